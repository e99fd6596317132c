// Stand-in for the JieLi Bluetooth OTA SDK (com.jieli.jl_bt_ota, a vendor library no registry serves): the upgrade settings.
package com.jieli.jl_bt_ota.model;

public class BluetoothOTAConfigure {
    private String firmwareFilePath;

    public String getFirmwareFilePath() {
        return firmwareFilePath;
    }

    public void setFirmwareFilePath(String firmwareFilePath) {
        this.firmwareFilePath = firmwareFilePath;
    }
}
