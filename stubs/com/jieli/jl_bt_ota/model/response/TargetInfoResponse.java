// Stand-in for the JieLi Bluetooth OTA SDK (com.jieli.jl_bt_ota, a vendor library no registry serves): what is known of the connected device.
package com.jieli.jl_bt_ota.model.response;

public class TargetInfoResponse {
    private final String name;
    private final String address;

    public TargetInfoResponse(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
