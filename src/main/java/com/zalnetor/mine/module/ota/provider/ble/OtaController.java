/*
 * Drives the upgrade only by completions: startOta writes the start command, each acknowledged
 * write moves nextIndex on and sends the next packet, and every readInterval packets a read is put
 * in whose success resumes sending. The running flag guards every path, and finish clears it only
 * once, so only the first final status is reported. The constructor takes over the connection's
 * single operation listener. The owner must feed notifications from ConnectionCallback.onNotify
 * into pushNotification.
 */
package com.zalnetor.mine.module.ota.provider.ble;

import com.zalnetor.mine.module.ota.provider.foundation.OtaSetting;
import com.zalnetor.mine.module.ota.provider.foundation.OtaStatusCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Sends a firmware image over the OTA characteristic of a GattConnection, one packet per
 * acknowledged write: a start command, the data packets (index, pduLength bytes of the image
 * padded with 0xFF, CRC-16), and an end command with the last index. The device's result
 * notification, or the acknowledged end command, ends the upgrade.
 */
public class OtaController {
    /**
     * Opcodes travel as their low byte and then their high byte, so START goes out as 01 FF.
     */
    static final int OPCODE_START = 0xFF01;
    static final int OPCODE_END = 0xFF02;
    static final int OPCODE_RESULT = 0xFF06;

    /** What the screen hears about the upgrade. */
    public interface GattOtaCallback {
        void onOtaStatusChanged(int status, String desc, GattConnection conn, OtaController controller);

        void onOtaProgressUpdate(int percent, GattConnection conn, OtaController controller);
    }

    private final GattConnection connection;
    private GattOtaCallback otaCallback;
    private OtaSetting setting;
    private byte[] firmware;
    private int packetCount;
    /** -1 before the start command is acknowledged, packetCount when the end command is next. */
    private int nextIndex;
    /**
     * Starts at -1 so the first value, 0 percent, is always reported.
     */
    private int lastPercent;
    private boolean endSent;
    /**
     * Volatile because it is read on the GATT callback thread and set by callers on other threads.
     */
    private volatile boolean running;

    public OtaController(GattConnection connection) {
        this.connection = connection;
        // Replaces any listener already on the connection, so a second controller on the same
        // connection takes over its completions.
        connection.setOperationListener(new GattConnection.OperationListener() {
            @Override
            public void onWriteDone(boolean success) {
                onPacketWritten(success);
            }

            @Override
            public void onReadDone(boolean success, byte[] value) {
                // A read result that arrives after a stop or a finish is ignored.
                if (running) {
                    if (success) {
                        sendNext();
                    } else {
                        finish(OtaStatusCode.FAIL_PACKET_SENT_ERR, "read failed");
                    }
                }
            }
        });
    }

    public void setOtaCallback(GattOtaCallback otaCallback) {
        this.otaCallback = otaCallback;
    }

    public boolean isRunning() {
        return running;
    }

    public void startOta(OtaSetting setting) {
        if (running) {
            report(OtaStatusCode.BUSY, "OTA busy");
            return;
        }
        if (setting == null || setting.firmwarePath == null || setting.pduLength <= 0
                || (setting.versionCompare && setting.firmwareVersion == null)) {
            report(OtaStatusCode.FAIL_PARAMS_ERR, "params error");
            return;
        }
        if (!connection.isConnected()) {
            report(OtaStatusCode.FAIL_CONNECTION_INTERRUPT, "device not connected");
            return;
        }
        try {
            firmware = readFile(new File(setting.firmwarePath));
        } catch (IOException e) {
            report(OtaStatusCode.FAIL_FIRMWARE_READ_ERR, "firmware read error");
            return;
        }
        // An empty image is refused here because it would give packetCount 0, and the percent
        // division would then divide by zero.
        if (firmware.length == 0) {
            report(OtaStatusCode.FAIL_FIRMWARE_READ_ERR, "firmware is empty");
            return;
        }
        this.setting = setting;
        // Rounds up. For example, 100 bytes with pduLength 16 gives (100 + 15) / 16 = 7 packets,
        // and the last one holds 4 image bytes and 12 bytes of 0xFF.
        packetCount = (firmware.length + setting.pduLength - 1) / setting.pduLength;
        nextIndex = -1;
        lastPercent = -1;
        endSent = false;
        // Set before the write so that an acknowledgement arriving right away is not dropped by
        // the running check.
        running = true;
        report(OtaStatusCode.STARTED, "OTA started");
        byte[] start = command(OPCODE_START,
                setting.versionCompare ? setting.firmwareVersion.getBytes(StandardCharsets.US_ASCII) : new byte[0]);
        if (!connection.writeOta(start, false)) {
            finish(OtaStatusCode.FAIL_PACKET_SENT_ERR, "start command not sent");
        }
    }

    /** Stops sending; with report the screen hears that the upgrade was stopped. */
    public void stopOta(boolean report) {
        if (!running) {
            return;
        }
        // No command goes to the device on a stop. A pending acknowledgement is ignored when it
        // arrives.
        running = false;
        if (report) {
            report(OtaStatusCode.FAIL_STOPPED_BY_USER, "OTA stopped");
        }
    }

