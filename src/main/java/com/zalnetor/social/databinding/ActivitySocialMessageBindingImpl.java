/*
 * Connects activity_social_message to its binding and is the only binding here whose pass touches
 * views. Construction resolves four views plus the root and schedules a first pass. setViewModel
 * (bit 0x1) and invalidateAll (bit 0x2) mark it dirty. executeBindings then clears the bits under
 * the lock, reads the two click commands from the current model, and hands them to
 * ViewAdapter.onClickCommand for tvSocial and tvSystem. The commands are read only during a pass,
 * so a model that later replaces its command fields is not seen until setViewModel or
 * invalidateAll runs again.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Implementation for activity_social_message. The two tab labels send their clicks to the view
 * model; the activity colours them.
 */
public class ActivitySocialMessageBindingImpl extends ActivitySocialMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array indexes; R.id.tv_social maps to 2 and R.id.tv_system to 3, which the
     * constructor casts to TextView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_social, 2);
        sViewsWithIds.put(R.id.tv_system, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySocialMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 5 holds the root at index 0 and the four mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySocialMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing observable is tracked and only setViewModel or
        // invalidateAll trigger a rebind.
        super(bindingComponent, root, 0
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.zalnetor.basic_core.widget.NoScrollViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and requests the first pass. That pass wires
        // both tabs, even with no model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment clears any other bits, since 0x2 alone already satisfies the 0x3
                // check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after setViewModel or invalidateAll until the next pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled. A non-null value that is not a SocialMessageVM fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.socialnew.vm.SocialMessageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialMessageVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This shares the lock with executeBindings, so a bit set during a pass is kept for
            // the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and reset happen atomically under the lock. mViewModel itself is read after the
            // lock is released.
            mDirtyFlags = 0;
        }
        // This is a snapshot of the model for this pass, so both commands come from the same
        // instance.
        com.zalnetor.social.module.socialnew.vm.SocialMessageVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand tvSocialCmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand tvSystemCmd = null;

        // Mask 0x3 matches either bit. For example, the first pass after construction has 0x2, and
        // the first pass after setViewModel has 0x1, and both fall through to the view updates.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                // With a null model both commands stay null, and null is what the views receive;
                // this happens on the first pass before any model is set.
                if (viewModel != null) {
                    // read viewModel.tvSocialOnClick
                    tvSocialCmd = viewModel.tvSocialOnClick;
                    // read viewModel.tvSystemOnClick
                    tvSystemCmd = viewModel.tvSystemOnClick;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both tabs are rebound on every pass that has a dirty bit, even when the commands are
            // the same as last time.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSocial, tvSocialCmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSystem, tvSystemCmd, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
