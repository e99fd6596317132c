/*
 * Plain holder of string fields for a helper message: phone, email, content, app and device
 * details, locale and link fields; each starts null.
 */
package com.zalnetor.soldera.bean;

public class SendHelperMsgBean {
    public String tel;
    public String email;
    public String content;
    public String ver;
    public String apptype;
    public String os;
    public String device;
    public String network;
    public String country;
    public String lang;
    public String chanel;
    public String appname;
    public String urltitle;
    public String imageurl;
    public String appurl;

}
