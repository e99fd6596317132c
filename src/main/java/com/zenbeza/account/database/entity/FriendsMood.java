/*
 * Serializable record holding an ID, a user ID, content text, a URL, two int time values, a source
 * ID and several boxed flags and counts. It has no logic: values go in through one of three
 * constructors or the setters and come back unchanged through the getters.
 */
package com.zenbeza.account.database.entity;

import java.io.Serializable;

public class FriendsMood implements Serializable {

    /**
     * Boxed Long, so the ID stays null when the no-argument constructor is used.
     */
    private Long id;
    /**
     * Primitive long, so it reads 0 rather than null until set.
     */
    private long UsrId;
    private String Content;
    private String Url;
    /**
     * The int time fields default to 0, while the Integer fields below default to null.
     */
    private int CrtTime;
    /**
     * This and the other Integer fields stay null until set, so unboxing an unset getter result
     * into an int throws NullPointerException.
     */
    private Integer Flag;
    private Integer SzType;
    private int ChgTime;
    private int SourceId;
    private Integer UpNum;
    private Integer CommentNum;
    private Integer RelayNum;
    private Integer Mark;

    public FriendsMood() {
    }

    /**
     * Sets only the ID and leaves every other field at its Java default: 0 for primitives and null
     * for objects.
     */
    public FriendsMood(Long id) {
        this.id = id;
    }

    /**
     * Assigns each parameter to its like-named field in order. Several adjacent parameters share a
     * type (int, int; Integer run), so arguments passed in the wrong order still compile and are
     * silently stored in the wrong fields.
     */
    public FriendsMood(Long id, long UsrId, String Content, String Url, int CrtTime, Integer Flag, Integer SzType, int ChgTime, int SourceId, Integer UpNum, Integer CommentNum, Integer RelayNum, Integer Mark) {
        this.id = id;
        this.UsrId = UsrId;
        this.Content = Content;
        this.Url = Url;
        this.CrtTime = CrtTime;
        this.Flag = Flag;
        this.SzType = SzType;
        this.ChgTime = ChgTime;
        this.SourceId = SourceId;
        this.UpNum = UpNum;
        this.CommentNum = CommentNum;
        this.RelayNum = RelayNum;
        this.Mark = Mark;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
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

    public int getSourceId() {
        return SourceId;
    }

    public void setSourceId(int SourceId) {
        this.SourceId = SourceId;
    }

    public Integer getUpNum() {
        return UpNum;
    }

    public void setUpNum(Integer UpNum) {
        this.UpNum = UpNum;
    }

    public Integer getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(Integer CommentNum) {
        this.CommentNum = CommentNum;
    }

    public Integer getRelayNum() {
        return RelayNum;
    }

    public void setRelayNum(Integer RelayNum) {
        this.RelayNum = RelayNum;
    }

    public Integer getMark() {
        return Mark;
    }

    public void setMark(Integer Mark) {
        this.Mark = Mark;
    }

}
