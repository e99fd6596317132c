/*
 * Runs an over-the-air firmware update over a GATT connection and mirrors its events into an OtaVM
 * view model. init creates the GattConnection and registers its callbacks, bleConnect starts the
 * connection and creates the OtaController, and startOTA, once the user confirms a dialog, hands
 * otaSetting to that controller. Every connection, MTU, status and progress event is posted as a
 * Message to mInfoHandler, which updates the view model's observables. Calls must follow the order
 * init, bleConnect, startOTA, because each uses an object the previous step creates.
 */
package com.zalnetor.mine.module.ota.provider;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.base.BaseApplication;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.ota.OtaVM;
import com.zalnetor.mine.module.ota.provider.ble.GattConnection;
import com.zalnetor.mine.module.ota.provider.ble.OtaController;
import com.zalnetor.mine.module.ota.provider.foundation.OtaSetting;
import com.zalnetor.mine.module.ota.provider.foundation.OtaStatusCode;

import java.util.UUID;

public class ProviderOTAManager {
    /**
     * Values of Message.what for mInfoHandler; they only need to differ from each other.
     */
    private static final int MSG_INFO = 12;
    private static final int MSG_PROGRESS = 11;
    private static final int MSG_CONNECTION = 13;
    private static final int MSG_MTU_UPDATE = 14;
    private static final int MSG_CONNECTION_DELAYED = 15;
    private static final int MSG_DISCONNECT_DELAYED = 16;
    private static final int MSG_SEND = 17;

    private GattConnection mGattConnection;
    private OtaController mOtaController;
    private OtaVM otaVM;

    /**
     * Filled in by startOTA and passed whole to mOtaController.startOta.
     */
    public OtaSetting otaSetting = new OtaSetting();

    private boolean isRunning = false;

    /**
     * Written by the connection callback; true only while the last reported state was
     * STATE_CONNECTED.
     */
    boolean isConnected = false;

