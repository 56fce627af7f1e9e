// Stand-in for the outside SDK's device authorization, written for this project from its callers:
// the device id (duid) is a random id made on first use and kept in the app's preferences, so that
// it is the same on every call on one device. It asks no server.
package com.mob.commons.authorize;

import android.content.SharedPreferences;

import com.mob.MobSDK;
import com.mob.commons.MobProduct;

import java.util.UUID;

public class DeviceAuthorizer {

	public static synchronized String authorize(MobProduct product) {
		SharedPreferences sp = MobSDK.getContext().getSharedPreferences("mob_commons", 0);
		String duid = sp.getString("duid", null);
		if (duid == null) {
			duid = UUID.randomUUID().toString().replace("-", "");
			sp.edit().putString("duid", duid).commit();
		}
		return duid;
	}

}
