/*
 * Wraps the Weather service with four read-only requests: query by city name, query by IP address,
 * list supported cities and list weather types. A public method passes its path, an ACTION_ code
 * and any arguments to runAsync. The overridden doCall switches on the code and builds the actual
 * httpGet request on top of buildBaseParams. Optional arguments such as province and ip are left
 * out of the request entirely when they are null or empty.
 */
package com.mob.mobapi.apis;

import android.text.TextUtils;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public final class Weather extends API {
	public static final String NAME = "Weather";

	/** 查询天气指数 */
	public static final int ACTION_QUERY = 1;
	/** 获取支持的城市列表 */
	public static final int ACTION_CITYS = 2;
	/** 根据IP地址获取天气信息 */
	public static final int ACTION_IP = 3;
	/** 获取天气类型列表 */
	public static final int ACTION_TYPE = 4;

	@Override
	public String getName() {
		return NAME;
	}

	/**
	 * 获取支持的城市列表
	 * @param cb API回调接口
	 */
	public final void getSupportedCities(APICallback cb) {
		// No arguments follow cb, and doCall does not read params for ACTION_CITYS.
		runAsync("/v1/weather/citys", ACTION_CITYS, cb);
	}

	private void sendSupportedCities(APICallback cb) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		httpGet("/v1/weather/citys", ACTION_CITYS, params, cb);
	}

    /**
     * 查询某个城市的天气指数
     * @param city 城市名称，如 青岛市
     * @param cb API回调接口
     */
    public final void queryByCityName(String city, APICallback cb) {
        // Delegates with a null province, which the send step then leaves out of the request.
        queryByCityName(city, null, cb);
    }

    /**
     * 查询某个城市的天气指数
     * @param city 城市名称，如 北京市
     * @param province 省/直辖市名称，如 北京市，可选
     * @param cb API回调接口
     */
    public final void queryByCityName(String city, String province, APICallback cb) {
        runAsync("/v1/weather/query", ACTION_QUERY, cb, city, province);
    }

    private void sendQueryByCityName(String city, String province, APICallback cb) {
        ArrayList<KVPair<String>> params = buildBaseParams();
        params.add(new KVPair<String>("city", city));
        // TextUtils.isEmpty is true for both null and "", so either value drops the province
        // field; city is always added, even when null.
        if(!TextUtils.isEmpty(province)) {
            params.add(new KVPair<String>("province", province));
        }
        httpGet("/v1/weather/query", ACTION_QUERY, params, cb);
    }

    /**
     * 通过IP地址查询所在城市的天气情况
     * @param cb API回调接口
     */
    public final void queryByIPAddress(APICallback cb) {
        // With ip and province both null, the request carries only the base parameters.
        queryByIPAddress(null, null, cb);
    }

    /**
     * 通过IP地址查询所在城市的天气情况
     * @param ip IP地址，可选
     * @param cb API回调接口
     */
    public final void queryByIPAddress(String ip, APICallback cb) {
        queryByIPAddress(ip, null, cb);
    }

    /**
     * 通过IP地址查询所在城市的天气情况
     * @param ip IP地址，可选
     * @param province 当前IP所对应的省/直辖市名称，可选
     * @param cb API回调接口
     */
    public final void queryByIPAddress(String ip, String province, APICallback cb) {
        runAsync("/v1/weather/ip", ACTION_IP, cb, ip, province);
    }

    private void sendQueryByIPAddress(String ip, String province, APICallback cb) {
        ArrayList<KVPair<String>> params = buildBaseParams();
        // Each optional field is checked separately, so any of four shapes can be sent: neither,
        // ip only, province only, or both.
        if(!TextUtils.isEmpty(ip)) {
            params.add(new KVPair<String>("ip", ip));
        }
        if(!TextUtils.isEmpty(province)) {
            params.add(new KVPair<String>("province", province));
        }
        httpGet("/v1/weather/ip", ACTION_IP, params, cb);
    }

    /**
     * 获取天气类型列表
     * @param cb API回调接口
     */
    public final void queryType(APICallback cb) {
        // This action has no private send method; doCall builds its request inline.
        runAsync("/v1/weather/type", ACTION_TYPE, cb);
    }

    @Override
    protected boolean doCall(int action, APICallback cb, Object... params) {
        switch(action) {
            case ACTION_QUERY: {
                // Reads city and province from params[0] and params[1], in the order
                // queryByCityName passed them to runAsync.
                sendQueryByCityName((String)params[0], (String)params[1], cb);
                return true;
            }
            case ACTION_CITYS: {
                sendSupportedCities(cb);
                return true;
            }
            case ACTION_IP: {
                sendQueryByIPAddress((String)params[0], (String)params[1], cb);
                return true;
            }
            case ACTION_TYPE: {
                // Only base parameters are needed to list the weather types.
                ArrayList<KVPair<String>> p = buildBaseParams();
                httpGet("/v1/weather/type", ACTION_TYPE, p, cb);
                return true;
            }
        }
        // Reached for any code not matched by the switch, including ones the class does not
        // define.
        return false;
    }

}
