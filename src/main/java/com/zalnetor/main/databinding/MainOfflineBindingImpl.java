/*
 * Connects the main_offline view tree to an OfflineVM by handing three of the model's click
 * commands to tvChannel, tvOptional and btnWrite. Views found by id take slots 4 to 7, the three
 * clickable views take slots 1 to 3, and the root takes slot 0. setViewModel and invalidateAll
 * mark bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the lock and, when 0x1 or 0x2 is set, reads the commands afresh and installs them.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.offline.offlineview.OfflineVM;

/**
 * Binds the main_offline layout to OfflineVM. tvChannel runs tvChannelOnClick; tvOptional runs tvOptionalOnClick; btnWrite runs onWriteClick.
 */
public class MainOfflineBindingImpl extends MainOfflineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without a binding expression are listed here. The three clickable views in
        // slots 1 to 3 are absent from this map, so mapBindings fills their slots from their
        // layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.tv_plan, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainOfflineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is one more than the highest slot, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainOfflineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.zalnetor.basic_core.widget.NoScrollViewPager) bindings[7]
            );
        // These three views were located through their tags, which are cleared once mapping is
        // done.
        this.tvChannel.setTag(null);
        this.tvOptional.setTag(null);
        this.btnWrite.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full pass, so the click commands are installed at once, as null when no
        // model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2 alone. Because executeBindings tests the mask
                // 0x3, this on its own re-reads and re-installs all three commands.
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
        // Accepts only BR.viewModel and returns false for any other id, and a value that is not an
        // OfflineVM fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((OfflineVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OfflineVM ViewModel) {
        // The model is stored before bit 0x1 is set, so the pass scheduled below reads this model.
        // null is allowed and later binds null commands.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields were registered (the count is 0), so this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter running during the
            // pass sets a new bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OfflineVM viewModel = mViewModel;
        // These stay null when the model is null, so a null model still reaches the views as null
        // commands instead of skipping them.
        BindingCommand viewModelTvChannelOnClick = null;
        BindingCommand viewModelTvOptionalOnClick = null;
        BindingCommand viewModelOnWriteClick = null;

        // For example, after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // three commands are read from the model. With flags of 0, nothing happens.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTvChannelOnClick = viewModel.tvChannelOnClick;
                viewModelTvOptionalOnClick = viewModel.tvOptionalOnClick;
                viewModelOnWriteClick = viewModel.onWriteClick;
            }
        }
        // This uses the same mask as the block above, so the commands read there are always the
        // ones installed here. The fields are read only during a pass, so a command replaced on
        // the model later reaches the view only after another setViewModel or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.tvChannel, viewModelTvChannelOnClick, false);
            ViewAdapter.onClickCommand(this.tvOptional, viewModelTvOptionalOnClick, false);
            ViewAdapter.onClickCommand(this.btnWrite, viewModelOnWriteClick, false);
        }
    }
    /**
     * One bit per watched field, then viewModel, then a full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
