/*
 * Gathers everything a circle's header shows into one Serializable object: the circle's own
 * fields, its pinned posts, its discussion list and its member list. The nested TopPostBean and
 * UserListBean are Serializable too, so the whole tree can be written and read as one unit. No
 * list is created here, and every list is stored and handed back as the same reference.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** A circle's header: its data, pinned posts, discussions and members. */
public class TopicTopInfoBean implements Serializable {
    public int id;
    /**
     * Boxed, unlike the other ids, so it can be null when no category is given. Check for null
     * before unboxing it.
     */
    public Integer cateId;
    public String topicName;
    public String description;
    public String bgImage;
    public String coverImage;
    /**
     * The member count as delivered. It is kept apart from userList, whose length need not match
     * it.
     */
    public int userNum;
    public int postCount;
    /**
     * Reads false unless set; getJoin and setJoin are its accessors.
     */
    public boolean join;
    /**
     * Pinned posts. This is null when never set, since no empty list is made here.
     */
    public List<TopPostBean> topPost;
    public List<DiscussDetailBean> discussList;
    public List<UserListBean> userList;

    public Integer getCateId() {
        return cateId;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public boolean getJoin() {
        return join;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public List<TopPostBean> getTopPost() {
        return topPost;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getTopPost.
     */
    public void setTopPost(List<TopPostBean> topPost) {
        this.topPost = topPost;
    }

    public List<DiscussDetailBean> getDiscussList() {
        return discussList;
    }

    public void setDiscussList(List<DiscussDetailBean> discussList) {
        this.discussList = discussList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /** A pinned post. */
    public static class TopPostBean implements Serializable {
        public int id;
        public String name;
        /**
         * Post body kept as plain text, unparsed.
         */
        public String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /** A member. */
    public static class UserListBean implements Serializable {
        /**
         * A primitive int, unlike UserInfoBean's boxed uid, so a missing uid reads as 0.
         */
        public int uid;
        public String username;
        public String avatar;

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
    }
}
