/*
 * Concrete binding for activity_teenager_main that wires one click: the TextView in slot 1 runs
 * the TeenagerVM's onTeenagerClick command. mapBindings fills an eleven-slot array: the root at 0,
 * a view found by its binding tag at 1, and the id table's views at 2 to 10. The constructor casts
 * these into fields. mDirtyFlags, guarded by synchronized(this), records what changed:
 * setViewModel ORs in bit 0 and invalidateAll sets bit 1. executeBindings snapshots and clears the
 * word before re-reading the command and handing it to ViewAdapter.onClickCommand.
 */
package com.zalnetor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;

public class ActivityTeenagerMainBindingImpl extends ActivityTeenagerMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at 2 because slot 0 is the root and slot 1 is the clickable TextView.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_teenager1, 3);
        sViewsWithIds.put(R.id.tv_teenager1, 4);
        sViewsWithIds.put(R.id.iv_teenager2, 5);
        sViewsWithIds.put(R.id.tv_teenager2, 6);
        sViewsWithIds.put(R.id.iv_teenager3, 7);
        sViewsWithIds.put(R.id.tv_teenager3, 8);
        sViewsWithIds.put(R.id.iv_teenager4, 9);
        sViewsWithIds.put(R.id.tv_teenager4, 10);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView clickableView;

    public ActivityTeenagerMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, the clickable TextView and nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTeenagerMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Kept privately since only executeBindings uses it; its marker tag is cleared like the
        // root's.
        this.clickableView = (android.widget.TextView) bindings[1];
        this.clickableView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the catch-all bit, and discards any pending bit 0; the 0x3 mask
                // in executeBindings still covers it.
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
        // Only the viewModel id is handled; other ids return false. A value of another type fails
        // at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.mine.module.teenager.TeenagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.mine.module.teenager.TeenagerVM ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0 records that the view model changed, so the next pass re-reads its command.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock, so a change made during the pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.mine.module.teenager.TeenagerVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnTeenagerClickCommand = null;
        // 0x3 covers bit 0 (view model replaced) and bit 1 (full invalidate). For example, after
        // setViewModel alone the word is 0x1, and 0x1 & 0x3 is nonzero. A null view model leaves
        // the command null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onTeenagerClick
                    viewModelOnTeenagerClickCommand = viewModel.getOnTeenagerClick();
                }
        }
        // Runs whenever either bit is set, so a null view model still passes a null command to the
        // adapter; how false is interpreted is up to ViewAdapter.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clickableView, viewModelOnTeenagerClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
