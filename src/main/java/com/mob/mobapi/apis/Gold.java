/*
 * Fetches gold futures and spot prices. queryFuture and querySpot pass only a path and an action
 * code to runAsync. For each code, doCall sends a GET with just the base parameters to the same
 * path, and it returns false for any other code.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Gold extends API {
	public static final int ACTION_FUTURE = 1;
	public static final int ACTION_SPOT = 2;
	public static final String NAME = "Gold";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryFuture(APICallback callback) {
		runAsync("/gold/future/query", ACTION_FUTURE, callback);
	}

	public void querySpot(APICallback callback) {
		runAsync("/gold/spot/query", ACTION_SPOT, callback);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_FUTURE: {
			ArrayList<KVPair<String>> kvs = buildBaseParams();
			httpGet("/gold/future/query", ACTION_FUTURE, kvs, callback);
			return true;
		}
		case ACTION_SPOT: {
			ArrayList<KVPair<String>> kvs = buildBaseParams();
			httpGet("/gold/spot/query", ACTION_SPOT, kvs, callback);
			return true;
		}
		}

		return false;
	}
}
