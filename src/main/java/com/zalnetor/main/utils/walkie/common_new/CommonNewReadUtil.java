/*
 * Runs a request/reply read session over BLE: read subscribes to notifications on characteristic
 * ff01 of service ff00, writes connection codes, and then answers each notification by writing the
 * next queued command to ff02. The raw bytes of every notification are collected. Once the queue
 * is used up, the list goes to the callback and the progress dialog closes. A main-looper handler
 * drives the dialog and a 2 s reply timeout, which each write arms and each notification clears;
 * on timeout the send/receive log goes to onError. Configure with init, bleDevice, setName and
 * setCallBack before calling read.
 */
package com.zalnetor.main.utils.walkie.common_new;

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
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.main.utils.walkie.ReadUtilsCallback;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 通用款的读频任务
 */
public class CommonNewReadUtil {
    private Context mContext;
    private BleDevice mBleDevice;
    private ProtocolVO protocol;
    private ProgressDialog dialog;
    private ReadUtilsCallback callback;
    /**
     * Raw payload of every notification in arrival order, including the reply to the connection
     * code; handed to callback.callback when the session completes.
     */
    private List<byte[]> resultData;
    /**
     * Queue written one entry per notification: initcode first, then every chstring entry in
     * order.
     */
    ArrayList<String> senDataList;
    /**
     * Index of the next queue entry to write; it rises by one on each notification, so it also
     * counts replies.
     */
    private int posiion = 0;
    private String sendCode;
    /**
     * Hex of the latest notification with spaces removed; it stays empty until the first reply
     * arrives, and that is what stops the connection-code loop in read.
     */
    private String res = "";
    private String mName;
    private Handler handler;
    /**
     * Chronological log of send and receive lines for every write and notification, passed to
     * onError when the read fails.
     */
    private List<String> teamData;

    public CommonNewReadUtil bleDevice(BleDevice bleDevice) {
        mBleDevice = bleDevice;
        return this;
    }

    public CommonNewReadUtil setName(String name) {
        mName = name;
        return this;
    }


    public CommonNewReadUtil setCallBack(ReadUtilsCallback callBack) {
        callback = callBack;
        return this;
    }

    public static CommonNewReadUtil init(Context context) {
        return new CommonNewReadUtil(context);
    }

    public CommonNewReadUtil(Context context) {
        mContext = context;
        dialog = ProgressDialog.with(context);
        resultData = new ArrayList<>();
        // Bound to the main looper, so the dialog work in messages 1 to 3 runs on the main thread
        // whichever thread posts the message.
        handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Any notification removes pending 0 messages, so failure fires only when
                        // 2 s pass after a write, successful or failed, with no reply.
                        handler.sendEmptyMessage(3);
                        break;
                    case 1:
                        dialog.updataProgress();
                        break;
                    case 2:
                        dialog.finishLoad();
                        break;
                    case 3:
                        KLog.e("蓝牙读频","失败弹窗");
                        // The tip dialog and onError run only while the progress dialog is still
                        // showing; stop and finishLoad run in either case.
                        if (dialog.isShowing()) {
                            TipBleDialog.with(context).DialogShow();
                            if (callback != null) {
                                callback.onError(teamData);
                            }
                        }
                        dialog.stop();
                        dialog.finishLoad();
                        break;
                    case 4:
                        send(BytesUtil.getBytesFromHexString(protocol.getResult()));
                        break;
                }
            }
        };

    }

    /**
     * Blocks the calling thread for at least 200 ms plus 100 ms per connection code while it
     * writes them; replies are then handled asynchronously in onChanged.
     */
    public void read(ProtocolVO protocolVO) {
        KLog.e("蓝牙读频", "protocolVO数据是==" + protocolVO.toString());
        KLog.d("蓝牙读频","bluetooth--name="+mName);
        protocol = protocolVO;
        resultData = new ArrayList<>();
        teamData = new ArrayList<>();
        dialog.show(protocolVO.getChstring().size());
        senDataList = new ArrayList<>();
        // With 3 chstring entries the queue holds 4: initcode, then the three entries.
        senDataList.add(protocolVO.getInitcode());
        senDataList.addAll(protocolVO.getChstring());
        // The subscription is made before anything is written, because replies arriving before
        // notifications are enabled would not reach onChanged.
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
            @Override
            public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                res = BytesUtil.BinaryToHexString(characteristic.getValue()).replace(" ", "").trim();
                KLog.e("bluetooth--receive", res);
                teamData.add("接收  " + res);
                resultData.add(characteristic.getValue());
                // Each reply triggers the write of the next queue entry: the reply to the
                // connection code sends initcode, the reply to initcode sends chstring[0], and so
                // on.
                if (posiion < senDataList.size()) {
                    send(BytesUtil.getBytesFromHexString(senDataList.get(posiion)));
                }
                posiion++;
                handler.sendEmptyMessage(1);
                KLog.e("读频", "size=" + senDataList.size() + "posiion==" + posiion);
                // Strict greater-than means completion needs one more notification than queue
                // entries. With a queue of 4, the fifth notification answers the last chstring
                // write, and the callback receives 5 payloads.
                if (posiion > senDataList.size()) {
                    callback.callback(resultData);
                    handler.sendEmptyMessage(2);
                }
                // Removes every pending timeout because a reply arrived; the write just made in
                // this callback re-arms it once it completes.
                handler.removeMessages(0);
            }
        });
        try {
            Thread.sleep(200);
            // conncode2 is a comma-separated list of hex commands, tried 100 ms apart. A code is
            // written only while no reply has been seen, so the remaining codes are skipped once
            // the device answers.
            String[] conncode = protocolVO.getConncode2().split(",");
            for (String conn : conncode) {
                Thread.sleep(100);
                if (StringUtils.isEmpty(res)) {
                    send(BytesUtil.getBytesFromHexString(conn));
                }
            }
        } catch (InterruptedException e) {
            // An interrupt only ends the connection attempts early; the notification listener
            // stays registered.
            e.printStackTrace();
        }
    }

    private void send(byte[] bytes) {
        L.INSTANCE.e("蓝牙读频", "发送数据");
        teamData.add("发送  " + BytesUtil.BinaryToHexString(bytes).trim().replace(" ", ""));
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice, bytes,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
                    @Override
                    public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        // sendCode holds the hex that was actually written, and it is only logged
                        // here.
                        sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                        KLog.e("蓝牙读频", "sendCode==" + sendCode);
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }

                    @Override
                    public void onWriteFailed(BleDevice device, int failedCode) {
                        super.onWriteFailed(device, failedCode);
                        KLog.e("bluetooth--Failed", failedCode);
                        handler.sendEmptyMessageDelayed(0, 2000);


                    }
                });
    }


}
