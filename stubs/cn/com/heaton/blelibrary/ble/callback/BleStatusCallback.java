// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served): Bluetooth turned on or off.
package cn.com.heaton.blelibrary.ble.callback;

public interface BleStatusCallback {
    void onBluetoothStatusChanged(boolean isOn);
}
