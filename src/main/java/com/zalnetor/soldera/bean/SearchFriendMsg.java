/*
 * Serializable holder for a list of user-info replies with index and total ints. It has no
 * constructor, so the public fields are set directly, and toString prints the list first.
 */
package com.zalnetor.soldera.bean;

import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchFriendMsg implements Serializable{


	private static final long serialVersionUID = 5408989709494735090L;
	public int index;
	public int total;
	public ArrayList<ProtoBufManager.UserInfoRep> searchFriendInfoList;

    @Override
    public String toString() {
        return "SearchFriendMsg{" +
                "searchFriendInfoList=" + searchFriendInfoList +
                ", index=" + index +
                ", total=" + total +
                '}';
    }
}
