/*
 * Holds one chat group as a plain serializable value whose identity is its gid alone, because
 * equals and hashCode compare nothing else. Two objects with different names or flags but the same
 * gid therefore match in sets and maps. Callers fill it field by field through the setters or all
 * at once through the full constructor. msgTime and content are not constructor arguments and must
 * be set separately.
 */
package com.zalnetor.soldera.database.entity;

import java.io.Serializable;

/**
 * One chat group, keyed by gid. flag: 0 joined, 1 left (the row is kept), 2 temporary group.
 * msgTime and content are not stored: they hold the last message shown in the recent list.
 */
public class ChatGroup implements Serializable {
    private long gid;
    private String groupName;
    private String groupAvatar;
    private int groupMemNum;
    private int groupSeq;
    private int createTime;
    private String userList;
    private int flag;
    private int admin;
    private int isPrivate;

    // KEEP FIELDS - put your custom fields here
    private long msgTime;
    private String content;
    // KEEP FIELDS END

    public ChatGroup() {
    }

    /**
     * Builds a key-only group: equals needs nothing but the gid, and every other field stays at
     * its default of null or 0.
     */
    public ChatGroup(long gid) {
        this.gid = gid;
    }

    /**
     * Sets every stored field but leaves msgTime at 0 and content null. The arguments follow the
     * field order above, so swapping two int arguments such as groupMemNum and groupSeq still
     * compiles.
     */
    public ChatGroup(long gid, String groupName, String groupAvatar, int groupMemNum, int groupSeq, int createTime, String userList, int flag, int admin, int isPrivate) {
        this.gid = gid;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.groupMemNum = groupMemNum;
        this.groupSeq = groupSeq;
        this.createTime = createTime;
        this.userList = userList;
        this.flag = flag;
        this.admin = admin;
        this.isPrivate = isPrivate;
    }

    @Override
    public boolean equals(Object obj) {
        // Ignores every field but gid, and the instanceof test makes null or a non-ChatGroup
        // unequal rather than throwing.
        return obj instanceof ChatGroup && ((ChatGroup) obj).gid == gid;
    }

    @Override
    public int hashCode() {
        // Hashes gid alone, which keeps it consistent with equals. Changing gid while the object
        // sits in a HashSet or HashMap leaves it stored under the old hash.
        return Long.hashCode(gid);
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public int getGroupMemNum() {
        return groupMemNum;
    }

    public void setGroupMemNum(int groupMemNum) {
        this.groupMemNum = groupMemNum;
    }

    public int getGroupSeq() {
        return groupSeq;
    }

    public void setGroupSeq(int groupSeq) {
        this.groupSeq = groupSeq;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Leaves out groupAvatar, createTime, userList, msgTime and content, so log lines built
        // from it never show them.
        return "ChatGroup{gid=" + gid + ", groupName=" + groupName + ", groupMemNum=" + groupMemNum
                + ", groupSeq=" + groupSeq + ", flag=" + flag + ", admin=" + admin + ", isPrivate=" + isPrivate + "}";
    }
}
