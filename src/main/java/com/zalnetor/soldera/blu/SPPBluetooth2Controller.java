/*
 * A process-wide singleton that keeps one connection to one accessory. bluConnection2 connects on
 * its own thread and then starts a reader thread. The reader splits incoming bytes into lines and
 * turns PTT lines into SpeakCallBack calls on the main thread. Every way a connection ends (ACL
 * broadcast, end of read, failed write, disconnected, onDestroy) goes through closeSocket, which
 * clears the shared fields and posts the disconnected state. init sets the context that the
 * receiver and SoundManager use.
 */
package com.zalnetor.soldera.blu;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.soldera.controller.data.SoundManager;
import com.zenbeza.tracer.Tracer;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The Bluetooth PTT accessory (BL-2) over the classic serial port profile (SPP). The app sends
 * AT commands ("AT+MPTT=1" while this phone talks, "AT+MPTT=0" after); the accessory sends lines
 * with "PTT=1" when its key goes down and "PTT=0" when it comes up, which reach the SpeakCallBack.
 * Connection changes are posted as "ServiceBl2State" (EventBus token and Messenger, with the
 * connected flag); a failed connect as "DeviceInfoBL2ConnectFail".
 */
@SuppressLint("MissingPermission")
public class SPPBluetooth2Controller {
    private static final String TAG = "SPPBluetooth2Controller";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public interface SpeakCallBack {
        void startTalk();

        void stopTalk();
    }

    private static SPPBluetooth2Controller mInstance;
    /**
     * Static, so it can be set before getInstance and is kept across connections.
     */
    private static SpeakCallBack mSpeakCallBack;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private Context mContext;
    /**
     * These fields are written on the connect thread and read on others, hence volatile. mDevice
     * and mSocket are both set only while connected.
     */
    private volatile BluetoothDevice mDevice;
    private volatile BluetoothSocket mSocket;
    private volatile OutputStream mOut;
    private Thread mReadThread;

    private final BroadcastReceiver mAclReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Only a drop of the connected accessory closes the socket; ACL events from other
            // devices are ignored.
            if (device != null && mDevice != null && device.getAddress().equals(mDevice.getAddress())) {
                closeSocket();
            }
        }
    };

    public static synchronized SPPBluetooth2Controller getInstance() {
        if (mInstance == null) {
            mInstance = new SPPBluetooth2Controller();
        }
        return mInstance;
    }

    public static void setSpeakCallBack(SpeakCallBack callBack) {
        mSpeakCallBack = callBack;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mContext.registerReceiver(mAclReceiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));
    }

    public void onDestroy(Context context) {
        closeSocket();
        if (mContext != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, such as on a second onDestroy; that exception is ignored.
                mContext.unregisterReceiver(mAclReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /** The connected accessory, or null. */
    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public boolean isDiyConnected() {
        return mSocket != null && mDevice != null;
    }

    public boolean isDiyConnected(String address) {
        return isDiyConnected() && mDevice.getAddress().equalsIgnoreCase(address);
    }

    /** Name of the connected accessory, "" when none is connected. */
    public String getDeviceName(Context context) {
        if (!isDiyConnected()) {
            return "";
        }
        try {
            String name = mDevice.getName();
            // A null name or a missing permission gives an empty string.
            return name == null ? "" : name;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** Connects to the accessory with this address, in the background. */
    public void bluConnection2(final String address) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null) {
            postState("DeviceInfoBL2ConnectFail", false);
            return;
        }
        // Any earlier connection is closed first, which posts its disconnected state if it was
        // connected.
        closeSocket();
        new Thread(() -> {
            try {
                BluetoothDevice device = adapter.getRemoteDevice(address);
                adapter.cancelDiscovery();
                BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                // mOut is set before mSocket and mDevice, so when isDiyConnected turns true,
                // sendData already has a stream.
                mOut = socket.getOutputStream();
                mSocket = socket;
                mDevice = device;
                startReading(socket);
                SoundManager sound = SoundManager.getInstance(mContext);
                if (sound != null) {
                    sound.setEarphone(device);
                }
                postState("ServiceBl2State", true);
            } catch (IOException | RuntimeException e) {
                Tracer.e(TAG, "connect " + address + " failed: " + e);
                // The fail token is always posted here; a disconnected state is posted only if the
                // fields still held a connection.
                closeSocket();
                postState("DeviceInfoBL2ConnectFail", false);
            }
        }, "SPP-connect").start();
    }

    /** Drops the connection to the accessory with this address. */
    public void disconnected(String address) {
        if (mDevice != null && mDevice.getAddress().equalsIgnoreCase(address)) {
            closeSocket();
        }
    }

    /** Sends one AT command line; false when no accessory is connected or the write fails. */
    public boolean sendData(String data) {
        // Copying to a local keeps a close on another thread from nulling the stream between the
        // check and the write.
        OutputStream out = mOut;
        if (out == null || data == null) {
            return false;
        }
        try {
            // Each command ends with CR LF in US-ASCII, so AT+MPTT=1 goes out as 11 bytes.
            out.write((data + "\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            return true;
        } catch (IOException e) {
            Tracer.e(TAG, "send failed: " + e);
            closeSocket();
            return false;
        }
    }

    private void startReading(final BluetoothSocket socket) {
        mReadThread = new Thread(() -> {
            StringBuilder line = new StringBuilder();
            byte[] buf = new byte[256];
            try {
                InputStream in = socket.getInputStream();
                int n;
                // read blocks until data arrives. End of stream returns -1 and a closed socket
                // throws; either one ends the loop.
                while ((n = in.read(buf)) > 0) {
                    for (int i = 0; i < n; i++) {
                        // Each byte becomes one char. CR and LF both end a line, so CR LF also
                        // produces an empty line, which onLine drops.
                        char c = (char) buf[i];
                        if (c == '\n' || c == '\r') {
                            onLine(line.toString().trim());
                            line.setLength(0);
                        } else {
                            line.append(c);
                        }
                    }
                }
            } catch (IOException e) {
                Tracer.i(TAG, "read ended: " + e);
            }
            // Only the reader of the current socket closes it, so an old reader ending late cannot
            // drop a newer connection.
            if (socket == mSocket) {
                closeSocket();
            }
        }, "SPP-read");
        mReadThread.start();
    }

    private void onLine(String line) {
        if (line.isEmpty() || mSpeakCallBack == null) {
            return;
        }
        // The callback is read once, so a later setSpeakCallBack does not change where this line
        // goes.
        final SpeakCallBack callBack = mSpeakCallBack;
        // Using contains lets the PTT value sit inside a longer line, and PTT=1 is tested first.
        if (line.contains("PTT=1")) {
            mMain.post(callBack::startTalk);
        } else if (line.contains("PTT=0")) {
            mMain.post(callBack::stopTalk);
        }
    }

    private void closeSocket() {
        // Read before the fields are cleared, so the disconnected state is posted only when this
        // call found a connection.
        boolean wasConnected = isDiyConnected();
        BluetoothSocket socket = mSocket;
        mSocket = null;
        mOut = null;
        mDevice = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        if (wasConnected) {
            postState("ServiceBl2State", false);
        }
    }

    private void postState(final String token, final boolean connected) {
        // Both notifications are delivered on the main thread, EventBus first and then Messenger.
        mMain.post(() -> {
            EventBus.getDefault().post(new EventBusToKen(token, connected));
            Messenger.getDefault().send(connected, token);
        });
    }
}
