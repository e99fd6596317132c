/*
 * Hosts the screen for editing one radio programming plan. It reads the launch extras and turns
 * them into argument bundles for three pages in a pager: channel, optional and other. The bundles
 * are filled by passing the model and program value to the view model. Property callbacks on the
 * view model's observables then drive the rest: switching tabs, saving or updating the plan,
 * writing to the connected BLE radio, clearing to defaults, and opening other screens. A
 * main-thread Handler and two dialogs show progress. The first time the screen opens, a
 * step-by-step guide can run, and setup waits until that guide is removed.
 */
package com.zalnetor.main.module.allchoices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.zalnetor.basic_core.BaseApp;
import com.zalnetor.basic_core.anylayer.anylayer.Layer;
import com.zalnetor.basic_core.base.BaseActivity;
import com.zalnetor.basic_core.binding.command.BindingAction;
import com.zalnetor.basic_core.binding.command.BindingConsumer;
import com.zalnetor.basic_core.bus.Messenger;
import com.zalnetor.basic_core.dialog.EditDialog;
import com.zalnetor.basic_core.dialog.LoadingDialog;
import com.zalnetor.basic_core.dialog.NetTipDialog;
import com.zalnetor.basic_core.dialog.TipDialog;
import com.zalnetor.basic_core.dialog.TipSingleDialog;
import com.zalnetor.basic_core.utils.DateUtils;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SPUtil;
import com.zalnetor.basic_core.utils.StringUtils;
import com.zalnetor.basic_core.utils.ToastUtils;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.basic_core.utils.Utils;
import com.zalnetor.basic_core.utils.walkie.BluUtils;
import com.zalnetor.basic_core.widget.NoScrollViewPager;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.AppViewModelFactory;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.databinding.MainAllChoicesBinding;
import com.zalnetor.main.module.allchoices.channel.CHFragment;
import com.zalnetor.main.module.allchoices.optional.OptionalFragment;
import com.zalnetor.main.module.allchoices.other.OtherFragment;
import com.zalnetor.main.module.allchoices.repeater.RepeaterActivity;
import com.zalnetor.main.module.guide.adapter.SectionsPagerAdapter;
import com.zalnetor.main.module.scheme.SchemeActivity;
import com.zalnetor.main.utils.utils;
import com.zalnetor.main.utils.walkie.common.CommonWriteUtil;
import com.zalnetor.main.utils.walkie.h5.H5WriteUtil;
import com.zalnetor.social.utils.L;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The generic pair ties this activity to the generated MainAllChoicesBinding and to AllChoicesVM,
 * which initViewModel supplies.
 */
public class AllChoicesActivity extends BaseActivity<MainAllChoicesBinding, AllChoicesVM> {

    /**
     * A loading dialog shown after a save, update or offline request. It is closed by the
     * saveSuccessObs, saveFailureObs or getOfflineDataFinishObs callbacks.
     */
    private LoadingDialog dialog;
    /**
     * A progress dialog whose text is set by Handler message 3 or by the clear confirmation.
     * Handler message 2 dismisses it.
     */
    private NetTipDialog tipDialog;

