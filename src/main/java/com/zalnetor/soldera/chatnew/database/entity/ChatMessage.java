package com.zalnetor.soldera.chatnew.database.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One chat message (single or group). sendOrReceiver: 1 sent by this account, 2 received; it is
 * also the list item type. content is the JSON of a chatnew.bean.Content* object. isSendSuccess is
 * null while the send is pending.
 */
@Entity
public class ChatMessage implements MultiItemEntity {
    /** Set when a message was received while a call screen was open. */
    public static boolean isMessage = false;

    @Id(autoincrement = true)
    private Long id;
    private long msgId;
    private int srcUin;
    private int tagUin;
    private int groupId;
    private Long msgTime;
    private int sendOrReceiver;
    private boolean isGroupMsgType;
    private boolean isUnread;
    private Boolean isSendSuccess;
    private String content;
    @Transient
    private boolean showTime;

    @Generated(hash = 1355502543)
    public ChatMessage() {
    }

    @Generated(hash = 1920349113)
    public ChatMessage(Long id, long msgId, int srcUin, int tagUin, int groupId, Long msgTime, int sendOrReceiver,
            boolean isGroupMsgType, boolean isUnread, Boolean isSendSuccess, String content) {
        this.id = id;
        this.msgId = msgId;
        this.srcUin = srcUin;
        this.tagUin = tagUin;
        this.groupId = groupId;
        this.msgTime = msgTime;
        this.sendOrReceiver = sendOrReceiver;
        this.isGroupMsgType = isGroupMsgType;
        this.isUnread = isUnread;
        this.isSendSuccess = isSendSuccess;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return sendOrReceiver;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getSrcUin() {
        return this.srcUin;
    }

    public void setSrcUin(int srcUin) {
        this.srcUin = srcUin;
    }

    public int getTagUin() {
        return this.tagUin;
    }

    public void setTagUin(int tagUin) {
        this.tagUin = tagUin;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public Long getMsgTime() {
        return this.msgTime;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public Integer getSendOrReceiver() {
        return this.sendOrReceiver;
    }

    public void setSendOrReceiver(Integer sendOrReceiver) {
        this.sendOrReceiver = sendOrReceiver;
    }

    public boolean getIsGroupMsgType() {
        return this.isGroupMsgType;
    }

    public void setIsGroupMsgType(boolean isGroupMsgType) {
        this.isGroupMsgType = isGroupMsgType;
    }

    public boolean getIsUnread() {
        return this.isUnread;
    }

    public void setIsUnread(boolean isUnread) {
        this.isUnread = isUnread;
    }

    public Boolean getIsSendSuccess() {
        return this.isSendSuccess;
    }

    public void setIsSendSuccess(Boolean isSendSuccess) {
        this.isSendSuccess = isSendSuccess;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    @Override
    public String toString() {
        return "ChatMessage{id=" + id + ", msgId=" + msgId + ", srcUin=" + srcUin + ", tagUin=" + tagUin
                + ", groupId=" + groupId + ", msgTime=" + msgTime + ", sendOrReceiver=" + sendOrReceiver
                + ", isGroupMsgType=" + isGroupMsgType + ", isUnread=" + isUnread + ", isSendSuccess="
                + isSendSuccess + ", content=" + content + "}";
    }
}
