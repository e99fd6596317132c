/*
 * Callback receiving a thread's ID and class name when it starts and ends.
 */
package com.zalnetor.mine.module.ota.jlota.tool.ota.ble.interfaces;

public interface OnThreadStateListener {
    void onStart(long threadID, String className);
    void onEnd(long threadID, String className);
}
