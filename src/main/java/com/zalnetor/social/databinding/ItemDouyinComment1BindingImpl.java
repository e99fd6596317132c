/*
 * Binds one CommentDataBean to the views of a comment row through Android data binding. The
 * constructor collects the layout's views into an 11-slot array, hands them to the base class and
 * marks everything dirty. setM and whole-object change notifications on the bean set a dirty bit
 * and schedule a rebind. executeBindings then copies and clears the bits under a lock, reads the
 * bean's fields (with defaults when it is null) and writes them into the text and visibility of
 * the row's views. The long mDirtyFlags is the only state shared between these paths.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ItemDouyinComment1BindingImpl extends ItemDouyinComment1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression go into fixed slots 8 to 10 of the
        // bindings array; the other slots, 0 to 7, hold the root and the views this class writes
        // to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 8);
        sViewsWithIds.put(R.id.linearLayout, 9);
        sViewsWithIds.put(R.id.star_button, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView tvLandlord;

    public ItemDouyinComment1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDouyinComment1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only M, which setM registers at index 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.zalnetor.social.widgets.likebutton.LikeButton) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            );
        this.constraintLayout.setTag(null);
        // tvLandlord is typed and kept as a private field of this class, and executeBindings sets
        // its visibility.
        this.tvLandlord = (android.widget.TextView) bindings[2];
        this.tvLandlord.setTag(null);
        this.tvContent.setTag(null);
        this.tvNickname.setTag(null);
        this.tvReply.setTag(null);
        this.tvThumbs.setTag(null);
        this.tvTime.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is assigned, so the first bind pass can safely touch
        // them all even before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it, so any earlier bits are dropped; 0x2 falls
                // inside the 0x3 mask, so the next pass rewrites every view.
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
        // Only the variable id BR.m is accepted; any other id returns false to report that this
        // binding does not own it.
        if (BR.m == variableId) {
            setM((com.zalnetor.basic_res.dao.comment.CommentDataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.zalnetor.basic_res.dao.comment.CommentDataBean M) {
        // Moves the change listener in slot 0 from the old bean to the new one, so later
        // notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        // Only schedules executeBindings; the views are not updated before this method returns.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.zalnetor.basic_res.dao.comment.CommentDataBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.zalnetor.basic_res.dao.comment.CommentDataBean M, int fieldId) {
        // A whole-object notification marks the binding dirty; a notification for one named
        // property returns false and triggers no rebind here.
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
            // Copying and zeroing under the same lock as setM means a change arriving mid-pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mMContent = null;
        int mMThumbs = 0;
        boolean mMIsHasMore = false;
        boolean mMIsLandlord = false;
        com.zalnetor.basic_res.dao.comment.CommentUserInfoBean mMUserInfo = null;
        java.lang.String mMUserInfoUsername = null;
        boolean mMIsHasMore2 = false;
        java.lang.String mMCreateTime = null;
        java.lang.String mMExpandDesc = null;
        com.zalnetor.basic_res.dao.comment.CommentDataBean mM = this.mM;

        // 0x3 is the bean bit 0x1 or the reset bit 0x2; either one causes every field to be read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the defaults stay: null texts, 0 thumbs and false for all three
                // flags.
                if (mM != null) {
                    // read M.content
                    mMContent = mM.getContent();
                    // read M.isHasMore
                    mMIsHasMore = mM.isHasMore();
                    // read M.isLandlord
                    mMIsLandlord = mM.isLandlord();
                    // read M.userInfo
                    mMUserInfo = mM.getUserInfo();
                    // read M.isHasMore2
                    mMIsHasMore2 = mM.isHasMore2();
                    // read M.createTime
                    mMCreateTime = mM.getCreateTime();
                    // read M.thumbs
                    mMThumbs = mM.getThumbs();
                    // read M.expandDesc
                    mMExpandDesc = mM.getExpandDesc();
                }


                if (mMUserInfo != null) {
                    // read M.userInfo.username
                    mMUserInfoUsername = mMUserInfo.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.tvLandlord, mMIsLandlord);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, mMContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, mMUserInfoUsername);
            // tvReply gets two bindings: its visibility follows isHasMore and its text is
            // expandDesc.
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.tvReply, mMIsHasMore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReply, mMExpandDesc);
            com.drake.engine.databinding.DataBindingComponent.setTextOfNumber(this.tvThumbs, mMThumbs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, mMCreateTime);
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.view, mMIsHasMore2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
        flag mapping end*/
}
