// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served): scanning, connecting, notifying,
// writing and MTU over the platform's android.bluetooth API. Callbacks arrive on the main thread. A scan also finds
// the one radio of StandInRadio, whose writes and notifications arrive on the radio's own thread.
package cn.com.heaton.blelibrary.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

@SuppressLint("MissingPermission")
public class Ble<T extends BleDevice> {
    /** Failure codes given to the callbacks. */
    public static final int NOT_SUPPORT_BLE = 2005, BLE_CLOSED = 2006, CONNECT_TIMEOUT = 2031,
            CHARACTERISTIC_NOT_FOUND = 2050, WRITE_FAILED = 2051, SCAN_FAILED = 2070;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static Ble<?> sInstance;

    private final Options options;
    private final Object locker = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothAdapter adapter;
    private BleStatusCallback statusCallback;
    private BluetoothAdapter.LeScanCallback scanCallback;
    private final Map<String, T> devices = new HashMap<>();
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, BleConnectCallback<T>> connectCallbacks = new HashMap<>();
    private final Map<String, Integer> connectAttempts = new HashMap<>();
    private final Map<String, BleNotifyCallback<T>> notifyCallbacks = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, BleWriteCallback<T>> writeCallbacks = new HashMap<>();
    private final Map<String, BleMtuCallback<T>> mtuCallbacks = new HashMap<>();

    private Ble(Options options) {
        this.options = options;
    }

    public static Options options() {
        return new Options();
    }

