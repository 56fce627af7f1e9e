/*
 * An unchecked exception with no members but its serial version; RulesTest expects it at onError
 * for an action a class does not handle.
 */
package com.mob.mobapi;

/**
 * 调用了API不支持的方法时抛出
 */
public class APINotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

}
