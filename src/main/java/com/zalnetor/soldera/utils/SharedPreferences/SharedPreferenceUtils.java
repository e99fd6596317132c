/*
 * Gives static access to private preferences files named by the caller, opened through the
 * application context that SdkApp supplies. The SP classes here route their reads and writes
 * through it. Every value is written as a string and committed synchronously on the calling
 * thread. Reads of missing keys return an empty string.
 */
package com.zalnetor.soldera.utils.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnetor.soldera.global.SdkApp;

import java.util.Map;

public class SharedPreferenceUtils {

	private static SharedPreferences getSharedPreferences(String name) {
		return SdkApp.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static void removeKey(String name, String key) {
		SharedPreferences sp = getSharedPreferences(name);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}

	public static void persistentData(String name, String key, Object value) {
		SharedPreferences sp = getSharedPreferences(name);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, String.valueOf(value));
		editor.commit();
	}

	public static String loadData(String name, String key) {
		SharedPreferences sp = getSharedPreferences(name);
		String productString = sp.getString(key, "");
		return productString;
	}

	public static Map<String, ?> loadAllData(String name) {
		SharedPreferences sp = getSharedPreferences(name);
		// Returns every entry of the file; the account history uses it to list ids and look up
		// passwords.
		return sp.getAll();
	}
}
