/*
 * Runs a paged search. queryDream boxes start and limit into runAsync's arguments, doCall casts
 * them back to Integer, and requestDream clamps them and sends name, page and size with the base
 * parameters on a GET.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Dream extends API {
	public static final int ACTION_QUERY = 1;
	public static final String NAME = "Dream";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryDream(String category, int start, int limit,
			APICallback callback) {
		runAsync("/appstore/dream/search", ACTION_QUERY, callback, category,
				start, limit);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_QUERY: {
			requestDream((String) params[0], (Integer) params[1],
					(Integer) params[2], callback);
			return true;
		}
		}

		return false;
	}

	private void requestDream(String category, int start, int limit,
			APICallback callback) {
		// Values below 1 fall back to page 1 and size 20. For example, start 0 and limit 0 send
		// page=1 and size=20, while start 2 and limit 5 are kept.
		start = start < 1 ? 1 : start;
		limit = limit < 1 ? 20 : limit;
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("name", category));
		params.add(new KVPair<String>("page", String.valueOf(start)));
		params.add(new KVPair<String>("size", String.valueOf(limit)));
		httpGet("/appstore/dream/search", ACTION_QUERY, params, callback);
	}
}
