package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A user's social page header. */
public class UserTopInfoBean implements Serializable {
    public int uid;
    public String username;
    public String avatar;
    public boolean follow;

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

    public boolean getFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
