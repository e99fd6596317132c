/*
 * Serializable bean for a group with a name, a remark and a GroupAtti value, with plain accessors.
 * The id and Strings can be null. GroupAtti is a primitive int and defaults to 0 when the empty or
 * id-only constructor is used.
 */
package com.zenbeza.account.database.entity;

import java.io.Serializable;

public class FriendGroup implements Serializable {

    private Long id;
    private String Name;
    private String Remark;
    /**
     * A primitive int, so a null Integer passed to the constructor or setter throws
     * NullPointerException on unboxing.
     */
    private int GroupAtti;

    public FriendGroup() {
    }

    public FriendGroup(Long id) {
        this.id = id;
    }

    public FriendGroup(Long id, String Name, String Remark, int GroupAtti) {
        this.id = id;
        this.Name = Name;
        this.Remark = Remark;
        this.GroupAtti = GroupAtti;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getGroupAtti() {
        return GroupAtti;
    }

    public void setGroupAtti(int GroupAtti) {
        this.GroupAtti = GroupAtti;
    }

}
