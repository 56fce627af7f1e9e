/*
 * Client for a table-based key/value store offering put, get, paged listing, count, delete and a
 * list of all tables. Each public method hands its action code and arguments to runAsync, and
 * doCall unpacks args by position into the matching sender. Each sender adds "table", plus "k",
 * "v" or paging values as needed, to the base parameters and issues a GET on that action's path.
 * Only the table listing sends the base parameters alone.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

/**
 * <p>Ucache API</p>
 * <p>通用数据存储</p>
 *
 */
public class Ucache extends API {

	public static final String NAME = "Ucache";
	public static final int ACTION_PUT = 1;
	public static final int ACTION_GET = 2;
	public static final int ACTION_GETALL = 3;
	public static final int ACTION_COUNT = 4;
	public static final int ACTION_DEL = 5;
	public static final int ACTION_GETALL_TABLE = 6;
	
	@Override
	public String getName() {
		return NAME;
	}
	
	/** 
	 * (queryUcachePut)
	 * @param table 表名
	 * @param k Key
	 * @param v Value
	 * @param callback 回调 
	 */
	public void queryUcachePut(String table, String k, String v, APICallback callback) {
		runAsync("/ucache/put", ACTION_PUT, callback, table, k, v);
	}
	
	/** 
	 * (queryUcacheGet)
	 * @param table 表名
	 * @param k Key
	 * @param callback 回调 
	 */
	public void queryUcacheGet(String table, String k, APICallback callback) {
		runAsync("/ucache/get", ACTION_GET, callback, table, k);
	}
	
	/** 
	 * (queryUcacheGetAll)
	 * @param table 表名
	 * @param page 当前页数，小于1时为1
	 * @param size 每页数量，小于1时为10
	 * @param callback 回调 
	 */
	public void queryUcacheGetAll(String table, int page, int size, APICallback callback) {
		runAsync("/ucache/getall", ACTION_GETALL, callback, table, page, size);
	}
	
	/**
	 * queryUcacheCount
	 * @param table 表名
	 * @param callback 回调
	 */
	public void queryUcacheCount(String table, APICallback callback) {
		runAsync("/ucache/count", ACTION_COUNT, callback, table);
	}
	
	/**
	 * delUcache
	 * @param table 表名
	 * @param k Key
	 * @param callback 回调
	 */
	public void delUcache(String table, String k, APICallback callback) {
		runAsync("/ucache/del", ACTION_DEL, callback, table, k);
	}
	
	/**
	 * queryUcacheGetAllTable
	 * @param callback 回调
	 */
	public void queryUcacheGetAllTable(APICallback callback) {
		runAsync("/ucache/table/getall", ACTION_GETALL_TABLE, callback);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		// Each case casts args in the same order its public method passed them to runAsync. page
		// and size arrive as Integer because they were autoboxed there. Unknown codes return
		// false.
		switch (action) {
		case ACTION_PUT: {
			sendUcachePut((String) args[0], (String) args[1], (String) args[2], callback);
		} return true;
		
		case ACTION_GET: {
			sendUcacheGet((String) args[0], (String) args[1], callback);
		} return true;
		
		case ACTION_GETALL: {
			sendUcacheGetAll((String) args[0], (Integer) args[1], (Integer) args[2], callback);
		} return true;
		
		case ACTION_COUNT: {
			sendUcacheCount((String) args[0], callback);
		} return true;
		
		case ACTION_DEL: {
			sendUcacheDel((String) args[0], (String) args[1], callback);
		} return true;
		
		case ACTION_GETALL_TABLE: {
			// The table listing needs no arguments, so it calls httpGet directly instead of going
			// through a sender.
			httpGet("/ucache/table/getall", ACTION_GETALL_TABLE, buildBaseParams(), callback);
		} return true;
		}
		return false;
	}
	
	/**
	 * Even the put goes out through httpGet, so key and value travel as ordinary request
	 * parameters next to the table name.
	 */
	private void sendUcachePut(String table, String k, String v, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("table", table));
		values.add(new KVPair<String>("k", k));
		values.add(new KVPair<String>("v", v));
		httpGet("/ucache/put", ACTION_PUT, values, callback);
	}
	
	private void sendUcacheGet(String table, String k, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("table", table));
		values.add(new KVPair<String>("k", k));
		httpGet("/ucache/get", ACTION_GET, values, callback);
	}
	
	private void sendUcacheGetAll(String table, int page, int size, APICallback callback) {
		// Out-of-range paging is replaced before sending. For example page -2 with size 0 becomes
		// page "1", size "10", while page 2 with size 50 stays unchanged.
		if (page < 1) {
			page = 1;
		}
		if (size < 1) {
			size = 10;
		}
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("table", table));
		values.add(new KVPair<String>("page", String.valueOf(page)));
		values.add(new KVPair<String>("size", String.valueOf(size)));
		httpGet("/ucache/getall", ACTION_GETALL, values, callback);
	}
	
	/**
	 * Only the table name is added; the count applies to that whole table.
	 */
	private void sendUcacheCount(String table, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("table", table));
		httpGet("/ucache/count", ACTION_COUNT, values, callback);
	}
	
	/**
	 * Delete uses the same table and k keys as get, differing only in path and action code.
	 */
	private void sendUcacheDel(String table, String k, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("table", table));
		values.add(new KVPair<String>("k", k));
		httpGet("/ucache/del", ACTION_DEL, values, callback);
	}
	
}
