/*
 * Login callback with a parameterless success, or an int error code on error.
 */
package com.zalnetor.soldera.pttmanager.callback;

public interface LoginCallBack {

    void onSuccess();

    void onError(int errorcode);
}
