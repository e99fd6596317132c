/*
 * Reads channel data from a radio over BLE. read() builds request frames for a channel range,
 * subscribes to notifications and writes a connect code. Each later write is chosen in the
 * notification callback by matching the reply against sendCode, which is the last frame the write
 * callback recorded. Data replies gather in resultData; when a write reports 45, ByteAdvancedUtil
 * decodes them and the dialog is closed on the main thread.
 */
package com.zalnetor.main.utils.walkie.bf_480;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.zalnetor.basic_core.dialog.ProgressDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:读频工具类
 */

public class ReadUtil {
    private Context mContext;
    private List<byte[]> resultData;
    /**
     * Index of the next request frame; read() resets it.
     */
    private int posiion = 0;
    private ProgressDialog dialog;
    private BleDevice mBleDevice;
    /**
     * Hex text, with spaces removed, of the last frame reported as written.
     */
    private String sendCode;

    public ReadUtil(Context context) {
        this.mContext = context;
        dialog = ProgressDialog.with(context);
        resultData = new ArrayList<>();
    }

    /**
     * 直接传递设备
     */
    public ReadUtil bleDevice(BleDevice device) {
        this.mBleDevice = device;
        return this;
    }


    public static ReadUtil init(Context context) {
        return new ReadUtil(context);
    }

    /**
     * 读频
     */
    public void read(String position1, String position2) {
        List<byte[]> data = ByteSerializerUtil.getInstance().readCH(position1, position2);
        resultData = new ArrayList<>();
        posiion = 0;
        dialog.show(data.size());
        BluUtils.getInstance().getmBle().startNotify(mBleDevice, new BleNotifyCallback<BleDevice>() {
            @Override
            public void onChanged(BleDevice bleDevice, BluetoothGattCharacteristic gattCharacteristic) {
                //返回的数据！
                String format = BytesUtil.BinaryToHexString(gattCharacteristic.getValue()).trim();
                String nice = BytesUtil.getHexStringFromBytes(ByteSerializerUtil.CONNCODE);
                // A 06 reply after the connect code moves on to the init code.
                if (sendCode.equals(nice) && "06".equals(format)) {//握手成功
                    send(ByteSerializerUtil.INITCODE);
                } else if ("50 33 31 30 37 F7 00 00".equals(format)) {//伪KEY校验
                    send(ByteSerializerUtil.RESULT);
                } else if (sendCode.equals(BytesUtil.getHexStringFromBytes(ByteSerializerUtil.RESULT)) && "06".equals(format)) {//开始发
                    send(data.get(posiion));
                } else if (sendCode.trim().length() == 8) {//正常返回
                    posiion++;
                    send(ByteSerializerUtil.RESULT);
                    dialog.updataProgress();
                    resultData.add(gattCharacteristic.getValue());
                    KLog.d("bluetooth--Tid", BytesUtil.getHexStringFromBytes(gattCharacteristic.getValue()));
                } else {
                    dialog.stop();
                }
                KLog.d("bluetooth--Tid", BytesUtil.getHexStringFromBytes(gattCharacteristic.getValue()));
            }

        });
        //监听之后再发
        try {
            // Blocks the caller for 100 ms so the subscription is active before the connect code
            // is written.
            Thread.sleep(100);
            send(ByteSerializerUtil.CONNCODE);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private void send(byte[] data) {
        BluUtils.getInstance().getmBle().write(mBleDevice, data, new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice bleDevice, BluetoothGattCharacteristic gattCharacteristic) {
                sendCode = BytesUtil.getHexStringFromBytes(gattCharacteristic.getValue()).trim().replace(" ", "");
                if ("45".equals(sendCode)) {//全部写入成功，解析读取的数据
                    // Decoding runs on the write callback's thread; only the dialog call is posted
                    // to the main thread.
                    ByteAdvancedUtil.getInstance(mContext).translateRead(resultData);
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            dialog.finishLoad();
                        }
                    });
                }
                KLog.d("bluetooth--Tid", sendCode);
            }

            @Override
            public void onWriteFailed(BleDevice bleDevice, int failedCode) {
                // A failed write closes the dialog; nothing is retried.
                dialog.stop();
            }
        });
    }

}
