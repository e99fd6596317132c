/*
 * Binds the device version screen to its DeviceVersionDetectionVM. It reads the firmware version
 * string, the OTA content bean's version number and description, and a new-version flag from the
 * model's observables, and writes them into six tagged views. Each observable is registered under
 * a local id from 0 to 2, and a change sets its own dirty bit. setViewModel sets bit 0x8 and
 * invalidateAll sets bit 0x10. The scheduled executeBindings takes the bits and, for each of the
 * three groups, re-reads only the values whose own bit or the model or full bit is set. It then
 * re-registers those observables and rewrites the matching views.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivityDeviceVersionDetectionBindingImpl extends ActivityDeviceVersionDetectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 7 to 9, and slots 0 to 6 are views tagged for binding, with
        // the root LinearLayout at slot 0.
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.state, 8);
        sViewsWithIds.put(R.id.tv_ota, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ScrollView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityDeviceVersionDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots, 0 to 9, which the private constructor casts to the view type
        // it expects at each index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceVersionDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, ids 0 to 2, one each for firmwareVersion, deviceOtaContentObs
        // and isHasNewVersion.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (com.drake.statelayout.StateLayout) bindings[8]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing each view's layout tag marks it as handled by this binding, and setRootTag then
        // stores the binding on the root.
        this.main.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Forces a first pass even with no model: the texts become null, mboundView1 gets true and
        // mboundView3 gets false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks that executeBindings checks (0x19, 0x1a, 0x1c), so
                // every group is re-read.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewModel is accepted, and any other id returns false and changes nothing. A
        // non-null value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.index.device.vm.DeviceVersionDetectionVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.index.device.vm.DeviceVersionDetectionVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so the next pass reads all three observables from the new
            // model and moves the registrations off the old ones.
            mDirtyFlags |= 0x8L;
        }
        // Listeners hear of the new model at once, but requestRebind only schedules
        // executeBindings, so the views update later and not inside this call.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the first argument of updateRegistration in executeBindings, and
        // an unknown id returns false, which causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFirmwareVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceOtaContentObs((androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.device.DeviceOtaContentBean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsHasNewVersion((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareVersion(androidx.databinding.ObservableField<java.lang.String> ViewModelFirmwareVersion, int fieldId) {
        // Only whole-object changes count, as sent by ObservableField.set. Returning true makes
        // the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceOtaContentObs(androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.device.DeviceOtaContentBean> ViewModelDeviceOtaContentObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsHasNewVersion(androidx.databinding.ObservableBoolean ViewModelIsHasNewVersion, int fieldId) {
        // Bit 0x4 matches only the 0x1c mask, so a flag change reruns just the two visibility
        // calls.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock before any view work. A change that
            // arrives during this pass sets new bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFirmwareVersionObsGet = null;
        com.zalnetor.basic_res.dao.device.DeviceOtaContentBean viewModelDeviceOtaContentObsGet = null;
        java.lang.String viewModelDeviceOtaContentObsVersionNumber = null;
        boolean viewModelIsHasNewVersionGet = false;
        java.lang.String viewModelDeviceOtaContentObsDescription = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirmwareVersion = null;
        androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.device.DeviceOtaContentBean> viewModelDeviceOtaContentObs = null;
        com.zalnetor.social.module.index.device.vm.DeviceVersionDetectionVM viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsHasNewVersion = null;
        boolean viewModelIsHasNewVersionViewVISIBLEViewGONE = false;

        // Example: a firmwareVersion change leaves only 0x1, which passes 0x19 but not 0x1a or
        // 0x1c, so only mboundView2 and mboundView5 are rewritten.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.firmwareVersion
                    viewModelFirmwareVersion = viewModel.getFirmwareVersion();
                }
                // Registers a listener on the current observable under id 0 and drops the one held
                // before. With a null model this passes null and only unregisters.
                updateRegistration(0, viewModelFirmwareVersion);


                if (viewModelFirmwareVersion != null) {
                    // read viewModel.firmwareVersion.get()
                    viewModelFirmwareVersionObsGet = viewModelFirmwareVersion.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.deviceOtaContentObs
                    viewModelDeviceOtaContentObs = viewModel.getDeviceOtaContentObs();
                }
                updateRegistration(1, viewModelDeviceOtaContentObs);


                if (viewModelDeviceOtaContentObs != null) {
                    // read viewModel.deviceOtaContentObs.get()
                    viewModelDeviceOtaContentObsGet = viewModelDeviceOtaContentObs.get();
                }


                // A null bean leaves both the version number and the description null, which
                // clears the text of mboundView4 and mboundView6.
                if (viewModelDeviceOtaContentObsGet != null) {
                    // read viewModel.deviceOtaContentObs.get().versionNumber
                    viewModelDeviceOtaContentObsVersionNumber = viewModelDeviceOtaContentObsGet.getVersionNumber();
                    // read viewModel.deviceOtaContentObs.get().description
                    viewModelDeviceOtaContentObsDescription = viewModelDeviceOtaContentObsGet.getDescription();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.isHasNewVersion
                    viewModelIsHasNewVersion = viewModel.isHasNewVersion();
                }
                updateRegistration(2, viewModelIsHasNewVersion);


                // With a null model or observable the flag stays false, so the negated value used
                // below is true.
                if (viewModelIsHasNewVersion != null) {
                    // read viewModel.isHasNewVersion.get()
                    viewModelIsHasNewVersionGet = viewModelIsHasNewVersion.get();
                }


                // read !viewModel.isHasNewVersion.get()
                viewModelIsHasNewVersionViewVISIBLEViewGONE = !viewModelIsHasNewVersionGet;
        }
        // The two views always get opposite values, mboundView1 the negated flag and mboundView3
        // the flag itself, so exactly one of them receives true.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.mboundView1, viewModelIsHasNewVersionViewVISIBLEViewGONE);
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.mboundView3, viewModelIsHasNewVersionGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The same firmware string is written to two separate views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFirmwareVersionObsGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelFirmwareVersionObsGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDeviceOtaContentObsVersionNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDeviceOtaContentObsDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firmwareVersion
        flag 1 (0x2L): viewModel.deviceOtaContentObs
        flag 2 (0x4L): viewModel.isHasNewVersion
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
