/*
 * Fills the user info screen from a SocialUserInfoVM: three string ObservableFields (remarks,
 * ageObs, userProfile), one ObservableField holding a FriendInfoBean, and four click commands.
 * Each observable is watched as its own local field, 0 to 3. A change to one sets only its bit in
 * mDirtyFlags, so executeBindings reads and rewrites just the views that depend on it. Setting the
 * view model sets bit 0x10, which every read block includes, so all values, registrations and
 * commands are refreshed together. Some values are shown twice: remarks on tvName and tvRemark,
 * and age and user id each on a pair of TextViews.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivitySocialNewUserInfoBindingImpl extends ActivitySocialNewUserInfoBinding  {

    /**
     * No layouts are included, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 17 are views found by id, which carry no binding expression; slots 0 to 11 are
     * the tagged views set up in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.iv_avatar, 13);
        sViewsWithIds.put(R.id.ll_sex, 14);
        sViewsWithIds.put(R.id.iv_sex, 15);
        sViewsWithIds.put(R.id.iv_remark, 16);
        sViewsWithIds.put(R.id.rv, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Receives the onAvatar click command.
     */
    @NonNull
    private final android.widget.FrameLayout avatarFrame;
    /**
     * ageView and ageSecondView both show the value of ageObs.
     */
    @NonNull
    private final android.widget.TextView ageView;
    /**
     * userIdView and userIdSecondView both show the user id as text.
     */
    @NonNull
    private final android.widget.TextView userIdView;
    @NonNull
    private final android.widget.TextView ageSecondView;
    @NonNull
    private final android.widget.TextView userIdSecondView;

    /**
     * Bits of pending changes, as listed in the flag mapping at the end; all ones at first, then
     * set to 0x20 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivitySocialNewUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 18 views, slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivitySocialNewUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: remarks, ageObs, userProfile and dataObs, in that order of id.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[11]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.btnAdd.setTag(null);
        this.llMoments.setTag(null);
        this.llRemark.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarFrame = (android.widget.FrameLayout) bindings[1];
        this.avatarFrame.setTag(null);
        this.ageView = (android.widget.TextView) bindings[2];
        this.ageView.setTag(null);
        this.userIdView = (android.widget.TextView) bindings[4];
        this.userIdView.setTag(null);
        this.ageSecondView = (android.widget.TextView) bindings[6];
        this.ageSecondView.setTag(null);
        this.userIdSecondView = (android.widget.TextView) bindings[7];
        this.userIdSecondView.setTag(null);
        this.tvName.setTag(null);
        this.tvRemark.setTag(null);
        this.tvUserProfile.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so a full pass refreshes all
                // views.
                mDirtyFlags = 0x20L;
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
        // Only BR.viewModel is accepted; other ids return false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.socialnew.vm.SocialUserInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialUserInfoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every read mask, so a new view model re-reads all four observables
            // and the commands, and moves each registration to the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls in executeBindings: 0 for remarks, 1 for ageObs,
        // 2 for userProfile and 3 for dataObs.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemarks((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAgeObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserProfile((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDataObs((androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemarks(ObservableField<java.lang.String> ViewModelRemarks, int fieldId) {
        // An ObservableField reports a value change as BR._all, so only that id sets a bit.
        // Example: remarks.set(...) sets 0x1, and the next pass matches only mask 0x31, which
        // updates tvName and tvRemark.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgeObs(ObservableField<java.lang.String> ViewModelAgeObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserProfile(ObservableField<java.lang.String> ViewModelUserProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataObs(ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean> ViewModelDataObs, int fieldId) {
        // A new FriendInfoBean in dataObs sets 0x8, which reaches only mask 0x38 and the two user
        // id views.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so changes during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or an observable is
        // missing.
        java.lang.String viewModelRemarksGet = null;
        java.lang.String viewModelAgeObsGet = null;
        java.lang.String viewModelUserProfileGet = null;
        androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean> viewModelDataObs = null;
        int viewModelDataObsGetUserUserId = 0;
        java.lang.String stringValueOfViewModelDataObsGetUserUserId = null;
        com.zalnetor.basic_res.dao.FriendInfoBean viewModelDataObsGet = null;
        com.zalnetor.social.module.socialnew.vm.SocialUserInfoVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemarks = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAgeObs = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserProfile = null;
        com.zalnetor.basic_res.dao.FriendInfoBean.UserBean viewModelDataObsGetUser = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAvatar = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnSocialClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRemarkClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAddClick = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Each observable is read and re-registered only inside its own block, so its listener
            // is refreshed when its own bit, the view model bit or the full-pass bit is set.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remarks
                        viewModelRemarks = viewModel.getRemarks();
                    }
                    updateRegistration(0, viewModelRemarks);


                    if (viewModelRemarks != null) {
                        // read viewModel.remarks.get()
                        viewModelRemarksGet = viewModelRemarks.get();
                    }
            }
            // Commands have no observable of their own, so they are re-read only for a new view
            // model or a full pass (0x30).
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onAvatar
                        viewModelOnAvatar = viewModel.getOnAvatar();
                        // read viewModel.onSocialClick
                        viewModelOnSocialClick = viewModel.getOnSocialClick();
                        // read viewModel.onRemarkClick
                        viewModelOnRemarkClick = viewModel.getOnRemarkClick();
                        // read viewModel.onAddClick
                        viewModelOnAddClick = viewModel.getOnAddClick();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ageObs
                        viewModelAgeObs = viewModel.getAgeObs();
                    }
                    updateRegistration(1, viewModelAgeObs);


                    if (viewModelAgeObs != null) {
                        // read viewModel.ageObs.get()
                        viewModelAgeObsGet = viewModelAgeObs.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userProfile
                        viewModelUserProfile = viewModel.getUserProfile();
                    }
                    updateRegistration(2, viewModelUserProfile);


                    if (viewModelUserProfile != null) {
                        // read viewModel.userProfile.get()
                        viewModelUserProfileGet = viewModelUserProfile.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dataObs
                        viewModelDataObs = viewModel.getDataObs();
                    }
                    updateRegistration(3, viewModelDataObs);


                    if (viewModelDataObs != null) {
                        // read viewModel.dataObs.get()
                        viewModelDataObsGet = viewModelDataObs.get();
                    }


                    // Walks from dataObs to its value and then to getUser(), checking for null at
                    // each step.
                    if (viewModelDataObsGet != null) {
                        // read viewModel.dataObs.get().getUser()
                        viewModelDataObsGetUser = viewModelDataObsGet.getUser();
                    }


                    // If dataObs, its value or the user is null, userId stays 0, and
                    // String.valueOf below turns it into the text "0" rather than empty text.
                    if (viewModelDataObsGetUser != null) {
                        // read viewModel.dataObs.get().getUser().getUserId()
                        viewModelDataObsGetUserUserId = viewModelDataObsGetUser.getUserId();
                    }


                    // read String.valueOf(viewModel.dataObs.get().getUser().getUserId())
                    stringValueOfViewModelDataObsGetUserUserId = java.lang.String.valueOf(viewModelDataObsGetUserUserId);
            }
        }
        // onAvatar is attached to avatarFrame, not to ivAvatar.
        if ((dirtyFlags & 0x30L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnAdd, viewModelOnAddClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llMoments, viewModelOnSocialClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRemark, viewModelOnRemarkClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.avatarFrame, viewModelOnAvatar, false);
        }
        // Both age views get the same value, which is null when the view model or ageObs is
        // missing.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageView, viewModelAgeObsGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageSecondView, viewModelAgeObsGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userIdView, stringValueOfViewModelDataObsGetUserUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userIdSecondView, stringValueOfViewModelDataObsGetUserUserId);
        }
        // remarks fills tvName as well as tvRemark.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelRemarksGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, viewModelRemarksGet);
        }
        // userProfile goes only to tvUserProfile.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserProfile, viewModelUserProfileGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.remarks
        flag 1 (0x2L): viewModel.ageObs
        flag 2 (0x4L): viewModel.userProfile
        flag 3 (0x8L): viewModel.dataObs
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
