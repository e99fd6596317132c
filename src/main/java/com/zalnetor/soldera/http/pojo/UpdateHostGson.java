/*
 * Holds a host-update reply: an error string and a ServiceURL object. Each ServiceURL field
 * carries a list of address strings for one named service, such as login, upload or register.
 * Callers read the list for the service they need, and toString writes every list on one line for
 * logging.
 */
package com.zalnetor.soldera.http.pojo;

import java.util.ArrayList;

public class UpdateHostGson {
	   
    /**
     * Null until assigned. The inner ServiceURL type needs an enclosing UpdateHostGson instance to
     * be created.
     */
    public ServiceURL pttServer;
	   
    
    public String error;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
    
    public class ServiceURL
    {
    	/**
    	 * Every list except proxy starts empty, so reading a service that was never filled gives
    	 * size 0 rather than a null reference.
    	 */
    	public ArrayList<String> twoGetIP = new ArrayList<String>();
    	public ArrayList<String> getServerIp = new ArrayList<String>();
    	public ArrayList<String> upload = new ArrayList<String>();
    	public ArrayList<String> getuserip = new ArrayList<String>();
    	public ArrayList<String> deviceLogin = new ArrayList<String>();
    	public ArrayList<String> report = new ArrayList<String>();
    	public ArrayList<String> lastapp = new ArrayList<String>();
    	public ArrayList<String> login = new ArrayList<String>();
    	public ArrayList<String> soft_update = new ArrayList<String>();
    	public ArrayList<String> give_groupcategory = new ArrayList<String>();
    	public ArrayList<String> give_group = new ArrayList<String>();
    	public ArrayList<String> push_upgrade = new ArrayList<String>();
    	public ArrayList<String> push_ad_image = new ArrayList<String>();
    	public ArrayList<String> ad_count = new ArrayList<String>();
    	public ArrayList<String> register = new ArrayList<String>();
    	public ArrayList<String> check_register = new ArrayList<String>();
    	public ArrayList<String> join_company = new ArrayList<String>();
    	public ArrayList<String> statistics = new ArrayList<String>();
    	public ArrayList<String> avator_upload = new ArrayList<String>();
    	public ArrayList<String> download = new ArrayList<String>();
    	public ArrayList<String> setmail = new ArrayList<String>();
    	public ArrayList<String> resetpassword = new ArrayList<String>();
    	/**
    	 * Unlike its neighbours, proxy has no initializer and stays null until set, so check it
    	 * before use.
    	 */
    	public ArrayList<String> proxy;
    	public ArrayList<String>reserve_proxy = new ArrayList<String>();
    	public ArrayList<String> atdinterface=new ArrayList<String>();
    	/**
    	 * Prints the proxy list as "null" when it is unset. The last label reads atdInterface,
    	 * although the field is atdinterface.
    	 */
    	@Override
    	public String toString() {
    		return "ServiceURL{" +
    				"twoGetIP=" + twoGetIP +
    				", getServerIp=" + getServerIp +
    				", upload=" + upload +
    				", getuserip=" + getuserip +
    				", deviceLogin=" + deviceLogin +
    				", report=" + report +
    				", lastapp=" + lastapp +
    				", login=" + login +
    				", soft_update=" + soft_update +
    				", give_groupcategory=" + give_groupcategory +
    				", give_group=" + give_group +
    				", push_upgrade=" + push_upgrade +
    				", push_ad_image=" + push_ad_image +
    				", ad_count=" + ad_count +
    				", register=" + register +
    				", check_register=" + check_register +
    				", join_company=" + join_company +
    				", statistics=" + statistics +
    				", avator_upload=" + avator_upload +
    				", download=" + download +
    				", setmail=" + setmail +
    				", resetpassword=" + resetpassword +
    				", proxy=" + proxy +
    				", reserve_proxy=" + reserve_proxy +
    				", atdInterface=" + atdinterface +
    				'}';
    	}
    }
    
}
