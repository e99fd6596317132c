/*
 * Carries one help article in two languages: a Chinese and an English title and body, keyed by an
 * int id. Nothing here picks a language, so the caller chooses between the Zh and En fields.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A help article. */
public class HelperBean implements Serializable {
    public int id;
    /**
     * Each Zh field pairs with the En field of the same role, and neither falls back to the other
     * when it is null.
     */
    public String titleZh;
    public String titleEn;
    public String contentZh;
    public String contentEn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitleZh() {
        return titleZh;
    }

    public void setTitleZh(String titleZh) {
        this.titleZh = titleZh;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getContentZh() {
        return contentZh;
    }

    public void setContentZh(String contentZh) {
        this.contentZh = contentZh;
    }

    public String getContentEn() {
        return contentEn;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }
}
