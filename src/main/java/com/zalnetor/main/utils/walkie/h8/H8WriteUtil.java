/*
 * Runs a channel-programming exchange with a BLE device over one GATT service. write() subscribes
 * to notifications on one characteristic, then sends handshake codes to another, and each reply
 * decides the next write. Three fields carry the state: sendCode holds the last written hex, res
 * the last received hex, and chIndex the next channel entry. Every successful write arms a
 * two-second timeout on the main-thread handler, and a reply cancels it. The handler also advances
 * the progress dialog and reports the outcome through Callback. Set the device, protocol data and
 * name before calling write().
 */
package com.zalnetor.main.utils.walkie.h8;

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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class H8WriteUtil {
    /**
     * Last notification as hex with spaces removed; write() stops sending handshake codes once it
     * is non-empty.
     */
    String res = "";

    private BleDevice mBleDevice;
    /**
     * Hex of the value most recently confirmed written, set in onWriteSuccess; the notification
     * branches compare against it.
     */
    private String sendCode;
    private ProgressDialog dialog;
    private ProtocolVO protocolVO;
    /**
     * Position in getChstring() of the next entry; it only grows, so one instance serves one
     * write() run.
     */
    private int chIndex = 0;
    private H8WriteUtil.Callback callback;
    private String mName;
    private Context mContext;

    /**
     * Runs on the main looper, so dialog and callback work happens on the UI thread whichever
     * thread posts. What 0 is the write timeout and turns straight into 3, the error path.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    handler.sendEmptyMessage(3);
                    break;
                case 1:
                    dialog.updataProgress();
                    break;
                case 2:
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    dialog.finishLoad();
                    break;
                // On error or timeout, the tip dialog and onError fire only while the progress
                // dialog is showing.
                case 3:
                    if (dialog.isShowing()) {
                        TipBleDialog.with(mContext).DialogShow();
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                    dialog.stop();
                    dialog.finishLoad();
                    break;
                // Posted 10 ms after the init code, so the result bytes go out as a separate write
                // after it.
                case 4:
                    send(BytesUtil.getBytesFromHexString(protocolVO.getResult()));
                    break;
                default:
                    break;
            }
        }
    };

    public H8WriteUtil(Context context) {
        this.mContext = context;
        dialog = ProgressDialog.with(context);
    }

    public H8WriteUtil bleDevice(BleDevice device) {
        this.mBleDevice = device;
        return this;
    }

    public H8WriteUtil setCHData(ProtocolVO protocolVO) {
        this.protocolVO = protocolVO;
        return this;
    }

    public H8WriteUtil setCallBack(H8WriteUtil.Callback callBack) {
        this.callback = callBack;
        return this;
    }

    public static H8WriteUtil init(Context context) {


        return new H8WriteUtil(context);
    }

    /**
     * 传递蓝牙名称
     */
    public H8WriteUtil setmName(String name) {
        this.mName = name;
        return this;
    }

    /**
     * Blocks the calling thread with Thread.sleep: 200 ms, plus 100 ms per code in getConncode2().
     * Three codes give about 500 ms before returning.
     */
    public void write() {
        // Progress maximum is the entry count minus one; with three entries the dialog runs to
        // 2.0.
        dialog.show(protocolVO.getChstring().size() - 1.0F);
        final String[] connCode = protocolVO.getConncode2().split(",");
        List<String> connCodeList = new ArrayList<>();
        for (String code :
                connCode) {
            connCodeList.add(code);
            KLog.d("bluetooth--connCodeList", code);
        }

        // Notifications are enabled before any code is sent, so the device's replies to those
        // codes can be received.
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
            @Override
            public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                res = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                KLog.d("bluetooth--receive", res);
                // A handshake code was written last and the device answered with the result code,
                // so the init code is sent.
                if (connCodeList.contains(sendCode) && protocolVO.getResult().equals(res)) {//刚开始写入是给初始化数据指令初始化，初始化完成再发送 ff01返回的的遍历
                    send(BytesUtil.getBytesFromHexString(protocolVO.getInitcode()));
                    // For this device name the result bytes are not sent; the device's
                    // getInitresult() reply is handled in the next branch.
                    if (!"TD-H6".equals(mName)) {
                        handler.sendEmptyMessageDelayed(4, 10);
                    }
                } else {
                    if ("TD-H6".equals(mName) && protocolVO.getInitresult().equals(res)) {
                        send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(chIndex)));
                    } else {
                        // The result bytes were written last and echoed back, so the current entry
                        // is sent without advancing chIndex, and any pending error message is
                        // cleared.
                        if (sendCode.equals(protocolVO.getResult()) && protocolVO.getResult().equals(res)) {
                            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(chIndex)));
                            handler.removeMessages(3);//超时移除
                        } else if (sendCode.equals(protocolVO.getEndcode()) && protocolVO.getResult().equals(res)) {
                            return;
                        } else {
                            // A result reply to any write other than the connect code advances one
                            // entry.
                            if (protocolVO.getResult().equals(res) && !protocolVO.getConncode().equals(sendCode)) {
                                // With three entries, replies send indices 0, 1 and 2 and post a
                                // progress step each; the fourth reply finds chIndex 3 and reports
                                // success.
                                if (chIndex < protocolVO.getChstring().size()) {
                                    send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(chIndex)));
                                    chIndex++;
                                    handler.sendEmptyMessage(1);
                                } else {
                                    // For this device name an extra closing byte is sent before
                                    // success is posted.
                                    if ("TD-M8s".equals(mName)) {
                                        send(BytesUtil.getBytesFromHexString("45"));
                                    }
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        }
                    }
                }
                // A reply cancels the timeout armed by the last write.
                handler.removeMessages(0);
            }
        });

        try {
            Thread.sleep(200);
            // For this device name an extra code and then the connect code are sent first, 50 ms
            // apart.
            if ("H5-Dev".equals(mName)) {
                send(BytesUtil.getBytesFromHexString("50415353535441"));
                Thread.sleep(50);
                send(BytesUtil.getBytesFromHexString(protocolVO.getConncode()));
                Thread.sleep(50);
            }
            for (String con : connCode) {
                Thread.sleep(100);
                // Codes are tried in order only until the first notification fills res; the
                // remaining codes are skipped.
                if (StringUtils.isEmpty(res)) {
                    send(BytesUtil.getBytesFromHexString(con));
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes raw bytes to the write characteristic of the same service; the outcome arrives later
     * in the callback.
     */
    private void send(byte[] b) {
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice, b, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                // Each successful write arms a fresh two-second timeout; if no reply arrives, it
                // reaches error handling through what 0.
                handler.sendEmptyMessageDelayed(0, 2000);
                // Converted to the same spaceless hex form as res, so the string comparisons line
                // up.
                sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                KLog.d("bluetooth--wirte", sendCode);
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                // A failed write goes straight to the error path without waiting for the timeout.
                handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * Called on the main thread: onSuccess after the last entry, onError on failure or timeout
     * while the dialog shows.
     */
    public interface Callback {
        void onSuccess();

        void onError();
    }
}
