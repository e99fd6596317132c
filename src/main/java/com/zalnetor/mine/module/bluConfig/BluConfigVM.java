/*
 * Drives a screen that renames the connected Bluetooth device and sets its baud rate by sending
 * text commands one after another. Connection state comes from the BLE helper on resume and from
 * Messenger broadcasts while the screen is alive; both set mBleDevice and the title shown. A
 * submit builds configEntityObs as a queue of commands, and the handler sends the first one. Each
 * read notification from the device then sends the next entry at position until the queue runs
 * out. Handler messages close the progress dialog, either after the reset command or when a write
 * gets no reply in time.
 */
package com.zalnetor.mine.module.bluConfig;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.binding.viewadapter.spinner.KeyAndValue;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.dialog.NetTipDialog;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.mine.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class BluConfigVM extends BaseViewModel {

    //连接的设备
    public ObservableField<BleDevice> mBleDevice = new ObservableField<>();
    //进入页面默认标题
    public ObservableField<String> titleObs = new ObservableField<>();
    public ObservableField<String> etNameObs = new ObservableField<>();
    public ObservableArrayList<ConfigEntity> configEntityObs = new ObservableArrayList<>();
    public ObservableField<String> spValueObs = new ObservableField<>();

    public ObservableField<String> etHintObs = new ObservableField<>(getApplication().getString(R.string.str_enter_name));
    public ObservableArrayList<KeyAndValue> iKeyAndValues = new ObservableArrayList<>();
    private NetTipDialog netTipDialog;
    /**
     * Index of the next entry in configEntityObs to send. It moves forward in sendCmds and goes
     * back to 0 when a submit rebuilds the queue.
     */
    public int position = 0;

    /**
     * Runs on the main thread. Code 0 sends the ConfigEntity carried in the bundle under "aa".
     * Code 1 follows the reset command and closes the progress dialog with a restart tip. Code 2
     * is the timeout set after each write, removed when the device answers, and it just closes the
     * dialog.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Bundle bu = msg.getData();
                    ConfigEntity configEntity = (ConfigEntity) bu.getSerializable("aa");
                    sendCmds(configEntity);
                    break;
                case 1:
                    if (netTipDialog != null) {
                        netTipDialog.dismissDialog();
                    }
                    ToastUtils.showShort(getApplication().getString(R.string.mine_blu_restart_tip));
                    break;

                case 2:
                    if (netTipDialog != null) {
                        netTipDialog.dismissDialog();
                    }
                    break;
            }
        }
    };


    /**
     * Flags the Activity watches to carry out UI work the view model cannot do itself.
     */
    public class UIChangeObservable {
        //切换时弹出蓝牙权限提示
        public ObservableBoolean promissObs = new ObservableBoolean(false);
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public BluConfigVM(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the key of each entry reaches the device, through spSelectCommand into the AT+BAUD=
        // command.
        iKeyAndValues.add(new KeyAndValue("2", "Other"));
        iKeyAndValues.add(new KeyAndValue("5", "UVK5"));
        iKeyAndValues.add(new KeyAndValue("6", "H5/H6(new)/A36plus"));
        iKeyAndValues.add(new KeyAndValue("7", "UV-17Pro/UV-17ProGPS/F8HPPro/GM-5RH"));
        // The progress dialog is created only when an Activity is current, so every later use
        // checks it for null.
        if (AppManager.getAppManager().isActivity()) {
            netTipDialog = new NetTipDialog(AppManager.getAppManager().currentActivity());
        }
        // On a connect broadcast, stores the device and shows its name without the fixed prefix: a
        // name made of the prefix followed by abc shows as abc in the title and the hint.
        Messenger.getDefault().register(this, "com.zalnetor.main.module.index.IndexFragment", BleDevice.class, new BindingConsumer<BleDevice>() {
            @Override
            public void call(BleDevice bleDevice) {
                mBleDevice.set(bleDevice);
                String name = bleDevice.getBleName();
                name = name.replace("TIDRADIO ",""); 
                titleObs.set(name);
                etHintObs.set(getApplication().getString(R.string.str_current_name) + name);

            }
        });
        // On a disconnect broadcast, clears the device, so a later submit stops at its null check.
        Messenger.getDefault().register(this, "com.zalnetor.main.module.index.IndexFragmentdisConnect", new BindingAction() {
            @Override
            public void call() {
                mBleDevice.set(null);
                titleObs.set(Utils.getContext().getString(R.string.main_connect_bluetooth));

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops both subscriptions made in onCreate so broadcasts stop reaching this instance.
        Messenger.getDefault().unregister("com.zalnetor.main.module.index.IndexFragment");
        Messenger.getDefault().unregister("com.zalnetor.main.module.index.IndexFragmentdisConnect");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception here is only logged, leaving the previous title and device in place.
        try {
            if (BluUtils.getInstance().getmBle() != null
                    && BluUtils.getInstance().getmBle().getConnectedDevices().size() > 0) {
                List<BleDevice> bleDeviceList = BluUtils.getInstance().getmBle().getConnectedDevices();
                // With several connected devices, the last one in the list is used.
                BleDevice bleDevice = bleDeviceList.get(bleDeviceList.size() - 1);
                mBleDevice.set(bleDevice);
				String name;
                try {
                    // A blank or unreadable name falls back to the generic connect text.
                    if (StringUtils.isEmpty(bleDevice.getBleName())) {
                        name = Utils.getContext().getString(R.string.main_connect_bluetooth);
                    } else {
						name = bleDevice.getBleName();
						name = name.replace("TIDRADIO ","");
                    }
                } catch (Exception e) {
                    name = Utils.getContext().getString(R.string.main_connect_bluetooth);
                }
                titleObs.set(name);
                if (!StringUtils.isEmpty(name)) {
                    etHintObs.set(getApplication().getString(R.string.str_current_name) + name);
                }
                // Registers the notification callback that advances the command queue. It is set
                // up on every resume for the chosen device.
                BluUtils.getInstance().NotifyCmd(bleDevice, new BluUtils.CmdCallBack() {
                    @Override
                    public void onReadSuccess(String data) {
                        // A reply cancels the pending timeout close, then waits 500 ms before
                        // sending the next entry. Example: with three queued entries, the replies
                        // after entries 1 and 2 send entries 2 and 3; after the third, position is
                        // 3 and nothing more is sent.
                        mHandler.removeMessages(2);
                        try {
                            KLog.d("hands","睡一睡");
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (position < configEntityObs.size())
                            sendCmds(configEntityObs.get(position));
                    }

                    @Override
                    public void onReadFaild() {
                        ToastUtils.showShort("Failure");
                    }

                    @Override
                    public void onWriteSuccess() {
                        // If no reply cancels it within 1500 ms, message 2 closes the progress
                        // dialog.
                        mHandler.sendEmptyMessageDelayed(2, 1500);
                    }

                    @Override
                    public void onWriteFaild() {
                        ToastUtils.showShort("Failure");
                    }
                });

            } else {
                titleObs.set(Utils.getContext().getString(R.string.main_connect_bluetooth));
                mBleDevice.set(null);
            }
        } catch (Exception e) {
            KLog.i(e.getMessage());
        }
    }

    /**
     * Sends one entry with "]" appended (e.g. "AT+RST" goes out as "AT+RST]") and moves position
     * forward. An entry with an empty value is neither sent nor counted, so position stays on it.
     * For the reset entry it also schedules message 1 half a second later to end the progress
     * dialog.
     */
    public void sendCmds(ConfigEntity entity) {
        String cmds = "";
        if (!StringUtils.isEmpty(entity.value)) {
            AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                @Override
                public void run() {
                    switch (entity.name) {
                        // Only the reset command gets a follow-up; any other tag schedules
                        // nothing.
                        case "rst":
                            mHandler.sendEmptyMessageDelayed(1, 500);
                            break;
                    }
                }
            });
            cmds = entity.value + "" + "]";
            BluUtils.getInstance().sendCmds(mBleDevice.get(), cmds);
            position++;
        }
    }


    public BindingCommand onBluClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (BluUtils.getInstance().getmBle() == null || !BluUtils.getInstance().getmBle().isBleEnable()) {
                ToastUtils.showShort(R.string.main_please_make_sure_bluetooth_is_turned_on);
                return;
            }
            // Flipping the value rather than setting it to true makes every click a change, so the
            // Activity callback fires each time.
            uc.promissObs.set(!uc.promissObs.get());
        }
    });
    public BindingCommand<KeyAndValue> spSelectCommand = new BindingCommand<KeyAndValue>(new BindingConsumer<KeyAndValue>() {
        @Override
        public void call(KeyAndValue keyAndValue) {
            // Keys below zero are ignored, which keeps the previous selection.
            if (Integer.parseInt(keyAndValue.key) >= 0) {
                spValueObs.set(keyAndValue.key);
            }
        }
    });

    public BindingCommand onSummitClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mBleDevice.get() == null) {
                ToastUtils.showShort(Utils.getContext().getString(R.string.blu_connect_Bluetooth));
                return;
            }
            // There is nothing to send when both the new name and the baud rate are blank.
            if (StringUtils.isEmpty(etNameObs.get()) && StringUtils.isEmpty(spValueObs.get())) {
                return;
            }
            // Rebuilds the queue from scratch and restarts at its head.
            configEntityObs.clear();
            position = 0;
            // With no new name typed, the current title is resent as the name, so a name command
            // is always queued. Example: name abc with key 5 gives three entries: AT+NAME= with
            // the prefix and abc, then AT+BAUD=5, then AT+RST.
            if (!StringUtils.isEmpty(etNameObs.get()))
                configEntityObs.add(new ConfigEntity("name", "AT+NAME=TIDRADIO " + etNameObs.get() + ""));
            else
                configEntityObs.add(new ConfigEntity("name", "AT+NAME=TIDRADIO " + titleObs.get().replace("TIDRADIO ","") + ""));
            if (!StringUtils.isEmpty(spValueObs.get()))
                configEntityObs.add(new ConfigEntity("baudRate", "AT+BAUD=" + spValueObs.get()));

            // Reset is always queued last, so it is sent after the settings before it.
            configEntityObs.add(new ConfigEntity("rst", "AT+RST"));
            // The confirm dialog needs a current Activity; without one the queue is built but
            // never sent.
            if (AppManager.getAppManager().isActivity()) {
                TipDialog tipDialog = new TipDialog(AppManager.getAppManager().currentActivity());
                tipDialog.setTip(getApplication().getString(R.string.str_sure_modify_tip)).setOnClickListener(new TipDialog.OnClickListener() {
                    @Override
                    public void yesClick(Layer layer, View v) {
                        if (netTipDialog != null) {
                            netTipDialog.showDialog();
                        }
                        Bundle bundle = new Bundle();
                        Message msg = new Message();
                        // Position is 0 here after the reset above, so this carries the first
                        // entry; later entries are sent from onReadSuccess.
                        bundle.putSerializable("aa", configEntityObs.get(position));
                        msg.setData(bundle);
                        msg.what = 0;
                        // The first command goes out through message 0, 200 ms after confirmation.
                        mHandler.sendMessageDelayed(msg, 200);

                    }

                    @Override
                    public void noClick(Layer layer, View v) {


                    }
                }).show();
            }
        }
    });


}
