/*
 * Stores the app start time as text and reads it back as a long.
 */
package com.zalnetor.soldera.utils.SharedPreferences;

/**
 * 时间
 */
public class SPTime {

	private static final String NAME = "Time";

	private static final String START_APP_TIME_KEY = "startAppTime";

	public static void saveStartAppTime(String startAppTime) {
		SharedPreferenceUtils.persistentData(NAME, START_APP_TIME_KEY, startAppTime);
	}

	public static long loadStartAppTime() {
		String startAppTime = SharedPreferenceUtils.loadData(NAME, START_APP_TIME_KEY);
		// An unsaved value is empty and yields 0; non-numeric text makes Long.valueOf throw
		// NumberFormatException.
		if (startAppTime == null || startAppTime.isEmpty()) {
			return 0;
		}
		return Long.valueOf(startAppTime);
	}

}
