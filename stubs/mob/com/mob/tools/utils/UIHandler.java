// Stand-in for the outside SDK's main-thread helper, written for this project from API.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;

public class UIHandler {

	/** Runs the callback with a message of that what on the main thread's looper. */
	public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
	}

}
