/*
 * Describes one circle as a list row: its id, names, cover image, whether the user has joined, and
 * its post and member counts. All are public fields with plain accessors that neither check nor
 * convert anything.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;

/** A circle (topic) in lists. */
public class TopicDetailBean implements Serializable {
    public int id;
    public String topicName;
    public String title;
    public String coverImage;
    /**
     * A primitive, so it reads false when never set. Its accessors are getIsJoin and setIsJoin.
     */
    public boolean isJoin;
    /**
     * Both counts are plain ints that start at 0 and are never recomputed here.
     */
    public int postCount;
    public int userCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public boolean getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(boolean isJoin) {
        this.isJoin = isJoin;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
