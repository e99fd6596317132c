/*
 * Carries the target class at run time, because generic erasure leaves T unknown when the answer
 * is parsed.
 */
package com.zalnetor.soldera.http;

/** Callback of an HttpRequestUtil call: the answer parsed into clazz, or the error text. */
public abstract class HttpCallBack<T> {
    public final Class<T> clazz;

    public HttpCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess_(T bean);

    public abstract void onFailure_(String errorMsg);
}
