/*
 * Looks up a cell base station by its mcc, mnc, lac and cell values. Both public overloads turn
 * these into strings and meet in sendStationQuery, which hands them to runAsync in that order.
 * doCall casts them back by position, and sendStationParams adds each under its own key for a GET
 * on /station/query.
 */
package com.mob.mobapi.apis;

import com.mob.MobSDK;
import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;
import com.mob.tools.utils.DeviceHelper;

import java.util.ArrayList;

public class Station extends API {
	
	public static final String NAME = "Station";
	public static final int ACTION_QUERY = 1;

	@Override
	public String getName() {
		return NAME;
	}
	
	public void getBaseStationDetails(APICallback callback) {
		// This overload reads the identifiers from the device on the calling thread, before
		// runAsync is reached. Only the query itself goes through runAsync.
		DeviceHelper deviceHelper = DeviceHelper.getInstance(MobSDK.getContext());
		String mcc = deviceHelper.getMCC();
		String mnc = deviceHelper.getMNC();
		// lac and cell are converted with String.valueOf, so whatever numbers the helper returns
		// are sent as decimal text.
		String lac = String.valueOf(deviceHelper.getCellLac());
		String cell = String.valueOf(deviceHelper.getCellId());
		sendStationQuery(mcc, mnc, lac, cell, callback);
	}
	
	/**
	 * Values given by the caller skip the device lookup entirely; e.g. mcc 460, mnc 0 are sent as
	 * "460" and "0".
	 */
	public void getBaseStationDetails(int mcc, int mnc, long lac, long cell, APICallback callback) {
		sendStationQuery(String.valueOf(mcc), String.valueOf(mnc), String.valueOf(lac), String.valueOf(cell), callback);
	}
	
	private void sendStationQuery(String mcc, String mnc, String lac, String cell, APICallback callback) {
		runAsync("/station/query", ACTION_QUERY, callback, mcc, mnc, lac, cell);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		switch (action) {
		case ACTION_QUERY: {
			// The four casts rely on the mcc, mnc, lac, cell order used in sendStationQuery.
			sendStationParams((String) args[0], (String) args[1], (String) args[2], (String) args[3], callback);
		} return true;
		}
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendStationParams(String mcc, String mnc, String lac, String cell, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("mcc", mcc));
		values.add(new KVPair<String>("mnc", mnc));
		values.add(new KVPair<String>("lac", lac));
		values.add(new KVPair<String>("cell", cell));
		httpGet("/station/query", ACTION_QUERY, values, callback);
	}
	
}
