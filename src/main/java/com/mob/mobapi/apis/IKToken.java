/*
 * Wraps two word-segmentation requests that both go through runAsync and come back to doCall under
 * their action codes. The category lookup sends only the base parameters. analyzeWord's typeid and
 * text travel as args in that order, and sendWordAnalysis turns them into request parameters.
 * doCall returns false for any action code it does not recognise.
 */
package com.mob.mobapi.apis;

import android.text.TextUtils;
import android.util.Base64;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

/**
 * <p>IKToken API</p>
 * <p>中文分词</p>
 */
public class IKToken extends API {

	public static final String NAME = "IKToken";
	public static final int ACTION_CATEGORY = 1;
	public static final int ACTION_ANALYZE = 2;
	
	@Override
	public String getName() {
		return NAME;
	}
	
	/** 
	 * <p>词性字典分类查询</p>
	 * <p>queryWordCategory</p>
	 * @param callback 回调 
	 */
	public void queryWordCategory(APICallback callback) {
		runAsync("/word/analyzer/category", ACTION_CATEGORY, callback);
	}
	
	/**
	 * <p>中文分词</p>
	 * <p>analyzeWord</p>
	 * @param typeid 字典分类编号
	 * @param text 文本内容
	 * @param callback 回调
	 */
	public void analyzeWord(String typeid, String text, APICallback callback) {
		runAsync("/word/analyzer", ACTION_ANALYZE, callback, typeid, text);
	}

	@Override
	protected boolean doCall(int action, APICallback callback, Object... args) {
		switch (action) {
			case ACTION_CATEGORY: {
				httpGet("/word/analyzer/category", ACTION_CATEGORY, buildBaseParams(), callback);
			} return true;
			
			case ACTION_ANALYZE: {
				// The casts read args in the same order analyzeWord passed them to runAsync, so
				// reordering either side swaps type and text.
				sendWordAnalysis((String) args[0], (String) args[1], callback);
			} return true;
		}
		return false;
	}

	// ------------------------- URL方法 -------------------------
	
	private void sendWordAnalysis(String typeid, String text, APICallback callback) {
		ArrayList<KVPair<String>> values = buildBaseParams();
		// A null or empty typeid is left out of the request rather than sent as an empty "type".
		if(!TextUtils.isEmpty(typeid)){
			values.add(new KVPair<String>("type", typeid));
		}
		if (!TextUtils.isEmpty(text)) {
			try {
				// The text is sent as Base64 of its UTF-8 bytes on one line, so "ab" goes out as
				// "YWI=". If encoding throws, the exception is swallowed and the plain text is
				// sent instead.
				text = Base64.encodeToString(text.getBytes("utf-8"), Base64.NO_WRAP);
			} catch (Throwable t) {}
			values.add(new KVPair<String>("text", text));
		}
		httpGet("/word/analyzer", ACTION_ANALYZE, values, callback);
	}

}
