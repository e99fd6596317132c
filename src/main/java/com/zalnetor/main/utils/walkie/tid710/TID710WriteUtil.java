/*
 * Writes channel data to a TID710 radio over BLE, using ff00 as the service, ff01 for
 * notifications and ff02 for writes. Callers chain init, bleDevice, setInitcode and setCHData,
 * then call write. write enables notifications, waits 200 ms and sends the connection code. Each
 * notification is matched against sendCode, the last command written successfully. After the
 * handshake, the chData entries go out one per 08 reply, with i counting them, and an 08 after the
 * last entry finishes the dialog; a failed write stops it.
 */
package com.zalnetor.main.utils.walkie.tid710;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;

import com.zalnetor.basic_core.dialog.ProgressDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TID710WriteUtil {
    private String sendCode;
    private BleDevice mBleDevice;
    /**
     * Packets built by setCHData; write needs this set first, and its size sets the dialog total.
     */
    private List<byte[]> chData;
    private byte[] initcode;
    private Context mContext;
    private ProgressDialog dialog;
    /**
     * Index of the next chData entry to send; it is set to 0 only in the constructor, so a second
     * write on the same instance continues from where the previous one stopped.
     */
    private int i;
    private Handler handler;

    public TID710WriteUtil(Context context) {
        this.mContext = context;
        i = 0;
        dialog = ProgressDialog.with(context);
        // Bound to the constructing thread's looper; message 0 stops the dialog, 1 advances
        // progress and 3 finishes loading.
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
                    case 3: {
                        dialog.finishLoad();
                    }
                    break;
                }
            }
        };
    }

    /**
     * With an empty password, only psd is encoded, with FF; otherwise psd and password are encoded
     * together with 01 through the three-argument setPassword.
     */
    public TID710WriteUtil setInitcode(String psd, String password) {
        if (StringUtils.isEmpty(password)) {
            this.initcode = TID710ByteSerializerUtil.getInstance(mContext).setPassword(psd, "FF");
        } else {
            this.initcode = TID710ByteSerializerUtil.getInstance(mContext).setPassword(psd, password, "01");
        }
        return this;
    }

    public TID710WriteUtil bleDevice(BleDevice bleDevice) {
        mBleDevice = bleDevice;
        return this;
    }

    public TID710WriteUtil setCHData(Map<String, String> hashMap) {
        chData = TID710ByteSerializerUtil.getInstance(mContext).CH(hashMap);
        return this;
    }

    public static TID710WriteUtil init(Context context) {
        return new TID710WriteUtil(context);
    }

    public void write() {
        // The dialog total is one less than the packet count, as a float: five packets give 4.0.
        dialog.show(chData.size() - 1.0F);
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        String receive = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                        // The order of checks matters: the handshake, RESULT and ENDCODE cases are
                        // tested before the generic 08 case that sends chData.
                        if (sendCode.equals(BytesUtil.getHexStringFromBytes(TID710ByteSerializerUtil.CONNCODE)) && "08".equals(receive)) {
                            //发送初始码
                            send(initcode);
                        } else if (BytesUtil.BinaryToHexString(TID710ByteSerializerUtil.INITRESULT).trim().replace(" ", "").equals(receive)) {
                            //获取初始值
                            send(TID710ByteSerializerUtil.RESULT);
                        } else if (sendCode.equals(BytesUtil.getHexStringFromBytes(TID710ByteSerializerUtil.RESULT)) && "08".equals(receive)) {
                            //发送写命令
                            send(chData.get(i));
                        } else if (sendCode.equals(BytesUtil.getHexStringFromBytes(TID710ByteSerializerUtil.ENDCODE)) && "45".equals(receive)) {
                            //关闭写入
                            return;
                        } else if ("08".equals(receive) && i < chData.size()) {
                            //写入频道数据
                            send(chData.get(i));
                            // The RESULT case above sends chData.get(i) without advancing i, so
                            // the first 08 after it sends index 0 again; from then on each 08
                            // sends entry i and moves to i + 1.
                            i++;
                            handler.sendEmptyMessage(1);
                        } else if ("08".equals(receive)) {
                            // An 08 once every entry has been sent, with i equal to the size,
                            // finishes the dialog.
                            handler.sendEmptyMessage(3);
                        }else {
                            // Message 0 is posted only by a failed write, which stops the dialog.
                            handler.removeMessages(0);
                        }
                        // A 45 reply to ENDCODE returns above and is not logged.
                        KLog.d("bluetooth--receive", ByteUtils.toHexString(characteristic.getValue()));
                    }
                });
        try {
            Thread.sleep(200);
            //发送连接码
            send(TID710ByteSerializerUtil.CONNCODE);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void send(byte[] object) {
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice, object, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                //发送成功
                sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                KLog.d("bluetooth--Tid", sendCode);
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                // Nothing is resent, so the exchange halts at the command that failed.
                handler.sendEmptyMessage(0);
            }
        });
    }
}
