/*
 * Drives the home screen for programming a handheld radio. The user picks a brand and model from a
 * two-level picker, which is filled online from brandModelData or offline from localBrandsData
 * depending on connectivity and the app-wide offline flag. The screen asks for Bluetooth and
 * location permissions before opening the scan screen, and it hands a read of the connected radio
 * to one of several model-specific reader classes. Most actions start from callbacks on the view
 * model's observable fields, which either act directly or post what-codes to a main-looper Handler
 * that updates or dismisses the shared progress dialog and shows the pickers. The Handler and both
 * pickers are created while the view exists and are cleared in onDestroyView. A five-page guide
 * overlay is shown from initView when a stored preference and an app-level flag both allow it.
 */
package com.zalnetor.main.module.index;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseFragment;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.dialog.NetTipDialog;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.dialog.picker.TeaPickerView;
import com.zalnetor.basic_core.dialog.picker.entity.PickerData;
import com.zalnetor.basic_core.dialog.picker.entity.ProvinceBean;
import com.zalnetor.basic_core.dialog.picker.listener.OnPickerSelectListener;
import com.zalnetor.basic_core.utils.DoubleClickUtils;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.NetUtils;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.BrandModelBean;
import com.zalnetor.basic_res.dao.ModelBean;
import com.zalnetor.basic_res.dao.greendao.BrandBean;
import com.zalnetor.basic_res.dao.greendao.WalkieBean;
import com.zalnetor.basic_res.dao.reward.RewardIdConfig;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainIndexBinding;
import com.zalnetor.main.entity.IndexEntity;
import com.zalnetor.main.module.bluetooth.BluActivity;
import com.zalnetor.main.module.photoview.HelpActivity;
import com.zalnetor.main.utils.walkie.CommonNewModelConfig;
import com.zalnetor.main.utils.walkie.ReadUtilsCallback;
import com.zalnetor.main.utils.walkie.bf_lnternal.BfReadUtil;
import com.zalnetor.main.utils.walkie.common.CommonReadUtil;
import com.zalnetor.main.utils.walkie.common_new.CommonNewReadUtil;
import com.zalnetor.main.utils.walkie.h5.H5ReadUtil;
import com.zalnetor.main.utils.walkie.h8.H8ReadUtil;
import com.zalnetor.main.utils.walkie.ur5rs.Uv5rsReadUtil;
import com.zalnetor.main.utils.walkie.uv5r.UV5RReadUtil;
import com.zalnetor.social.utils.L;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 第一页面
 */
public class IndexFragment extends BaseFragment<MainIndexBinding, IndexVM> {

    /**
     * handleMessage also uses the literal what-codes 0 to 3 for progress-dialog updates, so these
     * named codes start at 4 to stay clear of them.
     */
    private final int INTT_PICKER = 4;//初始化pickerview
    private final int GET_BRANDS_DATA_ = 5;
    private final int SHOW_LOCAL_PICKERVIEW = 6;
    private final int DISMISS_TEA_PICKER_VIEW = 7;
    private final int DEVICE_MESSAGE = 8;
    /**
     * Created in initView on the main looper, so each message touches the dialog and views on the
     * UI thread whichever thread posts it. All pending messages are dropped in onDestroyView.
     */
    private Handler handler;

    /**
     * Display state for the screen (channel, model text, plan text). Each change is followed by
     * setIndexEntity so the view model sees the new values. Several callbacks reset the model or
     * plan text back to the placeholder strings.
     */
    private IndexEntity entity = new IndexEntity();

    private NetTipDialog tipDialog;

    /**
     * Online brand/model picker, built lazily from brandModelData. It is set to null in
     * onDestroyView, so the next view builds it again against the new binding.
     */
    private TeaPickerView pickerView;
    /**
     * Offline picker built from localBrandsData. It is rebuilt each time that data changes.
     */
    private TeaPickerView pickerLocalView;
    /**
     * Model names copied from modelData. The list is cleared and refilled on every change, so it
     * always mirrors the latest list and never accumulates entries.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Brand last chosen in the first tab of either picker. It is the key of the single-entry map
     * passed to the picker when second-level data arrives, so results are filed under the most
     * recent first-tab choice.
     */
    private String selectModelName;


