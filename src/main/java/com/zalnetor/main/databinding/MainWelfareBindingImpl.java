/*
 * Stores a WelfareViewModel against the main_welfare views and tracks changes in a two-bit dirty
 * mask, with 0x1 set by setViewmodel and 0x2 by invalidateAll. Each change calls requestRebind,
 * which leads to executeBindings; that pass takes and clears the mask under the object lock. No
 * view in this layout receives a value from the model, so a pass only reads mViewmodel. rv is
 * reached through its public field.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.test.WelfareViewModel;

/**
 * Binds the main_welfare layout to WelfareViewModel.
 */
public class MainWelfareBindingImpl extends MainWelfareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only rv is mapped by id, into slot 1; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, one for the root and one for rv, so the array length exceeds the highest
        // index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MainWelfareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root's tag is cleared after mapping, because no child view in this layout
        // carries an expression.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first binding pass with the mask set to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones mask; the 0x3 test in executeBindings treats 0x1
                // and 0x2 the same, so losing 0x1 here changes nothing.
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
        // The accepted id is BR.viewmodel, with a lower-case m to match this layout's variable.
        // BR.viewModel is not accepted and returns false, and a value of another type fails the
        // cast.
        if (BR.viewmodel == variableId) {
            setViewmodel((WelfareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable WelfareViewModel Viewmodel) {
        // The field is written before the bit is set under the lock, so the pass that clears 0x1
        // reads this value.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is requested.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field slots exist, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and reset in one locked step, so a concurrent setViewmodel sets its
        // bit afresh rather than having it cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelfareViewModel viewModel = mViewmodel;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
            }
        }
    }
    /**
     * One bit per watched field, then viewModel, then a full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
