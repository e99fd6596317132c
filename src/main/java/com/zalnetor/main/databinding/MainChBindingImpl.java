/*
 * Concrete main_ch binding that wires the view model's onCHClickCommand to layout_2 and gives the
 * RecyclerView a linear layout manager. setViewModel and setVariable store the model and set bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings copies and clears the bits under the object
 * lock, then applies only what they select. The click command is reapplied when either bit is set,
 * while the layout manager is installed only on a full invalidation.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.BR;
import com.zalnetor.main.R;

public class MainChBindingImpl extends MainChBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only these three views are found by id; slots 1 and 2 hold layout_2 and rv, found by
        // their tags, and slot 0 is the root, giving six slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iw, 3);
        sViewsWithIds.put(R.id.txt_left, 4);
        sViewsWithIds.put(R.id.tv_ch, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainChBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainChBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zalnetor.main.wiget.ItemWidget) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The tags that let mapBindings find these views are cleared once the references are held.
        this.layout_2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass installs the layout manager and binds the click command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.viewModel is accepted, and any other id returns false; for that id the cast
        // throws ClassCastException if the object is not a CHVM.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.main.module.allchoices.channel.CHVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.main.module.allchoices.channel.CHVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass rebinds the click command but does not install
            // the layout manager again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock so that a change arriving during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.zalnetor.main.module.allchoices.channel.CHVM viewModel = mViewModel;
            com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnCHClickCommand = null;

        // Mask 0x3 is either bit; with a null model the command stays null and is still passed on
        // below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onCHClickCommand
                    viewModelOnCHClickCommand = viewModel.onCHClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever either bit is set, so replacing the model with null also replaces the
            // row's command with null.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.layout_2, viewModelOnCHClickCommand, false);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: the constructor's invalidateAll sets 0x2, so the first pass runs this block
            // and the click block; a later setViewModel sets only 0x1 and skips this block.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rv, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
