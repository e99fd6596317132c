/*
 * Binds the social_group_record layout by mapping five view slots and wiring the view model's
 * goGroup command as the click handler of an id-less TextView. setViewModel stores the model, sets
 * flag bit 0x1, notifies observers and requests a rebind. executeBindings takes and clears the
 * flags under the lock, and it runs the click binding whenever the viewModel bit or the
 * invalidate-all bit is set.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class SocialGroupRecordBindingImpl extends SocialGroupRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids start at slot 2 because slot 0 is the root LinearLayout and slot 1 is the TextView
        // without an id that executeBindings binds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.group_clear_all_btn, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public SocialGroupRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root, the id-less TextView and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SocialGroupRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 has no id, so it is reached only through this private field.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit; it replaces any bits already pending.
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
            setViewModel((com.zalnetor.social.module.grouprecord.GroupRecordVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.grouprecord.GroupRecordVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Uses OR so that an invalidate-all bit still pending is kept alongside the viewModel
            // bit.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the viewModel property are notified first, and then a rebind is requested
        // so executeBindings applies the new command.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a setViewModel call made during
            // this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.grouprecord.GroupRecordVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelGoGroupOnClickCommand = null;

        // 0x3 covers the viewModel bit 0x1 and the invalidate-all bit 0x2. After the constructor
        // the flags are 0x2, and 0x2 & 0x3 = 2, so the click binding runs even before any view
        // model is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the command stays null, and null is what is passed to
                // ViewAdapter.onClickCommand.
                if (viewModel != null) {
                    // read viewModel.goGroup
                    viewModelGoGroupOnClickCommand = viewModel.goGroup;
                }


                // read com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(mboundView1, viewModelGoGroupOnClickCommand, false)
                com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelGoGroupOnClickCommand, false);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields are registered, so no change is handled.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
