/*
 * Holds the identity and counts shown at the top of a user's page. The fields are primitives that
 * read 0 or false when absent. Only uid, username, avatar and the viewer's follow flag have
 * setters.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A user's social page header. */
public class UserTopInfoBean implements Serializable {
    public int uid;
    public String username;
    public String avatar;
    /** How many users this user follows; isFollow is whether the viewer follows this user. */
    public int follow;
    public boolean isFollow;
    public int gender;
    /**
     * fans, collectionNum and postNum have only getters and are never adjusted here, even when
     * isFollow changes.
     */
    public int fans;
    public int collectionNum;
    public int postNum;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFollow() {
        return follow;
    }

    public boolean isFollow() {
        return isFollow;
    }

    /**
     * Writes isFollow, not the follow count, so toggling the flag leaves follow as it was.
     */
    public void setFollow(boolean follow) {
        this.isFollow = follow;
    }

    public int getGender() {
        return gender;
    }

    public int getFans() {
        return fans;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public int getPostNum() {
        return postNum;
    }
}
