// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served): what a connection reports (changes of its state, failure, services ready).
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleConnectCallback<T> {
    public abstract void onConnectionChanged(T device);

    public void onConnectFailed(T device, int errorCode) {
    }

    public void onReady(T device) {
    }
}
