/*
 * Validates registration input and starts asynchronous HTTP requests for user registration, SMS
 * captcha sending and password reset, all through one lazily created shared instance. The static
 * entry points pass each call to an instance method. The captcha and password paths first check
 * connectivity and show a toast when offline. Registration checks its fields in a fixed order and
 * derives an MD5 check value from the name, phone and password before it builds the session. Each
 * path hands its session to SimpleHttpSchedualer and returns at once, so replies are handled by
 * the session objects, and the value returned here only tells whether the request was started.
 */
package com.zalnetor.soldera.controller.account;

import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.http.pojo.SendCaptchaGson;
import com.zalnetor.soldera.http.pojo.SetNewPasswordGson;
import com.zalnetor.soldera.http.session.SendCaptchaSession;
import com.zalnetor.soldera.http.session.SetNewPasswordSession;
import com.zalnetor.soldera.http.session.UserRegisterSession;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zenbeza.network.strategy.http.SimpleHttpSchedualer;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterUtil {
	/**
	 * Immutable carrier of a registration outcome; isOk is true only when error equals
	 * ERROR_TYPE_SUCCESS (0).
	 */
	public static class RegisterResult {
		public final int error;
		public final String cid;
		public final String uin;
		public RegisterResult(int error, String cid, String uin) {
			this.error = error;
			this.cid = cid;
			this.uin = uin;
		}
		public boolean isOk() {
			return error == ERROR_TYPE_SUCCESS;
		}
	}
	
	public final static int FAILED_TYPE_USER_REGISTERED = 101;
	
	/**
	 * Return codes of startUserRegister; values 1 to 6 come from its input checks, numbered in the
	 * order those checks run.
	 */
	public final static int ERROR_TYPE_SUCCESS = 0;
	public final static int ERROR_TYPE_PHONE_NULL = 1;
	public final static int ERROR_TYPE_NAME_NULL = 2;
	public final static int ERROR_TYPE_PW_NULL = 3;
	public final static int ERROR_TYPE_PHONE_FORMAT = 4;
	public final static int ERROR_TYPE_NAME_SHORT = 5;
	public final static int ERROR_TYPE_PW_SHORT = 6;
	public final static int ERROR_TYPE_RUNNING = 7;
	public final static int ERROR_TYPE_TIMEOUT = 8;
	public final static int ERROR_TYPE_FAILED = 9;

	
	private static final String THIS_FILE = "RegisterUtil";
	
	/**
	 * Created on first use by getInstance and kept for the process; it holds the application
	 * context of the first caller rather than that caller's Activity.
	 */
	private static RegisterUtil instance = null;
	private static int lastError = 0;
	
	private Context appContext = null;
	/**
	 * Holds the client of the most recently scheduled request; each new request of any kind
	 * replaces it.
	 */
	private AsyncHttpClient httpClient = null;
	

	public RegisterUtil(Context context) {
		super();
		this.appContext = context.getApplicationContext();
	}

	/**
	 * Synchronized so two threads making their first call at the same time cannot create two
	 * instances.
	 */
	private synchronized static RegisterUtil getInstance(Context context) {
		if (instance == null) {
			instance = new RegisterUtil(context);
		}
		return instance;
	}
	
	public static int getLastError() {
		return lastError;
	}


	/**
	 * 发起用户注册
	 * @param context
	 * @param phone
	 * @param name
	 * @param pw
	 * @return 返回注册发起结果。
	 */
	public static int userRegister(Context context, String phone, String name, String pw) {
		// Returns 0 when the request was scheduled, or the ERROR_TYPE_* code of the first failed
		// check, in which case nothing is sent.
		return RegisterUtil.getInstance(context).startUserRegister(context, phone, name, pw);
	}
	/**
	 * 发送SMS验证码
	 * @param context
	 * @param phone
	 * @param cmd
	 * @return 请求是否已发出。
	 */
	public static boolean sendCaptcha(Context context, String phone, String cmd) {
		return RegisterUtil.getInstance(context).inSendCaptcha(context, phone, cmd);
	}
	/**
	 * 设置密码
	 * @param context
	 * @param phone
	 * @param smsCaptav
	 * @param newPassword
	 * @return 请求是否已发出。
	 */
	public static boolean setNewPassword(Context context, String phone, String smsCaptav, String newPassword) {
		return RegisterUtil.getInstance(context).inSetNewPassword(context, phone, smsCaptav, newPassword);
	}
	/**
	 * Returns false without sending anything when offline; true only means the request was
	 * scheduled, not that the password was changed.
	 */
	private boolean inSetNewPassword(Context context, String phone, String smsCaptav, String newPassword) {
		if (!isNetworkContinue(context)) {
			return false;
		}
		SetNewPasswordSession session = new SetNewPasswordSession(context, SetNewPasswordGson.class,
				phone, smsCaptav, newPassword);
		httpClient = SimpleHttpSchedualer.ansycSchedual(context, session);
		return true;
	}
	
	private boolean inSendCaptcha(Context context, String phone, String cmd) {
		if (!isNetworkContinue(context)) {
			return false;
		}
		SendCaptchaSession session = new SendCaptchaSession(context, SendCaptchaGson.class,
				phone, cmd);
		httpClient = SimpleHttpSchedualer.ansycSchedual(context, session);
		return true;
	}

	/**
	 * Validates the input and sends the http register request.
	 * @param context
	 * @param phone
	 * @param name
	 * @param pw
	 * @return 0 if the request was sent, otherwise an ERROR_TYPE_* value.
	 */
	synchronized private int startUserRegister(Context context, String phone, String name, String pw) {
		// Checks run in a fixed order and stop at the first failure, so input with several
		// problems reports only one: empty phone, name and password first, then the length rules.
		if (StringUtil.emptyString(phone)) {
			return ERROR_TYPE_PHONE_NULL;
		}
		if (StringUtil.emptyString(name)) {
			return ERROR_TYPE_NAME_NULL;
		}
		if (StringUtil.emptyString(pw)) {
			return ERROR_TYPE_PW_NULL;
		}
		// Requiring at least 4 trimmed characters also guarantees that phone.substring(1, 4) below
		// has three characters to take.
		if (phone.trim().length() < 4) {
			return ERROR_TYPE_PHONE_FORMAT;
		}
		try {
			// The name is measured in UTF-8 bytes, not characters: "abc" (3 bytes) fails, while
			// two Chinese characters (6 bytes) pass.
			if (name.trim().getBytes("UTF-8").length < 4) {
				return ERROR_TYPE_NAME_SHORT;
			}
		} catch (UnsupportedEncodingException e) {
			Tracer.debugException(e);
			return ERROR_TYPE_NAME_SHORT;
		}
		if (pw.trim().length() < 2) {
			return ERROR_TYPE_PW_SHORT;
		}
		String userName = null;
		String password = null;
		String encryption = null;
		// The session receives the URL-encoded name and the MD5 string of the password, not pw
		// itself.
		try {
			userName = URLEncoder.encode(name, "UTF-8");
			password = StringUtil.getMD5Str(pw);
		} catch (UnsupportedEncodingException e1) {
			Tracer.debugException(e1);
		}
        // The check value hashes "0_0_", a name part, phone characters 1 to 3 and digest
        // characters 4 to 27. Example: name "abcd" and phone "13812345678" give "0_0_cd_381_" plus
        // those digest characters, while a name that encodes to fewer than 4 characters is used
        // whole.
        if (userName.length() < 4){
        	encryption = StringUtil.getMD5Str("0_0_"+userName+"_"+phone.substring(1, 4)+"_"+password.substring(4, 28));
        } else {
        	encryption = StringUtil.getMD5Str("0_0_"+userName.substring(2, 4)+"_"+phone.substring(1, 4)+"_"+password.substring(4, 28));
        }
        Tracer.i(THIS_FILE, "encryption="+encryption);
        // Identifier and IMEI are sent empty, and the login type is fixed at "1".
        String identifier = "";
        String imei = "";
        String loginType = "1";
        UserRegisterSession session = new UserRegisterSession(context, userName, phone, password, identifier, imei, encryption, loginType);
        Tools.logD("session.getUrl()="+session.getUrl());
        httpClient = SimpleHttpSchedualer.ansycSchedual(context, session);
		// 0 equals ERROR_TYPE_SUCCESS; the server's answer is handled by UserRegisterSession, not
		// returned here.
		return 0;
	}

	/**
	 * Shows the main_network_error toast and returns false when StringUtil reports no network,
	 * otherwise returns true.
	 */
	private boolean isNetworkContinue(Context context){
		boolean success = true;
		if( !StringUtil.isNetworkAvailable(context) ){
			ToastUtil.showToast(context.getString(R.string.main_network_error), Toast.LENGTH_SHORT);
			success = false;
		}
		return success;
	}

}
