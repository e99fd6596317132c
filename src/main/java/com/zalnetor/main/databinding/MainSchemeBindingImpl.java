/*
 * Wires the main_scheme layout, but binds no data. The single flag bit 0x2, set by the constructor
 * and invalidateAll, makes executeBindings give rvY a horizontal line manager and a linear layout
 * manager. No observables are registered, so onFieldChange never schedules work. setViewModel
 * stores the reference for getViewModel without requesting a rebind.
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

public class MainSchemeBindingImpl extends MainSchemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar and tv_add are found by id in slots 2 and 3; the root (slot 0) and rvY (slot
        // 1) are found by their binding tags.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_add, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainSchemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3, one for each view the constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainSchemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observer slots, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the tagged views, the root layout and rvY, need their binding tags cleared.
        this.mboundView0.setTag(null);
        this.rvY.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Re-arms the only flag, so the RecyclerView setup runs again on the next pass.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.main.module.scheme.SchemeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.main.module.scheme.SchemeVM ViewModel) {
        // Neither sets a flag nor requests a rebind; executeBindings does not read the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, the same handoff the other bindings
            // use.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory androidxRecyclerviewWidgetRecyclerViewLayoutManager = null;
        com.zalnetor.basic_core.binding.viewadapter.recyclerview.LineManagers.LineManagerFactory androidxRecyclerviewWidgetRecyclerViewLineManager = null;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

                // Both factories are created fresh on each full pass and applied to rvY right
                // away; on passes without 0x2 the RecyclerView is left as it is.
                androidxRecyclerviewWidgetRecyclerViewLineManager = com.zalnetor.basic_core.binding.viewadapter.recyclerview.LineManagers.horizontal();
                androidxRecyclerviewWidgetRecyclerViewLayoutManager = me.tatarka.bindingcollectionadapter2.LayoutManagers.linear();
            com.zalnetor.basic_core.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.rvY, androidxRecyclerviewWidgetRecyclerViewLineManager);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvY, androidxRecyclerviewWidgetRecyclerViewLayoutManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
