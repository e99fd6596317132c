/*
 * Keeps one serializable record for selfUin, holding a nullable index, a total, a nullable ver and
 * a buddyList string. It defines no equals or toString of its own, so instances compare by
 * identity and print in Object's default form.
 */
package com.zalnetor.soldera.database.entity;

import java.io.Serializable;

public class UserFriendList implements Serializable {
    private long selfUin;
    /**
     * index and ver are boxed and stay null after the two short constructors, while total defaults
     * to 0.
     */
    private Integer index ;
    private int total;
    private Integer ver;
    private String buddyList;

    public UserFriendList() {
    }

    public UserFriendList(long selfUin) {
        this.selfUin = selfUin;
    }

    /**
     * The arguments run selfUin, index, total, ver, buddyList, which is not the order
     * ChatGroupMembersCache uses for its similar fields.
     */
    public UserFriendList(long selfUin, Integer index, int total, Integer ver,String buddyList) {
        this.selfUin = selfUin;
        this.index = index;
        this.total = total;
        this.ver = ver;
        this.buddyList = buddyList;
    }

    public long getSelfUin() {
        return selfUin;
    }

    public void setSelfUin(long selfUin) {
        this.selfUin = selfUin;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Integer getVer() {
        return ver;
    }

    public void setVer(Integer ver) {
        this.ver = ver;
    }

    public String getBuddyList() {
        return buddyList;
    }

    public void setBuddyList(String buddyList) {
        this.buddyList = buddyList;
    }

}
