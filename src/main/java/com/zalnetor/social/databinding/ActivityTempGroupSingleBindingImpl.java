/*
 * Concrete binding for activity_temp_group_single. It maps each id in sViewsWithIds to a slot in a
 * ten-entry array, casts those slots into the parent's view fields, and keeps the root
 * ConstraintLayout privately. With no expressions reading vm, rebinding only tracks a dirty mask.
 * invalidateAll sets a bit and requests a rebind, executeBindings zeroes it, and
 * hasPendingBindings reports a non-zero mask. setVariable accepts just the vm id.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivityTempGroupSingleBindingImpl extends ActivityTempGroupSingleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root ConstraintLayout. Ids therefore take slots 1 to 9, and the
        // highest index, 9, gives an array size of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header_portrait, 2);
        sViewsWithIds.put(R.id.iv_aperture, 3);
        sViewsWithIds.put(R.id.conn_anim_view, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.ll_over, 7);
        sViewsWithIds.put(R.id.ll_microphone, 8);
        sViewsWithIds.put(R.id.tv_microphone, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTempGroupSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and puts each mapped view into an Object[10].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTempGroupSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must agree with sViewsWithIds. For example, tvName comes from bindings[5]
        // because tv_name was put at 5; any drift would cast the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.zalnetor.soldera.weigets.BluetoothConnAnimView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's string tag on the root view, and setRootTag then stores this binding
        // on root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial mask with the single bit 0x2. It stays non-zero
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock used by invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true and stores the model only for BR.vm. Any other id returns false and changes
        // nothing.
        if (BR.vm == variableId) {
            setVm((com.zalnetor.social.module.tempgroup.TempGroupVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnetor.social.module.tempgroup.TempGroupVM Vm) {
        // Assigns mVm only. No dirty bit is set, since executeBindings does not read the model.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is ever registered, so no change is
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a rebind just zeroes the mask.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs before the constructor body, so the binding reads as pending even
     * before invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
