/*
 * Serializable bean for one member entry of a crowd, with plain accessors. CrowdId and MemberId
 * are primitive longs, so they default to 0 when built with the empty or id-only constructor.
 * Every other field is boxed or a String and stays null until set.
 */
package com.zenbeza.account.database.entity;

import java.io.Serializable;

public class CrowdMember implements Serializable {

    private Long id;
    /**
     * Primitive long, so a null Long passed to the constructor or setter throws
     * NullPointerException on unboxing.
     */
    private long CrowdId;
    private long MemberId;
    private String MemberRemark;
    private Integer Flag;
    /**
     * Lower-case field name, unlike its neighbours; it is still reached through getVersion and
     * setVersion.
     */
    private Integer version;
    private Integer CrtTime;
    private Integer MemberAtti;
    private Integer ChgTime;
    /**
     * Boxed, so null (unset) stays distinct from 0; callers unboxing getIsAdmin() must check for
     * null first.
     */
    private Integer isAdmin;

    public CrowdMember() {
    }

    /**
     * Sets only the id; CrowdId and MemberId stay 0 and the rest null.
     */
    public CrowdMember(Long id) {
        this.id = id;
    }

    /**
     * Seven Integer parameters, from Flag to isAdmin, sit close together in this list, so a
     * swapped order compiles silently and stores values in the wrong fields.
     */
    public CrowdMember(Long id, long CrowdId, long MemberId, String MemberRemark, Integer Flag, Integer version, Integer CrtTime, Integer MemberAtti, Integer ChgTime, Integer isAdmin) {
        this.id = id;
        this.CrowdId = CrowdId;
        this.MemberId = MemberId;
        this.MemberRemark = MemberRemark;
        this.Flag = Flag;
        this.version = version;
        this.CrtTime = CrtTime;
        this.MemberAtti = MemberAtti;
        this.ChgTime = ChgTime;
        this.isAdmin = isAdmin;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCrowdId() {
        return CrowdId;
    }

    public void setCrowdId(long CrowdId) {
        this.CrowdId = CrowdId;
    }

    public long getMemberId() {
        return MemberId;
    }

    public void setMemberId(long MemberId) {
        this.MemberId = MemberId;
    }

    public String getMemberRemark() {
        return MemberRemark;
    }

    public void setMemberRemark(String MemberRemark) {
        this.MemberRemark = MemberRemark;
    }

    public Integer getFlag() {
        return Flag;
    }

    public void setFlag(Integer Flag) {
        this.Flag = Flag;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getCrtTime() {
        return CrtTime;
    }

    public void setCrtTime(Integer CrtTime) {
        this.CrtTime = CrtTime;
    }

    public Integer getMemberAtti() {
        return MemberAtti;
    }

    public void setMemberAtti(Integer MemberAtti) {
        this.MemberAtti = MemberAtti;
    }

    public Integer getChgTime() {
        return ChgTime;
    }

    public void setChgTime(Integer ChgTime) {
        this.ChgTime = ChgTime;
    }

    public Integer getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Integer isAdmin) {
        this.isAdmin = isAdmin;
    }

}
