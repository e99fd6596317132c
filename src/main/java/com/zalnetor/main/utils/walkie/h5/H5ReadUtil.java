/*
 * Runs a stateful BLE read session. read subscribes to notifications on ff01 of service ff00, then
 * writes a fixed handshake and the protocol's connection codes to ff02. Each notification is
 * routed by comparing its hex (res) with the last successfully written command (sendCode). Data
 * replies are stored, counted, acknowledged with a single 0x06 byte and delivered to the callback
 * once chstring.size() have been stored; replies beginning 57FF also record a hex digit that later
 * patches outgoing chstring commands. A main-looper handler drives the progress dialog and failure
 * handling, with a 2 s timeout armed by each successful write and cleared by any notification.
 * Call init, bleDevice, setmName and setCallBack before read.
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
import com.zalnetor.main.utils.walkie.ReadUtilsCallback;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class H5ReadUtil {
    private Context mContext;
    private BleDevice mBleDevice;
    private ProtocolVO protocol;
    private ProgressDialog dialog;
    private ReadUtilsCallback callback;
    /**
     * Raw bytes of each stored data reply, in arrival order; one-byte notifications and echoes are
     * never added.
     */
    private List<byte[]> resultData;
    /**
     * Number of data replies stored so far; the chstring-sending branch also uses it as the index
     * of the entry to write.
     */
    private int posiion = 0;
    /**
     * Hex of the last write confirmed by onWriteSuccess; every routing decision in onChanged
     * compares against it. It is null until a write succeeds.
     */
    private String sendCode;
    /**
     * ch16, name24, op04 and dtmf06 each hold one hex digit taken from a 57FF reply, chosen by
     * that reply's last byte. While a value is still empty, patching with it deletes the digit at
     * index 4 of the command instead of replacing it.
     */
    private String ch16 = "";
    private String name24 = "";
    private String op04 = "";
    private String dtmf06 = "";
    private String mName;
    private Handler handler;
    /**
     * Chronological log of every write and notification, passed to onError on failure.
     */
    private List<String> teamData;

    public H5ReadUtil(Context context) {
        mContext = context;
        dialog = ProgressDialog.with(context);
        resultData = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // A 2 s gap after a successful write with no notification escalates to the
                        // failure path in message 3.
                        handler.sendEmptyMessage(3);
                        break;
                    case 1:
                        dialog.updataProgress();
                        break;
                    case 2:

                        dialog.finishLoad();
                        break;
                    case 3:

                        // The tip dialog and onError are shown only if the progress dialog is
                        // still up; the dialog is stopped and closed regardless.
                        if (dialog.isShowing()) {
                            TipBleDialog.with(context).DialogShow();
                            if (callback != null) {
                                callback.onError(teamData);
                            }
                        }
                        dialog.stop();
                        dialog.finishLoad();
                        break;
                    case 4:

                        send(BytesUtil.getBytesFromHexString(protocol.getResult()));
                        break;
                }
            }
        };
    }

    public H5ReadUtil bleDevice(BleDevice bleDevice) {
        mBleDevice = bleDevice;
        return this;
    }

    public H5ReadUtil setmName(String mName) {
        this.mName = mName;
        return this;
    }

    public H5ReadUtil setCallBack(ReadUtilsCallback callBack) {
        callback = callBack;
        return this;
    }

    public static H5ReadUtil init(Context context) {
        return new H5ReadUtil(context);
    }


    /**
     * Blocks the caller while the handshake is written: about 350 ms when mName is exactly "TD-H5"
     * (200 ms, then three 50 ms pauses), otherwise about 800 ms (four 200 ms pauses). mName must
     * be non-null because equals is called on it.
     */
    public void read(ProtocolVO protocolVO) {
        L.INSTANCE.e("获取到的数据==" + protocolVO);
        L.INSTANCE.e( "获取到的名字是==" + mName);
        protocol = protocolVO;
        resultData = new ArrayList<>();
        teamData = new ArrayList<>();
        dialog.show(protocolVO.getChstring().size());
        // The split codes serve only to recognise, in onChanged, a reply that follows one of these
        // connection writes.
        String[] td_h5 = protocolVO.getConncode2().split(",");
        List<String> connCodeList = new ArrayList<>();
        for (String td_h5_string : td_h5) {
            connCodeList.add(td_h5_string);
            KLog.d("bluetooth--connCodeList", td_h5_string);
        }
        BluUtils.getInstance().getmBle().enableNotifyByUuid(mBleDevice, true,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"), new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        KLog.d("bluetooth--length", characteristic.getValue().length);
                        KLog.d("bluetooth--value", characteristic.getValue());
                        //接收数据
                        String res = BytesUtil.BinaryToHexString(characteristic.getValue()).replace(" ", "").trim();
                        KLog.d("bluetooth--receive", res);
                        teamData.add("接收  " + res);

                        // The last confirmed write was one of the conncode2 codes and the device
                        // answered with the protocol's result value, so the session moves on to
                        // the initcode command.
                        if (connCodeList.contains(sendCode) && protocolVO.getResult().equals(res)) {
                            KLog.e("bluetooth--", "1");
                            send(BytesUtil.getBytesFromHexString(protocolVO.getInitcode()));
                        } else if (sendCode.equals(protocolVO.getResult()) && protocolVO.getResult().equals(res)) {
                            KLog.e("bluetooth--", "2");
                            // Drops a failure message that has been queued but has not run yet.
                            handler.removeMessages(3);

                            KLog.d("bluetooth--posiion", posiion + "");
                            if (posiion < protocolVO.getChstring().size()) {
                                String temp = protocolVO.getChstring().get(posiion).replace(" ", "").trim();
                                // first is the fifth hex digit of the command. For example, temp
                                // "4a01c310" gives si "4a01" and first "c"; with ch16 "E" the
                                // command becomes "4a01" + "e" + "310", which is "4a01e310".
                                String first = temp.substring(4, 5);
                                String si = temp.substring(0, 4);
                                KLog.d("bluetooth--si", si);
                                // Entries whose first four hex digits are "52ff" are written
                                // unchanged. The captured digits are lowercased to match these
                                // lowercase command strings.
                                if (!si.equals("52ff")) {
                                    switch (first) {
                                        case "c":
                                            temp = temp.substring(0, 4) + ch16.toLowerCase() + temp.substring(5);
                                            break;
                                        case "8":
                                            temp = temp.substring(0, 4) + op04.toLowerCase() + temp.substring(5);
                                            break;
                                        case "5":
                                            temp = temp.substring(0, 4) + name24.toLowerCase() + temp.substring(5);
                                            break;
                                        case "d":
                                            temp = temp.substring(0, 4) + dtmf06.toLowerCase() + temp.substring(5);
                                            break;

                                    }
                                    KLog.d("bluetooth--temp", temp);
                                }
                                send(BytesUtil.getBytesFromHexString(temp));
                            }
                        } else if (res.equals("FFFFFFFFFFFFFFFF")) {
                            KLog.e("bluetooth--", "3");
                            send(BytesUtil.getBytesFromHexString("06"));
                        } else {
                            // Replies count as data only after a 4- or 5-byte write (8 or 10 hex
                            // digits) whose value is not initresult. After an 06 acknowledgement,
                            // sendCode is only 2 digits, so a notification answering that write
                            // falls through this block without effect.
                            if (sendCode.trim().length() == 8 || sendCode.trim().length() == 10) {
                                if (sendCode.equals(protocolVO.getInitresult())) {
                                } else {
                                    KLog.e("bluetooth--", "4");
                                    // One-byte notifications are neither parsed, stored nor
                                    // counted.
                                    if (characteristic.getValue().length == 1) {
                                        //空数据跳过
                                    } else if (res.substring(0, 4).equals("57FF")) {
                                        KLog.d("bluetooth--posiion<=15", res);
                                        String last = res.substring(res.length() - 2);
                                        String first = res.substring(4, 5);
                                        switch (last) {
                                            case "16":
                                                ch16 = first;
                                                break;
                                            case "24":
                                                name24 = first;
                                                break;
                                            case "04":
                                                op04 = first;
                                                break;
                                            case "06":
                                                dtmf06 = first;
                                                break;
                                        }
                                        KLog.d("bluetooth--ch16", ch16);
                                        KLog.d("bluetooth--name24", name24);
                                        KLog.d("bluetooth--op04", op04);
                                        KLog.d("bluetooth--dtmf06", dtmf06);
                                    }
                                    if (characteristic.getValue().length != 1) {
                                        // A reply identical to the command just written is treated
                                        // as an echo and fails the read through message 3.
                                        // Anything else is stored, counted, advances the progress
                                        // bar and is acknowledged with 06.
                                        if (!sendCode.trim().equals(res)) {
                                            resultData.add(characteristic.getValue());
                                            posiion++;
                                            handler.sendEmptyMessage(1);
                                            send(BytesUtil.getBytesFromHexString("06"));
                                            // With greater-than-or-equal, completion comes on
                                            // exactly the chstring.size()-th stored reply; with 3
                                            // entries, the third stored reply fires the callback
                                            // and closes the dialog.
                                            if (posiion >= protocolVO.getChstring().size()) {
                                                callback.callback(resultData);
                                                handler.sendEmptyMessage(2);
                                            }
                                        } else {
                                            handler.sendEmptyMessage(3);
                                        }
                                    }
                                }
                            }
                        }
                        // Any notification, whichever branch handled it, clears every pending 2 s
                        // timeout.
                        handler.removeMessages(0);
                    }
                });
        try {
            Thread.sleep(200);
            // The two fixed byte strings and conncode go out in this order, with shorter pauses
            // for the "TD-H5" name.
            if (mName.equals("TD-H5")) {
                send(BytesUtil.getBytesFromHexString("50534541524348"));
                Thread.sleep(50);
                send(BytesUtil.getBytesFromHexString("50415353535441"));
                Thread.sleep(50);
                send(BytesUtil.getBytesFromHexString(protocolVO.getConncode()));
                Thread.sleep(50);
            } else {
                send(BytesUtil.getBytesFromHexString("50534541524348"));
                Thread.sleep(200);
                send(BytesUtil.getBytesFromHexString("50415353535441"));
                Thread.sleep(200);
                send(BytesUtil.getBytesFromHexString(protocolVO.getConncode()));
                Thread.sleep(200);
            }
            // The conncode2 codes follow the fixed handshake back to back with no pause between
            // writes.
            String[] code2 = protocolVO.getConncode2().split(",");
            for (String code : code2){
                send(BytesUtil.getBytesFromHexString(code));
            }

        } catch (
                InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the hex in teamData, then writes to ff02. A confirmed write updates sendCode and
     * arms the 2 s timeout; a failed write goes straight to message 3 without waiting.
     */
    private void send(byte[] bytes) {
        teamData.add("sen  " + BytesUtil.BinaryToHexString(bytes).trim().replace(" ", ""));
        BluUtils.getInstance().getmBle().writeByUuid(mBleDevice, bytes,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), new BleWriteCallback<BleDevice>() {
                    @Override
                    public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {
                        // sendCode changes only on success, so after a failed write the previous
                        // command stays the routing reference in onChanged.
                        sendCode = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                        handler.sendEmptyMessageDelayed(0, 2000);
                        if ("45".equals(sendCode)) {

                        }
                        KLog.d("bluetooth--wirte", sendCode);
                    }

                    @Override
                    public void onWriteFailed(BleDevice device, int failedCode) {
                        super.onWriteFailed(device, failedCode);
                        KLog.d("bluetooth--error", failedCode);
                        handler.sendEmptyMessage(3);
                    }
                });
    }


}
