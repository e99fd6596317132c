/*
 * Groups a friend's profile data. The top level holds status, vecPtUid and the profile text. user
 * holds the person's own fields. friendCircleImages lists post pictures, each a
 * FriendCircleImagesBean wrapping one image string. The nested classes are Serializable too, which
 * Java serialization needs to write the whole object graph.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** A user's profile as a friend sees it. */
public class FriendInfoBean implements Serializable {
    /**
     * There are two status values: this top-level status and user.friendStatus. They are separate
     * fields, and nothing here ties them together.
     */
    public int status;
    public int vecPtUid;
    public String userProfile;
    public UserBean user;
    /**
     * No default list is created, so friendCircleImages is null until it is set.
     */
    public List<FriendCircleImagesBean> friendCircleImages;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVecPtUid() {
        return vecPtUid;
    }

    public void setVecPtUid(int vecPtUid) {
        this.vecPtUid = vecPtUid;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<FriendCircleImagesBean> getFriendCircleImages() {
        return friendCircleImages;
    }

    public void setFriendCircleImages(List<FriendCircleImagesBean> friendCircleImages) {
        this.friendCircleImages = friendCircleImages;
    }

    /** The user. */
    public static class UserBean implements Serializable {
        /**
         * userId and the outer vecPtUid are both ints, but they are separate fields set
         * independently.
         */
        public int userId;
        public String userName;
        public String userPortrait;
        /**
         * sex is kept as a raw int and birthday as a raw string; no mapping or date parsing
         * happens in this class.
         */
        public int sex;
        public String birthday;
        public String remark;
        public int friendStatus;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public void setUserPortrait(String userPortrait) {
            this.userPortrait = userPortrait;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getFriendStatus() {
            return friendStatus;
        }

        public void setFriendStatus(int friendStatus) {
            this.friendStatus = friendStatus;
        }
    }

    /** A picture of the user's posts. */
    public static class FriendCircleImagesBean implements Serializable {
        /**
         * The image string is stored exactly as given, with no path or link handling here.
         */
        public String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
