/*
 * Holds the devices bound to the account as one list, next to a totalPage count. Only items has
 * accessors.
 */
package com.zalnetor.basic_res.dao.device;

import java.io.Serializable;
import java.util.List;

/** The devices bound to the account. */
public class UserDevicesBean implements Serializable {
    public List<UserItemDevicesBean> items;
    public int totalPage;

    public List<UserItemDevicesBean> getItems() {
        return items;
    }

    public void setItems(List<UserItemDevicesBean> items) {
        this.items = items;
    }
}
