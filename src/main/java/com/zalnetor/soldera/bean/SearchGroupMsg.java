/*
 * Serializable holder for a list of group-info replies with index and total ints; all are public
 * and set directly.
 */
package com.zalnetor.soldera.bean;

import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchGroupMsg implements Serializable{
	
	private static final long serialVersionUID = -1501132294300895818L;
	public int index;
	public int total;
	public ArrayList<ProtoBufManager.GroupInfoRep> searchGroupInfoList;
	
}
