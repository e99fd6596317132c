package com.zalnetor.mine.module.ota.provider.foundation;

/**
 * Settings of one firmware upgrade over GATT, filled by ProviderOTAManager before
 * OtaController.startOta.
 */
public class OtaSetting {
    /** Path of the firmware file on the phone. */
    public String firmwarePath;
    /** Firmware bytes carried in each data packet. */
    public int pduLength = 16;
    /** Version sent with the start command when versionCompare is on; null sends none. */
    public String firmwareVersion;
    /** A read is made after every readInterval packets to keep the device in step; 0 or less never reads. */
    public int readInterval;
    /** When on, the start command carries firmwareVersion so the device can refuse an older image. */
    public boolean versionCompare;
}
