/*
 * Looks up one day. queryHistory passes the day to runAsync under ACTION_QUERY, doCall routes that
 * action to requestHistory, and the day is sent as the day parameter on a GET to the same path.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class History extends API {
	public static final int ACTION_QUERY = 1;
	public static final String NAME = "History";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryHistory(String day, APICallback callback) {
		runAsync("/appstore/history/query", ACTION_QUERY, callback, day);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_QUERY: {
			requestHistory((String) params[0], callback);
			return true;
		}
		}

		// Other action codes return false.
		return false;
	}

	private void requestHistory(String day, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("day", day));
		httpGet("/appstore/history/query", ACTION_QUERY, params, callback);
	}
}
