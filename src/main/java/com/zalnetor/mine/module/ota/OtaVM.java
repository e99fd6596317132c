/*
 * Backs the OTA screen: it tracks the connected BLE device, asks it for its firmware version,
 * fetches the matching update record from the server, downloads the firmware file and starts an
 * update through one of two managers. connectBle is the core path: it stores the device and
 * registers a notify callback, and 200 ms later otaHandler writes the version command. The reply
 * goes to the repository, and the returned OtaBean sets otaBean, filePath and option, all of which
 * the submit command needs. option picks JLOTAManager or ProviderOTAManager for connect, start and
 * disconnect. Device changes arrive over the Messenger bus, which is unregistered in onDestroy.
 */
package com.zalnetor.mine.module.ota;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.zalnetor.basic_core.base.BaseApplication;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.http.DownLoadManager;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.http.download.ProgressCallBack;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_res.dao.OtaBean;
import com.zalnetor.basic_res.retrofit.MineRepository;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.ota.jlota.JLOTAManager;
import com.zalnetor.mine.module.ota.jlota.ota.OTAState;
import com.zalnetor.mine.module.ota.provider.ProviderOTAManager;
import com.zalnetor.mine.module.ota.provider.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import okhttp3.ResponseBody;

public class OtaVM extends BaseViewModel<MineRepository> {
    public ObservableField<String> titleObs = new ObservableField<>();//标题
    public ObservableField<String> deviceObs = new ObservableField<>();//蓝牙产品名
    public ObservableField<String> BlVersions = new ObservableField<>();//蓝牙版本号

    /**
     * Label prefixes are read from resources once, when the view model is constructed.
     */
    public ObservableField<String> strDeviceObs = new ObservableField<>(BaseApplication.getInstance().getString(R.string.main_devices)+":");//蓝牙产品名
    public ObservableField<String> strBlVersions = new ObservableField<>(BaseApplication.getInstance().getString(R.string.mine_version)+":");//蓝牙版本号

    /**
     * Holds a View visibility constant and starts as GONE.
     */
    public ObservableInt mProgress = new ObservableInt(View.GONE);//显示进度条
    /**
     * The activity forwards every change to its dialog and closes the loading dialog each time.
     */
    public ObservableInt mPbOta = new ObservableInt();//ota升级进度
    public ObservableBoolean otaRunning = new ObservableBoolean(false);//ota是否开始了
    public ObservableField<BluetoothDevice>mBleDevice=new ObservableField<>();//当前蓝牙实体
    /**
     * The library-level device that commands and disconnects use; the activity's handler also
     * disconnects and nulls it.
     */
    BleDevice mApiBleDevice;//当前连接的蓝牙设备



    /**
     * A shared singleton; destroyed together with the provider manager in onDestroy.
     */
    JLOTAManager jlotaManager = JLOTAManager.Companion.getInstance();//杰理的ota升级
    ProviderOTAManager providerOTAManager = new ProviderOTAManager();//公版ota升级
    //杰理ota相关↓************************************************************************************/
    public ObservableField<OTAState> otaStateMLD = new ObservableField<>();
    /**
     * Set only after a server reply passes the directory check, or by the test commands; cleared
     * when a download fails.
     */
    public String          filePath;//ota升级文件路径
    private static final int OPTION_PROVIDER = 1;
    private static final int OPTION_JL = 2;
    /**
     * Stays 1 until a server reply replaces it with getSdkType(); every branch compares against 2
     * only, so any other value takes the provider path.
     */
    private int option = OPTION_PROVIDER;//默认选项是公版ota
    //杰理ota相关↑************************************************************************************/



