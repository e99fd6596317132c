/*
 * Holds one BLE scan result with its last signal strength, when that strength was updated and
 * whether it is connected. The device and scan record are fixed by the constructor, while the
 * RSSI, its time and the connection flag are changed in place through the setters.
 */
package com.zalnetor.main.entity;

import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.ScanRecord;

/**
 * A radio found by the BLE scan with its signal strength and when that was last updated.
 */
public class BleRssiDevice {
    private final BleDevice device;
    private final ScanRecord scanRecord;
    private int rssi;
    /**
     * Stays 0 until setRssiUpdateTime is called, because the constructor does not take it.
     */
    private long rssiUpdateTime;
    private boolean connected;

    public BleRssiDevice(BleDevice device, ScanRecord scanRecord, int rssi, boolean connected) {
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.connected = connected;
    }

    public BleDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isConn() {
        return connected;
    }

    public void setConn(boolean connected) {
        this.connected = connected;
    }

    public long getRssiUpdateTime() {
        return rssiUpdateTime;
    }

    public void setRssiUpdateTime(long rssiUpdateTime) {
        this.rssiUpdateTime = rssiUpdateTime;
    }
}
