/*
 * Plain data holder, parsed from JSON by GsonUtil, for one offline settings row: display names, an
 * operation code that OfflineAdapter reads, and its frequency choices.
 */
package com.zalnetor.main.module.offline.bean;

import com.zalnetor.basic_res.dao.SystemBean;

import java.util.List;

public class OfflineSystemBean {

    public String name;

    public String englishName;

    public int operation;
    public List<SystemBean.FrequencyDataVOSBean> frequencyDataVOS;


    public static class FrequencyDataVOSBean {

        public String dataEnglishValue;
        public String dataValue;
        public int frequencyDataId;
        public int sort;
    }

}
