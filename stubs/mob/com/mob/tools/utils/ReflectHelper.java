// Stand-in for the outside SDK's reflection helper, written for this project from APIRegistry.
package com.mob.tools.utils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class ReflectHelper {

	private static final ArrayList<String> packages = new ArrayList<String>();

	/** Imports every class of a package, given as "package.*". */
	public static synchronized void importClass(String name) {
		String pkg = name.substring(0, name.length() - 1);
		if (!packages.contains(pkg)) {
			packages.add(pkg);
		}
	}

	/**
	 * An instance, made with its no-argument constructor even where that is not public, of the
	 * class of this simple name in an imported package; null when no imported package has it.
	 */
	public static synchronized Object newInstance(String simpleName) throws Throwable {
		for (String pkg : packages) {
			Class<?> clazz;
			try {
				clazz = Class.forName(pkg + simpleName);
			} catch (ClassNotFoundException e) {
				continue;
			}
			Constructor<?> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		}
		return null;
	}

}
