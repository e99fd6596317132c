/*
 * Keeps the swipe-refresh container and the list of fragment_reward_achievement in step with a
 * RewardMainModel. setViewModel and each change of the model's isRefresh ObservableBoolean set a
 * bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object lock and updates only the views they cover. The refresh command and the adapter are
 * read again only when the model itself changes, while the refreshing state is read again on every
 * isRefresh change through observable slot 0.
 */
package com.zalnetor.reward.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.reward.BR;
import com.zalnetor.reward.R;

/**
 * Implementation for fragment_reward_achievement. It wires pull-to-refresh to viewModel.onRefresh and
 * viewModel.isRefresh, and sets the list adapter of the view model.
 */
public class FragmentRewardAchievementBindingImpl extends FragmentRewardAchievementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentRewardAchievementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array in layout order: the LinearLayout root, the
        // SwipeRefreshLayout and the RecyclerView, which the casts below must match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRewardAchievementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; index 0 holds viewModel.isRefresh once executeBindings
        // registers it.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because 0x4 alone passes every mask in
                // executeBindings: both 0x6 and 0x7 include it.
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
        // Only the viewModel id is accepted; any other id changes nothing and returns false. A
        // value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.reward.viewmodel.RewardMainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.reward.viewmodel.RewardMainModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass read onRefresh, the adapter and isRefresh again; with a null
            // model they become null, null and false.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot is ignored and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefresh((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefresh(androidx.databinding.ObservableBoolean ViewModelRefresh, int fieldId) {
        // ObservableBoolean reports its changes with BR._all, so each flip of isRefresh lands here
        // and marks only 0x1; returning true makes the base class request a rebind.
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
            // Reading and zeroing under one lock means a change during this pass sets fresh bits
            // and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.reward.viewmodel.RewardMainModel viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRefresh = null;
        androidx.databinding.ObservableBoolean viewModelRefresh = null;
        boolean viewModelRefreshGet = false;
        com.zalnetor.reward.adapter.RewardAchievementRecyclerAdapter viewModelMRewardAchievementRecyclerAdapter = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // Example: if only isRefresh flipped, flags are 0x1, and 0x1 & 0x6 is 0, so the
            // command and adapter stay as they are and only setRefreshing runs. After setViewModel
            // the flags are 0x2 and every step runs.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefresh
                        viewModelOnRefresh = viewModel.getOnRefresh();
                        // read viewModel.mRewardAchievementRecyclerAdapter
                        viewModelMRewardAchievementRecyclerAdapter = viewModel.getMRewardAchievementRecyclerAdapter();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefresh
                        viewModelRefresh = viewModel.isRefresh();
                    }
                    // This runs even with a null model or a null isRefresh: registering null drops
                    // the listener on the previous ObservableBoolean, and a non-null one is
                    // watched in slot 0.
                    updateRegistration(0, viewModelRefresh);


                    if (viewModelRefresh != null) {
                        // read viewModel.isRefresh.get()
                        viewModelRefreshGet = viewModelRefresh.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.mboundView1, viewModelOnRefresh);
        }
        // With no model or no isRefresh the spinner is set to false.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.setRefreshing(this.mboundView1, viewModelRefreshGet);
        }
        // This is skipped when only isRefresh changed, so toggling the spinner never calls
        // setAdapter again.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView2.setAdapter(viewModelMRewardAchievementRecyclerAdapter);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isRefresh
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
