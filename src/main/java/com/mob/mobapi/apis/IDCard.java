/*
 * Looks up an identity card number. queryIDCard passes the number to runAsync under ACTION_QUERY,
 * and doCall gets it back as args[0]. sendIDCardQuery then adds it as "cardno" to the base
 * parameters and issues a GET on /idcard/query.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class IDCard extends API {

	public static final String NAME = "IDCard";
	public static final int ACTION_QUERY = 1;

	@Override
	public String getName() {
		return NAME;
	}
	
	public void queryIDCard(String cardno, APICallback callback) {
		runAsync("/idcard/query", ACTION_QUERY, callback, cardno);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		// Only ACTION_QUERY is handled here; any other action code makes doCall return false.
		switch (action) {
		case ACTION_QUERY: {
			sendIDCardQuery((String) args[0], callback);
		} return true;
		}
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendIDCardQuery(String cardno, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("cardno", cardno));
		httpGet("/idcard/query", ACTION_QUERY, values, callback);
	}
	
}