    @SuppressWarnings("unchecked")
    public static <T extends BleDevice> Ble<T> get() {
        return (Ble<T>) sInstance;
    }

    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }

    /** The settings create() uses. */
    public static class Options {
        boolean logBleEnable, throwBleException, autoConnect, ignoreRepeat;
        String logTag = "AndroidBLE";
        int connectFailedRetryCount;
        long connectTimeout = 10_000, scanPeriod = 10_000;
        UUID uuidService, uuidWriteCha, uuidReadCha;

        public Options setLogBleEnable(boolean enable) { logBleEnable = enable; return this; }

        public Options setThrowBleException(boolean enable) { throwBleException = enable; return this; }

        public Options setLogTAG(String tag) { logTag = tag; return this; }

        public Options setAutoConnect(boolean enable) { autoConnect = enable; return this; }

        public Options setConnectFailedRetryCount(int count) { connectFailedRetryCount = count; return this; }

        public Options setConnectTimeout(long millis) { connectTimeout = millis; return this; }

        public Options setScanPeriod(long millis) { scanPeriod = millis; return this; }

        public Options setIgnoreRepeat(boolean enable) { ignoreRepeat = enable; return this; }

        public Options setUuidService(UUID uuid) { uuidService = uuid; return this; }

        public Options setUuidWriteCha(UUID uuid) { uuidWriteCha = uuid; return this; }

        public Options setUuidReadCha(UUID uuid) { uuidReadCha = uuid; return this; }

        public <T extends BleDevice> Ble<T> create(Context context, InitCallback callback) {
            Ble<T> ble = new Ble<>(this);
            sInstance = ble;
            ble.init(context.getApplicationContext(), callback);
            return ble;
        }
    }

    private void init(Context context, InitCallback callback) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            callback.failed(NOT_SUPPORT_BLE);
            return;
        }
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (statusCallback != null && (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF)) {
                    statusCallback.onBluetoothStatusChanged(state == BluetoothAdapter.STATE_ON);
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        callback.success();
    }

    private void log(String message) {
        if (options.logBleEnable) {
            Log.d(options.logTag, message);
        }
    }

    public Object getLocker() {
        return locker;
    }

    public boolean isBleEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void setBleStatusCallback(BleStatusCallback callback) {
        statusCallback = callback;
    }

    @SuppressWarnings("unchecked")
    private T device(String address, String name) {
        synchronized (locker) {
            T device = devices.get(address);
            if (device == null) {
                device = (T) new BleDevice(address, name);
                devices.put(address, device);
            } else if (name != null) {
                device.setBleName(name);
            }
            return device;
        }
    }

    // ---- scanning ----

    /** Scans for the scan period (or until stopScan), reporting each device (once if ignoreRepeat). */
    public void startScan(final BleScanCallback<T> callback) {
        if (!isBleEnable()) {
            callback.onScanFailed(BLE_CLOSED);
            return;
        }
        stopScan();
        final Set<String> seen = new HashSet<>();
        final BluetoothAdapter.LeScanCallback leScan = (remote, rssi, scanRecord) -> handler.post(() -> {
            if (options.ignoreRepeat && !seen.add(remote.getAddress())) {
                return;
            }
            // The radio's address is always reported under StandInRadio.NAME instead of the name
            // the platform device gives.
            String name = StandInRadio.is(remote.getAddress()) ? StandInRadio.NAME : remote.getName();
            callback.onLeScan(device(remote.getAddress(), name), rssi, scanRecord);
        });
        try {
            if (!adapter.startLeScan(leScan)) {
                callback.onScanFailed(SCAN_FAILED);
                return;
            }
        } catch (SecurityException e) {
            callback.onScanFailed(SCAN_FAILED);
            return;
        }
        scanCallback = leScan;
        callback.onStart();
        // Besides what the adapter finds, every scan here also reports the StandInRadio address at
        // rssi -50 with the advertisement that class builds. It goes through the same leScan, so
        // ignoreRepeat and main-thread delivery apply to it too; the library reports only devices
        // the adapter actually finds.
        leScan.onLeScan(adapter.getRemoteDevice(StandInRadio.ADDRESS), -50, StandInRadio.advertisement());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scanCallback == leScan) {
                    stopScan();
                    callback.onStop();
                }
            }
        }, options.scanPeriod);
    }

    public void stopScan() {
        if (scanCallback != null && adapter != null) {
            try {
                adapter.stopLeScan(scanCallback);
            } catch (SecurityException e) {
                log("stopScan: " + e);
            }
        }
        scanCallback = null;
    }

    // ---- connections ----

    public void connect(String address, BleConnectCallback<T> callback) {
        connect(device(address, null), callback);
    }

    public void connect(T device, BleConnectCallback<T> callback) {
        if (!isBleEnable()) {
            callback.onConnectFailed(device, BLE_CLOSED);
            return;
        }
        String address = device.getBleAddress();
        connectCallbacks.put(address, callback);
        connectAttempts.put(address, 0);
        openGatt(device);
    }

    private void openGatt(final T device) {
        final String address = device.getBleAddress();
        device.setConnectionState(BleDevice.CONNECTING);
        // For the radio no GATT link is opened and no timeout is armed: CONNECTED,
        // onConnectionChanged and onReady are posted together, with no service discovery, whereas
        // the library connects over GATT and reports ready only after discovery. connectFailed
        // never runs for this address, so the retry count is never used.
        if (StandInRadio.is(address)) { // the radio is in range: its link comes up, its services are there
            handler.post(() -> {
                device.setConnectionState(BleDevice.CONNECTED);
                BleConnectCallback<T> callback = connectCallbacks.get(address);
                if (callback != null) {
                    callback.onConnectionChanged(device);
                    callback.onReady(device);
                }
            });
            return;
        }
        BluetoothDevice remote = adapter.getRemoteDevice(address);
        gatts.put(address, remote.connectGatt(context, options.autoConnect, gattCallback));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (device.isConnecting()) {
                    connectFailed(device, CONNECT_TIMEOUT);
                }
            }
        }, options.connectTimeout);
    }

    /** Closes the attempt; retries up to the retry count, then reports the failure. */
    private void connectFailed(T device, int code) {
        String address = device.getBleAddress();
        BluetoothGatt gatt = gatts.remove(address);
        if (gatt != null) {
            gatt.close();
        }
        device.setConnectionState(BleDevice.DISCONNECTED);
        int attempts = connectAttempts.containsKey(address) ? connectAttempts.get(address) : 0;
        if (attempts < options.connectFailedRetryCount) {
            connectAttempts.put(address, attempts + 1);
            openGatt(device);
            return;
        }
        BleConnectCallback<T> callback = connectCallbacks.get(address);
        if (callback != null) {
            callback.onConnectFailed(device, code);
        }
    }

    public void disconnect(T device) {
        if (device == null) {
            return;
        }
        // The radio's disconnect only posts DISCONNECTED and onConnectionChanged, as there is no
        // GATT link to close; for any other address the state change comes back through
        // gattCallback.
        if (StandInRadio.is(device.getBleAddress())) {
            handler.post(() -> {
                device.setConnectionState(BleDevice.DISCONNECTED);
                BleConnectCallback<T> callback = connectCallbacks.get(device.getBleAddress());
                if (callback != null) {
                    callback.onConnectionChanged(device);
                }
            });
            return;
        }
        BluetoothGatt gatt = gatts.get(device.getBleAddress());
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public List<T> getConnectedDevices() {
        synchronized (locker) {
            List<T> connected = new ArrayList<>();
            for (T device : devices.values()) {
                if (device.isConnected()) {
                    connected.add(device);
                }
            }
            return connected;
        }
    }

    /** The device known (scanned or connected) at this address, or null. */
    public T getBleDevice(String address) {
        synchronized (locker) {
            return address == null ? null : devices.get(address);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            handler.post(() -> {
                T device = device(gatt.getDevice().getAddress(), null);
                BleConnectCallback<T> callback = connectCallbacks.get(device.getBleAddress());
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    device.setConnectionState(BleDevice.CONNECTED);
                    if (callback != null) {
                        callback.onConnectionChanged(device);
                    }
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (device.isConnecting() && status != BluetoothGatt.GATT_SUCCESS) {
                        connectFailed(device, status);
                        return;
                    }
                    device.setConnectionState(BleDevice.DISCONNECTED);
                    gatts.remove(device.getBleAddress());
                    gatt.close();
                    if (callback != null) {
                        callback.onConnectionChanged(device);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            handler.post(() -> {
                T device = device(gatt.getDevice().getAddress(), null);
                BleConnectCallback<T> callback = connectCallbacks.get(device.getBleAddress());
                if (callback != null) {
                    callback.onReady(device);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            handler.post(() -> {
                String address = gatt.getDevice().getAddress();
                BleNotifyCallback<T> callback = notifyCallbacks.get(address + characteristic.getUuid());
                if (callback != null) {
                    callback.onChanged(device(address, null), characteristic);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            handler.post(() -> {
                String address = gatt.getDevice().getAddress();
                BleWriteCallback<T> callback = writeCallbacks.remove(address + characteristic.getUuid());
                if (callback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onWriteSuccess(device(address, null), characteristic);
                } else {
                    callback.onWriteFailed(device(address, null), status);
                }
            });
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
            handler.post(() -> {
                String address = gatt.getDevice().getAddress();
                BleMtuCallback<T> callback = mtuCallbacks.remove(address);
                if (callback != null) {
                    callback.onMtuChanged(device(address, null), mtu, status);
                }
            });
        }
    };

    // ---- characteristics ----

    private BluetoothGattCharacteristic characteristic(T device, UUID service, UUID cha) {
        BluetoothGatt gatt = device == null ? null : gatts.get(device.getBleAddress());
        BluetoothGattService gattService = gatt == null || service == null ? null : gatt.getService(service);
        return gattService == null || cha == null ? null : gattService.getCharacteristic(cha);
    }

    /** Turns notifications of a characteristic on or off; its values go to the callback. */
    public void enableNotifyByUuid(T device, boolean enable, UUID serviceUUID, UUID characteristicUUID,
            BleNotifyCallback<T> callback) {
        // For the radio, turning notifications on or off only records or drops the callback: no
        // setCharacteristicNotification or client configuration descriptor write happens. Only the
        // connected state and the service UUID are checked, so any characteristic UUID is
        // accepted.
        if (device != null && StandInRadio.is(device.getBleAddress())) {
            if (!device.isConnected() || !StandInRadio.SERVICE.equals(serviceUUID)) {
                callback.onNotifyFailed(device, CHARACTERISTIC_NOT_FOUND);
            } else if (enable) {
                notifyCallbacks.put(device.getBleAddress() + characteristicUUID, callback);
            } else {
                notifyCallbacks.remove(device.getBleAddress() + characteristicUUID);
            }
            return;
        }
        BluetoothGattCharacteristic ch = characteristic(device, serviceUUID, characteristicUUID);
        if (ch == null) {
            callback.onNotifyFailed(device, CHARACTERISTIC_NOT_FOUND);
            return;
        }
        BluetoothGatt gatt = gatts.get(device.getBleAddress());
        gatt.setCharacteristicNotification(ch, enable);
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
        String key = device.getBleAddress() + characteristicUUID;
        if (enable) {
            notifyCallbacks.put(key, callback);
        } else {
            notifyCallbacks.remove(key);
        }
    }

    /** Notifications of the read characteristic set in the options. */
    public void startNotify(T device, BleNotifyCallback<T> callback) {
        enableNotifyByUuid(device, true, options.uuidService, options.uuidReadCha, callback);
    }

    public void writeByUuid(T device, byte[] data, UUID serviceUUID, UUID characteristicUUID,
            BleWriteCallback<T> callback) {
        // A radio write goes to StandInRadio's single thread, so onWriteSuccess and any answer run
        // there rather than on the main thread, and WRITE_FAILED never occurs. Each answer reaches
        // the notify callback registered for the characteristic it comes on, and onWriteSuccess
        // gets a fresh characteristic from value(). The data is cloned first, so later changes by
        // the caller don't reach the radio.
        if (device != null && StandInRadio.is(device.getBleAddress())) {
            if (!device.isConnected() || !StandInRadio.SERVICE.equals(serviceUUID)) {
                callback.onWriteFailed(device, CHARACTERISTIC_NOT_FOUND);
                return;
            }
            final byte[] sent = data.clone();
            StandInRadio.write(characteristicUUID, sent, () -> callback.onWriteSuccess(device, value(characteristicUUID, sent)),
                    (on, answer) -> {
                        BleNotifyCallback<T> notify = notifyCallbacks.get(device.getBleAddress() + on);
                        if (notify != null) {
                            notify.onChanged(device, value(on, answer));
                        }
                    });
            return;
        }
        BluetoothGattCharacteristic ch = characteristic(device, serviceUUID, characteristicUUID);
        if (ch == null) {
            callback.onWriteFailed(device, CHARACTERISTIC_NOT_FOUND);
            return;
        }
        ch.setValue(data);
        writeCallbacks.put(device.getBleAddress() + characteristicUUID, callback);
        if (!gatts.get(device.getBleAddress()).writeCharacteristic(ch)) {
            writeCallbacks.remove(device.getBleAddress() + characteristicUUID);
            callback.onWriteFailed(device, WRITE_FAILED);
        }
    }

    /** A characteristic holding a value, as the radio's reports carry it. */
    private static BluetoothGattCharacteristic value(UUID uuid, byte[] value) {
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        ch.setValue(value);
        return ch;
    }

    /** Writes to the write characteristic set in the options. */
    public void write(T device, byte[] data, BleWriteCallback<T> callback) {
        writeByUuid(device, data, options.uuidService, options.uuidWriteCha, callback);
    }

    public void setMTU(String address, int mtu, BleMtuCallback<T> callback) {
        // For the radio no MTU is negotiated: the requested value comes back with GATT_SUCCESS on
        // StandInRadio's thread, after the writes queued so far. The device passed is whatever
        // getBleDevice knows, which is null if the address was never scanned or connected.
        if (StandInRadio.is(address)) {
            StandInRadio.later(() -> callback.onMtuChanged(getBleDevice(address), mtu, BluetoothGatt.GATT_SUCCESS));
            return;
        }
        BluetoothGatt gatt = address == null ? null : gatts.get(address);
        if (gatt == null) {
            return;
        }
        mtuCallbacks.put(address, callback);
        gatt.requestMtu(mtu);
    }
}
