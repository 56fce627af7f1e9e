package com.mob.mobapi;

import android.os.Handler;
import android.os.Message;

import com.mob.MobSDK;
import com.mob.commons.MOBAPI;
import com.mob.commons.authorize.DeviceAuthorizer;
import com.mob.tools.network.KVPair;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.utils.Hashon;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 所有API接口的基类
 */
public abstract class API {

	protected static NetworkHelper networkHelper = new NetworkHelper();
	protected static Hashon hashon = new Hashon();
	
	protected API() {
		// can't be instantiated from outside
	}
	
	/** 获取API名称 */
	public abstract String getName();
	
	/**
	 * 创建异步调用
	 * @param threadName 线程名称
	 * @param method 方法
	 * @param callback 回调
	 * @param args 参数
	 */
	protected final void runAsync(String threadName, final int method,
			final APICallback callback, final Object... args) {
		// Each call runs on its own new thread. If doCall returns false, that is reported as
		// APINotFoundException through notifyError.
		new Thread(threadName) {
			public void run() {
				try {
					if (!doCall(method, callback, args)) {
						throw new APINotFoundException();
					}
				} catch (Throwable t) {
					// Any failure, including unchecked ones from doCall, reaches the callback here
					// instead of ending the thread.
					notifyError(method, t, callback);
				}
			}
		}.start();
	}
	
	/**
	 * 执行方法调用。子类中每一个方法调用的执行体都应该在这里定义。该方法在异步线程中被执行
	 * @param method 方法
	 * @param callback 回调
	 * @param args 参数
	 */
	protected abstract boolean doCall(int method, APICallback callback, Object... args);

	/**
	 * 解析响应字符串
	 * @param res 响应字符串
	 * @return 解析后的Map对象
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> parseResponse(String res) {
		try {
			Map<String, Object> resMap = (Map<String, Object>) hashon.fromJson(res);
			if (resMap == null) {
				throw new Throwable("response is illegal: " + res);
			}
			
			// String.valueOf turns a missing retCode into "null", so that case also fails the
			// check below.
			String retCode = String.valueOf(resMap.get("retCode"));
			if (!"200".equals(retCode)) {
				// The exception message is itself a JSON object holding retCode and, when a
				// localized string exists, msg.
				throw new Throwable(buildErrorBody(retCode));
			}
			
			return resMap;
		} catch (Throwable t) {
			// Rethrows the original Throwable unchanged without declaring it, so callers see the
			// real exception type.
			throw rethrow(t);
		}
	}
	
	/**
	 * 调用回调的成功响应方法。这里的执行传递是对线程无关的，所以此方法主要是保证所有响应都可以在主线程执行
	 * @param method 方法
	 * @param result 已经解析后的结果对象
	 * @param callback 回调对象
	 */
	protected final void notifySuccess(final int method, final Map<String, Object> result, 
			final APICallback callback) {
		// Without a callback, a successful result is dropped.
		if (callback == null) {
			return;
		}
		
		// Posting through UIHandler makes onSuccess run on the main thread, not on the worker
		// thread that made the request.
		UIHandler.sendEmptyMessage(0, new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				callback.onSuccess(API.this, method, result);
				return false;
			}
		});
	}
	
	/**
	 * 调用回调的失败响应方法。这里的执行传递是对线程无关的，所以此方法主要是保证所有响应都可以在主线程执行
	 * @param method 方法
	 * @param t 抛出的异常
	 * @param callback 回调对象
	 */
	protected final void notifyError(final int method, final Throwable t, 
			final APICallback callback) {
		if (callback == null) {
			// Without a callback, errors only go to the log.
			ApiLogger.getLogger().w(t);
			return;
		}
		
		UIHandler.sendEmptyMessage(0, new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				callback.onError(API.this, method, t);
				return false;
			}
		});
	}
	
	/**
	 * 构建异常正文
	 * @param retCode 返回码
	 * @return 异常正文的文本描述
	 */
	protected final String buildErrorBody(String retCode) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("retCode", retCode);
		try {
			// For retCode 10001 this looks up the string resource mobapi_error_desc_10001. A
			// non-positive id means no such resource exists.
			String idents = "mobapi_error_desc_" + retCode;
			int rscId = ResHelper.getStringRes(MobSDK.getContext(), idents);
			if (rscId > 0) {
				map.put("msg", MobSDK.getContext().getString(rscId));
			}
		} catch(Throwable t) { ApiLogger.getLogger().w(t); }
		return hashon.fromHashMap(map);
	}
	
	/**
	 * 构建请求基础参数
	 * @return 已经设置好appKey和duid的参数组
	 */
	protected final ArrayList<KVPair<String>> buildBaseParams() {
		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		params.add(new KVPair<String>("key", MobSDK.getAppkey()));
		params.add(new KVPair<String>("duid", DeviceAuthorizer.authorize(new MOBAPI())));
		return params;
	}
	
	/**
	 * 发出一次GET请求
	 * @param url 请求url
	 * @param method 方法
	 * @param params 请求参数
	 * @param callback 请求回调的句柄
	 */
	protected final void httpGet(String url, int method, ArrayList<KVPair<String>> params,
			APICallback callback) {
		try {
			// 拼凑URL，目的地域名在这里统一写死吧
			String newUrl = "https://apicloud.example" + url;
			
			// 发出请求，获取到解析好的结果
			Map<String, Object> resOb = parseResponse(networkHelper.httpGet(newUrl, params, null, null));
			notifySuccess(method, resOb, callback);
		}catch(Throwable t) {
			notifyError(method, t, callback);
		}
	}
	
	/**
	 * 发出一次POST请求
	 * @param url 请求url
	 * @param method 方法
	 * @param params 请求参数
	 * @param fileKv 对于含有文件字段的请求，在此设置文件字段
	 * @param callback 请求回调的句柄
	 */
	protected final void httpPost(String url, int method, ArrayList<KVPair<String>> params, KVPair<String> fileKv,
			APICallback callback) {
		try {
			// 拼凑URL，目的地域名在这里统一写死吧
			String newUrl = "https://apicloud.example" + url;
			
			// 发出请求，获取到解析好的结果
			Map<String, Object> resOb = parseResponse(networkHelper.httpPost(newUrl, params, fileKv, null, null));
			notifySuccess(method, resOb, callback);
		}catch(Throwable t) {
			notifyError(method, t, callback);
		}
	}
	
	// 不声明受检异常而直接抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked Throwable escape. The return type only lets callers
		// write "throw rethrow(t)".
		throw (T) thrown;
	}
	
}
