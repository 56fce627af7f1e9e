/*
 * Gives the tests one shared setup and a callback that records the reply to one asynchronous API
 * call. A test makes a Calls and hands it to an API method as the callback. It then calls result,
 * echo or errorCode, each of which first waits until onSuccess or onError has set done. expect
 * wraps this for the common case, building the wanted parameter map from name and value pairs.
 */
package com.mob.mobapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import cloud.CloudServer;
import com.mob.MobSDK;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** The tests' set-up, and a callback that a test waits for. */
public class Calls implements APICallback {

	public static final String KEY = "test-app-key";
	/**
	 * This is static, so one server serves every test in the JVM; setUp starts it only while the
	 * field is null.
	 */
	private static CloudServer server;

	public API api;
	public int method;
	public Map<String, Object> res;
	public Throwable error;
	/**
	 * Both callbacks set this last, after the fields it guards. It never resets, so one Calls
	 * serves one call only.
	 */
	private boolean done;

	/** Starts the stand-in server once, points the library at it and hands in the app and key. */
	public static void setUp() throws Exception {
		if (server == null) {
			server = CloudServer.start();
			// This must be set before the first request, because NetworkHelper.open reads the
			// property on every connection.
			System.setProperty("mob.server", server.url());
		}
		MobSDK.init(RuntimeEnvironment.getApplication(), KEY);
	}

	@SuppressWarnings("unchecked")
	public static <T extends API> T api(String name) {
		return (T) MobAPI.getAPI(name);
	}

	/** Makes one call; checks its method, path, and that the server got just these params with key and duid. */
	public static void expect(int method, String path, Consumer<APICallback> call, String... params) {
		Calls calls = new Calls();
		call.accept(calls);
		Map<String, Object> got = calls.echo(method, path);
		Map<String, Object> want = new HashMap<String, Object>();
		// params alternates names and values, so ("a","1","b","2") gives {a=1, b=2}. An odd count
		// throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			want.put(params[i], params[i + 1]);
		}
		want.put("key", KEY);
		// duid is random for each device, so it is copied from the reply. Only its presence is
		// asserted.
		want.put("duid", got.get("duid"));
		assertFalse(TextUtils.isEmpty((String) got.get("duid")));
		assertEquals(want, got);
	}

	public void onSuccess(API api, int method, Map<String, Object> res) {
		this.api = api;
		this.method = method;
		this.res = res;
		done = true;
	}

	public void onError(API api, int method, Throwable t) {
		this.api = api;
		this.method = method;
		this.error = t;
		done = true;
	}

	/** Runs the main looper until the callback has come, for ten seconds at most. */
	public Calls await() {
		long end = System.currentTimeMillis() + 10000;
		while (!done) {
			assertTrue("no callback in time", System.currentTimeMillis() < end);
			// Idling runs whatever has been posted to the main looper, and the short sleep leaves
			// time for the request's thread.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		return this;
	}

	/** The result of a successful reply. */
	public Object result() {
		await();
		if (error != null) {
			throw new AssertionError(error);
		}
		return res.get("result");
	}

	/** The parameters that the server echoed, after checking the method and the path reached. */
	@SuppressWarnings("unchecked")
	public Map<String, Object> echo(int method, String path) {
		Map<String, Object> echo = (Map<String, Object>) result();
		assertEquals(method, this.method);
		assertEquals(path, echo.get("path"));
		return (Map<String, Object>) echo.get("params");
	}

	/** The retCode that an error's JSON message holds. */
	public String errorCode() throws org.json.JSONException {
		await();
		return new org.json.JSONObject(error.getMessage()).getString("retCode");
	}

}
