/*
 * Calls any server path by GET or multipart POST without needing a dedicated API class. get and
 * post pack the verb, path, user parameters and optional file into an argument array and pass it
 * to runAsync. On the worker thread, doCall unpacks the array, and doGet or doPost prepend the
 * base key and duid pairs. The shared request helpers then parse the reply and deliver the
 * callback.
 */
package com.mob.mobapi;

import com.mob.tools.network.KVPair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义API客户端
 */
public final class CustomAPI extends API {
	
	public static final String NAME = "CustomAPI";

	public String getName() {
		return NAME;
	}
	
	/**
	 * 使用GET方式调用一个自定义的API
	 * @param url 给出完整的路径（比如：/weather/search）
	 * @param params 给出url后的参数set对象
	 * @param method 方法
	 * @param callback 请求回调的句柄
	 */
	public final void get(String url, HashMap<String, String> params,
			int method, APICallback callback) {
		// The slot order (verb, url, params) must match what doCall reads. The thread is named
		// after the method, e.g. "CustomAPI/3".
		Object[] _args = new Object[3];
		_args[0] = "GET";
		_args[1] = url;
		_args[2] = params;
		runAsync(NAME + "/" + method, method, callback, _args);
	}
	
	/**
	 * 使用POST方式调用一个自定义的API
	 * @param url 给出完整的路径（比如：/weather/search）
	 * @param params 给出url后的参数set对象
	 * @param method 方法
	 * @param callback 请求回调的句柄
	 */
	public final void post(String url, HashMap<String, String> params,
			int method, APICallback callback) {
		// A null file makes doPost send no file field.
		post(url, params, null, null, method, callback);
	}
	
	/**
	 * 使用POST方式调用一个自定义的API
	 * @param url 给出完整的路径（比如：/weather/search）
	 * @param params 给出url后的参数set对象
	 * @param fileField 表单的文件字段名称
	 * @param file 表单的文件内容
	 * @param method 方法
	 * @param callback 请求回调的句柄
	 */
	public final void post(String url, HashMap<String, String> params, String fileField,
			File file, int method, APICallback callback) {
		Object[] _args = new Object[5];
		_args[0] = "POST";
		_args[1] = url;
		_args[2] = params;
		_args[3] = fileField;
		_args[4] = file;
		runAsync(NAME + "/" + method, method, callback, _args);
	}

	@SuppressWarnings("unchecked")
	protected final boolean doCall(int method, APICallback callback, Object... args) {
		// 解析参数
		String httpType = (String) args[0];
		// args[2] may be null; doGet and doPost then send only the base pairs.
		HashMap<String, String> params = (HashMap<String, String>) args[2];
		String fileField = null;
		File file = null;
		// Only POST calls fill slots 3 and 4, and a GET array has just three elements.
		if ("POST".equals(httpType)) {
			fileField = (String) args[3];
			file = (File) args[4];
		}
		
		// 调用响应方法
		if ("GET".equals(httpType)) {
			doGet(method, String.valueOf(args[1]), params, callback);
		}else if ("POST".equals(httpType)) {
			doPost(method, String.valueOf(args[1]), params, fileField, file, callback);
		}
		// Returning true for every verb keeps runAsync from raising APINotFoundException.
		return true;
	}
	
	private final void doGet(int method, String url, HashMap<String, String> params,
			APICallback callback) {
		// 参数设置
		ArrayList<KVPair<String>> pairs = buildBaseParams();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				pairs.add(new KVPair<String>(param.getKey(), param.getValue()));
			}
		}
		httpGet(url, method, pairs, callback);
	}
	
	private final void doPost(int method, String url, HashMap<String, String> params,
			String fileField, File file, APICallback callback) {
		// 参数设置
		ArrayList<KVPair<String>> pairs = buildBaseParams();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				pairs.add(new KVPair<String>(param.getKey(), param.getValue()));
			}
		}
		// The field name is paired with the file's absolute path. With no file, fileField is
		// ignored even if it is set.
		KVPair<String> fileKv = file == null ? null : new KVPair<String>(fileField, file.getAbsolutePath());
		httpPost(url, method, pairs, fileKv, callback);
	}
	
}
