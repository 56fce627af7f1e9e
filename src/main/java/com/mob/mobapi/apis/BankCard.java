/*
 * Wraps one bank-card lookup. queryBankCard hands the card number to runAsync under ACTION_QUERY,
 * and doCall routes that action to requestBankCard, which adds the number as the card parameter
 * and issues a GET on the same path.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class BankCard extends API {
	public static final int ACTION_QUERY = 1;
	public static final String NAME = "BankCard";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryBankCard(String card, APICallback callback) {
		runAsync("/appstore/bank/card/query", ACTION_QUERY, callback, card);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_QUERY: {
			requestBankCard((String) params[0], callback);
			return true;
		}
		}

		// Any action code other than ACTION_QUERY returns false.
		return false;
	}

	private void requestBankCard(String card, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("card", card));
		httpGet("/appstore/bank/card/query", ACTION_QUERY, params, callback);
	}
}
