/*
 * Offers three postcode requests that share one dispatch path: each public method passes its
 * action code and arguments to runAsync, and doCall unpacks args by position. Lookup by code sends
 * "code". The region list sends only the base parameters. Address search sends province and city,
 * plus district and keyword when present.
 */
package com.mob.mobapi.apis;

import android.text.TextUtils;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

/**
 * 原子服务: 邮政编码
 *
 */
public final class Postcode extends API {

	public static final String NAME = "Postcode";
	public static final int ACTION_QUERY = 1;
	public static final int ACTION_PCD = 2;
	public static final int ACTION_SEARCH = 3;

	@Override
	public String getName() {
		return NAME;
	}
	
	/**
	 * 以邮政编码查询所在城市。
	 * 
	 * @param code 邮政编码
	 * @param callback 回调对象
	 */
	public void postcodeToAddress(String code, APICallback callback) {
		runAsync("/v1/postcode/query", ACTION_QUERY, callback, code);
	}
	
	/**
	 * 取得所有省、市、县、区
	 * 
	 * @param callback 回调对象
	 */
	public void listAddress(APICallback callback) {
		runAsync("/v1/postcode/pcd", ACTION_PCD, callback);
	}
	
	/**
	 * 以地址名称搜索邮政编码。
	 * 
	 * @param pid 所在省份
	 * @param cid 所在城市
	 * @param did 所在区或县，不大于0时不带这个参数
	 * @param word 具体描述，为空时不带这个参数
	 * @param callback 回调对象
	 */
	public void addressToPostcode(String pid, int cid, int did, String word, APICallback callback) {
		runAsync("/v1/postcode/search", ACTION_SEARCH, callback, pid, cid, did, word);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		switch (action) {
		case ACTION_QUERY: {
			sendPostcodeQuery((String) args[0], callback);
		} return true;
		
		case ACTION_PCD: {
			sendPcdList(callback);
		} return true;
		
		case ACTION_SEARCH: {
			// cid and did were autoboxed when passed to runAsync, so they come back as Integer and
			// are unboxed here; the positions must match addressToPostcode's argument order.
			sendAddressSearch((String) args[0], (Integer)args[1], (Integer)args[2], (String) args[3], callback);
		} return true;
		}
		return false;
	}

	// ----------------------------- 链接方法 -----------------------------
	
	private void sendPostcodeQuery(String code, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("code", code));
		httpGet("/v1/postcode/query", ACTION_QUERY, values, callback);
	}
	
	private void sendPcdList(APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		httpGet("/v1/postcode/pcd", ACTION_PCD, values, callback);
	}
	
	private void sendAddressSearch(String pid, int cid, int did,String word, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("pid", pid));
		// cid is always sent, even when it is 0 or negative, e.g. cid 0 becomes "0".
		values.add(new KVPair<String>("cid", String.valueOf(cid)));
		// did is only sent when positive: did 0 or -1 adds no "did" key, while did 12 adds "12".
		if (did > 0) {
			values.add(new KVPair<String>("did", String.valueOf(did)));
		}
		// A null or empty word is left out of the request.
		if (!TextUtils.isEmpty(word)) {
			values.add(new KVPair<String>("word", word));
		}
		httpGet("/v1/postcode/search", ACTION_SEARCH, values, callback);
	}
	
}
