/*
 * Caches the signed-in login record and user profile for the process, storing each as Gson JSON in
 * SPUtil under its own key. Getters parse storage only while their field is null; writers set the
 * field and save new JSON. isLogin checks the login record, whereas hasLogin and isLoginNew check
 * the profile.
 */
package com.zalnetor.basic_core.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalnetor.basic_core.dao.LoginBean;
import com.zalnetor.basic_core.dao.UserBean;

public class UserUtils {


	private UserUtils() {
		getLogin();
	}

	/**
	 * The holder class is initialised on first call, so the instance is created lazily and once.
	 */
	public static UserUtils getInstance() {
		return Holder.INSTANCE;
	}

	public LoginBean getLogin() {
		// A missing or unparseable entry leaves login null, so the next call reads storage again.
		if (login == null) {
			String loginStr = SPUtil.getInstance().get(KEY_LOGIN, "");
			if (!TextUtils.isEmpty(loginStr)) {
				try {
					login = new Gson().fromJson(loginStr,
							LoginBean.class);
				} catch (Exception e) {

				}
			}
		}

		return login;
	}

	public void login(LoginBean datas) {
		this.login = datas;
		String json = new Gson().toJson(datas);
		SPUtil.getInstance().save(KEY_LOGIN, json);
	}

	/**
	 * Clears every SPUtil entry, not only the two keys used here, unlike removeUser.
	 */
	public void logout() {
		login = null;
		user = null;
		SPUtil.getInstance().clear();
	}

	public void update(LoginBean datas) {
		this.login = datas;
		String json = new Gson().toJson(datas);
		SPUtil.getInstance().save(KEY_LOGIN, json);
	}

	public boolean isLogin() {
		if (getLogin() != null) {
			return true;
		}

		return false;
	}

	/**
	 * True only with a login record; otherwise tries to open the login screen with extra flag
	 * "clear", ignores any failure and returns false.
	 */
	public boolean doIfLogin(Context context, Class<?> serviceClass) {
		if (isLogin()) {
			return true;
		} else {
			try {
				String pkgName = context.getPackageName();
				Intent launch = context.getPackageManager()
						.getLaunchIntentForPackage(pkgName);
				launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				launch.setClass(context, Class
						.forName("com.zalnetor.main.module.login.LoginActivity"));
				launch.putExtra("flag", "clear");
				context.startActivity(launch);
			} catch (Exception e) {

			}
		}
		return false;
	}

	/**
	 * Copies only non-empty username, birthday and portrait onto the cached profile, so empty
	 * fields in datas never erase stored values, then saves the merged profile.
	 */
	public void updateUser(UserBean datas) {
		UserBean userBean = getUser();
		if (!StringUtils.isEmpty(datas.getUsername())) {
			userBean.setUsername(datas.getUsername());
		}
		if (!StringUtils.isEmpty(datas.getBirthday())) {
			userBean.setBirthday(datas.getBirthday());
		}
		if (!StringUtils.isEmpty(datas.getUserPortrait())) {
			userBean.setUserPortrait(datas.getUserPortrait());
		}
		String json = new Gson().toJson(userBean);
		SPUtil.getInstance().save(KEY_USER, json);
	}


	public void saveUser(UserBean userBean) {
		this.user = userBean;
		String json = new Gson().toJson(userBean);
		SPUtil.getInstance().save(KEY_USER, json);
	}

	public void removeUser() {
		this.user = null;
		this.login = null;
		SPUtil.getInstance().remove(KEY_USER);
		SPUtil.getInstance().remove(KEY_LOGIN);
	}

	public UserBean getUser() {
		if (this.user == null) {
			String userStr = SPUtil.getInstance().get(KEY_USER, "");
			if (!TextUtils.isEmpty(userStr)) {
				try {
					this.user = new Gson().fromJson(userStr,
							UserBean.class);
				} catch (Exception e) {

				}
			}
		}
		return this.user;
	}


	public boolean hasLogin() {
		return getUser() != null;
	}


	public static boolean isLoginNew() {
		return UserUtils.getInstance().getUser() != null;
	}



	private static class Holder {
		private static final UserUtils INSTANCE = new UserUtils();
	}

	private static final String KEY_LOGIN = "KEY_LOGIN";
	private LoginBean login = null;
	private static final String KEY_USER = "KEY_USER";

	private UserBean user = null;


}
