/*
 * Takes one BLE link through disconnected, connecting, connected and disconnecting, and reports
 * each change to the ConnectionCallback through updateState. The platform callback finishes setup
 * in a fixed chain: link up, service discovery, state connected, MTU request, then notifications
 * on the OTA characteristic. If the MTU request cannot start, notifications are turned on at once.
 * Writes and reads started here report their completion to the OperationListener, and
 * notifications go to the ConnectionCallback. The platform calls back on its own thread, which is
 * why connectionState is volatile and every callback field is copied to a local before use.
 */
package com.zalnetor.mine.module.ota.provider.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.UUID;

/**
 * One GATT link to the device being upgraded: connects, discovers the services, raises the MTU,
 * turns on notifications of the OTA characteristic and runs single writes and reads for
 * OtaController.
 */
@SuppressLint("MissingPermission")
public class GattConnection {
    /**
     * Public so the owner can match the UUIDs passed to onNotify.
     */
    public static final UUID SERVICE_UUID_OTA = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1912");
    public static final UUID CHARACTERISTIC_UUID_OTA = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Requested after discovery. The device may grant less, and onMtuChanged stores whatever is
     * granted.
     */
    private static final int MTU_WANTED = 247;

    /** What the owner of the link hears. */
    public interface ConnectionCallback {
        void onConnectionStateChange(int newState, GattConnection gattConn, int status);

        void onMtuChanged(int mtu, GattConnection gattConn);

        void onNotify(byte[] value, UUID serviceUUID, UUID characteristicUUID, GattConnection gattConn);
    }

    /** What OtaController hears about its own writes and reads. */
    interface OperationListener {
        void onWriteDone(boolean success);

        void onReadDone(boolean success, byte[] value);
    }

    private final Context context;
    private ConnectionCallback connectionCallback;
    private OperationListener operationListener;
    private BluetoothGatt gatt;
    private BluetoothDevice device;
    private volatile int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * 23 is the BLE default ATT MTU, kept until a successful MTU exchange replaces it.
     */
    private int mtu = 23;

    public GattConnection(Context context) {
        // The application context keeps the link from holding an Activity. The given context is
        // used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConnectionCallback(ConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public boolean isConnected() {
        return connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getMtu() {
        return mtu;
    }

    /** Opens the link to device; a link that is already open or opening is left as it is. */
    public void connect(BluetoothDevice device) {
        // Only a fully disconnected link starts again. A call while connecting, connected or
        // disconnecting is dropped with no callback.
        if (device == null || connectionState != BluetoothProfile.STATE_DISCONNECTED) {
            return;
        }
        this.device = device;
        // Reported before connectGatt, so the owner always hears CONNECTING before any state from
        // the platform callback.
        updateState(BluetoothProfile.STATE_CONNECTING, BluetoothGatt.GATT_SUCCESS);
        // autoConnect false makes a direct attempt, and TRANSPORT_LE keeps a dual-mode device on
        // LE.
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            // The owner hears CONNECTING and then DISCONNECTED with GATT_FAILURE, and the link can
            // be opened again.
            updateState(BluetoothProfile.STATE_DISCONNECTED, BluetoothGatt.GATT_FAILURE);
        }
    }

    public void disconnect() {
        // Only the DISCONNECTING state is set here. DISCONNECTED comes later from the platform
        // callback, which also closes gatt.
        if (gatt != null && connectionState != BluetoothProfile.STATE_DISCONNECTED) {
            updateState(BluetoothProfile.STATE_DISCONNECTING, BluetoothGatt.GATT_SUCCESS);
            gatt.disconnect();
        }
    }

    /**
     * Forgets the callbacks and closes the link; with disconnect it is dropped first, so the
     * device sees the link go.
     */
    public void clearAll(boolean disconnect) {
        // The callbacks are cleared first and the state is set directly below rather than through
        // updateState, so closing this way reports nothing to anyone.
        connectionCallback = null;
        operationListener = null;
        if (gatt != null) {
            if (disconnect) {
                gatt.disconnect();
            }
            // After close the platform sends no more callbacks for this client, so the platform
            // callback never reports this disconnect.
            gatt.close();
            gatt = null;
        }
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
    }

