/*
 * Generic wrapper pairing a numeric status and a message with a payload of type T; it only stores
 * what its setters are given.
 */
package com.zalnetor.basic_core.http;

/**
 * The envelope of every API answer: a status (200 = success), a message and the payload.
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    /**
     * Typed by T, so callers read the payload without casting.
     */
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
