/*
 * Keeps the state behind the radio-programming home screen: the connected BLE device, its reported
 * baud rate, the selected model and series, and the request flows for model lists, protocols and
 * UI data. onCreate seeds the local brand and model store from a bundled JSON asset and subscribes
 * to connect and disconnect messages. onResume adopts an already connected device, listens for its
 * replies and asks for its baud rate through mHandler. The bound click commands run a chain of
 * guards (device, network, chosen model, cached data, baud) and then either flip an
 * ObservableBoolean in uc for the view, launch a screen, or go through integration to compare the
 * reported baud with the rate the series needs.
 */
package com.zalnetor.main.module.index;

import android.Manifest;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.base.BaseViewModel;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.http.HttpRequest;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.NetUtils;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.SharedUtils;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_res.dao.BrandModelBean;
import com.zalnetor.basic_res.dao.ModelBean;
import com.zalnetor.basic_res.dao.ProtocolVO;
import com.zalnetor.basic_res.dao.SystemBean;
import com.zalnetor.basic_res.dao.greendao.BrandBean;
import com.zalnetor.basic_res.dao.greendao.WalkieBean;
import com.zalnetor.basic_res.retrofit.HomeRepository;
import com.zalnetor.main.R;
import com.zalnetor.main.dao.WaklieModelDao;
import com.zalnetor.main.entity.IndexEntity;
import com.zalnetor.main.module.allchoices.AllChoicesActivity;
import com.zalnetor.main.module.offline.offlinewrite.OfflineWriteActivity;
import com.zalnetor.main.utils.utils;
import com.zalnetor.social.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class IndexVM extends BaseViewModel<HomeRepository> {
    public IndexEntity entity;
    public ObservableField<String> titleObs = new ObservableField<>();
    /**
     * Digits-only baud rate parsed from the device's reply in onResume, for example "9600". It
     * stays null or empty until a reply arrives and is reset to "" on disconnect; the write, read
     * and full-function commands only run the baud check in integration when it is non-empty.
     */
    private String baud;
    public ObservableField<List<ModelBean>> modelData = new ObservableField<>();
    public ObservableField<List<BrandModelBean>> brandModelData2 = new ObservableField<>();
    /**
     * Static, so every IndexVM instance shares the same top-level brand list filled by
     * getBrandModelFrist.
     */
    public static ObservableField<List<BrandModelBean>> brandModelData = new ObservableField<>();
    public ObservableField<List<BrandBean>> localBrandsData = new ObservableField<>();
    public ObservableField<List<WalkieBean>> localWalkieData = new ObservableField<>();
    public ObservableField<BleDevice> mBleDevice = new ObservableField<>();//蓝牙设置
    public ObservableField<ProtocolVO> readObs = new ObservableField<>();//蓝牙设置
    public ObservableField<String> brandObs = new ObservableField<>();//品牌
    public ObservableBoolean isPromiss = new ObservableBoolean(false);
    /**
     * When true, getBrandModelFrist shows and hides the loading dialog around its request;
     * otherwise that request runs without a dialog.
     */
    public ObservableBoolean isShowObs = new ObservableBoolean(false);
    /**
     * The three int codes are the what values that mHandler switches on; all messages are posted
     * with delays.
     */
    private static final int INTENT_ALL_CHOICES = 0;//全功能升级界面
    private static final int GET_BAUD_ = 1;//查询波特率
    private static final int RST_BLUETOOTH_ = 2;//重启蓝牙
    /**
     * Preference key in the "Ble" file that holds the last connected device address, cleared to ""
     * on disconnect.
     */
    private static final String KEY_ADDRESS = "address";
    private static final String SP_NAME = "Ble";
    public IndexVM(@NonNull Application application, HomeRepository repository) {
        super(application, repository);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The brand store is reloaded from the asset when it is empty, or when the first brand's
        // stored version is empty or differs from the app's version name.
        if (model.getBrands().size() == 0) {//判断本地是否有数据存在
            initOfflineWalkieModel();//没有就加载本地数据模型
        } else {
            String version = model.getBrands().get(0).getVsersion();
            if(StringUtils.isEmpty(version) || !version.equals(Utils.getVersionName())){
                initOfflineWalkieModel();//没有就加载本地数据模型
            }
        }
        //注册页面跳转的订阅
        Messenger.getDefault().register(this, IndexFragment.class.getCanonicalName(), BleDevice.class, new BindingConsumer<BleDevice>() {
            @Override
            public void call(BleDevice bleDevice) {
                // Fires before the device field is updated, so subscribers of this refresh event
                // run before mBleDevice holds the new device.
                EventBus.getDefault().post(new EventBusToKen("RefreshDeviceControllerData"));
                mBleDevice.set(bleDevice);
                SPUtil.newInstance(SP_NAME).save(KEY_ADDRESS, mBleDevice.get().getBleAddress());//保存地址给静默连接
                // When the device name is null or empty, the title is set to that empty value
                // instead of the connect prompt; otherwise the fixed prefix is removed, so a name
                // like "PREFIX X1" is shown as "X1".
                String name = bleDevice.getBleName();
                if (!TextUtils.isEmpty(name)) {
                    name = mBleDevice.get().getBleName().replace("TIDRADIO ", "");
                }
                titleObs.set(name);
                KLog.e("当前设置了蓝牙数据为" + titleObs.get());
            }
        });
        // The disconnect message uses the same fragment token with a "disConnect" suffix and
        // carries no payload.
        Messenger.getDefault().register(this, IndexFragment.class.getCanonicalName() + "disConnect", new BindingAction() {

            @Override
            public void call() {
                EventBus.getDefault().post(new EventBusToKen("RefreshDeviceControllerData"));
                //断开连接
                mBleDevice.set(null);
                titleObs.set(Utils.getContext().getString(R.string.main_connect_bluetooth));
                //重置波特率
                baud = "";
                SPUtil.newInstance(SP_NAME).save(KEY_ADDRESS, "");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            /**
             * 判断是否有连接设备
             */

            if (BluUtils.getInstance().getmBle() != null && BluUtils.getInstance().getmBle().getConnectedDevices().size() > 0) {//表示有设备
                // The last entry of the connected-device list is taken as the current device when
                // several are connected.
                List connectedDevices = BluUtils.getInstance().getmBle().getConnectedDevices();
                BleDevice bleDevice = (BleDevice) connectedDevices.get(connectedDevices.size() - 1);
                mBleDevice.set(bleDevice);
                try {
                    String name;
                    if (StringUtils.isEmpty(bleDevice.getBleName())) {
                        name = Utils.getContext().getString(R.string.main_connect_bluetooth);
                    } else {
                        name = bleDevice.getBleName().replace("TIDRADIO ", "");
                    }
                    titleObs.set(name);
                } catch (Exception e) {
                    titleObs.set(Utils.getContext().getString(R.string.main_connect_bluetooth));
                }
                /**
                 * 订阅蓝牙返回命令
                 */
                BluUtils.getInstance().NotifyCmd(bleDevice, new BluUtils.CmdCallBack() {
                    @Override
                    public void onWriteSuccess() {

                    }

                    @Override
                    public void onWriteFaild() {

                    }

                    @Override
                    public void onReadFaild() {

                    }

                    @Override
                    public void onReadSuccess(String info) {
                        // Each reply is hex text; after conversion every non-digit is removed, so
                        // a reply of "39363030" becomes "9600" and the title becomes "name(9600)".
                        String str = hexToAscii(info);
                        KLog.e("当前设置了蓝牙数据为" + "str==" + str);
                        Pattern p = Pattern.compile("[^0-9]");
                        Matcher m = p.matcher(str);
                        baud = m.replaceAll("").trim().toString();
                        KLog.e("当前设置了蓝牙数据为" + "baud==" + baud);
                        // Unlike the code above, this line does not check for an empty name before
                        // removing the prefix.
                        titleObs.set(bleDevice.getBleName().replace("TIDRADIO ", "") + "(" + baud + ")");
                        KLog.e("当前设置了蓝牙数据为" + "titleObs==" + titleObs.get());
                        titleObs.notifyChange();
                        KLog.d("onReadSuccess==" + baud);
                    }
                });
                // Devices that report the fixed name "walkie-talkie" are never asked for a baud
                // rate, so baud stays empty for them. For others, the query waits 500 ms, after
                // NotifyCmd above has subscribed, so the reply can be caught.
                if (!"walkie-talkie".equals(bleDevice.getBleName())) {
                    //请求发送波特率

                    mHandler.sendEmptyMessageDelayed(GET_BAUD_, 500);

                }

            } else {//已经断开连接
                titleObs.set(Utils.getContext().getString(R.string.main_connect_bluetooth));
                mBleDevice.set(null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 设置信息
     *
     * @param entity
     */
    public void setIndexEntity(IndexEntity entity) {
        // Only the first entity passed is stored; later calls keep it and only notify the object
        // they are given.
        if (this.entity == null) {
            this.entity = entity;
        }
        entity.notifyChange();
    }

    /**
     * 设置当前选择的对讲机型号
     *
     * @param model
     */
    public void setModel(String model, String frequencyName) {
        // Requires setIndexEntity to have run first, since entity is dereferenced without a check.
        entity.setModel(model);
        entity.setFrequencyName(frequencyName);
        entity.notifyChange();
    }

    /**
     * Bound to the main looper, so every delayed step it runs (screen launch, dialog dismissal,
     * BLE commands) runs on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INTENT_ALL_CHOICES://启动全功能界面
                    //判断全功能界面的数据是否获取到

                    if (TextUtils.isEmpty(model.getModelUIData(entity.getFrequencyName()).toString())) {
                        //请点击获取数据
                        ToastUtils.showShort(R.string.main_Data_loading_failed);
                    } else {
                        // This dismisses the dialog that fun showed before posting this message;
                        // on the failure branch above, no dismissDialog call is made.
                        dismissDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("modelId", entity.getModelId());
                        bundle.putString("model", entity.getFrequencyName());
                        bundle.putString("brand", brandObs.get());
                        bundle.putString("walkieName", entity.getModel());
                        startActivity(AllChoicesActivity.class, bundle);
                    }
                    break;
                case RST_BLUETOOTH_:
                    // Sent 200 ms after writeBaud so the device restarts and applies its new rate.
                    BluUtils.getInstance().sendCmds(mBleDevice.get(), "AT+RST]");
                    break;
                case GET_BAUD_:
                    // Posted from onResume 500 ms after connecting; the reply arrives through the
                    // onReadSuccess callback registered there.
                    sendCmd();
                    break;

            }
        }
    };

    /**
     * 全功能固件升级
     */
    public void fun() {
        // The dialog stays up until mHandler handles INTENT_ALL_CHOICES after the delay below.
        showDialog();
        //判断数据获取
        int timeDelay = 3000;
        // The delay is 3000 ms while the "_op" value for the current series is empty and 1000 ms
        // once it exists; the initial 3000 is always overwritten.
        if (StringUtils.isEmpty(getLeftValue(entity.getFrequencyName(), "_op"))) {
            timeDelay = 3000;
        } else {
            timeDelay = 1000;
        }
        Message message = new Message();
        message.what = INTENT_ALL_CHOICES;
        mHandler.sendMessageDelayed(message, timeDelay);
    }

    /**
     * 写入波特率
     *
     * @param baudString
     */
    public void writeBaud(String baudString) {
        // The argument is the short rate code chosen in integration, not the rate itself, so code
        // "2" is sent as "AT+BAUD=2]".
        String baudCmd = "AT+BAUD=" + baudString + "]";
        BluUtils.getInstance().sendCmds(mBleDevice.get(), baudCmd);
        // Restarts the device 200 ms later through mHandler; the dialog text then asks the user to
        // reconnect, and baud is refreshed by the next onResume.
        mHandler.sendEmptyMessageDelayed(RST_BLUETOOTH_, 200);
    }

    /**
     * @param isAll
     * @param isRead 是否是读频
     */
    private void integration(boolean isAll, boolean isRead) {
        KLog.e("名字==" + entity.getFrequencyName() + "--现在的蓝牙频率=" + baud);
        // The argument order is (isAll, isRead) here but (isRead, isAll) in eventIntegration.
        // Three exact series names need 57600 with code "6".
        if (entity.getFrequencyName().equals("TD-H5") || entity.getFrequencyName().equals("TD-H6(new)") || entity.getFrequencyName().equals("A36plus")) {//57600
            eventIntegration(isRead, isAll, "57600", "6");
        } else if (entity.getFrequencyName().equals("UVK5")) {//38400
            eventIntegration(isRead, isAll, "38400", "5");
        } else if (entity.getFrequencyName().contains("UV-17Pro") || entity.getFrequencyName().contains("F8HPPro") || entity.getFrequencyName().contains("GM-5RH")) {//115200
            eventIntegration(isRead, isAll, "115200", "7");
        } else {//9600
            // Every other series, including unknown names, falls back to 9600 with code "2".
            eventIntegration(isRead, isAll, "9600", "2");
        }
    }


    private void eventIntegration(boolean isRead, boolean isAll, String correctBaud, String code) {
        KLog.e("是否是读频:" + isRead + "-是否在线:" + isAll + "-该设备的正确频率:" + correctBaud + "-编号:" + code);
        // baud is the digit string parsed from the device, so it matches only when it equals the
        // expected rate text exactly, for example "57600".
        if (correctBaud.equals(baud)) {
            if (isRead) {//点击的是否是读频
                // Flipping the value, rather than setting true, makes each click produce a change
                // event even if the last value was true.
                uc.onReadObservalbe.set(!uc.onReadObservalbe.get());
            } else {
                if (isAll) {//联网
                    // Online write goes through fun, which shows a dialog and launches the
                    // full-function screen after a delay.
                    fun();
                } else { //离线写频
                    // Offline write passes the model name and series name to the offline write
                    // screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("walkieName", entity.getModel());
                    bundle.putString("seriesName", entity.getFrequencyName());
                    KLog.e("型号名字==" + entity.getModel() + "--系列名字==" + entity.getFrequencyName());
                    startActivity(OfflineWriteActivity.class, bundle);
                }
            }
        } else if (AppManager.getAppManager().isActivity()) {
            // Confirm sends the rate code through writeBaud, which also restarts the device.
            // Cancel lets an online write continue anyway; a read or an offline write stops.
            TipDialog.with(AppManager.getAppManager().currentActivity()).setTip("Mismatched baud rate. Click \"Confirm\" and reconnect").setOnClickListener(new TipDialog.OnClickListener() {
                @Override
                public void yesClick(Layer layer, View v) {
                    //发送命令
                    writeBaud(code);//波特率
                }

                @Override
                public void noClick(Layer layer, View v) {
                    if (!isRead) {//点击的是写频
                        if (isAll) {//联网
                            fun();
                        }
                    }
                    // Shown on every cancel, including after fun was started for an online write.
                    ToastUtils.showShort("Please enter Baud Rate");
                }
            }).show();
        }
    }

    /**
     * 获取对讲机型号
     */
    public void getWalkieModel() {
        // Failures are ignored, so modelData keeps its previous value when the request fails.
        HttpRequest.init(model.getWalkieModel()).listener(new HttpRequest.RequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        }).request(new HttpRequest.ResultCallback<List<ModelBean>>() {
            @Override
            public void onSuccess(String msg, List<ModelBean> data) {
                // Setting a new list notifies observers of modelData; the list is not copied.
                modelData.set(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * 获取对讲机的数据适配
     *
     * @param modelId
     * @param modelName
     */
    public void getModelChValue(int modelId, String modelName) {
        // The request runs only while no UI data is cached for modelName, so repeated calls for
        // one model fetch once.
        if (model.isModelUIDataNull(modelName)) {
            HttpRequest.init(model.getModel(modelId)).request(new HttpRequest.ResultCallback<List<SystemBean>>() {
                @Override
                public void onSuccess(String msg, List<SystemBean> data) {
                    KLog.i("IndexVM","getModelChValue");
                    //取出类型为6的项
                    for (int i = 0; i < data.size(); i++) {
                        SystemBean dao = data.get(i);
                        // An item with operation 6 is taken out of the list. The remaining items
                        // are saved as the model's CH data, and that item's id is used to fetch
                        // the OP data.
                        if (dao.getOperation() == 6) {
                            data.remove(i);
                            model.saveModelUICH(modelName, GsonUtil.GsonString(data));
                            getModelOrValue(dao.getId(), modelName);
                        }
                    }
                }

                @Override
                public void onFailed(int code, String msg) {

                }
            });
        }
    }

    public void getModelOrValue(int modelId, String modelName) {
        HttpRequest.init(model.getModel(modelId)).request(new HttpRequest.ResultCallback<List<SystemBean>>() {
            @Override
            public void onSuccess(String msg, List<SystemBean> data) {
                // Stores the response as JSON for modelName; failures leave any previous value.
                model.saveModelUIOP(modelName, GsonUtil.GsonString(data));

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * 获取读频协议
     *
     * @param brandName  品牌名字
     * @param walkieName 对讲机型号
     */
    public void readProtocol(String brandName, String walkieName) {
        KLog.e("执行了获取读频协议");
        // The protocol is asked for in the current app language as returned by getLang.
        HttpRequest.init(model.getProtocol(brandName, getLang(), walkieName)).request(new HttpRequest.ResultCallback<ProtocolVO>() {
            @Override
            public void onSuccess(String msg, ProtocolVO data) {
                KLog.e("执行了获取读频协议onSuccess");
                // readObs must hold a protocol with a non-empty channel list before onReadClick
                // will start a read.
                readObs.set(data);
                // Success and failure each flip their own uc flag, so the view can tell which
                // outcome occurred.
                uc.readSuccessObs.set(!uc.readSuccessObs.get());
            }

            @Override
            public void onFailed(int code, String msg) {
                KLog.e("执行了获取读频协议onFailed---core==" + code + "---msg==" + msg);
                // readObs is left unchanged on failure, so an earlier protocol stays in use.
                uc.readFaildObs.set(!uc.readFaildObs.get());
            }
        });
    }

    /**
     * 上传数据并跳转全功能页面
     *
     * @param value
     */
    public void pushValue(String value) {
        // The start and end flags bracket the upload; the end flag flips on both success and
        // failure.
        uc.startPushObservable.set(!uc.startPushObservable.get());
        HttpRequest.init(model.getValue(value, entity.getFrequencyName(), getLang(), entity.getFrequencyName())).request(new HttpRequest.ResultCallback<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                // The returned JSON is converted to a map and cached for the current series before
                // the full-function screen opens.
                model.saveFunData(entity.getFrequencyName(), GsonUtil.GsonToMaps(data));
                //跳转全功能页面
                Bundle bundle = new Bundle();
                bundle.putInt("modelId", entity.getModelId());
                bundle.putString("model", entity.getFrequencyName());
                bundle.putString("walkieName", entity.getModel());
                startActivity(AllChoicesActivity.class, bundle);
                uc.endPushObservable.set(!uc.endPushObservable.get());
            }

            @Override
            public void onFailed(int code, String msg) {
                KLog.e("打印下core=" + code + "--msg=" + msg);
                // The server message is shown as a toast, and no screen is launched.
                uc.endPushObservable.set(!uc.endPushObservable.get());
                ToastUtils.showShort(msg);
            }
        });
    }


    public void readFailed(String data) {
        KLog.e("内容==" + data);
        KLog.e("长度是==" + data.length());
        // Sends the raw failed read data together with the current series and model; the outcome
        // is only logged.
        HttpRequest.init(model.readFaild(entity.getFrequencyName(), entity.getModel(), data)).request(new HttpRequest.ResultCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                KLog.e("读频失败时上传成功" + msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                KLog.e("读频失败时上传失败" + msg);
            }
        });
    }

    /**
     * 获取设备型号第一层
     */
    public void getBrandModelFrist() {
        // bindLifecycle ties the request to the view model's lifecycle provider.
        HttpRequest.init(model.getBrandModel(0)).bindLifecycle(getLifecycleProvider()).listener(new HttpRequest.RequestListener() {
            @Override
            public void onStart() {
                // Both onStart and onFinish check isShowObs, so if it changes during the request
                // one call can happen without the other.
                if (isShowObs.get()) {
                    showDialog();
                }
            }

            @Override
            public void onFinish() {
                if (isShowObs.get()) {
                    dismissDialog();
                }
            }
        }).request(new HttpRequest.ResultCallback<List<BrandModelBean>>() {
            @Override
            public void onSuccess(String msg, List<BrandModelBean> data) {
                KLog.e("获取型号数据" + data);
                // This writes the static field, so every IndexVM instance sees the new list.
                brandModelData.set(data);
                String json = GsonUtil.GsonString(brandModelData.get());
                // The same list is also kept as JSON under "BrandModelAllData" in shared storage.
                SharedUtils.INSTANCE.setString("BrandModelAllData",json);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    public void getBrandModelNext(int id) {
        HttpRequest.init(model.getBrandModel(id)).bindLifecycle(getLifecycleProvider()).request(new HttpRequest.ResultCallback<List<BrandModelBean>>() {
            @Override
            public void onSuccess(String msg, List<BrandModelBean> data) {
                KLog.e("获取型号数据" + data);
                // Second-level items for a chosen id go to a separate per-instance field, so the
                // top-level list is not overwritten.
                brandModelData2.set(data);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    public void getLocalBrands() {
        List<BrandBean> brands = model.getBrands();
        localBrandsData.set(brands);
        // ObservableField.set only notifies when the reference changes, so notifyChange makes
        // observers refresh even if the store returns the same list object.
        localBrandsData.notifyChange();
    }

    public void getLocalWalkie(Long brandId) {
        List<WalkieBean> brands = model.getWalkie(brandId);
        localWalkieData.set(brands);
        // Same forced refresh as getLocalBrands, for the walkie list of one brand id.
        localWalkieData.notifyChange();
    }

    /**
     * 获取本地数据
     *
     * @param key
     * @return
     */
    public String getLeftValue(String key, String suffix) {
        // Reads locally cached UI data by series name plus suffix; callers treat an empty "_op"
        // result as data not yet loaded.
        return model.getUIVlaue(key, suffix);
    }

    public void saveModelName(String modelName) {
        model.saveModelName(modelName);
    }

    /**
     * 写入缓存中
     */
    public void initOfflineWalkieModel() {
        // Streams start as null so the finally block closes only the ones that were actually
        // opened.
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = getApplication().getBaseContext().getAssets().open("walkieModel.json");
            outputStream = new ByteArrayOutputStream();
            // The asset is copied in 4 KB chunks until read returns -1, then decoded with the
            // platform default charset.
            byte[] bytes = new byte[1024 * 4];
            int len = -1;
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            String json = new String(outputStream.toByteArray());
            List<WaklieModelDao> list = GsonUtil.jsonToList(json, WaklieModelDao.class);
            Long brandId = null;
            for (WaklieModelDao obj : list) {
                //保存字库
                brandId = model.saveBrand(obj.brandModelName);
                // Each brand is saved first, and its returned id links every model in its nested
                // list to that brand.
                List<WaklieModelDao.BrandarraysBean> joinData = obj.brandarrays;
                for (WaklieModelDao.BrandarraysBean b : joinData) {
                    model.saveWalkie(brandId, b.frequencyName, b.brandModelName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Any exception above is only printed, so a bad or missing asset leaves the store
                // with whatever was saved before the failure.
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (IOException ex) {
                Log.e("IndexVM", "getStates", ex);
            }
        }
    }

    public void sendCmd() {
        // Asks the connected device for its baud rate; the answer comes back through the notify
        // callback set in onResume.
        BluUtils.getInstance().sendCmds(mBleDevice.get(), "AT+BAUD?]");
    }

    public String hexToAscii(String hexStr) {
        StringBuilder output = new StringBuilder("");
        // Expects an even number of hex digits: each pair becomes one char, so "41" is 65, which
        // is 'A'.
        for (int i = 0; i < hexStr.length(); i += 2) {
            String str = hexStr.substring(i, i + 2);
            output.append((char) Integer.parseInt(str, 16));
        }
        return output.toString();
    }

    public String getLang() {
        String lang = "en_US";
        // Only a language of "zh" maps to "zh_CN"; every other language sends "en_US".
        if (utils.getLanguage(Utils.getContext()).equals("zh")) {
            lang = "zh_CN";
        } else {
            lang = "en_US";
        }
        return lang;
    }

    /**
     * Each flag is flipped rather than set, so each flip is a one-shot signal to the view whatever
     * its current value.
     */
    public class UIChangeObservable {
        //显示对讲机型号
        public ObservableBoolean showModelDialogObservable = new ObservableBoolean(false);
        public ObservableBoolean getModelValueObservable = new ObservableBoolean(false);
        public ObservableBoolean onReadObservalbe = new ObservableBoolean(false);
        public ObservableBoolean startPushObservable = new ObservableBoolean(false);
        public ObservableBoolean endPushObservable = new ObservableBoolean(false);
        public ObservableBoolean readSuccessObs = new ObservableBoolean(false);
        public ObservableBoolean readFaildObs = new ObservableBoolean(false);
        public ObservableBoolean writeFailObs = new ObservableBoolean(false);
        public ObservableBoolean promissObs = new ObservableBoolean(false);
    }

    /**
     * Created once per view model, so the view observes the same flag objects for this instance's
     * whole life.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    //显示型号
    public BindingCommand onModelClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Flips the flag so the hosting view opens the model picker dialog.
            uc.showModelDialogObservable.set(!uc.showModelDialogObservable.get());//点击对话框宿主显示对话框
        }
    });
    //全功能
    public BindingCommand onAllClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Checks run in order: offline mode, no model chosen, no network, missing "_op" data;
            // each stops with a toast.
            if (BaseApp.isIsOffline()) {
                ToastUtils.showShort("Currently in offline mode");
            } else {
                // Comparing with the placeholder string detects that no model has been picked yet.
                if (Utils.getContext().getString(R.string.main_select_model).equals(entity.getModel())) {
                    ToastUtils.showShort(Utils.getContext().getString(R.string.blu_select_model));
                } else {

                    // A device connection is not checked here, so the full-function flow can start
                    // without a connected radio.
                    if (!NetUtils.isConnected()) {
                        ToastUtils.showShort("Network connection failed");
                    } else {
                        if (StringUtils.isEmpty(getLeftValue(entity.getFrequencyName(), "_op"))) {
                            //没有数据
                            ToastUtils.showShort("Data error please try select again！");
                            KLog.e("Data error please try select again！");
                        }else{
                            // With a known baud, the rate is checked first in integration; with no
                            // baud yet, fun runs without any check.
                            if (!StringUtils.isEmpty(baud)) {//波特率不等于空
                                integration(true, false);
                            } else {
                                fun();
                            }
                        }
                    }
                }
            }
        }
    });
    //蓝牙
    public BindingCommand onBluClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Permissions are requested only when a current activity exists to host the dialog.
            if (AppManager.getAppManager().isActivity()) {
                List<String> permissionsList = new ArrayList<>();
                // The three Bluetooth runtime permissions are added only on Android 12 and later;
                // the two location permissions are always requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissionsList.addAll(Arrays.asList(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE,
                            Manifest.permission.BLUETOOTH_CONNECT));
                }
                permissionsList.addAll(Arrays.asList(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ));
                String[] permissionsArray = permissionsList.toArray(new String[0]);
                L.INSTANCE.e("获取到的字符串数组"+permissionsArray.length);
                //判断是否拥有权限
                if(!XXPermissions.isGranted(AppManager.getAppManager().currentActivity(),permissionsArray)){
                    // promissObs flips only when every permission is granted and Bluetooth is on;
                    // a partial grant does nothing.
                    XXPermissions.with(AppManager.getAppManager().currentActivity())
                            .permission(permissionsArray)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // This repeats the Bluetooth-enabled check from the
                                    // already-granted branch below.
                                    if (all) {
                                        if (!BluUtils.getInstance().getmBle().isBleEnable()) {//判断蓝牙
                                            ToastUtils.showShort(R.string.main_please_make_sure_bluetooth_is_turned_on);
                                            return;
                                        } else {
                                            uc.promissObs.set(!uc.promissObs.get());
                                        }
                                    }
                                }
                            });

                }else{
                    if (!BluUtils.getInstance().getmBle().isBleEnable()) {//判断蓝牙
                        ToastUtils.showShort(R.string.main_please_make_sure_bluetooth_is_turned_on);
                        return;
                    } else {
                        uc.promissObs.set(!uc.promissObs.get());
                    }
                }
            }
        }
    });
    /**
     * 离线,上传和写频
     */
    public BindingCommand onWriteClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Writing needs a connected device and a chosen, non-empty model; the network is not
            // checked because this is the offline path.
            if (mBleDevice.get() == null) {
                ToastUtils.showShort(Utils.getContext().getString(R.string.blu_connect_Bluetooth));
            } else {
                //跳转离线模式
                if (Utils.getContext().getString(R.string.main_select_model).equals(entity.getModel()) || StringUtils.isEmpty(entity.getModel())) {
                    ToastUtils.showShort(Utils.getContext().getString(R.string.blu_select_model));
                } else {
                    //也需要判断波特率
                    if (!StringUtils.isEmpty(baud)) {//波特率不等于空
                        // With a known baud, the offline write screen opens only after integration
                        // confirms the rate or the user cancels and stops.
                        integration(false, false);//波特率不等于空
                    } else {
                        // With no baud reported, the offline write screen opens at once, passing
                        // the same model and series keys as eventIntegration.
                        Bundle bundle = new Bundle();
                        bundle.putString("walkieName", entity.getModel());
                        bundle.putString("seriesName", entity.getFrequencyName());
                        startActivity(OfflineWriteActivity.class, bundle);
                    }
                }
            }
        }
    });

    /**
     * 读频
     */
    public BindingCommand onReadClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Reading needs, in order, a connected device, a network, a chosen model, a loaded
            // protocol with a non-empty channel list, and cached "_op" data.
            KLog.e("蓝牙读频", "打印设备名字" + entity.getFrequencyName() + "波特率" + baud);
            if (mBleDevice.get() == null) {
                ToastUtils.showShort(Utils.getContext().getString(R.string.blu_connect_Bluetooth));
                KLog.e(Utils.getContext().getResources().getText(R.string.blu_connect_Bluetooth).toString());
            } else {
                //判断网络
                if (!NetUtils.isConnected()) {
                    ToastUtils.showShort("Network connection failed");
                    KLog.e("Network connection failed");
                } else {
                    if (Utils.getContext().getString(R.string.main_select_model).equals(entity.getModel())) {
                        ToastUtils.showShort(Utils.getContext().getString(R.string.blu_select_model));
                        KLog.e(Utils.getContext().getResources().getText(R.string.blu_select_model).toString());
                    } else {
                        //判断读频协议
                        if (null == readObs.get() || null == readObs.get().getChstring() || readObs.get().getChstring().size() <= 0) {
                            // Triggered when readProtocol has not yet succeeded or returned an
                            // empty channel list.
                            ToastUtils.showShort(R.string.blu_error);
                            KLog.e(Utils.getContext().getResources().getText(R.string.blu_error).toString());
                        } else {
                            if (StringUtils.isEmpty(getLeftValue(entity.getFrequencyName(), "_op"))) {
                                //没有数据
                                ToastUtils.showShort("Data error please try select again！");
                                KLog.e("Data error please try select again！");
                            }else{
                                if (!StringUtils.isEmpty(baud)) {//波特率不等于空
                                    // Passes isAll=true and isRead=true; in eventIntegration the
                                    // read flag wins, so a matching baud flips onReadObservalbe.
                                    integration(true, true);//波特率不等于空
                                } else {
                                    //开始开始读频
                                    uc.onReadObservalbe.set(!uc.onReadObservalbe.get());
                                }

                            }
                        }
                    }
                }
            }
        }
    });
}
