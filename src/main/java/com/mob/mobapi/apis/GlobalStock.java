/*
 * Queries global stock indexes and their details, and overrides response parsing. Public methods
 * pass a path, an action code and arguments to runAsync, and doCall casts them back and calls a
 * request method that issues a GET. parseResponse parses the body with JsonConverter and accepts
 * it only when retCode reads as 200; any failure is rethrown unwrapped.
 */
package com.mob.mobapi.apis;

import android.text.TextUtils;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.mobapi.JsonConverter;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;
import java.util.Map;

public class GlobalStock extends API {
	public static final int ACTION_QUERY = 1;
	public static final int ACTION_QUERY_DETAIL = 2;
	public static final String NAME = "GlobalStock";

	protected GlobalStock() {
	}

	@Override
	public String getName() {
		return NAME;
	}

	public void queryGlobalStock(APICallback callback) {
		runAsync("/stock/global/query", ACTION_QUERY, callback);
	}

	public void queryDetail(String code, String countryName,
			String continentType, APICallback callback) {
		runAsync("/stock/global/queryDetail", ACTION_QUERY_DETAIL, callback,
				code, countryName, continentType);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_QUERY: {
			requestGlobalStock(callback);
			return true;
		}
		case ACTION_QUERY_DETAIL: {
			requestDetail((String) params[0], (String) params[1],
					(String) params[2], callback);
			return true;
		}
		}

		return false;
	}

	private void requestGlobalStock(APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		httpGet("/stock/global/query", ACTION_QUERY, params, callback);
	}

	private void requestDetail(String code, String countryName,
			String continentType, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		// Only the first non-empty value among code, countryName and continentType is sent. If all
		// three are null or empty, the request carries only the base parameters.
		if (!TextUtils.isEmpty(code)) {
			params.add(new KVPair<String>("code", code));
		} else if (!TextUtils.isEmpty(countryName)) {
			params.add(new KVPair<String>("countryName", countryName));
		} else if (!TextUtils.isEmpty(continentType)) {
			params.add(new KVPair<String>("continentType", continentType));
		}

		httpGet("/stock/global/queryDetail", ACTION_QUERY_DETAIL, params,
				callback);
	}

	private JsonConverter parser = new JsonConverter();

	@SuppressWarnings("unchecked")
	@Override
	protected Map<String, Object> parseResponse(String res) {
		try {
			Map<String, Object> map = parser.parse(res);
			if (map == null) {
				throw new Throwable("response is illegal: " + res);
			}
			// String.valueOf makes a numeric 200 and the string "200" compare the same, and it
			// turns a missing retCode into "null", which fails the check.
			String retCode = String.valueOf(map.get("retCode"));
			if (!"200".equals(retCode)) {
				throw new Throwable(buildErrorBody(retCode));
			}
			return map;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// rethrows any throwable, checked or not, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so this throws the original object whatever its type. The
		// RuntimeException return type only lets callers write throw rethrow(t).
		throw (T) thrown;
	}
}
