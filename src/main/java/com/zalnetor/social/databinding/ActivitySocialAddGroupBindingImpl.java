/*
 * Connects the add-group screen layout to a GroupAddListVM: the view model's refresh command and
 * observable refresh flag drive the SwipeRefreshLayout, and the RecyclerView gets a linear layout
 * manager. Setting the view model, or a change in the ObservableBoolean watched in local field
 * slot 0, sets bits in mDirtyFlags and schedules a rebind. executeBindings later takes and clears
 * those bits under the object lock and pushes only the affected values to the views. Bit 0x1 means
 * the refresh flag changed, 0x2 that the view model was replaced, and 0x4 a full invalidation.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivitySocialAddGroupBindingImpl extends ActivitySocialAddGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar has an id but no binding expression, so this entry only tells mapBindings to
        // store it in slot 3; slots 0 to 2 hold the root, the swipe layout and the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySocialAddGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySocialAddGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        this.swRl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing replaces any pending bits, yet every block in
                // executeBindings still runs, because 0x4 passes the 0x7, 0x6 and 0x4 masks alike.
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
            setViewModel((com.zalnetor.social.module.socialnew.vm.GroupAddListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.GroupAddListVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings reread both the refresh command (mask 0x6)
            // and the refresh flag (mask 0x7).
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
     * Only a whole-object notification (BR._all) marks bit 0x1 and returns true to ask for a
     * rebind; notifications with any other field id are ignored.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsRefresh = null;
        com.zalnetor.social.module.socialnew.vm.GroupAddListVM viewModel = mViewModel;
        boolean viewModelIsRefreshGet = false;
        com.zalnetor.basic_core.binding.command.BindingCommand onRefresh = null;

        // For example, dirtyFlags 0x1 (only the flag changed) skips the command lookup under 0x6
        // but still rereads and reregisters the flag.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onRefresh
                    onRefresh = viewModel.getOnRefresh();
                }
            }

                if (viewModel != null) {
                    // read viewModel.isRefresh()
                    viewModelIsRefresh = viewModel.isRefresh();
                }
                // Moves observation in slot 0 to the current ObservableBoolean; when the view
                // model or its flag is null, nothing is observed and refreshing is pushed as
                // false.
                updateRegistration(0, viewModelIsRefresh);

                if (viewModelIsRefresh != null) {
                    // read viewModel.isRefresh().get()
                    viewModelIsRefreshGet = viewModelIsRefresh.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only under bit 0x4, which the constructor's invalidateAll sets, so swapping in
            // a new view model does not replace the layout manager.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rv, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.swRl, onRefresh);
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
