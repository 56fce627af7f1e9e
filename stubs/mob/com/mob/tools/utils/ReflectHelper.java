// Stand-in for the outside SDK's reflection helper, written for this project from APIRegistry.
package com.mob.tools.utils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class ReflectHelper {

	private static final ArrayList<String> imports = new ArrayList<String>();

	/** Imports one class by its full name, or every class of a package as "package.*". */
	public static synchronized void importClass(String name) {
		if (!imports.contains(name)) {
			imports.add(name);
		}
	}

	/**
	 * An instance, made with its no-argument constructor even where that is not public, of the
	 * imported class of this simple name; null when no imported class has it.
	 */
	public static synchronized Object newInstance(String simpleName) throws Throwable {
		for (String name : imports) {
			String className = null;
			if (name.endsWith(".*")) {
				className = name.substring(0, name.length() - 1) + simpleName;
			} else if (name.endsWith("." + simpleName)) {
				className = name;
			}
			Class<?> clazz = null;
			try {
				clazz = className == null ? null : Class.forName(className);
			} catch (ClassNotFoundException e) {
				// not in this import
			}
			if (clazz != null) {
				Constructor<?> constructor = clazz.getDeclaredConstructor();
				constructor.setAccessible(true);
				return constructor.newInstance();
			}
		}
		return null;
	}

}
