/*
 * Callback reporting success with an int code, or failure with a string.
 */
package com.zalnetor.soldera.pttmanager.callback;

public interface CommonListener {
    void success(int code);

    void failure(String s);
}
