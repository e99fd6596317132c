/*
 * Binds the SDK's upgrade manager to the shared BluetoothHelper link. One listener passes the
 * helper's connection, data and MTU events into the manager's callbacks. The overridden transport
 * methods send the manager's connect, disconnect, write and lookup calls back to the helper. The
 * listener is added in the constructor and removed only in release, so release must be called or
 * the helper keeps a reference to this manager.
 */
package com.zalnetor.mine.module.ota.jlota.tool.ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.zalnetor.mine.module.ota.jlota.tool.bluetooth.BluetoothHelper;

/**
 * The JieLi OTA engine over this app's BLE link: the SDK's manager does the upgrade protocol and
 * this class gives it the transport of BluetoothHelper, forwarding connection changes, received
 * data and MTU changes to it.
 */
public class OTAManager extends BluetoothOTAManager {
    /**
     * This is the app-wide helper instance; this class only asks it to connect, disconnect or
     * write and never closes the link itself.
     */
    private final BluetoothHelper bluetoothHelper = BluetoothHelper.getInstance();

    /**
     * Kept in a field so that release can pass the very same object to removeListener.
     */
    private final BluetoothHelper.Listener listener = new BluetoothHelper.Listener() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            onBtDeviceConnection(device, status);
        }

        @Override
        public void onReceiveData(BluetoothDevice device, byte[] data) {
            onReceiveDeviceData(device, data);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // The qualifier is needed because this listener method has the same name and
            // signature, so an unqualified call would call itself.
            OTAManager.this.onMtuChanged(gatt, mtu, status);
        }
    };

    public OTAManager(Context context) {
        super(context);
        bluetoothHelper.addListener(listener);
        // A link opened before this manager existed is handed over at once.
        if (bluetoothHelper.isConnected()) {
            onBtDeviceConnection(bluetoothHelper.getConnectedDevice(), BluetoothHelper.CONNECTION_OK);
        }
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return bluetoothHelper.getConnectedDevice();
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return bluetoothHelper.getConnectedGatt();
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        bluetoothHelper.connectDevice(device);
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        bluetoothHelper.disconnectDevice(device);
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // The helper's boolean goes back to the SDK unchanged.
        return bluetoothHelper.writeDataToDevice(device, data);
    }

    @Override
    public void release() {
        // Removed before super.release so that no helper event reaches the manager while it is
        // being torn down.
        bluetoothHelper.removeListener(listener);
        super.release();
    }
}
