/*
 * Stores boolean flags under caller-chosen keys in one preferences file as text; a key never saved
 * loads as false.
 */
package com.zalnetor.soldera.utils.SharedPreferences;

public class SPPay {

	private static final String NAME = "Pay";

	public static void saveOpenVip(String key, boolean value) {
		SharedPreferenceUtils.persistentData(NAME, key, value);
	}

	public static boolean loadOpenVip(String key) {
		String openVip = SharedPreferenceUtils.loadData(NAME, key);
		return Boolean.valueOf(openVip);
	}

}
