// Stand-in for the outside SDK's logger, written for this project from its callers: each logger
// is registered under its SDK's tag and writes warnings to Android's log.
package com.mob.tools.log;

import android.util.Log;

import com.mob.commons.logcollector.LogsCollector;
import com.mob.tools.MobLog;

import java.util.HashMap;

public abstract class NLog {

	private static final HashMap<String, NLog> loggers = new HashMap<String, NLog>();

	protected abstract String getSDKTag();

	/** Registers this logger under the SDK tag; the collector is not sent anywhere here. */
	protected final void setCollector(String sdkTag, LogsCollector collector) {
		synchronized (loggers) {
			loggers.put(sdkTag, this);
		}
	}

	/** The logger registered under the tag, or, when none is and orDefault is set, MobLog's. */
	public static NLog getInstanceForSDK(String sdkTag, boolean orDefault) {
		NLog log;
		synchronized (loggers) {
			log = loggers.get(sdkTag);
		}
		return log == null && orDefault ? MobLog.getInstance() : log;
	}

	public final int w(Throwable t) {
		return Log.w(getSDKTag(), t);
	}

	public final int w(String msg) {
		return Log.w(getSDKTag(), msg);
	}

}
