/*
 * Callback reporting a BLE write's outcome: device, service and characteristic UUIDs, success flag
 * and bytes written.
 */
package com.zalnetor.mine.module.ota.jlota.tool.ota.ble.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public interface OnWriteDataCallback {
    void onBleResult(BluetoothDevice bluetoothDevice, UUID uuidService, UUID uuidWrite, boolean isWriteSuccess, byte[] writeData);
}
