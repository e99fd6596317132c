/*
 * Drives the views of an inflated layout from an AddVM. The constructor maps the view tree into 18
 * slots and hands 14 of them to the superclass, and a 64-bit dirty mask records what needs
 * refreshing. setViewModel and the onChange handlers only set bits and request a rebind.
 * executeBindings later takes and clears the mask under the lock, reads just the view-model parts
 * whose bits are set, re-registers observers on them, and writes the values into the views. Bits
 * 0x20 and 0x80 sit in every group mask, so a new view model or invalidateAll refreshes every
 * view.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Every onChange handler, every mask in executeBindings and invalidateAll must agree with the bit
 * layout in the flag mapping at the end of the class, or changes will update the wrong views.
 */
public class SocialAdd2BindingImpl extends SocialAdd2Binding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build for this tree.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with no binding expression are found by id and get slots 13 to 17, after the
        // tagged views in slots 0 to 12. The size 18 given to mapBindings must cover the highest
        // slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.ll_sex, 14);
        sViewsWithIds.put(R.id.iv_sex, 15);
        sViewsWithIds.put(R.id.iv_remark, 16);
        sViewsWithIds.put(R.id.rv, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * mapBindings walks root and fills the 18-slot array that the private constructor then
     * unpacks.
     */
    public SocialAdd2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SocialAdd2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed fields and matches the local ids 0 to 4 used by
        // updateRegistration and onFieldChange. Each cast requires its slot to hold a view of that
        // class, or construction throws ClassCastException.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // The tag is cleared on each bound view once mapping has placed it in its slot, so no view
        // keeps that tag afterwards.
        this.btnAdd.setTag(null);
        this.btnRefuse.setTag(null);
        this.ivAvatar.setTag(null);
        this.llMoments.setTag(null);
        this.llRemark.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvName.setTag(null);
        this.tvRemark.setTag(null);
        this.tvUserProfile.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then sets 0x80 and
        // schedules the first executeBindings, which fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced, not ORed: 0x80 alone passes every test in executeBindings,
                // so all reads and all view writes run in the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is handled. For any other id nothing changes, and false tells the
        // caller this binding has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of any other type makes this cast throw ClassCastException.
            setViewModel((com.zalnetor.social.module.add.AddVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is in every group mask, so a new view model re-reads every field and moves all
     * registrations to its observables. If it is null, the texts get null, the id text becomes "0"
     * and the avatar gets a null path with portrait 0.
     */
    public void setViewModel(@Nullable com.zalnetor.social.module.add.AddVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Listeners on the binding itself hear about the new viewModel first; the rebind is only
        // scheduled, not run here.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, and each case casts object to the
        // type registered under that id. These cases must stay in step with executeBindings.
        // Unknown ids return false, which records nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemarks((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEntity((com.zalnetor.social.entity.SeachEntity) object, fieldId);
            case 2 :
                return onChangeViewModelAgeObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUserProfile((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDataObs((androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemarks(androidx.databinding.ObservableField<java.lang.String> ViewModelRemarks, int fieldId) {
        // Only a whole-object change (BR._all), which ObservableField.set reports, sets the
        // remarks bit. Any other fieldId returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(com.zalnetor.social.entity.SeachEntity ViewModelEntity, int fieldId) {
        // The entity is observed per property: _all sets 0x2 and userPortrait sets 0x40. Both bits
        // lie in mask 0xe2, so either one reloads the avatar. Other properties return false and
        // trigger nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userPortrait) {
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
    private boolean onChangeViewModelUserProfile(androidx.databinding.ObservableField<java.lang.String> ViewModelUserProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataObs(androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean> ViewModelDataObs, int fieldId) {
        // Only the ObservableField is observed, not the FriendInfoBean or its user. The id text
        // therefore refreshes only when dataObs is set again, the view model changes, or
        // everything is invalidated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock. A change that arrives while views are
        // being written sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply wherever a link in a chain is null. A missing view model, field or
        // value leaves the matching view set to null, or the portrait to 0.
        java.lang.String viewModelRemarksGet = null;
        int viewModelEntityDefaultPortrait = 0;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRefuseClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnSocialClick = null;
        com.zalnetor.social.entity.SeachEntity viewModelEntity = null;
        java.lang.String viewModelAgeObsGet = null;
        java.lang.String viewModelEntityUserPortrait = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAgeObs = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAddClick = null;
        com.zalnetor.social.module.add.AddVM viewModel = mViewModel;
        androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean> viewModelDataObs = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRemarkClick = null;
        java.lang.String viewModelUserProfileGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemarks = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserProfile = null;
        com.zalnetor.basic_res.dao.FriendInfoBean viewModelDataObsGet = null;
        java.lang.String viewModelDataObsGetUserUserIdJavaLangString = null;
        com.zalnetor.basic_res.dao.FriendInfoBean.UserBean viewModelDataObsGetUser = null;

        // 0xff is the union of all eight bits, so the whole read phase is skipped when nothing is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xa1 is remarks 0x1, view model 0x20 and invalidate 0x80. Example: only remarks
            // changing gives 0x1 & 0xa1 = 0x1, so remarks is re-read, while 0x1 & 0xa4 = 0 skips
            // the age block.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.remarks
                        viewModelRemarks = viewModel.remarks;
                    }
                    // Re-registering under id 0 moves the listener to the current remarks field,
                    // or drops it when that field is null. A replaced ObservableField is still
                    // observed this way.
                    updateRegistration(0, viewModelRemarks);


                    if (viewModelRemarks != null) {
                        // read viewModel.remarks.get()
                        viewModelRemarksGet = viewModelRemarks.get();
                    }
            }
            // 0xe2 also holds 0x40, so a userPortrait change re-reads the entity and both portrait
            // values together.
            if ((dirtyFlags & 0xe2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.entity
                        viewModelEntity = viewModel.entity;
                    }
                    updateRegistration(1, viewModelEntity);


                    // With no entity, the portrait path stays null and the fallback portrait stays
                    // 0.
                    if (viewModelEntity != null) {
                        // read viewModel.entity.defaultPortrait
                        viewModelEntityDefaultPortrait = viewModelEntity.defaultPortrait;
                        // read viewModel.entity.userPortrait
                        viewModelEntityUserPortrait = viewModelEntity.getUserPortrait();
                    }
            }
            // Commands have no bit of their own. They are re-read only when the view model is set
            // (0x20) or everything is invalidated (0x80), so a command swapped on the same view
            // model is not picked up.
            if ((dirtyFlags & 0xa0L) != 0) {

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
            // 0xa4 adds the ageObs bit 0x4 to 0x20 and 0x80; registration id 2 must match case 2
            // of onFieldChange.
            if ((dirtyFlags & 0xa4L) != 0) {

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
            // 0xa8 adds the userProfile bit 0x8; id 3 pairs with case 3.
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userProfile
                        viewModelUserProfile = viewModel.userProfile;
                    }
                    updateRegistration(3, viewModelUserProfile);


                    if (viewModelUserProfile != null) {
                        // read viewModel.userProfile.get()
                        viewModelUserProfileGet = viewModelUserProfile.get();
                    }
            }
            // 0xb0 adds the dataObs bit 0x10; id 4 pairs with case 4.
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dataObs
                        viewModelDataObs = viewModel.dataObs;
                    }
                    updateRegistration(4, viewModelDataObs);


                    if (viewModelDataObs != null) {
                        // read viewModel.dataObs.get()
                        viewModelDataObsGet = viewModelDataObs.get();
                    }


                    // Example: a bean whose user is null yields the text "0", the same as an empty
                    // dataObs or a null view model.
                    if (viewModelDataObsGet != null) {
                        // read viewModel.dataObs.get().user
                        viewModelDataObsGetUser = viewModelDataObsGet.getUser();
                    }


                    // read String.valueOf(viewModel.dataObs.get().user.userId), 0 when there is no user
                    viewModelDataObsGetUserUserIdJavaLangString = java.lang.String.valueOf(viewModelDataObsGetUser != null ? viewModelDataObsGetUser.getUserId() : 0);
            }
        }
        // batch finished

        if ((dirtyFlags & 0xa0L) != 0) {

            // Write-phase masks match the read-phase masks, so each view is written only in a pass
            // that read its values. The four commands go to the two buttons and to the two row
            // layouts.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnAdd, viewModelOnAddClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnRefuse, viewModelOnRefuseClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llMoments, viewModelOnSocialClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRemark, viewModelOnRemarkClick, false);
        }
        if ((dirtyFlags & 0xe2L) != 0) {

            // The portrait path and fallback portrait are always passed together, even when only
            // one of them changed.
            com.zalnetor.basic_core.binding.viewadapter.image.ViewAdapter.setImageUri(this.ivAvatar, viewModelEntityUserPortrait, viewModelEntityDefaultPortrait);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            // mboundView2 and mboundView6 both show the same age string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelAgeObsGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelAgeObsGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // The one id string fills both mboundView4 and mboundView7.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDataObsGetUserUserIdJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelDataObsGetUserUserIdJavaLangString);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // tvName and tvRemark both show the remarks text, so a remarks change refreshes both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelRemarksGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, viewModelRemarksGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            // Only the userProfile bit, 0x20 or 0x80 rewrites this text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserProfile, viewModelUserProfileGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.remarks
        flag 1 (0x2L): viewModel.entity
        flag 2 (0x4L): viewModel.ageObs
        flag 3 (0x8L): viewModel.userProfile
        flag 4 (0x10L): viewModel.dataObs
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.entity.userPortrait
        flag 7 (0x80L): null
    flag mapping end*/
}
