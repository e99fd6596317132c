/*
 * Pushes channel data to a radio over BLE through a handshake driven by the radio's replies.
 * write() opens a progress dialog and subscribes to notifications on characteristic ff01 of
 * service ff00, then sends the connection codes. Each notification is checked against sendCode,
 * the hex echo of the last successful write, and against the replies the ProtocolVO expects, and
 * that picks the next frame to send through send(). A main-looper Handler carries the UI effects:
 * progress ticks, completion, and failure, which shows a tip dialog and calls Callback. Set the
 * device and ProtocolVO through the chained setters before calling write().
 */
package com.zalnetor.main.utils.walkie.uv5r;

import static com.zalnetor.basic_core.utils.walkie.BytesUtil.BinaryToHexString;
import static com.zalnetor.basic_core.utils.walkie.BytesUtil.getBytesFromHexString;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.zalnetor.basic_core.dialog.ProgressDialog;
import com.zalnetor.basic_core.dialog.TipBleDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_res.dao.ProtocolVO;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UV5RWriteUtil {
    private Context mContext;
    private BleDevice mBleDevice;
    private ProgressDialog dialog;
    private String sendCode;
    private Callback callback;
    private ProtocolVO protocolVO;
    private String mName;
    private Handler handler;
    /**
     * Index of the next getChstring() entry to send; only the generic-acknowledgement branch
     * advances it, and nothing in this class resets it.
     */
    private int chIndex = 0;


    public UV5RWriteUtil(Context context) {
        mContext = context;
        dialog = ProgressDialog.with(context);
        // Runs on the main looper so dialog and callback calls happen on the UI thread whatever
        // thread posts the message; codes are 0 write timeout, 1 progress tick, 2 success, 3
        // failure, 4 resend of the result code.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // no reply within the timeout after a write
                    case 0:
                        // A timeout is turned into message 3, so timeouts, write failures and
                        // unexpected replies all end through the same failure path.
                        handler.sendEmptyMessage(3);
                        break;
                    case 1:
                        dialog.updataProgress();
                        break;
                    case 2:
                        if (callback != null)
                            callback.onSuccess();
                        dialog.finishLoad();
                        break;
                    case 3:
                        // The tip dialog and onError run only while the progress dialog is still
                        // showing; stop and finishLoad run either way.
                        if (dialog.isShowing()) {
                            TipBleDialog.with(context).DialogShow();
                            if (callback != null)
                                callback.onError();
                        }
                        dialog.stop();
                        dialog.finishLoad();
                        break;
                    case 4:
                        // Posted 10 ms after the init code is sent, for every model except TD-H6.
                        send(getBytesFromHexString(protocolVO.getResult()));
                        break;
                }
            }
        };
    }

    public UV5RWriteUtil bleDevice(BleDevice mBleDevice) {
        this.mBleDevice = mBleDevice;
        return this;
    }

    public UV5RWriteUtil setCHData(ProtocolVO protocolVO) {
        this.protocolVO = protocolVO;
        return this;
    }

    public UV5RWriteUtil setCallBack(Callback callback) {
        this.callback = callback;
        return this;
    }

    public static UV5RWriteUtil init(Context context) {
        return new UV5RWriteUtil(context);
    }

    public UV5RWriteUtil setmName(String mName) {
        this.mName = mName;
        return this;
    }

    public void write() {
        // The dialog's maximum is one less than the number of channel frames, so 5 frames give a
        // maximum of 4.0.
        dialog.show(protocolVO.getChstring().size() - 1.0F);
        // Kept as a list so the notification handler can tell whether the last write was one of
        // the comma-separated connection codes.
        String[] strings = protocolVO.getConncode2().split(",");
        List<String> strings1 = new ArrayList<>();
        for (String s : strings) {
            strings1.add(s);
            KLog.d("bluetooth--connCodeList", s);
        }
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        // Spaces are removed so the reply compares directly with the hex strings
                        // stored in ProtocolVO.
                        String s = BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                        KLog.d("bluetooth--receive", s);
                        // Branches are tried in order and the first match wins; an expected result
                        // reply to a connection code sends the init code.
                        if (strings1.contains(sendCode) && protocolVO.getResult().equals(s)) {
                            send(getBytesFromHexString(protocolVO.getInitcode()));
                            if (!"TD-H6".equals(mName))
                                handler.sendEmptyMessageDelayed(4, 10);
                        } else if ("TD-H6".equals(mName) && protocolVO.getInitresult().equals(s)) {
                            // For TD-H6 the init reply itself sends the current channel frame,
                            // without advancing chIndex.
                            send(getBytesFromHexString(protocolVO.getChstring().get(chIndex)));
                        } else if (sendCode.equals(protocolVO.getResult()) && protocolVO.getResult().equals(s)) {
                            // When the result code just sent is acknowledged, the current frame
                            // goes out and any pending failure message is cancelled.
                            send(getBytesFromHexString(protocolVO.getChstring().get(chIndex)));
                            handler.removeMessages(3);
                        } else if (sendCode.equals(protocolVO.getEndcode()) && protocolVO.getResult().equals(s)) {
                            // Returns before the timeout removal at the end of this method.
                            return;
                        } else if (protocolVO.getResult().equals(s) && !protocolVO.getConncode().equals(sendCode)) {
                            // With 3 frames, successive result replies send indexes 0, 1 and 2,
                            // and the next reply, seeing chIndex 3, posts success.
                            if (chIndex < protocolVO.getChstring().size()) {
                                send(getBytesFromHexString(protocolVO.getChstring().get(chIndex)));
                                chIndex++;
                                handler.sendEmptyMessage(1);
                            } else {
                                if ("TD-M8s".equals(mName)) {
                                    // TD-M8s gets one extra single-byte frame before success is
                                    // posted.
                                    send(getBytesFromHexString("45"));
                                }
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            // Any other reply counts as failure after 50 ms, except replies to a
                            // connection code or to the fixed H5-Dev preamble, which are ignored.
                            if (!strings1.contains(sendCode) && !protocolVO.getConncode().equals(sendCode) && !sendCode.equals("50415353535441")) {
                                handler.sendEmptyMessageDelayed(3, 50);
                            }
                        }
                        // Every notification that reaches here cancels the 2-second write timeout
                        // armed in send().
                        handler.removeMessages(0);
                    }
                });

        try {
            // Blocks the calling thread for 200 ms after requesting notifications, and for 50 ms
            // between the H5-Dev preamble frames; the conncode2 frames go out back to back.
            Thread.sleep(200);
            if ("H5-Dev".equals(mName)) {
                send(getBytesFromHexString("50415353535441"));
                Thread.sleep(50);
                send(getBytesFromHexString(protocolVO.getConncode()));
                Thread.sleep(50);
            }
            String[] ss = protocolVO.getConncode2().split(",");
            for (String s : ss) {
                send(getBytesFromHexString(s));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void send(byte[] bytes) {
        // Writes go to characteristic ff02, and replies arrive through the ff01 subscription made
        // in write().
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice, bytes, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                // Each successful write arms a 2-second timeout that the next handled notification
                // clears, and records the written bytes as hex for the reply matching.
                handler.sendEmptyMessageDelayed(0, 2000);
                sendCode = BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                KLog.d("bluetooth--wirte", sendCode);
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                // A failed write goes straight to the failure path with no retry.
                handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * onSuccess follows the reply after the last frame; onError fires only if the progress dialog
     * is still showing at failure.
     */
    public interface Callback {
        void onSuccess();

        void onError();
    }

}
