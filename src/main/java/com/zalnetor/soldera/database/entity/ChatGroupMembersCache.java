/*
 * Holds one cached record for a gid: a seq number, a userList string, a total and a nullable
 * index, and it can be serialized as a whole. Two instances are equal when their gid values match,
 * whatever the other fields hold. A bare object built with the gid-only constructor can therefore
 * find a full record through any equals-based lookup.
 */
package com.zalnetor.soldera.database.entity;

import java.io.Serializable;

public class ChatGroupMembersCache  implements Serializable {
    private long gid;
    private int seq;
    private String userList;
    private int total;
    /**
     * Boxed so it can be null, unlike seq and total; the no-argument and gid-only constructors
     * leave it null.
     */
    private Integer index ;

    public ChatGroupMembersCache() {
    }

    /**
     * Sets only gid, which is all equals reads; seq and total stay 0 and userList and index stay
     * null.
     */
    public ChatGroupMembersCache(long gid) {
        this.gid = gid;
    }

    public ChatGroupMembersCache(long gid, int seq, String userList, int total, Integer index) {
        this.gid = gid;
        this.seq = seq;
        this.userList = userList;
        this.total = total;
        this.index = index;
    }
    @Override
    public boolean equals(Object obj) {
        boolean b = false;
        // instanceof is already false for null, so the null check does not change the result; a
        // subclass instance with the same gid also counts as equal.
        if (obj != null && obj instanceof ChatGroupMembersCache) {
            ChatGroupMembersCache  groupMembersCache = (ChatGroupMembersCache )obj;
            b = this.getGid() == groupMembersCache.getGid();
        }
        return b;
    }
    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "ChatGroupMembersCache{" +
                "gid=" + gid +
                ", seq=" + seq +
                ", userList='" + userList + '\'' +
                ", total=" + total +
                ", index=" + index +
                '}';
    }
}
