// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served): the MTU the device agreed to.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleMtuCallback<T> {
    public void onMtuChanged(T device, int mtu, int status) {
    }
}
