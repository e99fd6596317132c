package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** The user's own social counts. */
public class MyUserInfoBean implements Serializable {
    public int followCount;
    public int fansCount;
    public int postCount;

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }
}
