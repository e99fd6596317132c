/*
 * Holds one serializable row identified by a boxed Long id, plus key, uid, two int type codes,
 * startTime, talkTime and an isNew int. Equality looks only at id, through Objects.equals, so a
 * row built with just an id finds its match among full rows. Every other member is a plain getter
 * or setter with no checks.
 */
package com.zalnetor.soldera.database.entity;

import java.io.Serializable;
import java.util.Objects;

public class ConvHistoryDetail  implements Serializable {

    /**
     * Nullable, so two rows that both lack an id compare equal.
     */
    private Long id;
    private String key;
    private long uid;
    private int chatType;
    private int callType;
    private long startTime;
    private long talkTime;
    private int isNew;

    public ConvHistoryDetail() {
    }

    public ConvHistoryDetail(Long id) {
        this.id = id;
    }

    /**
     * The only constructor that sets anything besides id; it takes the fields in declaration
     * order.
     */
    public ConvHistoryDetail(Long id, String key, long uid, int chatType, int callType, long startTime, long talkTime, int isNew) {
        this.id = id;
        this.key = key;
        this.uid = uid;
        this.chatType = chatType;
        this.callType = callType;
        this.startTime = startTime;
        this.talkTime = talkTime;
        this.isNew = isNew;
    }

    @Override
    public boolean equals(Object obj) {
        boolean b = false;
        if (obj != null && obj instanceof ConvHistoryDetail) {
            ConvHistoryDetail convHistoryDetail = (ConvHistoryDetail)obj;
            // Objects.equals avoids a NullPointerException when either id is null, and it compares
            // the Long values rather than their references.
            b = Objects.equals(this.getId(), convHistoryDetail.getId());
        }
        return b;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
}
