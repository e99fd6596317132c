/*
 * Carries chosen members with a type code, TYPE_FRIEND (1) or TYPE_GROUP (2); the list is stored
 * as passed, not copied.
 */
package com.zalnetor.soldera.bean;

import com.zalnetor.soldera.database.entity.CompanyMember;

import java.util.List;

public class ChooseMembersMsg {
	public static final int TYPE_GROUP = 2;
	public static final int TYPE_FRIEND = 1;

	public int type;
	public List<CompanyMember> mlist;
	
	public ChooseMembersMsg(int type, List<CompanyMember> mlist) {
		super();
		this.type = type;
		this.mlist = mlist;
	}
}
