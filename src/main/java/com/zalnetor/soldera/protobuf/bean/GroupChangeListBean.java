/*
 * Serializable group member change packet: a base response, the group id, sequence counters and a
 * list of per-member change entries.
 */
package com.zalnetor.soldera.protobuf.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群组成员变更包
 *
 */
public class GroupChangeListBean implements Serializable {
	private static final long serialVersionUID = -8235925038129607634L;

	public BaseResponseBean baseResponseBean;
	public int groupId;
	public int currentSeq;
	public int maxSeq;
	public ArrayList<GroupChangeBean> groupChangeList;

	public class GroupChangeBean implements Serializable {
		public int cmdId;
		public int uin;
		public int stamp;
		public int action;

		@Override
		public boolean equals(Object o) {
			// Entries compare equal by uin alone, so list lookups treat two changes for the same
			// member as the same entry.
			if (o instanceof GroupChangeBean) {
				GroupChangeBean bean = (GroupChangeBean) o;
				return (this.uin == bean.uin);
			} else {
				return super.equals(o);
			}
		}
	}

}
