/*
 * Builds the user registration request and carries every value in the URL itself: the constructor
 * captures the user's inputs along with device identifiers, locale and channel, and getUrl appends
 * them, separated by semicolons, to the CompanyRegister host. getRequestParams returns null, so no
 * form parameters go with the request. getThirdUrl uses the same layout with the public third
 * field placed before device, so third must be assigned before it is called.
 */
package com.zalnetor.soldera.http.session;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.zalnetor.soldera.global.GlobalDefine;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.http.pojo.UserRegisterGson;
import com.zenbeza.network.strategy.http.BaseAdapterSession;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

public class UserRegisterSession extends BaseAdapterSession {
	
	private static final long serialVersionUID = 9171404710709141357L;
	private Context mContext;
	private String name;
	private String mobile;
	private String password;
	private String cname;
	private String ctype;
	private String imei;
	private String imsi;
	private String local;
	private String channel;
	private String encryption;
	public String device;
	public String third;

	private static final String[] candidateUrls = {HostProperties.getHost("CompanyRegister")};
	
	private int urlIndex = 0;
	/**
	 * This per-instance copy of the CompanyRegister host is the prefix for both URL builders.
	 */
	String host=HostProperties.getHost("CompanyRegister");

	public UserRegisterSession(Context mContext,String name,String mobile,String password,String cname,String ctype,String encryption,String device) {
		super(UserRegisterGson.class);
		this.mContext = mContext;
		this.name= name;
		this.mobile = mobile;
		this.password = password;
		this.cname = cname;
		this.ctype = ctype;
		this.encryption = encryption;
		// IMEI and IMSI are read once here, so the URL carries their values as they were at
		// construction.
		this.imei = StringUtil.getIMEI(mContext);
		this.imsi = StringUtil.getIMSI(mContext);
		this.local = GlobalDefine.getLanguage()+"-"+GlobalDefine.getCountry();
		this.channel = GlobalDefine.getChannel();
		this.device=device;
	}

	@Override
	public void onFailure(Throwable e) {
		super.onFailure(e);
	}
	
	@Override
	public String getUrl() {
		// the password is masked in the logged url
		Tracer.e("cyTest","url = "+host+name+";"+mobile+";"+"******"+";"+encryption+";"+imei+";"+imsi+";"+local+";"+channel+";"+device+";");
		
		if(urlIndex < 0 || urlIndex >= candidateUrls.length){
			// For example, name "bob", mobile "123" and every other field "x" give host +
			// "bob;123;x;x;x;x;x;x;x;", with a trailing semicolon after device.
			return host+name+";"+mobile+";"+password+";"+encryption+";"+imei+";"+imsi+";"+local+";"+channel+";"+device+";";
		}
		if(urlIndex == 0){
			return host+name+";"+mobile+";"+password+";"+encryption+";"+imei+";"+imsi+";"+local+";"+channel+";"+device+";";
		}
		return candidateUrls[0];
	}
	public String getThirdUrl() {		
		return host+name+";"+mobile+";"+password+";"+encryption+";"+imei+";"+imsi+";"+local+";"+channel+";"+third+";"+device+";";
	}
	@Override
	public RequestParams getRequestParams() {
		return null;
	}
	
}
