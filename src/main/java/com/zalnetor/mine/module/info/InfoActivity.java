/*
 * Personal-info screen that turns view-model events into dialogs and writes the results back. Each
 * observable flag in `viewModel.uc` (gender, nickname, motto, birthday, WeChat) opens a dialog.
 * The chosen value goes into `viewModel.entity` or `sexOb` and is sent with `upDateUserInfo`.
 * Logout runs in steps: `startObservable` starts the loading button, `failObservable` marks it
 * failed, and `completeObservable` posts a message that `MyHandle` handles 300 ms later to end the
 * session. The remote-control switch asks for a password when turned on, and the view model's
 * success or failure flags then lock the switch or reset it.
 */
package com.zalnetor.mine.module.info;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;

import com.ixnoza.loadingbutton.LoadingButton;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.ActivityManager;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.dialog.BottomDialog;
import com.zalnetor.basic_core.dialog.EditDialog;
import com.zalnetor.basic_core.dialog.IosDialog;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.ui.wheel.dialog.DateTimeWheelDialog;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.AppViewModelFactory;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.databinding.MineInfoBinding;
import com.zalnetor.soldera.global.SdkApp;
import com.zalnetor.soldera.pttmanager.PTTClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人信息
 */
public class InfoActivity extends BaseActivity<MineInfoBinding, InfoVM> {

    /**
     * Alias for `binding.btnLoginout`. The logout flags drive it through `start`, `fail` and
     * `complete`.
     */
    private LoadingButton loadingBtn;
    private MyHandle handle; //延迟加载

    @Override
    public void initParam() {
        super.initParam();

    }

    @Override
    public InfoVM initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel，如果不重写该方法，则默认会调用非带参的构造方法
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(InfoVM.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.mine_info;
    }

