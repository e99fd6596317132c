/*
 * Drives a Bluetooth Low Energy device picker: it scans for nearby devices, keeps a list of
 * matching ones without duplicates along with their signal strength, and connects to a device the
 * user picks. Scan results go from the scan callback through scanData into bleRssiDevices, and the
 * view is told to redraw by flipping booleans in uc rather than by setting fixed values. initBle
 * must run first, because every scan, stop and disconnect call goes through mBle. Once a
 * connection is ready, a device named exactly "walkie-talkie" gets a larger MTU and any other
 * device goes through a BluUtils handshake. Success and failure are reported through uc flags and
 * through Messenger messages keyed on IndexFragment's canonical name.
 */
package com.zalnetor.main.module.bluetooth;

import android.app.Application;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleMtuCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.model.ScanRecord;

import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.NetUtils;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.main.R;
import com.zalnetor.main.entity.BleRssiDevice;
import com.zalnetor.main.module.index.IndexFragment;
import com.zalnetor.social.utils.L;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BluVM extends BaseViewModel {
    private Ble<BleDevice> mBle;//蓝牙连接管理
    /**
     * Cleared and re-notified whenever a scan stops, so a refresh indicator bound to it can end
     * its animation.
     */
    public ObservableBoolean isRefresh = new ObservableBoolean();
    public ObservableField<BleDevice> mDevice = new ObservableField<>();
    public ObservableList<BleRssiDevice> bleRssiDevices = new ObservableArrayList<>();
    /**
     * Index in bleRssiDevices of the entry whose signal strength changed most recently, so the
     * view can redraw just that row.
     */
    public ObservableInt updatePosition = new ObservableInt(0);
    /**
     * Checked with contains against the device name after it has been upper-cased, so only its
     * upper-case form can match; an empty value turns this filter off and leaves only the prefix
     * rules.
     */
    public String filteredBluetoothName = "";
    private CountDownTimer count;

    //刷新：清空列表并重新扫描
    public BindingCommand onRefresh = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            bleRssiDevices.clear();
            // Flipping the value, rather than setting true, means observers are notified every
            // time, because an Observable only notifies when its value actually changes.
            uc.listChangeObservalbe.set(!uc.listChangeObservalbe.get());
            onScan();
        }
    });


    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Each flag is an event signal: observers react to a flip, and the true or false value itself
     * carries no meaning.
     */
    public class UIChangeObservable {
        public ObservableBoolean onButtonChangeObservable = new ObservableBoolean(false);
        public ObservableBoolean onRefreshObservable = new ObservableBoolean(false);
        public ObservableBoolean listChangeObservalbe = new ObservableBoolean(false);
        public ObservableBoolean bluConnFaile = new ObservableBoolean(false);
        public ObservableBoolean bluConnSuccess = new ObservableBoolean(false);
        public ObservableBoolean handSucceed = new ObservableBoolean(false);
        public ObservableBoolean disconnectObs = new ObservableBoolean(false);

    }

    public BluVM(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Stores the Ble instance that every other method uses; scanning starts at once only if
     * Bluetooth is already on, otherwise onBleStatus has to be registered to start it later.
     */
    public void initBle(Ble ble) {
        this.mBle = ble;
        if (mBle.isBleEnable()) {
            onScan();
        }

    }

    /**
     * 蓝牙是否在开关
     */
    public void onBleStatus() {
        // Starts a new scan each time the adapter is switched on; switching it off does nothing
        // here.
        mBle.setBleStatusCallback(new BleStatusCallback() {
            @Override
            public void onBluetoothStatusChanged(boolean isOn) {
                if (isOn) {
                    onScan();
                }
            }
        });
    }


    public void onStopScan() {
        mBle.stopScan();

    }

    /**
     * 开始扫描
     */
    private void onScan() {
        // Starts every scan from an empty list so devices that are no longer advertising drop out.
        bleRssiDevices.clear();

        mBle.startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                // Locks on the library's locker so list updates from concurrent scan callbacks do
                // not interleave.
                synchronized (mBle.getLocker()) {
                    String bleName = device.getBleName();
                    KLog.e("获取到的蓝牙名字" + bleName);
                    if (bleName != null) {
                        // Upper-casing makes the prefix checks case-insensitive, e.g.
                        // "walkie-talkie" becomes "WALKIE-TALKIE" and passes the WALKIE test;
                        // devices with no name are skipped entirely.
                        bleName = bleName.toUpperCase();
                        if (!TextUtils.isEmpty(filteredBluetoothName) && bleName.contains(filteredBluetoothName)) {
                            scanData(device, rssi, scanRecord);
                        } else if (bleName.startsWith("TID") || bleName.startsWith("KIT") || bleName.startsWith("TD") || bleName.startsWith("BL") || bleName.startsWith("WALKIE")) {
                            scanData(device, rssi, scanRecord);
                        }
                    }
                }

            }

            @Override
            public void onStop() {
                super.onStop();
                // set(false) only notifies if the value was true, so notifyChange forces observers
                // to update even when it was already false.
                isRefresh.set(false);
                isRefresh.notifyChange();
                uc.listChangeObservalbe.set(!uc.listChangeObservalbe.get());
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                NetUtils.isConnected();
            }
        });
    }

    /**
     * Searches the list by Bluetooth address. A known device only has its RSSI refreshed if the
     * reading changed and more than 1000 ms have passed since its last update; an unknown device
     * is appended. Example: last update at 10000 ms, a new reading at 10600 ms gives 600 and is
     * dropped, while one at 11200 ms gives 1200 and is stored, with updatePosition set to its
     * index.
     */
    private void scanData(BleDevice device, int rssi, byte[] scanRecord) {
        for (int i = 0; i < bleRssiDevices.size(); i++) {
            BleRssiDevice bleRssiDevice = bleRssiDevices.get(i);
            if (TextUtils.equals(bleRssiDevice.getDevice().getBleAddress(), device.getBleAddress())) {
                //找到了相同设备
                //如果信号弱强有改变就更新
                if (bleRssiDevice.getRssi() != rssi) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long time = currentTimeMillis - bleRssiDevice.getRssiUpdateTime();
                    if (time > 1000) {
                        bleRssiDevice.setRssiUpdateTime(currentTimeMillis);
                        bleRssiDevice.setRssi(rssi);
                        updatePosition.set(i);
                    }
                }
                // Returning on a match, whether or not the RSSI was updated, keeps each address in
                // the list only once.
                return;
            }
        }
        // Parses the raw advertisement bytes into a ScanRecord so the row keeps the decoded
        // advertising data.
        BleRssiDevice bleRssiDevice = new BleRssiDevice(device, ScanRecord.parseFromBytes(scanRecord), rssi, false);
        bleRssiDevices.add(bleRssiDevice);
        //这时候需要通知页面更新列表了
        uc.listChangeObservalbe.set(!uc.listChangeObservalbe.get());
    }


    public void connect(BleDevice device) {//连接设置
        if (mBle != null) {
            mBle.connect(device, new BleConnectCallback<BleDevice>() {
                @Override
                public void onConnectionChanged(BleDevice device) {
                    KLog.i("蓝牙", "onConnectionChanged");
                    // Every disconnect is announced to subscribers of the "disConnect" key and
                    // shown to the user.
                    if (device.isDisconnected()) {
                        Messenger.getDefault().sendNoMsg(IndexFragment.class.getCanonicalName()+"disConnect");
                        ToastUtils.showShort(R.string.main_bluetooth_is_disconnected);
                    }
                }

                @Override
                public void onConnectFailed(BleDevice device, int errorCode) {
                    super.onConnectFailed(device, errorCode);
                    KLog.i("蓝牙", "onConnectFailed--errorCode=" + errorCode);
                    // Flipped for every failure before the error code is checked, so the view
                    // hears about failures of both kinds.
                    uc.bluConnFaile.set(!uc.bluConnFaile.get());
                    // Error code 2033 takes the disconnected path, which also flips disconnectObs;
                    // any other code is reported as a generic connection failure.
                    if (errorCode == 2033) {
                        ToastUtils.showShort(R.string.main_bluetooth_is_disconnected);
                        Messenger.getDefault().sendNoMsg(IndexFragment.class.getCanonicalName() + "disConnect");
                        uc.disconnectObs.set(!uc.disconnectObs.get());
                    } else {
                        KLog.e("连接失败，请重启蓝牙");
                        ToastUtils.showShort(Utils.getContext().getString(R.string.blu_connection_failed));
                        NetUtils.isConnected();
                    }


                }

                @Override
                public void onReady(BleDevice readyDevice) {
                    super.onReady(readyDevice);
                    L.INSTANCE.e("蓝牙", "onReady");
                    // An exact, case-sensitive name match, unlike the upper-cased prefix check
                    // used during scanning.
                    if ("walkie-talkie".equals(readyDevice.getBleName())) {
                        // Asks for an MTU of 517 and stores the value the callback reports, which
                        // can be lower, under "BleMTU".
                        BluUtils.getInstance().getmBle().setMTU(readyDevice.getBleAddress(), 517, new BleMtuCallback<BleDevice>() {
                            @Override
                            public void onMtuChanged(BleDevice device, final int mtu, int status) {
                                super.onMtuChanged(device, mtu, status);
                                SharedUtils.INSTANCE.setInt("BleMTU", mtu);
                                KLog.e("设置MTU成功" + mtu + "状态" + status);
                                // The toast, the Messenger broadcast and the flag flip are posted
                                // to the Android main thread instead of running on the callback's
                                // thread.
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(Utils.getContext().getString(R.string.blu_connection_succeeded));
                                        Messenger.getDefault().send(device, IndexFragment.class.getCanonicalName());
                                        uc.handSucceed.set(!uc.handSucceed.get());
                                    }
                                });
                            }
                        });
                    } else {
                        // mDevice is set when the handshake write succeeds, but the connection
                        // counts as complete only when onHandsSuccess fires.
                        BluUtils.getInstance().hands(device, new BluUtils.HandsCallBack() {
                            @Override
                            public void onWriteSuccess() {
                                KLog.e("蓝牙验证", "onWriteSuccess");
                                if (device.isConnected()) {
                                    mDevice.set(device);
                                    uc.bluConnSuccess.set(!uc.bluConnSuccess.get());
                                }
                            }

                            @Override
                            public void onHandsSuccess() {
                                KLog.e("蓝牙验证", "onHandsSuccess");
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(Utils.getContext().getString(R.string.blu_connection_succeeded));
                                        Messenger.getDefault().send(device, IndexFragment.class.getCanonicalName());
                                        uc.handSucceed.set(!uc.handSucceed.get());
                                    }
                                });
                            }

                            @Override
                            public void onHandsFaild() {
                                KLog.e("蓝牙验证", "onHandsFaild");
                                AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only acts if the link is still up; it then drops it,
                                        // reports the failure and closes the screen with finish().
                                        if (device.isConnected()) {
                                            ToastUtils.showShort(Utils.getContext().getString(R.string.blu_bluetooth_module_handshake_failed));
                                            BluUtils.getInstance().getmBle().disconnect(device);
                                            uc.bluConnFaile.set(!uc.bluConnFaile.get());
                                            NetUtils.isConnected();
                                            finish();
                                        }
                                    }
                                });
                            }
                        });


                    }

                }
            });
        }
    }


    /**
     * The "disConnect" message is sent even when the device was already disconnected, so
     * subscribers are notified either way.
     */
    public void disConnect(BleDevice device) {
        if (device.isConnected()) {
            mBle.disconnect(device);
        }
        String className = IndexFragment.class.getCanonicalName() + "disConnect";
        Messenger.getDefault().sendNoMsg(className);
    }
}