    public OtaVM(Application application, MineRepository repository) {
        super(application, repository);
        providerOTAManager.init(BaseApplication.getInstance(), this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // A device announced on this tag runs the same connect flow as a device already connected
        // at startup.
        Messenger.getDefault().register(this, "com.zalnetor.main.module.index.IndexFragment", BleDevice.class, new BindingConsumer<BleDevice>() {
            @Override
            public void call(BleDevice bleDevice) {
                connectBle(bleDevice);
            }
        });
        // On this tag both device references are dropped and the labels return to their empty and
        // prompt values.
        Messenger.getDefault().register(this, "com.zalnetor.main.module.index.IndexFragmentdisConnect", new BindingAction() {
            @Override
            public void call() {
                KLog.e("这里接收到了？");
                disconnect();
                //设置默认值
                deviceObs.set("");
                BlVersions.set("");
                titleObs.set(Utils.getContext().getString(R.string.main_connect_bluetooth));
            }
        });


        try {

            // If the library already reports connected devices, the last one in the list is used;
            // otherwise any manager link is dropped and the title shows the connect prompt. Any
            // exception here is only logged.
            if (BluUtils.getInstance().getmBle()!=null && BluUtils.getInstance().getmBle().getConnectedDevices().size() > 0) {
                List<BleDevice> connectedDevices = BluUtils.getInstance().getmBle().getConnectedDevices();
                BleDevice bleDevice = connectedDevices.get(connectedDevices.size() - 1);
                String bleName = "";
                try {
                    // A null or empty name, or any exception while reading it, falls back to the
                    // connect prompt; otherwise the literal prefix is stripped for display.
                    if (StringUtils.isEmpty(bleDevice.getBleName())){

                        bleName = Utils.getContext().getString(R.string.main_connect_bluetooth);
                    }else {
                        bleName=bleDevice.getBleName().replace("TIDRADIO ", "");
                    }

                } catch (Exception e) {
                    bleName = Utils.getContext().getString(R.string.main_connect_bluetooth);
                }
                titleObs.set(bleName);
                connectBle(bleDevice);
            } else {
                disconnect();
                //设置默认值
                titleObs.set(Utils.getContext().getString(R.string.main_connect_bluetooth));
            }

        } catch (Exception e) {
            KLog.i(e.getMessage());
        }
    }

    private void connectBle(BleDevice bleDevice) {


        // Stored first so the delayed MSG_GMR write goes to this device.
        mApiBleDevice=bleDevice;

        // The loading dialog stays up until a reply or a failure closes it, or the 5 s MSG_HIDE
        // timeout does.
        showDialog();

        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // A platform device is built from the address; the JL manager connects with it, while the
        // provider manager takes the library device.
        BluetoothDevice remoteDevice = defaultAdapter.getRemoteDevice(bleDevice.getBleAddress());
        mBleDevice.set(remoteDevice);


        String bleName = "";
        try {
            if (StringUtils.isEmpty(bleDevice.getBleName())){

                bleName = Utils.getContext().getString(R.string.main_connect_bluetooth);
            }else {
                bleName=bleDevice.getBleName().replace("TIDRADIO ", "");
            }

        } catch (Exception e) {
            bleName = Utils.getContext().getString(R.string.main_connect_bluetooth);
        }
        titleObs.set(bleName);
        // The callback is registered before the version command is scheduled 200 ms later, so it
        // is in place when the reply arrives.
        BluUtils.getInstance().NotifyCmd(bleDevice, new BluUtils.CmdCallBack() {
            @Override
            public void onReadSuccess(String data) {
                KLog.e("OTA指令监听","成功监听到返回"+data);
                // A reply cancels the pending 5 s hide; the steps below close the dialog
                // themselves.
                otaHandler.removeMessages(MSG_HIDE);
                // The raw reply text is sent to the repository; the request is bound to the
                // lifecycle provider.
                HttpRequest.init(model.getOtaBean(data))
                        .bindLifecycle(getLifecycleProvider())
                        .request(new HttpRequest.ResultCallback<OtaBean>() {


                            @Override
                            public void onSuccess(String message, OtaBean otaBean) {
                                try {
                                    KLog.e("当前蓝牙OTA数据"+otaBean);
                                    if (otaBean != null){
                                        OtaVM.this.otaBean = otaBean;
                                        deviceObs.set(otaBean.getDeviceName());
                                        BlVersions.set(otaBean.getVersionNumber().trim());
                                        String tempPath =FileUtils.getAppDir(BaseApplication.getInstance())+"/OTA/"+otaBean.getDeviceName(); ;
                                        URL url = new URL(otaBean.getFileUrl());
                                        String path = url.getPath();
                                        String fileName = path.substring(path.lastIndexOf('/')+1);
                                        int pointIndex = fileName.lastIndexOf('.');
                                        String substring = fileName.substring(0, pointIndex);
                                        KLog.e("输出的名字"+substring);
                                        String otaFilePath = tempPath + "/" +substring;
                                        File otaDir = new File(FileUtils.getAppDir(BaseApplication.getInstance())+"/OTA");
                                        // The device name comes from the server, so the resolved
                                        // path must stay under the OTA folder; if not, nothing is
                                        // stored and the dialog closes.
                                        if (!isInsideDir(otaDir, new File(otaFilePath))) {
                                            KLog.e("OTA文件路径无效"+otaFilePath);
                                            dismissDialog();
                                            return;
                                        }
                                        OtaVM.this.filePath = otaFilePath;
                                        // From here on option follows the server's SDK type for
                                        // connect, start and disconnect.
                                        option = otaBean.getSdkType();
                                        File file = new File(filePath);

                                        // An existing file is reused without downloading. In both
                                        // branches the chosen manager connects only once the file
                                        // is on disk.
                                        if (file.exists()){
                                            if (option == OPTION_JL) {
                                                jlotaManager.connectBtDevice(mBleDevice.get(), OtaVM.this);
                                             } else {
                                                providerOTAManager.bleConnect(bleDevice);
                                             }
                                            KLog.e("当前文件存在"+filePath);
                                            dismissDialog();
                                        }else {
                                            //网络文件下载
                                            DownLoadManager.getInstance().load(otaBean.getFileUrl(), new ProgressCallBack<ResponseBody>(tempPath, substring) {
                                                @Override
                                                public void onSuccess(ResponseBody responseBody) {
                                                    if (option == OPTION_JL) {
                                                        jlotaManager.connectBtDevice(mBleDevice.get(), OtaVM.this);
                                                     } else {
                                                        providerOTAManager.bleConnect(bleDevice);
                                                     }
                                                    dismissDialog();
                                                    KLog.e("网络文件下载测试+下载成功"+filePath);
                                                }

                                                @Override
                                                public void progress(long progress, long total) {

                                                    KLog.e("网络文件下载测试+进度条");
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // filePath is cleared so submit reports a missing
                                                    // path, and the partial file is deleted so the next
                                                    // reply does not find it and skip the download.
                                                    OtaVM.this.filePath = null;
                                                    new File(otaFilePath).delete();
                                                    dismissDialog();
                                                    KLog.e("网络文件下载测试+失败"+e);

                                                }
                                            });
                                        }
                                    }
                                    KLog.e("当前msg"+message);

                                }catch (Exception e){
                                    e.printStackTrace();
                                    KLog.e("异常");
                                }
                            }
                            @Override
                            public void onFailed(int core, String message) {
                                KLog.e("当前core"+core);
                                dismissDialog();
                                ToastUtils.showShort(message);
                            }
                        });
            }

            @Override
            public void onReadFaild() {

                KLog.e("OTA指令监听","返回里不包含4F4B");
                dismissDialog();
                ToastUtils.showShort("Failure");
            }

            @Override
            public void onWriteSuccess() {
                KLog.e("OTA指令监听","发送指令成功");
                dismissDialog();
            }

            @Override
            public void onWriteFaild() {
                dismissDialog();
                KLog.e("OTA指令监听","发送指令失败");
                ToastUtils.showShort("Failure");
            }
        });
        // The version query goes out 200 ms after the notify callback is registered.
        otaHandler.sendEmptyMessageDelayed(MSG_GMR,200);

    }

    /**
     * The separator is appended so a sibling folder sharing the prefix does not match. With base
     * /app/OTA/, /app/OTA/dev/v2 passes while /app/OTA2/x and /app/x fail; canonical paths resolve
     * any .. segments first.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Set from the last successful server reply; submit refuses to start while it is null.
     */
    OtaBean  otaBean;      //服务器OTA数据
    /**
     * Message codes for otaHandler: version query and dialog timeout.
     */
    private   final int   MSG_GMR   =0;   //获取Ota版本号
    private   final int   MSG_HIDE   =1;   //隐藏提示
    /**
     * Created with the constructing thread's looper, so messages run on that thread.
     */
    private Handler otaHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //获取OTA版本
                case MSG_GMR:
                    // The query is written only while a device is set, but MSG_HIDE is always
                    // scheduled, so the dialog closes within 5 s if no reply cancels it.
                    if (mApiBleDevice!=null) {
                        BluUtils.getInstance().sendCmds(mApiBleDevice, "AT+GMR]");
                    }
                    otaHandler.sendEmptyMessageDelayed(MSG_HIDE,5000);
                    break;
                //隐藏进度
                case MSG_HIDE:
                    dismissDialog();
                    break;

            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both managers are released and pending messages dropped before the bus registrations are
        // removed by both tags and by this owner.
        jlotaManager.destroy();
        providerOTAManager.destroy();
        otaHandler.removeCallbacksAndMessages(null);
        Messenger.getDefault().unregister("com.zalnetor.main.module.index.IndexFragment");
        Messenger.getDefault().unregister("com.zalnetor.main.module.index.IndexFragmentdisConnect");
        Messenger.getDefault().unregister(this);


    }

