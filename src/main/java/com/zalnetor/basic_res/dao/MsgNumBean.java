/*
 * Carries unread-message counters and lists that can be passed between Android components as a
 * Parcel. The outer bean holds a total, per-kind counts, a list of article messages and a list of
 * chat entries; each chat entry nests one message and one user, and each article message nests one
 * user. Every Parcelable class here writes its fields in a fixed order and reads them back in that
 * order, both in its Parcel constructor used by CREATOR and in readFromParcel, which refills an
 * existing instance. Integer counts go through writeValue and readValue, so a null count survives
 * the round trip.
 */
package com.zalnetor.basic_res.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**消息未读数
 *
 */
public class MsgNumBean implements Parcelable{
    /**
     * Counts are Integer, not int, so a missing value is null, and unboxing it without a check
     * throws NullPointerException.
     */
    private Integer allCount;

    /**
     * This public no-arg constructor is needed because the Parcel constructor is protected;
     * without it, outside code could not create an empty bean.
     */
    public MsgNumBean() {
    }

    /**
     * Written with writeList and read with readList into a fresh ArrayList, so a null list comes
     * back as an empty list after parcelling.
     */
    private List<ArticleMsgListBean> articleMsgList;
    /**
     * Written with writeTypedList and rebuilt through ChatMsgListBean.CREATOR, so a null list here
     * stays null after parcelling.
     */
    private List<ChatMsgListBean> chatMsgList;
    private Integer comment;
    private Integer follow;
    private Integer systemUnreadCount;
    private Integer thumbCount;

    /**
     * String concatenation prints null fields and null lists as the text null, so a missing count
     * and a missing list look alike in the output.
     */
    @Override
    public String toString() {
        return "MsgNumBean{" +
                "allCount=" + allCount +
                ", articleMsgList=" + articleMsgList +
                ", chatMsgList=" + chatMsgList +
                ", comment=" + comment +
                ", follow=" + follow +
                ", systemUnreadCount=" + systemUnreadCount +
                ", thumbCount=" + thumbCount +
                '}';
    }

    public Integer getAllCount() {
        return allCount;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    public List<ArticleMsgListBean> getArticleMsgList() {
        return articleMsgList;
    }

    public void setArticleMsgList(List<ArticleMsgListBean> articleMsgList) {
        this.articleMsgList = articleMsgList;
    }

    public List<ChatMsgListBean> getChatMsgList() {
        return chatMsgList;
    }

    public void setChatMsgList(List<ChatMsgListBean> chatMsgList) {
        this.chatMsgList = chatMsgList;
    }

    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }

