/*
 * Single BLE link used by the JieLi OTA. connectDevice opens a GATT connection; the callback then
 * discovers the ae00 service, turns on notifications for ae02 and only after that marks the link
 * up and asks for a larger MTU. Data is written to ae01 one chunk at a time from a queue, and each
 * write completion or MTU change sends the next chunk. Connection states, notifications and MTU
 * results fan out to the listeners. Closing the GATT clears the queue and reports the disconnect.
 */
package com.zalnetor.mine.module.ota.jlota.tool.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.zalnetor.basic_core.base.BaseApplication;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The BLE link the JieLi OTA runs over: one device at a time, with the JieLi data service (write
 * characteristic ae01, notify characteristic ae02). Writes are queued and sent one at a time;
 * connection changes, received data and MTU changes go to the registered listeners (the OTA
 * manager).
 */
@SuppressLint("MissingPermission")
public class BluetoothHelper {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Requested once the link is up; the device may grant less, which is reported through
     * onMtuChanged.
     */
    private static final int MTU_WANTED = 512;

    /** Connection states reported to the listeners. */
    public static final int CONNECTION_DISCONNECT = 0;
    public static final int CONNECTION_OK = 1;
    public static final int CONNECTION_FAILED = 2;
    public static final int CONNECTION_CONNECTING = 3;

    public interface Listener {
        void onConnection(BluetoothDevice device, int status);

        void onReceiveData(BluetoothDevice device, byte[] data);

        void onMtuChanged(BluetoothGatt gatt, int mtu, int status);
    }

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile BluetoothHelper instance;

    /**
     * Copy-on-write, so listeners can add or remove themselves while a callback loops over them.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * An ArrayDeque, so a refused write can be put back at the head. It is guarded by its own lock
     * together with writing.
     */
    private final Queue<byte[]> writeQueue = new ArrayDeque<>();
    private BluetoothGatt gatt;
    private BluetoothDevice device;
    /**
     * Set on the GATT callback thread and read from others. It turns true only after notification
     * setup, not at the raw connection.
     */
    private volatile boolean connected;
    /**
     * True while one write is out; cleared by onCharacteristicWrite, a refused send or closeGatt.
     */
    private boolean writing;

    public static BluetoothHelper getInstance() {
        if (instance == null) {
            synchronized (BluetoothHelper.class) {
                if (instance == null) {
                    instance = new BluetoothHelper();
                }
            }
        }
        return instance;
    }

    private BluetoothHelper() {
    }

