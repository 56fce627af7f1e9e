/*
 * Logger bound to the MOBAPI tag. Its constructor registers a log collector that reports that tag
 * and version code, and getLogger looks the logger up by the same tag.
 */
package com.mob.mobapi;

import com.mob.commons.MOBAPI;
import com.mob.commons.logcollector.LogsCollector;
import com.mob.tools.log.NLog;

/**
 * 此包下面专用的日志类
 */
public class ApiLogger extends NLog {

	private ApiLogger() {
		setCollector(MOBAPI.SDK_TAG, new LogsCollector() {

			@Override
			protected int getSDKVersion() {
				return MOBAPI.SDK_VERSION_CODE;
			}

			@Override
			protected String getSDKTag() {
				return MOBAPI.SDK_TAG;
			}
			
		});
	}
	
	protected String getSDKTag() {
		return MOBAPI.SDK_TAG;
	}
	
	public static NLog createLogger() {
		return new ApiLogger();
	}

	public static NLog getLogger() {
		return getInstanceForSDK(MOBAPI.SDK_TAG, true);
	}
	
}
