/*
 * Serializable record of one friend entry: public fields carry identity, profile, verification and
 * display data, and toString prints them all. Equality depends only on uin, so two beans with
 * different names or statuses but the same uin compare equal.
 */
package com.zalnetor.soldera.controller.friend;

import java.io.Serializable;

public class FriendsInfoBean  implements Serializable {
	
	private static final long serialVersionUID = -1586002401872512335L;
	public long uin ;
	public int type;
	public String verifymsg;
	public int stamp;
	public int locStatus;
	public String userName;
	public String userAvatar;
	public String phone;
	public int status;
	public int verify = 0;
	public Long showTime;
	public String content;
	
	@Override
	public String toString() {
		return "FriendsInfoBean{" +
				"uin=" + uin +
				", type=" + type +
				", verifymsg='" + verifymsg + '\'' +
				", stamp=" + stamp +
				", locStatus=" + locStatus +
				", userName='" + userName + '\'' +
				", userAvatar='" + userAvatar + '\'' +
				", phone='" + phone + '\'' +
				", status=" + status +
				", verify=" + verify +
				", showTime=" + showTime +
				", content='" + content + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		// The instanceof test already rejects null, and an instance of a subclass with the same
		// uin also counts as equal.
		if (o != null && o instanceof FriendsInfoBean) {
			FriendsInfoBean bean = (FriendsInfoBean) o;
			return this.uin == bean.uin;
		}
		return false;
	}

	public long getUin() {
		return uin;
	}

	public void setUin(long uin) {
		this.uin = uin;
	}



	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public FriendsInfoBean() {
		
	}
}
