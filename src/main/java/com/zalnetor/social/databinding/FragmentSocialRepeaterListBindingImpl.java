/*
 * Wires the fragment_social_repeater_list layout to its binding. mapBindings scans the inflated
 * tree once and fills an eight-slot array, and the private constructor casts each slot to its view
 * field before requesting the first bind. mDirtyFlags, read and written under synchronized(this),
 * tracks pending work. invalidateAll and setViewModel set bits, hasPendingBindings reports them,
 * and executeBindings swaps them for 0 without updating any view.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Implementation for fragment_social_repeater_list. Slot 0 is the root, slots 1 to 7 are the views
 * with ids.
 */
public class FragmentSocialRepeaterListBindingImpl extends FragmentSocialRepeaterListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_add, 1);
        sViewsWithIds.put(R.id.iv_collection, 2);
        sViewsWithIds.put(R.id.iv_menu1, 3);
        sViewsWithIds.put(R.id.iv_menu2, 4);
        sViewsWithIds.put(R.id.page, 5);
        sViewsWithIds.put(R.id.rv, 6);
        // Slot numbers fix which constructor cast each view gets; tv_location at slot 7 is why the
        // array size is 8.
        sViewsWithIds.put(R.id.tv_location, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSocialRepeaterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 = the root plus seven views with ids; sIncludes is null since nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSocialRepeaterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.drake.brv.PageRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag, then setRootTag stores this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind now that all eight slots are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x3 becomes 0x2, still non-zero and so still pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while any bit is set, for example 0x2 right after construction.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Returns false and changes nothing for any other id; a value that is not a
            // BaseViewModel throws ClassCastException.
            setViewModel((com.zalnetor.basic_core.base.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.basic_core.base.BaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any full-rebind bit: 0x2 becomes 0x3, and requestRebind below schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The binding registers no observable fields (count 0 in the constructor), so nothing can
        // change and false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout binds no expressions, so there is nothing to refresh.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
