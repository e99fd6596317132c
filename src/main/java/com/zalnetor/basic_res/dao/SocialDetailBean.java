/*
 * Models one post in full: its ids, text, media strings, counters and flags, plus a nested
 * TopicInfoBean and UserInfoBean. Both nested types are declared here and are distinct from the
 * same-shaped user types in the other beans, so a value of one cannot be assigned to a variable of
 * another. All fields are public, with plain getters and setters.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** One post with its details. */
public class SocialDetailBean implements Serializable {
    public int id;
    /**
     * Boxed, so it can be null. It is stored apart from userInfo.uid, and nothing here keeps the
     * two equal.
     */
    public Integer uid;
    public int type;
    /**
     * title and content are plain strings with no length or format checks.
     */
    public String title;
    public String content;
    public String createTime;
    /**
     * Null when absent, and callers may need to treat an empty list and a missing one differently.
     */
    public List<String> media;
    /**
     * collection and follow are primitive booleans, so missing values read as false. follow has no
     * getter or setter here.
     */
    public boolean collection;
    public boolean follow;
    /**
     * Defaults to 0. setCollectionCount does not follow changes to collection, so a toggle must
     * update both.
     */
    public int collectionCount;
    public int commentCount;
    public int readCount;
    /**
     * topicId is kept apart from topicInfo.id, and discussId and discussName form their own pair.
     * None of these are synced.
     */
    public int topicId;
    public int discussId;
    public String discussName;
    /**
     * topicInfo and userInfo are null until set, so check each one before reading its fields.
     */
    public TopicInfoBean topicInfo;
    public UserInfoBean userInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getMedia() {
        return media;
    }

    public void setMedia(List<String> media) {
        this.media = media;
    }

    public boolean getCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getDiscussId() {
        return discussId;
    }

    public void setDiscussId(int discussId) {
        this.discussId = discussId;
    }

    public String getDiscussName() {
        return discussName;
    }

    public void setDiscussName(String discussName) {
        this.discussName = discussName;
    }

    public TopicInfoBean getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(TopicInfoBean topicInfo) {
        this.topicInfo = topicInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /** The topic the post belongs to. */
    public static class TopicInfoBean implements Serializable {
        /**
         * Defaults to 0, the same as an unset topicId on the post.
         */
        public int id;
        public String topicName;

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
    }

    /** The author. */
    public static class UserInfoBean implements Serializable {
        /**
         * uid is boxed and can be null, while gender is a primitive that defaults to 0.
         */
        public Integer uid;
        public String username;
        public String avatar;
        public int gender;

        public Integer getUid() {
            return uid;
        }

        public void setUid(Integer uid) {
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
