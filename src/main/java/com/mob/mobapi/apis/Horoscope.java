/*
 * Queries a horoscope. queryHoroscope passes dateTime and type to runAsync, doCall casts them back
 * in that order, and requestHoroscope sends them on a GET to the same path.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Horoscope extends API {
	public static final int ACTION_QUERY = 1;
	public static final String NAME = "Horoscope";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryHoroscope(String dateTime, String type, APICallback callback) {
		runAsync("/appstore/horoscope/day", ACTION_QUERY, callback, dateTime, type);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_QUERY: {
			requestHoroscope((String) params[0], (String) params[1], callback);
			return true;
		}
		}

		return false;
	}

	/**
	 * The first argument arrives as date and the second as hour, so the caller's type value is
	 * sent under the key hour.
	 */
	private void requestHoroscope(String date, String hour, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("date", date));
		params.add(new KVPair<String>("hour", hour));
		httpGet("/appstore/horoscope/day", ACTION_QUERY, params, callback);
	}
}
