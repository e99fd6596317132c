/*
 * Builds the password-reset request: the constructor stores the new password, account and captcha,
 * getUrl resolves the ResetPasswordUrl host, and getRequestParams logs the inputs and adds each
 * one as a form parameter on the BaseAdapterSession request.
 */
package com.zalnetor.soldera.http.session;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zalnetor.soldera.http.HostProperties;
import com.zenbeza.network.strategy.http.BaseAdapterSession;
import com.zenbeza.tracer.Tracer;

public class SetNewPasswordSession extends BaseAdapterSession {
	
	private static final long serialVersionUID = 9171404710709141357L;
	private Context mContext;
	private String newPassword;
	private String account;
	private String captcha;
	/**
	 * This is resolved once when the class loads, whereas getUrl reads the host again on each
	 * call.
	 */
	private static final String[] candidateUrls = {HostProperties.getHost("ResetPasswordUrl")};
	private int urlIndex = 0;

	public SetNewPasswordSession(Context mContext, Class<?> mClass,String newPassword,String account,String captcha) {
		super(mClass);
		this.mContext = mContext;
		this.newPassword = newPassword;
		this.account = account;
		this.captcha = captcha;
	}
	
	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
	}
	
	@Override
	public String getUrl() {
		// With urlIndex fixed at 0 and a single candidate, every path returns the ResetPasswordUrl
		// host read fresh from HostProperties.
		if(urlIndex < 0 || urlIndex >= candidateUrls.length){
			return HostProperties.getHost("ResetPasswordUrl");
		}
		if(urlIndex == 0){
			return HostProperties.getHost("ResetPasswordUrl");
		}
		return candidateUrls[0];
	}
	
	@Override
	public RequestParams getRequestParams() {
		RequestParams params = new RequestParams();
		// the password itself is never written to the log
		Tracer.i("ResetPassword", "newPassword:"+ (newPassword == null ? "null" : "******"));
		// Account and captcha go to the log unmasked.
		Tracer.i("ResetPassword", "account:"+ account);
		Tracer.i("ResetPassword", "captcha:"+ captcha);
		putParamIfNotEmpty(params, "newPassword", newPassword);
		putParamIfNotEmpty(params, "account", account);
		putParamIfNotEmpty(params, "captcha", captcha);
		return params;
	}

}