    public void init(Context context, OtaVM otaVM) {
        this.otaVM = otaVM;

        mGattConnection = new GattConnection(context);
        mGattConnection.setConnectionCallback(new GattConnection.ConnectionCallback() {
            @Override
            public void onConnectionStateChange(int newState, GattConnection gattConn, int status) {
                // Resetting first means every state other than STATE_CONNECTED, including
                // connecting and disconnecting, counts as not connected.
                isConnected = false;
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    isConnected = true;
                }

                // State goes in arg1 and status in arg2 so the handler can read them back without
                // boxing.
                mInfoHandler.obtainMessage(MSG_CONNECTION, newState, status).sendToTarget();
                // A link lost during an update stops the controller and clears the running flag;
                // toggling updateUI gives it a new value on each event, so observers see a change
                // every time.
                if (otaVM.otaRunning.get()) {
                    if (!isConnected) {
                        mOtaController.stopOta(false);
                        otaVM.otaRunning.set(false);
                        otaVM.uc.updateUI.set(!otaVM.uc.updateUI.get());
                    }
                }
            }

            @Override
            public void onMtuChanged(int mtu, GattConnection gattConn) {
                // The MTU is boxed into obj, and the handler unboxes it with an int cast.
                mInfoHandler.obtainMessage(MSG_MTU_UPDATE, mtu).sendToTarget();
            }

            @Override
            public void onNotify(byte[] value, UUID serviceUUID, UUID characteristicUUID, GattConnection gattConn) {
                // mOtaController stays null until bleConnect runs, so notifications arriving
                // before then are dropped.
                if (mOtaController != null) {
                    mOtaController.pushNotification(value);
                }
            }
        });

    }

    /**
     * 蓝牙连接
     */
    public void bleConnect(BleDevice bleDevice) {
        // Returns early if init was never called, or if a connection already exists, so an
        // existing controller is not replaced.
        if (mGattConnection == null) {
            KLog.e("mGattConnection为null");
            return;
        }

        if (mGattConnection.isConnected()) {
            KLog.e("已经连接了");
            return;
        }
        //标题藍芽顯示名字  title is device name
        String title = bleDevice.getBleName()
                .replace("TIDRADIO ", "");
        // The title comes from the bleDevice argument with a fixed prefix removed, while the
        // connection below targets otaVM.mBleDevice.
        otaVM.titleObs.set(title);

        mGattConnection.connect(otaVM.mBleDevice.get());
        // Each connect creates a fresh controller whose status and progress callbacks are posted
        // to mInfoHandler.
        mOtaController = new OtaController(mGattConnection);
        mOtaController.setOtaCallback(new OtaController.GattOtaCallback() {
            @Override
            public void onOtaStatusChanged(int status, String desc, GattConnection conn, OtaController c) {
                // Status goes in arg1 and the description in obj, matching how the MSG_INFO case
                // reads them.
                Message message = mInfoHandler.obtainMessage(MSG_INFO);
                message.arg1 = status;
                message.obj = desc;
                message.sendToTarget();
            }

            @Override
            public void onOtaProgressUpdate(int percent, GattConnection conn, OtaController controller) {
                mInfoHandler.obtainMessage(MSG_PROGRESS, percent).sendToTarget();
            }
        });
    }

    public void disconnect() {
        if (mGattConnection != null && mGattConnection.isConnected()) {
            mGattConnection.disconnect();
        }
    }

    public void startOTA(String path, Context context) {
        otaSetting.firmwarePath = path;
        // The path is stored before the check, so a null or empty path still ends up in
        // otaSetting.
        if (otaSetting.firmwarePath == null || otaSetting.firmwarePath.equals("")) {
            ToastUtils.showShort(R.string.toast_ota_path_not_exist);
            return;
        }
        // The dialog appears only when AppManager reports an activity; otherwise the call does
        // nothing further.
        if (AppManager.getAppManager().isActivity())
            new TipDialog(AppManager.getAppManager().currentActivity()).setTip(context.getString(R.string.str_ota_tip)).setOnClickListener(new TipDialog.OnClickListener() {

                @Override
                public void yesClick(Layer layer, View v) {
                    // 一些设置 someSettings
                    otaSetting.pduLength = 16;
                    otaSetting.firmwareVersion = null;
                    // Settings are applied at click time, so readInterval takes whatever mProgress
                    // holds when the user confirms.
                    otaSetting.readInterval = otaVM.mProgress.get();
                    // 版本号比较 version comparison
                    otaSetting.versionCompare = false;
                    // Relies on bleConnect having created mOtaController.
                    mOtaController.startOta(otaSetting);
                }

                @Override
                public void noClick(Layer layer, View v) {

                }
            }).show();

    }

    public void destroy() {
        // Queued messages are removed first, so no pending event updates otaVM after teardown.
        mInfoHandler.removeCallbacksAndMessages(null);
        if (mGattConnection != null) {
            mGattConnection.clearAll(true);
        }
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this manager, so
     * construction must happen on the UI thread for the observable updates below.
     */
    private Handler mInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OtaVM.UIChangeObservable uc = ProviderOTAManager.this.otaVM.uc;
            switch (msg.what) {
                case MSG_CONNECTION:
                    int newState = msg.arg1;
                    int status = msg.arg2;
                    // On disconnect, the title reverts to the connect prompt and the stored device
                    // is cleared.
                    if (newState == BluetoothProfile.STATE_DISCONNECTED) {//断开蓝牙，要把连接的导航也更换了
                        otaVM.titleObs.set(BaseApplication.getInstance().getString(R.string.main_connect_bluetooth));
                        otaVM.mBleDevice.set(null);
                    }
                    break;
                case MSG_SEND:
                    // Sends a fixed command string to the device carried in obj, and skips the
                    // send if obj is null.
                    if (msg.obj != null) {
                        BluUtils.getInstance().sendCmds((BleDevice) msg.obj, "AT+GMR]");
                    }
                    break;

                case MSG_MTU_UPDATE:
                    // The obj value is the boxed Integer from onMtuChanged; here it is only
                    // logged.
                    int mtu = (int) msg.obj;
                    KLog.e("打印状态，看异常的时候显示什么MSG_MTU_UPDATE==" + mtu);

                    break;

                case MSG_INFO:
                    int code = msg.arg1;
                    String tip = (String) msg.obj;
                    // The three checks are independent, so one code can both end the running state
                    // and trigger the success or start toggle.
                    if (OtaStatusCode.isComplete(code)) {
                        otaVM.otaRunning.set(false);
                        uc.updateUI.set(!uc.updateUI.get());
                    }
                    if (code == 0) {
                        ToastUtils.showShort(tip);
                        uc.successUI.set(!uc.successUI.get());
                    }
                    if (code == 1) {
                        uc.startUI.set(!uc.startUI.get());
                    }
                    KLog.e("打印状态，看异常的时候显示什么code===" + code);

                    break;

                case MSG_PROGRESS:
                    // The percent from onOtaProgressUpdate is written straight to the progress
                    // observable.
                    int progress = (int) msg.obj;
                    otaVM.mPbOta.set(progress);
                    KLog.e("打印状态，看异常的时候显示什么值===" + progress);
                    break;
            }
        }
    };
}
