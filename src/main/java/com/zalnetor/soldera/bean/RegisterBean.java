/*
 * Holds an int error code and a uin int.
 */
package com.zalnetor.soldera.bean;

public class RegisterBean {

    public int error;
    public int uin;
}
