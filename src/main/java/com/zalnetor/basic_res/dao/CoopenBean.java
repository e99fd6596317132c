/*
 * Holds a project-file record and its list of attachment entries, each with its own URLs, sort
 * order and target kind. Fields are public and have no accessors.
 */
package com.zalnetor.basic_res.dao;

import java.util.List;

public class CoopenBean {

    /**
     * id : 工程文件对应编码
     * contentVOS : [{"id":"附件id","url":"附件url","targetUrl":"跳转url","sort":"排序","isTarget":"1：启动页 2：跳转到 APP内(缺省默认1)"}]
     * remark : null
     * type : 跳转编码(1:首页启动页)
     * version : 工程文件版本详情
     */

    public Integer id;
    public Integer type;
    public String version;
    /**
     * remark is typed Object, so it holds whatever value is assigned, including null.
     */
    public Object remark;
    /**
     * The list can be null; toString then prints null, not an empty list.
     */
    public List<ContentVOSBean> contentVOS;

    @Override
    public String toString() {
        return "CoopenBean{" +
                "id=" + id +
                ", type=" + type +
                ", version='" + version + '\'' +
                ", remark=" + remark +
                ", contentVOS=" + contentVOS +
                '}';
    }

    public static class ContentVOSBean {
        /**
         * id : 附件id
         * url : 附件url
         * targetUrl : 跳转url
         * sort : 排序
         * isTarget : 1：启动页 2：跳转到 APP内(缺省默认1)
         */

        public Integer id;
        public String url;
        public String targetUrl;
        public Integer sort;
        /**
         * This is Integer rather than int, so an absent flag stays null instead of 0, and callers
         * must check it before unboxing.
         */
        public Integer isTarget;

        @Override
        public String toString() {
            return "ContentVOSBean{" +
                    "id=" + id +
                    ", url='" + url + '\'' +
                    ", targetUrl='" + targetUrl + '\'' +
                    ", sort=" + sort +
                    ", isTarget=" + isTarget +
                    '}';
        }
    }
}
