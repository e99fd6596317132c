/*
 * Serializable snapshot of group members' stream status, pairing a seq value with a list of
 * per-user entries that carry ssrc, sample rate and codec.
 */
package com.zalnetor.soldera.protobuf.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户码流信息
 */
public class GroupMemberStatusBean implements Serializable {
	private static final long serialVersionUID = -9098821865998747380L;
	
	public int seq;
	public ArrayList<BuddyStatusBean> userStatus;
	
	/**
	 * This class is static nested, so entries can be created without an outer bean; equality uses
	 * uin only, so list contains and remove match any entry for that user.
	 */
	public static class BuddyStatusBean implements Serializable {
		public int cmdId;
		public int uin;
		public int groupId;
		public int status;
		public int ssrc;
		public int sampleRate; // 采样率
		public int codec; // 编码格式

		@Override
		public boolean equals(Object o) {
			if (o instanceof BuddyStatusBean) {
				BuddyStatusBean bean = (BuddyStatusBean) o;
				return this.uin == bean.uin;
			} else {
				return super.equals(o);
			}
		};

		@Override
		public String toString() {
			return "BuddyStatusBean{" +
					"cmdId=" + cmdId +
					", uin=" + uin +
					", groupId=" + groupId +
					", status=" + status +
					", ssrc=" + ssrc +
					", sampleRate=" + sampleRate +
					", codec=" + codec +
					'}';
		}
	}
}
