/*
 * Runs a lookup keyed on a phone number. queryMobileLucky passes the number through runAsync under
 * ACTION_QUERY, and doCall gives args[0] to sendMobileLuckyQuery. That method issues a GET on
 * /appstore/lucky/mobile/query.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class MobileLucky extends API {

	public static final String NAME = "MobileLucky";
	public static final int ACTION_QUERY = 1;

	@Override
	public String getName() {
		return NAME;
	}
	
	public void queryMobileLucky(String phoneNum, APICallback callback) {
		runAsync("/appstore/lucky/mobile/query", ACTION_QUERY, callback, phoneNum);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		switch (action) {
		case ACTION_QUERY: {
			sendMobileLuckyQuery((String) args[0], callback);
		} return true;
		}
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendMobileLuckyQuery(String phoneNum, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		// The number is sent under the key "mobile".
		values.add(new KVPair<String>("mobile", phoneNum));
		httpGet("/appstore/lucky/mobile/query", ACTION_QUERY, values, callback);
	}
	
}
