package com.zalnetor.soldera.devicemanager.callback;

/**
 * Provide the interface of callback.
 */
public interface IpCallback {
    /**
     * Receives a single string result; the format is set by the caller that invokes it.
     */
    void callback(String string);
}
