/*
 * Holds one record with a numeric id, two link strings, linkEn and linkZh, and a creation time
 * string, all through plain getters and setters.
 */
package com.zalnetor.basic_res.dao;

public class QuestionBean {

    /**
     * id : 1
     * linkEn : 链接英文
     * linkZh : 链接中文
     * createTime : 创建时间
     */

    private int id;
    private String linkEn;
    private String linkZh;
    private String createTime;

    /**
     * id is a primitive int, so an unset id reads as 0, unlike the nullable Integer ids in the
     * other beans.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinkEn() {
        return linkEn;
    }

    public void setLinkEn(String linkEn) {
        this.linkEn = linkEn;
    }

    public String getLinkZh() {
        return linkZh;
    }

    public void setLinkZh(String linkZh) {
        this.linkZh = linkZh;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
