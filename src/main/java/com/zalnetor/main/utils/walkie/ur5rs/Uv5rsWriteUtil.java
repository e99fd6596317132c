/*
 * Uploads the channel entries in a ProtocolVO to a radio over BLE while a progress dialog shows
 * how far it has got. write() turns on notifications on characteristic ff01 and sends the connect
 * codes on ff02. Each notification is then checked against sendCode, the last value the write
 * callback confirmed, and against the protocol's reply codes, to choose the next frame. A
 * main-looper Handler turns message codes into progress, success, failure and a delayed resend.
 * Each confirmed write arms a 2 s timeout that the next notification cancels. Call init, bleDevice
 * and setCHData, optionally setCallBack and setmName, then write.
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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Uv5rsWriteUtil {
    /**
     * Index of the next getChstring entry to send. Only the general acknowledgement branch moves
     * it forward, and nothing resets it, so an instance covers one upload.
     */
    private int i = 0;
    private Callback callback;
    private Context mContext;
    private ProgressDialog dialog;
    private BleDevice mBleDevice;
    private ProtocolVO protocolVO;
    /**
     * Hex of the last confirmed write, with spaces removed. It changes only in onWriteSuccess, so
     * a reply is matched against whatever write was confirmed last.
     */
    private String sendCode;
    private String mName;

    /**
     * Message codes: 0 is the timeout and passes on to 3; 1 steps the progress bar; 2 reports
     * success; 3 reports failure; 4 resends the result code. Running on the main looper keeps
     * dialog and callback work on the main thread.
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
                case 3:

                    // The error tip and onError run only while the dialog is showing. The dialog
                    // is stopped and closed either way.
                    if (dialog.isShowing()) {
                        TipBleDialog.with(mContext).DialogShow();
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                    dialog.stop();
                    dialog.finishLoad();
                    break;
                case 4:
                    // Code 4 is queued 10 ms after the init code, so the result code follows it.
                    send(BytesUtil.getBytesFromHexString(protocolVO.getResult()));
                    break;
            }
        }
    };

    public Uv5rsWriteUtil bleDevice(BleDevice device) {
        this.mBleDevice = device;
        return this;
    }


    public Uv5rsWriteUtil setCHData(ProtocolVO data) {
        this.protocolVO = data;
        return this;
    }

    public Uv5rsWriteUtil setCallBack(Callback callBack) {
        this.callback = callBack;
        return this;
    }

    public static Uv5rsWriteUtil init(Context context) {
        return new Uv5rsWriteUtil(context);
    }

    public Uv5rsWriteUtil setmName(String name) {
        this.mName = name;
        return this;
    }

    public Uv5rsWriteUtil(Context context) {
        mContext = context;
        dialog = ProgressDialog.with(context);
    }

    public void write() {
        // The maximum is one less than the entry count. For example, 10 entries give a maximum of
        // 9, while up to 10 progress steps can arrive.
        dialog.show(protocolVO.getChstring().size() - 1.0F);
        // Used in onChanged to tell whether the last confirmed write was one of the connect codes.
        String[] connCode = protocolVO.getConncode2().split(",");
        List<String> connCodeList = new ArrayList<>();
        for (String code : connCode) {
            connCodeList.add(code);
            KLog.d("bluetooth--connCodeList", code);
        }
        BluUtils.getInstance().getmBle().enableNotifyByUuid(
                mBleDevice,
                true,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"),
                new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        String receive = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                        KLog.d("bluetooth--receive", receive);
                        // The first matching branch wins, so order matters. A result reply to a
                        // connect code sends the init code. For any other model name, the result
                        // code follows 10 ms later.
                        if (connCodeList.contains(sendCode) && protocolVO.getResult().equals(receive)) {
                            send(BytesUtil.getBytesFromHexString(protocolVO.getInitcode()));
                            if (!"TD-H6".equals(mName)) {
                                handler.sendEmptyMessageDelayed(4, 10);
                            }
                        } else if ("TD-H6".equals(mName) && protocolVO.getInitresult().equals(receive)) {
                            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(i)));
                        } else if (protocolVO.getResult().equals(sendCode) && protocolVO.getResult().equals(receive)) {
                            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(i)));
                            handler.removeMessages(3);
                        } else if (sendCode != null && sendCode.equals(protocolVO.getEndcode()) && protocolVO.getResult().equals(receive)) {
                            // end code acknowledged: leave the pending timeout untouched
                            return;
                        } else if (sendCode != null && protocolVO.getResult().equals(receive) && !protocolVO.getConncode().equals(sendCode)) {

                            if (i < protocolVO.getChstring().size()) {
                                send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(i)));
                                ++i;
                                handler.sendEmptyMessage(1);
                            } else {
                                if ("TD-M8s".equals(mName)) {
                                    send(BytesUtil.getBytesFromHexString("45"));
                                }
                                handler.sendEmptyMessage(2);
                            }
                        } else if (sendCode != null && !connCodeList.contains(sendCode) && !protocolVO.getConncode().equals(sendCode) && !"50415353535441".equals(sendCode)) {
                            handler.sendEmptyMessageDelayed(3, 50);
                        }
                        // Clears every pending timeout, because each confirmed write adds its own
                        // one.
                        handler.removeMessages(0);
                    }
                });
        try {
            // These sleeps block the thread that called write(): 200 ms, plus 100 ms on the extra
            // path below.
            Thread.sleep(200);
            // For this model name, a fixed code and then the conncode go out before the
            // connect-code list.
            if ("H5-Dev".equals(mName)) {
                send(BytesUtil.getBytesFromHexString("50415353535441"));
                Thread.sleep(50);
                send(BytesUtil.getBytesFromHexString(protocolVO.getConncode()));
                Thread.sleep(50);
            }

            // The codes are written back to back with no pause between them.
            for (String code : protocolVO.getConncode2().split(",")) {

                send(BytesUtil.getBytesFromHexString(code));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to characteristic ff02. A success records sendCode and arms the timeout, and a
     * failure reports an error at once.
     */
    private void send(byte[] data) {
        BluUtils.getInstance().getmBle().writeByUuid(
                mBleDevice,
                data,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"),
                new BleWriteCallback<BleDevice>() {
                    @Override
                    public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        handler.sendEmptyMessageDelayed(0, 2000);
                        sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                        KLog.d("bluetooth--wirte", sendCode);
                    }

                    @Override
                    public void onWriteFailed(BleDevice device, int failedCode) {
                        handler.sendEmptyMessage(3);
                    }
                }
        );
    }

    public interface Callback {
        void onSuccess();

        void onError();
    }
}
