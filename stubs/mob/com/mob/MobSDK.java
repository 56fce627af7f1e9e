// Stand-in for the outside SDK core, written for this project from its callers: it only keeps
// the context and the app key that the app using the library hands in.
package com.mob;

import android.content.Context;

public class MobSDK {

	private static Context context;
	private static String appkey;

	/** Called once by the app that uses the library, before any API call. */
	public static synchronized void init(Context ctx, String key) {
		context = ctx == null ? null : ctx.getApplicationContext();
		appkey = key;
	}

	public static synchronized Context getContext() {
		return context;
	}

	public static synchronized String getAppkey() {
		return appkey;
	}

}
