/*
 * Maps API names to instances created by reflection from a fixed list of class names. The list is
 * loaded lazily on the first lookup or listing. The map is also its own lock, so lookups, listings
 * and loading never overlap. queryAPIs instead fetches the server's API catalogue on a worker
 * thread and blocks until it finishes.
 */
package com.mob.mobapi;

import com.mob.tools.network.KVPair;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.utils.ReflectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class APIRegistry {

	private HashMap<String, API> apis;
	
	public APIRegistry() {
		apis = new HashMap<String, API>();
		// Creates the module logger before any API is loaded or called.
		ApiLogger.createLogger();
	}
	
	/**
	 * 根据API名称获取API实例
	 * @param name 根据API名字
	 * @return API实例，找不到返回null
	 */
	public API findAPI(String name) {
		synchronized (apis) {
			// An empty map triggers a load, so if no class could be created, every later call
			// tries again.
			if (apis.size() <= 0) {
				loadAPIs();
			}
			return apis.get(name);
		}
	}

	private void loadAPIs() {
		// 通过反射按类名创建各API实例
		String[] paths = new String[] {
				"Weather", "Cook", "Postcode", "Mobile",
				"Station", "IDCard", "Environment", "IPStore",
				"Ucache", "MobileLucky", "BankCard", "Calendar",
				"LaoHuangLi", "Health", "Marriage", "History",
				"Dream", "Idiom", "Dictionary", "Horoscope",
				"OilPrice", "Lottery", "WxArticle", "BoxOffice",
				"Gold", "Exchange", "GlobalStock", "UserCenter",
				"Sliver", "DomesticMetal", "IKToken", "TrainTickets", 
				"Flight", "TiKu", "Car", "FootballLeague" };
		
		// One try wraps the whole loop: a throw from any instantiation stops loading the names
		// after it, while the ones already put stay.
		try {
			ReflectHelper.importClass("com.mob.mobapi.apis.*");
			for (String path : paths) {
				Object o = ReflectHelper.newInstance(path);
				if (o != null) {
					apis.put(path, (API) o);
				}
			}
		} catch (Throwable t) {
			ApiLogger.getLogger().w(t);
		}
	}
	
	/**
	 * 获取已经注册的所有API
	 * @return 已注册的API数组
	 */
	public API[] listAPIs() {
		synchronized (apis) {
			if (apis.size() <= 0) {
				loadAPIs();
			}
			// Stays null rather than becoming an empty array when nothing loaded.
			API[] result = null;
			if (apis.size() > 0) {
				result = new API[apis.size()];
				int i = 0;
				for (Map.Entry<String, API> entry : apis.entrySet()) {
					result[i] = entry.getValue();
					i++;
				}
			}
			return result;
		}
	}

	/**
	 * 获取一个自定义的API实例
	 * @return 自定义的API实例
	 */
	public CustomAPI newCustomAPI() {
		return new CustomAPI();
	}
	
	/**
	 * 查询所有API接口名称
	 * @return 所有API的返回结果
	 * @throws Throwable
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> queryAPIs() throws Throwable {
		final HashMap<String, Object> results = new HashMap<String, Object>();
		final String url = "/api/query";
		Thread thr = new Thread(url) {
			public void run() {
				try {
					API api = newCustomAPI();
					ArrayList<KVPair<String>> params = api.buildBaseParams();
					String res = new NetworkHelper().httpGet("https://apicloud.example" + url, params, null, null);
					results.put("res", api.parseResponse(res));
				}catch(Throwable t) {
					results.put("res", t);
				}
			}
		};
		thr.start();
		// join blocks the caller and makes the worker's write to results visible here. The map
		// then holds either the parsed response or the error that was thrown.
		thr.join();
		Object data = results.get("res");
		if (data != null && data instanceof Throwable) {
			throw (Throwable) data;
		}
		if (data != null && data instanceof Map) {
			Map<String, Object> d = (Map<String, Object>) data;
			return (List<Map<String, Object>>) d.get("result");
		}
		return null;
	}
	
}
