/*
 * Writes channel frames to the radio over BLE. setCHData turns a string map into frames with
 * UV82ByteAdvancedUtil.CH. write() shows progress, subscribes to ff01 notifications and sends
 * CONNCODE. Each notification is compared with sendCode, the hex of the last successful write,
 * which steps through INITCODE and RESULT and then the frames, and the dialog finishes once every
 * frame has been acknowledged. A reply other than the expected ones stops the dialog.
 */
package com.zalnetor.main.utils.walkie.uv82;

import static com.zalnetor.basic_core.utils.walkie.BytesUtil.BinaryToHexString;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import com.zalnetor.basic_core.dialog.ProgressDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UV82WriteUtil {
    private Context mContext;
    private BleDevice mBleDevice;
    private ProgressDialog dialog;
    private List<byte[]> chData;
    private String sendCode;
    /**
     * Index of the next frame in chData; nothing in this class resets it.
     */
    private int i = 0;

    public UV82WriteUtil(Context context) {
        mContext = context;
        dialog = ProgressDialog.with(context);
    }

    public UV82WriteUtil bleDevice(BleDevice mBleDevice) {
        this.mBleDevice = mBleDevice;
        return this;
    }

    /**
     * Must come before write(), which reads chData's size and frames.
     */
    public UV82WriteUtil setCHData(Map<String, String> chData) {
        this.chData = UV82ByteAdvancedUtil.getInstance(mContext).CH(chData);
        return this;
    }

    public static UV82WriteUtil init(Context context) {
        return new UV82WriteUtil(context);
    }

    public void write() {
        // The dialog's maximum is one less than the frame count, so 10 frames give 9.0.
        dialog.show(chData.size() - 1.0F);
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        String s = BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                        // Same handshake as the read path: "06" after CONNCODE sends INITCODE, an
                        // INITRESULT reply sends RESULT, and "06" after RESULT sends the frame at
                        // i.
                        if (sendCode.equals(BytesUtil.getHexStringFromBytes(UV82ByteSerializerUtil.CONNCODE)) && "06".equals(s)) {
                            send(UV82ByteSerializerUtil.INITCODE);
                        } else if (BinaryToHexString(UV82ByteSerializerUtil.INITRESULT).trim().replace(" ", "").equals(s)) {
                            send(UV82ByteSerializerUtil.RESULT);
                        } else if (sendCode.equals(BytesUtil.getHexStringFromBytes(UV82ByteSerializerUtil.RESULT)) && "06".equals(s)) {
                            send(chData.get(i));
                        } else if (sendCode.equals(BytesUtil.getHexStringFromBytes(UV82ByteSerializerUtil.ENDCODE)) && "06".equals(s)) {
                            // An acknowledgement of ENDCODE ends handling without logging.
                            return;
                        } else {
                            // Each "06" sends the next frame; with 2 frames, acks send index 0 and
                            // then 1, and the next ack, with i at 2, finishes the dialog.
                            if ("06".equals(s)) {
                                if (i < chData.size()) {
                                    send(chData.get(i));
                                    i++;
                                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.updataProgress();
                                        }
                                    });
                                } else {
                                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                        @Override
                                        public void run() {
                                            dialog.finishLoad();
                                        }
                                    });
                                }
                            } else {
                                // Any reply other than "06" stops the dialog without cancelling
                                // later handling.
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.stop();
                                    }
                                });
                            }
                        }

                        KLog.d("bluetooth--receive", ByteUtils.toHexString(characteristic.getValue()));
                    }
                });
        try {
            // Blocks the calling thread for 200 ms after requesting notifications before the first
            // write.
            Thread.sleep(200);
            send(UV82ByteSerializerUtil.CONNCODE);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void send(byte[] bytes) {
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice, bytes, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                // Stored without spaces so it matches the getHexStringFromBytes form of the
                // protocol constants.
                sendCode = BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                KLog.d("bluetooth--wirte", ByteUtils.toHexString(characteristic.getValue()));
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                // A failed write only stops the dialog; nothing is resent.
                AndroidSchedulers.mainThread().scheduleDirect(dialog::stop);
            }
        });
    }

}
