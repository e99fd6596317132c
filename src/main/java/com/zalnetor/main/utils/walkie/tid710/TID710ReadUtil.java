/*
 * Reads channel data from a TID710 radio over BLE by writing commands to characteristic ff02 of
 * service ff00 and reacting to notifications on ff01. init stores the context statically and
 * builds an instance, and bleDevice and setInitcode must be called before read. read enables
 * notifications, waits 200 ms and sends the connection code. From then on each notification is
 * matched against sendCode, the last command whose write succeeded, to choose the next command.
 * Channel replies are collected in resultData, and a successful write of 45 hands them to
 * translateRead and closes the progress dialog.
 */
package com.zalnetor.main.utils.walkie.tid710;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.zalnetor.basic_core.dialog.ProgressDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;
import com.zalnetor.main.utils.walkie.bf_480.ByteSerializerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TID710ReadUtil {
    private String sendCode;
    private int posiion = 0;
    private ProgressDialog dialog;
    /**
     * Raw notification payloads of channel replies, in arrival order; each read replaces it with a
     * new list, so translateRead sees only the current run.
     */
    private List<byte[]> resultData;
    private byte[] initcode;
    private BleDevice mBleDevice;
    /**
     * Static, so setInitcode and send use the context from the latest init call, shared by all
     * instances.
     */
    private static Context mContext;
    private Handler handler;


    public TID710ReadUtil(Context context) {
        dialog = ProgressDialog.with(context);
        resultData = new ArrayList<>();
        // Created without a Looper argument, so it runs on the looper of the thread that runs the
        // constructor; message 0 stops the dialog, 1 advances its progress and 2 marks loading
        // finished.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: {
                        dialog.stop();
                    }
                    break;
                    case 1: {
                        dialog.updataProgress();
                    }
                    break;
                    case 2: {
                        dialog.finishLoad();
                    }
                    break;
                }
            }
        };
    }

    public TID710ReadUtil bleDevice(BleDevice bleDevice) {
        this.mBleDevice = bleDevice;
        return this;
    }

    public TID710ReadUtil setInitcode(String password) {
        // The encoded password, built with FF as the second argument, is sent unchanged once the
        // radio answers the connection code with 08.
        this.initcode = TID710ByteSerializerUtil.getInstance(mContext).setPassword(password, "FF");
        return this;
    }

    public static TID710ReadUtil init(Context context) {
        mContext = context;
        return new TID710ReadUtil(context);
    }

    public void read(String strIndex, String chCount) {
        //频道读取命令
        List<byte[]> ch = ByteSerializerUtil.getInstance().readCH(strIndex, chCount);
        resultData = new ArrayList<>();
        posiion = 0;
        //进度
        dialog.show(ch.size());
        // Notifications are enabled before the connection code is written below, so the first 08
        // reply is caught by this callback.
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        String recieve = BytesUtil.BinaryToHexString(characteristic.getValue()).trim();
                        String print = BytesUtil.getHexStringFromBytes(TID710ByteSerializerUtil.CONNCODE);
                        // Each branch pairs the last written command with the reply, so a bare 08
                        // means different things depending on whether CONNCODE or RESULT went out
                        // last.
                        if (sendCode.equals(print) && "08".equals(recieve)) {
                            //发送初始码
                            send(initcode);
                        } else if (BytesUtil.BinaryToHexString(TID710ByteSerializerUtil.INITRESULT).trim().equals(recieve)) {
                            //获取初始值
                            send(TID710ByteSerializerUtil.RESULT);
                        } else if (sendCode.equals(BytesUtil.getHexStringFromBytes(TID710ByteSerializerUtil.RESULT)) && "08".equals(recieve)) {
                            //获取频道
                            send(TID710ByteSerializerUtil.ch1);

                        } else if (sendCode.trim().length() == 10) {
                            // Once a 10-character command has been sent, every multi-byte reply is
                            // channel data; a one-byte reply here gets no progress and no new
                            // request.
                            if (characteristic.getValue().length != 1) {
                                // Trace: the reply to ch1 raises posiion from 0 to 1, so ch.get(1)
                                // is requested next, then ch.get(2), and so on.
                                resultData.add(characteristic.getValue());
                                // posiion is reset at the start of each read and indexes the
                                // next entry of ch.
                                posiion++;
                                handler.sendEmptyMessage(1);
                                //请求频道
                                send(ch.get(posiion));
                            }
                        } else {
                            // A reply that matches none of the cases stops the progress dialog.
                            handler.sendEmptyMessage(0);
                        }
                        KLog.d("bluetooth--receive", BytesUtil.BinaryToHexString(characteristic.getValue()));
                    }
                });
        try {
            // Sleeps 200 ms on the calling thread between enabling notifications and the first
            // write; an interrupt skips the connection code write, so the exchange never starts.
            Thread.sleep(200);
            //发送连接码
            send(TID710ByteSerializerUtil.CONNCODE);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one command to ff02; the next command is only sent from onChanged, so commands go out
     * one per reply.
     */
    private void send(byte[] object) {
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice, object, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                //发送成功
                sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                // A successful write of 45 ends the read: the collected replies go to
                // translateRead and message 2 finishes the dialog.
                if ("45".equals(sendCode)) {
                    TID710ByteSerializerUtil.getInstance(mContext).translateRead(resultData);
                    handler.sendEmptyMessage(2);
                }
                KLog.d("bluetooth--wirte", sendCode);
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                super.onWriteFailed(device, failedCode);
                // A failed write only shows the code; the dialog stays open and nothing is resent.
                ToastUtils.showShort(failedCode);
            }
        });
    }
}
