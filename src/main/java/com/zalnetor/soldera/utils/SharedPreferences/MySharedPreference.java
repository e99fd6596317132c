/*
 * Wraps one private preferences file whose name each subclass supplies through
 * getSharedPreferenceName. Reads and writes go through a Context the caller provides. Every value
 * is stored as a string, and each write is committed synchronously.
 */
package com.zalnetor.soldera.utils.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class MySharedPreference {

	protected abstract String getSharedPreferenceName();

	public SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences(getSharedPreferenceName(), Context.MODE_PRIVATE);
	}

	public void removeKey(Context context, String key) {
		SharedPreferences sp = getSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		editor.commit();
	}

	public void persistentData(Context context, String key, Object value) {
		SharedPreferences sp = getSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		// String.valueOf turns any value into text, so a boolean becomes "true" and a null value
		// becomes "null"; callers must parse it back.
		editor.putString(key, String.valueOf(value));
		editor.commit();
	}

	public String loadData(Context context, String key) {
		SharedPreferences sp = getSharedPreferences(context);
		String productString = sp.getString(key, "");
		return productString;
	}
}
