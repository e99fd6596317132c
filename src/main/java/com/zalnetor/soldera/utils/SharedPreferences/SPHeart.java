/*
 * Stores two heartbeat values in one preferences file: a dormant flag kept as "true"/"false" text,
 * and a heartbeat string saved and returned unchanged.
 */
package com.zalnetor.soldera.utils.SharedPreferences;

/**
 * 心跳
 */
public class SPHeart {

	private static final String NAME = "Heart_";

	private static final String KEY_DORMANT = "dormant";

	private static final String KEY_HEART = "heart";

	public static void saveDormant(boolean dormant) {
		SharedPreferenceUtils.persistentData(NAME, KEY_DORMANT, dormant);
	}

	public static boolean loadDormant() {
		String dormant = SharedPreferenceUtils.loadData(NAME, KEY_DORMANT);
		// Absent text, or anything other than "true", reads as false.
		return Boolean.valueOf(dormant);
	}

	public static void saveHeart(String heart) {
		SharedPreferenceUtils.persistentData(NAME, KEY_HEART, heart);
	}

	public static String loadHeart() {
		String heart = SharedPreferenceUtils.loadData(NAME, KEY_HEART);
		// Empty string when nothing was saved.
		return heart;
	}

}
