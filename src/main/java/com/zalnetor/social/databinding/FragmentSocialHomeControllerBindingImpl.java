/*
 * Binds the fragment_social_home_controller layout to a SocialHomeController2VM and keeps three
 * views in step with it. One mapBindings pass yields sixteen slots: the root, twelve views with
 * ids handed to the base class, and three views without ids kept here. executeBindings shows the
 * current string of viewModel.message in one TextView and attaches the view model's search and
 * message click commands to the other two views. The message ObservableField is watched as local
 * field 0, so when it changes, onFieldChange sets a dirty bit and a rebind refreshes the text
 * alone. Replacing the view model or invalidating refreshes everything.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Implementation for fragment_social_home_controller. Slot 0 is the root, slots 1 to 12 are the
 * views with ids, 13 to 15 the search entry, the message entry and its unread count (viewModel.message).
 */
public class FragmentSocialHomeControllerBindingImpl extends FragmentSocialHomeControllerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cv, 1);
        sViewsWithIds.put(R.id.ll_follow, 2);
        sViewsWithIds.put(R.id.ll_indicator_follow, 3);
        sViewsWithIds.put(R.id.ll_indicator_outdoor, 4);
        sViewsWithIds.put(R.id.ll_indicator_radio, 5);
        sViewsWithIds.put(R.id.ll_outdoor, 6);
        sViewsWithIds.put(R.id.ll_radio, 7);
        sViewsWithIds.put(R.id.tl_2, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
        sViewsWithIds.put(R.id.vp_follow, 10);
        sViewsWithIds.put(R.id.vp_outdoor, 11);
        // Slots 13 to 15 have no ids, so they are absent from this table. mapBindings still fills
        // them, as the constructor's reads of bindings[13] to bindings[15] rely on.
        sViewsWithIds.put(R.id.vp_radio, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;

    public FragmentSocialHomeControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slot 0, the id slots 1 to 12 and the unnamed slots 13 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSocialHomeControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, for the observable viewModel.message, which executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for a full pass. It sits in both test masks, 0x7 and 0x6, so every
                // view is rewritten.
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
            setViewModel((com.zalnetor.social.module.socialnew.home.SocialHomeController2VM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.home.SocialHomeController2VM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 also falls in both masks, so a new view model re-reads the message and both
            // click commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // ObservableField reports a set as BR._all, so only that id marks 0x1. Returning
                // true makes the base class schedule the rebind.
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.socialnew.home.SocialHomeController2VM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnSearchClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnMessageClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMessage = null;
        java.lang.String viewModelMessageGet = null;

        // Mask 0x7 matches a change to the message, a new view model or a full pass. For example,
        // a message change alone gives dirtyFlags 0x1, which passes here but fails the 0x6 test
        // below, so the click commands are neither read nor reapplied.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
                // Called even with null, so local field 0 always tracks the current view model's
                // message rather than an earlier one's.
                updateRegistration(0, viewModelMessage);
                // With no view model or no message field, the string stays null and the TextView
                // is given null.
                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = viewModelMessage.get();
                }
            // The commands are read only when the view model itself changed or everything was
            // invalidated.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onSearchClick
                    viewModelOnSearchClick = viewModel.getOnSearchClick();
                    // read viewModel.onMessageClick
                    viewModelOnMessageClick = viewModel.getOnMessageClick();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both calls are skipped on a message-only change, which leaves the commands already
            // attached in place.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelOnSearchClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelOnMessageClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Shares the 0x7 mask with the read above, so the string set here is always the one
            // just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelMessageGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
