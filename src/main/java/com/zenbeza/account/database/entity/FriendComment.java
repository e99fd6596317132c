/*
 * Serializable bean for a comment record, with plain accessors. Four fields are primitives, so an
 * empty or id-only instance reads UsrId, ShareId, CrtTime and ChgTime as 0. Only id, Content, Flag
 * and SzType can be null.
 */
package com.zenbeza.account.database.entity;

import java.io.Serializable;

public class FriendComment implements Serializable {

    private Long id;
    /**
     * Primitive long: a null Long given to the constructor or setUsrId throws NullPointerException
     * on unboxing.
     */
    private long UsrId;
    private int ShareId;
    private String Content;
    /**
     * Primitive int, so times read as 0 until set; ChgTime behaves the same way.
     */
    private int CrtTime;
    private Integer Flag;
    private Integer SzType;
    private int ChgTime;

    public FriendComment() {
    }

    public FriendComment(Long id) {
        this.id = id;
    }

    /**
     * CrtTime and ChgTime are both int and Flag and SzType are both Integer, so swapped arguments
     * compile silently.
     */
    public FriendComment(Long id, long UsrId, int ShareId, String Content, int CrtTime, Integer Flag, Integer SzType, int ChgTime) {
        this.id = id;
        this.UsrId = UsrId;
        this.ShareId = ShareId;
        this.Content = Content;
        this.CrtTime = CrtTime;
        this.Flag = Flag;
        this.SzType = SzType;
        this.ChgTime = ChgTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUsrId() {
        return UsrId;
    }

    public void setUsrId(long UsrId) {
        this.UsrId = UsrId;
    }

    public int getShareId() {
        return ShareId;
    }

    public void setShareId(int ShareId) {
        this.ShareId = ShareId;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public int getCrtTime() {
        return CrtTime;
    }

    public void setCrtTime(int CrtTime) {
        this.CrtTime = CrtTime;
    }

    public Integer getFlag() {
        return Flag;
    }

    public void setFlag(Integer Flag) {
        this.Flag = Flag;
    }

    public Integer getSzType() {
        return SzType;
    }

    public void setSzType(Integer SzType) {
        this.SzType = SzType;
    }

    public int getChgTime() {
        return ChgTime;
    }

    public void setChgTime(int ChgTime) {
        this.ChgTime = ChgTime;
    }

}
