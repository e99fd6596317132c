/*
 * Exception carrying an ERROR code and a user-facing message, wrapping the original cause.
 */
package com.zalnetor.basic_core.http;

public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }


}
