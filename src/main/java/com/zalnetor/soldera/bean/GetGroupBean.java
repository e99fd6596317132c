/*
 * Serializable group summary: id, name, avatar string, member count, and crtime and admin stored
 * as ints. The no-arg constructor leaves numbers at 0 and strings null, and the full one sets
 * every field. toString quotes strings and leaves numbers bare, e.g. GetGroupBean{groupId=3,
 * groupName='x', ...}.
 */
package com.zalnetor.soldera.bean;

import java.io.Serializable;

public class GetGroupBean implements Serializable{
    public int groupId ;
    public String groupName ;
    public String groupAvatar ;
    public int groupMemNum ;
    public int crtime ;
    public int admin ;

    public GetGroupBean() {
        super();
    }

    public GetGroupBean(int groupId, String groupName, String groupAvatar, int groupMemNum, int crtime, int admin) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.groupMemNum = groupMemNum;
        this.crtime = crtime;
        this.admin = admin;
    }

    @Override
    public String toString() {
        return "GetGroupBean{" +
                "groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", groupAvatar='" + groupAvatar + '\'' +
                ", groupMemNum=" + groupMemNum +
                ", crtime=" + crtime +
                ", admin=" + admin +
                '}';
    }
}