    /**
     * The channel page at pager index 0. The defaultValueObs callback also pushes default values
     * into it.
     */
    private CHFragment fragment;
    private OtherFragment otherFragment;
    private OptionalFragment optionalFragment;
    private FragmentManager fragmentManager;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The layout whose generated binding provides the tabs, pager, toolbar, tip text and save
        // bar used below.
        return R.layout.main_all_choices;
    }


    @Override
    public int initVariableId() {
        // The data-binding variable id under which the base class exposes the view model to the
        // layout.
        return BR.viewModel;
    }

    //分享标记
    private String SHARE = "share";
    /**
     * Argument bundles for the channel, other and optional pages. initAllData creates each one
     * fresh and fills it.
     */
    private Bundle bundle;
    private Bundle otherBundle;
    private Bundle opBundle;
    /**
     * The order here fixes the pager indices: 0 is the channel page, 1 the optional page and 2 the
     * other page. Both the jump extra and uc.ch select pages by these numbers.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private NoScrollViewPager pager;
    /**
     * The launch extras, kept so they can be passed on unchanged to RepeaterActivity or to a
     * restarted copy of this activity.
     */
    private Bundle planBundle;
    private int modelId;
    /**
     * A planId of 0 marks a plan that has not been saved yet. It decides the toolbar label, and
     * whether the save dialogs call saveProgram or updataProgram.
     */
    private int planId;
    private String planName;
    private String model;
    private String brand;
    /**
     * Read from the "OptionalFragment" extra, with -1 when it is absent. A value of 0 or more
     * opens the pager straight on that page, in a single-option mode with the tabs and save bar
     * hidden.
     */
    private int jump;
    /**
     * Compared with SHARE. A match hides the save bar and makes the incoming plan name the default
     * name when saving.
     */
    private String flag = "0";
    private String walkieName;

    @Override
    public AllChoicesVM initViewModel() {
        // Creating the view model through AppViewModelFactory lets it receive the Application in
        // its constructor.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this.getApplication())).get(AllChoicesVM.class);
    }

    @Override
    public ToolBar initView() {
        // Both dialogs must exist before any callback or Handler message uses them, so they are
        // built first.
        dialog = LoadingDialog.with(getContext());
        tipDialog = new NetTipDialog(getContext());

        // The three pages are created and added to the list before the guide or initAllData runs,
        // because initAllData attaches their arguments and hands the list to the adapter.
        fragment = new CHFragment();
        otherFragment = new OtherFragment();
        optionalFragment = new OptionalFragment();
        fragments.add(fragment);
        fragments.add(optionalFragment);
        fragments.add(otherFragment);
        // The guide runs only when both the "BETA" preference "isAllChoise" and the app-wide flag
        // are set. In that case initAllData is not called here; it runs later from the guide's
        // onRemoved callback (through its tip dialog when the guide was completed). The app-wide
        // flag is cleared at once, so the guide appears at most once per app session.
        boolean isAllChoise = SPUtil.newInstance("BETA").get("isAllChoise", true);
        if (isAllChoise && BaseApp.isIsShowAllChooices()) {
            showGuide();
            BaseApp.setIsShowAllChooices(false);
        } else
            initAllData();

        // Styles the toolbar's right text as a rounded blue button. The padding is 15 px on the
        // left and right.
        binding.toolbar.getRightTv().setBackground(getResources().getDrawable(R.drawable.round_blue_5dp));
        binding.toolbar.getRightTv().setTextColor(getResources().getColor(R.color.white));
        binding.toolbar.getRightTv().setPadding(15, 0, 15, 0);
        // When the guide was shown, initAllData has not run yet, so walkieName is still null in
        // this log.
        KLog.i("AllChoicesActivity--walkieName==", walkieName);
        return binding.toolbar;
    }

    /**
     * Reads the extras, fills the three page bundles, shows or schedules the connection tip,
     * labels the toolbar action, and finally attaches the pager adapter. The arguments are set
     * before the adapter so each page gets them when the pager creates it.
     */
    private void initAllData() {
        bundle = new Bundle();
        opBundle = new Bundle();
        otherBundle = new Bundle();
        planBundle = getIntent().getExtras();
        // Without extras the bundles stay empty and model, planName and the other fields keep
        // their defaults. The pager is still set up below.
        if (planBundle != null) {
            model = planBundle.getString("model", "");
            walkieName = planBundle.getString("walkieName");
            KLog.e("读写频数据页面=====model==" + model + "----walkieName==" + walkieName);
            viewModel.walkieName.set(walkieName);
            viewModel.setModelName(model);
            modelId = planBundle.getInt("modelId");
            // A missing planId becomes 0, so the plan is treated as unsaved.
            planId = planBundle.getInt("planId", 0);
            planName = planBundle.getString("planName", "");
            brand = planBundle.getString("brand");
            flag = planBundle.getString("flag", "0");
            jump = planBundle.getInt("OptionalFragment", -1);
            // Single-option mode: the tab row and toolbar action are hidden, and the option name
            // becomes the toolbar title.
            if (jump >= 0) {
                String name = planBundle.getString("name");
                binding.rlTitle.setVisibility(View.GONE);
                binding.toolbar.getRightTv().setVisibility(View.GONE);
                binding.toolbar.setTiltle(name);
                binding.toolbar.setTiltleColor(getResources().getColor(R.color.black));
                otherBundle.putString("opName", name);
                // The right value is worked out from the option name before the language mapping
                // below can change it.
                String rightValue = viewModel.getOTRightValue(planBundle.getString("programValue", ""), model, name);
                otherBundle.putString("rightValue", rightValue);
                otherBundle.putString("walkieName", walkieName);
                // Outside the Chinese locale, the four listed English names are swapped for the
                // Chinese names used in the left-value keys, and any other name becomes "". For
                // example, "DTMF" produces the key "_op_DTMF码", while an unlisted name produces
                // "_op_". In the Chinese locale the name is used unchanged.
                if (!utils.getLanguage(Utils.getContext()).equals("zh")) {
                    switch (name) {
                        case "FM":
                            name = "FM";
                            break;
                        case "DTMF":
                            name = "DTMF码";
                            break;
                        case "A Band Frequency Mode":
                            name = "A段频率模式";
                            break;
                        case "B Band Frequency Mode":
                            name = "B段频率模式";
                            break;
                        default:
                            name = "";
                            break;
                    }
                }
                otherBundle.putString("leftValue", viewModel.getLeftValue(model, "_op_" + name));
            }

            // The channel page gets its left value under the "_ch" key suffix, and its right value
            // from the plan's programValue.
            String rightValue = viewModel.getCHRightValue(planBundle.getString("programValue", ""), model);
            bundle.putString("leftValue", viewModel.getLeftValue(model, "_ch"));
            bundle.putString("rightValue", rightValue);
            bundle.putString("model", model);

            // The optional page also gets the raw programValue, modelId and walkieName, so it can
            // do its own lookups.
            String opRightValue = viewModel.getOPRightValue(planBundle.getString("programValue", ""), model);
            opBundle.putString("leftValue", viewModel.getLeftValue(model, "_op"));
            opBundle.putString("model", model);
            opBundle.putInt("modelId", modelId);
            opBundle.putString("rightValue", opRightValue);
            opBundle.putString("programValue", planBundle.getString("programValue", ""));
            opBundle.putString("walkieName", walkieName);


            // Passes the model to the view model's getModelOrValue.
            viewModel.getModelOrValue(model);
        }
        if (!StringUtils.isEmpty(planName)) {
            binding.tvPlan.setText(planName);
        }

        // When BLE devices are connected, the last one in the list becomes the write target. If
        // none is connected, the tip depends on the "isAllChoise" preference.
        if (BluUtils.getInstance().getmBle() != null && BluUtils.getInstance().getmBle().getConnectedDevices().size() > 0) {
            List<BleDevice> connectedDevices = BluUtils.getInstance().getmBle().getConnectedDevices();
            mBleDevice = connectedDevices.get(connectedDevices.size() - 1);
        } else {
            // With the preference true, the tip stays hidden. With it false, the tip is shown.
            // Normally it shows the connect prompt and Handler message 0 hides it after 2000 ms.
            // In the shared flow no text is set and message 0 is sent with no delay.
            if (SPUtil.newInstance("BETA").get("isAllChoise", true)) {
                binding.tvTip.setVisibility(View.GONE);
            } else {
                binding.tvTip.setVisibility(View.VISIBLE);
                if (!flag.equals(SHARE)) {
                    binding.tvTip.setText(R.string.main_please_connect_to_device_first);
                    mHandler.sendEmptyMessageDelayed(0, 2000L);
                } else {
                    mHandler.sendEmptyMessageDelayed(0, 0);
                }
            }
        }

        // A saved plan labels the toolbar action "update", and a new plan labels it "save".
        if (planId != 0) {
            binding.toolbar.getRightTv().setText(Utils.getContext().getString(R.string.mine_update));
        } else {
            binding.toolbar.getRightTv().setText(Utils.getContext().getString(R.string.main_save));
        }
        fragment.setArguments(bundle);
        optionalFragment.setArguments(opBundle);
        otherFragment.setArguments(otherBundle);
        fragmentManager = getSupportFragmentManager();
        pager = binding.viewpager;
        // Swiping is turned off, so pages change only through uc.ch or the jump index. A limit of
        // 3 offscreen pages is more than the 2 neighbours three pages can have, so every page
        // stays alive.
        pager.setNoScroll(true);
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(new SectionsPagerAdapter(fragmentManager, fragments));
        // Opens the requested page and hides the save bar in single-option mode.
        if (jump >= 0) {
            pager.setCurrentItem(jump);
            binding.llSave.setVisibility(View.GONE);
        }

        // Applied after the jump check, so the shared flow hides the save bar in either case.
        if (flag.equals(SHARE)) {
            binding.llSave.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uc.ch.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // A value of 0 highlights the channel tab and shows page 0, and any other value
                // highlights the optional tab and shows page 1. The pager null checks cover
                // changes that arrive while the guide is still showing and initAllData has not
                // run.
                if (viewModel.uc.ch.get() == 0) {
                    binding.tvChannel.setBackground(getResources().getDrawable(R.drawable.round_blue_channel_5dp));
                    binding.tvChannel.setTextColor(getResources().getColor(R.color.white));
                    binding.tvOptional.setBackgroundResource(0);
                    binding.tvOptional.setTextColor(getResources().getColor(R.color.colorBaseBlue));
                    if (pager != null) {
                        pager.setCurrentItem(0);
                    }
                } else {
                    binding.tvChannel.setBackgroundResource(0);
                    binding.tvChannel.setTextColor(getResources().getColor(R.color.colorBaseBlue));
                    binding.tvOptional.setBackground(getResources().getDrawable(R.drawable.round_right_blue_channel_5dp));
                    binding.tvOptional.setTextColor(getResources().getColor(R.color.white));
                    if (pager != null)
                        pager.setCurrentItem(1);
                }
                // Switching tabs brings the save bar back even if single-option mode hid it,
                // except in the shared flow.
                binding.llSave.setVisibility(View.VISIBLE);
                if (flag.equals(SHARE)) {
                    binding.llSave.setVisibility(View.GONE);
                }
            }
        });
        viewModel.uc.save.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // If logged in, opens SchemeActivity with the plan identifiers and finishes this
                // screen. Otherwise hasLogin fires the login tip.
                if (hasLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("modelId", modelId);
                    bundle.putString("model", model);
                    bundle.putInt("planId", planId);
                    bundle.putString("planName", planName);
                    bundle.putString("brand", brand);
                    bundle.putString("walkieName", walkieName);
                    startActivity(SchemeActivity.class, bundle);
                    finish();
                }
            }
        });

        viewModel.uc.saveSuccessObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Closes the loading dialog that a save or update opened.
                dialog.dismiss();
            }
        });
        viewModel.uc.saveFailureObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                dialog.dismiss();
            }
        });

        // A write needs a connected device. The last connected device becomes the target, message
        // 3 shows the processing text, and the view model is asked to build the command. The data
        // then comes back through writeObs.
        viewModel.uc.write.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                L.INSTANCE.e("写入中====", "是否为空"+BluUtils.getInstance().getmBle());
                if (BluUtils.getInstance().getmBle() != null && BluUtils.getInstance().getmBle().getConnectedDevices().size() > 0) {
                    L.INSTANCE.e("写入中====", "" + BluUtils.getInstance().getmBle().getConnectedDevices().size());
                    List<BleDevice> connectedDevices = BluUtils.getInstance().getmBle().getConnectedDevices();
                    mBleDevice = connectedDevices.get(connectedDevices.size() - 1);
                    mHandler.sendEmptyMessage(3);
                    // The model name used here is the one initAllData stored with setModelName.
                    String modelCommand = viewModel.getFunData(viewModel.modelName.get());
                    viewModel.getWf(viewModel.modelName.get(), modelCommand);

                } else {
                    ToastUtils.showShort(R.string.main_please_connect_to_device_first);
                }
            }
        });

        // Runs when the view model delivers channel data to write. Message 2 closes the progress
        // dialog first. Then the writer is chosen by model name: names containing "TD-H5" or
        // "TD-H6(new)" use H5WriteUtil, and all others use CommonWriteUtil.
        viewModel.writeObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mHandler.sendEmptyMessage(2);

                if (viewModel.modelName.get().contains("TD-H5") || viewModel.modelName.get().contains("TD-H6(new)")) {
                    H5WriteUtil.init(getContext())
                            .bleDevice(mBleDevice)
                            .setCHData(viewModel.writeObs.get())
                            .setCallBack(new H5WriteUtil.Callback() {
                                @Override
                                public void onSuccess() {
                                    // On success a single-button tip is shown and the view model
                                    // is told the result through wfDirectOk. On error only
                                    // wfDirectError is reported.
                                    TipSingleDialog.with(getContext())
                                            .setTip(getString(com.zalnetor.basic_res.R.string.main_Write_frequency_success))
                                            .show();
                                    viewModel.wfDirectOk(walkieName, viewModel.modelName.get());
                                }

                                @Override
                                public void onError() {
                                    viewModel.wfDirectError(walkieName, viewModel.modelName.get());
                                }
                            }).write();
                } else {
                    // For models whose name contains "A36plus", the radio name from the extras is
                    // passed to the writer instead of the model string.
                    String model1 = model;
                    if (model.contains("A36plus")) {
                        model1 = walkieName;
                    }
                    CommonWriteUtil.init(getContext())
                            .bleDevice(mBleDevice)
                            .setCHData(viewModel.writeObs.get()).setmName(model1)
                            .setCallBack(new CommonWriteUtil.Callback() {
                                @Override
                                public void onSuccess() {
                                    TipSingleDialog.with(getContext())
                                            .setTip(getString(com.zalnetor.basic_res.R.string.main_Write_frequency_success))
                                            .show();
                                    viewModel.wfDirectOk(walkieName, viewModel.modelName.get());
                                }

                                @Override
                                public void onError() {
                                    viewModel.wfDirectError(walkieName, viewModel.modelName.get());
                                }
                            }).write();
                }

            }
        });
        // A failed write only closes the progress dialog.
        viewModel.uc.writeFailObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mHandler.sendEmptyMessage(2);
            }
        });
        // Runs after a clear returns default values. The defaults are pushed into the channel page
        // and the plan label is reset. programValue is then emptied in the saved extras, and the
        // activity restarts itself with them, so the new instance builds its pages from an empty
        // program value.
        viewModel.defaultValueObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mHandler.sendEmptyMessage(2);
                fragment.setDefaultValue(viewModel.getCHRightValue(viewModel.defaultValueObs.get(), model));
                if (!StringUtils.isEmpty(planName)) {
                    binding.tvPlan.setText(R.string.main_setting_name);
                }
                if (planBundle != null) {
                    planBundle.putString("programValue", "");
                }
                startActivity(AllChoicesActivity.class, planBundle);
                finish();
            }
        });
        // Asks for confirmation before clearing. "Yes" shows "Cleaning..." and asks the view model
        // for defaults, which leads to defaultValueObs above. "No" only closes the prompt.
        viewModel.uc.cleanStartObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                TipDialog.with(getContext()).setTip(getString(com.zalnetor.basic_res.R.string.main_whether_to_empty)).setOnClickListener(new TipDialog.OnClickListener() {
                    @Override
                    public void yesClick(Layer layer, View dialogView) {
                        if (tipDialog != null) {
                            tipDialog.setTip("Cleaning...");
                        }
                        viewModel.getDefaultValue();
                    }

                    @Override
                    public void noClick(Layer layer, View dialogView) {
                        layer.dismiss();
                    }
                }).show();
            }
        });
        // A clear that fails or succeeds only closes the progress dialog. The reload is handled by
        // defaultValueObs.
        viewModel.uc.cleanFailObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mHandler.sendEmptyMessage(2);
            }
        });
        viewModel.uc.cleanSuccessObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mHandler.sendEmptyMessage(2);
            }
        });

        // If logged in, opens RepeaterActivity with the same launch extras and finishes this
        // screen.
        viewModel.uc.onRepeaterClickObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (hasLogin()) {
                    startActivity(RepeaterActivity.class, planBundle);
                    finish();
                }
            }
        });
        // Offline data has finished, so the loading dialog is closed if it is showing, and so is
        // the progress dialog.
        viewModel.uc.getOfflineDataFinishObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                mHandler.sendEmptyMessage(2);
            }
        });


        // The three Messenger tokens are the CHFragment canonical name with the suffix "SUCCESS",
        // "ERROR" or "OUT". "SUCCESS" hides the tip and "ERROR" shows the frequency error text.
        Messenger.getDefault().register(this, CHFragment.class.getCanonicalName() + "SUCCESS", new BindingAction() {
            @Override
            public void call() {
                binding.tvTip.setVisibility(View.GONE);
            }
        });
        Messenger.getDefault().register(this, CHFragment.class.getCanonicalName() + "ERROR", new BindingAction() {
            @Override
            public void call() {
                binding.tvTip.setVisibility(View.VISIBLE);
                binding.tvTip.setText(R.string.main_frequency_error);
            }
        });
        // "OUT" carries a string that is appended to the out-of-range message with underscores
        // turned into hyphens, so "a_b" is shown as "a-b".
        Messenger.getDefault().register(this, CHFragment.class.getCanonicalName() + "OUT", String.class, new BindingConsumer<String>() {
            @Override
            public void call(String s) {
                binding.tvTip.setVisibility(View.VISIBLE);
                binding.tvTip.setText(getString(R.string.main_out_of_range) + " " + s.replace("_", "-"));
            }
        });

        // Any data error shows a toast and closes the screen.
        viewModel.uc.errorObs.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ToastUtils.showShort("数据错误，再试一次！");
                finish();
            }
        });
    }

    /**
     * Back only prompts when the view model reports changes and a user is logged in; otherwise it
     * behaves normally. Confirming saves a new plan, or updates the existing one when planId and
     * planName are set. A blank name falls back to the timestamp name or the old plan name. Choosing "no"
     * leaves without saving.
     */
    @Override
    public void leftListener(View view) {
        // Whether anything changed is checked before login, so an unchanged plan never needs the
        // user to be logged in to go back.
        if (!viewModel.isChange.get() || !UserUtils.getInstance().hasLogin()) {
            super.leftListener(view);
            return;
        }

        // A plan with no name or no id is saved as new. Its suggested name is the current time
        // formatted by DateUtils, and the field allows at most 15 characters.
        if (StringUtils.isEmpty(planName) || planId == 0) {
            String name = DateUtils.convertToString(new Date().getTime());
            EditDialog.with(getContext())
                    .setTitle(getString(R.string.main_whether_to_save))
                    .setTip(name)
                    .setLimitNub(15)
                    .setCancelable(true)
                    .setOnUpdateListener(new EditDialog.OnClickListener() {
                        @Override
                        public void click(Layer layer, String tip) {
                            // trim is used only for the emptiness test. A non-blank name is saved
                            // exactly as typed, spaces included.
                            if (!StringUtils.isEmpty(tip.trim())) {
                                // The screen stays open while saving. The save callbacks close the
                                // loading dialog, and only the "no" choice finishes the activity.
                                viewModel.saveProgram(tip, modelId, model);
                                dialog.show();
                                layer.dismiss();
                            } else {
                                viewModel.saveProgram(name, modelId, model);
                                dialog.show();
                                layer.dismiss();
                            }
                        }
                    })
                    .setOnNoListener(new EditDialog.OnNoClickListener() {
                        @Override
                        public void click(Layer layer) {
                            finish();
                        }
                    }).show();
        } else {
            // An existing plan suggests its current name and updates by planId. This dialog does
            // not call setCancelable.
            EditDialog.with(getContext())
                    .setTitle(Utils.getContext().getString(R.string.main_whether_to_update))
                    .setTip(planName)
                    .setLimitNub(15)
                    .setOnUpdateListener(new EditDialog.OnClickListener() {
                        @Override
                        public void click(Layer layer, String tip) {
                            if (!StringUtils.isEmpty(tip.trim())) {
                                viewModel.updataProgram(planId, tip, modelId, model);
                                dialog.show();
                                layer.dismiss();

                            } else {
                                viewModel.updataProgram(planId, planName, modelId, model);
                                dialog.show();
                                layer.dismiss();
                            }

                        }
                    })
                    .setOnNoListener(new EditDialog.OnNoClickListener() {
                        @Override
                        public void click(Layer layer) {
                            finish();
                        }
                    }).show();
        }

    }

    @Override
    public void rightListener(View view) {
        // The base class handles the click first. The save or update dialogs then open only for a
        // logged-in user.
        super.rightListener(view);
        if (hasLogin()) {

            // The update path renames the plan and also requests offline data built from
            // getFunData(model). getOfflineDataFinishObs closes the loading dialog.
            if (planId != 0) {//已保存直接执行更新 & 弹窗修改名字
                EditDialog.with(getContext())
                        .setTitle(getString(R.string.main_whether_to_update))
                        .setTip(planName)
                        .setLimitNub(15)
                        .setOnUpdateListener(new EditDialog.OnClickListener() {
                            @Override
                            public void click(Layer layer, String tip) {
                                if (!StringUtils.isEmpty(tip.trim())) {//名字非空
                                    viewModel.updataProgram(planId, tip, modelId, model);//更新计划名称
                                    viewModel.getOfflineData(planId, tip, model, viewModel.getFunData(model));
                                } else {
                                    viewModel.updataProgram(planId, planName, modelId, model);
                                    viewModel.getOfflineData(planId, planName, model,  viewModel.getFunData(model));
                                }

                                dialog.show();
                                layer.dismiss();
                            }
                        })
                        .show();
            } else {
                // A new plan suggests a timestamp name, or the incoming plan name in the shared
                // flow. The value is copied to finalName because the anonymous listener can only
                // capture an effectively final variable.
                String name = DateUtils.convertToString(new Date().getTime());
                if (flag.equals(SHARE)) {
                    name = planName;
                }
                String finalName = name;
                EditDialog.with(getContext())
                        .setTitle(Utils.getContext().getString(R.string.blu_save_name))
                        .setTip(name)
                        .setLimitNub(15)
                        .setOnUpdateListener(new EditDialog.OnClickListener() {
                            @Override
                            public void click(Layer layer, String tip) {
                                if (!StringUtils.isEmpty(tip.trim())) {//名字非空
                                    viewModel.saveProgram(tip, modelId, model);
                                    dialog.show();
                                    layer.dismiss();
                                } else {
                                    viewModel.saveProgram(finalName, modelId, model);
                                    dialog.show();
                                    layer.dismiss();
                                }
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Set in onShowed. The close buttons on the guide pages use it to remove the guide.
     */
    Controller mController;
    /**
     * Set to true when the user closes the guide with a close button or reaches page index 4.
     * onRemoved then shows the reminder dialog instead of going straight to initAllData.
     */
    private boolean isPages = false;


    /**
     * Builds six guide pages. In order they highlight the channel tab, optional tab, write button,
     * toolbar action, save button and repeater button. Each page inflates a tip layout placed
     * relative to its target, and offsetMargin shifts that tip by fixed pixel amounts.
     */
    public void showGuide() {
        HighlightOptions options = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_allchooise, Gravity.TOP) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView viewById = view.findViewById(R.id.tv);
                        // The tip text is chosen by app language, with Chinese for "zh" and
                        // English otherwise.
                        if (Utils.getLanguage(getContext()).equals("zh"))
                            viewById.setText("1.信道信息设置");
                        else
                            viewById.setText("1.Channel information setting");
                        TextView iv = view.findViewById(R.id.iv_close);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isPages = true;
                                mController.remove();
                            }
                        });
                    }

                    @Override
                    protected void offsetMargin(MarginInfo info, ViewGroup viewGroup, View component) {
                        super.offsetMargin(info, viewGroup, component);
                        // Moves this bubble 70 px up and 100 px left from where the library placed
                        // it.
                        info.topMargin = info.topMargin - 70;
                        info.leftMargin = info.leftMargin - 100;
                    }
                }).build();


        HighlightOptions options1 = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_allchooise, Gravity.TOP) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView viewById = view.findViewById(R.id.tv);
                        if (Utils.getLanguage(getContext()).equals("zh"))
                            viewById.setText("2.可选功能设置");
                        else
                            viewById.setText("2.Optional function setting");
                        ImageView iv = view.findViewById(R.id.iv);
                        iv.setImageResource(R.mipmap.ic_oblique_right_arrow);
                        TextView iv_close = view.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isPages = true;
                                mController.remove();
                            }
                        });
                    }

                    @Override
                    protected void offsetMargin(MarginInfo info, ViewGroup viewGroup, View component) {
                        super.offsetMargin(info, viewGroup, component);
                        info.topMargin = info.topMargin - 70;
                        info.leftMargin = info.leftMargin - 450;
                    }
                }).build();


        HighlightOptions options2 = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_allchooise, Gravity.TOP) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView viewById = view.findViewById(R.id.tv);
                        if (Utils.getLanguage(getContext()).equals("zh"))
                            viewById.setText("3.写入到已连接的对讲机");
                        else
                            viewById.setText("3.Writing to connected radio");
                        ImageView iv = view.findViewById(R.id.iv);
                        iv.setImageResource(R.mipmap.ic_lower_right);
                        TextView iv_close = view.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isPages = true;
                                mController.remove();
                            }
                        });
                    }

                    @Override
                    protected void offsetMargin(MarginInfo info, ViewGroup viewGroup, View component) {
                        super.offsetMargin(info, viewGroup, component);
                        info.topMargin = info.topMargin + 20;
                        info.leftMargin = info.leftMargin - 150;
                    }
                }).build();
        // The toolbar-action page uses a different layout placed below its target and hides its
        // close button, so the guide cannot be closed early from this page.
        HighlightOptions options3 = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_index, Gravity.BOTTOM) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView viewById = view.findViewById(R.id.tv);
                        if (Utils.getLanguage(getContext()).equals("zh"))
                            viewById.setText("4.保存设置到频率列表");
                        else
                            viewById.setText("4.Save Programming to RX/TX List");
                        TextView iv = view.findViewById(R.id.iv_close);
                        iv.setVisibility(View.GONE);
                    }

                    @Override
                    protected void offsetMargin(MarginInfo info, ViewGroup viewGroup, View component) {
                        super.offsetMargin(info, viewGroup, component);
                        info.leftMargin = info.leftMargin - 250;
                    }
                }).build();

        HighlightOptions options4 = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_allchooise, Gravity.TOP) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView viewById = view.findViewById(R.id.tv);
                        if (Utils.getLanguage(getContext()).equals("zh"))
                            viewById.setText("5.频率列表");
                        else
                            viewById.setText("5.RX/TX List");

                        ImageView iv = view.findViewById(R.id.iv);
                        iv.setImageResource(R.mipmap.ic_lower_left);
                        TextView iv_close = view.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isPages = true;
                                mController.remove();
                            }
                        });
                    }

                    @Override
                    protected void offsetMargin(MarginInfo info, ViewGroup viewGroup, View component) {
                        super.offsetMargin(info, viewGroup, component);
                        info.leftMargin = info.leftMargin - 250;
                    }
                }).build();
        HighlightOptions options5 = new HighlightOptions.Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.view_guide_allchooise, Gravity.TOP) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView viewById = view.findViewById(R.id.tv);

                        viewById.setText("6.Repeater List");
                        ImageView iv = view.findViewById(R.id.iv);
                        iv.setImageResource(R.mipmap.ic_lower_left);
                        TextView iv_close = view.findViewById(R.id.iv_close);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isPages = true;
                                mController.remove();
                            }
                        });
                    }

                    @Override
                    protected void offsetMargin(MarginInfo info, ViewGroup viewGroup, View component) {
                        super.offsetMargin(info, viewGroup, component);
                        info.leftMargin = info.leftMargin - 500;
                    }
                }).build();
        // alwaysShow(true) keeps the library from suppressing the guide once its label has been
        // recorded. Whether it shows is instead decided in initView.
        NewbieGuide.with(this)
                .setLabel(AllChoicesActivity.class.getCanonicalName())
                .alwaysShow(true)
                .setOnPageChangedListener(new OnPageChangedListener() {
                    @Override
                    public void onPageChanged(int page) {
                        // Page indices start at 0, so 4 is the fifth page, which highlights the
                        // save button. Reaching it counts the same as closing the guide by hand.
                        if (page == 4) {
                            isPages = true;
                        }
                    }
                })
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        mController = controller;
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // After a closed or mostly viewed guide, the user chooses whether to be
                        // reminded. "Yes" stores true and "no" stores false for "isAllChoise", and
                        // both then run initAllData. A guide removed in any other way runs
                        // initAllData directly.
                        if (isPages) {
                            TipDialog.with(getContext())
                                    .setTip(getString(com.zalnetor.basic_res.R.string.main_Remind_me_next_time))
                                    .setOnClickListener(new TipDialog.OnClickListener() {
                                        @Override
                                        public void yesClick(Layer layer, View dialogView) {
                                            SPUtil.newInstance("BETA").save("isAllChoise", true);
                                            initAllData();
                                        }

                                        @Override
                                        public void noClick(Layer layer, View dialogView) {
                                            SPUtil.newInstance("BETA").save("isAllChoise", false);
                                            initAllData();
                                        }
                                    }).show();
                            // Clears the app-wide flag again and resets isPages, so a later guide
                            // starts from a clean state.
                            BaseApp.setIsShowAllChooices(false);
                            isPages = false;
                        } else {
                            initAllData();
                        }

                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(binding.tvChannel, options))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(binding.tvOptional, options1))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(binding.btnWrite, options2))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(binding.toolbar.getRightTv(), options3))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(binding.btnSave, options4))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(binding.btnRepeater, options5))
                .show();

    }

    /**
     * Returns true when a user is logged in. Otherwise it fires the view model's onTipClick
     * command and returns false, and the callers then do nothing.
     */
    private boolean hasLogin() {
        if (UserUtils.getInstance().hasLogin()) {
            return true;
        }
        viewModel.onTipClick.execute();
        return false;
    }

    /**
     * The BLE device that writes target. It is the last connected device, picked in initAllData
     * and again on each write request.
     */
    public BleDevice mBleDevice;
    /**
     * Runs on the main looper, so Messenger-free callers on any thread can post UI changes.
     * Message 0 hides the tip text, 2 closes the progress dialog and 3 shows the processing text.
     * Any other code is ignored.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    binding.tvTip.setVisibility(View.GONE);
                    break;
                case 2:
                    if (tipDialog != null) {
                        tipDialog.dismissDialog();
                    }
                    break;
                case 3:
                    if (tipDialog != null) {
                        tipDialog.setTip(getString(R.string.blu_data_processing)+".....");
                    }
                    break;
            }
        }
    };
}
