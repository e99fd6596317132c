/*
 * Reads channel data from a radio over BLE and collects the raw data notifications as byte arrays.
 * read() resets the per-read state, turns on notifications on ff01 and sends the connect codes on
 * ff02 until a reply arrives. The notification handler runs the handshake, then stores each long
 * data packet, answers it with 06 and queues SEND to ask for the next entry. teamData logs every
 * hex value sent and received, and onError receives that log. Timeout and failure handling use the
 * same Handler message codes as the writer.
 */
package com.zalnetor.main.utils.walkie.uv5r;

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

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UV5RReadUtil {
    /**
     * Code 5, handled in the same switch as codes 0 to 4.
     */
    private final int SEND = 0x05;
    /**
     * Hex of the latest notification. read() checks it to stop sending connect codes after the
     * first reply.
     */
    private String res = "";
    /**
     * Number of data packets stored. It is also the index of the getChstring entry to request
     * next.
     */
    private int posiion = 0;
    private Context mContext;
    private ProgressDialog dialog;
    private Handler handler;
    private BleDevice mBleDevice;
    private ProtocolVO protocol;
    private List<byte[]> resultData;
    private ReadUtilsCallback callback;
    private String sendCode;
    private String mName;
    /**
     * Log of sent and received hex values, each with a label prefix. It is passed to onError.
     */
    private List<String> teamData;

    public UV5RReadUtil(Context context) {
        mContext = context;
        dialog = ProgressDialog.with(context);
        resultData = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper()) {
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
                        dialog.finishLoad();
                        break;
                    case 3:
                        if (dialog.isShowing()) {
                            TipBleDialog.with(mContext).DialogShow();
                            if (callback != null) {
                                // The callback receives the full log of the session so far.
                                callback.onError(teamData);
                            }
                        }
                        dialog.stop();
                        dialog.finishLoad();
                        break;
                    case 4:
                        send(BytesUtil.getBytesFromHexString(protocol.getResult()));
                        break;
                    // Requests entry posiion again if it is still in range, and cancels any
                    // pending failure. It fires only after 250 ms with no notification, because
                    // onChanged removes pending SEND messages.
                    case SEND:
                        if (posiion < protocol.getChstring().size()) {
                            handler.removeMessages(3);
                            KLog.d("bluetooth--06", posiion);
                            send(BytesUtil.getBytesFromHexString(protocol.getChstring().get(posiion)));
                        }
                        break;
                }
            }
        };
    }

    public UV5RReadUtil bleDevice(BleDevice device) {
        this.mBleDevice = device;
        return this;
    }

    public UV5RReadUtil setCallBack(ReadUtilsCallback callBack) {
        this.callback = callBack;
        return this;
    }

    public UV5RReadUtil setmName(String name) {
        this.mName = name;
        return this;
    }

    public static UV5RReadUtil init(Context context) {
        return new UV5RReadUtil(context);
    }

    /**
     * Index, buffers and log are reset on every call. Protocol, device and callback must be set
     * before the first notification arrives.
     */
    public void read(ProtocolVO protocolVO) {
        this.protocol = protocolVO;
        posiion = 0;
        res = "";
        resultData = new ArrayList<>();
        this.teamData = new ArrayList<>();
        // Unlike the writer, the maximum equals the full entry count.
        dialog.show(protocolVO.getChstring().size());
        String[] connCode = protocolVO.getConncode2().split(",");
        List<String> connCodeList = new ArrayList<>();
        for (String code : connCode) connCodeList.add(code);
        BluUtils.getInstance().getmBle().enableNotifyByUuid(
                mBleDevice,
                true,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"),
                new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        res = BytesUtil.BinaryToHexString(characteristic.getValue()).replace(" ", "").trim();
                        KLog.d("bluetooth--receive", res);
                        teamData.add("接收  " + res);
                        // Any reply cancels the pending re-request, so SEND only covers silence.
                        handler.removeMessages(SEND);
                        // Handshake: a result reply to a connect code sends the init code. For any
                        // other model name, the result code follows 20 ms later.
                        if (connCodeList.contains(sendCode)
                                && protocolVO.getResult().equals(res)) {
                            send(BytesUtil.getBytesFromHexString(protocolVO.getInitcode()));
                            if (!"TD-H6".equals(mName)) {
                                handler.sendEmptyMessageDelayed(4, 20);
                            }
                        } else if (sendCode.equals(protocolVO.getResult())
                                && protocolVO.getResult().equals(res)
                        ) {
                            handler.removeMessages(3);
                            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
                            KLog.d("bluetooth--06", posiion);
                        } else if (res.length() > 32 || (res.equals("06")
                                && posiion > 0 && !sendCode.equals(protocolVO.getInitresult()))) {

                            // Only data packets are stored and counted. A bare 06 just gets
                            // another 06 and a re-request.
                            if (!res.equals("06")) {
                                handler.sendEmptyMessage(1);
                                resultData.add(characteristic.getValue());
                                KLog.d("bluetooth--resultData", BytesUtil.BinaryToHexString(characteristic.getValue()));
                                posiion++;
                            }
                            send(BytesUtil.getBytesFromHexString("06"));
                            handler.sendEmptyMessageDelayed(SEND, 250);
                            KLog.d("bluetooth--posiion", posiion);
                            // The read finishes once posiion reaches size - 1. For example, with 5
                            // entries it finishes after 4 packets; the callback then receives the
                            // list and the dialog closes.
                            if (posiion >= protocolVO.getChstring().size() - 1) {
                                callback.callback(resultData);
                                handler.sendEmptyMessage(2);
                            }
                        }
                        // Each notification clears every pending 2 s timeout.
                        handler.removeMessages(0);
                    }
                });
        try {
            // These sleeps block the thread that called read(): 200 ms, then 100 ms before each
            // code.
            Thread.sleep(200);
            String[] connCode2 = protocolVO.getConncode2().split(",");
            for (String code2 : connCode2) {
                Thread.sleep(100);
                // res is cleared at the start of read, so codes go out only until the first
                // notification. For example, if the device replies to the first code, the rest are
                // skipped.
                if (StringUtils.isEmpty(res)) {
                    send(BytesUtil.getBytesFromHexString(code2));
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void send(byte[] data) {
        // The frame is logged before the write is attempted, so failed writes still appear in the
        // log.
        teamData.add("发送  " + BytesUtil.BinaryToHexString(data).trim().replace(" ", ""));
        BluUtils.getInstance().getmBle().writeByUuid(
                mBleDevice,
                data,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"),
                new BleWriteCallback<BleDevice>() {
                    @Override
                    public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                        // Each confirmed write arms a 2 s timeout, which onChanged cancels.
                        handler.sendEmptyMessageDelayed(0, 2000);
                        if ("45".equals(sendCode)) ;
                        KLog.d("bluetooth--wirte", sendCode);
                    }

                    @Override
                    public void onWriteFailed(BleDevice device, int num) {
                        super.onWriteFailed(device, num);
                        KLog.d("bluetooth--error",num);
                        // Unlike the writer, a failed write does not fail at once. It arms the
                        // same 2 s timeout, so a notification arriving first can still cancel it.
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                }
        );
    }
}
