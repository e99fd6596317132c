/*
 * Holds one page of messages with total and totalPage counts. Of the item fields only type has a
 * setter, so the others are read through getters or written as public fields.
 */
package com.zalnetor.basic_res.dao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/** One page of comment/like messages of the old message screen. */
public class MsgBean implements Serializable {
    public List<ItemsBean> items;
    /**
     * total has no getter and neither count has a setter, so both are read or written as fields.
     * Each is 0 when absent.
     */
    public int total;
    public int totalPage;

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /** One message; its type (1 text, 2 with the post) is also its list item type. */
    public static class ItemsBean implements Serializable, MultiItemEntity {
        public int type;
        public String userName;
        public String userPortrait;
        /**
         * The reply name and portrait are separate from userName and userPortrait and stay null
         * unless they are set.
         */
        public String replyUserName;
        public String replyUserPortrait;
        public String messageExplain;
        public String context;
        public String createTime;

        /**
         * getItemType and getType return the same field, so setType also changes which row layout
         * a BaseRecyclerViewAdapterHelper multi-type adapter chooses for this item.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public String getReplyUserPortrait() {
            return replyUserPortrait;
        }

        public String getMessageExplain() {
            return messageExplain;
        }

        public String getContext() {
            return context;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
