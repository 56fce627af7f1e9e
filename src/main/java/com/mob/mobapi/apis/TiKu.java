/*
 * Serves four question-bank requests through runAsync and doCall. The two subject queries share
 * one sender that picks its path from the action code. The category list sends only the base
 * parameters. The question-bank query adds a category id. Both paged senders clamp page and size
 * before building the request.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

/**
 * 原子服务: 题库大全
 *
 */
public class TiKu extends API {

	public static final String NAME = "TiKu";
	public static final int ACTION_KEMU1 = 1;
	public static final int ACTION_KEMU4 = 2;
	public static final int ACTION_SHITIKU_CATEGORY = 3;
	public static final int ACTION_SHITIKU = 4;

	@Override
	public String getName() {
		return NAME;
	}
	
	/**
	 * 科目一题库<br>
	 * 
	 * @param page 页数<br>
	 * @param size 每页条数<br>
	 * @param callback 回调对象<br>
	 */
	public void queryKeMu1(int page, int size, APICallback callback) {
		runAsync("/tiku/kemu1/query", ACTION_KEMU1, callback, page, size);
	}
	
	public void queryKeMu4(int page, int size, APICallback callback) {
		runAsync("/tiku/kemu4/query", ACTION_KEMU4, callback, page, size);
	}
	
	/**
	 * 试题库分类<br>
	 * 
	 * @param callback 回调对象<br>
	 */
	public void queryShiTiKuCategory(APICallback callback) {
		runAsync("/tiku/shitiku/category/query", ACTION_SHITIKU_CATEGORY, callback);
	}
	
	public void queryShiTiKu(String cid, int page, int size, APICallback callback) {
		runAsync("/tiku/shitiku/query", ACTION_SHITIKU, callback, cid, page, size);
	}
	
	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		switch (action) {
		case ACTION_KEMU1: 
		case ACTION_KEMU4: {
			// ACTION_KEMU1 and ACTION_KEMU4 fall into the same branch. The action code itself is
			// passed on so sendKeMuQuery can choose the path; page and size were autoboxed by
			// runAsync and are unboxed from args[0] and args[1].
			sendKeMuQuery(action, (Integer) args[0], (Integer) args[1], callback);
		} return true;
		
		case ACTION_SHITIKU_CATEGORY: {
			httpGet("/tiku/shitiku/category/query", ACTION_SHITIKU_CATEGORY, buildBaseParams(), callback);
		} return true;
		
		case ACTION_SHITIKU: {
			sendShiTiKuQuery((String) args[0], (Integer) args[1], (Integer) args[2], callback);
		} return true;
		}
		return false;
	}
	
	// ----------------------------- 链接方法 -----------------------------
	
	private void sendKeMuQuery(int keMuType, int page, int size, APICallback callback) {
		String apiPath = null;
		// Pages below 1 become 1 and sizes below 1 become 10. For example page 0 with size -5 is
		// sent as page "1", size "10", while page 3 with size 20 is sent unchanged.
		if (page < 1) {
			page = 1;
		}
		if (size < 1) {
			size = 10;
		}
		// Only ACTION_KEMU1 selects the kemu1 path; any other code, in practice ACTION_KEMU4,
		// selects kemu4.
		if (keMuType == ACTION_KEMU1) {
			apiPath = "/tiku/kemu1/query";
		} else {
			apiPath = "/tiku/kemu4/query";
		}
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("page", String.valueOf(page)));
		values.add(new KVPair<String>("size", String.valueOf(size)));
		// keMuType is reused as the action code for httpGet, so the response is reported under the
		// same action that was requested.
		httpGet(apiPath, keMuType, values, callback);
	}
	
	private void sendShiTiKuQuery(String cid, int page, int size, APICallback callback) {
		// Applies the same clamping as sendKeMuQuery. cid is sent as given, with no empty check.
		if (page < 1) {
			page = 1;
		}
		if (size < 1) {
			size = 10;
		}
		ArrayList<KVPair<String>> values = buildBaseParams();
		values.add(new KVPair<String>("cid", cid));
		values.add(new KVPair<String>("page", String.valueOf(page)));
		values.add(new KVPair<String>("size", String.valueOf(size)));
		httpGet("/tiku/shitiku/query", ACTION_SHITIKU, values, callback);
	}
	
}
