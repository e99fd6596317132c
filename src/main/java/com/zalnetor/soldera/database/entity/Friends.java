/*
 * Represents one serializable entry keyed by the primitive uin, with a nullable type, verifymsg,
 * stamp and locStatus. Two entries are equal when their uin values match, so the uin-only
 * constructor gives a probe object for equals-based searches and removals. toString lists all five
 * fields.
 */
package com.zalnetor.soldera.database.entity;

import java.io.Serializable;

public class Friends  implements Serializable {
    private long uin;
    /**
     * type, stamp and locStatus are boxed Integers that stay null unless set; unboxing one of them
     * into an int while it is null throws NullPointerException.
     */
    private Integer type;
    private String verifymsg;
    private Integer stamp;
    private Integer locStatus;

    public Friends() {
    }

    public Friends(long uin) {
        this.uin = uin;
    }

    public Friends(long uin, Integer type, String verifymsg, Integer stamp, Integer locStatus) {
        this.uin = uin;
        this.type = type;
        this.verifymsg = verifymsg;
        this.stamp = stamp;
        this.locStatus = locStatus;
    }

    @Override
    public boolean equals(Object obj) {
        boolean b = false;
        if (obj != null && obj instanceof Friends) {
            Friends friend = (Friends)obj;
            // Compares primitive longs with ==, which is exact; no other field affects equality.
            b = this.getUin() == friend.getUin();
        }
        return b;
    }


    public long getUin() {
        return uin;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getVerifymsg() {
        return verifymsg;
    }

    public void setVerifymsg(String verifymsg) {
        this.verifymsg = verifymsg;
    }

    public Integer getStamp() {
        return stamp;
    }

    public void setStamp(Integer stamp) {
        this.stamp = stamp;
    }

    public Integer getLocStatus() {
        return locStatus;
    }

    public void setLocStatus(Integer locStatus) {
        this.locStatus = locStatus;
    }

    @Override
    public String toString() {
        return "Friends{" +
                "uin=" + uin +
                ", type=" + type +
                ", verifymsg='" + verifymsg + '\'' +
                ", stamp=" + stamp +
                ", locStatus=" + locStatus +
                '}';
    }
}
