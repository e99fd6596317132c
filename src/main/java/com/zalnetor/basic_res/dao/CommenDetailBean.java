/*
 * Holds a post's comments as a two-level tree. data lists the top-level comments, each with its
 * author in userInfo and its replies in children. Each reply carries its own author, its parent
 * comment's id in pid, and the user it answers in toUser. Both levels share UserInfoBean and keep
 * a like count (thumbs) beside the viewer's like flag (isThumbs). These are independent fields
 * that this class does not keep in step.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** The comments of a post. */
public class CommenDetailBean implements Serializable {
    /**
     * commentCount is kept apart from total, which counts pages, and apart from data.size().
     */
    public int commentCount;
    public List<DataBean> data;
    /** The number of comment pages. */
    public int total;

    /**
     * total has a getter but no setter, so it can only be written by direct field access or
     * reflection.
     */
    public int getTotal() {
        return total;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * No default list is created, so data stays null until it is set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** One comment. */
    public static class DataBean implements Serializable {
        public int id;
        public int uid;
        public String content;
        public String createTime;
        public int thumbs;
        /**
         * The accessors follow the field name: isThumbs() reads it and setIsThumbs writes it.
         */
        public boolean isThumbs;
        public UserInfoBean userInfo;
        /**
         * Like data, children is null until it is set.
         */
        public List<ChildrenBean> children;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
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

        public int getThumbs() {
            return thumbs;
        }

        public void setThumbs(int thumbs) {
            this.thumbs = thumbs;
        }

        public boolean isThumbs() {
            return isThumbs;
        }

        public void setIsThumbs(boolean isThumbs) {
            this.isThumbs = isThumbs;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /** The commenter. */
        public static class UserInfoBean implements Serializable {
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

        /** A reply to the comment. */
        public static class ChildrenBean implements Serializable {
            /**
             * Replies have no children list of their own, so the tree never goes deeper than two
             * levels.
             */
            public int id;
            public int uid;
            public String content;
            public String createTime;
            public UserInfoBean userInfo;
            /** The comment this reply sits under, the user it answers, its likes and whether the viewer liked it. */
            public int pid;
            public UserInfoBean toUser;
            public int thumbs;
            public boolean isThumbs;

            /**
             * pid, toUser, thumbs and isThumbs have getters but no setters, unlike the fields
             * declared before them.
             */
            public int getPid() {
                return pid;
            }

            public UserInfoBean getToUser() {
                return toUser;
            }

            public int getThumbs() {
                return thumbs;
            }

            public boolean isThumbs() {
                return isThumbs;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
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

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }
        }
    }
}
