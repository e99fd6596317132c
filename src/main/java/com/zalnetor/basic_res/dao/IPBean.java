/*
 * Pairs a key with a service IP string; both are plain mutable properties with no validation.
 */
package com.zalnetor.basic_res.dao;

public class IPBean {

    private String key;
    private String serviceIp;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getServiceIp() {
        return serviceIp;
    }

    public void setServiceIp(String serviceIp) {
        this.serviceIp = serviceIp;
    }

}
