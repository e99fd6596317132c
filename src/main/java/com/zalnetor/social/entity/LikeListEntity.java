/*
 * Holds one like-list entry as public fields: icon, name and numeric uid, all set by the
 * constructor.
 */
package com.zalnetor.social.entity;

public class LikeListEntity {




    public LikeListEntity(String icon, String name, int uid) {
        this.icon = icon;
        this.name = name;
        this.uid = uid;
    }

    public String icon;
    public String name;
    public int uid;
}
