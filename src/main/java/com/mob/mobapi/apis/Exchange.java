/*
 * Covers four exchange-rate queries: RMB quotations by bank, the currency list, a rate by currency
 * code and a paged real-time list. Each public method sends its path, action code and arguments to
 * runAsync. doCall casts the arguments back in that order and calls a request method, which adds
 * them to the base parameters and issues a GET.
 */
package com.mob.mobapi.apis;

import android.text.TextUtils;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class Exchange extends API {
	public static final int ACTION_RMB_QUOTATION = 1;
	public static final int ACTION_CURRENCY = 2;
	public static final int ACTION_BY_CODE = 3;
	public static final int ACTION_REAL_TIME = 4;
	public static final String NAME = "Exchange";

	@Override
	public String getName() {
		return NAME;
	}

	public void queryRMBQuotation(String bank, APICallback callback) {
		runAsync("/exchange/rmbquot/query", ACTION_RMB_QUOTATION, callback,
				bank);
	}

	public void queryCurrency(APICallback callback) {
		runAsync("/exchange/currency/query", ACTION_CURRENCY, callback);
	}

	public void queryByCode(String code, APICallback callback) {
		runAsync("/exchange/code/query", ACTION_BY_CODE, callback, code);
	}

	public void queryRealTime(int page, int size, APICallback callback) {
		// page and size are boxed to Integer, matching the Integer casts for ACTION_REAL_TIME in
		// doCall.
		runAsync("/exchange/query", ACTION_REAL_TIME, callback, page, size);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_RMB_QUOTATION: {
			requestRMBQuotation((String) params[0], callback);
			return true;
		}
		case ACTION_CURRENCY: {
			requestCurrency(callback);
			return true;
		}
		case ACTION_BY_CODE: {
			requestByCode((String) params[0], callback);
			return true;
		}
		case ACTION_REAL_TIME: {
			requestRealTime((Integer) params[0], (Integer) params[1], callback);
			return true;
		}
		}

		return false;
	}

	private void requestRMBQuotation(String bank, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		// A null or empty bank leaves out the bank key, so the request carries only the base
		// parameters.
		if (!TextUtils.isEmpty(bank)) {
			params.add(new KVPair<String>("bank", bank));
		}
		httpGet("/exchange/rmbquot/query", ACTION_RMB_QUOTATION, params,
				callback);
	}

	private void requestCurrency(APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		httpGet("/exchange/currency/query", ACTION_CURRENCY, params, callback);
	}

	private void requestByCode(String code, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("code", code));
		httpGet("/exchange/code/query", ACTION_BY_CODE, params, callback);
	}

	private void requestRealTime(int page, int size, APICallback callback) {
		// Only page is clamped: page 0 or -2 becomes 1, while size is appended as given, so size 0
		// is sent as size=0.
		if (page < 1) {
			page = 1;
		}
		ArrayList<KVPair<String>> params = buildBaseParams();
		// Appending an empty string turns the int into its decimal text, so 3 becomes "3".
		params.add(new KVPair<String>("page", page + ""));
		params.add(new KVPair<String>("size", size + ""));
		httpGet("/exchange/query", ACTION_REAL_TIME, params, callback);
	}
}
