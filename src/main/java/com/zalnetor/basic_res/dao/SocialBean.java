/*
 * Models one page of repeater posts as a list of ItemsBean with total and totalPage counts. Each
 * item holds author data, text, counters, a list of ImageListBean pictures, and two fields the
 * user sets, chString and dialogPos. All three levels implement Serializable, so a page or a
 * single post can be passed whole through Java serialization, as long as the lists themselves are
 * serializable. Getters and setters only read and write the public fields.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** One page of shared repeater posts. */
public class SocialBean implements Serializable {
    public List<ItemsBean> items;
    public int total;
    /**
     * Both counts default to 0 when absent, and nothing here checks them against the size of
     * items.
     */
    public int totalPage;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /** One repeater post; chString and dialogPos hold the channel the user picked for it. */
    public static class ItemsBean implements Serializable {
        public int id;
        /**
         * A plain int, so an absent author reads as 0 rather than null.
         */
        public int userId;
        public String userName;
        public String userPortrait;
        /**
         * sex and type are unchecked ints that default to 0.
         */
        public int sex;
        public int type;
        public String titel;
        public String content;
        public String createTime;
        public String city;
        /**
         * commentCount and distance are strings while likeCount is an int, so only likeCount can
         * be used in arithmetic without parsing.
         */
        public String commentCount;
        public String distance;
        /**
         * likeCount and likeStatus are separate ints, and setting one leaves the other unchanged,
         * so a like toggle must update both.
         */
        public int likeCount;
        public int likeStatus;
        /**
         * Null until set. getImageLIst returns this same list, so edits made through it change the
         * post.
         */
        public List<ImageListBean> imageLIst;
        /**
         * Boxed, so it has three states: true, false, or null when absent. Unboxing null throws
         * NullPointerException.
         */
        public Boolean repeaterCollection;
        /**
         * Every new ItemsBean starts with this text, and it stays until setChString replaces it.
         */
        public String chString = "Import To";
        /**
         * Starts at 0, which cannot be told apart from a real choice of position 0.
         */
        public int dialogPos;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitel() {
            return titel;
        }

        public void setTitel(String titel) {
            this.titel = titel;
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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public List<ImageListBean> getImageLIst() {
            return imageLIst;
        }

        public void setImageLIst(List<ImageListBean> imageLIst) {
            this.imageLIst = imageLIst;
        }

        public Boolean getRepeaterCollection() {
            return repeaterCollection;
        }

        public void setRepeaterCollection(Boolean repeaterCollection) {
            this.repeaterCollection = repeaterCollection;
        }

        public String getChString() {
            return chString;
        }

        public void setChString(String chString) {
            this.chString = chString;
        }

        public int getDialogPos() {
            return dialogPos;
        }

        public void setDialogPos(int dialogPos) {
            this.dialogPos = dialogPos;
        }

        /** One picture of the post. */
        public static class ImageListBean implements Serializable {
            public int imageId;
            /**
             * sort is an int carried from the data. The list is not reordered by it here, so
             * callers must sort it themselves if order matters.
             */
            public int sort;
            public String image;

            public int getImageId() {
                return imageId;
            }

            public void setImageId(int imageId) {
                this.imageId = imageId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
