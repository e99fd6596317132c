/*
 * Holds a user portrait string, an int count that starts at 0, and a fallback avatar resource id.
 */
package com.zalnetor.basic_res.dao;

import com.zalnetor.basic_res.R;

/**
 * 消息页面聊天室（聊天室、房间团队用户）
 */
public class NewMsgBean {

    private String userPortrait;
    /**
     * This field is public and set on each instance from R.mipmap.ic_default_avatar, so every bean
     * starts with the same fallback image id, which callers can overwrite.
     */
    public int defaultPortrait = R.mipmap.ic_default_avatar;
    private int count;

    public String getUserPortrait() {
        return userPortrait;
    }

    public void setUserPortrait(String userPortrait) {
        this.userPortrait = userPortrait;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
