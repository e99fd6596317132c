/*
 * Holds an error string, a key and a service IP; only error has a getter and setter.
 */
package com.zalnetor.soldera.bean;

public class GetIPKeyBean {
    public String error;
    public String key;
    public String serviceIp;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
