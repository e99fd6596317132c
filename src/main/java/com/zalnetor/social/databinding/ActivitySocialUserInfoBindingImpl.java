/*
 * Keeps the user info screen in step with SocialUserInfoVM. Four ObservableFields (remarks,
 * remark, ageObs, dataObs) fill five text views, and three click commands go to btnAdd, llMoments
 * and llRemark. mDirtyFlags has one bit per source: 0x1 to 0x8 for the fields in local slots 0 to
 * 3, 0x10 for the view model itself, and 0x20 for a full invalidate. Field callbacks and
 * setViewModel only set bits. executeBindings takes the mask, re-reads only the sources whose bits
 * are set, moves listeners onto the fields it read, and writes only the affected views.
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

public class ActivitySocialUserInfoBindingImpl extends ActivitySocialUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take slots 9 to 13. Slots 0 to 8 hold the root and the
        // views that carry expressions.
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.iv_avatar, 10);
        sViewsWithIds.put(R.id.iv_sex, 11);
        sViewsWithIds.put(R.id.iv_remark, 12);
        sViewsWithIds.put(R.id.rv, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivitySocialUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the bindings array length, covering slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySocialUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields this binding can watch, matching local field ids 0
        // to 3 in updateRegistration and onFieldChange. The arguments follow the base constructor
        // order, so slots jump around: btnAdd comes from 8 and ivAvatar from 10.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[8]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags used to find the bound views once their references are held.
        this.btnAdd.setTag(null);
        this.llMoments.setTag(null);
        this.llRemark.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        this.tvNicheng.setTag(null);
        this.tvRemark.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20. Every mask tested in executeBindings (0x3f, 0x31, 0x32, 0x34,
                // 0x38, 0x30) contains 0x20, so a full invalidate rebinds every view.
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.socialnew.vm.SocialUserInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialUserInfoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 also appears in every mask, so a new view model re-reads all four fields and
            // all three commands.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is remarks, 1 is remark, 2 is
        // ageObs and 3 is dataObs. Any other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRemarks((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAgeObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDataObs((androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRemarks(androidx.databinding.ObservableField<java.lang.String> ViewModelRemarks, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit, and ObservableField.set reports its
        // changes that way. Returning true asks ViewDataBinding to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelRemark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x2, which only the remark path tests, so only tvNicheng is written
                    // again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgeObs(androidx.databinding.ObservableField<java.lang.String> ViewModelAgeObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x4, which drives the age text in mboundView3.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataObs(androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean> ViewModelDataObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Sets bit 0x8. This re-reads the whole dataObs chain down to the user id.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the mask under the lock, so a change arriving during the pass sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRemarksGet = null;
        java.lang.String viewModelRemarkGet = null;
        java.lang.String viewModelDataObsUserUserIdViewModelDataObsUserGet = null;
        java.lang.String viewModelAgeObsGet = null;
        com.zalnetor.social.module.socialnew.vm.SocialUserInfoVM viewModel = mViewModel;
        com.zalnetor.basic_res.dao.FriendInfoBean viewModelDataObsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemarks = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRemark = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnSocialClickGetValue = null;
        // Stays 0 when dataObs, its value or its user is null. For example, with a null user,
        // String.valueOf(0) makes mboundView4 show "0" rather than empty text.
        int viewModelDataObsUserUserIdInt0 = 0;
        com.zalnetor.basic_res.dao.FriendInfoBean.UserBean viewModelDataObsUser = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAgeObs = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRemarkClickGetValue = null;
        androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.FriendInfoBean> viewModelDataObs = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAddClickGetValue = null;

        // 0x3f is all six bits. With none of them set, nothing is read and no view is written.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the remarks bit 0x1 plus the view model bit 0x10 plus the full-invalidate
            // bit 0x20. So remarks is re-read when it changes, when the view model changes, or on
            // a full invalidate.
            if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.remarks
                            viewModelRemarks = viewModel.getRemarks();
                        }
                        // Moves the slot 0 listener to the field just read and drops the listener
                        // on any earlier one. Passing null, as happens with a null view model,
                        // leaves the slot unregistered.
                        updateRegistration(0, viewModelRemarks);


                        if (viewModelRemarks != null) {
                            // read viewModel.remarks.get()
                            viewModelRemarksGet = viewModelRemarks.get();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.remark
                            viewModelRemark = viewModel.getRemark();
                        }
                        // Slot 1 now listens to remark. Its changes arrive as local field 1 and
                        // set bit 0x2.
                        updateRegistration(1, viewModelRemark);


                        if (viewModelRemark != null) {
                            // read viewModel.remark.get()
                            viewModelRemarkGet = viewModelRemark.get();
                        }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.ageObs
                            viewModelAgeObs = viewModel.getAgeObs();
                        }
                        // Slot 2 now listens to ageObs, which feeds mboundView3 through bit 0x4.
                        updateRegistration(2, viewModelAgeObs);


                        if (viewModelAgeObs != null) {
                            // read viewModel.ageObs.get()
                            viewModelAgeObsGet = viewModelAgeObs.get();
                        }
            }
            // Each step of the dataObs chain is checked for null, so a missing value or user falls
            // back to the default id of 0 instead of throwing.
            if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dataObs
                            viewModelDataObs = viewModel.getDataObs();
                        }
                        // Slot 3 watches only the dataObs field itself. Changes inside the
                        // FriendInfoBean it holds do not set bit 0x8.
                        updateRegistration(3, viewModelDataObs);


                        if (viewModelDataObs != null) {
                            // read viewModel.dataObs.get()
                            viewModelDataObsGet = viewModelDataObs.get();
                        }


                        if (viewModelDataObsGet != null) {
                            // read viewModel.dataObs.get().user
                            viewModelDataObsUser = viewModelDataObsGet.getUser();
                        }


                        if (viewModelDataObsUser != null) {
                            // read viewModel.dataObs.get().user.userId
                            viewModelDataObsUserUserIdInt0 = viewModelDataObsUser.getUserId();
                        }


                        // read String.valueOf(viewModel.dataObs.get().user.userId)
                        viewModelDataObsUserUserIdViewModelDataObsUserGet = java.lang.String.valueOf(viewModelDataObsUserUserIdInt0);
            }
            // The commands are read with plain getters and are not observed. They refresh only on
            // a new view model (0x10) or a full invalidate (0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onSocialClick
                            viewModelOnSocialClickGetValue = viewModel.getOnSocialClick();
                            // read viewModel.onRemarkClick
                            viewModelOnRemarkClickGetValue = viewModel.getOnRemarkClick();
                            // read viewModel.onAddClick
                            viewModelOnAddClickGetValue = viewModel.getOnAddClick();
                        }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Rebinds the three click commands together. With a null view model, each view
            // receives a null command.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnAdd, viewModelOnAddClickGetValue, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llMoments, viewModelOnSocialClickGetValue, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRemark, viewModelOnRemarkClickGetValue, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // mboundView3 shows the age string. It is null when ageObs or the view model is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelAgeObsGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDataObsUserUserIdViewModelDataObsUserGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // tvName and tvRemark both show the remarks value, so one remarks change updates both
            // views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelRemarksGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, viewModelRemarksGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // tvNicheng shows the remark field, which is a separate source from remarks and has
            // its own bit 0x2.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNicheng, viewModelRemarkGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.remarks
        flag 1 (0x2L): viewModel.remark
        flag 2 (0x4L): viewModel.ageObs
        flag 3 (0x8L): viewModel.dataObs
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
