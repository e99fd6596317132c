/*
 * Keeps a history of logged-in accounts, mapping each login id to its password in one preferences
 * file, and copies the most recent id and password into a second file. A remember-credentials flag
 * also lives under that second file name, but it is read and written through SPUtil rather than
 * SharedPreferenceUtils.
 */
package com.zalnetor.soldera.utils.SharedPreferences;

import com.zalnetor.basic_core.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 帐号记录
 * 记录登录过的帐号和最后一次登录的帐号
 *
 */
public class SPAccount {

	private static final String HISTORY_PREF = "Tracker_login_history";

	private static final String LATEST_HISTORY_PREF = "latest_login_history";
	
	private static final String IS_SAVE = "is_save";

	/**
	 * Writes the history entry first, then the latest id and password; saving the same id again
	 * overwrites its earlier password.
	 */
	public static void saveAccount(String loginId, String password) {
		SharedPreferenceUtils.persistentData(HISTORY_PREF, loginId, password);
		SharedPreferenceUtils.persistentData(LATEST_HISTORY_PREF, USER_ID, loginId);
		SharedPreferenceUtils.persistentData(LATEST_HISTORY_PREF, PASSWORD, password);
	}

	/**
	 * Returns every stored login id that begins with ith, in the map's iteration order, which is
	 * not sorted; an empty or missing history gives an empty list.
	 */
	public static List<String> loadAccountList(String ith) {
		Map<String, ?> map = SharedPreferenceUtils.loadAllData(HISTORY_PREF);
		List<String> list = new ArrayList<String>();
		if (null != map && !map.isEmpty()) {
			Set<String> set = map.keySet();
			String[] keys = set.toArray(new String[set.size()]);
			try {
				for (String key : keys) {
					// A null ith throws on the first key; the catch below swallows it and the
					// returned list is empty.
					if (key.startsWith(ith)) {
						list.add(key);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return list;
	}

	public static String loadPassword(String loginId) {
		Map<String, ?> map = SharedPreferenceUtils.loadAllData(HISTORY_PREF);
		String str = null;
		// Values were written with putString, so the cast holds; an unknown id yields an empty
		// string rather than null.
		if (null != map && null != (str = (String) map.get(loginId))) {
			return str;
		}
		return "";
	}

	private static final String USER_ID = "userid";
	private static final String PASSWORD = "password";

	/**
	 * 返回最后一次登录的用户名
	 * 
	 * @return 用户名
	 */
	public static String loadLastUsername() {
		return SharedPreferenceUtils.loadData(LATEST_HISTORY_PREF, USER_ID);
	}

	/**
	 * 返回最后一次登录的密码
	 * 
	 * @return 密码
	 */
	public static String loadLastPassword() {
		return SharedPreferenceUtils.loadData(LATEST_HISTORY_PREF, PASSWORD);
	}
	
	/**
	 * 返回是否保存了手机号和密码
	 * 
	 * @return true/false
	 */
	public static boolean loadSave() {
		return SPUtil.newInstance(LATEST_HISTORY_PREF).get(IS_SAVE, false);
	}

	/**
	 * 设置是否保存了手机号和密码
	 */
	public static void setSave(boolean isSave) {
		 SPUtil.newInstance(LATEST_HISTORY_PREF).save(IS_SAVE, isSave);
	}
}
