/*
 * Wraps one page of circle entries with a count. total is stored on its own and is never derived
 * from data.size(), so the two need not agree.
 */
package com.zalnetor.basic_res.dao;

import java.io.Serializable;
import java.util.List;

/** One page of circles. */
public class TopicBean implements Serializable {
    public List<TopicDetailBean> data;
    public int total;

    public List<TopicDetailBean> getData() {
        return data;
    }

    public void setData(List<TopicDetailBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
