// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served): a notified characteristic value.
package cn.com.heaton.blelibrary.ble.callback;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BleNotifyCallback<T> {
    public abstract void onChanged(T device, BluetoothGattCharacteristic characteristic);

    public void onNotifyFailed(T device, int failedCode) {
    }
}
