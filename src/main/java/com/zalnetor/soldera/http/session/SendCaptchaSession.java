/*
 * Builds the request that sends a captcha to an email address: the constructor captures the email,
 * the captcha and a language flag, getUrl resolves the endpoint from HostProperties, and
 * getRequestParams packs the three values as form parameters for the BaseAdapterSession base.
 */
package com.zalnetor.soldera.http.session;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zalnetor.soldera.global.GlobalDefine;
import com.zalnetor.soldera.http.HostProperties;
import com.zenbeza.network.strategy.http.BaseAdapterSession;
import com.zenbeza.tracer.Tracer;

public class SendCaptchaSession extends BaseAdapterSession {
	private static final long serialVersionUID = 9171404710709141357L;

	private Context mContext;
	
	private String email;
	private String captcha;
	private String language;
	
	private static final String[] candidateUrls = {HostProperties.getHost("SetMailUrl")};
	private int urlIndex = 0;

	public SendCaptchaSession(Context context,Class<?> mClass,String email,String captcha){
		super(mClass);
		this.mContext = context;
		this.email = email;
		this.captcha = captcha;
		// The language flag is "0" when the app language starts with "zh" and "1" otherwise;
		// substring(0, 2) needs a language string at least two characters long.
		if("zh".equals(GlobalDefine.getLanguage().substring(0, 2))){
			language = "0";
		}else{
			language = "1";
		}
	}
	
	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
	}
	
	@Override
	public String getUrl() {
		// urlIndex stays 0 in this class, so every branch yields the SetMailUrl host.
		if(urlIndex < 0 || urlIndex >= candidateUrls.length){
			return HostProperties.getHost("SetMailUrl");
		}
		if(urlIndex == 0){
			return HostProperties.getHost("SetMailUrl");
		}
		return candidateUrls[0];
	}
	
	@Override
	public RequestParams getRequestParams() {
		RequestParams params = new RequestParams();
		Tracer.i("SendCaptchaSession", getUrl()+ "?email="+email+"&captcha="+captcha+"&language="+language);
		putParamIfNotEmpty(params, "email", email);
		putParamIfNotEmpty(params, "captcha", captcha);
		putParamIfNotEmpty(params, "language", language);
		return params;
	}

}
