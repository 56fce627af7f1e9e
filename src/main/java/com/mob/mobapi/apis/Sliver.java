/*
 * Queries silver prices from two sources through one dispatch. queryFuture and querySpot each pass
 * their action code to runAsync. doCall then issues a GET on the matching path with only the base
 * parameters. The futures path is under /finance and the spot path under /gold, so each action
 * code is tied to its own path string.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;

/**
 * <p>白银API</p>
 */
public class Sliver extends API {

	public static final String NAME = "Sliver";
	public static final int ACTION_FUTURE = 1;
	public static final int ACTION_SPOT = 2;
	
	@Override
	public String getName() {
		return NAME;
	}
	
	/** 
	 * <p>queryFuture</p>
	 * 上海期货交易所
	 * @param callback 回调 
	 */
	public void queryFuture(APICallback callback) {
		runAsync("/finance/silver/shfuture/query", ACTION_FUTURE, callback);
	}
	
	/** 
	 * <p>querySpot</p>
	 * 白银现货
	 * @param callback 回调 
	 */
	public void querySpot(APICallback callback) {
		runAsync("/gold/silver/spot/query", ACTION_SPOT, callback);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		// Any action code other than these two returns false.
		switch (action) {
		case ACTION_FUTURE: {
			httpGet("/finance/silver/shfuture/query", ACTION_FUTURE, buildBaseParams(), callback);
		} return true;
		case ACTION_SPOT: {
			httpGet("/gold/silver/spot/query", ACTION_SPOT, buildBaseParams(), callback);
		} return true;
		}
		return false;
	}

}
