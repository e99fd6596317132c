/*
 * Callback with parameterless success and failure notifications, carrying no data.
 */
package com.zalnetor.soldera.pttmanager.callback;

public interface FriendsOpDelListener {

    void onFailure();

    void onSuccess();
}
