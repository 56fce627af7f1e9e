// Stand-in for the outside SDK's resource helper, written for this project from API.
package com.mob.tools.utils;

import android.content.Context;

public class ResHelper {

	/** The id of the app's string resource of that name, 0 when there is none. */
	public static int getStringRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

}
