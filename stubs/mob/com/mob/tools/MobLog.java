// Stand-in for the outside SDK's own logger, written for this project from JsonConverter.
package com.mob.tools;

import com.mob.tools.log.NLog;

public class MobLog extends NLog {

	private static final MobLog instance = new MobLog();

	protected String getSDKTag() {
		return "MobLog";
	}

	public static NLog getInstance() {
		return instance;
	}

}
