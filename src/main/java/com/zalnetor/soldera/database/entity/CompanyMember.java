/*
 * Holds one user as a serializable value identified by uid alone, in the same way as ChatGroup.
 * equals and hashCode look at nothing else, so an updated copy of a member matches or replaces the
 * old one in sets and maps.
 */
package com.zalnetor.soldera.database.entity;

import java.io.Serializable;

/**
 * A user known to the app (group member or friend), keyed by uid. status is the online state the
 * server pushes (0 offline, 1 online ...); -1 marks a deleted member.
 */
public class CompanyMember implements Serializable {
    private long uid;
    private String userName;
    private String userAvatar;
    private String phone;
    private int status;

    public CompanyMember() {
    }

    public CompanyMember(long uid) {
        this.uid = uid;
    }

    /**
     * Sets all five fields, with status passed as it is, so a value of -1 here builds a deleted
     * member.
     */
    public CompanyMember(long uid, String userName, String userAvatar, String phone, int status) {
        this.uid = uid;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.phone = phone;
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares uid only; null or an object of another type gives false.
        return obj instanceof CompanyMember && ((CompanyMember) obj).uid == uid;
    }

    @Override
    public int hashCode() {
        // Hashes uid alone to stay consistent with equals, so changing uid after inserting the
        // object into a hash collection strands the entry.
        return Long.hashCode(uid);
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Omits userAvatar and phone from the text.
        return "CompanyMember{uid=" + uid + ", userName=" + userName + ", status=" + status + "}";
    }
}