    @Override
    public ToolBar initView() {
        // A non-empty "flag" extra opens the nickname dialog as soon as the view is built.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("flag"))) chageName();
        // The handler must exist before a completed logout can post to it, and `onDestroy` clears
        // it.
        handle = new MyHandle();
        loadingBtn = binding.btnLoginout;
        // When remote control is already open (1), the switch is shown on and disabled. Only the
        // failed-request handler or the password dialog's cancel path enables it again.
        if (viewModel.entity.get().getOpenRemote() == 1) {
            binding.btnSsw.setOn(true);
            binding.btnSsw.setEnabled(false);
        }
        initLoadingButton();
        return binding.toolbar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.startObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                loadingBtn.start();
            }
        });
        viewModel.uc.failObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                loadingBtn.fail();
                ToastUtils.showShort(R.string.social_exit_failed);
            }
        });
        viewModel.uc.completeObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The logout teardown is deferred 300 ms by posting an empty message that
                // `MyHandle` runs later, instead of running it inside this callback.
                handle.sendEmptyMessageDelayed(0, 300L);
            }
        });

        /**修改性别*/
        viewModel.uc.genderObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int i) {
                // The three sheet items map to sex codes 1, 2 and 3, passed as the second argument
                // of `upDateUserInfo` with every other argument null. `sexOb` receives the
                // localized label to display.
                BottomDialog.with(getContext())
                        .initSheet()
                        .addSheetItem(getString(com.zalnetor.basic_res.R.string.mine_male), new IosDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewModel.sexOb.set(getString(com.zalnetor.basic_res.R.string.mine_male));
                                viewModel.upDateUserInfo(null, 1, null, null, null);
                            }
                        })
                        .addSheetItem(getString(com.zalnetor.basic_res.R.string.mine_female), new IosDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewModel.sexOb.set(getString(com.zalnetor.basic_res.R.string.mine_female));
                                viewModel.upDateUserInfo(null, 2, null, null, null);
                            }
                        })
                        .addSheetItem(getString(com.zalnetor.basic_res.R.string.mine_unknown), new IosDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                viewModel.sexOb.set(getString(com.zalnetor.basic_res.R.string.mine_unknown));
                                viewModel.upDateUserInfo(null, 3, null, null, null);
                            }
                        })
                        .showSheet();
            }
        });


        /**解绑微信*/
        viewModel.uc.weChatObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int i) {
                TipDialog.with(getContext())
                        .setTip(getString(com.zalnetor.basic_res.R.string.mine_WeChat) + "？")
                        .setOnClickListener(new TipDialog.OnClickListener() {
                            @Override
                            public void noClick(Layer layer, View v) {
                                layer.dismiss();
                            }

                            @Override
                            public void yesClick(Layer layer, View v) {
                            }
                        }).show();
            }
        });

        /**设置生日*/
        viewModel.uc.timeObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                createDialog().show();
            }
        });


        /**设置远程控制请求失败*/
        viewModel.uc.openRemteFaildObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Failure turns the switch back off and enabled again, and sets `openRemote` to 0
                // on the in-memory user only. Unlike the success path, it does not call
                // `updateUser`.
                binding.btnSsw.setEnabled(true);
                binding.btnSsw.setOn(false);
                UserUtils.getInstance().getUser().setOpenRemote(0);
            }
        });

        /**设置远程控制请求成功*/
        viewModel.uc.openRemteSuccessdObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Success keeps the switch locked and saves `openRemote` = 1 through `updateUser`,
                // so `initView` shows it locked on the next visit.
                binding.btnSsw.setEnabled(false);
                UserUtils.getInstance().getUser().setOpenRemote(1);
                //处理数据
                UserUtils.getInstance().updateUser(UserUtils.getInstance().getUser());
            }
        });

        /**更改昵称*/
        viewModel.uc.nameObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int i) {
                chageName();
            }
        });

        /**修改格言*/
        viewModel.uc.mottoObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int i) {
                EditDialog
                        .with(getContext())
                        .setTitle(getString(com.zalnetor.basic_res.R.string.mine_enter_nick_motto))
                        .setTip(getString(com.zalnetor.basic_res.R.string.social_Motto))
                        .setLimitNub(150)
                        .setOnUpdateListener(new EditDialog.OnClickListener() {
                            @Override
                            public void click(Layer layer, String value) {
                                // Blank or whitespace-only input shows a toast and keeps the
                                // dialog open. Input longer than 150 characters, the same limit
                                // given to the dialog, also keeps it open: 151 characters shows
                                // the tip formatted with 151.
                                if (!value.trim().equals("")) {
                                    if (value.length() > 150) {
                                        ToastUtils.showShort(getString(R.string.str_user_profile_tips, value.length()));
                                        return;
                                    }
                                    // The entity is updated locally and `notifyChange` refreshes
                                    // the bound views before the request is sent. The current sex
                                    // is passed again, and the motto goes in the fifth argument.
                                    viewModel.entity.get().setUserProfile(value);
                                    viewModel.entity.notifyChange();
                                    viewModel.upDateUserInfo(null, viewModel.entity.get().getSex(), null, null, value);
                                    layer.dismiss();
                                } else {
                                    ToastUtils.showShort(R.string.social_content_no_empty);
                                }
                            }
                        })
                        .show();
            }
        });

        binding.btnSsw.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                // Only the switch-on transition opens the password dialog; turning it off does
                // nothing here. The password goes to `onpenRemote`, whose outcome returns through
                // `openRemteSuccessdObs` or `openRemteFaildObs`. Cancelling resets the switch the
                // same way the failure handler does.
                if (on) {
                    EditDialog
                            .with(getContext())
                            .setTip(getString(com.zalnetor.basic_res.R.string.mine_enter_password))//请输入密码
                            .setTitle(getString(com.zalnetor.basic_res.R.string.mine_verify_password))//验证密码
                            .setOnUpdateListener(new EditDialog.OnClickListener() {
                                @Override
                                public void click(Layer layer, String value) {
                                    viewModel.onpenRemote(value);
                                    layer.dismiss();
                                }
                            })
                            .setOnNoListener(new EditDialog.OnNoClickListener() {
                                @Override
                                public void click(Layer layer) {
                                    binding.btnSsw.setEnabled(true);
                                    binding.btnSsw.setOn(false);
                                    UserUtils.getInstance().getUser().setOpenRemote(0);
                                }
                            })
                            .show();
                }
            }
        });

    }

    /**
     * Nickname dialog with a 10-character limit, used both by `nameObservable` and by the "flag"
     * extra in `initView`. Blank input shows a toast and keeps the dialog open. Other input closes
     * the dialog, but the update request is sent only when `modifyName` returns true.
     */
    public void chageName() {
        EditDialog
                .with(getContext())
                .setTitle(getString(com.zalnetor.basic_res.R.string.mine_enter_nickname))
                .setTip(getString(com.zalnetor.basic_res.R.string.social_Name))
                .setLimitNub(10)
                .setOnUpdateListener(new EditDialog.OnClickListener() {
                    @Override
                    public void click(Layer layer, String value) {
                        if (!value.trim().equals("")) {
                            if (viewModel.modifyName(value)) {
                                viewModel.upDateUserInfo(value, viewModel.entity.get().getSex(), null, null, null);
                            }
                            layer.dismiss();
                        } else {
                            ToastUtils.showShort(R.string.mine_str_name_cannot_be_empty);
                        }
                    }
                })
                .show();
    }

    /**
     * Builds the birthday picker for the range from 1 January 1900 up to the current moment,
     * preselecting the stored birthday. A stored date later than now is clamped to now.
     */
    private DateTimeWheelDialog createDialog() {
        //设置默认时段
        Calendar min_calendar = Calendar.getInstance();
        // Only the date fields are set, so the minimum keeps the current time of day.
        min_calendar.set(Calendar.YEAR, 1900);
        min_calendar.set(Calendar.MONTH, 0);
        min_calendar.set(Calendar.DAY_OF_MONTH, 01); // -- this range ( 01 - 31)
        Date min_date = min_calendar.getTime();

        //设置默认时间
        Calendar max_calendar = Calendar.getInstance();
        // Setting `YEAR` to its own value changes nothing, so the maximum stays at the current
        // moment.
        max_calendar.set(Calendar.YEAR, max_calendar.get(Calendar.YEAR));
        Date max_date = max_calendar.getTime();

        //初始化选择器
        DateTimeWheelDialog date_Dig = new DateTimeWheelDialog(getActivity());
        date_Dig.show();
        date_Dig.setTitle(getString(com.zalnetor.basic_res.R.string.mine_selection_period));

        //设置控件可显示
        date_Dig.configShowUI(2);

        //设置按钮监听器
        date_Dig.setCancelButton(getString(com.zalnetor.basic_res.R.string.social_cancel), null);

        date_Dig.setOKButton(getString(com.zalnetor.basic_res.R.string.mine_confirm), new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, Date date) {
                //返回时间格式
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                viewModel.entity.get().setBirthday(simpleDateFormat.format(date));
                viewModel.upDateUserInfo(null, viewModel.entity.get().getSex(), simpleDateFormat.format(date), null, null);
                viewModel.entity.notifyChange();
                return false;
            }
        });
        //设置选择器时间范围
        date_Dig.setDateArea(min_date, max_date, true);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // 设置初始化时间

        try {
            // The stored birthday is read in the same "yyyy-MM-dd" format. "2999-01-01" selects
            // `max_date`, "1990-03-05" selects itself, and an unparsable string prints a stack
            // trace and leaves the dialog's own default selection.
            Date birth_date = simpleDateFormat.parse(viewModel.entity.get().getBirthday());
            if (birth_date.after(max_date)) {
                date_Dig.updateSelectedDate(max_date);
            } else {
                date_Dig.updateSelectedDate(birth_date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date_Dig;
    }


    @Override
    protected void onDestroy() {
        // Drops a pending delayed logout message so it does not run after this activity is
        // destroyed.
        super.onDestroy();
        handle.removeCallbacksAndMessages(null);
    }

    /**
     * Performs the logout once the delayed message arrives. It completes the button animation and
     * logs out the PTT account, then closes every activity and logs out the SDK. Exceptions from
     * those last two steps are printed and swallowed.
     */
    private class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingBtn.complete();
            PTTClient.getInstance().accountManager().logout();
            try {
                ActivityManager.getActivityManager().popAllActivity();
                SdkApp.getInstance().logOut();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Configures the logout button: no shrink animation, clicks ignored while loading, loading
     * stroke at 14% of text size, and end drawable at twice the text size. For example, a 40 px
     * text size gives a 5 px stroke (5.6 truncated) and an 80 px drawable. The text is cleared
     * when loading starts, and `setRestoreTextWhenEnd(true)` brings it back when loading ends.
     */
    public void initLoadingButton() {
        loadingBtn.setEnableShrink(false)//设置是否开启变小动画
                .setDisableClickOnLoading(true)//在Loading中不能点击
                .setShrinkDuration(450L)//设置变小时间
                .setRestoreTextWhenEnd(true)
                .setLoadingStrokeWidth((int) (loadingBtn.getTextSize() * 0.14f))//设置加载条的宽度
                .setLoadingPosition(0)//设置加载条的位置
                .setEndDrawableKeepDuration(400L)
                .setLoadingEndDrawableSize((int) (loadingBtn.getTextSize() * 2f))
                .setOnLoadingListener(new LoadingButton.OnLoadingListenerAdapter() {
                    @Override
                    public void onLoadingStart() {
                        super.onLoadingStart();
                        loadingBtn.setText("");
                    }
                });
    }
}
