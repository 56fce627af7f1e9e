package com.mob.mobapi;

import java.util.Map;

/**
 * 回调接口
 */
public interface APICallback {

	/**
	 * 成功回调
	 * @param api API的实例
	 * @param method 方法
	 * @param res 对应的返回值
	 */
	public void onSuccess(API api, int method, Map<String, Object> res);
	
	/**
	 * 失败回调
	 * @param api API的实例
	 * @param method 方法
	 * @param t 抛出来的异常对象
	 */
	public void onError(API api, int method, Throwable t);
	
}
