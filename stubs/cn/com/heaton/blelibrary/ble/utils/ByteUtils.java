// Stand-in for Android-BLE (cn.com.heaton.blelibrary, not served): bytes as hex text.
package cn.com.heaton.blelibrary.ble.utils;

public class ByteUtils {
    /** "0A1BFF" for {0x0A, 0x1B, (byte) 0xFF}; "" for null. */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
