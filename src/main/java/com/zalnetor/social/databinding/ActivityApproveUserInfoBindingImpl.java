/*
 * Fills the approve-user screen's text views from a GroupCreatorBean.Item and wires the agree and
 * reject click commands from ApproveUserInfoVM. The setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind: 0x1 for the item, 0x2 for the view model, and 0x4 for a full
 * refresh. executeBindings later takes the bits, reads only the sources whose bits are set, and
 * writes to the views. The item is observed through slot 0, so a change notice from it comes
 * through onFieldChange and marks 0x1 again. The view model is not observed; its commands are read
 * only when it is set or everything is invalidated.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivityApproveUserInfoBindingImpl extends ActivityApproveUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids take slots 10 to 13 of the bindings array. Slots 0 to 9 hold the tagged
        // views that carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.iv_avatar, 11);
        sViewsWithIds.put(R.id.ll_sex, 12);
        sViewsWithIds.put(R.id.iv_sex, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityApproveUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 14-slot array: tagged views by their index,
        // and id'd views through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityApproveUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives one observable slot, index 0, which setM uses for the
        // item.
        super(bindingComponent, root, 1
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find these views are cleared once each view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so a later bind call on that view can look it up.
        setRootTag(root);
        // Called after every field is assigned, so the first binding pass sees all the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x4 alone passes both masks used
                // in executeBindings (0x4 & 0x5 = 0x4, and 0x4 & 0x6 = 0x4), so every view is
                // refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id. Ids this layout does not declare return false and leave the
        // binding unchanged; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.m == variableId) {
            setM((com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean.Item) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.approveinfo.ApproveUserInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean.Item M) {
        // Moves observation slot 0 from the previous item to this one, so later change notices
        // come only from the current item.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }
    /**
     * The view model is only stored, not registered; changes inside it reach the views only when
     * this setter or invalidateAll runs again.
     */
    public void setViewModel(@Nullable com.zalnetor.social.module.approveinfo.ApproveUserInfoVM viewModel) {
        this.mViewModel = viewModel;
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
                // Slot 0 is the only registered slot; a true result tells the base to schedule a
                // rebind.
                return onChangeM((com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean.Item) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean.Item M, int fieldId) {
        // Only whole-object notices (BR._all) mark the item dirty; a notice for a single property
        // returns false and does not refresh the views.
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
            // The flags are read and cleared under the lock, so a setter running during this pass
            // adds bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean.Item m = mM;
        com.zalnetor.social.module.approveinfo.ApproveUserInfoVM viewModel = mViewModel;
        java.lang.Integer mStatus = null;
        java.lang.Integer mGid = null;
        java.lang.String mReason = null;
        java.lang.Integer mApplicantUid = null;
        boolean statusEqual0 = false;
        int safeUnboxMApplicantUid = 0;
        int safeUnboxMGid = 0;
        java.lang.String mFormattedCreateTime = null;
        java.lang.String mGroupName = null;
        java.lang.String mApplicantName = null;

        // Mask 0x5 is the item bit or the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // When m is null, every value stays null. safeUnbox then yields 0, so both id
                // views show 0 and statusEqual0 is true: a null item is treated like status 0.
                if (m != null) {
                    // read m.groupName
                    mGroupName = m.getGroupName();
                    // read m.applicantName
                    mApplicantName = m.getApplicantName();
                    // read m.applicantUid
                    mApplicantUid = m.getApplicantUid();
                    // read m.status
                    mStatus = m.getStatus();
                    // read m.gid
                    mGid = m.getGid();
                    // read m.reason
                    mReason = m.getReason();
                    // read m.getFormattedCreateTime()
                    mFormattedCreateTime = m.getFormattedCreateTime();
                }


                // read safeUnbox(m.applicantUid)
                safeUnboxMApplicantUid = androidx.databinding.ViewDataBinding.safeUnbox(mApplicantUid);
                // read m.status == 0
                statusEqual0 = (androidx.databinding.ViewDataBinding.safeUnbox(mStatus)) == (0);
                // read safeUnbox(m.gid)
                safeUnboxMGid = androidx.databinding.ViewDataBinding.safeUnbox(mGid);
        }
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAgreeButtonClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRejectButtonClick = null;
        // Mask 0x6 is the view-model bit or the full-refresh bit; when the view model is null,
        // both commands stay null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onAgreeButtonClick
                    viewModelOnAgreeButtonClick = viewModel.getOnAgreeButtonClick();
                    // read viewModel.onRejectButtonClick
                    viewModelOnRejectButtonClick = viewModel.getOnRejectButtonClick();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The applicant uid and the group id go through the int overload; the remaining values
            // are plain strings.
            com.drake.engine.databinding.DataBindingComponent.setTextOfNumber(this.mboundView1, safeUnboxMApplicantUid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mApplicantName);
            com.drake.engine.databinding.DataBindingComponent.setTextOfNumber(this.mboundView3, safeUnboxMGid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mGroupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mReason);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mFormattedCreateTime);
            // mboundView7's visibility follows status == 0. For example, status 1 passes false and
            // status 0 passes true.
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.mboundView7, statusEqual0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Reject is bound to mboundView8 and agree to mboundView9; when viewModel is null,
            // both get a null command.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelOnRejectButtonClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelOnAgreeButtonClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
