/*
 * Holds one page of groups as a list of ItemsBean, each with an int id, a name and an icon string.
 * Fields are public and the getters and setters read and write those same fields, so both ways of
 * access see the same values.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** One page of groups. */
public class GroupBean implements Serializable {
    /**
     * Null until set. The list object stored here must itself be serializable, or Java
     * serialization of the bean throws NotSerializableException.
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /** A group. */
    public static class ItemsBean implements Serializable {
        public int gid;
        public String groupName;
        public String groupIcon;

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getGroupIcon() {
            return groupIcon;
        }

        public void setGroupIcon(String groupIcon) {
            this.groupIcon = groupIcon;
        }
    }
}
