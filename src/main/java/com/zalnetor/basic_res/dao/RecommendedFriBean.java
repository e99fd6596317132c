/*
 * Holds one page of suggested users as public fields: an item list plus boxed total and page
 * counts.
 */
package com.zalnetor.basic_res.dao;

import java.util.List;

public class RecommendedFriBean {
    public List<ItemsBean> items;
    public Integer total;
    public Integer totalPage;
    public static class ItemsBean {
        public Integer uid;
        public String icon;
        public String name;
        public Integer sex;
    }
}
