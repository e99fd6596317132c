/*
 * Connects the mine_feed_back views to a FeedBackControllerVM. The constructor gathers the views
 * into an array, casts them into the base fields and calls invalidateAll. After that, setViewModel
 * or invalidateAll set dirty bits and request a rebind. executeBindings copies and clears those
 * bits under the lock, then does only the work they call for: it sets the commit click command on
 * btnLoginout and a three-column grid layout manager on rv. mDirtyFlags is the shared state,
 * guarded by synchronizing on this.
 */
package com.zalnetor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter;
import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class MineFeedBackBindingImpl extends MineFeedBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 3–7 of the bindings array; slots 0–2 hold the root, rv and
        // btnLoginout, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_feed_nub, 5);
        sViewsWithIds.put(R.id.et_feedback, 6);
        sViewsWithIds.put(R.id.tv_nub, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MineFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot per index 0–7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MineFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared once the views sit in the array, setRootTag marks the root so the
        // binding can be found from it again, and invalidateAll makes the first pass set up every
        // binding.
        this.btnLoginout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all flags with bit 0x2, the full-invalidate bit, so the next pass re-reads the view
     * model and also resets the layout manager.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only the local flags are checked because sIncludes is null, so there are no included child
     * bindings.
     */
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
            setViewModel((com.zalnetor.mine.module.feedback.FeedBackControllerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * ORs in bit 0x1 instead of replacing the flags, so a pending full invalidate (0x2) is kept;
     * listeners hear about BR.viewModel before the rebind is requested.
     */
    public void setViewModel(@Nullable com.zalnetor.mine.module.feedback.FeedBackControllerVM ViewModel) {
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
        // Flags are copied and zeroed under the lock, so bits set while this pass runs wait for
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.mine.module.feedback.FeedBackControllerVM viewModel = mViewModel;
        BindingCommand viewModelOnCommitCilck = null;

        // Mask 0x3 matches either a new view model or a full invalidate. Example: dirty = 0x1
        // after setViewModel runs this block and the click block but skips the layout-manager
        // block; dirty = 0x2 from the constructor runs all three, and with no view model yet the
        // button gets a null command.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onCommitCilck
                    viewModelOnCommitCilck = viewModel.getOnCommitCilck();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.btnLoginout, viewModelOnCommitCilck, false);
        }
        // Only the full-invalidate bit resets the layout manager, so swapping view models keeps
        // rv's existing grid.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingRecyclerViewAdapters.setLayoutManager(this.rv, LayoutManagers.grid(3));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
