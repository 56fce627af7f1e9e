/*
 * Fetches spot quotes for one exchange. querySpot passes the exchange to runAsync under
 * ACTION_SPOT, and doCall forwards it to requestSpot, which adds it as the exchange parameter and
 * issues a GET on the same path.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class DomesticMetal extends API {
	public static final int ACTION_SPOT = 1;
	public static final String NAME = "DomesticMetal";

	@Override
	public String getName() {
		return NAME;
	}

	public void querySpot(String exchange, APICallback callback) {
		runAsync("/finance/domestic/spot/query", ACTION_SPOT, callback,
				exchange);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_SPOT: {
			requestSpot((String) params[0], callback);
			return true;
		}
		}

		// Action codes other than ACTION_SPOT return false.
		return false;
	}

	private void requestSpot(String exchange, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("exchange", exchange));
		httpGet("/finance/domestic/spot/query", ACTION_SPOT, params, callback);
	}
}
