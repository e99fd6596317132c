/*
 * Single callback that carries a command, an error code and an error reason.
 */
package com.zalnetor.soldera.pttmanager.callback;

public interface GroupOpListener {
     void callback(int cmd, int errorCode, String errorReason);
}
