// Stand-in for the JieLi Bluetooth OTA SDK (com.jieli.jl_bt_ota, a vendor library no registry serves): Bluetooth events of the OTA manager.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public abstract class BtEventCallback {
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onMandatoryUpgrade(BluetoothDevice device) {
    }
}
