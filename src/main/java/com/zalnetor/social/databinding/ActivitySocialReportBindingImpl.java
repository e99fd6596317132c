/*
 * Binds two click commands from SocialReportVM onto the report layout: one on the text view in
 * slot 2 and one on tvGo. Pending work lives in the mDirtyFlags bit mask, which is guarded by
 * synchronized(this). setViewModel sets 0x1 and invalidateAll sets 0x2, and each then requests a
 * rebind. executeBindings later takes and clears the mask, and if either bit is set it reads both
 * commands again and hands them to ViewAdapter.onClickCommand. Nothing here listens to observable
 * fields.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivitySocialReportBindingImpl extends ActivitySocialReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are found by id and carry no expression go into fixed slots of the bindings
        // array: toolbar to slot 3 and recyclerview to slot 4. Slots 0 to 2 hold the root and the
        // two clickable text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerview, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivitySocialReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array, covering slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySocialReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no ObservableField is watched. This matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view once its reference has been stored.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvGo.setTag(null);
        setRootTag(root);
        // Schedules a first bind, so onClickCommand runs even if setViewModel is never called.
        // With a null view model, both commands passed are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bit rather than OR-ing it, which replaces the all-ones starting
                // value with just the full-invalidate bit.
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
        // Returns false for any id other than BR.viewModel, so the caller knows the variable does
        // not belong to this layout. A value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.socialnew.vm.SocialReportVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialReportVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1 so the next executeBindings reads both commands from the new view
            // model.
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
            // Copies and clears the mask under the lock. A bit set while binding runs then
            // survives for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.socialnew.vm.SocialReportVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnGoGuideClickGetValue = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnGoClickGetValue = null;

        // 0x3 covers both the view model bit 0x1 and the full-invalidate bit 0x2. Either one
        // re-reads both commands, and the same test below rebinds both views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onGoGuideClick.getValue()
                    viewModelOnGoGuideClickGetValue = viewModel.getOnGoGuideClick();
                    // read viewModel.onGoClick.getValue()
                    viewModelOnGoClickGetValue = viewModel.getOnGoClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnGoGuideClickGetValue, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvGo, viewModelOnGoClickGetValue, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
