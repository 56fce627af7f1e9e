// Stand-in for the outside SDK's device helper, written for this project from Station: it reads
// the network operator and the cell location from the device's TelephonyManager.
package com.mob.tools.utils;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

public class DeviceHelper {

	private final TelephonyManager telephony;

	private DeviceHelper(Context context) {
		telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static DeviceHelper getInstance(Context context) {
		return new DeviceHelper(context);
	}

	/** The mobile country code: the first three digits of the network operator. */
	public String getMCC() {
		String operator = telephony.getNetworkOperator();
		return operator == null || operator.length() < 3 ? null : operator.substring(0, 3);
	}

	/** The mobile network code: the digits of the network operator after the country code. */
	public String getMNC() {
		String operator = telephony.getNetworkOperator();
		return operator == null || operator.length() < 4 ? null : operator.substring(3);
	}

	/** The location area code of the current GSM cell, -1 when unknown. */
	public int getCellLac() {
		CellLocation location = telephony.getCellLocation();
		return location instanceof GsmCellLocation ? ((GsmCellLocation) location).getLac() : -1;
	}

	/** The id of the current GSM cell, -1 when unknown. */
	public int getCellId() {
		CellLocation location = telephony.getCellLocation();
		return location instanceof GsmCellLocation ? ((GsmCellLocation) location).getCid() : -1;
	}

}
