/*
 * Holds three independent host strings in one preferences file: the host used to fetch an IP, a
 * proxy, and a host to switch to. Each save overwrites its own key. Each load returns an empty
 * string when nothing was stored, so callers must test for empty rather than null.
 */
package com.zalnetor.soldera.utils.SharedPreferences;

/**
 * 主机地址
 */
public class SPHosts {

	private static final String NAME = "saveHost";

	private static final String HOST_KEY = "inputHost";

	private static final String PROXY_KEY = "proxy";

	private static final String SWITCH_HOST_KEY = "switchHost";

	/**
	 * 获取ip主机地址
	 * @param host
	 */
	public static void saveGetIpHost(String host) {
		SharedPreferenceUtils.persistentData(NAME, HOST_KEY, host);
	}
	
	/**
	 * 获取ip主机地址
	 * @return
	 */
	public static String loadGetIpHost() {
		return SharedPreferenceUtils.loadData(NAME, HOST_KEY);
	}
	
	/**
	 * 代理
	 * @param host
	 */
	public static void saveProxy(String host) {
		SharedPreferenceUtils.persistentData(NAME, PROXY_KEY, host);
	}

	public static String loadProxy() {
		return SharedPreferenceUtils.loadData(NAME, PROXY_KEY);
	}
	
	/**
	 * 切换到另一个ip
	 * @param host
	 */
	public static void saveSwitchHost(String host) {
		SharedPreferenceUtils.persistentData(NAME, SWITCH_HOST_KEY, host);
	}

	public static String loadSwitchHost() {
		return SharedPreferenceUtils.loadData(NAME ,SWITCH_HOST_KEY);
	}

}
