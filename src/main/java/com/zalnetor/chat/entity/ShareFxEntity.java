/*
 * Plain data holder for one shared entry: two integer ids and four strings, each with a getter and
 * setter. No value is checked or derived.
 */
package com.zalnetor.chat.entity;

public class ShareFxEntity {
    private int fxid;//频道id
    private int mid;//对频id
    private String fxName;//频道名称
    private String modle;//模式
    private String brand;//对讲机品牌
    private String walkieName;//对讲机型号

    /**
     * The four-argument form leaves brand and walkieName null, so code reading them must allow for
     * null.
     */
    public ShareFxEntity(int fxid, int mid, String fxName, String modle) {
        this.fxid = fxid;
        this.mid = mid;
        this.fxName = fxName;
        this.modle = modle;
    }

    /**
     * Sets all six fields exactly as given. Null or empty strings are stored unchanged.
     */
    public ShareFxEntity(int fxid, int mid, String fxName, String modle, String brand, String walkieName) {
        this.fxid = fxid;
        this.mid = mid;
        this.fxName = fxName;
        this.modle = modle;
        this.brand = brand;
        this.walkieName = walkieName;
    }

    public int getFxid() {
        return fxid;
    }

    public void setFxid(int fxid) {
        this.fxid = fxid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getFxName() {
        return fxName;
    }

    public void setFxName(String fxName) {
        this.fxName = fxName;
    }

    public String getModle() {
        return modle;
    }

    public void setModle(String modle) {
        this.modle = modle;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getWalkieName() {
        return walkieName;
    }

    public void setWalkieName(String walkieName) {
        this.walkieName = walkieName;
    }
}
