/*
 * Binds the radio-list layout to a SocialHomeControllerVM. The swipe-refresh container (swRl)
 * takes the view model's onRefresh command and its isRefresh flag, and the text views tvHot and
 * tvNew take onCircleHot and onCircleNew as click commands. Setting the view model, or a change of
 * the observed isRefresh, only marks bits in mDirtyFlags and asks for a rebind. executeBindings
 * later reads and clears those bits under the object lock and pushes the values to the views. Bit
 * 0x1 tracks isRefresh, 0x2 the view model and 0x4 a full invalidation, so each change reaches
 * only the views that depend on it.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class FragmentSocialRadioListBindingImpl extends FragmentSocialRadioListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no expression are looked up by id and stored at fixed slots 4
        // to 6 of the bindings array. Slots 0 to 3 hold the root and the three views that
        // expressions touch (tvNew, tvHot, swRl).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_filter_tag, 4);
        sViewsWithIds.put(R.id.tv_dynamic, 5);
        sViewsWithIds.put(R.id.rv, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSocialRadioListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in all: the four views reached through the layout's binding tags plus the
        // three listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSocialRadioListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding can watch; isRefresh is registered under
        // local id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapping used to locate these views, so the views' own tags
        // start out empty.
        this.mboundView0.setTag(null);
        this.swRl.setTag(null);
        this.tvHot.setTag(null);
        this.tvNew.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x4 alone already makes every mask test in
                // executeBindings pass.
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
        // Any other id returns false; a viewModel value of another type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 rebinds the three commands as well as the refresh state.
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
    private boolean onChangeViewModelIsRefresh(androidx.databinding.ObservableBoolean ViewModelIsRefresh, int fieldId) {
        // Only a whole-object change counts; any other field id is ignored and returns false, so
        // no rebind follows.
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
            // Copy and clear under the lock, so a change that arrives while the views are being
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnCircleHotOnBindingCommands = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnCircleNewOnBindingCommands = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRefresh2FunctionOnSingleCommand = null;
        androidx.databinding.ObservableBoolean viewModelIsRefresh = null;
        boolean viewModelIsRefreshGet1 = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // With no view model every command stays null and the refresh flag stays false,
                // and those are the values passed to the views below.
                if (viewModel != null) {
                    // read viewModel.onCircleHot
                    viewModelOnCircleHotOnBindingCommands = viewModel.onCircleHot;
                    // read viewModel.onCircleNew
                    viewModelOnCircleNewOnBindingCommands = viewModel.onCircleNew;
                    // read viewModel.onRefresh
                    viewModelOnRefresh2FunctionOnSingleCommand = viewModel.onRefresh;
                }

                if (viewModel != null) {
                    // read viewModel.isRefresh
                    viewModelIsRefresh = viewModel.isRefresh;
                }
                // Moves the listener from the previous isRefresh observable to the current one, or
                // drops it when that is null, so later changes of it reach onFieldChange with id
                // 0.
                updateRegistration(0, viewModelIsRefresh);

                if (viewModelIsRefresh != null) {
                    // read viewModel.isRefresh.get()
                    viewModelIsRefreshGet1 = viewModelIsRefresh.get();
                }
        }
        // Commands are reset only on a view model change or full invalidation. When only isRefresh
        // changes, dirtyFlags is 0x1 and 0x1 & 0x6 is 0, so this block is skipped while the
        // setRefreshing block below still runs.
        if ((dirtyFlags & 0x6L) != 0) {
            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.onRefreshCommand(this.swRl, viewModelOnRefresh2FunctionOnSingleCommand);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvHot, viewModelOnCircleHotOnBindingCommands, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvNew, viewModelOnCircleNewOnBindingCommands, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.zalnetor.basic_core.binding.viewadapter.swiperefresh.ViewAdapter.setRefreshing(this.swRl, viewModelIsRefreshGet1);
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
