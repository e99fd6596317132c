/*
 * Reads a channel range from the radio over BLE and hands the collected frames to
 * UV82ByteAdvancedUtil.translateRead. read() builds request frames with ByteSerializerUtil.readCH,
 * subscribes to ff01 notifications and sends CONNCODE. Each notification is compared with
 * sendCode, the hex of the last successful write, which steps through CONNCODE, INITCODE and
 * RESULT and then the request frames. Data replies are stored in resultData and each one triggers
 * the next request; when a write of the single byte 45 succeeds, the data is translated and the
 * dialog closes. Dialog calls are posted to the main thread with RxAndroid.
 */
package com.zalnetor.main.utils.walkie.uv82;

import static com.zalnetor.basic_core.utils.walkie.BytesUtil.BinaryToHexString;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.zalnetor.basic_core.dialog.ProgressDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;
import com.zalnetor.main.utils.walkie.bf_480.ByteSerializerUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UV82ReadUtil {
    private Context mContext;
    private BleDevice mBleDevice;
    private ProgressDialog dialog;
    private List<byte[]> resultData;
    private String sendCode;

    /**
     * Index of the next request frame in the list built by read(); reset at the start of each
     * read.
     */
    private int posiion = 0;

    public UV82ReadUtil(Context context) {
        mContext = context;
        dialog = ProgressDialog.with(context);
        resultData = new ArrayList<>();
    }

    public UV82ReadUtil bleDevice(BleDevice mBleDevice) {
        this.mBleDevice = mBleDevice;
        return this;
    }

    public static UV82ReadUtil init(Context context) {
        return new UV82ReadUtil(context);
    }

    public void read(String chCodeStart, String chCodeEnd) {
        List<byte[]> bytes = ByteSerializerUtil.getInstance().readCH(chCodeStart, chCodeEnd);
        // A fresh list and index for each read keep frames from an earlier read out of this one.
        resultData = new ArrayList<>();
        posiion = 0;
        dialog.show(bytes.size());
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        // Only trimmed, so any inner spaces stay; single-byte replies such as "06"
                        // compare the same either way.
                        String s = BinaryToHexString(characteristic.getValue()).trim();
                        String s1 = BytesUtil.getHexStringFromBytes(UV82ByteSerializerUtil.CONNCODE);
                        // Handshake order: "06" after CONNCODE sends INITCODE, a reply equal to
                        // INITRESULT sends RESULT, and "06" after RESULT sends request frame 0.
                        if (sendCode.equals(s1) && "06".equals(s)) {
                            send(UV82ByteSerializerUtil.INITCODE);
                        } else if (BinaryToHexString(UV82ByteSerializerUtil.INITRESULT).trim().equals(s)) {
                            send(UV82ByteSerializerUtil.RESULT);
                        } else if (sendCode.equals(BytesUtil.getHexStringFromBytes(UV82ByteSerializerUtil.RESULT)) && "06".equals(s)) {
                            send(bytes.get(posiion));
                        } else if (sendCode.trim().length() == 8 || sendCode.trim().length() == 10) {
                            // Single-byte replies to a request are ignored; a longer reply is
                            // stored, the index moves on, and the next request goes out, so the
                            // data for frame 0 leads to sending bytes.get(1).
                            if (characteristic.getValue().length != 1) {
                                resultData.add(characteristic.getValue());
                                posiion++;
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.updataProgress();
                                    }
                                });
                                send(bytes.get(posiion));
                            }
                        } else {
                            // Any other reply stops the dialog, but later notifications are still
                            // handled.
                            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.stop();
                                }
                            });
                        }
                        KLog.d("bluetooth--receive", s);
                        KLog.d("bluetooth--receive", BinaryToHexString(UV82ByteSerializerUtil.INITRESULT).trim());
                    }
                });
        try {
            // Blocks the calling thread for 200 ms after requesting notifications before sending
            // CONNCODE.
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
                sendCode = BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                // The read finishes only when a write whose bytes are exactly hex 45 succeeds;
                // translation runs in this callback, and only the dialog call moves to the main
                // thread.
                if ("45".equals(sendCode)) {
                    UV82ByteAdvancedUtil.getInstance(mContext).translateRead(resultData);
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            dialog.finishLoad();
                        }
                    });
                }
                KLog.d("bluetooth--wirte", sendCode);
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                // A failed write only stops the dialog; the exchange is not retried.
                AndroidSchedulers.mainThread().scheduleDirect(dialog::stop);
            }
        });
    }
}
