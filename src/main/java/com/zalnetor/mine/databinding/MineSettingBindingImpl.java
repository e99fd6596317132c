/*
 * Connects fourteen click targets on the settings screen to BindingCommand values taken from a
 * SettingControllerVM. It observes no fields: the local field count is 0 and onFieldChange always
 * returns false. The only dirty bits are therefore 0x1 for a new view model and 0x2 for a full
 * invalidation. Whenever either bit is set, executeBindings calls every command getter and hands
 * each result to ViewAdapter.onClickCommand for its view. If a command inside the view model is
 * replaced after binding, this class does not re-read it until setViewModel or invalidateAll runs
 * again.
 */
package com.zalnetor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.setting.SettingControllerVM;

public class MineSettingBindingImpl extends MineSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions, so they take slots 15 to 27, after the fifteen
        // tagged views in slots 0 to 14.
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.view, 16);
        sViewsWithIds.put(R.id.linearLayout3, 17);
        sViewsWithIds.put(R.id.btn_update, 18);
        sViewsWithIds.put(R.id.tv_update, 19);
        sViewsWithIds.put(R.id.btn_clean, 20);
        sViewsWithIds.put(R.id.tv_cache, 21);
        sViewsWithIds.put(R.id.btn_ssw_battery, 22);
        sViewsWithIds.put(R.id.tv_battery, 23);
        sViewsWithIds.put(R.id.btn_ssw, 24);
        sViewsWithIds.put(R.id.txt_open, 25);
        sViewsWithIds.put(R.id.btn_ssw_email, 26);
        sViewsWithIds.put(R.id.blu_config_view, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final com.ixnoza.loadingbutton.LoadingButton mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2. 0x1 marks a new view model
     * and 0x2 marks a full invalidation, and the field is accessed only under the lock on this.
     */
    private long mDirtyFlags = -1L;

    public MineSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: 0 to 14 for tagged views and 15 to 27 for the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private MineSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so updateRegistration is never used. btnLoginout (slot 13) and
        // llBluConfig (slot 1) are tagged because they carry click bindings, while the other
        // base-class views come from the id table.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[27]
            , (android.widget.LinearLayout) bindings[20]
            , (com.ixnoza.loadingbutton.LoadingButton) bindings[13]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[24]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[22]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[26]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[16]
            );
        // These two base-class views also carry click bindings, so their tags are cleared just
        // like those of the private views.
        this.btnLoginout.setTag(null);
        this.llBluConfig.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (com.ixnoza.loadingbutton.LoadingButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // This must come after every field is assigned, because the first pass binds all fourteen
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 mask in executeBindings, so a full invalidation rebinds every
                // command.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel returns false, telling the caller this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((SettingControllerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingControllerVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 also passes the 0x3 mask, so any assignment, including null or the same object
            // again, rebinds all fourteen commands.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field was ever registered, so there is no change to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means a setViewModel during this pass sets
        // a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnBluConfigClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnLogoutClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnDeleteClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnFeedbackClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnBackstageSwitchClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnTeenagerClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnBluOtaClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnFunctionSwitchClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnBlackClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnUserAgreementClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnChangeClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnCloseClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnUserPrivacyClick = null;
        com.zalnetor.mine.module.setting.SettingControllerVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnPermissionsClick = null;

        // Example: after setViewModel(null), dirtyFlags is 0x1 and 0x1 & 0x3 is non-zero. Because
        // viewModel is null, every command stays null and each view receives a null command.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is called once per pass, and whatever object it returns at that
                // moment is what gets bound.
                if (viewModel != null) {
                    // read viewModel.onBluConfigClick
                    ViewModelOnBluConfigClick = viewModel.getOnBluConfigClick();
                    // read viewModel.onDeleteClick
                    ViewModelOnDeleteClick = viewModel.getOnDeleteClick();
                    // read viewModel.onFeedbackClick
                    ViewModelOnFeedbackClick = viewModel.getOnFeedbackClick();
                    // read viewModel.onBackstageSwitchClick
                    ViewModelOnBackstageSwitchClick = viewModel.getOnBackstageSwitchClick();
                    // read viewModel.onTeenagerClick
                    ViewModelOnTeenagerClick = viewModel.getOnTeenagerClick();
                    // read viewModel.onBluOtaClick
                    ViewModelOnBluOtaClick = viewModel.getOnBluOtaClick();
                    // read viewModel.onFunctionSwitchClick
                    ViewModelOnFunctionSwitchClick = viewModel.getOnFunctionSwitchClick();
                    // read viewModel.onBlackClick
                    ViewModelOnBlackClick = viewModel.getOnBlackClick();
                    // read viewModel.onUserAgreementClick
                    ViewModelOnUserAgreementClick = viewModel.getOnUserAgreementClick();
                    // read viewModel.onChangeClick
                    ViewModelOnChangeClick = viewModel.getOnChangeClick();
                    // read viewModel.onCloseClick
                    ViewModelOnCloseClick = viewModel.getOnCloseClick();
                    // read viewModel.onUserPrivacyClick
                    ViewModelOnUserPrivacyClick = viewModel.getOnUserPrivacyClick();
                    // read viewModel.onPermissionsClick
                    ViewModelOnPermissionsClick = viewModel.getOnPermissionsClick();
                    // read viewModel.onLogoutClick
                    ViewModelOnLogoutClick = viewModel.getOnLogoutClick();
                }
        }
        // The same 0x3 mask as the read, so the views are touched only in a pass that has just
        // fetched the commands.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLoginout, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnLogoutClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llBluConfig, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnBluConfigClick), (boolean)false);
            // Index-named views: 10 privacy, 11 user agreement, 12 permissions, 14 close, 2 OTA, 3
            // black list, 4 change, 5 delete, 6 feedback, 7 function switch, 8 backstage switch, 9
            // teenager.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnUserPrivacyClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnUserAgreementClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnPermissionsClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnCloseClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnBluOtaClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnBlackClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnChangeClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnDeleteClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnFeedbackClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnFunctionSwitchClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnBackstageSwitchClick), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnTeenagerClick), (boolean)false);
        }
    }
}
