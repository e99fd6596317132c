/*
 * Concrete binding that pushes a RepeaterVM's state into the list screen's views. A bitmask
 * records what needs updating: one bit for the model's isRefresh observable, one for the model
 * reference, and one for a full pass. Replacing the model, or a change to isRefresh, sets its bit
 * and asks for a rebind. executeBindings then takes and clears the mask under the lock, reads the
 * model, re-registers the isRefresh observer, and makes only the adapter calls whose bits are set.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.allchoices.repeater.RepeaterVM;

public class ActivityRepeaterListCollectionBindingImpl extends ActivityRepeaterListCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is looked up by id here. The other views reach the bindings array
        // without an entry in this table.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRepeaterListCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, swipe layout, recycler view, button and toolbar, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRepeaterListCollectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[4]
            );
        this.btnWrite.setTag(null);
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
                // 0x4 on its own forces a full pass, because every mask test in executeBindings
                // includes that bit. That covers the one-time layout manager setup too.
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
            setViewModel((RepeaterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2, which both the 0x7 and the 0x6 tests include, so the next pass re-reads the
     * commands and the refresh state.
     */
    public void setViewModel(@Nullable RepeaterVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one that updateRegistration(0, …) in executeBindings ties to isRefresh.
        // Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRefresh((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRefresh(androidx.databinding.ObservableBoolean ViewModelIsRefresh, int fieldId) {
        // An ObservableBoolean reports its changes with BR._all, so only that id sets the flag.
        // Any other id returns false and causes no rebind.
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
            // Copying and zeroing the mask under the lock means a change that arrives during this
            // pass sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelIsRefresh = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnImportAndroidViewViewOnClickListenerCommand = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRefreshSwiprefreshSwipeRefreshLayoutOnRefreshCommand = null;
        boolean viewModelIsRefreshGet = false;
        com.zalnetor.main.module.allchoices.repeater.RepeaterVM viewModel = mViewModel;

        // Example: if only isRefresh changed, the mask is 0x1. This block runs but the 0x6 block
        // does not, so only setRefreshing gets the new value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.onImport
                    viewModelOnImportAndroidViewViewOnClickListenerCommand = viewModel.onImport;
                    // read viewModel.onRefresh
                    viewModelOnRefreshSwiprefreshSwipeRefreshLayoutOnRefreshCommand = viewModel.onRefresh;
                }


                if (viewModel != null) {
                    // read viewModel.isRefresh
                    viewModelIsRefresh = viewModel.isRefresh;
                }
                // Registering on every pass moves the listener to the current model's isRefresh,
                // or drops it when the model or the field is null.
                updateRegistration(0, viewModelIsRefresh);


                if (viewModelIsRefresh != null) {
                    // read viewModel.isRefresh.get()
                    viewModelIsRefreshGet = viewModelIsRefresh.get();
                }
        }
        // Commands are rebound only when the model is replaced or on a full pass. A change to
        // isRefresh alone can't alter them.
        if ((dirtyFlags & 0x6L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnWrite, viewModelOnImportAndroidViewViewOnClickListenerCommand, false);
            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.swRl, viewModelOnRefreshSwiprefreshSwipeRefreshLayoutOnRefreshCommand);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full pass, so the linear layout manager is set once after
            // construction rather than on every model change.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rv, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // viewModelIsRefreshGet stays false when there is no model or isRefresh is null, so
            // the layout is then shown as not refreshing.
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
