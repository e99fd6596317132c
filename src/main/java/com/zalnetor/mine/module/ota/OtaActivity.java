/*
 * Hosts the OTA firmware update screen by turning OtaVM's observable fields into dialog and button
 * changes. Every observer registered in initViewObservable drives the single ProgressDialog made
 * in initView, and each one null-checks it, so dialog steps are skipped until initView has run.
 * The state observer reads the OTAState the view model holds, opens and advances the dialog, and
 * on an end state posts message 0 to handler. That handler closes the dialog and disconnects the
 * BLE device held in the view model, so both classes share and clear that reference.
 */
package com.zalnetor.mine.module.ota;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.ProgressDialog;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.utils.PermissionsTipsUtils;
import com.zalnetor.mine.AppViewModelFactory;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.databinding.MineOtaBinding;
import com.zalnetor.mine.module.ota.jlota.ota.OTAEnd;
import com.zalnetor.mine.module.ota.jlota.ota.OTAWorking;

public class OtaActivity extends BaseActivity<MineOtaBinding, OtaVM> {


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_ota;
    }

    /**
     * Shared by all observers below; created once in initView.
     */
    private ProgressDialog dialog;//ota更新过程进度弹框
    @Override
    public ToolBar initView() {
        dialog = ProgressDialog.with(this);
        dialog.setShowClose(true);
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public OtaVM initViewModel() {
        // Built through the app factory so OtaVM gets its MineRepository; ViewModelProviders
        // returns the same instance for this activity while it lives.
        AppViewModelFactory appViewModelFactory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, appViewModelFactory).get(OtaVM.class);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The view model toggles promissObs on each tap, so only the change event matters, not the
        // value; each one shows the permission tips, whose callback opens the Bluetooth screen by
        // class name and only logs if that class cannot be loaded.
        viewModel.uc.promissObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                PermissionsTipsUtils.INSTANCE.show(OtaActivity.this, 5, () -> {
                    try {
                        startActivity(Class.forName("com.zalnetor.main.module.bluetooth.BluActivity"));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }, true);
            }
        });
        viewModel.uc.updateUI.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Views may only be touched on the main thread, and the field may be set from
                // another thread, so the update is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                    }
                });
            }
        });
        viewModel.uc.startUI.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (dialog!=null){dialog.show(100.0f);};
            }
        });
        viewModel.uc.successUI.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (dialog!=null){dialog.stop();};
                if (dialog!=null){dialog.dismiss();};
                dismissDialog();
            }
        });
        viewModel.mPbOta.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Each progress change also closes the view model's loading dialog before the
                // value reaches the OTA dialog.
                dismissDialog();
                if (dialog!=null){dialog.updataProgress(viewModel.mPbOta.get());}
            }
        });
        viewModel.otaStateMLD.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                // Setting the field to null also fires this callback; there is nothing to render
                // then.
                if (viewModel.otaStateMLD.get() == null) {
                    return;
                }
                KLog.d("otaStateMLD : >>>" + viewModel.otaStateMLD.get());
                if (dialog == null) {
                    return;
                }
                // State 1 opens the dialog at zero, 2 moves it, 0 ends the run and 3 resets it;
                // any other value is ignored. The casts below rely on each state number matching
                // its subclass.
                switch (viewModel.otaStateMLD.get().getState()) {
                    case 1://开始升级
                        dialog.show(100f);
                        dialog.updataProgress(0f, 1);
                        break;
                    case 2://升级中
                        OTAWorking otaWorking = (OTAWorking) viewModel.otaStateMLD.get();
                        // Working type 0 maps to dialog stage 1 and any other type to stage 2;
                        // progress is rounded, so 42.6 becomes 43.
                        int type = otaWorking.getType() == 0 ? 1 : 2;
                        int progress = Math.round(otaWorking.getProgress());
                        if (null!=dialog){dialog.updataProgress(progress, type);}
                        break;
                    case 0://升级结束
                        OTAEnd otaEnd = (OTAEnd) viewModel.otaStateMLD.get();
                        if (otaEnd.getMessage() != null) {
                            ToastUtils.showShort(otaEnd.getMessage());
                        }
                        // Only code 0 delays the close by 500 ms and returns early; every other
                        // code only changes the log line and then closes at once through the same
                        // message 0.
                        if (otaEnd.getCode() == 0) {
                            KLog.e("升级完成");
                            handler.sendEmptyMessageDelayed(0,500);
                            return;
                        } else if (otaEnd.getCode() == 1048575) {
                            KLog.e("升级取消");
                        } else if (otaEnd.getCode() == 16392) {
                            KLog.e("正在升级中");
                        } else if (otaEnd.getCode() == 20485) {
                            KLog.e("未找到升级文件");
                        } else {
                            KLog.e("升级失败" + otaEnd.getCode());
                        }
                        handler.sendEmptyMessage(0);
                        break;
                    case 3:
                        dialog.reset();
                        dialog.setOtaInt(3);
                        break;
                }
            }
        });
    }

    private void updateUI() {
        // The start button stays disabled while otaRunning is true.
        binding.btnOta.setEnabled(!viewModel.otaRunning.get());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending close and disconnect messages so none runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created on the main thread, so messages run there. what 0 closes the dialog, disconnects and
     * clears the view model's device; any other value only disconnects and keeps the reference.
     */
    Handler handler =new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                if (dialog!=null){dialog.stop();};
                if (dialog!=null){dialog.dismiss();};
                if (viewModel.mApiBleDevice!=null){BluUtils.getInstance().getmBle().disconnect(viewModel.mApiBleDevice);}
                viewModel.mApiBleDevice = null;
            }else {
                if (viewModel.mApiBleDevice!=null){BluUtils.getInstance().getmBle().disconnect(viewModel.mApiBleDevice);}
            }
        }
    };
}
