/*
 * SOS location content holding coordinates, a description and two address strings. getContent
 * sends longitude, latitude and desc joined by semicolons, and buildContent reads those three back
 * plus bdAddress from an optional fourth field. googleAddress is set only through the constructor
 * or its setter; getSimpleContent gives null and getSize 0.
 */
package com.zalnetor.soldera.chatnew.content.bean;

import com.zalnetor.soldera.chatnew.bean.MessageContentGson;

import java.io.Serializable;

public class ContentLocaleSOS extends RTContentMessage implements Serializable {
    private static final String TAG_NAME = "loc";
    private static final String TAG_DESC = "desc";
    private static final String TAG_LONG = "long";
    private static final String TAG_LATI = "lati";
    public static final String typeName = "localeSOS";
    private String longtitude = "";
    private String latitude = "";
    private String desc = "";
    private String bdAddress = "";
    private String googleAddress ="";



    @Override
    public String getTypeName() {
        return typeName;
    }

    public ContentLocaleSOS() {

    }

    public ContentLocaleSOS(String longtitude, String latitude, String desc, String bdAddress, String googleAddress) {
        super();
        this.longtitude = longtitude;
        this.latitude = latitude;
        this.desc = desc;
        this.googleAddress= googleAddress;
        this.bdAddress = bdAddress;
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
    public String getBdAddress() {
        return bdAddress;
    }

    /**
     * This setter and setGoogleAddress store the new address despite the parameter name desc; the
     * desc field is not touched.
     */
    public void setBdAddress(String desc) {
        this.bdAddress = desc;
    }
    public String getGoogleAddress() {
        return googleAddress;
    }

    public void setGoogleAddress(String desc) {
        this.googleAddress = desc;
    }

    @Override
    public String toString() {
        return "RTContentLocale [longtitude=" + longtitude + ", latitude=" + latitude + ", desc=" + desc + "]";
    }

    @Override
    public String getContent() {
        StringBuffer sb = new StringBuffer();
        // Output has three fields, e.g. "116.3;39.9;help", so bdAddress and googleAddress are not
        // part of it.
        sb.append(longtitude).append(";").append(latitude)
                .append(";").append(desc);
        return sb.toString();
    }

    @Override
    public void buildContent(MessageContentGson obj) {
        // 保留末尾的空字段，desc 为空时也能解析
        String[] aa = obj.content.split(";", -1);
        if(aa==null)
            return;
        // obj.content must be non-null. "1;2;d;addr" fills all four fields; "1;2" leaves desc
        // empty and bdAddress unchanged; any fifth field is ignored.
        longtitude = aa[0];
        latitude = aa.length > 1 ? aa[1] : "";
        desc = aa.length > 2 ? aa[2] : "";
        // bdAddress is overwritten only when a fourth field exists, so a three-field payload keeps
        // the previous value.
        if(aa.length >=4){
            bdAddress = aa[3];
        }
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
