/*
 * Reads a list of records from a BLE device over a fixed GATT service, answering each notification
 * with the next command. `read` turns on notifications on characteristic ff01 and then sends the
 * handshake codes from the `ProtocolVO`. Each reply goes to a model-specific handler chosen by
 * `mName`. The handlers share the cursor `posiion`, the last reply `res` and the last written code
 * `sendCode`, and they collect accepted replies into `resultData`. Progress, completion, failure
 * and the two-second reply timeout all go through one main-looper `Handler` as message codes. Set
 * `bleDevice` and `setName` before calling `read`, because the notification callback dereferences
 * `mName`.
 */
package com.zalnetor.main.utils.walkie.common;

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
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * `read()` resets the list, cursor, reply and log on each call, so one instance can run several
 * reads, but `sendCode` keeps its value from the previous session.
 */
public class CommonReadUtil {
    private String mName;
    private BleDevice mBleDevice;
    private ReadUtilsCallback callback;
    private Context mContext;
    private ProgressDialog dialog;
    private Handler handler;
    /**
     * Raw notification payloads accepted as data, in arrival order, passed to `callback.callback`
     * once the handler reaches its end condition.
     */
    private List<byte[]> resultData;
    /**
     * Hex of the last successfully written value, spaces removed; replies equal to it are treated
     * as an echo and fail the read.
     */
    private String sendCode;
    private ProtocolVO protocol;
    /**
     * Checked with `String.contains`, so any name that is a substring of this comma-joined text
     * gets a single `06` write after each data reply instead of the next request.
     */
    private String res06 = "480,TD-M8,TD-M8s,F8HP";
    /**
     * Index into `getChstring()` of the next request, which also counts the data replies accepted
     * so far.
     */
    private int posiion = 0;
    /**
     * Last notification as hex without spaces; while it is still empty, `read()` keeps sending
     * handshake codes.
     */
    private String res = "";
    /**
     * Log of every write and notification, prefixed "发送" or "接收", handed to `onError` on failure.
     */
    private List<String> teamData;

    public CommonReadUtil(final Context context) {
        mContext = context;
        dialog = ProgressDialog.with(context);
        resultData = new ArrayList<>();
        // Uses the main looper so dialog work runs on the UI thread: 0 is the reply timeout, 1
        // advances progress, 2 finishes, 3 fails and 4 writes the protocol result code.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                switch (what) {
                    case 4:
                        // Posted 20 ms after `initcode` by `generalMethods`, so the result code
                        // follows it as a separate write.
                        send(BytesUtil.getBytesFromHexString(protocol.getResult()));
                        break;
                    case 3:
                        KLog.e("蓝牙读频", "失败弹窗");
                        // The tip dialog and `onError` happen only while the progress dialog is
                        // still showing; `stop` and `finishLoad` run in every case.
                        if (dialog.isShowing()) {
                            TipBleDialog.with(context).DialogShow();
                            if (callback != null) {
                                callback.onError(teamData);
                            }
                        }
                        dialog.stop();
                        dialog.finishLoad();
                        break;
                    case 2:
                        dialog.finishLoad();
                        break;
                    case 1:
                        dialog.updataProgress();
                        break;
                    case 0:
                        // Reached when no notification cancelled the timeout armed by a successful
                        // write, and turned into the failure path.
                        CommonReadUtil.this.handler.sendEmptyMessage(3);
                        break;
                }
            }
        };
    }

    public CommonReadUtil bleDevice(BleDevice bleDevice) {
        mBleDevice = bleDevice;
        return this;
    }

    public CommonReadUtil setCallBack(ReadUtilsCallback callback) {
        this.callback = callback;
        return this;
    }


    public CommonReadUtil setName(String name) {
        this.mName = name;
        return this;
    }


    /**
     * Static entry point for the fluent setup chain.
     */
    public static CommonReadUtil init(Context context) {
        return new CommonReadUtil(context);
    }

    /**
     * Blocks the calling thread with sleeps of at least 200 ms plus 100 ms per handshake code, so
     * handler messages queued on the main looper wait until it returns when it is called from
     * there.
     */
    public void read(final ProtocolVO protocolVO) {

        KLog.e("蓝牙读频", "protocolVO数据是==" + protocolVO.toString());
        protocol = protocolVO;
        resultData = new ArrayList<>();
        posiion = 0;
        res = "";
        teamData = new ArrayList<>();
        // The dialog total is the request count; each message 1 advances it by one.
        dialog.show(protocolVO.getChstring().size());
        String conncode2 = protocolVO.getConncode2();
        // Handshake codes; `generalMethods` checks the last write against this list.
        String[] split = conncode2.split(",");
        String initresult = protocolVO.getInitresult();
        // Expected handshake replies, which `a36Plus` uses to decide when to send the first
        // request.
        String[] split1 = initresult.split(",");
//        注册监听接收到蓝牙消息通知
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"),
                new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        // Overwritten on every notification, so the handlers and the send loop
                        // below see only the latest reply.
                        res = BytesUtil.BinaryToHexString(characteristic.getValue()).replace(" ", "").trim();
                        KLog.d("bluetooth--receive", res);
                        teamData.add("接收 "+" "+res);
                        // A substring match, so every name containing "TD-M11" takes this path
                        // before the exact-name switch.
                        if (mName.contains("TD-M11")) {
                            TDM11(protocolVO, characteristic);
                            return;
                        }
                        switch (mName) {
                            case "UVK5":
                                uvk5(protocolVO, characteristic);
                                break;
                            case "TD-M7":
                                TDM7(protocolVO, characteristic);
                                break;
                            case "A36plus":
                                a36Plus(protocolVO, split1, characteristic);
                                break;
                            default:
                                generalMethods(protocolVO, split, characteristic);
                                break;
                        }

                    }
                });
