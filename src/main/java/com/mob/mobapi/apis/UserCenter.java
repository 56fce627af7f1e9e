/*
 * Wraps the UserCenter user-account service: registration, login, password change and recovery,
 * and two per-user key/value stores called Profile and Data, each with put, query and delete.
 * Every operation is split in two. A public method hands its path, an ACTION_ constant and its raw
 * arguments to runAsync. The overridden doCall then switches on that action code, casts the
 * arguments back by position and calls the matching private send method. That method starts from
 * buildBaseParams, appends the request fields and issues httpGet with the same path and action.
 */
package com.mob.mobapi.apis;

import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

public class UserCenter extends API {
	/**
	 * Returned by getName.
	 */
	public static final String NAME = "UserCenter";

	/** 注册 */
	public static final int ACTION_REGISTER = 1;
	/** 登录 */
	public static final int ACTION_LOGIN = 2;
	/** 修改密码 */
	public static final int ACTION_CHANGE_PASSWORD = 3;
	/** 添加或更新Profile KV */
	public static final int ACTION_PROFILE_PUT = 4;
	/** 查询/获取Profile KV */
	public static final int ACTION_PROFILE_QUERY = 5;
	/** 删除Profile KV */
	public static final int ACTION_PROFILE_DEL = 6;
	/** 添加或更新Data KV */
	public static final int ACTION_DATA_PUT = 7;
	/** 查询/获取Data KV */
	public static final int ACTION_DATA_QUERY = 8;
	/** 删除Data KV */
	public static final int ACTION_DATA_DEL = 9;
	/** 忘记密码 */
	public static final int ACTION_FORGOT_PASSWORD = 10;

	@Override
	public String getName() {
		return NAME;
	}

