/*
 * Binds the social info screen's layout to a SocialNewInfoVM. It attaches the view model's four
 * click commands to the add, follow, fans and focus views, shows its remarks text in tvName, and
 * gives the RecyclerView a linear layout manager. setViewModel, remarks changes and invalidateAll
 * each OR a bit into a dirty mask guarded by the instance lock and ask for a rebind.
 * executeBindings then takes and clears that mask and refreshes only the views whose bits are set.
 * Only remarks is observed, so the view model's other fields are read again only when the view
 * model is replaced or everything is invalidated.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class SocialNewInfoBindingImpl extends SocialNewInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have an id but no binding expression get fixed slots 7 to 14, after the
        // expression-bound views in slots 0 to 6, so mapBindings can find them by id. A slot
        // number changed here must also change in the casts passed to super.
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.al, 8);
        sViewsWithIds.put(R.id.iv_avatar, 9);
        sViewsWithIds.put(R.id.iv_sex, 10);
        sViewsWithIds.put(R.id.iv_add, 11);
        sViewsWithIds.put(R.id.tv_focus, 12);
        sViewsWithIds.put(R.id.tv_like_num, 13);
        sViewsWithIds.put(R.id.tv_post_num, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SocialNewInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills an array of 15 slots, one for each
        // index used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SocialNewInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding listens to: the remarks field,
        // registered as local field 0. The casts must follow the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            );
        this.ivAddFriend.setTag(null);
        this.llFollow.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        this.tvFansNum.setTag(null);
        this.tvFocusNum.setTag(null);
        this.tvName.setTag(null);
        // Tags on the expression-bound views are cleared after mapping, and setRootTag then tags
        // the root so the view can be mapped back to this binding.
        setRootTag(root);
        // Runs last so that the first executeBindings pass finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still refreshes everything, because 0x4 lies inside the 0x7,
                // 0x6 and 0x4 masks tested in executeBindings. Text, click commands and the layout
                // manager are therefore all rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM) variable);
        }
        else {
            // Any other variable id is rejected with false and leaves this binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM ViewModel) {
        // Only flag 0x2 is set here, because the view model itself is never registered for
        // changes. Its remarks field is registered later, inside executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableField most recently registered by
                // updateRegistration(0, …) in executeBindings.
                return onChangeViewModelRemarks((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemarks(androidx.databinding.ObservableField<java.lang.String> ViewModelRemarks, int fieldId) {
        // Only a change reported as BR._all marks remarks dirty. Returning true asks for a rebind,
        // while any other field id returns false and skips it.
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
            // The flags are copied and cleared under the lock. A change arriving during this pass
            // therefore sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM viewModel = mViewModel;
        java.lang.String viewModelRemarksGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnFocusClickJavaLangObjectNull = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnMyFans = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnMyFocus = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAddClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemarks = null;

        // Example: remarks.set(...) leaves dirtyFlags at 0x1. That passes this 0x7 test but fails
        // the 0x6 test below, so only tvName's text is refreshed and the click commands are not
        // reattached.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onMyFans
                    viewModelOnMyFans = viewModel.onMyFans;
                    // read viewModel.onFocusClick
                    viewModelOnFocusClickJavaLangObjectNull = viewModel.onFocusClick;
                    // read viewModel.onMyFocus
                    viewModelOnMyFocus = viewModel.onMyFocus;
                    // read viewModel.onAddClick
                    viewModelOnAddClick = viewModel.onAddClick;
                    // read viewModel.remarks
                    viewModelRemarks = viewModel.remarks;
                }
                // Re-registers local field 0 on the current remarks field, dropping the listener
                // on a previous field. A null viewModel or null remarks leaves nothing registered.
                updateRegistration(0, viewModelRemarks);


                if (viewModelRemarks != null) {
                    // read viewModel.remarks.get()
                    viewModelRemarksGet = viewModelRemarks.get();
                }
        }
        // Commands are reattached only when the view model changes (0x2) or on a full invalidation
        // (0x4). With a null view model, null commands are passed.
        if ((dirtyFlags & 0x6L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAddFriend, viewModelOnAddClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llFollow, viewModelOnFocusClickJavaLangObjectNull, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvFansNum, viewModelOnMyFans, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvFocusNum, viewModelOnMyFocus, false);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The layout manager depends on no variable, so it is set only on a full invalidation.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rv, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // tvName receives null when the view model or its remarks field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelRemarksGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.remarks
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
