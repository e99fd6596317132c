/*
 * Serializable message holding a list of online friend entries with index and total ints, all set
 * by the constructor. The list is stored as passed, not copied, so later changes to the caller's
 * list show here.
 */
package com.zalnetor.soldera.bean;

import com.zalnetor.soldera.protobuf.bean.UserInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

public class OlineFriendMsg implements Serializable{

	private static final long serialVersionUID = 722911568507696712L;
	public int index;
	public int total;
	public ArrayList<UserInfoBean.UserBean> onlineFriendInfoList;

	public OlineFriendMsg(ArrayList<UserInfoBean.UserBean> onlineFriendInfoList, int index, int total) {
		super();
		this.onlineFriendInfoList = onlineFriendInfoList;
		this.index = index;
		this.total = total;
	}

}