    /** A notification from the device: the result command ends the upgrade (0 success). */
    public void pushNotification(byte[] value) {
        // A result needs at least 2 opcode bytes and 1 result byte.
        if (!running || value == null || value.length < 3) {
            return;
        }
        // Low byte first, so the bytes 06 FF give 0xFF06.
        int opcode = (value[0] & 0xFF) | (value[1] & 0xFF) << 8;
        if (opcode == OPCODE_RESULT) {
            int result = value[2] & 0xFF;
            if (result == 0) {
                finish(OtaStatusCode.SUCCESS, "OTA success");
            } else {
                finish(OtaStatusCode.FAIL_DEVICE_REPORTED, "device reported error " + result);
            }
        }
    }

    private void onPacketWritten(boolean success) {
        if (!running) {
            return;
        }
        if (!success) {
            finish(OtaStatusCode.FAIL_PACKET_SENT_ERR, "packet not sent");
            return;
        }
        // An acknowledged end command counts as success. A result notification that comes after it
        // finds running already false and is ignored.
        if (endSent) {
            finish(OtaStatusCode.SUCCESS, "OTA success");
            return;
        }
        nextIndex++;
        // For example, with 7 packets, the start acknowledgement makes nextIndex 0 and reports 0
        // percent. The acknowledgement of packet 6 makes it 7 and reports 100 percent, and
        // sendNext then sends the end command.
        int sent = Math.min(nextIndex, packetCount);
        int percent = sent * 100 / packetCount;
        if (percent != lastPercent) {
            lastPercent = percent;
            GattOtaCallback callback = otaCallback;
            if (callback != null) {
                callback.onOtaProgressUpdate(percent, connection, this);
            }
        }
        // For example, with readInterval 4, once packets 0 to 3 are acknowledged nextIndex is 4,
        // so a read is made instead of a write, and its success sends packet 4. No read comes
        // before the first packet or before the end command.
        if (nextIndex > 0 && nextIndex < packetCount && setting.readInterval > 0
                && nextIndex % setting.readInterval == 0) {
            if (!connection.readOta()) {
                finish(OtaStatusCode.FAIL_PACKET_SENT_ERR, "read not sent");
            }
            return;
        }
        sendNext();
    }

    private void sendNext() {
        byte[] packet;
        if (nextIndex < packetCount) {
            packet = dataPacket(nextIndex);
        } else {
            // Set before the write, so the acknowledgement of this write is the one that counts as
            // success.
            endSent = true;
            int last = packetCount - 1;
            // The last index, low byte first, then its bitwise complement. For example, 7 packets
            // give last 6, sent as 06 00 F9 FF.
            packet = command(OPCODE_END, new byte[]{(byte) last, (byte) (last >> 8),
                    (byte) ~last, (byte) (~last >> 8)});
        }
        if (!connection.writeOta(packet, false)) {
            finish(OtaStatusCode.FAIL_PACKET_SENT_ERR, "packet not sent");
        }
    }

    byte[] dataPacket(int index) {
        int pdu = setting.pduLength;
        // 2 index bytes, pdu data bytes and 2 CRC bytes.
        byte[] packet = new byte[pdu + 4];
        // Only the low 16 bits of the index are sent.
        packet[0] = (byte) index;
        packet[1] = (byte) (index >> 8);
        int offset = index * pdu;
        for (int i = 0; i < pdu; i++) {
            packet[2 + i] = offset + i < firmware.length ? firmware[offset + i] : (byte) 0xFF;
        }
        // The CRC covers the index and data bytes but not its own 2 bytes, and it is stored low
        // byte first.
        int crc = crc16(packet, pdu + 2);
        packet[pdu + 2] = (byte) crc;
        packet[pdu + 3] = (byte) (crc >> 8);
        return packet;
    }

    private static byte[] command(int opcode, byte[] payload) {
        byte[] packet = new byte[2 + payload.length];
        packet[0] = (byte) opcode;
        packet[1] = (byte) (opcode >> 8);
        System.arraycopy(payload, 0, packet, 2, payload.length);
        return packet;
    }

    /** CRC-16 (reflected polynomial 0xA001, start 0xFFFF) over the first length bytes. */
    static int crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        // The mask keeps only the low 16 bits in the result.
        return crc & 0xFFFF;
    }

    private void finish(int status, String desc) {
        // Only the first end reports, so a later failure cannot overwrite a success already sent.
        if (!running) {
            return;
        }
        running = false;
        report(status, desc);
    }

    private void report(int status, String desc) {
        GattOtaCallback callback = otaCallback;
        if (callback != null) {
            callback.onOtaStatusChanged(status, desc, connection, this);
        }
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The array is sized from the file length, and the loop deals with reads that return
            // fewer bytes. A file that shrinks while it is read ends in the short-read error.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    throw new IOException("short read");
                }
                read += n;
            }
            return data;
        }
    }
}
