// Stand-in for the outside SDK's product interface, written for this project from MOBAPI.
package com.mob.commons;

public interface MobProduct {

	String getProductTag();

	int getSdkver();

}
