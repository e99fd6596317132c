/*
 * Wires three click targets of the social_range layout to commands held by a RangeVM. setViewModel
 * or invalidateAll set a bit in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits, reads onAllClick, onOnlyClick and onCancelClick from the view model, and attaches them
 * to two LinearLayouts and a TextView. No fields are observed, so only a new view model or a full
 * invalidation triggers a pass.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class SocialRangeBindingImpl extends SocialRangeBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the two image views are found by id, in slots 4 and 5. Slots 0 to 3 are the root,
        // the TextView and the two LinearLayouts that the constructor reads.
        sViewsWithIds.put(R.id.iv_all, 4);
        sViewsWithIds.put(R.id.iv_only, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

	/**
	 * Bits: 0x1 means the view model was replaced and 0x2 means a full invalidation. -1 sets all
	 * bits until the constructor's invalidateAll writes 0x2.
	 */
	private long mDirtyFlags = -1L;
    public SocialRangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 view slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SocialRangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.llAll.setTag(null);
        this.llOnly.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 mask in executeBindings, so a full invalidation
                // re-reads all three commands.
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.range.RangeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.range.RangeVM ViewModel) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnOnlyClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnCancelClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAllClick = null;
        com.zalnetor.social.module.range.RangeVM viewModel = mViewModel;

        // With either bit set (mask 0x3) the commands are re-read. A null view model leaves all
        // three null, and they are still passed to onClickCommand.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onOnlyClick
                    viewModelOnOnlyClick = viewModel.onOnlyClick;
                    // read viewModel.onCancelClick
                    viewModelOnCancelClick = viewModel.onCancelClick;
                    // read viewModel.onAllClick
                    viewModelOnAllClick = viewModel.onAllClick;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The LinearLayouts get the all and only commands, and mboundView1, the TextView in
            // slot 1, gets the cancel command.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llAll, viewModelOnAllClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llOnly, viewModelOnOnlyClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnCancelClick, false);
        }
    }

}
