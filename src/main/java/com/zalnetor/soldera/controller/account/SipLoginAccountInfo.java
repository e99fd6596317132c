/*
 * Holds the logged-in account's details in static fields, so code anywhere in the process can read
 * them without an instance. The values start as placeholders (an invalid uin, empty strings, and
 * "0" for ver and priority) until the setters fill them. The setters for uin, user name, phone and
 * default group are protected, so only this package or subclasses can change them. setUin keeps
 * the string uin and its integer form uinNum in step, and isValid tells whether a real uin has
 * been set.
 */
package com.zalnetor.soldera.controller.account;

import com.zalnetor.soldera.global.GlobalDefine;
import com.zenbeza.string.StringUtil;

/**
 * 成功登陆的账户信息, 供SIP通讯使用
 *
 */
public class SipLoginAccountInfo {
	
	/**
	 * vip and priority start at 0 and "0" and change only through their public setters.
	 */
	private static int vip=0; 
	private static String priority="0";
	
	private static final String INVALID_UIN_VAL_STR = GlobalDefine.INVALID_UIN_VAL_STR;
	/**
	 * Starts as the invalid marker, so isValid stays false until setUin is given a real value.
	 */
	private static String uin = INVALID_UIN_VAL_STR;// 用户uin，uin的字符串类型
	//用户名称
	private static String userName ="";
	private static String userAvatar = "";	//用户头像
	//用户的手机号
	private static String phone = ""; //用户手机号
	private static String email = "";// 用户邮箱
	private static String defaultGid= "";// 默认群组ID
	private static String ctype= "";
	private static String cid= "";
	private static String gpsInternal= "";
	private static String isCauthed= "";
	private static String ver= "0";
    private static String isVerify= "";
    private static String isQueryLoc = "";
	private static final int INVALID_UIN_VAL = -1;
    /**
     * Integer form of uin: -1 before any setUin, then whatever parseIntNotEmpty yields with 0
     * passed as the fallback.
     */
    private static int uinNum = INVALID_UIN_VAL;


	public static String getPriority() {
		return priority;
	}

	public static void setPriority(String p) {
		priority = p;
	}
	public static String getEmail() {
		return email;
	}

	public static void setEmail(String email) {
		SipLoginAccountInfo.email = email;
	}
	public static String getCtype() {
		return ctype;
	}

	public static void setCtype(String ctype) {
		SipLoginAccountInfo.ctype = ctype;
	}
	public static String getCid() {
		return cid;
	}

	public static void setCid(String cid) {
		SipLoginAccountInfo.cid = cid;
	}
	public static String getGpsInternal() {
		return gpsInternal;
	}

	public static void setGpsInternal(String gpsInternal) {
		SipLoginAccountInfo.gpsInternal = gpsInternal;
	}
	public static String getIsCauthed() {
		return isCauthed;
	}

	public static void setIsCauthed(String isCauthed) {
		SipLoginAccountInfo.isCauthed = isCauthed;
	}
	
	public static String getVer() {
		return ver;
	}

	public static void setVer(String ver) {
		SipLoginAccountInfo.ver = ver;
	}
	public static String getIsVerify() {
		return isVerify;
	}

	public static void setIsVerify(String isVerify) {
		SipLoginAccountInfo.isVerify = isVerify;
	}
	public static String getIsQueryLoc() {
		return isQueryLoc;
	}

	public static void setIsQueryLoc(String isQueryLoc) {
		SipLoginAccountInfo.isQueryLoc = isQueryLoc;
	}
	/**
	 * True only when uin is non-null and differs from INVALID_UIN_VAL_STR; the string is compared,
	 * not parsed, so a non-numeric uin still counts as valid.
	 */
	public static boolean isValid(){
		return uin != null && !INVALID_UIN_VAL_STR.equals( uin );
	}

	public static String getUin(){
		return uin;
	}
	
	public static int getUinNum(){
		return uinNum;
	}

	
	protected static void setUin(String uin){
		// A null uin is stored as the invalid marker, which makes isValid false again.
		if( uin == null ){
			uin = INVALID_UIN_VAL_STR;
		}
		SipLoginAccountInfo.uin = uin;
		// uinNum is recomputed on every call, so it always follows the latest uin string.
		uinNum = StringUtil.parseIntNotEmpty( uin, 0 );
	}
	
	public static String getUserName() {
		return userName;
	}
	
	protected static void setUserName(String userName) { 
		// Null is stored as an empty string, so getUserName never returns null; setUserAvatar and
		// setPhone follow the same rule.
		if( userName == null ){
			userName = "";
		}
		SipLoginAccountInfo.userName = userName;
	}
	
	public static String getUserAvatar() {
		return userAvatar;
	}
	
	public static void setUserAvatar(String userAvatar) {
		if( userAvatar == null ){
			userAvatar = "";
		}
		SipLoginAccountInfo.userAvatar = userAvatar;
	}

	public static String getPhone() {
		return phone;
	}

	protected static void setPhone(String phone) {
		if( phone == null ){
			phone = "";
		}
		SipLoginAccountInfo.phone = phone;
	}

	public static String getDefaultGid() {
		return defaultGid;
	}

	protected static void setDefaultGid(String defaultGid) {
		// Unlike the other string setters, this one stores null as given.
		SipLoginAccountInfo.defaultGid = defaultGid;
	}

	public static int getVip() {
		return vip;
	}

	public static void setVip(int vip) {
		SipLoginAccountInfo.vip = vip;
	}
}
