/*
 * Reads channel data over BLE from radios described by a ProtocolVO, taking the handshake codes
 * and the per-channel request strings from that object. read enables notifications on ff01 and
 * writes each connection code to ff02. Each notification then picks the next command by comparing
 * the reply with sendCode, the last command written successfully. Channel replies are collected in
 * resultData, nine packets per channel, and passed to the callback once enough channels have
 * arrived. Every write schedules message 0 two seconds later and every notification cancels it, so
 * two seconds without a reply ends the read as a failure, with teamData as the send and receive
 * log.
 */
package com.zalnetor.main.utils.walkie.ur5rs;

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
import com.zalnetor.basic_core.utils.walkie.BytesUtil;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.main.utils.walkie.ReadUtilsCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 蓝牙读取公用工具，目前为UV-5RS，TD-H6
 */
public class Uv5rsReadUtil {
    private String sendCode;
    /**
     * Packets received for the current channel, from 0 to 8; the ninth resets it.
     */
    private int posiiosTemp = 0;
    /**
     * Index into p.getChstring() of the channel being read, advanced after every nine data
     * packets.
     */
    private int posiions = 0;
    private ProgressDialog dialog;
    private List<byte[]> resultData;
    private BleDevice mBleDevice;
    private Context mContext;
    private Handler handler;
    private ProtocolVO protocol;
    private ReadUtilsCallback callback;
    /**
     * Log of every send and receive, as 发送 or 接收 plus hex, handed to onError on failure; read
     * creates it, so send only runs after read starts.
     */
    private List<String> teamData;
    /**
     * Compared with TD-H6 to decide whether the result code follows the init code.
     */
    private String mName;

    public Uv5rsReadUtil(Context context) {
        mContext = context;
        dialog = ProgressDialog.with(context);
        resultData = new ArrayList<>();
        // On the main looper: 0 is the write timeout and forwards to 3; 3 reports failure only
        // while the dialog is showing, then closes it; 4 sends the protocol's result code.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: {
                        handler.sendEmptyMessage(3);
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
                    case 3: {
                        //失败
                        if (dialog.isShowing()) {
                            TipBleDialog.with(context).DialogShow();
                            if (callback != null) {
                                callback.onError(teamData);
                            }
                        }
                        dialog.stop();
                        dialog.finishLoad();
                    }
                    break;
                    case 4: {
                        // Uses the protocol that read stored, so this message only works after
                        // read has been called.
                        send(BytesUtil.getBytesFromHexString(protocol.getResult()));
                    }
                    break;
                }
            }
        };
    }

    public Uv5rsReadUtil bleDevice(BleDevice bleDevice) {
        this.mBleDevice = bleDevice;
        return this;
    }

    public Uv5rsReadUtil setCallBack(ReadUtilsCallback callback) {
        this.callback = callback;
        return this;
    }

    public Uv5rsReadUtil setmName(String mName) {
        this.mName = mName;
        return this;
    }

    public static Uv5rsReadUtil init(Context context) {
        return new Uv5rsReadUtil(context);
    }

    public void read(ProtocolVO p) {
        protocol = p;
        resultData = new ArrayList<>();
        teamData = new ArrayList<>();
        // The dialog total is the number of channel request strings.
        int size = p.getChstring().size();
        //进度
        dialog.show(size);
        // conncode2 is a comma-separated hex list; onChanged uses its entries to recognise a
        // connection write, and all of them are sent at the start.
        String[] split = p.getConncode2().split(",");
        List<String> conncode = new ArrayList<>();
        for (String s : split) {
            conncode.add(s);
        }
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        String recieve = BytesUtil.BinaryToHexString(characteristic.getValue()).replace(" ", "").trim();
                        KLog.d("bluetooth--receive", recieve);
                        teamData.add("接收  " + recieve);
                        // sendCode is null until a write succeeds, and contains() on a null key is
                        // false; the branches below also skip a null sendCode.
                        if (conncode.contains(sendCode) && p.getResult().equals(recieve)) {
                            //发送初始码
                            //初始码 结果 后发送读初始值
                            send(BytesUtil.getBytesFromHexString(p.getInitcode()));
                            // For other radios, message 4 sends the result code 20 ms after the
                            // init code; TD-H6 gets only the init code here.
                            if (!"TD-H6".equals(mName)) {
                                handler.sendEmptyMessageDelayed(4, 20);
                            }
                        } else if (p.getResult().equals(sendCode) && p.getResult().equals(recieve)) {
                            //初始结果后 发送发送第一个频道 循环
                            handler.removeMessages(3);
                            send(BytesUtil.getBytesFromHexString(p.getChstring().get(posiions)));
                        } else if (sendCode != null && (sendCode.trim().length() == 8 || sendCode.trim().length() == 10)
                                && !sendCode.equals(p.getInitresult())
                                && characteristic.getValue().length != 1) {
                            //获取读取频率
                            if (!sendCode.trim().equals(recieve)) {
                                // A multi-byte reply that is not an echo of the last write counts
                                // as data for the current channel.
                                resultData.add(characteristic.getValue());
                                posiiosTemp++;
                                // Nine data packets make one channel: after the ninth, the count
                                // resets, the channel index advances and 06 is sent.
                                if (posiiosTemp == 9) {
                                    posiiosTemp = 0;
                                    posiions++;
                                    handler.sendEmptyMessage(1);
                                    //写完一个频率后写入06
                                    send(BytesUtil.getBytesFromHexString("06"));
                                }
                                // Completion is checked after every packet: with 4 channel
                                // strings, the callback and finish fire once posiions reaches 3,
                                // after 27 data packets. The callback must have been set through
                                // setCallBack.
                                if (posiions < p.getChstring().size() - 1) {
                                } else {
                                    callback.callback(resultData);
                                    handler.sendEmptyMessage(2);
                                }
                            } else {
                                // A reply that echoes the last written command is treated as a
                                // failure.
                                handler.sendEmptyMessage(3);
                            }
                        }
                        // Every notification cancels the pending timeout from the last write,
                        // whichever branch ran.
                        handler.removeMessages(0);
                    }
                });
        try {
            // Sleeps 200 ms on the calling thread after enabling notifications; an interrupt skips
            // all connection writes.
            Thread.sleep(200);
            //发送连接码
            String[] s = p.getConncode2().split(",");
            for (String s1 : s) {
                // All connection codes are written back to back, without waiting for replies.
                send(BytesUtil.getBytesFromHexString(s1));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void send(byte[] object) {
        // Logged before the write, so teamData records each attempt even when the write fails.
        teamData.add("发送  " + BytesUtil.BinaryToHexString(object).trim().replace(" ", ""));
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice, object, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                //发送成功
                sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                // Arms the two-second timeout, which a notification arriving before then removes.
                handler.sendEmptyMessageDelayed(0, 2000);
                if ("45".equals(sendCode)) {
                }
                KLog.d("bluetooth--wirte", sendCode);
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                super.onWriteFailed(device, failedCode);
                KLog.d("bluetooth--error", failedCode);
                // A failed write is not retried; it arms the same timeout, so the failure is
                // reported two seconds later unless a notification arrives first.
                handler.sendEmptyMessageDelayed(0, 2000);
            }
        });
    }

}
