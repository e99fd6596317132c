// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served): the advertising data of a scanned device, parsed from its raw bytes.
package cn.com.heaton.blelibrary.ble.model;

import android.util.SparseArray;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ScanRecord {
    private final byte[] bytes;
    private int advertiseFlags = -1;
    private String deviceName;
    private final SparseArray<byte[]> manufacturerData = new SparseArray<>();

    private ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Reads the advertising structures (length, type, data): flags, local name, manufacturer data. */
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        ScanRecord record = new ScanRecord(scanRecord);
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + length > scanRecord.length - 1) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            byte[] data = Arrays.copyOfRange(scanRecord, i + 2, i + 1 + length);
            // Only flags, local names and manufacturer data are kept, while Android's ScanRecord
            // also parses service UUIDs, service data and TX power level.
            if (type == 0x01 && data.length > 0) {
                record.advertiseFlags = data[0] & 0xFF;
            } else if (type == 0x08 || type == 0x09) {
                record.deviceName = new String(data, StandardCharsets.UTF_8);
            } else if (type == 0xFF && data.length >= 2) {
                int id = ((data[1] & 0xFF) << 8) | (data[0] & 0xFF);
                record.manufacturerData.put(id, Arrays.copyOfRange(data, 2, data.length));
            }
            i += length + 1;
        }
        return record;
    }

    public int getAdvertiseFlags() {
        return advertiseFlags;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public byte[] getManufacturerSpecificData(int manufacturerId) {
        return manufacturerData.get(manufacturerId);
    }

    public byte[] getBytes() {
        return bytes;
    }
}
