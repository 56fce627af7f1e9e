/*
 * Looks up a word. queryDictionary passes it to runAsync under ACTION_QUERY, doCall routes that
 * action to requestDictionary, and the word is sent as the name parameter on a GET to the same
 * path.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Dictionary extends API {
	public static final int ACTION_QUERY = 1;
	public static final String NAME = "Dictionary";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryDictionary(String word, APICallback callback) {
		runAsync("/appstore/dictionary/query", ACTION_QUERY, callback, word);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_QUERY: {
			requestDictionary((String) params[0], callback);
			return true;
		}
		}

		return false;
	}

	private void requestDictionary(String word, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		// The server receives the word under the key name.
		params.add(new KVPair<String>("name", word));
		httpGet("/appstore/dictionary/query", ACTION_QUERY, params, callback);
	}
}
