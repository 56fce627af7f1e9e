/*
 * Queries car brands, series by name and series by id. The public methods pass a path, an action
 * code and an optional string to runAsync. doCall dispatches on the code: it builds the brand
 * request inline, since that needs only the base parameters, and uses a helper for the other two.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Car extends API {
	public static final int ACTION_BRAND = 1;
	public static final int ACTION_SERIES_NAME = 2;
	public static final int ACTION_SERIES = 3;
	public static final String NAME = "Car";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryBrand(APICallback callback) {
		// No argument follows the callback, so the ACTION_BRAND case in doCall does not read
		// params.
		runAsync("/car/brand/query", ACTION_BRAND, callback);
	}

	public void querySeriesName(String name, APICallback callback) {
		runAsync("/car/seriesname/query", ACTION_SERIES_NAME, callback, name);
	}

	public void querySeries(String cid, APICallback callback) {
		runAsync("/car/series/query", ACTION_SERIES, callback, cid);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_BRAND: {
			ArrayList<KVPair<String>> kvs = buildBaseParams();
			httpGet("/car/brand/query", ACTION_BRAND, kvs, callback);
			return true;
		}
		case ACTION_SERIES_NAME: {
			requestSeriesName((String) params[0], callback);
			return true;
		}
		case ACTION_SERIES: {
			requestSeries((String) params[0], callback);
			return true;
		}
		}

		return false;
	}

	private void requestSeriesName(String name, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("name", name));
		httpGet("/car/seriesname/query", ACTION_SERIES_NAME, params, callback);
	}

	/**
	 * The cid argument is sent under the key cid, while querySeriesName sends its value under
	 * name.
	 */
	private void requestSeries(String cid, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("cid", cid));
		httpGet("/car/series/query", ACTION_SERIES, params, callback);
	}
}