    /** Writes value to the OTA characteristic; the result comes to the operation listener. */
    boolean writeOta(byte[] value, boolean noResponse) {
        BluetoothGattCharacteristic characteristic = otaCharacteristic();
        if (characteristic == null) {
            return false;
        }
        // The default write type makes the device acknowledge, which raises onCharacteristicWrite.
        // OtaController always asks for this type, because it moves on only when that
        // acknowledgement arrives.
        characteristic.setWriteType(noResponse ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        characteristic.setValue(value);
        // False when the platform does not queue the write, for example while another GATT
        // operation is still pending. In that case no onCharacteristicWrite follows.
        return gatt.writeCharacteristic(characteristic);
    }

    /** Reads the OTA characteristic; the device answers once it has taken every packet sent so far. */
    boolean readOta() {
        BluetoothGattCharacteristic characteristic = otaCharacteristic();
        return characteristic != null && gatt.readCharacteristic(characteristic);
    }

    private BluetoothGattCharacteristic otaCharacteristic() {
        // Also null before discovery, because connectionState becomes CONNECTED only in
        // onServicesDiscovered.
        if (gatt == null || !isConnected()) {
            return null;
        }
        BluetoothGattService service = gatt.getService(SERVICE_UUID_OTA);
        return service == null ? null : service.getCharacteristic(CHARACTERISTIC_UUID_OTA);
    }

    private void updateState(int newState, int status) {
        // The state is stored before the callback runs, so isConnected already gives the new state
        // inside the callback.
        connectionState = newState;
        // Copied to a local because clearAll can null the field on another thread between the
        // check and the call.
        ConnectionCallback callback = connectionCallback;
        if (callback != null) {
            callback.onConnectionStateChange(newState, this, status);
        }
    }

    private void enableOtaNotification(BluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE_UUID_OTA);
        if (service == null) {
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(CHARACTERISTIC_UUID_OTA);
        // A characteristic without the notify property is left alone. The device then sends no
        // result notification, and only the acknowledged end command can end the upgrade.
        if (characteristic == null || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            return;
        }
        // This only turns on delivery inside the phone. Writing the client configuration
        // descriptor below is what makes the device send notifications.
        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The link counts as connected only once the services are known.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Every disconnect closes the client, whether it came from disconnect() or a lost
                // link. The next connect therefore always makes a fresh gatt.
                g.close();
                // An event from an older gatt must not clear a newer one that connect has already
                // set.
                if (g == gatt) {
                    gatt = null;
                }
                updateState(BluetoothProfile.STATE_DISCONNECTED, status);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                // The failed link is dropped. The owner then hears DISCONNECTED through
                // onConnectionStateChange and never hears CONNECTED.
                g.disconnect();
                return;
            }
            updateState(BluetoothProfile.STATE_CONNECTED, status);
            // When requestMtu returns false, onMtuChanged never comes, so notifications must be
            // turned on here or they would stay off.
            if (!g.requestMtu(MTU_WANTED)) {
                enableOtaNotification(g);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            // A failed exchange keeps the old mtu. It is still reported, and notifications are
            // still turned on, so setup ends either way.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mtu = newMtu;
            }
            ConnectionCallback callback = connectionCallback;
            if (callback != null) {
                callback.onMtuChanged(mtu, GattConnection.this);
            }
            enableOtaNotification(g);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            OperationListener listener = operationListener;
            if (listener != null) {
                listener.onWriteDone(status == BluetoothGatt.GATT_SUCCESS);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            OperationListener listener = operationListener;
            if (listener != null) {
                // The value comes from the characteristic object as the platform delivered it with
                // this callback.
                listener.onReadDone(status == BluetoothGatt.GATT_SUCCESS, characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            ConnectionCallback callback = connectionCallback;
            if (callback != null) {
                // The service UUID is taken from the characteristic so the owner can tell which
                // service sent the notification.
                callback.onNotify(characteristic.getValue(), characteristic.getService().getUuid(),
                        characteristic.getUuid(), GattConnection.this);
            }
        }
    };
}
