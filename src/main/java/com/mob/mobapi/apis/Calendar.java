/*
 * Looks up one calendar day. queryCalendar gives the date to runAsync under ACTION_QUERY, and
 * doCall sends that action to requestCalendarDay, which appends a date parameter to the base
 * parameters and issues a GET on the same path.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Calendar extends API {
	public static final int ACTION_QUERY = 1;
	public static final String NAME = "Calendar";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryCalendar(String date, APICallback callback) {
		runAsync("/appstore/calendar/day", ACTION_QUERY, callback, date);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_QUERY: {
			requestCalendarDay((String) params[0], callback);
			return true;
		}
		}

		// Any other action code returns false.
		return false;
	}

	private void requestCalendarDay(String date, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("date", date));
		httpGet("/appstore/calendar/day", ACTION_QUERY, params, callback);
	}
}