	/**
	 * 注册
	 * @param username 用户名
	 * @param password 密码（明文）
	 * @param email 邮箱
	 * @param cb API回调接口
	 */
	public void register(String username, String password, String email,
			APICallback cb) {
		// The arguments after cb go in the order username, password, email; doCall reads them back
		// as params[0..2] with String casts, so this order and those casts must stay in step.
		runAsync("/user/rigister", ACTION_REGISTER, cb, username, password, email);
	}
	private void sendRegister(String username, String password, String email,
			APICallback cb) {
		// Each request starts from buildBaseParams, and the operation's own fields are appended
		// after it.
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("username", username));
		params.add(new KVPair<String>("password", password));
		params.add(new KVPair<String>("email", email));
		// The path and action code here repeat the ones given to runAsync in register; if they
		// change, both places must change together.
		httpGet("/user/rigister", ACTION_REGISTER, params, cb);
	}

	/**
	 * 登录
	 * @param username 用户名
	 * @param password 密码（明文）
	 * @param cb API回调接口
	 */
	public void login(String username, String password, APICallback cb) {
		runAsync("/user/login", ACTION_LOGIN, cb, username, password);
	}
	private void sendLogin(String username, String password, APICallback cb) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("username", username));
		params.add(new KVPair<String>("password", password));
		httpGet("/user/login", ACTION_LOGIN, params, cb);
	}

	/**
	 * 修改密码
	 * @param username 用户名
	 * @param oldPwd 原密码（明文）
	 * @param newPwd 新密码（明文）
	 * @param mode 模式（不为2时按1处理）
	 * @param cb API回调接口
	 */
	public void changePassword(String username, String oldPwd, String newPwd,
			int mode, APICallback cb) {
		// The int mode is autoboxed to Integer in the varargs array, which is why doCall casts
		// params[3] to Integer rather than String.
		runAsync("/user/password/change", ACTION_CHANGE_PASSWORD, cb, username, oldPwd, newPwd, mode);
	}
	public void changePassword(String username, String oldPwd,
			String newPwd, APICallback cb) {
		// Overload without a mode; it always sends mode 1.
		changePassword(username, oldPwd, newPwd, 1, cb);
	}
	private void sendChangePassword(String username, String oldPwd, String newPwd,
			int mode, APICallback cb) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("username", username));
		params.add(new KVPair<String>("oldPassword", oldPwd));
		params.add(new KVPair<String>("newPassword", newPwd));
		// Normalises mode so only "1" or "2" is ever sent: 2 gives "2", while 0, 1, 3 or -1 all
		// give "1".
		params.add(new KVPair<String>("mode", String.valueOf(mode == 2 ? 2 : 1)));
		httpGet("/user/password/change", ACTION_CHANGE_PASSWORD, params, cb);
	}

	/**
	 * 忘记密码
	 * @param username 用户名
	 * @param cb API回调接口
	 */
	public void forgotPassword(String username, APICallback cb) {
		// The only operation that takes nothing but a username; doCall reads it as params[0].
		runAsync("/user/password/retrieve", ACTION_FORGOT_PASSWORD, cb, username);
	}
	private void sendForgotPassword(String username, APICallback cb) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("username", username));
		httpGet("/user/password/retrieve", ACTION_FORGOT_PASSWORD, params, cb);
	}

	/**
	 * 添加或更新Profile KV
	 * @param token 用户身份token
	 * @param uid 用户UID
	 * @param key KV表中的key
	 * @param value KV表中的value
	 * @param cb API回调接口
	 */
	public void putProfile(String token, String uid, String key,
			String value, APICallback cb) {
		runAsync("/user/profile/put", ACTION_PROFILE_PUT, cb, token, uid, key, value);
	}
	private void sendPutProfile(String token, String uid, String key,
			String value, APICallback cb) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		// Profile writes carry the token and uid; the caller's key is sent under the field name
		// "item", not "key".
		params.add(new KVPair<String>("token", token));
		params.add(new KVPair<String>("uid", uid));
		params.add(new KVPair<String>("item", key));
		params.add(new KVPair<String>("value", value));
		httpGet("/user/profile/put", ACTION_PROFILE_PUT, params, cb);
	}

	/**
	 * 查询/获取Profile KV
	 * @param uid 用户UID
	 * @param key KV表中的key
	 * @param cb API回调接口
	 */
	public void queryProfile(String uid, String key, APICallback cb) {
		runAsync("/user/profile/query", ACTION_PROFILE_QUERY, cb, uid, key);
	}
	/**
	 * Unlike the other Profile and Data calls, a profile query sends no token, only uid and item.
	 */
	private void sendQueryProfile(String uid, String key, APICallback cb) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("uid", uid));
		params.add(new KVPair<String>("item", key));
		httpGet("/user/profile/query", ACTION_PROFILE_QUERY, params, cb);
	}

	/**
	 * 删除Profile KV
	 * @param token 用户身份token
	 * @param uid 用户UID
	 * @param key KV表中的key
	 * @param cb API回调接口
	 */
	public void delProfile(String token, String uid, String key,
			APICallback cb) {
		runAsync("/user/profile/del", ACTION_PROFILE_DEL, cb, token, uid, key);
	}
	private void sendDelProfile(String token, String uid, String key,
			APICallback cb) {
		// Same field layout as a profile query plus the token; no value is sent for a delete.
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("token", token));
		params.add(new KVPair<String>("uid", uid));
		params.add(new KVPair<String>("item", key));
		httpGet("/user/profile/del", ACTION_PROFILE_DEL, params, cb);
	}

	/**
	 * 添加或更新Data KV
	 * @param token 用户身份token
	 * @param uid 用户UID
	 * @param key KV表中的key
	 * @param value KV表中的value
	 * @param cb API回调接口
	 */
	public void putData(String token, String uid, String key,
			String value, APICallback cb) {
		runAsync("/user/data/put", ACTION_DATA_PUT, cb, token, uid, key, value);
	}
	private void sendPutData(String token, String uid, String key,
			String value, APICallback cb) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		// The Data methods use the same token/uid/item(/value) layout as Profile and differ only
		// in path and action code.
		params.add(new KVPair<String>("token", token));
		params.add(new KVPair<String>("uid", uid));
		params.add(new KVPair<String>("item", key));
		params.add(new KVPair<String>("value", value));
		httpGet("/user/data/put", ACTION_DATA_PUT, params, cb);
	}

	/**
	 * 查询/获取Data KV
	 * @param token 用户身份token
	 * @param uid 用户UID
	 * @param key KV表中的key
	 * @param cb API回调接口
	 */
	public void queryData(String token, String uid, String key,
			APICallback cb) {
		runAsync("/user/data/query", ACTION_DATA_QUERY, cb, token, uid, key);
	}
	private void sendQueryData(String token, String uid, String key,
			APICallback cb) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("token", token));
		params.add(new KVPair<String>("uid", uid));
		params.add(new KVPair<String>("item", key));
		httpGet("/user/data/query", ACTION_DATA_QUERY, params, cb);
	}

	/**
	 * 删除Data KV
	 * @param token 用户身份token
	 * @param uid 用户UID
	 * @param key KV表中的key
	 * @param cb API回调接口
	 */
	public void delData(String token, String uid, String key,
			APICallback cb) {
		runAsync("/user/data/del", ACTION_DATA_DEL, cb, token, uid, key);
	}
	private void sendDelData(String token, String uid, String key,
			APICallback cb) {
		ArrayList<KVPair<String>> params = buildBaseParams();
		params.add(new KVPair<String>("token", token));
		params.add(new KVPair<String>("uid", uid));
		params.add(new KVPair<String>("item", key));
		httpGet("/user/data/del", ACTION_DATA_DEL, params, cb);
	}

	/**
	 * Turns the action code given to runAsync back into a call to a send method, casting each
	 * params entry to the type the public method put in that slot. A wrong order or count would
	 * fail here with a ClassCastException or ArrayIndexOutOfBoundsException. It returns true once
	 * a request has been issued.
	 */
	@Override
	protected boolean doCall(int action, APICallback cb, Object... params) {
		switch (action) {
			case ACTION_REGISTER: {
				sendRegister((String)params[0], (String)params[1], (String)params[2], cb);
				return true;
			}
			case ACTION_LOGIN: {
				sendLogin((String)params[0], (String)params[1], cb);
				return true;
			}
			case ACTION_CHANGE_PASSWORD: {
				// (Integer)params[3] is unboxed into the int mode parameter; it matches the
				// autoboxed value from changePassword.
				sendChangePassword((String)params[0], (String)params[1], (String)params[2],
						(Integer)params[3], cb);
				return true;
			}
			case ACTION_PROFILE_PUT: {
				sendPutProfile((String)params[0], (String)params[1], (String)params[2],
						(String)params[3], cb);
				return true;
			}
			case ACTION_PROFILE_QUERY: {
				sendQueryProfile((String)params[0], (String)params[1], cb);
				return true;
			}
			case ACTION_PROFILE_DEL: {
				sendDelProfile((String)params[0], (String)params[1], (String)params[2], cb);
				return true;
			}
			case ACTION_DATA_PUT: {
				// putData passes four arguments (token, uid, key, value), so indices 0 to 3 are
				// read here.
				sendPutData((String)params[0], (String)params[1], (String)params[2], (String)params[3], cb);
				return true;
			}
			case ACTION_DATA_QUERY: {
				sendQueryData((String)params[0], (String)params[1], (String)params[2], cb);
				return true;
			}
			case ACTION_DATA_DEL: {
				sendDelData((String)params[0], (String)params[1], (String)params[2], cb);
				return true;
			}
			case ACTION_FORGOT_PASSWORD: {
				sendForgotPassword((String)params[0], cb);
				return true;
			}
			// Any code not defined in this class is reported back as unhandled with false.
			default: {
				return false;
			}
		}
	}
}
