/*
 * Binds one CommentChildrenBean to a reply row of the item_douyin_comment_2 layout, using the same
 * dirty-flag cycle as the top-level comment binding. The constructor maps the layout's views into
 * a 10-slot array, passes them to the base class and calls invalidateAll. setM and whole-object
 * notifications set bit 0x1 and schedule a rebind. executeBindings swaps the flags out under a
 * lock, reads thumbs, landlord status, isFinally, user name and time, and writes them to the
 * views. Unlike the top-level row, tvContent is never written here.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ItemDouyinComment2BindingImpl extends ItemDouyinComment2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 6);
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.star_button, 8);
        // tvContent sits among the id-only views in slot 9, which is why executeBindings never
        // sets its text.
        sViewsWithIds.put(R.id.tvContent, 9);
    }
    // views
    @NonNull
    private final android.widget.TextView tvLandlord;

    public ItemDouyinComment2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array length: slots 0 to 5 for the root and the bound views, 6 to 9
        // for the id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDouyinComment2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the bean M in slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zalnetor.social.widgets.likebutton.LikeButton) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.constraintLayout.setTag(null);
        // tvLandlord is kept only in this class; its visibility is set from isLandlord.
        this.tvLandlord = (android.widget.TextView) bindings[2];
        this.tvLandlord.setTag(null);
        this.tvNickname.setTag(null);
        this.tvThumbs.setTag(null);
        this.tvTime.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // Marks every view dirty once all fields are set, so the first pass draws the empty state
        // even before setM is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bits; 0x2 is inside the 0x3 mask, so the next
                // pass updates every view.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.m is handled; other ids return false.
        if (BR.m == variableId) {
            setM((com.zalnetor.basic_res.dao.comment.CommentChildrenBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.zalnetor.basic_res.dao.comment.CommentChildrenBean M) {
        // Re-targets the slot-0 listener to the new bean before storing it, so changes to the old
        // bean stop arriving.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.zalnetor.basic_res.dao.comment.CommentChildrenBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.zalnetor.basic_res.dao.comment.CommentChildrenBean M, int fieldId) {
        // Only the whole-object notification BR._all marks the binding dirty; single-property
        // notifications are ignored here.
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
            // Taking and clearing the flags together under the lock keeps a change made during the
            // pass from being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMUserInfoUsername = null;
        int mMThumbs = 0;
        boolean mMIsLandlord = false;
        boolean mMIsFinally = false;
        com.zalnetor.basic_res.dao.comment.CommentUserInfoBean mMUserInfo = null;
        java.lang.String mMCreateTime = null;
        com.zalnetor.basic_res.dao.comment.CommentChildrenBean mM = this.mM;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the defaults in place: 0 thumbs, null texts and false flags.
                if (mM != null) {
                    // read M.thumbs
                    mMThumbs = mM.getThumbs();
                    // read M.isLandlord
                    mMIsLandlord = mM.isLandlord();
                    // read M.isFinally
                    mMIsFinally = mM.isFinally();
                    // read M.userInfo
                    mMUserInfo = mM.getUserInfo();
                    // read M.createTime
                    mMCreateTime = mM.getCreateTime();
                }


                if (mMUserInfo != null) {
                    // read M.userInfo.username
                    mMUserInfoUsername = mMUserInfo.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.tvLandlord, mMIsLandlord);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, mMUserInfoUsername);
            com.drake.engine.databinding.DataBindingComponent.setTextOfNumber(this.tvThumbs, mMThumbs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, mMCreateTime);
            // The separator view's visibility follows isFinally, where the top-level row uses
            // isHasMore2.
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.view, mMIsFinally);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
        flag mapping end*/
}
