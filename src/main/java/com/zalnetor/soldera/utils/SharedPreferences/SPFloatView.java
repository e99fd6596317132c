/*
 * Persists whether the floating window is switched on, storing the flag as the text "true" or
 * "false".
 */
package com.zalnetor.soldera.utils.SharedPreferences;

/**
 * 浮窗
 */
public class SPFloatView {
	
	private static final String NAME = "FloatView_";

	private static final String KEY_FLOAT_ON = "float_on";

	public static void saveFloatOn(boolean floatOn) {
		SharedPreferenceUtils.persistentData(NAME, KEY_FLOAT_ON, floatOn);
	}
	
	public static boolean loadFloatOn() {
		String floatOn = SharedPreferenceUtils.loadData(NAME,  KEY_FLOAT_ON);
		// An unsaved flag comes back as an empty string and so reads as false.
		return Boolean.valueOf(floatOn);
	}

}
