/*
 * Writes channel settings to a radio over BLE. setCHData() turns a settings map into frames via
 * ByteAdvancedUtil. write() subscribes to notifications and writes a connect code. Each later
 * write is chosen in the notification callback by matching the reply against sendCode, the last
 * frame the write callback recorded. The exchange runs connect code, init code, RESULT, CHINIT1,
 * CHINIT2, each channel frame in order, then ENDCODE.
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

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 *  寫頻工具
 */
public class WriteUtil {
    private Context mContext;
    /**
     * Set by setCHData(), which must run before write() reads its size.
     */
    private List<byte[]> chData;
    private ProgressDialog dialog;
    /**
     * Index of the next channel frame to send. It is 0 only at construction; write() does not
     * reset it.
     */
    private int i = 0;
    private BleDevice mBleDevice;
    private String sendCode;

    public WriteUtil(Context context) {
        this.mContext = context;
        dialog = ProgressDialog.with(context);

    }

    /**
     * 直接传递设备
     */
    public WriteUtil bleDevice(BleDevice device) {
        this.mBleDevice = device;

        return this;
    }

    public WriteUtil setCHData(Map<String,String> data){
         chData = ByteAdvancedUtil.getInstance(mContext)
                .CH(data);
        return this;
    }

    public static WriteUtil init(Context context) {
        return new WriteUtil(context);
    }


    /**
     * 直接写频
     */
    public void write() {
        //初始化，显示进度条
        dialog.show(chData.size() -1.0F);
        // Replies arrive on ff01 of service ff00, while send() writes to ff02.
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice bleDevice, BluetoothGattCharacteristic gattCharacteristic) {
                        String format = BytesUtil.BinaryToHexString(gattCharacteristic.getValue()).trim().replace(" ", "");
                        if (sendCode.equals(BytesUtil.getHexStringFromBytes(ByteSerializerUtil.CONNCODE)) && "06".equals(format)) {
                            send(ByteSerializerUtil.INITCODE);
                        } else if (BytesUtil.BinaryToHexString(ByteSerializerUtil.INITRESULT).trim().replace(" ", "").equals(format)) {//固件确认是否设置
                            // A reply equal to INITRESULT is answered with RESULT, whatever was
                            // written last.
                            send(ByteSerializerUtil.RESULT);
                        } else if (sendCode.equals(BytesUtil.getHexStringFromBytes(ByteSerializerUtil.RESULT)) && "06".equals(format)) {//开始发CHINIT1
                            send(ByteSerializerUtil.CHINIT1);
                        } else if (sendCode.equals(BytesUtil.getHexStringFromBytes(ByteSerializerUtil.CHINIT1)) && "06".equals(format)) {//开始发CHINIT2
                            send(ByteSerializerUtil.CHINIT2);
                        } else if (sendCode.equals(BytesUtil.getHexStringFromBytes(ByteSerializerUtil.ENDCODE)) && "06".equals(format)) {//结束写频
                            // The 06 for ENDCODE ends the exchange; nothing more is sent or
                            // logged.
                            return;
                        } else if ("06".equals(format)) {//写入数据--

                            // Any other 06 acknowledges CHINIT2 or a channel frame. With 3 frames,
                            // the acks send frames 0, 1 and 2 as i becomes 1, 2 and 3. The next
                            // ack then sends ENDCODE and finishes the dialog.
                            if (i < chData.size()) {

                                send(chData.get(i));
                                dialog.updataProgress();
                                i++;
                            } else {
                                send(ByteSerializerUtil.ENDCODE);
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.finishLoad();
                                    }
                                });

                            }
                        } else {
                            // Any other reply stops the dialog, and no further frame is sent.
                            dialog.stop();
                        }
                        KLog.d("bluetooth--Tid", format);
                    }

                });
        //监听之后再发
        try {
            // Blocks the caller for 200 ms so the subscription is active before the connect code
            // goes out.
            Thread.sleep(200);
            send(ByteSerializerUtil.CONNCODE);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void send(byte[] data){
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice,
                data, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
                    @Override
                    public void onWriteSuccess(BleDevice bleDevice, BluetoothGattCharacteristic gattCharacteristic) {
                        // Recorded so the next notification can be matched to the step it answers.
                        sendCode = BytesUtil.BinaryToHexString(gattCharacteristic.getValue()).trim().replace(" ", "");
                        //记录已发送的指令
                        KLog.d("bluetooth--Tid", sendCode);
                    }

                    @Override
                    public void onWriteFailed(BleDevice bleDevice, int failedCode) {
                        // A failed write stops the dialog; nothing resends the frame.
                        dialog.stop();
                    }
                });
    }
}
