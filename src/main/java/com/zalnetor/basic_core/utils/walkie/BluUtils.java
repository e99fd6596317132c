/*
 * Wraps one Ble instance in a lazily created singleton and runs command exchanges with a device
 * over one GATT service: writes go to characteristic ff22 and replies arrive as notifications on
 * ff21. init must run first, because every other method dereferences mBle. hands does the
 * handshake: it writes a fresh uuid and accepts a 32-hex-character reply that matches a code
 * derived from that uuid. For a logged-in user the code comes from the stored key list; otherwise
 * it comes from the one-argument AESUtil.Encrypt. NotifyCmd registers a listener that gathers
 * reply fragments until the marker 4F4B appears, and sendCmds writes commands whose write results
 * go to the same CmdCallBack.
 */
package com.zalnetor.basic_core.utils.walkie;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.zalnetor.basic_core.R;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.utils.AESUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluUtils {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile BluUtils INSTANCE;
    public Ble<BleDevice> mBle;
    /**
     * The expected handshake reply for users who are not logged in, set by each hands call. If
     * encryption throws, it keeps its previous value (initially empty).
     */
    String enCodeStr="";

    /**
     * Hex fragments of one command reply, gathered across notifications until the marker appears.
     * It is cleared on success and when the timeout message is handled.
     */
    String failStr="";
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the singleton.
     * Message 0 is the read timeout that NotifyCmd posts and cancels.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                    // failStr is reset only when a callback is registered. With none, old
                    // fragments stay and get prepended to the next reply.
                    if (cmdCallBack != null) {
                        cmdCallBack.onReadFaild();
                        failStr="";
                    }
            }
        }
    };
    private String sendCode;
    /**
     * Set by the latest NotifyCmd. The timeout handler and sendCmds report through this field, so
     * a later NotifyCmd call redirects both.
     */
    CmdCallBack cmdCallBack;

    public static BluUtils getInstance() {
        // The first check avoids locking once the instance exists. The second check stops two
        // threads that both saw null from creating two instances.
        if (INSTANCE == null) {
            synchronized (BluUtils.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BluUtils();
                }
            }
        }
        return INSTANCE;
    }

    public void init(Context context) {
        // Only the first call configures Ble. Later calls, even with another Context, change
        // nothing.
        if (mBle == null) {
            // The global read characteristic set here (ff01) is not the one used below. NotifyCmd,
            // hands and sendCmds always pass the service and characteristic UUIDs explicitly.
            mBle = Ble.options()
                    .setLogBleEnable(true)    //设置是否输出打印蓝牙日志
                    .setThrowBleException(true) //设置是否抛出蓝牙异常
                    .setLogTAG("AndroidBLE")  //设置全局蓝牙操作日志TAG
                    .setAutoConnect(false)   //设置是否自动连接
                    .setConnectFailedRetryCount(3) //设置连接失败重试次数
                    .setConnectTimeout(10 * 1000)//设置连接超时时长
                    .setScanPeriod(3 * 1000)    //设置扫描时长
                    .setIgnoreRepeat(true)//设置是否过滤扫描到的设备(已扫描到的不会再次扫描到)
                    .setUuidService(UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"))  //设置全局服务UUID
                    .setUuidWriteCha(UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"))    //设置全局写特征UUID
                    .setUuidReadCha(UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb"))    //设置全局读特征UUID
                    .create(context, new Ble.InitCallback() {
                        @Override
                        public void success() {
                            KLog.d("蓝牙初始化", "成功");
                        }

                        @Override
                        public void failed(int failedCode) {
                            KLog.d("蓝牙初始化", "失败，code==" + failedCode);
                        }
                    });
        }
    }

    public Ble<BleDevice> getmBle() {
        return mBle;
    }


    /**
     * Requires init to have run, since mBle is dereferenced directly. A notification that contains
     * 4F4B on its own is delivered alone. Otherwise fragments build up in failStr until the
     * combined text contains the marker or a timeout fires.
     */
    public void NotifyCmd(BleDevice bleDevice, CmdCallBack cmdCallBack){
        KLog.e("注册监听"+bleDevice);
        this.cmdCallBack = cmdCallBack;
            mBle.enableNotifyByUuid(bleDevice,
                    true,
                    UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                    UUID.fromString("0000ff21-0000-1000-8000-00805f9b34fb"),
                    new BleNotifyCallback<BleDevice>() {
                        @Override
                        public void onChanged(BleDevice device,
                                              BluetoothGattCharacteristic characteristic) {
                            // The notification bytes become uppercase hex with the spaces removed,
                            // e.g. bytes 0x01 0xAB become "01 AB " and then "01AB".
                            String res = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                                    // A single notification that contains the marker is delivered
                                    // by itself. failStr is then emptied, so any earlier fragments
                                    // are discarded.
                                    if (res.contains("4F4B")){
                                        handler.removeMessages(0);
                                        // This uses the callback passed to this call. The timeout
                                        // path uses the field, which a later NotifyCmd can
                                        // replace.
                                        cmdCallBack.onReadSuccess(res);
                                        failStr="";
                                    }else{
                                        // Gathering matters when the marker is split across
                                        // notifications, e.g. "01024F" followed by "4B00" gives
                                        // failStr "01024F4B00", which is delivered whole.
                                        failStr += res;
                                        KLog.d("当前返回的" + failStr);
                                        if (failStr.contains("4F4B")) {
                                            handler.removeMessages(0);
                                            cmdCallBack.onReadSuccess(failStr);
                                            failStr = "";
                                        } else {
                                            // Posts another one-second timeout without removing
                                            // the earlier ones. The first to expire calls
                                            // onReadFaild and clears failStr, unless a later
                                            // fragment completes the reply and removeMessages
                                            // cancels them all.
                                            handler.sendEmptyMessageDelayed(0, 1000);
                                        }
                                    }
                            KLog.d("sendCmds", "res:" + res.replace(" ", ""));
                        }
                    });
    }

    /**
     * 发送数据
     *
     *
     */
    public void sendCmds(BleDevice bleDevice, String vlaue) {
        // The lock covers only scheduling the runnable. The write itself runs later on the main
        // thread, outside this block.
        synchronized (this) {
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {

                            KLog.d("sendCmds", "发送的数据" + vlaue);
                            KLog.d("sendCmds", "发送的数据" + vlaue.getBytes());
                            try {
                                // The command string is sent as its bytes in the platform default
                                // charset, e.g. a two-letter ASCII command becomes two bytes.
                                mBle.writeByUuid(bleDevice,
                                        vlaue.getBytes(),
                                        UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                                        UUID.fromString("0000ff22-0000-1000-8000-00805f9b34fb"),
                                        new BleWriteCallback<BleDevice>() {
                                            @Override
                                            public void onWriteSuccess(BleDevice bleDevice, BluetoothGattCharacteristic characteristic) {
                                                KLog.d("sendCmds", "成功了");
                                                // Write results go to the callback field from the
                                                // latest NotifyCmd. With none registered they are
                                                // dropped.
                                                if (cmdCallBack!=null){
                                                    cmdCallBack.onWriteSuccess();
                                                }
                                            }

                                            @Override
                                            public void onWriteFailed(BleDevice bleDevice, int failType) {
                                                super.onWriteFailed(bleDevice, failType);
                                                if (cmdCallBack!=null){
                                                    cmdCallBack.onWriteFaild();
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                if (AppManager.getAppManager().isActivity()) {
                                    ToastUtils.showShort(AppManager.getAppManager().currentActivity().getString(R.string.http_unknown_mistake));
                                }
                            }
                        }
            });
        }


    }






    /**
     * 握手
     *
     * @param bleDevice
     */

    public void hands(BleDevice bleDevice, HandsCallBack handsCallBack) {
        // A fresh uuid is both the challenge written to the device and the input from which the
        // expected reply is derived.
        String uuid = Utils.getUUID();
        try {
            byte[] enCode = AESUtil.Encrypt(uuid);
            // Keeps the first 32 hex characters. If Encrypt throws, the catch leaves enCodeStr at
            // its earlier value.
            enCodeStr = BytesUtil.getHexStringFromBytes(enCode).substring(0, 32);
            KLog.d("hands", "code:" + enCodeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is registered before the challenge is written, and the one-second sleep
        // below separates the two steps.
        mBle.enableNotifyByUuid(bleDevice,
                true,
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff21-0000-1000-8000-00805f9b34fb"),
                new BleNotifyCallback<BleDevice>() {
                    @Override
                    public void onChanged(BleDevice device,
                                          BluetoothGattCharacteristic characteristic) {

                        String res = BytesUtil.BinaryToHexString(characteristic.getValue()).trim().replace(" ", "");
                        // Notifications shorter than 32 hex characters (16 bytes) are ignored and
                        // fire no callback. Since the expected codes are exactly 32 characters and
                        // compared with equals, only a 16-byte reply can succeed.
                        if (res.length() >=32) {
                            // Logged-in users are checked against the stored key list plus the
                            // built-in key. Other users are checked only against enCodeStr.
                            if (UserUtils.getInstance().hasLogin()){
                                if (checkBLueKey(res,uuid)){
                                    handsCallBack.onHandsSuccess();
                                }else {
                                    handsCallBack.onHandsFaild();
                                }
                            }else {
                                if (enCodeStr.equals(res)) {
                                    handsCallBack.onHandsSuccess();
                                } else {
                                    handsCallBack.onHandsFaild();
                                }
                            }
                        }
                        KLog.d("hands", "res:" + res.replace(" ", ""));
                    }
                });

        try {
            KLog.d("hands", "睡一睡");
            // Blocks whichever thread calls hands for one second before writing the challenge.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        KLog.d("hands", "起床啦");
        // The challenge is the uuid string's bytes. Only onWriteSuccess is overridden, so
        // handsCallBack hears nothing when the write fails.
        mBle.writeByUuid(bleDevice,
                uuid.getBytes(),
                UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000ff22-0000-1000-8000-00805f9b34fb"),
                new BleWriteCallback<BleDevice>() {
                    @Override
                    public void onWriteSuccess(BleDevice bleDevice, BluetoothGattCharacteristic characteristic) {
                        KLog.e("写入了code=="+uuid);
                        handsCallBack.onWriteSuccess();

                    }
                });

    }

    /**
     * Tries each stored key and then the built-in key, returning true on the first match. Copying
     * the list keeps the shared static list from growing with each call. An exception on any key
     * (e.g. null or short hex output) ends the loop and returns false, so the remaining keys are
     * not tried.
     */
    public boolean checkBLueKey( String bToSHEX, String uuid){
            List<String> keys = new ArrayList<>(BluKeyUtils.readBLueKeyList);
        // The same literal as BluKeyUtils.keyCode, always tried last.
        keys.add("82756913odmaster");
            KLog.d("===============","checkBLueKey");
            KLog.d("生成的==", uuid);
            try {
                for (int i = 0; i < keys.size(); i++) {
                    byte[] checkCodeBytes = AESUtil.Encrypt(uuid, keys.get(i));
                    String checkCode = BytesUtil.getHexStringFromBytes(checkCodeBytes).substring(0, 32);
                    KLog.d("checkCode==", checkCode);
                    if (bToSHEX.equals(checkCode)) {
                        return true;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        return false;
    }


    /**
     * onHandsSuccess or onHandsFaild can fire once for each qualifying notification.
     * onWriteSuccess only means the challenge was written.
     */
    public interface HandsCallBack {
        void onHandsFaild();

        void onHandsSuccess();
        void onWriteSuccess();
    }
    /**
     * onReadSuccess receives the single notification or the gathered fragments containing 4F4B.
     * onReadFaild fires from the one-second timeout.
     */
    public interface CmdCallBack {

        void onWriteFaild();
        void onWriteSuccess();
        void onReadSuccess(String res);
        void onReadFaild();
    }
}
