/*
 * Requests province oil prices with no caller input. queryOilPrice triggers ACTION_QUERY through
 * runAsync, and doCall issues a GET on /oil/price/province/query carrying only the base
 * parameters.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;

public class OilPrice extends API {

	public static final String NAME = "OilPrice";
	public static final int ACTION_QUERY = 1;

	@Override
	public String getName() {
		return NAME;
	}
	
	public void queryOilPrice(APICallback callback) {
		runAsync("/oil/price/province/query", ACTION_QUERY, callback);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		// Unknown action codes return false.
		switch (action) {
		case ACTION_QUERY: {
			sendOilPriceQuery(callback);
		} return true;
		}
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendOilPriceQuery(APICallback callback) {
		httpGet("/oil/price/province/query", ACTION_QUERY, buildBaseParams(), callback);
	}
	
}
