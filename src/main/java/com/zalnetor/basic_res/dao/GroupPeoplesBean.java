/*
 * Wraps a single list of FriendInfoBean.UserBean values. items stays null until it is set, and the
 * getter returns that same list rather than a copy.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** The members of a group. */
public class GroupPeoplesBean implements Serializable {
    public List<FriendInfoBean.UserBean> items;

    public List<FriendInfoBean.UserBean> getItems() {
        return items;
    }

    public void setItems(List<FriendInfoBean.UserBean> items) {
        this.items = items;
    }
}
