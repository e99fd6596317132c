/*
 * Holds one page of suggested groups as public fields: an item list and boxed totals, all null
 * until set.
 */
package com.zalnetor.basic_res.dao;

import java.util.List;

public class RecommendedGroupBean {
    public List<ItemsBean> items;
    public Integer total;
    public Integer totalPage;

    public static class ItemsBean {
        public Integer gid;
        public String groupName;
        public String groupIcon;
        @Override
        public String toString() {
            // Builds debug text; a null name or icon prints as 'null' inside the quotes.
            return "ItemsBean{" +
                    "gid=" + gid +
                    ", groupName='" + groupName + '\'' +
                    ", groupIcon='" + groupIcon + '\'' +
                    '}';
        }
    }
}
