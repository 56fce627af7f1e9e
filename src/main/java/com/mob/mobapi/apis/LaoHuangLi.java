/*
 * Looks up one day's entry. queryLaoHuangLi passes the day through runAsync under ACTION_QUERY,
 * and doCall hands args[0] to sendLaoHuangLiQuery. That method issues a GET on
 * /appstore/laohuangli/day.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class LaoHuangLi extends API {

	public static final String NAME = "LaoHuangLi";
	public static final int ACTION_QUERY = 1;

	@Override
	public String getName() {
		return NAME;
	}
	
	public void queryLaoHuangLi(String day, APICallback callback) {
		runAsync("/appstore/laohuangli/day", ACTION_QUERY, callback, day);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		switch (action) {
		case ACTION_QUERY: {
			sendLaoHuangLiQuery((String) args[0], callback);
		} return true;
		}
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendLaoHuangLiQuery(String day, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		// The day argument is sent under the key "date", not "day".
		values.add(new KVPair<String>("date", day));
		httpGet("/appstore/laohuangli/day", ACTION_QUERY, values, callback);
	}
	
}
