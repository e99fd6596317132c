/*
 * Holds one process-wide mutable flag, false until some code sets it.
 */
package com.zalnetor.soldera.utils;

public class ZenbezaConstant {
	
	public static boolean isFinishActivity = false;

}
