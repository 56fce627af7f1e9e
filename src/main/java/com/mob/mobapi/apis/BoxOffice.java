/*
 * Issues daily, weekly and weekend box-office queries for an area. Each public method passes its
 * path, action code and area to runAsync. doCall maps the action code back to the matching request
 * method, which sends the area as the area parameter on a GET to the same path.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class BoxOffice extends API {
	public static final int ACTION_DAY = 1;
	public static final int ACTION_WEEK = 2;
	public static final int ACTION_WEEKEND = 3;
	public static final String NAME = "BoxOffice";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryDay(String area, APICallback callback) {
		runAsync("/boxoffice/day/query", ACTION_DAY, callback, area);
	}

	public void queryWeek(String area, APICallback callback) {
		runAsync("/boxoffice/week/query", ACTION_WEEK, callback, area);
	}

	public void queryWeekend(String area, APICallback callback) {
		runAsync("/boxoffice/weekend/query", ACTION_WEEKEND, callback, area);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		// Each case casts params[0] to String, so the area must be the only argument given to
		// runAsync.
		switch (action) {
		case ACTION_DAY: {
			requestDay((String) params[0], callback);
			return true;
		}
		case ACTION_WEEK: {
			requestWeek((String) params[0], callback);
			return true;
		}
		case ACTION_WEEKEND: {
			requestWeekend((String) params[0], callback);
			return true;
		}
		}

		// An action code not declared above is reported as not handled.
		return false;
	}

	/**
	 * The path and action code here must stay equal to those in queryDay, and the same holds for
	 * the other two request methods.
	 */
	private void requestDay(String area, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("area", area));
		httpGet("/boxoffice/day/query", ACTION_DAY, params, callback);
	}

	private void requestWeek(String area, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("area", area));
		httpGet("/boxoffice/week/query", ACTION_WEEK, params, callback);
	}

	private void requestWeekend(String area, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("area", area));
		httpGet("/boxoffice/weekend/query", ACTION_WEEKEND, params, callback);
	}
}
