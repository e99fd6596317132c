/*
 * Callback with a parameterless success, or failure with an int code.
 */
package com.zalnetor.soldera.pttmanager.callback;

public interface FriendsOpAddListener {
    void failure(int code);

    void success();
}
