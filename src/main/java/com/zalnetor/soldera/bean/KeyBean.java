/*
 * Holds an int error code and a message as raw bytes.
 */
package com.zalnetor.soldera.bean;

public class KeyBean {

    public int error;
    public byte[] msg;
}
