/*
 * Queries environment data for a city. query passes city and province to runAsync, doCall casts
 * both back in that order, and requestEnvironment sends them on a GET to the same path.
 */
package com.mob.mobapi.apis;

import android.text.TextUtils;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Environment extends API {
	public static final int ACTION_QUERY = 1;
	public static final String NAME = "Environment";

	@Override
	public String getName() {
		return NAME;
	}

	public void query(String city, String province, APICallback callback) {
		runAsync("/environment/query", ACTION_QUERY, callback, city, province);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_QUERY: {
			requestEnvironment((String) params[0], (String) params[1], callback);
			return true;
		}
		}

		return false;
	}

	private void requestEnvironment(String city, String province, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("city", city));
		// Province is optional: a null or empty value omits the key, while city is added as given.
		if (!TextUtils.isEmpty(province)) {
			params.add(new KVPair<String>("province", province));
		}
		httpGet("/environment/query", ACTION_QUERY, params, callback);
	}
}
