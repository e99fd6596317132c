/*
 * Serializable sub-packet listing user uins for a group, with index and total counters and a base
 * response.
 */
package com.zalnetor.soldera.protobuf.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群组/用户列表子包
 *
 */
public class GroupUserListBean implements Serializable {
	private static final long serialVersionUID = -2571950830930519570L;

	public BaseResponseBean baseResponseBean;
	public int index;
	public int total;
	public int groupId;
	public ArrayList<UserUinBean> userUinList;

	@Override
	public String toString() {
		// The nested list prints through each UserUinBean's toString, which is not overridden, so
		// entries appear as class-and-hash strings rather than uins.
		return "GroupUserListBean{" +
				"baseResponseBean=" + baseResponseBean +
				", index=" + index +
				", total=" + total +
				", groupId=" + groupId +
				", userUinList=" + userUinList +
				'}';
	}

	public class UserUinBean implements Serializable {

		public int uin;

		@Override
		public boolean equals(Object o) {
			if (o instanceof UserUinBean) {
				UserUinBean bean = (UserUinBean) o;
				return (this.uin == bean.uin);
			} else {
				return super.equals(o);
			}
		}
	}

}
