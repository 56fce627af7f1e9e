/*
 * Wraps two train queries sent through runAsync and dispatched in doCall by action code. One looks
 * up the stations a train number passes through. The other finds trains between a start and an end
 * station. Each private sender adds its strings to the base parameters and issues a GET on the
 * path tied to its action.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class TrainTickets extends API {

	public static final String NAME = "TrainTickets";
	public static final int ACTION_QUERY_BY_NO = 1;
	public static final int ACTION_QUERY_BY_STATION = 2;

	@Override
	public String getName() {
		return NAME;
	}
	
	/**
	 * 根据车次号查询所经过的站点
	 * 
	 * @param trainNo 车次号
	 * @param callback 回调对象
	 */
	public void queryByTrainNo(String trainNo, APICallback callback) {
		runAsync("/train/tickets/queryByTrainNo", ACTION_QUERY_BY_NO, callback, trainNo);
	}
	
	/**
	 * 根据起点和终点查询车次
	 * 
	 * @param start 始发站
	 * @param end 终点站
	 * @param callback 回调对象
	 */
	public void queryByStationToStation(String start, String end, APICallback callback) {
		runAsync("/train/tickets/queryByStationToStation", ACTION_QUERY_BY_STATION, callback, start, end);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		switch (action) {
		case ACTION_QUERY_BY_NO: {
			// args[0] is the train number given to queryByTrainNo.
			sendTrainNoQuery((String) args[0], callback);
		} return true;
		
		case ACTION_QUERY_BY_STATION: {
			// args[0] is the start station and args[1] the end station, in the order
			// queryByStationToStation passed them.
			sendStationToStationQuery((String) args[0], (String) args[1], callback);
		} return true;
		}
		// An action code matching neither constant returns false.
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendTrainNoQuery(String no, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		// The train number is sent under the lowercase key "trainno".
		values.add(new KVPair<String>("trainno", no));
		httpGet("/train/tickets/queryByTrainNo", ACTION_QUERY_BY_NO, values, callback);
	}
	
	private void sendStationToStationQuery(String start, String end, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		// Both station names are added as given, without empty checks, so null or empty values
		// still produce "start" and "end" parameters.
		values.add(new KVPair<String>("start", start));
		values.add(new KVPair<String>("end", end));
		httpGet("/train/tickets/queryByStationToStation", ACTION_QUERY_BY_STATION, values, callback);
	}
	
}
