/*
 * Plain holder for a response's error code and message, with a toString for logs.
 */
package com.zalnetor.soldera.bean;

/** The plain answer of an http call: error "0" means success. */
public class BaseBean {
    public String error;
    public String msg;

    @Override
    public String toString() {
        return "BaseBean{error=" + error + ", msg=" + msg + "}";
    }
}
