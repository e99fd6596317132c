/*
 * Serializable user info response: a base response, a msgid and a list of per-user records.
 */
package com.zalnetor.soldera.protobuf.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户的信息
 */
public class UserInfoBean implements Serializable {
	private static final long serialVersionUID = -4941761943622248130L;

	public BaseResponseBean baseResponseBean;
	public int msgid;
	public ArrayList<UserBean> userInfoList;

	/**
	 * This class is inner and non-static, so each UserBean needs an enclosing UserInfoBean
	 * instance to be created.
	 */
	public class UserBean implements Serializable {
		public int cmdId;
		public int uin;
		public String userName;
		public String phone;
		public int status;
		public String userAvatar;
	}

}
