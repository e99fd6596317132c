/*
 * Keeps the device and status texts and the connect button in step with a BtSppVM. Four flag bits
 * drive it: 0x1 when deviceObs changes, 0x2 when statusObs changes, 0x4 when the model is replaced
 * and 0x8 for a full rebind. executeBindings registers the two observable fields in slots 0 and 1.
 * Their changes come back through onFieldChange, set the matching bit and lead to another pass
 * that rereads only the values whose bits are set.
 */
package com.zalnetor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;

/**
 * Implementation for activity_bt_spp. Slots 1 and 2 show viewModel.deviceObs and
 * viewModel.statusObs; slot 3 runs viewModel.onConnectClick.
 */
public class ActivityBtSppBindingImpl extends ActivityBtSppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is looked up by id, at slot 4; slots 1 to 3 hold the views that carry
        // expressions.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityBtSppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots in all: root 0, tvDevice 1, tvStatus 2, btnConnect 3, toolbar 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBtSppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for deviceObs and 1 for statusObs.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDevice.setTag(null);
        this.tvStatus.setTag(null);
        this.btnConnect.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xc, 0xd and 0xe masks, so a full rebind reruns every
                // branch of executeBindings.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.mine.module.blu.BtSppVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.mine.module.blu.BtSppVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is also in all three masks, so a new model rereads every value and re-registers
            // both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeviceObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeviceObs(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceObs, int fieldId) {
        // ObservableField reports a new value with BR._all; any other fieldId returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusObs(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusObs, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.mine.module.blu.BtSppVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelDeviceObs = null;
        java.lang.String viewModelDeviceObsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusObs = null;
        java.lang.String viewModelStatusObsGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnConnectClick = null;

        // 0xf covers every flag, so with none set no value is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc is the model or full-rebind bit. The click command hangs off no observable, so a
            // field change alone leaves the button untouched.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onConnectClick
                        viewModelOnConnectClick = viewModel.getOnConnectClick();
                    }
            }
            // Example: a statusObs change leaves dirtyFlags at 0x2, and 0x2 & 0xd is 0, so the
            // device text is neither reread nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceObs
                        viewModelDeviceObs = viewModel.getDeviceObs();
                    }
                    // Runs even when the field is null, so a field from an earlier model is
                    // dropped from slot 0 and stops marking this binding dirty.
                    updateRegistration(0, viewModelDeviceObs);


                    // With no model or no field the text stays null.
                    if (viewModelDeviceObs != null) {
                        // read viewModel.deviceObs.get()
                        viewModelDeviceObsGet = viewModelDeviceObs.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusObs
                        viewModelStatusObs = viewModel.getStatusObs();
                    }
                    // Slot 1 now watches the current statusObs, or nothing when it is null.
                    updateRegistration(1, viewModelStatusObs);


                    if (viewModelStatusObs != null) {
                        // read viewModel.statusObs.get()
                        viewModelStatusObsGet = viewModelStatusObs.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDevice, viewModelDeviceObsGet);
        }
        // The same masks guard the writes as the reads, so each view is set only in a pass that
        // recomputed its value.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelStatusObsGet);
        }
        // Passes the command even when it is null, which happens when no model is set.
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnConnect, viewModelOnConnectClick, false);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceObs
        flag 1 (0x2L): viewModel.statusObs
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
