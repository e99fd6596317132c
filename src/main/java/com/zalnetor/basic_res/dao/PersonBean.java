/*
 * Holds one page of users as a list of DataBean plus paging values. Each DataBean carries two
 * follow fields, an int hasFollow and a boolean follow, which are stored separately and never
 * synced by this code.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** One page of users (fans, followed, search results). */
public class PersonBean implements Serializable {
    public List<DataBean> data;
    public int total;
    /**
     * Boxed and without a getter or setter, so it is read and written only as a field. It is null
     * when absent rather than 0.
     */
    public Integer last_page;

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

    /** One user. */
    public static class DataBean implements Serializable {
        /**
         * Boxed and may be null. Unboxing a missing uid throws NullPointerException.
         */
        public Integer uid;
        public String username;
        public String avatar;
        public int gender;
        /**
         * type and gender are unchecked ints, and this class defines no allowed values for them.
         */
        public int type;
        /**
         * Setting hasFollow does not touch follow, or the reverse, so a caller that changes one
         * must change the other itself.
         */
        public int hasFollow;
        public boolean follow;
        public int topicId;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getHasFollow() {
            return hasFollow;
        }

        public void setHasFollow(int hasFollow) {
            this.hasFollow = hasFollow;
        }

        public boolean getFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public int getTopicId() {
            return topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }
    }
}
