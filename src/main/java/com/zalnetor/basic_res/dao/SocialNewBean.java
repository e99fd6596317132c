/*
 * Models one page of the social feed: a list of ChildDataBean posts with total, current_page,
 * last_page and per_page, each post carrying its author in a nested UserInfoBean. scaleType holds
 * an Android ImageView.ScaleType, which ties this bean to the Android framework. Getters and
 * setters are plain reads and writes of the public fields, and the follow and block flags each
 * have two getters over one field.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** One page of social posts. */
public class SocialNewBean implements Serializable {
    /**
     * Null until set and returned as the same object, so appending to it changes this page.
     */
    public List<ChildDataBean> data;
    public int total;
    /**
     * All four paging values are primitive and read 0 when absent. Nothing here checks
     * current_page against last_page.
     */
    public int current_page;
    public int last_page;
    /**
     * Stored as given and never compared with the size of data.
     */
    public int per_page;

    public List<ChildDataBean> getData() {
        return data;
    }

    public void setData(List<ChildDataBean> data) {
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

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    /** One post of the social feed. */
    public static class ChildDataBean implements Serializable {
        /**
         * id and uid are boxed, so either may be null. Unboxing a null into an int throws
         * NullPointerException.
         */
        public Integer id;
        public Integer uid;
        public int type;
        public String title;
        public String content;
        /**
         * content and htmlContent are two separate strings, and setting one does not derive the
         * other.
         */
        public String htmlContent;
        /**
         * coverImage and media are independent, and nothing here fills coverImage from the first
         * media entry.
         */
        public String coverImage;
        public String createTime;
        public List<String> media;
        /**
         * collection and collectionCount are separate, and each setter changes only one field, so
         * a toggle must update both.
         */
        public boolean collection;
        public int collectionCount;
        public int commentCount;
        public int readCount;
        /**
         * follow and hasFollow are a boolean and an int stored separately, and nothing here keeps
         * them in step.
         */
        public boolean follow;
        public int hasFollow;
        /**
         * Primitive, so a missing block value reads as false.
         */
        public boolean block;
        /**
         * topicId and discussId are boxed and may be null, unlike the primitive topicId in
         * SocialDetailBean.
         */
        public Integer topicId;
        public String topicName;
        public Integer discussId;
        public String discussTitle;
        /** Display size and scale of the first image, set by the feed before showing it (not in the JSON). */
        public Integer width;
        /**
         * Boxed like width, so both read null until set, and scaleType also starts null.
         */
        public Integer height;
        public android.widget.ImageView.ScaleType scaleType;
        /**
         * Null until set, so check it before reading the author's fields.
         */
        public UserInfoBean userInfo;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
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

        public String getHtmlContent() {
            return htmlContent;
        }

        public void setHtmlContent(String htmlContent) {
            this.htmlContent = htmlContent;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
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

        /**
         * Returns the primitive field boxed, so it is never null even though the return type
         * allows it.
         */
        public Boolean getFollow() {
            return follow;
        }

        /**
         * isFollow and getFollow read the same field, so setFollow changes what both return.
         */
        public boolean isFollow() {
            return follow;
        }

        public void setFollow(boolean follow) {
            this.follow = follow;
        }

        public int getHasFollow() {
            return hasFollow;
        }

        public void setHasFollow(int hasFollow) {
            this.hasFollow = hasFollow;
        }

        /**
         * getBlock and isBlock read one field and always agree.
         */
        public boolean getBlock() {
            return block;
        }

        public boolean isBlock() {
            return block;
        }

        public void setBlock(boolean block) {
            this.block = block;
        }

        /**
         * Can return null, and assigning that to an int throws NullPointerException.
         */
        public Integer getTopicId() {
            return topicId;
        }

        public void setTopicId(Integer topicId) {
            this.topicId = topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public Integer getDiscussId() {
            return discussId;
        }

        public void setDiscussId(Integer discussId) {
            this.discussId = discussId;
        }

        public String getDiscussTitle() {
            return discussTitle;
        }

        public void setDiscussTitle(String discussTitle) {
            this.discussTitle = discussTitle;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /** The author of a post. */
        public static class UserInfoBean implements Serializable {
            public Integer uid;
            public String username;
            public String avatar;
            /**
             * Unlike the author types in the other beans, gender is boxed here, so a missing
             * gender reads as null, not 0.
             */
            public Integer gender;
            /**
             * Also boxed, and this class gives it no checks or constants.
             */
            public Integer type;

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

            public Integer getGender() {
                return gender;
            }

            public void setGender(Integer gender) {
                this.gender = gender;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }
        }
    }
}
