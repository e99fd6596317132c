/*
 * Location content for a chat message, kept as three strings. getContent joins longitude, latitude
 * and description with semicolons, and buildContent splits a received payload back into the same
 * three fields; getSimpleContent gives null and getSize 0.
 */
package com.zalnetor.soldera.chatnew.content.bean;

import com.zalnetor.soldera.chatnew.bean.MessageContentGson;

import java.io.Serializable;

public class ContentLocale extends RTContentMessage implements Serializable {
    private static final String TAG_NAME = "loc";
    private static final String TAG_DESC = "desc";
    private static final String TAG_LONG = "long";
    private static final String TAG_LATI = "lati";
    public static final String typeName = "locale";
    /**
     * Defaults are empty strings, so getContent on a fresh instance gives ";;" rather than
     * printing null.
     */
    private String longtitude = "";
    private String latitude = "";
    private String desc = "";


    @Override
    public String getTypeName() {
        return typeName;
    }

    public ContentLocale() {

    }

    public ContentLocale(String longtitude, String latitude, String desc) {
        super();
        this.longtitude = longtitude;
        this.latitude = latitude;
        this.desc = desc;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "RTContentLocale [longtitude=" + longtitude + ", latitude=" + latitude + ", desc=" + desc + "]";
    }

    @Override
    public String getContent() {
        StringBuffer sb = new StringBuffer();
        sb.append(longtitude).append(";").append(latitude)
        .append(";").append(desc);
        return sb.toString();
    }

    @Override
    public void buildContent(MessageContentGson obj) {
        // 保留末尾的空字段，desc 为空时也能解析
        String[] aa = obj.content.split(";", -1);
        // obj.content must be non-null. "116.3;39.9;home" fills all three fields; "116.3" leaves
        // latitude and desc empty; "a;b;c;d" keeps only "c" as desc and drops "d".
        longtitude = aa[0];
        latitude = aa.length > 1 ? aa[1] : "";
        desc = aa.length > 2 ? aa[2] : "";
    }

    @Override
    public String getSimpleContent() {
        return null;
    }

    @Override
    public long getSize() {
        return 0;
    }
}
