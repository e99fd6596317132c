/*
 * Sends GPIO commands as two raw bytes over an Android local socket named "gpiocontrol" in the
 * reserved namespace. getInstance builds one shared object and connects it once.
 * openGpioControlDevice fills the stream fields and the isConnected flag, which SetGPIOCmd checks
 * before each write. Only GPIO_READ waits for a one-byte reply on the same socket.
 */
package com.zalnetor.soldera.global;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GpioControl {
    private static GpioControl instance = null;
    private final String SOCKET_NAME = "gpiocontrol";
    private static final String TAG = "gpiocontrol";
    private LocalSocket client;
    private LocalSocketAddress address;

    public static byte GPIO_INPUT_NOPULL = 0x10;
    public static byte GPIO_INPUT_PULLUP = 0x11;
    public static byte GPIO_INPUT_PULLDOWN = 0x12;
    public static byte GPIO_OUTPUT_NOPULL = 0x20;
    public static byte GPIO_OUTPUT_PULLUP = 0x21;
    public static byte GPIO_OUTPUT_PULLDOWN = 0x22;
    public static byte GPIO_READ = 0x30;
    public static byte GPIO_WRITE0 = 0x40;
    public static byte GPIO_WRITE1 = 0x41;
    private InputStream m_socketIn = null;
    private OutputStream m_socketOut = null;
    private boolean isConnected = false;
    private int connetTime = 1;

    public GpioControl() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The connection is
     * tried only at creation. If it fails the object is still kept, and SetGPIOCmd returns -1
     * until openGpioControlDevice is called again.
     */
    public static synchronized GpioControl getInstance() {
        if (instance == null) {
            Log.d(TAG, "Try to connect socket;ConnectTime:");
            instance = new GpioControl();
            instance.openGpioControlDevice();
        }
        return instance;
    }

    /**
     * Each call makes a new LocalSocket and retries connect at once, with no pause, until it
     * succeeds or ten attempts fail (connetTime runs from 1 to 10). If isConnected is already
     * true, the loop is skipped and true is returned.
     */
    public boolean openGpioControlDevice (){
        client = new LocalSocket();
        address = new LocalSocketAddress(SOCKET_NAME, LocalSocketAddress.Namespace.RESERVED);
        connetTime = 1;
        while (isConnected != true && connetTime <= 10) {
            try {
                client.connect(address);
                m_socketIn = client.getInputStream();
                m_socketOut = client.getOutputStream();
                isConnected = true;
                break;
            } catch (Exception ex) {
                connetTime = connetTime + 1;
                isConnected = false;
                Log.d("SocketClient", "Connect fail");
            }
        }
        return isConnected;
    }

    public void closeGpioControlDevice() {
        // isConnected is cleared on close, so SetGPIOCmd returns -1 and a later open connects again.
        isConnected = false;
        try {
            client.close();
            client = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when not connected or when the write or read throws. Returns the reply byte for
     * GPIO_READ, and 0 for any other type once the write succeeds.
     */
    public byte SetGPIOCmd(byte type, byte num) {
        if (isConnected == false) return -1;
        byte[] bt = new byte[]{type, num};
        try {
            m_socketOut.write(bt);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        if (type == GPIO_READ) {
            bt = new byte[1];
            try {
                m_socketIn.read(bt);
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
            return bt[0];
        }
        return 0;
    }
}
