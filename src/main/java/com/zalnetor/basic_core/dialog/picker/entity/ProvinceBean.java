/*
 * Wraps a list of province names one level down, reached as getRepData().getProvince(); both
 * levels start non-null.
 */
package com.zalnetor.basic_core.dialog.picker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Region data for the picker: the list of provinces (empty until filled).
 */
public class ProvinceBean {
    private RepDataBean repData = new RepDataBean();

    public RepDataBean getRepData() {
        return repData;
    }

    /**
     * The setters store what they get, null included, so the empty starting values only hold until
     * one is called.
     */
    public void setRepData(RepDataBean repData) {
        this.repData = repData;
    }

    public static class RepDataBean {
        private List<String> province = new ArrayList<>();

        public List<String> getProvince() {
            return province;
        }

        public void setProvince(List<String> province) {
            this.province = province;
        }
    }
}
