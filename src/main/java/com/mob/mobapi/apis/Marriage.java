/*
 * Sends one compatibility query built from two birth dates and two birth times. queryMarriage
 * passes the four strings through runAsync in a fixed order, and doCall casts them back by
 * position. sendMarriageQuery then adds them as request parameters for a GET on
 * /appstore/marriage/day.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Marriage extends API {

	public static final String NAME = "Marriage";
	public static final int ACTION_QUERY = 1;

	@Override
	public String getName() {
		return NAME;
	}
	
	public void queryMarriage(String menBirthday, String menBirthTime, String womanBirthday, String womanBirthTime,
			APICallback callback) {
		runAsync("/appstore/marriage/day", ACTION_QUERY, callback, menBirthday, menBirthTime, womanBirthday, womanBirthTime);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		switch (action) {
		case ACTION_QUERY: {
			// The four casts must follow the order used in queryMarriage: men's date, men's time,
			// woman's date, woman's time. Otherwise values land under the wrong keys.
			sendMarriageQuery((String) args[0], (String) args[1], (String) args[2], (String) args[3], callback);
		} return true;
		}
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendMarriageQuery(String menBirthday, String menBirthTime, String womanBirthday, String womanBirthTime,
			APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("menDate", menBirthday));
		// Birth times go out under the "Hour" keys and birthdays under the "Date" keys; each value
		// is added as given, without checks.
		values.add(new KVPair<String>("menHour", menBirthTime));
		values.add(new KVPair<String>("womanDate", womanBirthday));
		values.add(new KVPair<String>("womanHour", womanBirthTime));
		httpGet("/appstore/marriage/day", ACTION_QUERY, values, callback);
	}
	
}
