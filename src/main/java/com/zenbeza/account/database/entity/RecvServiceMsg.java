/*
 * Serializable record holding an ID, message content, a group ID, a creation time, a flag, a
 * message type and URL, handler content, and four Integer IDs. It has no logic: values go in
 * through one of three constructors or the setters and come back unchanged through the getters.
 * Every field is a boxed type, so anything not set stays null.
 */
package com.zenbeza.account.database.entity;

import java.io.Serializable;

public class RecvServiceMsg implements Serializable {

    private Long id;
    private String Content;
    /**
     * CrowdId is a Long, while the other ID-like fields below are Integer.
     */
    private Long CrowdId;
    private Integer CrtTime;
    /**
     * The only field in lowercase; getFlag and setFlag read and write it.
     */
    private Integer flag;
    private Integer MsgType;
    private String MsgUrl;
    private String HandlerContent;
    private Integer OwerId;
    private Integer ServerFlag;
    private Integer UserId;
    private Integer FriendId;

    public RecvServiceMsg() {
    }

    /**
     * Sets only the ID; every other field stays null.
     */
    public RecvServiceMsg(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument in its field in order. Types alone cannot catch swapped arguments: the
     * last four parameters are all Integer, and Content, MsgUrl and HandlerContent are all String.
     */
    public RecvServiceMsg(Long id, String Content, Long CrowdId, Integer CrtTime, Integer flag, Integer MsgType, String MsgUrl, String HandlerContent, Integer OwerId, Integer ServerFlag, Integer UserId, Integer FriendId) {
        this.id = id;
        this.Content = Content;
        this.CrowdId = CrowdId;
        this.CrtTime = CrtTime;
        this.flag = flag;
        this.MsgType = MsgType;
        this.MsgUrl = MsgUrl;
        this.HandlerContent = HandlerContent;
        this.OwerId = OwerId;
        this.ServerFlag = ServerFlag;
        this.UserId = UserId;
        this.FriendId = FriendId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public Long getCrowdId() {
        return CrowdId;
    }

    public void setCrowdId(Long CrowdId) {
        this.CrowdId = CrowdId;
    }

    /**
     * Returns null when no creation time was given, so callers that unbox it need a null check.
     */
    public Integer getCrtTime() {
        return CrtTime;
    }

    public void setCrtTime(Integer CrtTime) {
        this.CrtTime = CrtTime;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getMsgType() {
        return MsgType;
    }

    public void setMsgType(Integer MsgType) {
        this.MsgType = MsgType;
    }

    public String getMsgUrl() {
        return MsgUrl;
    }

    public void setMsgUrl(String MsgUrl) {
        this.MsgUrl = MsgUrl;
    }

    public String getHandlerContent() {
        return HandlerContent;
    }

    public void setHandlerContent(String HandlerContent) {
        this.HandlerContent = HandlerContent;
    }

    public Integer getOwerId() {
        return OwerId;
    }

    public void setOwerId(Integer OwerId) {
        this.OwerId = OwerId;
    }

    public Integer getServerFlag() {
        return ServerFlag;
    }

    public void setServerFlag(Integer ServerFlag) {
        this.ServerFlag = ServerFlag;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer UserId) {
        this.UserId = UserId;
    }

    public Integer getFriendId() {
        return FriendId;
    }

    public void setFriendId(Integer FriendId) {
        this.FriendId = FriendId;
    }

}
