/*
 * Finds where a phone number is registered. phoneNumberToAddress passes the number through
 * runAsync under ACTION_ADDRESS, and doCall hands args[0] to sendPhoneQuery. That method adds it
 * as "phone" to the base parameters and issues a GET on /v1/mobile/address/query.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

/**
 * 原子服务: 手机归属地信息
 *
 */
public final class Mobile extends API {

	public static final String NAME = "Mobile";
	public static final int ACTION_ADDRESS = 1;

	@Override
	public String getName() {
		return NAME;
	}
	
	/**
	 * 以手机号码查询归属地信息。<br>
	 * 
	 * @param num 电话号码<br>
	 * @param callback 回调对象
	 */
	public void phoneNumberToAddress(String num, APICallback callback) {
		runAsync("/v1/mobile/address/query", ACTION_ADDRESS, callback, num);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		// Only ACTION_ADDRESS is handled; other codes return false.
		switch (action) {
		case ACTION_ADDRESS: {
			sendPhoneQuery((String) args[0], callback);
		} return true;
		}
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendPhoneQuery(String mobileNum, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("phone", mobileNum));
		httpGet("/v1/mobile/address/query", ACTION_ADDRESS, values, callback);
	}
	
}
