/*
 * Implements the fragment_device_controller binding. It resolves the layout's views into slots
 * once and records what changed in mDirtyFlags. On each binding pass it wires a click command from
 * the view model onto the ImageView held in mboundView1. setViewModel and invalidateAll only mark
 * flags and request a rebind; executeBindings later snapshots and clears the flags under the lock
 * and applies whatever they mark.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter;
import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.module.index.device.vm.DeviceControllerVM;

public class FragmentDeviceControllerBindingImpl extends FragmentDeviceControllerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 hold page and rv; slot 0 is the root and slot 1 the ImageView kept in
        // mboundView1, giving the four slots passed to mapBindings.
        sViewsWithIds.put(R.id.page, 2);
        sViewsWithIds.put(R.id.rv, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // flag 0 (0x1L): viewModel, flag 1 (0x2L): full rebind
    private long mDirtyFlags = -1L;

    public FragmentDeviceControllerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PageRefreshLayout) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs once every view is stored, so the first binding pass finds all views in place
        // and starts from the full-rebind flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the viewModel id is accepted; any other id leaves state unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((DeviceControllerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceControllerVM ViewModel) {
        // The field is written before the flag is raised, so the pass that follows reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the shared flags inside one lock means a setViewModel arriving
            // after this point marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceControllerVM viewModel = mViewModel;
        BindingCommand viewModelOnClickAddEquipment = null;

        // Masking with 0x3 covers both bits. After setViewModel the flags are 0x1, and 0x1 & 0x3 =
        // 0x1; after invalidateAll they are 0x2, and 0x2 & 0x3 = 0x2. Either case refreshes the
        // click handler.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onClickAddEquipment
                    viewModelOnClickAddEquipment = viewModel.getOnClickAddEquipment();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the command is still null here, so null is handed to
            // onClickCommand along with false.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelOnClickAddEquipment, false);
        }
    }
}
