/*
 * Callback with a single parameterless success notification and no failure method.
 */
package com.zalnetor.soldera.pttmanager.callback;

public interface CommonsListener {
    void success();
}
