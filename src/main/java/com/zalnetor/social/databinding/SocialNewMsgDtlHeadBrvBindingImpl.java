/*
 * Renders one MsgDtlEntity into the message-detail header layout. It sets texts, the avatar and
 * the read count, and shows or hides each section according to post type, media count, topic,
 * discussion, title flag and comment count. The entity is the single observed object, local field
 * 0, registered in setM. setM and the entity's change events OR bits into a dirty mask guarded by
 * the lock, and executeBindings takes and clears that mask and refreshes only the groups whose
 * bits are set. A whole-entity change refreshes every view, while a commentCount change refreshes
 * only the visibility that depends on the comment count.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.bean.entity.MsgDtlEntity;

public class SocialNewMsgDtlHeadBrvBindingImpl extends SocialNewMsgDtlHeadBrvBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with an id but no expression get slots 17 to 23, after the expression-bound slots
        // 0 to 16. These numbers must match the casts in the private constructor.
        sViewsWithIds.put(R.id.tv_wname, 17);
        sViewsWithIds.put(R.id.tv_pname, 18);
        sViewsWithIds.put(R.id.iv_pf, 19);
        sViewsWithIds.put(R.id.view, 20);
        sViewsWithIds.put(R.id.ll_theme_type, 21);
        sViewsWithIds.put(R.id.tv_show_edit, 22);
        sViewsWithIds.put(R.id.iv, 23);
    }
    /**
     * Fields named mboundView plus a slot number hold expression-bound views that the base class
     * does not expose.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final com.zalnetor.basic_core.widget.RoundImageView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;

    public SocialNewMsgDtlHeadBrvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 24 slots, 0 to 23, in one pass over the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SocialNewMsgDtlHeadBrvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the one observable object: the MsgDtlEntity that setM registers as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.chinalwb.are.render.AreTextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (me.relex.circleindicator.CircleIndicator) bindings[2]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.areTextView.setTag(null);
        this.cvPlan.setTag(null);
        this.indicator.setTag(null);
        this.llDiscuss.setTag(null);
        this.llTopic.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.zalnetor.basic_core.widget.RoundImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvReadCount.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first pass can touch all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full refresh, because it lies inside both the 0x7 and
                // 0x5 masks. Every getter is read and every view is set.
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
        if (BR.m == variableId) {
            setM((com.zalnetor.social.module.socialnew.bean.entity.MsgDtlEntity) variable);
        }
        else {
            // Any other variable id returns false and leaves the binding as it was.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable MsgDtlEntity M) {
        // The entity is registered for change events before it is stored, replacing any listener
        // on the previous entity. A null M leaves nothing registered.
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            // Flag 0x1 forces a rebind of every view that depends on the entity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.zalnetor.social.module.socialnew.bean.entity.MsgDtlEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.zalnetor.social.module.socialnew.bean.entity.MsgDtlEntity M, int fieldId) {
        // BR._all means the whole entity changed and marks 0x1, and BR.commentCount marks only
        // 0x2. Any other property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that land during this
            // pass set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When m is null, these defaults stand: postType 0, commentCount 0 and media size 0. With
        // no entity, mboundView3, the indicator and mboundView16 end up visible, while
        // areTextView, cvPlan, the title, the content and viewPager are gone.
        java.lang.String mTopic = null;
        com.zalnetor.social.module.socialnew.bean.entity.MsgDtlEntity m = mM;
        int mCommentCount = 0;
        int mReadCount = 0;
        java.util.List<java.lang.String> mMedia = null;
        boolean mCommentCountInt0 = false;
        java.lang.String mCreateTime = null;
        boolean mPostTypeInt4 = false;
        boolean mPostTypeInt3 = false;
        boolean mPostTypeInt1 = false;
        boolean mPostTypeNotInt1 = false;
        boolean mMediaSizeInt1 = false;
        java.lang.String mUserPortrait = null;
        java.lang.String mDiscuss = null;
        java.lang.String mContent = null;
        java.lang.String mTitle = null;
        boolean indicatorVisible = false;
        int mMediaSize = 0;
        java.lang.String mStrCommentCount = null;
        int mPostType = 0;
        boolean mIsTitle = false;

        // This 0x7 block also covers a commentCount-only change (0x2). The 0x5 block nested inside
        // it runs only for a whole-entity change or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {


            if (m != null) {
                // read M.commentCount
                mCommentCount = m.getCommentCount();
            }
            // read M.commentCount == 0
            mCommentCountInt0 = (mCommentCount) == (0);


            // Example of a commentCount notification: dirtyFlags is 0x2, so this test fails and
            // only commentCount is read. Below, only mboundView16's visibility is set, while
            // mboundView14's text comes from strCommentCount and changes only on a 0x5 pass.
            if ((dirtyFlags & 0x5L) != 0) {


                if (m != null) {
                    // read M.topic
                    mTopic = m.getTopic();
                    // read M.readCount
                    mReadCount = m.getReadCount();
                    // read M.media
                    mMedia = m.getMedia();
                    // read M.createTime
                    mCreateTime = m.getCreateTime();
                    // read M.userPortrait
                    mUserPortrait = m.getUserPortrait();
                    // read M.discuss
                    mDiscuss = m.getDiscuss();
                    // read M.content
                    mContent = m.getContent();
                    // read M.title
                    mTitle = m.getTitle();
                    // read M.postType
                    mPostType = m.getPostType();
                    // read M.isTitle()
                    mIsTitle = m.isTitle();
                    // read M.strCommentCount
                    mStrCommentCount = m.strCommentCount();
                }


                // A null media list counts as size 0, so the indicator then depends on postType
                // alone.
                if (mMedia != null) {
                    // read M.media.size()
                    mMediaSize = mMedia.size();
                }
                // read M.postType == 4
                mPostTypeInt4 = (mPostType) == (4);
                // read M.postType != 1
                mPostTypeNotInt1 = (mPostType) != (1);
                // read M.postType == 3
                mPostTypeInt3 = (mPostType) == (3);
                // read M.postType == 1
                mPostTypeInt1 = (mPostType) == (1);
                // read M.media.size() > 1
                mMediaSizeInt1 = (mMediaSize) > (1);
            // Records which branch of the indicator ternary applies: 0x10 when there is more than
            // one media item, 0x8 otherwise. These bits live only in the local copy and are never
            // written back to mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(mMediaSizeInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // read M.media.size() > 1 ? true : M.postType != 3
            indicatorVisible = mMediaSizeInt1 ? true : (((dirtyFlags & 0x8L) != 0) && ((mPostType) != (3)));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Sections switch on postType. A value of 3 shows areTextView and 4 shows cvPlan. A
            // value of 1 shows the content text (mboundView5) and viewPager, and any value other
            // than 1 shows mboundView3.
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.areTextView, mPostTypeInt3);
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.cvPlan, mPostTypeInt4);
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.indicator, indicatorVisible);
            // llDiscuss and llTopic take their visibility from the discuss and topic strings
            // themselves, through the String overload of setVisibleOrGone.
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.llDiscuss, mDiscuss);
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.llTopic, mTopic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mTopic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, mDiscuss);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, mStrCommentCount);
            com.zalnetor.basic_core.binding.viewadapter.image.ViewAdapter.setImageAvatar(this.mboundView15, mUserPortrait);
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.mboundView3, mPostTypeNotInt1);
            // The title is shown or hidden by isTitle(), independently of postType.
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.mboundView4, mIsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mTitle);
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.mboundView5, mPostTypeInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mCreateTime);
            com.drake.engine.databinding.DataBindingComponent.setTextOfNumber(this.tvReadCount, mReadCount);
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.viewPager, mPostTypeInt1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // mboundView16 is visible only when commentCount is 0, which includes the case where m
            // is null.
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.mboundView16, mCommentCountInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): m.commentCount
        flag 2 (0x4L): null
        flag 3 (0x8L): m.media.size() > 1 ? true : m.postType != 3
        flag 4 (0x10L): m.media.size() > 1 ? true : m.postType != 3
    flag mapping end*/
}
