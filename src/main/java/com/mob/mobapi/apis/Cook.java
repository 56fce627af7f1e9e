/*
 * Wraps three recipe endpoints: category listing, paged menu search and single-menu lookup. Each
 * public method hands runAsync its path, action code and arguments. doCall casts them back in the
 * same order and calls the matching request method, which adds its own values to the base
 * parameters and issues a GET.
 */
package com.mob.mobapi.apis;

import android.text.TextUtils;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

/**
 * 菜谱API
 */
public final class Cook extends API {
	public static final int ACTION_CATEGORY_QUERY = 1;
	public static final int ACTION_MENU_SEARCH = 2;
	public static final int ACTION_MENU_QUERY = 3;
	public static final String NAME = "Cook";

	@Override
	public String getName() {
		return NAME;
	}

	/**
	 * 查询菜谱分类
	 * 
	 * @param callback
	 *            操作的回调
	 */
	public void queryCategory(APICallback callback) {
		runAsync("/v1/cook/category/query", ACTION_CATEGORY_QUERY, callback);
	}

	/**
	 * 搜索菜谱
	 * 
	 * @param cid
	 *            分类ID
	 * @param query
	 *            查询参数，关键词为：name
	 * @param start
	 *            页码，小于等于0时为1
	 * @param limit
	 *            分页大小，小于等于0时为20
	 * @param callback
	 *            操作的回调
	 */
	public void searchMenu(String cid, String query, int start, int limit,
			APICallback callback) {
		// start and limit are boxed to Integer here, which is why doCall casts params[2] and
		// params[3] to Integer before they unbox into the int parameters.
		runAsync("/v1/cook/menu/search", ACTION_MENU_SEARCH, callback, cid,
				query, start, limit);
	}

	/**
	 * 查询菜谱详细信息
	 * 
	 * @param id
	 *            菜谱ID
	 * @param callback
	 *            操作的回调
	 */
	public void queryMenu(String id, APICallback callback) {
		runAsync("/v1/cook/menu/query", ACTION_MENU_QUERY, callback, id);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... params) {
		switch (action) {
		case ACTION_CATEGORY_QUERY: {
			requestCategory(callback);
			return true;
		}
		case ACTION_MENU_SEARCH: {
			requestMenuSearch((String) params[0], (String) params[1],
					(Integer) params[2], (Integer) params[3], callback);
			return true;
		}
		case ACTION_MENU_QUERY: {
			requestMenu((String) params[0], callback);
			return true;
		}
		}

		return false;
	}

	private void requestCategory(APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		httpGet("/v1/cook/category/query", ACTION_CATEGORY_QUERY, params,
				callback);
	}

	private void requestMenuSearch(String cid, String query, int start,
			int limit, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("cid", cid));
		// The name key is sent only for a non-empty query, so a null or empty query searches the
		// category with no keyword.
		if (!TextUtils.isEmpty(query)) {
			params.add(new KVPair<String>("name", query));
		}
		// Non-positive page numbers become 1 and non-positive sizes become 20. For example, start
		// 0 and limit -3 send page=1 and size=20, while start 3 and limit 10 pass through
		// unchanged.
		start = start <= 0 ? 1 : start;
		params.add(new KVPair<String>("page", String.valueOf(start)));
		limit = limit <= 0 ? 20 : limit;
		params.add(new KVPair<String>("size", String.valueOf(limit)));
		httpGet("/v1/cook/menu/search", ACTION_MENU_SEARCH, params, callback);
	}

	private void requestMenu(String id, APICallback callback) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("id", id));
		httpGet("/v1/cook/menu/query", ACTION_MENU_QUERY, params, callback);
	}
}
