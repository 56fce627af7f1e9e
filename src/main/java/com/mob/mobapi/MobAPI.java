/*
 * Static entry point that lazily builds one shared APIRegistry and forwards each lookup, listing,
 * custom-client request and catalogue query to it.
 */
package com.mob.mobapi;

import java.util.List;
import java.util.Map;

/**
 * MobAPI入口类
 */
public class MobAPI {

	// 因为API是所有API静态通用的，所以这里也采用静态单例的方式
	private static APIRegistry registry;

	/**
	 * Synchronized so that concurrent first calls create only one registry, and with it only one
	 * logger.
	 */
	private static synchronized void ensureRegistry() {
		if (registry == null) {
			registry = new APIRegistry();
		}
	}
	
	/**
	 * 根据API名称获取API实例
	 * @param name API名称
	 * @return API实例，找不到返回null
	 */
	public static API getAPI(String name) {
		ensureRegistry();
		return registry.findAPI(name);
	}
	
	public static API[] listAPI() {
		ensureRegistry();
		return registry.listAPIs();
	}
	
	/**
	 * 获取一个自定义调用的API
	 * @return 自定义调用的API实例
	 */
	public static CustomAPI getCustomAPI() {
		ensureRegistry();
		return registry.newCustomAPI();
	}
	
	/**
	 * 获取一个API的列表。这里注意，这是一个同步方法，所以需要防止在主线程执行
	 * @return API列表
	 * @throws Throwable 查询失败时抛出
	 */
	public static List<Map<String, Object>> queryAPIs() throws Throwable {
		ensureRegistry();
		return registry.queryAPIs();
	}
	
}