//        发送写数据
        try {
            // Gives the notification subscription time to take effect before the first write.
            Thread.sleep(200);
            // These two exact names get a fixed code and then `conncode`, 50 ms apart, ahead of
            // the handshake.
            if ("TD-H5".equals(mName) || "TD-H6(new)".equals(mName)) {
                send(BytesUtil.getBytesFromHexString("50415353535441"));
                Thread.sleep(50);
                send(BytesUtil.getBytesFromHexString(protocolVO.getConncode()));
                Thread.sleep(50);
            }
            String conncode2s = protocolVO.getConncode2();
            String[] split2 = conncode2s.split(",");
            // The codes go out 100 ms apart, and each is skipped once any reply has arrived; with
            // codes A,B,C and a reply after A, B and C are never sent.
            for (String s : split2) {
                Thread.sleep(100);
                if (StringUtils.isEmpty(res)) {
                    send(BytesUtil.getBytesFromHexString(s));
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void send(byte[] bytesFromHexString) {
        L.INSTANCE.e("蓝牙读频", "发送数据");
        teamData.add("发送 "+" "+ BytesUtil.BinaryToHexString(bytesFromHexString).trim().replace(" ", ""));
//        写特征值
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice,
                bytesFromHexString,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"),
                new BleWriteCallback<BleDevice>() {
                    @Override
                    public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        // Taken from the characteristic after the write, so it holds the value the
                        // stack reports as written.
                        sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                        L.INSTANCE.e("蓝牙读频", "sendCode==" + sendCode);
                        // Arms the 2-second failure; every handler ends with `removeMessages(0)`,
                        // so any reply within that time cancels it.
                        handler.sendEmptyMessageDelayed(0, 2000);
                        if ("45".equals(sendCode)) {
                        }
                        KLog.d("bluetooth--wirte", sendCode);
                    }

                    @Override
                    public void onWriteFailed(BleDevice device, int failedCode) {
                        super.onWriteFailed(device, failedCode);
                        KLog.d("bluetooth--error", failedCode);
                        // A failed write ends the read at once, without waiting for the timeout.
                        handler.sendEmptyMessage(3);
                    }
                });
    }

    /**
     * Replies are staged: the result code is answered with `initcode`, a reply listed in
     * `initresult` is answered with the first request, and after that replies count as data.
     */
    private void a36Plus(ProtocolVO protocolVO, String[] split1, BluetoothGattCharacteristic characteristic) {
        if (protocolVO.getResult().equals(res)) {
            KLog.d("bluetooth--发送46");
            send(BytesUtil.getBytesFromHexString(protocolVO.getInitcode()));
        } else if (Arrays.asList(split1).contains(res)) {
            KLog.d("bluetooth--发送第一条");
            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
        } else if ((sendCode.trim().length() == 8 || sendCode.trim().length() == 10) && !sendCode.equals(protocolVO.getInitresult())) {
            KLog.d("bluetooth--循环");
            // Single-byte replies are ignored during the data stage.
            if (characteristic.getValue().length != 1) {
                // A reply equal to the request just written fails the read rather than being
                // stored.
                if (sendCode.trim().equals(res)) {  //判断发送和接收是否一样
                    handler.sendEmptyMessage(3);
                } else {

                    resultData.add(characteristic.getValue());
                    KLog.d("bluetooth--resultData", BytesUtil.BinaryToHexString(characteristic.getValue()));
                    posiion++;
                    handler.sendEmptyMessage(1);
//                            回顾逻辑情况特殊处理
                    if (res06.contains(mName)) {
                        send(BytesUtil.getBytesFromHexString("06"));
                    } else {
                        if (protocolVO.getChstring().size() > posiion) {
                            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
                        }
                    }

                    // With 3 requests, the third accepted reply moves `posiion` to 3, which fires
                    // the callback and closes the dialog.
                    if (posiion >= protocolVO.getChstring().size()) {
                        callback.callback(resultData);
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        }
        // Runs for every reply, including ignored ones, so any notification resets the timeout.
        handler.removeMessages(0);
    }

    /**
     * Stores every reply while requests remain; with 2 requests, the handshake reply and the reply
     * to request 0 are stored, and the third notification triggers the callback.
     */
    private void uvk5(ProtocolVO protocolVO, BluetoothGattCharacteristic characteristic) {
        KLog.d("bluetooth--uvk5循环");
        L.INSTANCE.e("蓝牙读频", "posiion==" + posiion);
        if (posiion < protocolVO.getChstring().size()) {
            resultData.add(characteristic.getValue());
            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
            posiion++;
            handler.sendEmptyMessage(1);
        } else {
            L.INSTANCE.e("蓝牙读频", "完成了==执行多少次");
            callback.callback(resultData);
            handler.sendEmptyMessage(2);
        }
        handler.removeMessages(0);
    }

    /**
     * Starts requesting as soon as a reply equals `initresult` exactly, then accepts data replies
     * like `a36Plus` but without the `06` handling.
     */
    private void TDM11(ProtocolVO protocolVO, BluetoothGattCharacteristic characteristic) {
        if (res.equals(protocolVO.getInitresult())) {
            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
        } else if ((sendCode.trim().length() == 8 || sendCode.trim().length() == 10) && !sendCode.equals(protocolVO.getInitresult())) {
            KLog.d("bluetooth--循环中" + posiion);
            try {
                // Delays processing on the notification callback thread before checking the reply.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (characteristic.getValue().length != 1) {
                if (sendCode.trim().equals(res)) {  //判断发送和接收是否一样
                    handler.sendEmptyMessage(3);
                } else {
                    resultData.add(characteristic.getValue());
                    KLog.d("bluetooth--resultData", BytesUtil.BinaryToHexString(characteristic.getValue()));
                    posiion++;
                    handler.sendEmptyMessage(1);
                    if (protocolVO.getChstring().size() > posiion) {
                        send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
                    }
                    // The callback fires when `posiion` reaches the request count, after the last
                    // request has been written.
                    if (posiion >= (protocolVO.getChstring().size())) {
                        callback.callback(resultData);
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        }

        handler.removeMessages(0);
    }

    private void TDM7(ProtocolVO protocolVO, BluetoothGattCharacteristic characteristic) {
        try {
            // There is no reply filtering for this model. Every notification is stored, and the
            // next index is requested only while one remains.
            Thread.sleep(100);
            resultData.add(characteristic.getValue());
            if (posiion < protocolVO.getChstring().size()) {
                send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
            }
            posiion++;
            handler.sendEmptyMessage(1);
            L.INSTANCE.e("蓝牙读频", "posiion==" + posiion);
            // An equality test, so later notifications push `posiion` past the size and never
            // trigger a second callback; every one of them is still stored.
            if (posiion == protocolVO.getChstring().size()) {
                callback.callback(resultData);
                handler.sendEmptyMessage(2);
            }
            handler.removeMessages(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the names not caught above: several handshake cases lead into a data stage shared by
     * all of them.
     */
    private void generalMethods(ProtocolVO protocolVO, String[] split, BluetoothGattCharacteristic characteristic) {
        // The last write was a handshake code and the reply matched the result, so `initcode` is
        // sent, followed 20 ms later by the result code except for TD-H6.
        if (Arrays.asList(split).contains(sendCode) && protocolVO.getResult().equals(res)) {
            KLog.d("bluetooth--循环1");
            send(BytesUtil.getBytesFromHexString(protocolVO.getInitcode()));
            if (!"TD-H6".equals(mName)) {
                handler.sendEmptyMessageDelayed(4, 20);//延时发送
            }
        } else if ("TD-H6".equals(mName) && sendCode.equals(protocolVO.getInitcode()) && !StringUtils.isEmpty(res)) {
            KLog.d("bluetooth--循环4");
            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
        } else if ("TD-777s".equals(mName) && "00".equals(res)) {
            handler.removeMessages(3);
            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));

        } else if (sendCode.equals(protocolVO.getResult()) && protocolVO.getResult().equals(res)) {
            KLog.d("bluetooth--循环2");
            handler.removeMessages(3); //取消定时事件
            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
        } else if ((sendCode.trim().length() == 8 || sendCode.trim().length() == 10) && !sendCode.equals(protocolVO.getInitresult())) {
            KLog.d("bluetooth--循环3");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (characteristic.getValue().length != 1) {
                if (sendCode.trim().equals(res)) {  //判断发送和接收是否一样
                    handler.sendEmptyMessage(3);
                } else {
                    resultData.add(characteristic.getValue());
                    KLog.d("bluetooth--resultData", BytesUtil.BinaryToHexString(characteristic.getValue()));
                    posiion++;
                    handler.sendEmptyMessage(1);
//                            回顾逻辑情况特殊处理
                    if (res06.contains(mName)) {
                        send(BytesUtil.getBytesFromHexString("06"));
                    } else if ("TD-777S".equals(mName)) {
                        if (posiion < 2) {
                            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
                        } else {
                            send(BytesUtil.getBytesFromHexString("06"));
                        }
                    } else {
                        if (protocolVO.getChstring().size() > posiion) {
                            KLog.e("bluetooth--数据", protocolVO.getChstring().get(posiion));
                            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
                        }
                    }

                    // Completion is one short of the request count: with 4 requests the third
                    // accepted reply makes `posiion` 3 and fires the callback.
                    if (posiion == (protocolVO.getChstring().size() - 1)) {
                        callback.callback(resultData);
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        }

        // Cancels the pending timeout after every reply, whichever branch ran.
        handler.removeMessages(0);

    }
}
