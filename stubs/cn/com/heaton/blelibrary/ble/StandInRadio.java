// Stand-in for a radio with a Bluetooth LE module (a device, not here): the one radio the phone finds in a scan.
// Not part of the app: Ble reports it beside what android.bluetooth finds and routes its connection here.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A plain radio. Its Bluetooth module (service ff00) answers on ff21 what is written to ff22: a text the phone
 * sends to prove the link is answered with that text's first AES block under the key the modules are made with;
 * AT+GMR (the firmware query) is answered "MODEL,VERSION" and OK, AT+CGSN (the network module's IMEI) its IMEI
 * and OK, AT+CGUIP=APN,ACCOUNT,PASSWORD (the network module's APN) keeps them and answers OK, AT+CGQIP answers
 * what was kept and OK (the line before OK ends "\n", as the app cuts the last three letters off); other AT
 * commands are taken without an answer. Its upgrade service (ae00, see upgradeService) takes a firmware image
 * written to ae01: the image's first line names the model and version, and the radio runs that version from then. Its memory is reached through ff02, answered on ff01:
 * "52 AH AL LL" reads LL bytes at address AH AL, answered "57 AH AL LL" and the bytes (0xFF where nothing was
 * written); "57 AH AL LL" and LL bytes writes them, answered 06; PSEARCH (the offline writer's call) is answered
 * 06, ready to take frames; the other programming-mode commands (ASCII text starting with "P") are answered with the
 * radio's name; anything else is answered 06 (ready).
 * Writes are taken one at a time on the radio's own thread, which also reports each write and delivers the answers
 * (as Android delivers GATT callbacks off the main thread).
 */
public final class StandInRadio {
    public static final String ADDRESS = "5A:31:6F:00:00:01", NAME = "TIDRADIO TD-H6", IMEI = "860000000000018";
    static final UUID UPGRADE_SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb"),
            UPGRADE_IN = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb"),
            UPGRADE_OUT = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    static final UUID SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
            DATA_IN = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"),
            DATA_OUT = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"),
            MODULE_IN = UUID.fromString("0000ff22-0000-1000-8000-00805f9b34fb"),
            MODULE_OUT = UUID.fromString("0000ff21-0000-1000-8000-00805f9b34fb");
    private static final String MODULE_KEY = "82756913odmaster";
    private static final byte[] MEMORY = new byte[0x10000];
    private static final ExecutorService THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "radio stand-in");
        t.setDaemon(true);
        return t;
    });

    /** The firmware it runs, and what its network module keeps as its APN ("APN,ACCOUNT,PASSWORD"). */
    private static volatile String firmware = "V1.0", apn = "";
    /** The start of the image being written to the upgrade service, up to its first line. */
    private static final StringBuilder IMAGE_HEAD = new StringBuilder();

    static {
        Arrays.fill(MEMORY, (byte) 0xFF);
    }

    /** The firmware version the radio runs. */
    public static String firmware() {
        return firmware;
    }

    /**
     * The radio's upgrade service, as a link over android.bluetooth finds it (ae01 takes writes, ae02 notifies): what
     * the phone puts on ae01 to write is the firmware image, sent in packets from its start.
     */
    public static BluetoothGattService upgradeService() {
        synchronized (IMAGE_HEAD) {
            IMAGE_HEAD.setLength(0); // a new link: a new image
        }
        BluetoothGattService service = new BluetoothGattService(UPGRADE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // This characteristic overrides setValue, so each packet goes to upgrade as soon as the
        // phone's code sets the value, even if no GATT write follows; the platform's
        // BluetoothGattCharacteristic.setValue only stores the bytes locally.
        service.addCharacteristic(new BluetoothGattCharacteristic(UPGRADE_IN, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] packet) {
                upgrade(packet);
                return super.setValue(packet);
            }
        });
        service.addCharacteristic(new BluetoothGattCharacteristic(UPGRADE_OUT, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
        return service;
    }

    /** A packet of the image: once its first line ("MODEL VERSION") is whole and names this radio's model, it runs that version. */
    private static void upgrade(byte[] packet) {
        synchronized (IMAGE_HEAD) {
            if (packet == null || IMAGE_HEAD.indexOf("\n") >= 0) return;
            IMAGE_HEAD.append(new String(packet, StandardCharsets.ISO_8859_1));
            int end = IMAGE_HEAD.indexOf("\n");
            if (end < 0) return;
            String[] head = IMAGE_HEAD.substring(0, end).trim().split(" ");
            if (head.length == 2 && NAME.endsWith(" " + head[0])) firmware = head[1];
        }
    }

    private StandInRadio() {
    }

    static boolean is(String address) {
        return ADDRESS.equals(address);
    }

    /** What the radio advertises: flags and its complete local name. */
    static byte[] advertisement() {
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        byte[] ad = new byte[3 + 2 + name.length];
        ad[0] = 2;
        ad[1] = 0x01;
        ad[2] = 0x06;
        ad[3] = (byte) (name.length + 1);
        ad[4] = 0x09;
        System.arraycopy(name, 0, ad, 5, name.length);
        return ad;
    }

    /** The bytes at an address, as the radio holds them (for a test to read what the phone wrote). */
    public static byte[] memory(int address, int length) {
        synchronized (MEMORY) {
            return Arrays.copyOfRange(MEMORY, address, address + length);
        }
    }

    /**
     * Takes a write on the radio's thread: reports it (written), then hands the answer, if any, to answer with the
     * characteristic it comes on.
     */
    static void write(UUID characteristic, byte[] data, Runnable written, BiConsumer<UUID, byte[]> answer) {
        THREAD.execute(() -> {
            try {
                written.run();
                byte[] reply = MODULE_IN.equals(characteristic) ? module(data) : DATA_IN.equals(characteristic) ? data(data) : null;
                if (reply != null) answer.accept(MODULE_IN.equals(characteristic) ? MODULE_OUT : DATA_OUT, reply);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    /** Runs a report on the radio's thread after the writes taken so far. */
    static void later(Runnable report) {
        THREAD.execute(report);
    }

    private static byte[] module(byte[] data) {
        String text = new String(data, StandardCharsets.UTF_8);
        if (text.startsWith("AT+GMR")) return (NAME.replace("TIDRADIO ", "") + "," + firmware + "\r\nOK\r\n").getBytes(StandardCharsets.UTF_8);
        if (text.startsWith("AT+CGSN")) return (IMEI + "\r\nOK\r\n").getBytes(StandardCharsets.UTF_8);
        if (text.startsWith("AT+CGUIP=")) {
            apn = text.substring("AT+CGUIP=".length()).trim();
            return "OK\r\n".getBytes(StandardCharsets.UTF_8);
        }
        if (text.startsWith("AT+CGQIP")) return (apn + "\nOK\r\n").getBytes(StandardCharsets.UTF_8);
        if (text.startsWith("AT+")) return null;
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MODULE_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Arrays.copyOf(aes.doFinal(data), 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] data(byte[] f) {
        if (f.length == 4 && f[0] == 0x52) {
            int at = (f[1] & 0xFF) << 8 | f[2] & 0xFF, n = f[3] & 0xFF;
            byte[] reply = Arrays.copyOf(f, 4 + n);
            reply[0] = 0x57;
            System.arraycopy(memory(at, Math.min(n, MEMORY.length - at)), 0, reply, 4, Math.min(n, MEMORY.length - at));
            return reply;
        }
        if (f.length > 4 && f[0] == 0x57 && f.length == 4 + (f[3] & 0xFF)) {
            int at = (f[1] & 0xFF) << 8 | f[2] & 0xFF;
            synchronized (MEMORY) {
                System.arraycopy(f, 4, MEMORY, at, Math.min(f.length - 4, MEMORY.length - at));
            }
            return new byte[]{0x06};
        }
        if (new String(f, StandardCharsets.ISO_8859_1).equals("PSEARCH")) return new byte[]{0x06};
        if (f.length > 1 && f[0] == 'P') return NAME.getBytes(StandardCharsets.UTF_8);
        return new byte[]{0x06};
    }
}
