// Stand-in for the outside SDK's log collector, written for this project from ApiLogger. The
// sending of logs to the maker's servers is not rebuilt: a collector only names its SDK.
package com.mob.commons.logcollector;

public abstract class LogsCollector {

	protected abstract int getSDKVersion();

	protected abstract String getSDKTag();

}
