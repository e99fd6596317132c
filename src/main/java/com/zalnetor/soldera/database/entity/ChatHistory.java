/*
 * Carries one serializable history row keyed by a String key, with gid, uid, two int type codes,
 * two long times, an isNew value kept as an int, and a count. Equality rests on key alone, so two
 * rows with the same key but different counts or times are equal. The key-only constructor
 * therefore gives a probe object for equals-based lookups. toString prints every field, with key
 * in single quotes.
 */
package com.zalnetor.soldera.database.entity;

import java.io.Serializable;

public class ChatHistory  implements Serializable {
    private String key;
    private long gid;
    private long uid;
    private int chatType;
    private int callType;
    private long startTime;
    private long talkTime;
    /**
     * An int rather than a boolean; the class gives no meaning to any value and returns whatever
     * the caller stores.
     */
    private int isNew;
    private int count;

    public ChatHistory() {
    }

    /**
     * Sets only key; every numeric field stays 0.
     */
    public ChatHistory(String key) {
        this.key = key;
    }

    public ChatHistory(String key, long gid, long uid, int chatType, int callType, long startTime, long talkTime, int isNew, int count) {
        this.key = key;
        this.gid = gid;
        this.uid = uid;
        this.chatType = chatType;
        this.callType = callType;
        this.startTime = startTime;
        this.talkTime = talkTime;
        this.isNew = isNew;
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        boolean b = false;
        if (obj != null && obj instanceof ChatHistory) {
            ChatHistory chatHistory = (ChatHistory)obj;
            // Calls equals on this object's key, so this side must have a non-null key or the call
            // throws NullPointerException; a null key on the other side simply gives false.
            b = this.getKey().equals(chatHistory.getKey());
        }
        return b;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(long talkTime) {
        this.talkTime = talkTime;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "ChatHistory{" +
                "key='" + key + '\'' +
                ", gid=" + gid +
                ", uid=" + uid +
                ", chatType=" + chatType +
                ", callType=" + callType +
                ", startTime=" + startTime +
                ", talkTime=" + talkTime +
                ", isNew=" + isNew +
                ", count=" + count +
                '}';
    }
}
