/*
 * Holds the user's profile and counts, with two sets of count fields side by side. followCount,
 * fansCount and postCount have getters and setters, while follow, fans and postNum have only
 * getters.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** The user's own social counts. */
public class MyUserInfoBean implements Serializable {
    /**
     * Nothing keeps these in step with follow, fans and postNum, so updating one field leaves its
     * twin unchanged.
     */
    public int followCount;
    public int fansCount;
    public int postCount;
    public String avatar;
    public String username;
    public int gender;
    public int fans;
    public int follow;
    /**
     * Like every count here, defaults to 0 when absent.
     */
    public int collectionNum;
    public int postNum;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public int getGender() {
        return gender;
    }

    public int getFans() {
        return fans;
    }

    public int getFollow() {
        return follow;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public int getPostNum() {
        return postNum;
    }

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
