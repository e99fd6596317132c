/*
 * Pairs a list of DiscussDetailBean items with an int total. The list is not created by default,
 * so data is null until it is set.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** One page of discussions. */
public class DiscussBean implements Serializable {
    public List<DiscussDetailBean> data;
    public int total;

    public List<DiscussDetailBean> getData() {
        return data;
    }

    public void setData(List<DiscussDetailBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
