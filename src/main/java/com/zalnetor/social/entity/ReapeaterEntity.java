package com.zalnetor.social.entity;

/**
 * Every String field defaults to "" rather than null, so views can bind them without null checks.
 */
public class ReapeaterEntity {
    public ReapeaterEntity() {
    }


    /**
     * id is a boxed Long and stays null until assigned.
     */
    public Long id;
    /**
     * A ch of -1 means no channel has been set.
     */
    public int ch = -1;//频道
    public String bandM = "";// 波段
    public String feature = "";//特征
    public String province = "";//省份
    public String city = "";//城市
    public String county = "";//区
    public String frequencyDownlink = "";//下行频率 downlink
    public String frequencyUplink = "";//上行频率 uplink
    public String offset = "";//两个频率的偏移
    public String toneUp = "";// 上链CTCSS
    public String down = "";//下链CTCSS
    public String call = "";//符号
    public String use = "";//使用
    public String opStatus = "";//operational
    public String coverage = "";//覆盖
    public String lastUpdate = "";//上次更新


}
