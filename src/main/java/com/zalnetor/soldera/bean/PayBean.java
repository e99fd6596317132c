/*
 * Holds an int error code and a message string.
 */
package com.zalnetor.soldera.bean;

public class PayBean {

    public int error;
    public String msg;
}