    private void disconnect() {
        // Uses whichever manager the current option names, so this must run before option changes;
        // it also runs when nothing was connected.
        if (option == OPTION_JL){
            jlotaManager.disconnectBtDevice(mBleDevice.get());//断开杰里的ota
        }else {
            providerOTAManager.disconnect();//断开公版ota
        }
        mBleDevice.set(null);
        mApiBleDevice=null;

    }



    //封装一个界面发生改变的观察者
    public class UIChangeObservable {

        /**
         * ObservableBoolean notifies only when its value changes, which is why the tap flips it
         * instead of setting it to true.
         */
        public ObservableBoolean promissObs = new ObservableBoolean(false);//权限蓝牙相关

        public ObservableBoolean updateUI = new ObservableBoolean(false);

        /**
         * successUI and startUI are observed by the activity to stop or show its progress dialog.
         */
        public ObservableBoolean successUI = new ObservableBoolean(false);//ota更新成功
        public ObservableBoolean startUI = new ObservableBoolean(false);//开始更新

    }

    public UIChangeObservable uc = new UIChangeObservable();


    public BindingCommand onBluClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The permission step runs only when the library exists and Bluetooth is enabled;
            // otherwise a toast asks the user to turn it on.
            boolean b = BluUtils.getInstance().getmBle() != null;
            if (b && BluUtils.getInstance().getmBle().isBleEnable()){
                uc.promissObs.set(!uc.promissObs.get());
            }else {
                ToastUtils.showShort(R.string.main_please_make_sure_bluetooth_is_turned_on);
            }
        }
    });
    //有蓝牙进行ota升级
    public BindingCommand onSummitClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Checks run in order: connected device, downloaded file path, then server record; the
            // first one missing stops the start with its own toast.
            if (mBleDevice.get() == null){
                ToastUtils.showShort(R.string.blu_connect_Bluetooth);
                return;
            }
            if (filePath == null){
                ToastUtils.showShort(R.string.toast_ota_path_not_exist);
                KLog.e("文件路径为null");
                return;
            }

            if (otaBean == null){
                ToastUtils.showShort(com.zalnetor.social.R.string.blu_error);
                KLog.e("数据异常");
                return;
            }


            // The update starts only when the server marks the device as upgradable with 1.
            if (otaBean.getCanUpgrade() == 1){
                if (option == OPTION_JL) {
                    jlotaManager.startOTA(filePath);
                } else {
                    providerOTAManager.startOTA(filePath, BaseApplication.getInstance());
                }
            }else {
                KLog.e("不能升级");
                ToastUtils.showShort(R.string.toast_ota_failure);
            }
        }
    });


    //有蓝牙的升级测试数据
    public BindingCommand onTest1 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Copies a bundled firmware file for the current option from assets, unless already
            // copied, then runs the same checks as submit without the canUpgrade test.
            if (option == OPTION_JL) {
                filePath = FileUtils.copyFileFromAssetsIfNotExists(BaseApplication.getInstance(), "update_Ver1001.ufw");
            } else {
                filePath = FileUtils.copyFileFromAssetsIfNotExists(BaseApplication.getInstance(), "8208_H3_M11_vLT806.bin");
            }


            if (mBleDevice.get() == null){
                ToastUtils.showShort(R.string.blu_connect_Bluetooth);
                return;
            }

            if (filePath == null){
                ToastUtils.showShort(R.string.toast_ota_path_not_exist);
                KLog.e("文件路径为null");
                return;
            }

            if (otaBean == null){
                ToastUtils.showShort(com.zalnetor.social.R.string.blu_error);
                KLog.e("数据异常");
                return;
            }

            if (option == OPTION_JL) {
                jlotaManager.startOTA(filePath);
            } else {
                providerOTAManager.startOTA(filePath, BaseApplication.getInstance());
            }

        }
    });
    public BindingCommand onTest2 = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Same flow as onTest1, with a different bundled file for each option.
            if (option == OPTION_JL) {
                filePath = FileUtils.copyFileFromAssetsIfNotExists(BaseApplication.getInstance(), "update_Ver1004.ufw");
            } else {
                filePath = FileUtils.copyFileFromAssetsIfNotExists(BaseApplication.getInstance(), "8208_H3_M11_vLT807.bin");
            }

            if (mBleDevice.get() == null){
                ToastUtils.showShort(R.string.blu_connect_Bluetooth);
                return;
            }

            if (filePath == null){
                ToastUtils.showShort(R.string.toast_ota_path_not_exist);
                KLog.e("文件路径为null");
                return;
            }

            if (otaBean == null){
                ToastUtils.showShort(com.zalnetor.social.R.string.blu_error);
                KLog.e("数据异常");
                return;
            }

            if (option == OPTION_JL) {
                jlotaManager.startOTA(filePath);
            } else {
                providerOTAManager.startOTA(filePath, BaseApplication.getInstance());
            }

        }
    });






}