    public Integer getFollow() {
        return follow;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public Integer getSystemUnreadCount() {
        return systemUnreadCount;
    }

    public void setSystemUnreadCount(Integer systemUnreadCount) {
        this.systemUnreadCount = systemUnreadCount;
    }

    public Integer getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(Integer thumbCount) {
        this.thumbCount = thumbCount;
    }

    /**
     * One article message: text fields, numeric ids, a status and a type, plus a nested
     * UserInfoBean.
     */
    public static class ArticleMsgListBean implements Parcelable {
        /**
         * Prints userInfo through its own toString, and any null field as null.
         */
        @Override
        public String toString() {
            return "ArticleMsgListBean{" +
                    "content='" + content + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", fromUid=" + fromUid +
                    ", mid=" + mid +
                    ", postId=" + postId +
                    ", status=" + status +
                    ", title='" + title + '\'' +
                    ", toUid=" + toUid +
                    ", type=" + type +
                    ", userInfo=" + userInfo +
                    '}';
        }

        /**
         * content : 刎颈之交
         * createTime : yyyy-MM-dd HH:mm:ss
         * fromUid : 1
         * mid : 1
         * postId : 1
         * status : 1
         * title : 刎颈之交
         * toUid : 1
         * type : 1
         */

        private String content;
        private String createTime;
        private Integer fromUid;
        private Integer mid;
        private Integer postId;
        private Integer status;
        private String title;
        private Integer toUid;
        private Integer type;
        private UserInfoBean userInfo;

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

        public Integer getFromUid() {
            return fromUid;
        }

        public void setFromUid(Integer fromUid) {
            this.fromUid = fromUid;
        }

        public Integer getMid() {
            return mid;
        }

        public void setMid(Integer mid) {
            this.mid = mid;
        }

        public Integer getPostId() {
            return postId;
        }

        public void setPostId(Integer postId) {
            this.postId = postId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getToUid() {
            return toUid;
        }

        public void setToUid(Integer toUid) {
            this.toUid = toUid;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeString(this.createTime);
            // writeValue tags each Integer, including a null one, so an unset id reads back as
            // null rather than 0.
            dest.writeValue(this.fromUid);
            dest.writeValue(this.mid);
            dest.writeValue(this.postId);
            dest.writeValue(this.status);
            dest.writeString(this.title);
            dest.writeValue(this.toUid);
            dest.writeValue(this.type);
            // writeParcelable also records the class name, so UserInfoBean must be Parcelable; a
            // null user reads back as null.
            dest.writeParcelable(this.userInfo, flags);
        }

        /**
         * Refills this instance in the same order as writeToParcel. It repeats the constructor's
         * reads, so a new field must be added in all three places.
         */
        public void readFromParcel(Parcel source) {
            this.content = source.readString();
            this.createTime = source.readString();
            // The cast throws ClassCastException if the value at this position is not an Integer,
            // for example when the write and read orders differ.
            this.fromUid = (Integer) source.readValue(Integer.class.getClassLoader());
            this.mid = (Integer) source.readValue(Integer.class.getClassLoader());
            this.postId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.status = (Integer) source.readValue(Integer.class.getClassLoader());
            this.title = source.readString();
            this.toUid = (Integer) source.readValue(Integer.class.getClassLoader());
            this.type = (Integer) source.readValue(Integer.class.getClassLoader());
            // readParcelable uses UserInfoBean's class loader to find the class named in the
            // parcel and its CREATOR.
            this.userInfo = source.readParcelable(UserInfoBean.class.getClassLoader());
        }

        /**
         * Public no-arg constructor for building an empty message outside parcelling.
         */
        public ArticleMsgListBean() {
        }

        /**
         * Called by CREATOR.createFromParcel; reads the ten values in writeToParcel order.
         */
        protected ArticleMsgListBean(Parcel in) {
            this.content = in.readString();
            this.createTime = in.readString();
            this.fromUid = (Integer) in.readValue(Integer.class.getClassLoader());
            this.mid = (Integer) in.readValue(Integer.class.getClassLoader());
            this.postId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.status = (Integer) in.readValue(Integer.class.getClassLoader());
            this.title = in.readString();
            this.toUid = (Integer) in.readValue(Integer.class.getClassLoader());
            this.type = (Integer) in.readValue(Integer.class.getClassLoader());
            this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        }

        /**
         * Rebuilds instances from a parcel; the field must stay public, static and named CREATOR
         * so that readParcelable and readList can find it.
         */
        public static final Parcelable.Creator<ArticleMsgListBean> CREATOR = new Parcelable.Creator<ArticleMsgListBean>() {
            @Override
            public ArticleMsgListBean createFromParcel(Parcel source) {
                return new ArticleMsgListBean(source);
            }

            @Override
            public ArticleMsgListBean[] newArray(int size) {
                // Returns an array of the given size, filled with nulls.
                return new ArticleMsgListBean[size];
            }
        };
    }

    /**
     * One chat entry: a count, one message as a nested MsgBean, and a user; each of the three may
     * be null and still round-trip.
     */
    public static class ChatMsgListBean implements Parcelable {
        @Override
        public String toString() {
            return "ChatMsgListBean{" +
                    "count=" + count +
                    ", msg=" + msg +
                    ", userInfo=" + userInfo +
                    '}';
        }

        /**
         * count : 在线人数
         * msg : {"content":"刎颈之交","contentType":1,"createTime":"yyyy-MM-dd HH:mm:ss","fromUid":1,"mid":1,"postId":1,"status":1,"title":"刎颈之交","toUid":1,"type":1}
         */

        private Integer count;
        private MsgBean msg;
        private UserInfoBean userInfo;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public MsgBean getMsg() {
            return msg;
        }

        public void setMsg(MsgBean msg) {
            this.msg = msg;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.count);
            dest.writeParcelable(this.msg, flags);
            dest.writeParcelable(this.userInfo, flags);
        }

        /**
         * Mirrors writeToParcel; the nested MsgBean and UserInfoBean are created fresh from the
         * parcel, not merged into existing objects.
         */
        public void readFromParcel(Parcel source) {
            this.count = (Integer) source.readValue(Integer.class.getClassLoader());
            this.msg = source.readParcelable(MsgBean.class.getClassLoader());
            this.userInfo = source.readParcelable(UserInfoBean.class.getClassLoader());
        }

        public ChatMsgListBean() {
        }

        /**
         * Makes the same three reads as readFromParcel. CREATOR calls it, and createTypedArrayList
         * in the outer bean calls CREATOR once per element.
         */
        protected ChatMsgListBean(Parcel in) {
            this.count = (Integer) in.readValue(Integer.class.getClassLoader());
            this.msg = in.readParcelable(MsgBean.class.getClassLoader());
            this.userInfo = in.readParcelable(UserInfoBean.class.getClassLoader());
        }

        /**
         * Passed to createTypedArrayList when the outer bean is read, so its name and type must
         * stay as they are.
         */
        public static final Parcelable.Creator<ChatMsgListBean> CREATOR = new Parcelable.Creator<ChatMsgListBean>() {
            @Override
            public ChatMsgListBean createFromParcel(Parcel source) {
                return new ChatMsgListBean(source);
            }

            @Override
            public ChatMsgListBean[] newArray(int size) {
                return new ChatMsgListBean[size];
            }
        };

        /**
         * A single message with text, content type, creation time, ids, status, title and type; it
         * has no nested objects, so its parcel form is ten flat values.
         */
        public static class MsgBean implements Parcelable {
            @Override
            public String toString() {
                return "MsgBean{" +
                        "content='" + content + '\'' +
                        ", contentType=" + contentType +
                        ", createTime='" + createTime + '\'' +
                        ", fromUid=" + fromUid +
                        ", mid=" + mid +
                        ", postId=" + postId +
                        ", status=" + status +
                        ", title='" + title + '\'' +
                        ", toUid=" + toUid +
                        ", type=" + type +
                        '}';
            }

            /**
             * content : 刎颈之交
             * contentType : 1
             * createTime : yyyy-MM-dd HH:mm:ss
             * fromUid : 1
             * mid : 1
             * postId : 1
             * status : 1
             * title : 刎颈之交
             * toUid : 1
             * type : 1
             */

            private String content;
            private Integer contentType;
            private String createTime;
            private Integer fromUid;
            private Integer mid;
            private Integer postId;
            private Integer status;
            private String title;
            private Integer toUid;
            private Integer type;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Integer getContentType() {
                return contentType;
            }

            public void setContentType(Integer contentType) {
                this.contentType = contentType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Integer getFromUid() {
                return fromUid;
            }

            public void setFromUid(Integer fromUid) {
                this.fromUid = fromUid;
            }

            public Integer getMid() {
                return mid;
            }

            public void setMid(Integer mid) {
                this.mid = mid;
            }

            public Integer getPostId() {
                return postId;
            }

            public void setPostId(Integer postId) {
                this.postId = postId;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getToUid() {
                return toUid;
            }

            public void setToUid(Integer toUid) {
                this.toUid = toUid;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order: content, contentType, createTime, fromUid, mid, postId, status, title,
                // toUid, type. contentType comes second, unlike anything in ArticleMsgListBean, so
                // the two formats are not interchangeable.
                dest.writeString(this.content);
                dest.writeValue(this.contentType);
                dest.writeString(this.createTime);
                dest.writeValue(this.fromUid);
                dest.writeValue(this.mid);
                dest.writeValue(this.postId);
                dest.writeValue(this.status);
                dest.writeString(this.title);
                dest.writeValue(this.toUid);
                dest.writeValue(this.type);
            }

            /**
             * Reads the ten values in write order into this instance; the Parcel constructor below
             * repeats these reads, so both must change together.
             */
            public void readFromParcel(Parcel source) {
                this.content = source.readString();
                this.contentType = (Integer) source.readValue(Integer.class.getClassLoader());
                this.createTime = source.readString();
                this.fromUid = (Integer) source.readValue(Integer.class.getClassLoader());
                this.mid = (Integer) source.readValue(Integer.class.getClassLoader());
                this.postId = (Integer) source.readValue(Integer.class.getClassLoader());
                this.status = (Integer) source.readValue(Integer.class.getClassLoader());
                this.title = source.readString();
                this.toUid = (Integer) source.readValue(Integer.class.getClassLoader());
                this.type = (Integer) source.readValue(Integer.class.getClassLoader());
            }

            public MsgBean() {
            }

            protected MsgBean(Parcel in) {
                this.content = in.readString();
                this.contentType = (Integer) in.readValue(Integer.class.getClassLoader());
                this.createTime = in.readString();
                this.fromUid = (Integer) in.readValue(Integer.class.getClassLoader());
                this.mid = (Integer) in.readValue(Integer.class.getClassLoader());
                this.postId = (Integer) in.readValue(Integer.class.getClassLoader());
                this.status = (Integer) in.readValue(Integer.class.getClassLoader());
                this.title = in.readString();
                this.toUid = (Integer) in.readValue(Integer.class.getClassLoader());
                this.type = (Integer) in.readValue(Integer.class.getClassLoader());
            }

            /**
             * readParcelable in ChatMsgListBean finds this through MsgBean's class loader.
             */
            public static final Parcelable.Creator<MsgBean> CREATOR = new Parcelable.Creator<MsgBean>() {
                @Override
                public MsgBean createFromParcel(Parcel source) {
                    return new MsgBean(source);
                }

                @Override
                public MsgBean[] newArray(int size) {
                    return new MsgBean[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Outer write order: allCount, articleMsgList, chatMsgList, then comment, follow,
        // systemUnreadCount and thumbCount; both readers follow it exactly.
        dest.writeValue(this.allCount);
        // writeList stores each element through writeValue with a type tag. The next line's
        // writeTypedList stores elements without class names and relies on the reader passing
        // ChatMsgListBean.CREATOR, so the two lists must keep their matching read calls.
        dest.writeList(this.articleMsgList);
        dest.writeTypedList(this.chatMsgList);
        dest.writeValue(this.comment);
        dest.writeValue(this.follow);
        dest.writeValue(this.systemUnreadCount);
        dest.writeValue(this.thumbCount);
    }

    public void readFromParcel(Parcel source) {
        this.allCount = (Integer) source.readValue(Integer.class.getClassLoader());
        // A new list is created first because readList appends into an existing list; when a null
        // list was written, the stored size is -1 and the list stays empty.
        this.articleMsgList = new ArrayList<ArticleMsgListBean>();
        source.readList(this.articleMsgList, ArticleMsgListBean.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written; otherwise it builds each
        // element with ChatMsgListBean.CREATOR.
        this.chatMsgList = source.createTypedArrayList(ChatMsgListBean.CREATOR);
        this.comment = (Integer) source.readValue(Integer.class.getClassLoader());
        this.follow = (Integer) source.readValue(Integer.class.getClassLoader());
        this.systemUnreadCount = (Integer) source.readValue(Integer.class.getClassLoader());
        this.thumbCount = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    /**
     * Makes the same reads as readFromParcel, for CREATOR. For example, a bean written with
     * allCount 3, a null article list and two chat entries comes back with allCount 3, an empty
     * article list and a two-element chat list.
     */
    protected MsgNumBean(Parcel in) {
        this.allCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.articleMsgList = new ArrayList<ArticleMsgListBean>();
        in.readList(this.articleMsgList, ArticleMsgListBean.class.getClassLoader());
        this.chatMsgList = in.createTypedArrayList(ChatMsgListBean.CREATOR);
        this.comment = (Integer) in.readValue(Integer.class.getClassLoader());
        this.follow = (Integer) in.readValue(Integer.class.getClassLoader());
        this.systemUnreadCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumbCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Creator resolves to Parcelable.Creator because this class implements Parcelable.
     */
    public static final Creator<MsgNumBean> CREATOR = new Creator<MsgNumBean>() {
        @Override
        public MsgNumBean createFromParcel(Parcel source) {
            return new MsgNumBean(source);
        }

        @Override
        public MsgNumBean[] newArray(int size) {
            return new MsgNumBean[size];
        }
    };
}