    public void addListener(Listener listener) {
        // Duplicates are ignored, so a listener added twice is called once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    /** The device the link is up with; null while nothing is connected. */
    public BluetoothDevice getConnectedDevice() {
        // device is set as soon as connecting starts, so this check hides it until the link is
        // ready.
        return connected ? device : null;
    }

    public BluetoothGatt getConnectedGatt() {
        return connected ? gatt : null;
    }

    /** Connects to device; a null device, or the device already linked, is ignored. */
    public void connectDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }
        // The same address with an open GATT, whether connecting or connected, is left as it is. A
        // different device closes the old link first, which reports a disconnect if that link was
        // up.
        if (this.device != null && device.getAddress().equals(this.device.getAddress()) && gatt != null) {
            return;
        }
        if (gatt != null) {
            closeGatt();
        }
        this.device = device;
        // CONNECTING is sent before connectGatt, so listeners see it ahead of any callback.
        notifyConnection(device, CONNECTION_CONNECTING);
        Context context = BaseApplication.getInstance();
        // autoConnect false makes a direct attempt, and TRANSPORT_LE forces BLE on dual-mode
        // devices.
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        // A null GATT means the attempt never started, so FAILED is reported here.
        if (gatt == null) {
            this.device = null;
            notifyConnection(device, CONNECTION_FAILED);
        }
    }

    public void disconnectDevice(BluetoothDevice device) {
        if (device == null || gatt == null || this.device == null
                || !device.getAddress().equals(this.device.getAddress())) {
            return;
        }
        // Only starts the disconnect; cleanup and listener calls come from
        // onConnectionStateChange.
        gatt.disconnect();
    }

    /** Connects again to the device at address, which may be another address after an upgrade step. */
    public void reconnectDevice(String address, boolean isUseNewAdv) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null or invalid address, or a missing adapter, returns without any listener call.
        if (address == null || adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        connectDevice(adapter.getRemoteDevice(address));
    }

    /** Queues data for the write characteristic; false when the link is not up. */
    public boolean writeDataToDevice(BluetoothDevice device, byte[] data) {
        // Only data for the connected device is accepted; true means queued, not yet sent.
        if (!connected || data == null || device == null || !device.getAddress().equals(this.device.getAddress())) {
            return false;
        }
        synchronized (writeQueue) {
            writeQueue.add(data);
        }
        // Sends at once when nothing is in flight; otherwise the chunk waits for the current
        // write.
        writeNext();
        return true;
    }

    public void destroy() {
        if (gatt != null) {
            gatt.disconnect();
            closeGatt();
        }
        // Listeners are cleared after closeGatt, so they still hear the final disconnect.
        listeners.clear();
    }

    private void closeGatt() {
        // The old device and state are captured first, because the fields are reset before the
        // listeners are told.
        BluetoothDevice old = device;
        boolean wasConnected = connected;
        if (gatt != null) {
            gatt.close();
        }
        gatt = null;
        device = null;
        connected = false;
        synchronized (writeQueue) {
            writeQueue.clear();
            writing = false;
        }
        // A link that never got past connecting reports nothing here; the callback reports FAILED
        // instead.
        if (wasConnected) {
            notifyConnection(old, CONNECTION_DISCONNECT);
        }
    }

    private void writeNext() {
        byte[] data;
        synchronized (writeQueue) {
            // At most one write is in flight, because Android GATT runs one operation at a time.
            if (writing || writeQueue.isEmpty()) {
                return;
            }
            data = writeQueue.poll();
            writing = true;
        }
        BluetoothGattCharacteristic characteristic = characteristic(WRITE_UUID);
        boolean sent = false;
        if (characteristic != null) {
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            characteristic.setValue(data);
            sent = gatt.writeCharacteristic(characteristic);
        }
        // When writeCharacteristic refuses and the characteristic exists, the chunk returns to the
        // head, keeping its order. It goes out on the next writeNext call, made by a new queued
        // write or a callback.
        if (!sent) {
            synchronized (writeQueue) {
                if (characteristic != null) {
                    ((ArrayDeque<byte[]>) writeQueue).addFirst(data);
                }
                writing = false;
            }
        }
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid) {
        // Local copy, because closeGatt may null the field meanwhile.
        BluetoothGatt g = gatt;
        if (g == null) {
            return null;
        }
        BluetoothGattService service = g.getService(SERVICE_UUID);
        return service == null ? null : service.getCharacteristic(uuid);
    }

    private void notifyConnection(BluetoothDevice device, int status) {
        for (Listener listener : listeners) {
            listener.onConnection(device, status);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Callbacks from a GATT that a newer connectDevice replaced are closed and ignored.
            if (g != gatt) {
                g.close();
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The link is not ready yet; connected waits for service discovery and
                // notification setup.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                BluetoothDevice old = device;
                boolean wasConnected = connected;
                closeGatt();
                // A drop before the link was ready counts as a failed attempt; a drop after it was
                // ready is reported as DISCONNECT by closeGatt.
                if (!wasConnected) {
                    notifyConnection(old, CONNECTION_FAILED);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // Without the ae00 service the link is dropped, which ends in FAILED through
            // onConnectionStateChange.
            if (status != BluetoothGatt.GATT_SUCCESS || g.getService(SERVICE_UUID) == null) {
                g.disconnect();
                return;
            }
            BluetoothGattCharacteristic notify = g.getService(SERVICE_UUID).getCharacteristic(NOTIFY_UUID);
            if (notify != null) {
                g.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // linkReady waits for onDescriptorWrite, so nothing is sent before
                    // notifications are on.
                    g.writeDescriptor(descriptor);
                    return;
                }
            }
            // Without a notify characteristic or descriptor, the link is used without
            // notifications.
            linkReady(g);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            linkReady(g);
        }

        private void linkReady(BluetoothGatt g) {
            // Guard, so that a repeated descriptor write or discovery does not report OK twice.
            if (connected) {
                return;
            }
            connected = true;
            notifyConnection(device, CONNECTION_OK);
            g.requestMtu(MTU_WANTED);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            for (Listener listener : listeners) {
                listener.onMtuChanged(g, mtu, status);
            }
            // A write tried while the MTU request is pending can be refused and requeued; this
            // call sends it once the exchange ends.
            writeNext();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (writeQueue) {
                writing = false;
            }
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Only ae02 notifications are passed on.
            if (!NOTIFY_UUID.equals(characteristic.getUuid())) {
                return;
            }
            byte[] data = characteristic.getValue();
            for (Listener listener : listeners) {
                listener.onReceiveData(device, data);
            }
        }
    };
}
