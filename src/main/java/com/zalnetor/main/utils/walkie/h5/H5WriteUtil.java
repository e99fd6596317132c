/*
 * Runs a write session to a radio over BLE. write() turns on notifications on characteristic ff01,
 * then writes a fixed opening code, the connection code and each code of the second list; after
 * that, every notification decides the next write to ff02. A result reply to a second-list code
 * leads to the init code, and result replies then drive the channel frames out in order, using the
 * index i that the notification branches share. Replies of 12 hex characters after a 52FF write
 * store state characters, which are later patched into frames that do not start with 52ff. A
 * main-looper Handler turns message codes into progress, success, error and a two-second reply
 * watchdog.
 */
package com.zalnetor.main.utils.walkie.h5;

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
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class H5WriteUtil {

    private Context mContext;
    private BleDevice mBleDevice; // 连接的设备
    private ProtocolVO protocolVO; // 写的数据
    /**
     * Set by send()'s success callback; the notification branches compare it with the protocol
     * codes to tell which step a reply answers.
     */
    private String sendCode; // 最近一次写成功的数据
    private Handler handler;
    private ProgressDialog dialog;

    /**
     * Each of these four state characters replaces the character at index 4 of a frame whose own
     * index-4 character is c, 5, 8 or d. While one is still empty, the swap drops that character
     * and the frame loses one hex digit.
     */
    private String ch16 = "";
    private String name24 = "";
    private String op04 = "";
    private String dtmf06 = "";

    private Callback callback;

    public H5WriteUtil(Context context){
        this.mContext = context;
        dialog = ProgressDialog.with(mContext);
        // Bound to the main looper, so dialog and callback work runs on the UI thread whichever
        // thread posts the message.
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // Message 0 is the reply watchdog: each successful write posts it with a
                    // two-second delay and every notification removes it, so it only fires when a
                    // write goes unanswered, and it then raises error 3.
                    case 0:
                        handler.sendEmptyMessage(3);
                        break;
                    case 1:
                        dialog.updataProgress();
                        break;
                    case 2:
                        if (callback != null){
                            callback.onSuccess();
                        }
                        dialog.finishLoad();
                        break;
                    case 3:
                        // The tip dialog and onError come only while the progress dialog is still
                        // showing; otherwise only stop and finishLoad run.
                        if (dialog.isShowing()){
                            TipBleDialog.with(context).DialogShow();
                            if (callback != null){
                                callback.onError();
                            }
                        }
                        dialog.stop();
                        dialog.finishLoad();
                        break;
                    case 4:
                        // Writes the result code again as bytes.
                        send(BytesUtil.getBytesFromHexString(protocolVO.getResult()));
                        break;
                }
            }
        };
    }

    // 写操作连接的设备
    public H5WriteUtil bleDevice(BleDevice bleDevice){
        this.mBleDevice = bleDevice;
        return this;
    }
    // 写操作数据
    public H5WriteUtil setCHData(ProtocolVO vo){
        this.protocolVO = vo;
        return this;
    }

    // 写操作结果的回调
    public H5WriteUtil setCallBack(Callback callBack){
        this.callback = callBack;
        return this;
    }

    public static H5WriteUtil init(Context context){
        return new H5WriteUtil(context);
    }

    /**
     * Index into getChstring() of the next frame to write; it is zero when the object is created,
     * and write() does not reset it.
     */
    private int i = 0;

    public void write(){
        // The progress maximum is the frame count minus one; only the plain result-reply branch
        // posts progress message 1.
        dialog.show((float) (protocolVO.getChstring().size() - 1));
        String conncode2 = protocolVO.getConncode2();
        String[] split = conncode2.split(",");
        // Second-list codes, checked against sendCode to spot the reply to one of them.
        List connCodeList = new ArrayList<>(Arrays.asList(split));

        KLog.e("bluetooth","H5H6写频数据=="+protocolVO.toString());

        // 开启设备通知
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
            @Override
            public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                String res = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ","");
                KLog.d("bluetooth--receive", res + "  res:Lenght=" + res.length());
                KLog.d(" bluetooth--i", i +" ");//根据i,判断是否写频完成
                // A result reply to one of the second-list codes moves the session on to the init
                // code.
                if (connCodeList.contains(sendCode) && protocolVO.getResult().equals(res)){
                    send(BytesUtil.getBytesFromHexString(protocolVO.getInitcode()));
                }else if (sendCode.equals(protocolVO.getResult()) && protocolVO.getResult().equals(res)) {

                    // A result reply to a result write sends frame i with spaces removed and
                    // cancels any pending error 3.
                    String temp = protocolVO.getChstring().get(i).replace(" ","").trim();
                    // The character at index 4 selects which stored state to patch in; for
                    // example, frame 0102c0ff with ch16 = A becomes 0102a0ff.
                    String bb = temp.substring(4, 5);
                    // 52ff 开头的数据不替换
                    String si = temp.substring(0, 4);
                    KLog.d("bluetooth--si",si);
                    if (!si.equals("52ff")) {

                        switch (bb) {
                            case "c": // Ch权限 16
                                temp = temp.substring(0, 4) + ch16.toLowerCase() + temp.substring(5);
                                break;
                            case "5": // 名称权限 24
                                temp = temp.substring(0, 4) + name24.toLowerCase() + temp.substring(5);
                                break;
                            case "8": // 开机语音 4
                                temp = temp.substring(0, 4) + op04.toLowerCase() + temp.substring(5);
                                break;
                            case "d":// DTMF 6
                                temp = temp.substring(0, 4) + dtmf06.toLowerCase() + temp.substring(5);
                                break;
                        }
                        KLog.d("bluetooth--temp",temp);
                    }

                    send(BytesUtil.getBytesFromHexString(temp));
                    i++;
                    handler.removeMessages(3);
                }else if (res.equals("FFFFFFFFFFFFFFFF")){
                    // An all-F reply of sixteen hex digits is answered with the single byte 06.
                    send(BytesUtil.getBytesFromHexString("06"));
                }else if (protocolVO.getResult().equals(res) && !protocolVO.getConncode().equals(sendCode)){// 根据返回交互码判断，不能与第一个交互码相同
                    // A result reply to any write other than the connection code sends frame i and
                    // advances progress; once i passes the last frame, message 2 reports success.
                    if (i < protocolVO.getChstring().size()){
                        String temp = protocolVO.getChstring().get(i).replace(" ","").trim();
                        String bb = temp.substring(4, 5);
                        // 52ff 开头的数据不替换
                        String si = temp.substring(0, 4);
                        KLog.d("bluetooth--si",si);
                        if (!si.equals("52ff")) {

                            switch (bb) {
                                case "c": // Ch权限 16
                                    temp = temp.substring(0, 4) + ch16.toLowerCase() + temp.substring(5);
                                    break;
                                case "5": // 名称权限 24
                                    temp = temp.substring(0, 4) + name24.toLowerCase() + temp.substring(5);
                                    break;
                                case "8": // 开机语音 4
                                    temp = temp.substring(0, 4) + op04.toLowerCase() + temp.substring(5);
                                    break;
                                case "d":// DTMF 6
                                    temp = temp.substring(0, 4) + dtmf06.toLowerCase() + temp.substring(5);
                                    break;
                            }
                            KLog.d("bluetooth--temp",temp);
                        }

                        send(BytesUtil.getBytesFromHexString(temp));
                        i++;
                        handler.sendEmptyMessage(1);
                    }else {
                        handler.sendEmptyMessage(2);
                    }
                }else if (res.length() == 12 && sendCode.contains("52FF")){
                    try {
                        // Blocks the notification callback thread for 100 ms before the next frame
                        // goes out.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    KLog.d("bluetooth--posiion<=15",res);
                    // 判断下是否包含各种状态
                    String type = res.substring(res.length() - 2);
                    // In a 12-character reply, the last two characters pick the state and index 4
                    // holds its value: for 0000D0000016 the type is 16, so ch16 becomes D.
                    String bb = res.substring(4, 5);
                    switch (type) {
                        case "16": // Ch权限 16
                            ch16 = bb;
                            break;
                        case "24": // 名称权限 24
                            name24 = bb;
                            break;
                        case "04": // 开机语音 4
                            op04 = bb;
                            break;
                        case "06":// DTMF 6
                            dtmf06 = bb;
                            break;
                    }
                    KLog.d("bluetooth--ch16",ch16);
                    KLog.d("bluetooth--name24",name24);
                    KLog.d("bluetooth--op04",op04);
                    KLog.d("bluetooth--dtmf06",dtmf06);

                    // Frame i is written unmodified here, and only while i is within the size,
                    // so a state reply after the last frame completes the session instead.
                    if (i < protocolVO.getChstring().size()) {
                        send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(i)));
                        i++;
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }else if (!(connCodeList.contains(sendCode))
                        && !protocolVO.getConncode().equals(sendCode)
                        && !sendCode.equals("50415353535441")
                        && !res.equals("FFFFFFFFFFFFFFFF")){
                    // Any other reply, to a write outside the code lists and the opening code,
                    // raises error 3 after 50 ms unless the frame branch above removes it first.
                    handler.sendEmptyMessageDelayed(3,50);
                }
                // Every reply, even one no branch handles, cancels the pending watchdog.
                handler.removeMessages(0);
            }
        });

        // The sleeps block the thread that called write() and space out the opening writes; the
        // second-list codes then go out back to back.
        try {
            // 先发送50415353535441
            Thread.sleep(200);
            String init = "50415353535441";
            send(BytesUtil.getBytesFromHexString(init));
            Thread.sleep(50);
            send(BytesUtil.getBytesFromHexString(protocolVO.getConncode()));
            Thread.sleep(50);
            String h5h6Conncode2 = protocolVO.getConncode2();
            String[] split1 = h5h6Conncode2.split(",");
            for (String s : split1) {// 发送 第二组交互码
                send(BytesUtil.getBytesFromHexString(s));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    // 设备写操作
    private void send(byte[] bytes) {

        // 连接 所选择设备写的通道 0000ff02-0000-1000-8000-00805f9b34fb
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice, bytes, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
            // Each success re-arms the two-second watchdog and records the written bytes as
            // sendCode for the next notification.
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                handler.sendEmptyMessageDelayed(0, 2000);
                sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ","");
                KLog.d("bluetooth--wirte",sendCode);
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                // A failed write raises error 3 at once, with no watchdog delay.
                handler.sendEmptyMessage(3);
            }
        });

    }

    /**
     * onSuccess comes with message 2 after the last frame; onError comes only with message 3 while
     * the progress dialog is showing.
     */
    public interface Callback{
        void onSuccess();
        void onError();
    }

}
