/*
 * Models one page of notifications as a list of DataBean entries plus two page counters, and each
 * entry carries its own nested UserInfoBean. Every type here implements Serializable, so the whole
 * graph from page to entry to user can go through Java serialization, provided the list
 * implementation is serializable too. Each getter or setter just reads or writes the matching
 * public field, with no checks.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** One page of the user's notifications (comments, likes, follows). */
public class MessageListBean implements Serializable {
    /**
     * Null until set. getData hands back this same list, so edits made through it change this
     * page.
     */
    public List<DataBean> data;
    /**
     * Both counters default to 0 when never set, and a caller cannot tell that apart from a real
     * zero.
     */
    public int total;
    public int current_page;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    /** One notification. */
    public static class DataBean implements Serializable {
        /**
         * id, mid and postId are separate ints with no link kept between them here, and each is 0
         * when unset.
         */
        public int id;
        public int mid;
        public int postId;
        public String content;
        /**
         * This class defines no constants or checks for this code, so any int is accepted.
         */
        public int contentType;
        public String createTime;
        /**
         * Kept as an int rather than a boolean, so any value can be stored, and setHasFollow does
         * no range check.
         */
        public int hasFollow;
        public String postContent;
        /**
         * Like contentType, an unchecked int that defaults to 0.
         */
        public int status;
        public String titleOrUrl;
        /**
         * Null when absent, so callers reading userInfo.uid must check both the bean and the boxed
         * uid.
         */
        public UserInfoBean userInfo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getHasFollow() {
            return hasFollow;
        }

        public void setHasFollow(int hasFollow) {
            this.hasFollow = hasFollow;
        }

        public String getPostContent() {
            return postContent;
        }

        public void setPostContent(String postContent) {
            this.postContent = postContent;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitleOrUrl() {
            return titleOrUrl;
        }

        public void setTitleOrUrl(String titleOrUrl) {
            this.titleOrUrl = titleOrUrl;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /** Who caused it. */
        public static class UserInfoBean implements Serializable {
            /**
             * Boxed, so a missing id stays null. Unboxing a null uid into an int throws
             * NullPointerException.
             */
            public Integer uid;
            public String username;
            public String avatar;
            /**
             * Primitive, so an absent gender reads as 0 while a missing uid reads as null.
             */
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
}
