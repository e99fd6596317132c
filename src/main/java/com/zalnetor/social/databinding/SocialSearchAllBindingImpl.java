/*
 * Keeps the social_search_all views in step with a SocialSearchVM through a five-bit dirty mask.
 * setViewModel sets a bit, and so do change callbacks from three observables: isRefresh,
 * hotAdapter and localAdapter. The base class then runs executeBindings, which snapshots and
 * clears the mask under the lock. It reads only the model members whose bits are set, re-registers
 * listeners on the current observables and pushes the results into the views. Bit 0x10 comes from
 * invalidateAll and covers one-time work such as layout managers; bit 0x8 stands for the model
 * itself and pulls in every dependent read.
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

public class SocialSearchAllBindingImpl extends SocialSearchAllBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 12 to 16. Slots 0 to 11 are views with binding expressions, found by
        // their tags, so mapBindings is asked for 17 entries.
        sViewsWithIds.put(R.id.et_search, 12);
        sViewsWithIds.put(R.id.ll_search, 13);
        sViewsWithIds.put(R.id.ll_local, 14);
        sViewsWithIds.put(R.id.cl_result, 15);
        sViewsWithIds.put(R.id.linearLayout, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These views have bindings but no id, so they are held privately: the ImageView gets the
     * onFinish click command and the TextView gets onSearchClicked.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x10.
     */
    private long mDirtyFlags = -1L;

    public SocialSearchAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SocialSearchAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields match registration slots 0, 1 and 2, used for isRefresh, hotAdapter
        // and localAdapter. The array indexes here pick which mapped view becomes which named
        // field.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.EditText) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // These tags were needed only by mapBindings to find the views, so they are cleared once
        // mapping is done.
        this.rvCommon.setTag(null);
        this.rvFocus.setTag(null);
        this.rvHistoryTag.setTag(null);
        this.rvHotTag.setTag(null);
        this.swCommon.setTag(null);
        this.swFocus.setTag(null);
        this.tvDelete.setTag(null);
        this.tvMoments.setTag(null);
        this.tvUser.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x10, but every mask in executeBindings (0x18, 0x19, 0x1a, 0x1c, 0x10)
            // contains it. A full invalidation therefore reruns all reads and view updates.
            mDirtyFlags = 0x10L;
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
            setViewModel((com.zalnetor.social.module.socialnew.vm.SocialSearchVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialSearchVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x18, 0x19, 0x1a and 0x1c. A new model therefore re-reads the
            // commands and all three observables, but does not reinstall the layout managers,
            // which need 0x10.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's viewModel property, then schedules executeBindings
        // through requestRebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so these cases
        // must stay aligned with slots 0 to 2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsRefresh((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelHotAdapter((androidx.databinding.ObservableField<com.zalnetor.social.module.socialnew.adapter.SearchTagAdapter>) object, fieldId);
            case 2 :
                return onChangeViewModelLocalAdapter((androidx.databinding.ObservableField<com.zalnetor.social.module.socialnew.adapter.SearchTagAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsRefresh(androidx.databinding.ObservableBoolean ViewModelIsRefresh, int fieldId) {
        // Only a whole-object change (BR._all), which is how ObservableBoolean reports set(),
        // marks bit 0x1. Any other id returns false, telling the base class no rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHotAdapter(androidx.databinding.ObservableField<com.zalnetor.social.module.socialnew.adapter.SearchTagAdapter> ViewModelHotAdapter, int fieldId) {
        // Follows the same rule for the hot adapter field: a BR._all change sets 0x2, which
        // selects the hot-adapter read and the setAdapter call on rvHotTag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocalAdapter(androidx.databinding.ObservableField<com.zalnetor.social.module.socialnew.adapter.SearchTagAdapter> ViewModelLocalAdapter, int fieldId) {
        // A BR._all change on localAdapter sets 0x4, which drives the adapter of rvHistoryTag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsRefreshGet = false;
        androidx.databinding.ObservableBoolean viewModelIsRefresh = null;
        com.zalnetor.social.module.socialnew.vm.SocialSearchVM viewModel = mViewModel;
        com.zalnetor.social.module.socialnew.adapter.SearchTagAdapter viewModelHotAdapterGet1 = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        com.zalnetor.social.module.socialnew.adapter.SearchTagAdapter viewModelLocalAdapterGet1 = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnMomentsClickCommand = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnFinishCommand = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnSearchClickedCommand = null;
        androidx.databinding.ObservableField<com.zalnetor.social.module.socialnew.adapter.SearchTagAdapter> viewModelLocalAdapter = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnUserClickCommand = null;
        androidx.databinding.ObservableField<com.zalnetor.social.module.socialnew.adapter.SearchTagAdapter> viewModelHotAdapter = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAllSearchDeleteCommand = null;

        // Commands depend only on the model reference (0x8) or a full invalidation (0x10). A null
        // model yields null commands, which are still passed to the view adapters below.
        if ((dirtyFlags & 0x18L) != 0) {
            // read viewModel.onRefresh
            viewModelOnRefreshCommand = ((viewModel != null) ? viewModel.onRefresh : null);
            // read viewModel.onMomentsClick
            viewModelOnMomentsClickCommand = ((viewModel != null) ? viewModel.onMomentsClick : null);
            // read viewModel.onFinish
            viewModelOnFinishCommand = ((viewModel != null) ? viewModel.onFinish : null);
            // read viewModel.onSearchClicked
            viewModelOnSearchClickedCommand = ((viewModel != null) ? viewModel.onSearchClicked : null);
            // read viewModel.onUserClick
            viewModelOnUserClickCommand = ((viewModel != null) ? viewModel.onUserClick : null);
            // read viewModel.onAllSearchDelete
            viewModelOnAllSearchDeleteCommand = ((viewModel != null) ? viewModel.onAllSearchDelete : null);
        }

        // Mask 0x19 means isRefresh changed (0x1), the model changed (0x8) or everything is
        // invalid (0x10). For example, a dirty value of 0x8 gives 0x8 & 0x19 = 0x8, so isRefresh
        // is read again.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRefresh
                    viewModelIsRefresh = viewModel.isRefresh;
                }
                // Runs even when the value is null, so a listener on a previous model's observable
                // is dropped and slot 0 follows the current one.
                updateRegistration(0, viewModelIsRefresh);


                // If the model or its field is null, viewModelIsRefreshGet stays false, and false
                // is what setRefreshing receives below.
                if (viewModelIsRefresh != null) {
                    // read viewModel.isRefresh.get()
                    viewModelIsRefreshGet = viewModelIsRefresh.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.hotAdapter
                    viewModelHotAdapter = viewModel.hotAdapter;
                }
                // Registers slot 1 on the current hotAdapter field, so a later set() on it reaches
                // onChangeViewModelHotAdapter.
                updateRegistration(1, viewModelHotAdapter);


                if (viewModelHotAdapter != null) {
                    // read viewModel.hotAdapter.get()
                    viewModelHotAdapterGet1 = viewModelHotAdapter.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.localAdapter
                    viewModelLocalAdapter = viewModel.localAdapter;
                }
                // Slot 2 tracks localAdapter. A null field unregisters the slot and leaves the
                // adapter value null.
                updateRegistration(2, viewModelLocalAdapter);


                if (viewModelLocalAdapter != null) {
                    // read viewModel.localAdapter.get()
                    viewModelLocalAdapterGet1 = viewModelLocalAdapter.get();
                }
        }
        // Runs only on a full invalidation: linear layout managers for the common and focus lists,
        // and two-span grids for the history and hot tag lists.
        if ((dirtyFlags & 0x10L) != 0) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvCommon, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvFocus, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvHistoryTag, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(2));
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvHotTag, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(2));
        }
        // Rebinds click and refresh commands under the same mask that read them, so no stale local
        // is ever pushed.
        if ((dirtyFlags & 0x18L) != 0) {
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnFinishCommand, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnSearchClickedCommand, false);
            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.swCommon, viewModelOnRefreshCommand);
            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.swFocus, viewModelOnRefreshCommand);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvDelete, viewModelOnAllSearchDeleteCommand, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvMoments, viewModelOnMomentsClickCommand, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvUser, viewModelOnUserClickCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null adapter, from a null model or field, is passed straight to setAdapter.
            this.rvHistoryTag.setAdapter(viewModelLocalAdapterGet1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.rvHotTag.setAdapter(viewModelHotAdapterGet1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Both SwipeRefreshLayouts share one isRefresh value, so their indicators are driven
            // together.
            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.setRefreshing(this.swCommon, viewModelIsRefreshGet);
            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.setRefreshing(this.swFocus, viewModelIsRefreshGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isRefresh
        flag 1 (0x2L): viewModel.hotAdapter
        flag 2 (0x4L): viewModel.localAdapter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
