/*
 * Carries a banner's image string, target url and numeric type as public fields with matching
 * accessors. Nothing is validated, so any field may be empty.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A banner of the social home page. */
public class BannerListBean implements Serializable {
    public String img;
    public String url;
    public int type;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
