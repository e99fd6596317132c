/*
 * Drives the repeater list screen's pull-to-refresh from a RepeaterNewVM. The view model's
 * isRefresh ObservableBoolean is observed as local field 0, and its current value sets the
 * SwipeRefreshLayout's refreshing state. The view model's onRefresh command is attached as the
 * refresh action. Dirty bits record what changed (0x1 isRefresh, 0x2 viewModel, 0x4 full
 * invalidation), and executeBindings uses them to choose what to reapply.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivityRepeaterCollectionBindingImpl extends ActivityRepeaterCollectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Toolbar and list have ids but no expressions, so they take slots 2 and 3; slot 0 is the root
     * and slot 1 the SwipeRefreshLayout, found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Four slots (0 to 3) cover the root, the SwipeRefreshLayout, the toolbar and the
     * RecyclerView.
     */
    public ActivityRepeaterCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityRepeaterCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the expression-bound views had a binding tag to clear.
        this.swRl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting exactly 0x4 makes both the refresh command and the refreshing state apply on the
     * next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setViewModel((com.zalnetor.social.module.socialnew.vm.RepeaterNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 reapplies both the refresh command and the refreshing state from the new view model.
     */
    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.RepeaterNewVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRefresh((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification sets bit 0x1. For an ObservableBoolean that is what a set
     * call to a new value sends.
     */
    private boolean onChangeViewModelIsRefresh(androidx.databinding.ObservableBoolean ViewModelIsRefresh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Worked example: isRefresh changes from false to true, setting only 0x1. The 0x7 block
     * re-reads the value as true and setRefreshing(true) runs, while the 0x6 block is skipped and
     * the refresh command stays as it was.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.socialnew.vm.RepeaterNewVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRefresh = null;
        boolean viewModelIsRefreshGet = false;
        androidx.databinding.ObservableBoolean viewModelIsRefresh = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The command is read only on a view model swap or full invalidation, because a change
            // to isRefresh alone cannot replace it.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onRefresh
                    viewModelOnRefresh = viewModel.getOnRefresh();
                }
            }


            if (viewModel != null) {
                // read viewModel.isRefresh
                viewModelIsRefresh = viewModel.isRefresh();
            }
            // Re-registers slot 0 on the current view model's ObservableBoolean, dropping any
            // earlier one; null unregisters.
            updateRegistration(0, viewModelIsRefresh);


            // With no view model or no observable, the value stays false, so the spinner is turned
            // off.
            if (viewModelIsRefresh != null) {
                // read viewModel.isRefresh.get()
                viewModelIsRefreshGet = viewModelIsRefresh.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Uses the view model's onRefresh command, or null when there is no view model, as the
            // action of the pull gesture.
            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.swRl, viewModelOnRefresh);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.setRefreshing(this.swRl, viewModelIsRefreshGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isRefresh
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
