/*
 * Reads channel data from a radio over BLE. read() resets the session, turns on notifications on
 * ff01 and posts each second-list code a second apart until the first reply arrives. Replies walk
 * a fixed handshake of second-list code, init code and result code; after that, each channel read
 * command's reply is stored and the next command is written to ff02. When the position reaches the
 * last command index, the collected bytes go to the callback, while teamData logs every sent and
 * received hex string and is handed to onError. A main-looper Handler maps message codes to the
 * watchdog, progress, finish, error and resending the result code.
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
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.utils.walkie.BytesUtil;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.main.utils.walkie.ReadUtilsCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class H8ReadUtil {

    private Context mContext;
    private BleDevice mBleDevice; // 连接的设备
    /**
     * Index into getChstring() of the command being answered; it advances once per stored reply.
     */
    private int posiion = 0;// 获取每次读取的位置
    private String res = "";// 每次写回复的信息
    private String sendCode; // 最近一次写成功的数据
    private ProtocolVO protocol;

    private Handler handler;
    /**
     * Raw bytes of each stored reply in command order, handed to callback.callback.
     */
    private List<byte[]> resultData; // 数据
    private List<String> teamData; // 日志

    private ReadUtilsCallback callback;
    private ProgressDialog dialog;

    public H8ReadUtil(Context context){
        this.mContext = context;
        dialog = ProgressDialog.with(mContext);
        resultData = new ArrayList<>();

        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // Watchdog: every successful or failed write posts it after two seconds, and
                    // each notification that gets to the end of onChanged removes it, so it fires
                    // when a write gets no reply in time.
                    case 0:
                        if (dialog.isShowing()){
                            TipBleDialog.with(context).DialogShow();
                            if (callback != null)
                                callback.onError(teamData);
                        }
                        dialog.stop();
                        dialog.finishLoad();
                        break;
                    case 1:
                        dialog.updataProgress();
                        break;
                    case 2:
                        dialog.finishLoad();
                        break;
                    // Error 3 reports through onError only while the dialog is showing, but the
                    // toast appears every time.
                    case 3:
                        if (dialog.isShowing())
                            if (callback != null)
                                callback.onError(teamData);
                        dialog.stop();
                        dialog.finishLoad();
                        ToastUtils.showLong("Please upgrade firmware version or select  correct model");
                        break;
                    // Posted by the init-result branch so that the result code is written from the
                    // main thread.
                    case 4:
                        send(BytesUtil.getBytesFromHexString(protocol.getResult()));
                        break;
                }
            }
        };
    }

    // 读操作连接的设备
    public H8ReadUtil bleDevice(BleDevice bleDevice){
        this.mBleDevice = bleDevice;
        return this;
    }

    // 读操作结果的回调
    public H8ReadUtil setCallBack(ReadUtilsCallback callBack){
        this.callback = callBack;
        return this;
    }

    public static H8ReadUtil init(Context context){
        return new H8ReadUtil(context);
    }

    public void read(ProtocolVO protocolVO){

        this.protocol = protocolVO;
        // The lists, the last reply and the read position are reset on each read so that an
        // earlier session is not carried over.
        resultData = new ArrayList<>();
        teamData = new ArrayList<>();
        res = "";
        posiion = 0;

        // Here the progress maximum is the full command count.
        dialog.show(protocolVO.getChstring().size());
        // 获取交互码
        String conncode2 = protocolVO.getConncode2();
        String[] split = conncode2.split(",");
        List connCodeList = new ArrayList<>(Arrays.asList(split));

        // 开启 0000ff01-0000-1000-8000-00805f9b34fb 特征的 notify操作
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
            @Override
            public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {

                byte[] value = characteristic.getValue();
                res = BytesUtil.BinaryToHexString(value).replace(" ", "").trim();
                KLog.e("bluetooth--receive",res);
                KLog.e("H3测试0","sendCode=="+sendCode+"--res=="+res+"--connCodeList是否包含" + connCodeList.contains(sendCode));
                // Every reply is logged, including replies that no branch acts on.
                teamData.add("接收  " + res);

                // The handshake branches are tried in order, so a reply is handled by the first
                // step that sendCode and the reply match.
                if (connCodeList.contains(sendCode) && protocolVO.getResult().equals(res)) {
                    KLog.e("H3测试1","sendCode=="+sendCode+"--res=="+res);// 交互码回复正确，发送初始化码
                    send(BytesUtil.getBytesFromHexString(protocolVO.getInitcode()));
                } else if (sendCode.equals(protocolVO.getInitcode()) && protocolVO.getInitresult().equals(res)) {
                    KLog.e("H3测试2","sendCode=="+sendCode+"--res=="+res);// 初始化码回复正确，接下来发送 result
                    handler.sendEmptyMessageDelayed(4, 0);
                } else if (sendCode.equals(protocolVO.getInitcode()) && !protocolVO.getInitresult().equals(res)) {
                    KLog.e("H3测试3","sendCode=="+sendCode+"--res=="+res);// 初始化码回复不正确，结束读取
                    handler.sendEmptyMessage(3);
                    // Returning here skips the watchdog removal at the end of onChanged, so the
                    // init code's watchdog stays pending.
                    return;
                }else if (sendCode.equals(protocolVO.getResult()) && protocolVO.getResult().equals(res)) {
                    KLog.e("H3测试4","sendCode=="+sendCode+"--res=="+res);// result 回复正确，开始发送读取通道命令
                    handler.removeMessages(3);
                    // Starts the channel reads at posiion, which read() has set to zero.
                    send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));
                }else if ((sendCode.trim().length() == 8 || sendCode.trim().length() == 10) && !sendCode.equals(protocolVO.getInitresult())) {
                    // A sendCode of 8 or 10 hex characters, that is 4 or 5 bytes, is taken as a
                    // channel read command.
                    KLog.e("H3测试5","sendCode=="+sendCode+"--res=="+res);// 发送的是读取通道的命令
                    // One-byte replies are skipped without advancing.
                    if (characteristic.getValue().length != 1) {// 单字节回复不处理
                        if (!sendCode.trim().equals(res)) {// 判断res是不是发送的命令本身，如果不是，则记录
                            resultData.add(characteristic.getValue());
                            posiion++;
                            handler.sendEmptyMessage(1);
                            send(BytesUtil.getBytesFromHexString(protocolVO.getChstring().get(posiion)));// 接下来发送下一条读取命令
                            // With five commands, posiion reaches 4 after the fourth stored reply,
                            // so the callback gets four entries, and the command at index 4 has
                            // just been written.
                            if (posiion >= protocolVO.getChstring().size() - 1) {// 全部读取完成后回调数据
                                callback.callback(resultData);
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            // A reply equal to the command just sent ends the read with error 3.
                            handler.sendEmptyMessage(3);// 回复与发送的命令相同，则发送UI错误
                        }
                    }
                }

                handler.removeMessages(0);
            }
        });

        // 以下交互码分别发送，已收到回复则不再发送
        // Each code is posted one second after the one before, so the main thread stays free and
        // a reply in between sets res before the next code is due.
        long delay = 0;
        // With three codes, the posts are due 1000, 2000 and 3000 ms after this loop runs.
        for (String bluetoothH6Ch : protocolVO.getConncode2().split(",")) {
            delay += 1000;
            handler.postDelayed(() -> {
                if (StringUtils.isEmpty(res))
                    send(BytesUtil.getBytesFromHexString(bluetoothH6Ch));
            }, delay);
        }

    }

    // 设备写操作
    private void send(byte[] bytes) {

        // Logs the outgoing bytes before the write result is known, so failed writes also appear
        // in teamData.
        teamData.add("发送  " + BytesUtil.BinaryToHexString(bytes).trim().replace(" ",""));

        // 连接 所选择设备写的通道 0000ff02-0000-1000-8000-00805f9b34fb
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice, bytes, UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
            @Override
            public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                // sendCode is uppercased here, and String.equals is case-sensitive, so protocol
                // codes match it only when they are uppercase too.
                sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ","").toUpperCase();
                handler.sendEmptyMessageDelayed(0, 2000);
                KLog.e("H3测试10","sendCode=="+sendCode+"--res=="+res);
                if ("45".equals(sendCode)){
                }
                KLog.e("bluetooth--wirte",sendCode);
            }

            @Override
            public void onWriteFailed(BleDevice device, int failedCode) {
                super.onWriteFailed(device, failedCode);
                KLog.e("bluetooth--error",failedCode);
                // A failed write raises no error directly; it arms the same two-second watchdog,
                // which ends the read unless a reply arrives first.
                handler.sendEmptyMessageDelayed(0, 2000);
            }
        });

    }

}
