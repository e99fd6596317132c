/*
 * Holds a reply made of an error string, one _v2 address list per named service, and five
 * single-string values: webs, islogin, heart, proxy and upload.
 */
package com.zalnetor.soldera.http.pojo;

import java.util.ArrayList;

public class UserIPGson {

	public String error; // 返回状态码
	
	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	/**
	 * All twenty _v2 lists start empty rather than null, so callers can read size() or loop over
	 * one that was never filled.
	 */
	public ArrayList<String> getuserip_v2 = new ArrayList<String>();

	public ArrayList<String> report_v2 = new ArrayList<String>();

	public ArrayList<String> register_v2 = new ArrayList<String>();

	public ArrayList<String> check_register_v2 = new ArrayList<String>();

	public ArrayList<String> join_company_v2 = new ArrayList<String>();

	public ArrayList<String> login_v2 = new ArrayList<String>();

	public ArrayList<String> lastapp_v2 = new ArrayList<String>();

	public ArrayList<String> statistics_v2 = new ArrayList<String>();

	public ArrayList<String> upload_v2 = new ArrayList<String>();

	public ArrayList<String> avator_upload_v2 = new ArrayList<String>();

	public ArrayList<String> soft_update_v2 = new ArrayList<String>();

	public ArrayList<String> give_groupcategory_v2 = new ArrayList<String>();

	public ArrayList<String> give_group_v2 = new ArrayList<String>();

	public ArrayList<String> setmail_v2 = new ArrayList<String>();

	public ArrayList<String> resetpassword_v2 = new ArrayList<String>();

	public ArrayList<String> download_v2 = new ArrayList<String>();

	public ArrayList<String> proxy_v2 = new ArrayList<String>();

	public ArrayList<String> push_ad_image_v2 = new ArrayList<String>();

	public ArrayList<String> push_upgrade_v2 = new ArrayList<String>();

	public ArrayList<String> ad_count_v2 = new ArrayList<String>();

	/**
	 * These five are plain strings with no initializer, so each is null until set. Here proxy and
	 * upload hold one string, not a list.
	 */
	public String webs;
	public String islogin;
	public String heart;
	public String proxy;
	public String upload;
}
