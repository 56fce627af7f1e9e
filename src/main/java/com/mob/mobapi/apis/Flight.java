/*
 * Provides three flight queries: the city and airport code list, a lookup by flight number and a
 * lookup by route. Public methods pass a path, an action code and arguments to runAsync. doCall
 * dispatches on the code and builds the code-list request inline, because it needs only the base
 * parameters.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Flight extends API {
	public static final int ACTION_QUERY_THREE_CODE = 1;
	public static final int ACTION_QUERY_BY_NO = 2;
	public static final int ACTION_QUERY_BY_LINE = 3;
	public static final String NAME = "Flight";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryCityAirportThreeCodes(APICallback callback) {
		// Nothing follows the callback, so the ACTION_QUERY_THREE_CODE case does not read params.
		runAsync("/flight/city/query", ACTION_QUERY_THREE_CODE, callback);
	}

	public void queryByNo(String no, APICallback callback) {
		runAsync("/flight/no/query", ACTION_QUERY_BY_NO, callback, no);
	}

	public void queryByLine(String departCity, String arrivalCity,
			APICallback callback) {
		runAsync("/flight/line/query", ACTION_QUERY_BY_LINE, callback,
				departCity, arrivalCity);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_QUERY_THREE_CODE: {
			ArrayList<KVPair<String>> kvs = buildBaseParams();
			httpGet("/flight/city/query", ACTION_QUERY_THREE_CODE, kvs,
					callback);
			return true;
		}
		case ACTION_QUERY_BY_NO: {
			requestByNo((String) params[0], callback);
			return true;
		}
		case ACTION_QUERY_BY_LINE: {
			// params[0] is departCity and params[1] is arrivalCity, in runAsync order.
			requestByLine((String) params[0], (String) params[1], callback);
			return true;
		}
		}

		// Unrecognised action codes return false.
		return false;
	}

	private void requestByNo(String no, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		// The flight number is sent under the key name.
		params.add(new KVPair<String>("name", no));
		httpGet("/flight/no/query", ACTION_QUERY_BY_NO, params, callback);
	}

	private void requestByLine(String departCity, String arrivalCity,
			APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		// The departure city goes out as start and the arrival city as end.
		params.add(new KVPair<String>("start", departCity));
		params.add(new KVPair<String>("end", arrivalCity));
		httpGet("/flight/line/query", ACTION_QUERY_BY_LINE, params, callback);
	}
}
