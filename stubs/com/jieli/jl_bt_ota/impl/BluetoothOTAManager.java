// Stand-in for the JieLi Bluetooth OTA SDK (com.jieli.jl_bt_ota, a vendor library no registry
// serves): a plain device upgrade. The app's subclass gives the transport; startOTA reads the
// firmware file and sends it to the device in packets of the link's MTU, one every 20 ms, reporting
// the progress; a failed send or a lost connection ends it with an error.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.BtEventCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.jieli.jl_bt_ota.model.response.TargetInfoResponse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BluetoothOTAManager {
    public static final int ERR_FILE = 0x1001, ERR_SEND = 0x1002, ERR_DISCONNECT = 0x1003;
    private static final long PACKET_INTERVAL_MS = 20;

    private final List<BtEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private final BluetoothOTAConfigure option = new BluetoothOTAConfigure();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int packetSize = 20;
    private String reconnectAddr;
    private IUpgradeCallback upgrade;
    private byte[] firmware;
    private int sent;

    protected BluetoothOTAManager(Context context) {
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public void registerBluetoothCallback(BtEventCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterBluetoothCallback(BtEventCallback callback) {
        callbacks.remove(callback);
    }

    /** status: 0 disconnected, 1 connected, 2 failed, 3 connecting. */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        for (BtEventCallback callback : callbacks) {
            callback.onConnection(device, status);
        }
        if (upgrade != null && (status == 0 || status == 2)) {
            fail(ERR_DISCONNECT, "device disconnected during the upgrade");
        }
    }

    /** Data the device sent; the plain upgrade needs no answer from the device. */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS && mtu > 3) {
            packetSize = mtu - 3;
        }
    }

    public BluetoothOTAConfigure getBluetoothOption() {
        return option;
    }

    public void setReconnectAddr(String addr) {
        reconnectAddr = addr;
    }

    public boolean isOTA() {
        return upgrade != null;
    }

    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        // This is built only from the device's name and address. In the JieLi SDK it is the target
        // information that the device itself reported.
        return device == null ? null : new TargetInfoResponse(device.getName(), device.getAddress());
    }

    public void startOTA(IUpgradeCallback callback) {
        if (upgrade != null) {
            return;
        }
        String path = option.getFirmwareFilePath();
        try {
            firmware = Files.readAllBytes(new File(path == null ? "" : path).toPath());
        } catch (IOException | RuntimeException e) {
            callback.onError(new BaseError(ERR_FILE, ERR_FILE, "cannot read firmware " + path));
            return;
        }
        upgrade = callback;
        sent = 0;
        callback.onStartOTA();
        handler.post(this::sendNext);
    }

    private void sendNext() {
        if (upgrade == null) {
            return;
        }
        if (sent >= firmware.length) {
            IUpgradeCallback done = upgrade;
            upgrade = null;
            done.onProgress(0, 100f);
            done.onStopOTA();
            return;
        }
        int end = Math.min(firmware.length, sent + packetSize);
        byte[] packet = java.util.Arrays.copyOfRange(firmware, sent, end);
        if (!sendDataToDevice(getConnectedDevice(), packet)) {
            fail(ERR_SEND, "sending to the device failed");
            return;
        }
        sent = end;
        upgrade.onProgress(0, sent * 100f / firmware.length);
        handler.postDelayed(this::sendNext, PACKET_INTERVAL_MS);
    }

    private void fail(int subCode, String message) {
        IUpgradeCallback failed = upgrade;
        upgrade = null;
        handler.removeCallbacksAndMessages(null);
        if (failed != null) {
            failed.onError(new BaseError(subCode, subCode, message));
        }
    }

    public void cancelOTA() {
        IUpgradeCallback cancelled = upgrade;
        upgrade = null;
        handler.removeCallbacksAndMessages(null);
        if (cancelled != null) {
            cancelled.onCancelOTA();
        }
    }

    public void release() {
        cancelOTA();
        callbacks.clear();
    }
}
