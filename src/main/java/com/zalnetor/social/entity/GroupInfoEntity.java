/*
 * Mutable holder whose image and label are set at construction; uid, status and the join flag keep
 * their defaults of 0, 0 and false until assigned, and the add and delete tiles leave them that
 * way.
 */
package com.zalnetor.social.entity;

/**
 * One tile of the group info member grid: a member (uid, online status, joined flag) or the add
 * and delete tiles, which carry only an image and a label.
 */
public class GroupInfoEntity {
    public String imageUri;
    public String userName;
    public long uid;
    public int status;
    private boolean joinGroup;

    public GroupInfoEntity(String imageUri, String userName) {
        this.imageUri = imageUri;
        this.userName = userName;
    }

    public boolean isJoinGroup() {
        return joinGroup;
    }

    public void setJoinGroup(boolean joinGroup) {
        this.joinGroup = joinGroup;
    }
}
