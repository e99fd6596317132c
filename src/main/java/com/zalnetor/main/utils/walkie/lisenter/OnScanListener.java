/*
 * Callback for scans: one call per found device, one on stop.
 */
package com.zalnetor.main.utils.walkie.lisenter;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public interface OnScanListener {
    void onScan(BleDevice device);

    void onStop();
}
