/*
 * Concrete binding for activity_function_switch. A static table maps each view id to a slot,
 * mapBindings walks the inflated tree into a nine-element array, and the private constructor casts
 * those slots into the parent's fields. State is one dirty-flag word guarded by
 * synchronized(this): invalidateAll marks it and asks for a rebind, hasPendingBindings reads it,
 * and executeBindings clears it. No view property is bound from the view model, so setViewModel
 * only stores the reference and a rebind pass only resets the flags.
 */
package com.zalnetor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;

public class ActivityFunctionSwitchBindingImpl extends ActivityFunctionSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the bindings array is the root layout, so ids start at 1. These slot numbers
        // decide which array index each constructor argument reads; for example,
        // btn_location_enabled at 8 becomes bindings[8], the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_poc_button, 2);
        sViewsWithIds.put(R.id.btn_poc, 3);
        sViewsWithIds.put(R.id.btn_status, 4);
        sViewsWithIds.put(R.id.btn_system_dialog, 5);
        sViewsWithIds.put(R.id.btn_prompt_tone, 6);
        sViewsWithIds.put(R.id.btn_open_h3, 7);
        sViewsWithIds.put(R.id.btn_location_enabled, 8);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityFunctionSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 covers the root plus the eight id-mapped views; sIncludes is null because the
        // layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityFunctionSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[8]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[7]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[3]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[2]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[6]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[4]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[5]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that mapBindings read, then setRootTag attaches this binding to
        // root so the library can find it again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so that all fields are assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only flag 1, the catch-all bit, is set, replacing the
                // all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id leaves variableSet false. A value of the
        // wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.mine.module.open.FunctionSwitchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.mine.module.open.FunctionSwitchVM ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is read from the view model, so a pass just clears every pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
