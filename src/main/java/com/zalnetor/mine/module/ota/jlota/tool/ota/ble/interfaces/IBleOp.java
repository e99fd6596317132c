/*
 * Contract for BLE operations: reporting the MTU and writing bytes to a GATT service
 * characteristic.
 */
package com.zalnetor.mine.module.ota.jlota.tool.ota.ble.interfaces;

import android.bluetooth.BluetoothGatt;

import java.util.UUID;

public interface IBleOp {

    int getBleMtu();
    boolean writeDataByBle(BluetoothGatt gatt, UUID uuidService, UUID mUUIDCharForRead, byte[] writeData);

}
