/*
 * Binds the social_add layout to an AddVM through a 64-bit dirty mask. The constructor maps the
 * tree into 14 slots and passes 9 views to SocialAddBinding. setViewModel and the onChange
 * handlers set bits and request a rebind. executeBindings then takes and clears the mask, re-reads
 * and re-registers only the dirty parts, and writes their values into the views. Here the entity
 * is tracked per property: portrait and user name each have their own bit, so one can refresh
 * without the other. Bits 0x10 and 0x80 appear in every group mask.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * The bit layout in the closing flag mapping differs from the variant binding: dataObs is 0x8,
 * view model 0x10, userPortrait 0x20 and userName 0x40. Every mask below depends on it.
 */
public class SocialAddBindingImpl extends SocialAddBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The untagged toolbar, iv_sex and rv take slots 11 to 13, after tagged views 0 to 10. The
        // 14 given to mapBindings must cover slot 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.iv_sex, 12);
        sViewsWithIds.put(R.id.rv, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public SocialAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SocialAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields, with local ids 0 to 3 used by both updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The tag is cleared on each mapped view after it is placed in its slot.
        this.btnAdd.setTag(null);
        this.btnRefuse.setTag(null);
        this.ivAvatar.setTag(null);
        this.llMoments.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvName.setTag(null);
        this.tvRemake.setTag(null);
        // The root is linked to this binding; then 0x80 forces a first pass that writes every
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x80, which passes every mask, including both
                // nested entity masks.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any recorded change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is handled; false means the id belongs to no variable of this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.add.AddVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.add.AddVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every mask, so a new view model, or null, refreshes all views and moves
            // all four registrations.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases must match the ids and types given to updateRegistration; an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemarks((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEntity((com.zalnetor.social.entity.SeachEntity) object, fieldId);
            case 2 :
                return onChangeViewModelAgeObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDataObs((androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemarks(androidx.databinding.ObservableField<java.lang.String> ViewModelRemarks, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(com.zalnetor.social.entity.SeachEntity ViewModelEntity, int fieldId) {
        // Example: a userName change sets 0x40. Then 0x40 & 0xf2 re-reads the entity, 0x40 & 0xb2
        // = 0 leaves the avatar alone, and 0x40 & 0xd2 refreshes the two name views. A
        // userPortrait change (0x20) works the other way round.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userPortrait) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.userName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgeObs(androidx.databinding.ObservableField<java.lang.String> ViewModelAgeObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataObs(androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean> ViewModelDataObs, int fieldId) {
        // Only set() on the field is seen. Changes inside the FriendInfoBean or its user do not
        // refresh the id text.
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
        // Taking and clearing under one lock means a change during this pass sets a new bit and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Null or 0 defaults are what the views receive whenever the view model, a field or its
        // value is null.
        java.lang.String viewModelRemarksGet = null;
        int viewModelEntityDefaultPortrait = 0;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRefuseClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnSocialClick = null;
        com.zalnetor.social.entity.SeachEntity viewModelEntity = null;
        java.lang.String viewModelEntityUserName = null;
        java.lang.String viewModelAgeObsGet = null;
        java.lang.String viewModelEntityUserPortrait = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAgeObs = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAddClick = null;
        com.zalnetor.social.module.add.AddVM viewModel = mViewModel;
        androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean> viewModelDataObs = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRemarkClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemarks = null;
        com.zalnetor.basic_res.dao.FriendInfoBean viewModelDataObsGet = null;
        java.lang.String viewModelDataObsGetUserUserIdJavaLangString = null;
        com.zalnetor.basic_res.dao.FriendInfoBean.UserBean viewModelDataObsGetUser = null;

        // Skips all reads when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91 is remarks 0x1, view model 0x10 and invalidate 0x80.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remarks
                        viewModelRemarks = viewModel.remarks;
                    }
                    updateRegistration(0, viewModelRemarks);


                    if (viewModelRemarks != null) {
                        // read viewModel.remarks.get()
                        viewModelRemarksGet = viewModelRemarks.get();
                    }
            }
            // The entity is re-read and re-registered if any of its bits (0x2, 0x20, 0x40) or the
            // view model or invalidate bit is set. Finer masks then choose which properties to
            // read.
            if ((dirtyFlags & 0xf2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.entity
                        viewModelEntity = viewModel.entity;
                    }
                    updateRegistration(1, viewModelEntity);


                    // 0xb2 leaves out userName's 0x40, so a name change skips the portrait reads.
                    if ((dirtyFlags & 0xb2L) != 0) {
                            if (viewModelEntity != null) {
                                // read viewModel.entity.defaultPortrait
                                viewModelEntityDefaultPortrait = viewModelEntity.defaultPortrait;
                                // read viewModel.entity.userPortrait
                                viewModelEntityUserPortrait = viewModelEntity.getUserPortrait();
                            }
                    }
                    // 0xd2 leaves out userPortrait's 0x20, so a portrait change skips the name
                    // read.
                    if ((dirtyFlags & 0xd2L) != 0) {

                            if (viewModelEntity != null) {
                                // read viewModel.entity.userName
                                viewModelEntityUserName = viewModelEntity.getUserName();
                            }
                    }
            }
            // Commands are refreshed only by a new view model or full invalidation; nothing
            // observes the command fields themselves.
            if ((dirtyFlags & 0x90L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onRefuseClick
                    viewModelOnRefuseClick = viewModel.onRefuseClick;
                    // read viewModel.onSocialClick
                    viewModelOnSocialClick = viewModel.onSocialClick;
                    // read viewModel.onRemarkClick
                    viewModelOnRemarkClick = viewModel.onRemarkClick;
                    // read viewModel.onAddClick
                    viewModelOnAddClick = viewModel.onAddClick;
                }
            }
            // 0x94 adds ageObs 0x4; id 2 pairs with case 2.
            if ((dirtyFlags & 0x94L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ageObs
                        viewModelAgeObs = viewModel.ageObs;
                    }
                    updateRegistration(2, viewModelAgeObs);


                    if (viewModelAgeObs != null) {
                        // read viewModel.ageObs.get()
                        viewModelAgeObsGet = viewModelAgeObs.get();
                    }
            }
            // 0x98 adds dataObs 0x8; id 3 pairs with case 3.
            if ((dirtyFlags & 0x98L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dataObs
                        viewModelDataObs = viewModel.dataObs;
                    }
                    updateRegistration(3, viewModelDataObs);


                    if (viewModelDataObs != null) {
                        // read viewModel.dataObs.get()
                        viewModelDataObsGet = viewModelDataObs.get();
                    }


                    // With no bean or no user, String.valueOf gets 0 and the view shows "0".
                    if (viewModelDataObsGet != null) {
                        // read viewModel.dataObs.get().user
                        viewModelDataObsGetUser = viewModelDataObsGet.getUser();
                    }


                    // read String.valueOf(viewModel.dataObs.get().user.userId), 0 when there is no user
                    viewModelDataObsGetUserUserIdJavaLangString = java.lang.String.valueOf(viewModelDataObsGetUser != null ? viewModelDataObsGetUser.getUserId() : 0);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x90L) != 0) {

            // The remark command goes to the row layout mboundView6, and the other three commands
            // go to the add and refuse buttons and the moments row.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnAdd, viewModelOnAddClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnRefuse, viewModelOnRefuseClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llMoments, viewModelOnSocialClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelOnRemarkClick, false);
        }
        if ((dirtyFlags & 0xb2L) != 0) {

            // Uses the same 0xb2 as the read, so the portrait values passed are always ones
            // fetched in this pass.
            com.zalnetor.basic_core.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivAvatar, viewModelEntityUserPortrait, viewModelEntityDefaultPortrait);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            // Age text is written only when the ageObs, view model or invalidate bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelAgeObsGet);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            // The id string from dataObs, or "0", fills mboundView5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDataObsGetUserUserIdJavaLangString);
        }
        if ((dirtyFlags & 0xd2L) != 0) {

            // mboundView7 and tvName both show the entity's user name, and both refresh on 0x40.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelEntityUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelEntityUserName);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // tvRemake shows the remarks text and refreshes on mask 0x91.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemake, viewModelRemarksGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.remarks
        flag 1 (0x2L): viewModel.entity
        flag 2 (0x4L): viewModel.ageObs
        flag 3 (0x8L): viewModel.dataObs
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.entity.userPortrait
        flag 6 (0x40L): viewModel.entity.userName
        flag 7 (0x80L): null
    flag mapping end*/
}