    private List<String> mProvinceDatas = new ArrayList<>();

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.main_index;
    }


    @Override
    public ToolBar initView() {
        // The preference defaults to true, so the guide shows on first use. The app flag is
        // cleared straight after, so recreating this view in the same process does not show the
        // guide again.
        if (SPUtil.newInstance("BETA").get("isIndex", true) && BaseApp.isIsShowIndex()) {
            showGuide();
            BaseApp.setIsShowIndex(false);
        }
        binding.toolbar.setTiltleColor(getResources().getColor(com.zalnetor.social.R.color.white));
        // BluUtils is initialised with this context before any read or scan is started from this
        // screen.
        BluUtils.getInstance().init(getContext());
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Codes 0 and 3 set the same processing text and code 1 sets the loading text.
                    // The getContext check skips the update once the fragment is detached.
                    case 0:
                        if (getContext() != null)
                            tipDialog.setTip(getContext().getString(R.string.blu_data_processing) + ".....");
                        break;
                    case 1:
                        if (getContext() != null)
                            tipDialog.setTip(getContext().getString(R.string.blu_loading) + ".....");
                        break;
                    case 2:
                        if (getContext() != null)
                            tipDialog.dismissDialog();
                        break;
                    case 3:
                        if (getContext() != null) {
                            tipDialog.setTip(getContext().getString(R.string.blu_data_processing) + ".....");
                        }
                        break;
                    // intiPickerView builds the picker in a task scheduled on the main thread, so
                    // pickerView can still be null right after the call. In that case the
                    // scheduled task itself shows the picker when isShowObs is set.
                    case INTT_PICKER://弹出PickerView
                        if (pickerView == null) {
                            intiPickerView();
                        }
                        if (viewModel.isShowObs.get() && pickerView != null) {
                            pickerView.show(binding.cvModel);
                        }
                        break;
                    // Loads the offline brand list. Its arrival through localBrandsData rebuilds
                    // the offline picker.
                    case GET_BRANDS_DATA_:
                        viewModel.getLocalBrands();
                        break;
                    // Builds the offline picker here only if the localBrandsData callback has not
                    // already built it.
                    case SHOW_LOCAL_PICKERVIEW:
                        if (pickerLocalView == null) {
                            initLocalPickerView();
                        }
                        if (pickerLocalView != null) {
                            pickerLocalView.show(binding.cvModel);
                        }
                        break;
                    // Posted 1000 ms after a model is picked online. It closes the picker and the
                    // progress dialog together once the selection work has had time to start.
                    case DISMISS_TEA_PICKER_VIEW:
                        if (pickerView != null) {
                            pickerView.dismiss();
                        }
                        tipDialog.dismissDialog();
                        break;
                    // Posted 500 ms after a model arrives through the Messenger path. It
                    // broadcasts the DeviceInfoActivityFinish token on the default EventBus.
                    case DEVICE_MESSAGE:
                        EventBus.getDefault().post(new EventBusToKen("DeviceInfoActivityFinish"));
                        break;
                    default:
                        break;
                }
            }
        };


        // The base class takes this toolbar. Its right button leads to rightListener.
        return binding.toolbar;
    }

    @Override
    public void rightListener(View view) {
        // The right toolbar button opens the help screen with flag 1.
        super.rightListener(view);
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        startActivity(HelpActivity.class, bundle);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is made on the first onStart and reused after that. Handler messages and
        // callbacks always use this field, so nothing should keep its own reference to it.
        if (tipDialog == null) {
            tipDialog = new NetTipDialog(getContext());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Order matters here: placeholders are written into entity and published before the brand
        // data is fetched, so the screen shows the prompt texts until a model is chosen.
        viewModel.getWalkieModel();
        entity.setChannel("CH");
        viewModel.titleObs.set(getString(com.zalnetor.basic_res.R.string.main_connect_bluetooth));
        entity.setModel(getString(R.string.main_select_model));
        entity.setPlan(getString(R.string.main_select_solution));
        viewModel.setIndexEntity(entity);
        // Without a network the offline brand list is loaded through the Handler 500 ms later
        // instead of asking the server.
        if (NetUtils.isConnected()) {
            viewModel.getBrandModelFrist();
        } else {
            handler.sendEmptyMessageDelayed(GET_BRANDS_DATA_, 500);
        }


    }


    @Override
    public IndexVM initViewModel() {
        // The view model is obtained through the app's factory, scoped to this fragment.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(IndexVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Runs when the model selector is tapped. Online, and not in offline mode, a loaded brand
        // list shows the picker at once. Otherwise the list is requested and isShowObs is set to
        // true, so the picker opens when brandModelData changes, through INTT_PICKER or at the end
        // of intiPickerView. Offline, an existing local picker is shown; otherwise the load and
        // the show are queued on the Handler.
        viewModel.uc.showModelDialogObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if(NetUtils.isConnected() && !BaseApp.isIsOffline()){
                    if (viewModel.brandModelData.get() != null) {
                        if (pickerView == null) {
                            intiPickerView();
                        }
                        if (pickerView != null) {
                            pickerView.show(binding.cvModel);
                            viewModel.isShowObs.set(false);
                        }

                    } else {
                        viewModel.getBrandModelFrist();
                        viewModel.isShowObs.set(true);
                    }
                }else{
                    if (pickerLocalView != null) {
                        pickerLocalView.show(binding.cvModel);
                    } else {
                        // Both messages go to the same queue, so the load at 0 ms always runs
                        // before the show at 200 ms.
                        handler.sendEmptyMessageDelayed(GET_BRANDS_DATA_, 0);
                        handler.sendEmptyMessageDelayed(SHOW_LOCAL_PICKERVIEW, 200);
                    }
                }
            }
        });
        // Picks the reader for the connected radio. The branches are tested in order and the first
        // match wins. A title of "walkie-talkie" overrides the name. Next come exact matches for
        // the H5, Ver.B and UV-5R-Old names, then substring matches for TD-H8, TD-H3 and TD-H9,
        // then the CommonNewModelConfig set, and finally the common reader. For example
        // "UV-5R-Old(Ver.B)" matches the Ver.B branch first and goes to Uv5rsReadUtil, while
        // exactly "UV-5R-Old" goes to UV5RReadUtil.
        viewModel.uc.onReadObservalbe.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The name comes from viewModel.entity, which is filled when a model is chosen
                // through a picker or the Messenger path.
                String name = viewModel.entity.getFrequencyName();
                KLog.e("蓝牙的型号名字=" + viewModel.entity.getFrequencyName() + "  系列名字" + viewModel.entity.getModel());
                KLog.e("判断是否走最新逻辑=" + CommonNewModelConfig.INSTANCE.contains(name));
                if ("walkie-talkie".equals(viewModel.titleObs.get())) {
                    // Every reader gets the Bluetooth device from mBleDevice, reports to the
                    // shared readUtilsCallback, and reads using the value in readObs.
                    BfReadUtil.init(getContext())
                            .bleDevice(viewModel.mBleDevice.get())
                            .setName(viewModel.entity.getFrequencyName())
                            .setCallBack(readUtilsCallback)
                            .read(viewModel.readObs.get());
                } else if (name.equals("TD-H5") || name.equals("TD-H6(new)")) {
                    H5ReadUtil.init(getContext())
                            .bleDevice(viewModel.mBleDevice.get())
                            .setmName(viewModel.entity.getFrequencyName())
                            .setCallBack(readUtilsCallback)
                            .read(viewModel.readObs.get());
                } else if (name.equals("UV5R(Ver.B)") ||
                        name.equals("UV82(Ver.B)") ||
                        name.equals("UV-5R-Old(Ver.B)")) {
                    Uv5rsReadUtil.init(getContext())
                            .bleDevice(viewModel.mBleDevice.get())
                            .setmName(viewModel.entity.getFrequencyName())
                            .setCallBack(readUtilsCallback)
                            .read(viewModel.readObs.get());
                } else if (name.equals("UV-5R-Old")) {
                    UV5RReadUtil.init(getContext())
                            .bleDevice(viewModel.mBleDevice.get())
                            .setmName(viewModel.entity.getFrequencyName())
                            .setCallBack(readUtilsCallback)
                            .read(viewModel.readObs.get());
                } else if (name.contains("TD-H8") ||
                        name.contains("TD-H3") ||
                        name.contains("TD-H9")) {
                    // This is the only reader in the chain that is given no name.
                    H8ReadUtil.init(getContext())
                            .bleDevice(viewModel.mBleDevice.get())
                            .setCallBack(readUtilsCallback)
                            .read(viewModel.readObs.get());
                } else if (CommonNewModelConfig.INSTANCE.contains(name)) {
                    CommonNewReadUtil.init(getContext())
                            .bleDevice(viewModel.mBleDevice.get())
                            .setName(viewModel.entity.getFrequencyName())
                            .setCallBack(readUtilsCallback)
                            .read(viewModel.readObs.get());
                } else {
                    CommonReadUtil.init(getContext())
                            .bleDevice(viewModel.mBleDevice.get())
                            .setName(viewModel.entity.getFrequencyName())
                            .setCallBack(readUtilsCallback)
                            .read(viewModel.readObs.get());
                }
            }
        });
        // Rebuilds list from the model beans' names whenever modelData changes.
        viewModel.modelData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                list.clear();
                for (ModelBean bean : viewModel.modelData.get()) {
                    list.add(bean.getName());
                }
            }
        });
        // Start of a push shows the processing text through Handler code 0, so the dialog update
        // runs on the main looper.
        viewModel.uc.startPushObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handler.sendEmptyMessage(0);
            }
        });
        // End of a push dismisses the dialog directly. This assumes tipDialog was already created
        // in onStart.
        viewModel.uc.endPushObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                tipDialog.dismissDialog();
            }
        });
        // After a successful read the dialog is dismissed 300 ms later through Handler code 2.
        viewModel.uc.readSuccessObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handler.sendEmptyMessageDelayed(2, 300);
            }
        });
        // On a failed read the dialog closes, a toast is shown, and the model text returns to the
        // placeholder so no model appears selected. The context check comes after the dismiss, so
        // the dialog closes even when the fragment is detached.
        viewModel.uc.readFaildObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                tipDialog.dismissDialog();
                if (getContext() == null)
                    return;
                ToastUtils.showShort(com.zalnetor.basic_res.R.string.main_Data_loading_failed);
                entity.setModel(getContext().getString(R.string.main_select_model));
                viewModel.setIndexEntity(entity);
            }
        });
        // On a failed write the dialog closes through code 2 and the plan text returns to its
        // placeholder.
        viewModel.uc.writeFailObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handler.sendEmptyMessage(2);
                entity.setPlan(getString(R.string.main_select_solution));
                viewModel.setIndexEntity(entity);
            }
        });

        // The isAdded check keeps brand data that arrives after detach from posting INTT_PICKER,
        // which would build a picker for an activity that is gone.
        viewModel.brandModelData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (isAdded()) {
                    handler.sendEmptyMessage(INTT_PICKER);
                }
            }
        });
        // Each new local brand list replaces the offline picker with a fresh instance built from
        // that list.
        viewModel.localBrandsData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                initLocalPickerView();
            }
        });


        // The CLEAN_CACHE message resets the model text. This registration and the one below are
        // removed by unregister(this) in onDestroyView.
        Messenger.getDefault().register(this, "CLEAN_CACHE", new BindingAction() {
            @Override
            public void call() {
                entity.setModel(getString(R.string.main_select_model));
                viewModel.setIndexEntity(entity);
            }
        });
        // When the view model raises promissObs, permissions are checked and the Bluetooth screen
        // is opened.
        viewModel.uc.promissObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                initPermission();
            }
        });

        // Applies a model chosen elsewhere in the app, with the same steps as a click in the
        // online picker. An invalid bean instead shows an error toast and stops. A valid one also
        // posts the reward event and DEVICE_MESSAGE 500 ms later. dismissDialog is called on both
        // paths.
        Messenger.getDefault().register(this, "IndexFragment.brandModelBean", BrandModelBean.class, new BindingConsumer<BrandModelBean>() {
            @Override
            public void call(BrandModelBean bean) {
                KLog.e("点击事件，查看里面内容" + bean);
                // The brand name and frequency name are both used as keys below, so a bean missing
                // either one is rejected before the view model is touched.
                if (bean == null || bean.getBrandModelName() == null || bean.getFrequencyName() == null) {
                    ToastUtils.showShort(R.string.blu_error);
                    dismissDialog();
                    return;
                }
                String brand = bean.getBrandModelName();
                String model = bean.getFrequencyName();
                viewModel.setModel(brand, model);
                viewModel.readProtocol(model, brand);//获取类型
                viewModel.getModelChValue(bean.getFrequencyId(), model);
                viewModel.saveModelName(model);
                viewModel.entity.setModelId(bean.getFrequencyId());
                entity.setPlan(getString(R.string.main_select_solution));
                viewModel.setIndexEntity(entity);
                EventBus.getDefault().post(new EventBusToKen("RewardIntentClick", Integer.valueOf(RewardIdConfig.readIntent)));
                handler.sendEmptyMessageDelayed(DEVICE_MESSAGE, 500);
                dismissDialog();
            }
        });


    }


    /**
     * Returns at once. The picker is built in a task scheduled on the main-thread scheduler, which
     * finds getContext null and does nothing if the fragment detaches before the task runs.
     */
    private void intiPickerView() {//初始化PickerView
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null)
                    return;
                ProvinceBean bean = new ProvinceBean();
                mProvinceDatas.addAll(bean.getRepData().getProvince());
                PickerData data = new PickerData();
                // The first tab lists the brands from brandModelData.
                data.setFirstDatas(viewModel.brandModelData.get());
                data.setInitSelectText(getContext().getString(R.string.main_select));
                pickerView = new TeaPickerView(getActivity(), data);
                pickerView.setScreenH(2).setDiscolourHook(true).setRadius(25).setitemHeight(50).setContentLine(true).build();
                // A second-level click with a missing bean, brand name or frequency name is
                // ignored and the picker stays open. A valid click shows the loading text, applies
                // the model, and closes the picker and dialog 1000 ms later through
                // DISMISS_TEA_PICKER_VIEW.
                pickerView.setOnPickerClickListener(data1 -> {
                    BrandModelBean bean1 = (BrandModelBean) data1.getSecondValue();
                    KLog.e("点击事件，查看里面内容" + bean1);
                    if (bean1 == null || bean1.getBrandModelName() == null || bean1.getFrequencyName() == null) {
                        return;
                    }
                    handler.sendEmptyMessage(1);
                    String brand = bean1.getBrandModelName();
                    String model = bean1.getFrequencyName();
                    viewModel.setModel(brand, model);
                    viewModel.readProtocol(model, brand);//获取类型
                    viewModel.getModelChValue(bean1.getFrequencyId(), model);
                    viewModel.saveModelName(model);
                    viewModel.entity.setModelId(bean1.getFrequencyId());
                    entity.setPlan(getString(R.string.main_select_solution));
                    viewModel.setIndexEntity(entity);
                    handler.sendEmptyMessageDelayed(DISMISS_TEA_PICKER_VIEW, 1000);
                });
                // A brand tap inside the fast-click window is dropped. Otherwise the brand name is
                // recorded and the second level is requested by the brand's id.
                pickerView.setSelectListener(new OnPickerSelectListener<BrandModelBean>() {
                    @Override
                    public void OnPickerSelect(int tabPos, BrandModelBean value) {
                        if (!DoubleClickUtils.isFastClick()) {
                            selectModelName = value.getBrandModelName();
                            viewModel.brandObs.set(selectModelName);
                            viewModel.getBrandModelNext(value.getId());
                        }
                    }
                });
                // The second-level result is wrapped in a single-entry map keyed by
                // selectModelName. It is stored in the picker data and pushed to the open picker,
                // which then lists that brand's models.
                viewModel.brandModelData2.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        Map map = new HashMap();
                        map.put(selectModelName, viewModel.brandModelData2.get());
                        data.setSecondDatas(map);
                        if (pickerView != null)
                            pickerView.invoke(selectModelName, map);
                    }
                });
                // Shows the picker only if a tap requested it while the data was loading, then
                // clears the request flag so it does not open a second time.
                if (viewModel.isShowObs.get()) {
                    pickerView.show(binding.cvModel);
                    viewModel.isShowObs.set(false);
                }
            }
        });
    }

    /**
     * Unlike the online picker, this one is built synchronously on the caller's thread.
     */
    private void initLocalPickerView() {
        PickerData data = new PickerData();
        data.setFirstDatas(viewModel.localBrandsData.get());
        data.setInitSelectText(getString(R.string.main_select) + "  offline");
        pickerLocalView = new TeaPickerView(getActivity(), data);
        pickerLocalView.setScreenH(2).setDiscolourHook(true).setRadius(25).setitemHeight(50).setContentLine(true).build();
        // The offline picker closes only when the clicked item is a WalkieBean, which supplies the
        // walkie name and series name passed to setModel. A null item leaves the picker open.
        pickerLocalView.setOnPickerClickListener(data1 -> {
            WalkieBean walkieBean = (WalkieBean) data1.getSecondValue();
            if (walkieBean != null) {
                viewModel.setModel(walkieBean.getWalkieName(), walkieBean.getSeriesName());
                if (pickerLocalView != null)
                    pickerLocalView.dismiss();
            }

        });
        // A brand tap outside the fast-click window records the brand name and loads that brand's
        // walkies by its ID.
        pickerLocalView.setSelectListener(new OnPickerSelectListener<BrandBean>() {
            @Override
            public void OnPickerSelect(int tabPos, BrandBean value) {
                if (!DoubleClickUtils.isFastClick()) {
                    selectModelName = value.getName();
                    viewModel.getLocalWalkie(value.getID());
                }
            }
        });
        // The walkie list is keyed by selectModelName in the same way as the online second level.
        viewModel.localWalkieData.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                Map map = new HashMap();
                map.put(selectModelName, viewModel.localWalkieData.get());
                data.setSecondDatas(map);
                if (pickerLocalView != null)
                    pickerLocalView.invoke(selectModelName, map);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The plan text returns to its placeholder each time the fragment resumes.
        entity.setPlan(getString(R.string.main_select_solution));
        viewModel.setIndexEntity(entity);
    }

    /**
     * Builds the permission set at runtime. On Android 12 (S) and later the three Bluetooth
     * runtime permissions come first, then the two location permissions, giving five entries;
     * older versions request only the two location permissions.
     */
    public void initPermission() {
        if (getContext() == null)
            return;
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.addAll(Arrays.asList(new String[]{"android.permission.BLUETOOTH_SCAN"
                    ,
                    "android.permission.BLUETOOTH_ADVERTISE",
                    "android.permission.BLUETOOTH_CONNECT"}));
        }
        permissionList.addAll(Arrays.asList(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"}));
        String[] permissions = permissionList.toArray(new String[0]);
        L.INSTANCE.e("获取到的字符串数组"+permissions.length);
        try {
            // If every permission is already granted, the Bluetooth screen opens without a prompt.
            // Any exception from the request is turned into a generic error toast.
            if (!XXPermissions.isGranted(getActivity(), permissions)) {
                XXPermissions.with(getActivity())
                        .permission(permissions)
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean b) {
                                // The boolean is true only when all requested permissions were
                                // granted. A partial grant shows the hint toast and does not open
                                // the scan screen.
                                if (b) {
                                    startActivity(BluActivity.class);
                                } else {
                                    ToastUtils.showShort("Please turn on Bluetooth and location permissions to search for the device");
                                }
                            }
                        });
            } else {
                startActivity(BluActivity.class);
            }
        } catch (Exception e) {
            ToastUtils.showShort(getString(R.string.http_unknown_mistake));
        }


    }


    /**
     * Shared by every reader. Raw read frames are serialised to JSON and handed to pushValue, and
     * error messages are serialised and handed to readFailed. Both paths use the fast-click guard,
     * so a second callback within its window is dropped.
     */
    ReadUtilsCallback readUtilsCallback = new ReadUtilsCallback() {
        @Override
        public void callback(List<byte[]> bean) {
            if (!DoubleClickUtils.isFastClick()) {
                String json = GsonUtil.GsonString(bean);
                viewModel.pushValue(json);
            }
        }

        @Override
        public void onError(List<String> errInfo) {
            if (!DoubleClickUtils.isFastClick()) {
                String json = GsonUtil.GsonString(errInfo);
                viewModel.readFailed(json);
            }
        }
    };


    /**
     * Captured in onShowed. The close buttons on every guide page call remove on it, which ends
     * the guide early.
     */
    Controller mController;
    /**
     * Set when the user closes the guide or reaches page index 3. onRemoved offers the reminder
     * dialog only when it is set, then clears it.
     */
    private boolean isPages = false;

    public void showGuide() {
        // The five options use the same layout and differ only in the numbered step text, chosen
        // by language. Each close button marks the guide as seen and removes it.
        HighlightOptions options = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_index, Gravity.BOTTOM) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView textView = (TextView) view.findViewById(R.id.tv);
                        // Only the language code "zh" gets the Chinese text; every other language
                        // gets the English text.
                        if (Utils.getLanguage(getContext()).equals("zh")) {
                            textView.setText("1." + "打开蓝牙，连接对应的蓝牙设备");
                        } else {
                            textView.setText("1." + "Turn on Bluetooth and connect the matching Bluetooth Device");
                        }
                        TextView iv_close = (TextView) view.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isPages = true;
                                mController.remove();
                            }
                        });
                    }
                }).build();
        HighlightOptions options1 = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_index, Gravity.BOTTOM) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView textView = (TextView) view.findViewById(R.id.tv);
                        if (Utils.getLanguage(getContext()).equals("zh")) {
                            textView.setText("2." + "选择对应的机型");
                        } else {
                            textView.setText("2." + "Select the correct radio model");
                        }
                        TextView iv_close = (TextView) view.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isPages = true;
                                mController.remove();
                            }
                        });
                    }
                }).build();
        HighlightOptions options2 = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_index, Gravity.BOTTOM) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView textView = (TextView) view.findViewById(R.id.tv);
                        if (Utils.getLanguage(getContext()).equals("zh")) {
                            textView.setText("3." + "对已连接的对讲机进行读频");
                        } else {
                            textView.setText("3." + "Read from connected radio");
                        }
                        TextView iv_close = (TextView) view.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isPages = true;
                                mController.remove();
                            }
                        });
                    }
                }).build();
        HighlightOptions options3 = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_index, Gravity.BOTTOM) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView textView = (TextView) view.findViewById(R.id.tv);
                        if (Utils.getLanguage(getContext()).equals("zh")) {
                            textView.setText("4." + "选择对应的列表值，保存方案以及写频");
                        } else {
                            textView.setText("4." + "Programming radio and save RX/TX list");
                        }
                        TextView iv_close = (TextView) view.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isPages = true;
                                mController.remove();
                            }
                        });
                    }

                    // Calls only the default margin behaviour.
                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View view) {
                        super.offsetMargin(marginInfo, parent, view);
                    }
                }).build();
        HighlightOptions options4 = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_index, Gravity.BOTTOM) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView textView = (TextView) view.findViewById(R.id.tv);
                        if (Utils.getLanguage(getContext()).equals("zh")) {
                            textView.setText("5." + "离线");
                        } else {
                            textView.setText("5." + "Offline");
                        }
                        TextView iv_close = (TextView) view.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isPages = true;
                                mController.remove();
                            }
                        });
                    }

                    @Override
                    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View view) {
                        super.offsetMargin(marginInfo, parent, view);
                    }
                }).build();


        // Pages highlight, in order, the Bluetooth row, the model selector, read, program and
        // offline. Whether the guide appears at all is decided by the checks in initView.
        NewbieGuide.with(this)
                .setLabel("guideIndex")
                .setShowCounts(1)
                .alwaysShow(true)
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {//指示引导页页码改变回调
                        // Reaching page index 3 counts as having seen the guide even when the user
                        // does not close it.
                        if (page == 3) {
                            isPages = true;
                        }

                    }
                })
                .setOnGuideChangedListener(new OnGuideChangedListener() {//引导页状态改变回调
                    @Override
                    public void onShowed(Controller controller) { //引导页显示回调
                        mController = controller;
                    }

                    @Override
                    public void onRemoved(Controller controller) { //引导页消失回调
                        // "Yes" keeps the preference true, so the guide can show again in a later
                        // launch. "No" stores false, which stops the check in initView from
                        // passing.
                        if(isPages){
                            TipDialog.with(getContext()).setTip(getString(com.zalnetor.basic_res.R.string.main_Remind_me_next_time)).setOnClickListener(new TipDialog.OnClickListener() {
                                @Override
                                public void yesClick(Layer layer, View view) {
                                    SPUtil.newInstance("BETA").save("isIndex", true);
                                }

                                @Override
                                public void noClick(Layer layer, View view) {
                                    SPUtil.newInstance("BETA").save("isIndex", false);
                                }
                            }).show();
                            BaseApp.setIsShowIndex(false);
                            isPages = false;
                        }
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(binding.rlBlu, options))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(binding.cvModel, options1))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(binding.cvRead, options2))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(binding.cvProgram, options3))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(binding.cvOffline, options4))
                .show();
    }

    /**
     * Messenger registrations are removed so their callbacks no longer run for this fragment.
     * Queued Handler messages, such as the 1000 ms dismiss and the 500 ms device message, are
     * discarded before they can touch a destroyed view. The pickers are cleared so the next view
     * builds new ones against its own binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Messenger.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        pickerView = null;
        pickerLocalView = null;
    }
}
