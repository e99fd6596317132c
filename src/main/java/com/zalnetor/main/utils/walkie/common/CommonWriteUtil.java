/*
 * Drives a Bluetooth LE write session to a radio by writing hex-encoded frames from a ProtocolVO
 * to characteristic ff02 and advancing through them as the device answers on ff01. The caller
 * builds an instance through init, supplies the device, protocol data, device name and callback,
 * and then calls write(). write() subscribes to notifications and sends identification codes until
 * a reply arrives. Each notification is matched against the expected replies by name-specific
 * rules, which send the next frame through send() and post codes to a main-thread Handler. The
 * Handler drives the progress dialog and reports success once, or failure on a write error or on
 * two seconds of silence after a write.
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
import com.zalnetor.social.utils.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class CommonWriteUtil {
    /**
     * Hex of the latest notification with spaces removed; it stays empty until the device first
     * answers, and write() checks it to stop sending identification codes.
     */
    String res="";
    private ProtocolVO protocolVO;
    /**
     * Index of the next frame to send; every branch shares it and it is only ever incremented, so
     * one instance serves one write session.
     */
    private int i = 0;
    private Context mContext;
    private BleDevice mBleDevice;

    private Callback callback;
    /**
     * Hex of the last frame the library reported as written; it is compared against result,
     * endcode and conncode to tell which step a reply answers.
     */
    private String sendCode;


    /**
     * Lets onSuccess fire at most once, because several branches can post message 2 more than
     * once.
     */
    boolean isShow;
    private ProgressDialog dialog;
    private String mName;
    /**
     * Frame list for the UV-17Pro, F8HPPro and GM-5RH names: initcode followed by every chstring
     * entry; only write() builds it.
     */
    ArrayList<String> newDate;
    public CommonWriteUtil(Context context) {
        this.mContext = context;
        this.isShow = true;
        dialog = ProgressDialog.with(context);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message codes: 0 is the timeout posted 2000 ms after each successful write and
                // becomes 3; 1 advances the progress; 2 finishes with success; 3 reports failure;
                // 4 sends the result code.
                switch (msg.what) {
                    case 0:
                        handler.sendEmptyMessage(3);
                        break;
                    case 1:
                        dialog.updataProgress();
                        break;
                    case 2:
                        if (callback != null) {
                            if (isShow) {
                                callback.onSuccess();
                                isShow = false;
                            }
                        }
                        dialog.finishLoad();
                        break;
                    case 3:
                        if (dialog.isShowing()) {
                            TipBleDialog.with(context).DialogShow();
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                        dialog.stop();
                        dialog.finishLoad();
                        break;
                    case 4:
                        send(BytesUtil.getBytesFromHexString(protocolVO.getResult()));
                        break;
                }
            }
        };
    }



    //蓝牙设备
    public CommonWriteUtil bleDevice(BleDevice bleDevice) {
        this.mBleDevice = bleDevice;
        return this;
    }

    //蓝牙设置数据
    public CommonWriteUtil setCHData(ProtocolVO data) {
        this.protocolVO = data;
        return this;
    }

    //回调
    public CommonWriteUtil setCallBack(Callback callBack) {
        this.callback = callBack;
        return this;
    }

    //初始化
    public static CommonWriteUtil init(Context context) {
        return new CommonWriteUtil(context);
    }

    public CommonWriteUtil setmName(String contentName) {
        this.mName = contentName;
        return this;
    }

    public interface Callback {
        void onError();

        void onSuccess();
    }

    /**
     * The null initializer runs before the constructor body, so the Handler assigned in the
     * constructor is the one kept.
     */
    private Handler handler = null;

    //开始进行写频
    public void write() {
        KLog.e("bluetooth--mName",mName);
        // The progress maximum is one less than the frame count; for example, 10 chstring entries
        // give 9.
        dialog.show(protocolVO.getChstring().size() - 1);
        String[] ss3 = protocolVO.getConncode2().split(",");

        if (mName.contains("UV-17Pro")||mName.contains("F8HPPro") || mName.contains("GM-5RH")) {
            newDate = new ArrayList<>();
            newDate.add(protocolVO.getInitcode());
            newDate.addAll(protocolVO.getChstring());
        }
        String[] initResult = protocolVO.getInitresult().split(",");
        // Subscribes to ff01 of service ff00 before any write, so replies to the codes sent below
        // are caught; send() writes to ff02 of the same service.
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {

            @Override
            public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {

                //响应数据
                res = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                KLog.d("bluetooth--receive", res);
                // Branches are tried top to bottom and the first match wins, so the name-specific
                // cases must stay ahead of the generic result checks.
                if (mName.contains("TD-M11") || "TD-M7".equals(mName)) {
                    /**
                     * 针对整批协议数据下发，只用响应一个标识符码的处理逻辑
                     */
                    TDM11(protocolVO);
                    return;
                } else if (mName.contains("UV-17Pro") || mName.contains("F8HPPro") || mName.contains("GM-5RH")) {
                    UV17Pro();
                    return;
                } else if (Arrays.asList(ss3).contains(sendCode) && protocolVO.getResult().equals(res)) {
                    //4、发送通道数据
                    KLog.e("1bluetooth 发送getInitcode为== " + protocolVO.getInitcode());
                    send(BytesUtil.getBytesFromHexString(protocolVO.getInitcode()));
                    if (!"A36plus".equals(mName) && !"TD-H6".equals(mName)) {
                        KLog.e("bluetooth  不执行里面");
                        handler.sendEmptyMessageDelayed(4, 10);
                    }
                } else if ("A36plus".equals(mName) && Arrays.asList(initResult).contains(res)) {
                    KLog.e("bluetooth A36plus循环成功1 ");
                    //数据
                    if (i < protocolVO.getChstring().size()) {
                        send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(i)));
                        i++;
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } else if ("TD-H6".equals(mName) && protocolVO.getInitresult().equals(res)) {
                    KLog.e("bluetooth 循环成功1 ");
                    //数据
                    if (i < protocolVO.getChstring().size()) {
                        send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(i)));
                        i++;
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } else if (sendCode.equals(protocolVO.getResult()) && protocolVO.getResult().equals(res)) {
                    //数据，第一笔
                    KLog.e("bluetooth 循环成功3 ");
                    send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(i)));
                    handler.removeMessages(3);
                } else if (sendCode.equals(protocolVO.getEndcode()) && protocolVO.getResult().equals(res)) {
                    //结束
                    KLog.e("bluetooth 循环成功4 ");
                    return;
                } else if (protocolVO.getResult().equals(res) && !protocolVO.getConncode().equals(sendCode)) {
                    //数据
                    KLog.e("bluetooth 循环成功2 ");
                    if (i < protocolVO.getChstring().size()) {
                        send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(i)));
                        i++;
                        handler.sendEmptyMessage(1);
                    } else {
                        // TD-M8s gets one extra fixed byte written before success is posted.
                        if ("TD-M8s".equals(mName)) {
                            send(BytesUtil.getBytesFromHexString("45"));
                        }
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    // UVK5 sends the next frame for any unmatched response until i has reached
                    // the size.
                    if ("UVK5".equals(mName) && i < protocolVO.getChstring().size()) {
                        send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(i)));
                        i++;
                        handler.sendEmptyMessage(1);
                        L.INSTANCE.e("蓝牙写频", "posiion==" + i);
                        // Success is posted right after the last frame is sent, without waiting
                        // for another reply.
                        if (i >= protocolVO.getChstring().size()) {
                            handler.sendEmptyMessage(2);
                        }
                    }
                }
                // Clears the timeouts queued so far now that the device has answered; the next
                // successful write queues a fresh one.
                handler.removeMessages(0);
            }
        });

        try {
            KLog.e("发送请求头1");
            // These sleeps block the thread that called write(), for at least 200 ms plus 500 ms
            // per identification code.
            Thread.sleep(200);
            // H5-Dev first gets a fixed preamble and then its conncode, each followed by a 50 ms
            // pause.
            if ("H5-Dev".equals(mName)) {
                send(BytesUtil.getBytesFromHexString("50415353535441"));
                Thread.sleep(50);
                send(BytesUtil.getBytesFromHexString(protocolVO.getConncode()));
                Thread.sleep(50);
            }
            if (("TD-H6(new)".equals(mName) || "TD-H5".equals(mName))) {
                send(BytesUtil.getBytesFromHexString("50534541524348"));
                Thread.sleep(50);
            }
            //2、发送识别码返回
            KLog.e("发送请求头2");
            String[] ss2 = protocolVO.getConncode2().split(",");
            KLog.e("发送请求头3" + ss2.length);
            // Tries each identification code in turn, waiting 500 ms before each and sending it
            // only while res is still empty; with codes A,B and a reply to A inside the next 500
            // ms, B is never sent.
            for (String s : ss2) {
                KLog.e("发送请求头4" + res.toString());
                Thread.sleep(500);
                // 3、等待返回响应
                if (StringUtils.isEmpty(res)) {
                    KLog.e("发送请求头" + s);
                    send(BytesUtil.getBytesFromHexString(s));
                }
            }
        } catch (InterruptedException e) {
            // An interrupt ends the code loop, so the remaining identification codes are not sent.
            e.printStackTrace();
            KLog.e("发送请求头4");
        }
    }


    /**
     * Writes one frame to ff02; each successful write restarts the failure clock and records the
     * written bytes in sendCode, while a failed write posts message 3 at once.
     */
    private void send(byte[] data) {
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice, data, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {

            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                // If no notification removes this message within 2000 ms, message 0 turns into a
                // failure report.
                handler.sendEmptyMessageDelayed(0, 2000);
                //发送数据
                sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                KLog.d("bluetooth--wirte", sendCode);
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                handler.sendEmptyMessage(3);
            }
        });
    }


    //TDM11  独特写频方法
    private void TDM11(ProtocolVO protocolVO) {
        // Serves TD-M11 and TD-M7, which answer every frame with the same initresult; any other
        // reply only clears the timeout.
        if (protocolVO.getInitresult().equals(res)) {

            try {
                // Pauses 100 ms on the notification callback thread before each send.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            KLog.e("bluetooth--循环中" + i);
            if (i < protocolVO.getChstring().size()) {
                KLog.e("bluetooth--发送数据");
                send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(i)));
                i++;
                handler.sendEmptyMessage(1);
            } else {
                // Since i stays at the size, every further matching reply sends endcode and posts
                // 2 again; isShow still limits onSuccess to one call.
                if (protocolVO.getChstring().size() == i) {
                    KLog.e("bluetooth--最后发送结束45");
                    send(BytesUtil.getBytesFromHexString(protocolVO.getEndcode()));
                    handler.sendEmptyMessage(2);
                }
            }
        }
        handler.removeMessages(0);
    }


    /**
     * Sends the next newDate entry on every notification, whatever its content; for example, 3
     * chstring entries make 4 items, sent on replies 1 to 4, and reply 5 posts success. It relies
     * on write() having built newDate for the same names.
     */
    private void UV17Pro() {
        L.INSTANCE.e("写频", "size=" + newDate.size() + "posiion==" + i);
        if (i < newDate.size()) {
            KLog.e("bluetooth--发送数据");
            send(BytesUtil.getBytesFromHexString(newDate.get(i)));
            i++;
            handler.sendEmptyMessage(1);
        } else {
            if (newDate.size() == i) {
                handler.sendEmptyMessage(2);
            }
        }
        handler.removeMessages(0);
    }

}
