/*
 * Models one serializable detail row identified by a boxed Long id, with key, gid, uid, ssrc,
 * talkTime, length, path and an unread flag. Three full constructors build the row at growing
 * widths. The seven-argument form leaves path null and unread false, the eight-argument form adds
 * path, and the nine-argument form adds unread. Equality compares id only, through Objects.equals,
 * so rows match by id whatever else they contain.
 */
package com.zalnetor.soldera.database.entity;

import java.io.Serializable;
import java.util.Objects;

public class ConfHistoryDetail  implements Serializable {

    /**
     * Boxed so a row can exist before it has an id; a row without an id is equal only to another
     * row without one.
     */
    private Long id;
    private String key;
    private long gid;
    private long uid;
    private int ssrc;
    private long talkTime;
    private long length;
    private String path;
    /**
     * Stays false in every constructor except the nine-argument one.
     */
    private boolean unread;

    public ConfHistoryDetail() {
    }

    /**
     * Sets only id, which is all equals reads.
     */
    public ConfHistoryDetail(Long id) {
        this.id = id;
    }

    public ConfHistoryDetail(Long id, String key, long gid, long uid, int ssrc, long talkTime, long length) {
        this.id = id;
        this.key = key;
        this.gid = gid;
        this.uid = uid;
        this.ssrc = ssrc;
        this.talkTime = talkTime;
        this.length = length;
    }

    public ConfHistoryDetail(Long id, String key, long gid,long uid, int ssrc, long talkTime, long length, String path) {
        this.id = id;
        this.key = key;
        this.gid = gid;
        this.uid = uid;
        this.ssrc = ssrc;
        this.talkTime = talkTime;
        this.length = length;
        this.path = path;
    }

    public ConfHistoryDetail(Long id, String key,  long gid,long uid, int ssrc, long talkTime, long length, String path, boolean unread) {
        this.id = id;
        this.key = key;
        this.gid = gid;
        this.uid = uid;
        this.ssrc = ssrc;
        this.talkTime = talkTime;
        this.length = length;
        this.path = path;
        this.unread = unread;
    }
    @Override
    public boolean equals(Object obj) {
        boolean b = false;
        if (obj != null && obj instanceof ConfHistoryDetail) {
            ConfHistoryDetail confHistoryDetail = (ConfHistoryDetail)obj;
            // Objects.equals treats two null ids as equal and a null against a non-null id as
            // unequal, so no NullPointerException arises here. It compares Long values, not
            // references, so two separate objects holding 5L match even when their path differs.
            b = Objects.equals(this.getId(), confHistoryDetail.getId());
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

    public int getSsrc() {
        return ssrc;
    }

    public void setSsrc(int ssrc) {
        this.ssrc = ssrc;
    }

    public long getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(long talkTime) {
        this.talkTime = talkTime;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    @Override
    public String toString() {
        return "ConfHistoryDetail{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", gid=" + gid +
                ", uid=" + uid +
                ", ssrc=" + ssrc +
                ", talkTime=" + talkTime +
                ", length=" + length +
                ", path='" + path + '\'' +
                ", unread=" + unread +
                '}';
    }
}
