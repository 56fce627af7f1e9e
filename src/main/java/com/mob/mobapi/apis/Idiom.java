/*
 * Looks up an idiom by name. queryIdiom sends the name through runAsync under ACTION_QUERY, and
 * doCall casts it back from args[0]. sendIdiomQuery then adds it as "name" to the base parameters
 * and issues a GET on /appstore/idiom/query.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Idiom extends API {

	public static final String NAME = "Idiom";
	public static final int ACTION_QUERY = 1;

	@Override
	public String getName() {
		return NAME;
	}
	
	public void queryIdiom(String name, APICallback callback) {
		runAsync("/appstore/idiom/query", ACTION_QUERY, callback, name);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		// Any action code other than ACTION_QUERY falls through to return false.
		switch (action) {
		case ACTION_QUERY: {
			sendIdiomQuery((String) args[0], callback);
		} return true;
		}
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendIdiomQuery(String name, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("name", name));
		httpGet("/appstore/idiom/query", ACTION_QUERY, values, callback);
	}
	
}
