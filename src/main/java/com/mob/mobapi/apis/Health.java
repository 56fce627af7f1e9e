/*
 * Runs a paged health search. queryHealth boxes page and size for runAsync, doCall casts them back
 * to Integer, and requestHealth sends name, page and size with the base parameters on a GET.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Health extends API {
	public static final int ACTION_QUERY = 1;
	public static final String NAME = "Health";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryHealth(String name, int page, int size, APICallback callback) {
		runAsync("/appstore/health/search", ACTION_QUERY, callback, name, page, size);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_QUERY: {
			requestHealth((String) params[0], (Integer) params[1], (Integer) params[2], callback);
			return true;
		}
		}

		return false;
	}

	private void requestHealth(String name, int page, int size, APICallback callback) {
		// Non-positive values fall back: page -1 becomes 1 and size 0 becomes 20, while page 2 and
		// size 10 are kept.
		page = page <= 0 ? 1 : page;
		size = size <= 0 ? 20 : size;
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("name", name));
		params.add(new KVPair<String>("page", String.valueOf(page)));
		params.add(new KVPair<String>("size", String.valueOf(size)));
		httpGet("/appstore/health/search", ACTION_QUERY, params, callback);
	}
}
