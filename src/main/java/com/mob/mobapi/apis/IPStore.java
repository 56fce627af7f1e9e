/*
 * Looks up an IP address. queryIPStore hands the address to runAsync under ACTION_QUERY, and
 * doCall casts it back from args[0]. sendIPQuery then adds it as "ip" to the base parameters for a
 * GET on /ip/query.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class IPStore extends API {

	public static final String NAME = "IPStore";
	public static final int ACTION_QUERY = 1;

	@Override
	public String getName() {
		return NAME;
	}
	
	public void queryIPStore(String ip, APICallback callback) {
		runAsync("/ip/query", ACTION_QUERY, callback, ip);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		// Returns true only for ACTION_QUERY; every other action code is reported as unhandled
		// with false.
		switch (action) {
		case ACTION_QUERY: {
			sendIPQuery((String) args[0], callback);
		} return true;
		}
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendIPQuery(String ip, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("ip", ip));
		httpGet("/ip/query", ACTION_QUERY, values, callback);
	}
	
}
