/*
 * Wraps two lottery requests routed through runAsync and doCall by action code. ACTION_QUERY
 * fetches results for a named lottery, optionally for one period. ACTION_LIST fetches the
 * available lotteries using only the base parameters. doCall returns false for an unrecognised
 * code.
 */
package com.mob.mobapi.apis;

import android.text.TextUtils;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Lottery extends API {
	
	public static final String NAME = "Lottery";
	public static final int ACTION_QUERY = 1;
	public static final int ACTION_LIST = 2;

	@Override
	public String getName() {
		return NAME;
	}
	
	public void queryLotteryResults(String name, String period, APICallback callback) {
		runAsync("/lottery/query", ACTION_QUERY, callback, name, period);
	}
	
	/** 
	 * <p>彩种列表</p>
	 * <p>queryLotteryList</p>
	 * @param callback 回调 
	 */
	public void queryLotteryList(APICallback callback) {
		runAsync("/lottery/list", ACTION_LIST, callback);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		switch (action) {
		case ACTION_QUERY: {
			// args[0] is the name and args[1] the period, matching the order queryLotteryResults
			// gave to runAsync.
			sendLotteryQuery((String) args[0], (String) args[1], callback);
		} return true;
		
		case ACTION_LIST: {
			sendLotteryList(callback);
		} return true;
		}
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendLotteryQuery(String name, String period, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		// The name is always added, even when null or empty.
		values.add(new KVPair<String>("name", name));
		// The period is optional: when it is null or empty the request carries no "period"
		// parameter at all.
		if (!TextUtils.isEmpty(period)) {
			values.add(new KVPair<String>("period", period));
		}
		httpGet("/lottery/query", ACTION_QUERY, values, callback);
	}
	
	private void sendLotteryList(APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		httpGet("/lottery/list", ACTION_LIST, values, callback);
	}
	
}
