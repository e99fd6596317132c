/*
 * Binds the group info screen to a GroupInfoVM. Seven views receive the view model's click
 * commands, one text view shows the group's gid from dataObs, and another shows the text held in
 * nameObs. Four bits in mDirtyFlags record what changed: dataObs, nameObs, the view model itself,
 * or everything. executeBindings takes and clears these bits, recomputes only the values whose
 * mask matches, and pushes them into the views. The two ObservableFields are registered as local
 * fields 0 and 1, so a new value in either one flows through onFieldChange into a dirty bit and
 * another pass.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class SocialGroupInfoBindingImpl extends SocialGroupInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 through 18 of the bindings array come from this table, while slots 0 to 9 are
        // not listed in it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.rv_avatar, 11);
        sViewsWithIds.put(R.id.aiv_name, 12);
        sViewsWithIds.put(R.id.iv_group_avatar, 13);
        sViewsWithIds.put(R.id.aiv_avatar, 14);
        sViewsWithIds.put(R.id.viewqc, 15);
        sViewsWithIds.put(R.id.viewdevice, 16);
        sViewsWithIds.put(R.id.ll_private, 17);
        sViewsWithIds.put(R.id.btn_ssw_priver, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;

    public SocialGroupInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, matching indices 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SocialGroupInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local fields: slot 0 watches viewModel.dataObs and slot 1 watches
        // viewModel.nameObs. By the base constructor's parameter order, slots 3, 5, 6, 7 and 9
        // become llName, llAvater, llQrCode, llDevice and tvQuit.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[18]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[15]
            );
        this.llAvater.setTag(null);
        this.llDevice.setTag(null);
        this.llName.setTag(null);
        this.llQrCode.setTag(null);
        // Slots 0, 1, 2, 4 and 8 have no field in the base class, so they are kept here for
        // executeBindings to use.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvQuit.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view and registers both
        // observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the invalidate-all bit and is part of every mask in executeBindings (0xf,
            // 0xc, 0xd and 0xe), so assigning it alone is enough.
            mDirtyFlags = 0x8L;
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
        // Any id other than BR.viewModel returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.groupinfo.GroupInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.groupinfo.GroupInfoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xc, 0xd and 0xe. A new view model therefore refreshes all
            // commands, re-registers both observables and rewrites both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for dataObs and 1 for nameObs.
        // Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDataObs((androidx.databinding.ObservableField<com.zalnetor.soldera.database.entity.ChatGroup>) object, fieldId);
            case 1 :
                return onChangeViewModelNameObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataObs(androidx.databinding.ObservableField<com.zalnetor.soldera.database.entity.ChatGroup> ViewModelDataObs, int fieldId) {
        // Only a whole-object change (BR._all), which ObservableField reports when its value is
        // set, marks 0x1. Returning true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameObs(androidx.databinding.ObservableField<java.lang.String> ViewModelNameObs, int fieldId) {
        // The same rule applies to nameObs with bit 0x2. For example, setting nameObs leaves the
        // flags at 0x2, which matches only mask 0xe, so only the name text is redone and the
        // commands are left as they were.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives mid-pass sets a
        // new bit and triggers another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameObsGet = null;
        java.lang.String viewModelDataObsGetGid = null;
        com.zalnetor.soldera.database.entity.ChatGroup viewModelDataObsGet = null;
        com.zalnetor.social.module.groupinfo.GroupInfoVM viewModel = mViewModel;
        // Defaults to 0, so when the view model, dataObs or its value is null, the text shown is
        // "0".
        long viewModelDataObsGetGetGid = 0;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnNameClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnQuitClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAvatarClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnQRCodeClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNameObs = null;
        androidx.databinding.ObservableField<com.zalnetor.soldera.database.entity.ChatGroup> viewModelDataObs = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnMoreClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnDeviceManagementClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnDeleteClick = null;

        // 0xf is the union of all four bits. If none is set, nothing is recomputed.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc combines the view model bit and the invalidate-all bit. The commands come from
            // plain getters on the view model, so only replacing it or invalidating everything
            // refreshes them.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOnNameClick()
                        viewModelOnNameClick = viewModel.getOnNameClick();
                        // read viewModel.getOnQuitClick()
                        viewModelOnQuitClick = viewModel.getOnQuitClick();
                        // read viewModel.getOnAvatarClick()
                        viewModelOnAvatarClick = viewModel.getOnAvatarClick();
                        // read viewModel.getOnQRCodeClick()
                        viewModelOnQRCodeClick = viewModel.getOnQRCodeClick();
                        // read viewModel.getOnMoreClick()
                        viewModelOnMoreClick = viewModel.getOnMoreClick();
                        // read viewModel.getOnDeviceManagementClick()
                        viewModelOnDeviceManagementClick = viewModel.getOnDeviceManagementClick();
                        // read viewModel.getOnDeleteClick()
                        viewModelOnDeleteClick = viewModel.getOnDeleteClick();
                    }
            }
            // 0xd adds the dataObs bit (0x1) to the view model and invalidate-all bits.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getDataObs()
                        viewModelDataObs = viewModel.getDataObs();
                    }
                    // Runs even when viewModelDataObs is null and moves the slot-0 listener to the
                    // current observable. A null clears the registration, so an earlier view
                    // model's dataObs no longer triggers rebinds.
                    updateRegistration(0, viewModelDataObs);


                    if (viewModelDataObs != null) {
                        // read viewModel.getDataObs().get()
                        viewModelDataObsGet = viewModelDataObs.get();
                    }


                    // getGid gives a long. For example, a gid of 1024 becomes the text "1024"
                    // through String.valueOf below.
                    if (viewModelDataObsGet != null) {
                        // read viewModel.getDataObs().get().getGid()
                        viewModelDataObsGetGetGid = viewModelDataObsGet.getGid();
                    }


                    // read String.valueOf(viewModel.getDataObs().get().getGid())
                    viewModelDataObsGetGid = java.lang.String.valueOf(viewModelDataObsGetGetGid);
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getNameObs()
                        viewModelNameObs = viewModel.getNameObs();
                    }
                    // Works the same way as slot 0: the listener stays on the current nameObs, or
                    // on nothing when that is null.
                    updateRegistration(1, viewModelNameObs);


                    // If the view model or nameObs is null, the text stays null when it is set on
                    // mboundView4.
                    if (viewModelNameObs != null) {
                        // read viewModel.getNameObs().get()
                        viewModelNameObsGet = viewModelNameObs.get();
                    }
            }
        }
        // Seven views receive seven commands here. With a null view model, each of them receives
        // null.
        if ((dirtyFlags & 0xcL) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llAvater, viewModelOnAvatarClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llDevice, viewModelOnDeviceManagementClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llName, viewModelOnNameClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llQrCode, viewModelOnQRCodeClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnMoreClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelOnQuitClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvQuit, viewModelOnDeleteClick, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The gid text is written only when dataObs, the view model or the invalidate-all bit
            // is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDataObsGetGid);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelNameObsGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dataObs
        flag 1 (0x2L): viewModel.nameObs
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
