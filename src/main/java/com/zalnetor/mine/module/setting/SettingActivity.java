/*
 * Builds the account settings screen: cache size and cleanup, version check and store link,
 * logout, account deletion, remote opening, email subscription, battery exemption and closing the
 * app. SettingVM carries the user entity and fires observables that the callbacks in
 * initViewObservable turn into view changes and dialogs. Slow or deferred work ends on the
 * main-thread handler built in initView, through message codes 0 (cache cleaned), 1 (finish
 * logout) and UPDATE_INFO (show version). The version string fetched on a worker thread in
 * initData is shared with that handler and with the update click.
 */
package com.zalnetor.mine.module.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.ixnoza.loadingbutton.LoadingButton;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.dialog.EditDialog;
import com.zalnetor.basic_core.dialog.NetTipDialog;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.utils.AppConfigUtils;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.utils.VersionChecker;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.greendao.ManagerFactory;
import com.zalnetor.mine.AppViewModelFactory;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.Utils.CleanMessageUtil;
import com.zalnetor.mine.databinding.MineSettingBinding;
import com.zalnetor.soldera.global.InitialWatcher;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.pttmanager.PTTClient;
import com.zenbeza.string.StringUtil;

import java.util.concurrent.ExecutionException;

public class SettingActivity extends BaseActivity<MineSettingBinding, SettingVM> implements View.OnClickListener {
    /**
     * Set from binding.btnLoginout in initView; the logout observers drive its start, fail and
     * complete states.
     */
    private LoadingButton loadingBtn;
    private NetTipDialog dialog;
    /**
     * Created in initView; initData's worker thread and several observers post to it, so it must
     * exist before they run.
     */
    private Handler handler;
    /**
     * Kept apart from the literal codes 0 and 1 that the handler also dispatches on.
     */
    private final int UPDATE_INFO = 2;
    /**
     * Empty until the worker thread in initData stores a non-empty result, so the update click
     * does nothing before then.
     */
    String mLatestVersionName = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_setting;
    }

    @Override
    public ToolBar initView() {
        dialog = new NetTipDialog(getContext());
        loadingBtn = binding.btnLoginout;
        // Once remote opening is on, the switch is locked on, disabled and hidden behind txtOpen,
        // so it cannot be turned off from this screen.
        if (viewModel.entity.get() != null && viewModel.entity.get().getOpenRemote() == 1) {
            binding.btnSsw.setOn(true);
            binding.btnSsw.setEnabled(false);
            binding.btnSsw.setVisibility(View.GONE);
            binding.txtOpen.setVisibility(View.VISIBLE);
        }

        if (viewModel.entity.get() != null && viewModel.entity.get().getEmailTop() == 1) {
            binding.btnSswEmail.setOn(true);
        }
        // A failure to measure the cache is only logged, leaving tvCache as the layout set it.
        try {
            binding.tvCache.setText(CleanMessageUtil.getTotalCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Bound to the main looper so background and delayed posts can touch views safely.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Code 0 comes from the clean click after 500 ms; the size is measured
                        // again so the label shows what is left after clearing.
                        dialog.dismissDialog();
                        try {
                            binding.tvCache.setText(CleanMessageUtil.getTotalCacheSize(getContext()));
                            Messenger.getDefault().sendNoMsg("CLEAN_CACHE");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 1:
                        // Code 1 is the shared end of logout, sent after a normal logout, a failed
                        // one, or an account deletion.
                        loadingBtn.complete();
                        SdkApp.getInstance().logOut();
                        break;
                    case UPDATE_INFO:
                        // Versions are compared by removing the dots and reading the digits as one
                        // number, e.g. "1.2.3" gives 123 and "1.2.4" gives 124, so 123 < 124 shows
                        // the new version. This is reached only with a non-empty fetched version,
                        // since initData sends UPDATE_INFO only then.
                        if (Double.parseDouble(Utils.getVersionName().replace(".", "")) < Double.parseDouble(mLatestVersionName.replace(".", ""))) {
                            binding.tvUpdate.setText(getString(R.string.mine_new_version) + "：" + mLatestVersionName);
                        } else {
                            binding.tvUpdate.setText(getString(R.string.mine_latest_version) + "：" + Utils.getVersionName());
                        }
                        break;
                }
            }
        };
        initLoadingButton();
        // The battery optimization query exists only from API 23; below that the switch keeps its
        // layout state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canBo = isIgnoringBatteryOptimizations();
            // When the app is already exempt, the switch is shown on and disabled, because there
            // is nothing left to request.
            if (canBo) {
                binding.btnSswBattery.setEnabled(false);
            }
            binding.btnSswBattery.setOn(canBo);
        }
        // The configuration row and its view stay hidden unless this app config reports true.
        if (AppConfigUtils.INSTANCE.isLdbConfig()) {
            binding.llBluConfig.setVisibility(View.VISIBLE);
            binding.bluConfigView.setVisibility(View.VISIBLE);
        }
        return binding.toolbar;
    }


    @Override
    public void initData() {
        super.initData();
        // Shows the installed version at once; the handler replaces it if a newer one is found.
        binding.tvUpdate.setText(getString(R.string.mine_latest_version) + "：" + Utils.getVersionName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Waiting for the result here keeps the main thread free; the handler moves the
                // display update back to it.
                VersionChecker versionChecker = new VersionChecker();
                try {
                    mLatestVersionName = versionChecker.execute().get();

                    // An empty result sends no message, so the handler never parses an empty
                    // string.
                    if (!StringUtils.isEmpty(mLatestVersionName)) {
                        handler.sendEmptyMessage(UPDATE_INFO);
                    }
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.btnClean.setOnClickListener(this);
        binding.btnUpdate.setOnClickListener(this);
        viewModel.uc.startObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                loadingBtn.start();
            }
        });


        // A failed logout still signs out locally, then finishes through the same delayed code 1
        // as success.
        viewModel.uc.failObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                loadingBtn.fail();
                ToastUtils.showShort(R.string.social_exit_failed);
                //网络失败 清理缓存
                UserUtils.getInstance().logout();
                handler.sendEmptyMessageDelayed(1, 300);
            }
        });

        viewModel.uc.completeObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                handler.sendEmptyMessageDelayed(1, 300);
            }
        });
        // Stores openRemote = 1 on the cached user and saves it, so the next initView starts with
        // the switch locked.
        viewModel.uc.openRemteSuccessdObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.btnSsw.setEnabled(false);
                binding.btnSsw.setVisibility(View.GONE);
                binding.txtOpen.setVisibility(View.VISIBLE);
                UserUtils.getInstance().getUser().setOpenRemote(1);
                UserUtils.getInstance().updateUser(UserUtils.getInstance().getUser());
            }
        });
        // Puts the switch back to off and visible; this sets openRemote to 0 on the cached user
        // but does not call updateUser.
        viewModel.uc.openRemteFaildObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.btnSsw.setEnabled(true);
                binding.btnSsw.setOn(false);
                binding.btnSsw.setVisibility(View.VISIBLE);
                binding.txtOpen.setVisibility(View.GONE);
                UserUtils.getInstance().getUser().setOpenRemote(0);
            }
        });

        binding.btnSsw.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                // Only turning the switch on asks for a password; the request goes through
                // viewModel.onpenRemote, and its outcome comes back through the two observables
                // above.
                if (on) {
                    EditDialog.with(getContext())
                            .setTip(getString(com.zalnetor.basic_res.R.string.mine_enter_password))
                            .setTitle(getString(com.zalnetor.basic_res.R.string.mine_verify_password))
                            .setOnUpdateListener(new EditDialog.OnClickListener() {
                                @Override
                                public void click(Layer layer, String pwd) {
                                    viewModel.onpenRemote(pwd);
                                    layer.dismiss();
                                }
                            })
                            .setOnNoListener(new EditDialog.OnNoClickListener() {
                                @Override
                                public void click(Layer layer) {
                                    // Cancelling puts the switch back off so it does not look on
                                    // without a request having been sent.
                                    binding.btnSsw.setEnabled(true);
                                    binding.btnSsw.setOn(false);
                                    UserUtils.getInstance().getUser().setOpenRemote(0);
                                }
                            }).show();
                }
            }
        });
        binding.btnSswEmail.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                if (on) {
                    // An email is asked for only when the entity exists and has none; with a
                    // stored email, or a null entity, the switch sets emailTop to 1 straight away.
                    // Turning it off sets 2.
                    if (viewModel.entity.get() != null && StringUtils.isEmpty(viewModel.entity.get().getEmail())) {
                        EditDialog.with(getContext())
                                .setTip(getString(com.zalnetor.basic_res.R.string.mine_enter_email))
                                .setTitle(getString(com.zalnetor.basic_res.R.string.mine_email_subscription))
                                .setAllowEmpty(false)
                                .setOnUpdateListener(new EditDialog.OnClickListener() {
                                    @Override
                                    public void click(Layer layer, String email) {
                                        viewModel.setEmail(email);
                                        layer.dismiss();
                                    }
                                }).setOnNoListener(new EditDialog.OnNoClickListener() {
                                    @Override
                                    public void click(Layer layer) {
                                        // Cancelling the email prompt moves the switch back off,
                                        // since nothing was subscribed.
                                        binding.btnSswEmail.setOn(false);
                                    }
                                }).show();
                    } else {
                        viewModel.setEmailTop(1);
                    }

                } else {
                    viewModel.setEmailTop(2);
                }
            }
        });

        // Switching on opens the system request for this package; errors such as no activity to
        // handle it are only logged. The switch state is read from the system again only in
        // initView.
        binding.btnSswBattery.setOnSwitchStateChangeListener(on -> {
            if (on) {
                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //点击关闭应用
        viewModel.uc.onCloseClicksObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Confirming clears the app's data through InitialWatcher before the process is
                // killed; any failure is only logged.
                TipDialog.with(getContext())
                        .setTip(getString(R.string.social_str_close_app_tip))
                        .setOnClickListener(new TipDialog.OnClickListener() {
                            @Override
                            public void yesClick(Layer layer, View v) {
                                try {
                                    InitialWatcher.deInitDatas(getContext());
                                    SdkApp.getInstance().killOwnApp();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void noClick(Layer layer, View v) {
                            }
                        }).show();
            }
        });
        viewModel.uc.onDeleteObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                EditDialog.with(getContext())
                        .setTitle(getString(com.zalnetor.basic_res.R.string.mine_delete_account))
                        .setTip(getString(com.zalnetor.basic_res.R.string.main_confirm_password))
                        .setPassWordType(true)
                        .setOnUpdateListener((layer, pwd) -> {
                            // A blank or whitespace-only password is refused with a toast and the
                            // dialog stays open; otherwise the password is sent as an MD5 string.
                            if (!pwd.trim().equals("")) {
                                viewModel.logOff(StringUtil.getMD5Str(pwd));
                                layer.dismiss();
                            } else {
                                ToastUtils.showShort(R.string.main_password_can_not_empty);
                            }
                        }).show();
            }
        });
        viewModel.uc.onDeleteSuccessObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // After 200 ms the PTT account logs out, then code 1 follows 300 ms later to
                // finish the app logout.
                new Handler().postDelayed(() -> {
                    PTTClient.getInstance().accountManager().logout();
                    handler.sendEmptyMessageDelayed(1, 300);
                }, 200);
            }
        });
    }

    @Override
    public SettingVM initViewModel() {
        // Uses the app's factory, so the view model is built with whatever that factory supplies.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SettingVM.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_clean) {
            // Sets the dialog's tip; code 0 dismisses it 500 ms after the data and cache are
            // cleared.
            dialog.setTip("Cleaning...");
            // Deletes every row from the two managers before clearing the cache files, so both go
            // together.
            ManagerFactory.getInstance().getModelManager().deleteAll();
            ManagerFactory.getInstance().getFunsManager().deleteAll();
            CleanMessageUtil.clearAllCache(getContext());
            handler.sendEmptyMessageDelayed(0, 500);
        }
        if (id == R.id.btn_update) {
            // The empty check comes first and short-circuits, so parseDouble never sees the
            // default empty string; the comparison works as in the handler.
            if (!StringUtils.isEmpty(mLatestVersionName) && Double.parseDouble(Utils.getVersionName().replace(".", "")) < Double.parseDouble(mLatestVersionName.replace(".", ""))) {
                TipDialog.with(getContext())
                        .setTip(getString(R.string.mine_update) + " :" + mLatestVersionName)
                        .setOnClickListener(new TipDialog.OnClickListener() {
                            @Override
                            public void yesClick(Layer layer, View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
                                // Uses the store app's market link when some activity can open it,
                                // else the web page for the same package id.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                } else {
                                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void noClick(Layer layer, View v) {
                                layer.dismiss();
                            }
                        }).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending posts, such as the 300 ms and 500 ms delays, so none reach views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化LoadingButton
     */
    public void initLoadingButton() {
        // Sizes come from the button's text size, e.g. 40 px text gives a 5 px stroke (5.6
        // truncated) and an 80 px end drawable.
        loadingBtn.setEnableShrink(false)
                .setDisableClickOnLoading(true)
                .setShrinkDuration(450)
                .setRestoreTextWhenEnd(true)
                .setLoadingStrokeWidth((int) (loadingBtn.getTextSize() * 0.14F))
                .setLoadingPosition(0)
                .setEndDrawableKeepDuration(400)
                .setLoadingEndDrawableSize((int) (loadingBtn.getTextSize() * 2F))
                .setOnLoadingListener(new LoadingButton.OnLoadingListenerAdapter() {
                    @Override
                    public void onLoadingStart() {
                        super.onLoadingStart();
                        // Clears the label while loading; setRestoreTextWhenEnd(true) brings it
                        // back when loading ends.
                        loadingBtn.setText("");
                    }
                });
    }

    /**
     * Returns false when the PowerManager service is null, so the switch then shows as off.
     */
    private boolean isIgnoringBatteryOptimizations() {
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return isIgnoring;
    }

}
