/*
 * Plain serializable data for one page of bought rewards: a list of ItemsBean entries plus the
 * total page count. Every field is public and also has a getter and setter that return or store it
 * unchanged, with no copying, defaults or checks, so whatever fills the object decides what null
 * or out-of-range values mean.
 */
package com.zalnetor.basic_res.dao.reward;

import java.io.Serializable;
import java.util.List;

/** One page of the rewards the user bought. */
public class RewardTrophyExchangeBean implements Serializable {
    /**
     * Null until set; getItems hands back this same list, so changes made through it show in the
     * bean.
     */
    public List<ItemsBean> items;
    /**
     * Not compared with the size of items or with any page number here.
     */
    public int totalPage;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /** One bought reward. */
    public static class ItemsBean implements Serializable {
        public String title;
        public String englishTitle;
        public String image;
        /**
         * Cost in points as an int; any value, negative included, is stored as given.
         */
        public int requiredPoints;
        public String discountCode;
        public String discountCodeLink;
        /**
         * Stays the raw string received; nothing here parses it as a time.
         */
        public String createTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEnglishTitle() {
            return englishTitle;
        }

        public void setEnglishTitle(String englishTitle) {
            this.englishTitle = englishTitle;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getRequiredPoints() {
            return requiredPoints;
        }

        public void setRequiredPoints(int requiredPoints) {
            this.requiredPoints = requiredPoints;
        }

        public String getDiscountCode() {
            return discountCode;
        }

        public void setDiscountCode(String discountCode) {
            this.discountCode = discountCode;
        }

        public String getDiscountCodeLink() {
            return discountCodeLink;
        }

        public void setDiscountCodeLink(String discountCodeLink) {
            this.discountCodeLink = discountCodeLink;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
