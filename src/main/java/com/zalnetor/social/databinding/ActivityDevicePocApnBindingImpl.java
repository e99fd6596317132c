/*
 * Binds a DeviceApnVM to a device APN screen. The view model's four observables drive three
 * visibility toggles, two texts and an image, and its three BindingCommands are wired as click
 * handlers. Setting the view model, or any observable firing, sets a bit in mDirtyFlags and
 * schedules a rebind. executeBindings then takes and clears the bits under the lock and refreshes
 * only the views whose masks match. Each observable is re-read and re-registered under a local
 * field id from 0 to 3, so onFieldChange can map a later change back to its bit.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivityDevicePocApnBindingImpl extends ActivityDevicePocApnBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; the toolbar goes into slot 10 of the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * mapBindings fills an 11-slot array: slots 0 to 9 come from the layout's tagged views and
     * slot 10 comes from sViewsWithIds.
     */
    public ActivityDevicePocApnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDevicePocApnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed fields, matching local ids 0 to 3 used by
        // updateRegistration and onFieldChange. Slots 1, 4, 7 and 10 go to the parent's public
        // fields, and the rest are kept as private fields here.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[10]
            );
        // Clearing each view's tag removes the marker mapBindings used to find it in the bindings
        // array.
        this.blu.setTag(null);
        this.ivApnData.setTag(null);
        this.llApn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings fills every view from the current (possibly null)
        // view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet every mask tested in executeBindings includes it, so
                // all views refresh; this replaces the initial all-ones value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed; executeBindings zeroes the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing. A value that
     * is not a DeviceApnVM fails the cast here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.index.device.vm.DeviceApnVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.social.module.index.device.vm.DeviceApnVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask of executeBindings, so a new view model (or null) causes
            // all four observables and the three commands to be re-read and the listeners
            // re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires, with localFieldId being the id given to
     * updateRegistration: 0 showApn, 1 bluName, 2 apnName, 3 bluConnectedSrc. Returning true asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowApn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBluName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelApnName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBluConnectedSrc((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowApn(androidx.databinding.ObservableBoolean ViewModelShowApn, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBluName(androidx.databinding.ObservableField<java.lang.String> ViewModelBluName, int fieldId) {
        // Same rule for bluName: BR._all sets bit 0x2, which refreshes only the name text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelApnName(androidx.databinding.ObservableField<java.lang.String> ViewModelApnName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBluConnectedSrc(androidx.databinding.ObservableInt ViewModelBluConnectedSrc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a change arriving during this pass
        // sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt bluConnectedSrcGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowApnGet = false;
        com.zalnetor.social.module.index.device.vm.DeviceApnVM viewModel = mViewModel;
        androidx.databinding.ObservableBoolean showApnGet = null;
        androidx.databinding.ObservableField<java.lang.String> bluNameGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBluConnectedSrcGet = 0;
        androidx.databinding.ObservableField<java.lang.String> apnNameGet = null;
        boolean getShowApn = false;
        com.zalnetor.basic_core.binding.command.BindingCommand onClickUpdateApnOnClickCommand = null;
        java.lang.String viewModelBluNameGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onClickStartBluOnClickCommand = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowApnGetBoolean = false;
        com.zalnetor.basic_core.binding.command.BindingCommand onClickQueryingApnOnClickCommand = null;
        java.lang.String viewModelApnNameGet = null;

        // 0x3f covers all six bits, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 means showApn, the view model or invalidateAll. updateRegistration moves
            // the id 0 listener to the current observable, or removes it when the view model or
            // its showApn is null.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showApn
                    showApnGet = viewModel.getShowApn();
                }
                updateRegistration(0, showApnGet);
            }
            // Example: bluName firing sets only 0x2. The result of 0x2 & 0x32 is nonzero, but 0x2
            // & 0x31, 0x34, 0x38 and 0x30 are all zero, so only mboundView2's text is refreshed.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bluName
                    bluNameGet = viewModel.getBluName();
                }
                updateRegistration(1, bluNameGet);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.apnName
                    apnNameGet = viewModel.getApnName();
                }
                updateRegistration(2, apnNameGet);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bluConnectedSrc
                    bluConnectedSrcGet = viewModel.getBluConnectedSrc();
                }
                updateRegistration(3, bluConnectedSrcGet);
            }
            // The commands are plain getters with no observable behind them, so they are re-read
            // only when the view model changes or on invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onClickUpdateApn
                    onClickUpdateApnOnClickCommand = viewModel.getOnClickUpdateApn();
                    // read viewModel.onClickStartBlu
                    onClickStartBluOnClickCommand = viewModel.getOnClickStartBlu();
                    // read viewModel.onClickQueryingApn
                    onClickQueryingApnOnClickCommand = viewModel.getOnClickQueryingApn();
                }
            }


            if ((dirtyFlags & 0x32L) != 0) {
                if (bluNameGet != null) {
                    // read viewModel.bluName.get()
                    viewModelBluNameGet = bluNameGet.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (apnNameGet != null) {
                    // read viewModel.apnName.get()
                    viewModelApnNameGet = apnNameGet.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (bluConnectedSrcGet != null) {
                        // read viewModel.bluConnectedSrc.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelBluConnectedSrcGet = bluConnectedSrcGet.get();
                }
            }
            // With a null view model or showApn, getShowApn stays false, so its negation is true.
            if ((dirtyFlags & 0x31L) != 0) {
                if (showApnGet != null) {
                        // read viewModel.showApn.get()
                        getShowApn = showApnGet.get();
                }
                    // read !viewModel.showApn.get()
                    androidxDatabindingViewDataBindingSafeUnboxShowApnGet = !getShowApn;
                    androidxDatabindingViewDataBindingSafeUnboxShowApnGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxShowApnGet);
            }
        }
        // Click commands go to blu, mboundView6 and mboundView9; with a null view model each
        // receives a null command.
        if ((dirtyFlags & 0x30L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.blu, onClickStartBluOnClickCommand, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, onClickQueryingApnOnClickCommand, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, onClickUpdateApnOnClickCommand, false);
        }
        // ivApnData and mboundView5 get the negated showApn while llApn gets showApn itself, so
        // the two groups always receive opposite values.
        if ((dirtyFlags & 0x31L) != 0) {

            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.ivApnData, androidxDatabindingViewDataBindingSafeUnboxShowApnGetBoolean);
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.llApn, getShowApn);
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxShowApnGetBoolean);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // With no view model or an empty field, null text is passed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBluNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The int from bluConnectedSrc, or 0 when it is absent, is passed to setImageDrawable
            // for mboundView3.
            com.drake.engine.databinding.DataBindingComponent.setImageDrawable(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelBluConnectedSrcGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelApnNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showApn
        flag 1 (0x2L): viewModel.bluName
        flag 2 (0x4L): viewModel.apnName
        flag 3 (0x8L): viewModel.bluConnectedSrc
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
