/*
 * Keeps the message-detail screen's views in step with a SocialNewMsgDtlVM and its MsgDtlEntity,
 * and writes the edit box text back into the entity. Setters and change callbacks only OR bits
 * into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under
 * the lock, then refreshes just the views whose bits are set. The entity is watched as local field
 * 0 and is re-registered on every pass, so a replaced entity is followed. Click commands come from
 * the view model, display values come from the entity, and the inverse listener closes the two-way
 * loop for editText.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.bean.entity.MsgDtlEntity;
import com.zalnetor.social.module.socialnew.vm.SocialNewMsgDtlVM;

public class ActivitySocialNewMsgDtlBindingImpl extends ActivitySocialNewMsgDtlBinding  {

    /**
     * No layouts are included, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 11 to 24 of the
     * bindings array; slots 0 to 10 hold the views mapBindings finds by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 11);
        sViewsWithIds.put(R.id.panel_switch_layout, 12);
        sViewsWithIds.put(R.id.content_view, 13);
        sViewsWithIds.put(R.id.page, 14);
        sViewsWithIds.put(R.id.rv, 15);
        sViewsWithIds.put(R.id.ll_send, 16);
        sViewsWithIds.put(R.id.btn_emoji, 17);
        sViewsWithIds.put(R.id.btn_send, 18);
        sViewsWithIds.put(R.id.panel_container, 19);
        sViewsWithIds.put(R.id.panel_emotion, 20);
        sViewsWithIds.put(R.id.ll_show_edit, 21);
        sViewsWithIds.put(R.id.ll_heart, 22);
        sViewsWithIds.put(R.id.ll_chat, 23);
        sViewsWithIds.put(R.id.iv_chat, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Held only by this class and not by the base class; it gets the same onAvatarClick command as
     * nameView.
     */
    @NonNull
    private final com.zalnetor.basic_core.widget.RoundImageView avatarView;
    /**
     * Shows the entity's postName and, like avatarView, fires onAvatarClick when tapped.
     */
    @NonNull
    private final android.widget.TextView nameView;
    /**
     * Two-way half of editText: on each text change it reads the box text and stores it through
     * setEditTextObs. If the view model or its entity is null, the text is dropped. It is attached
     * only on the full pass.
     */
    private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMsgDtlEntity().getEditTextObs()
            //         is viewModel.getMsgDtlEntity().setEditTextObs((java.lang.String) newValue)
            String editTextObsGet = TextViewBindingAdapter.getTextString(editText);
            // viewModel.getMsgDtlEntity()
            MsgDtlEntity viewModelMsgDtlEntity = null;
            // viewModel
            SocialNewMsgDtlVM viewModel = mViewModel;

            // Works on the local copy, so the null check and the call see the same view model.
            if ((viewModel) != null) {
                // viewModel.getMsgDtlEntity()
                viewModelMsgDtlEntity = viewModel.getMsgDtlEntity();




                if (viewModelMsgDtlEntity != null) {
                    // viewModel.getMsgDtlEntity().setEditTextObs((java.lang.String) newValue)
                    viewModelMsgDtlEntity.setEditTextObs(((java.lang.String) editTextObsGet));
                }
            }
        }
    };

    /**
     * Bits of pending changes, as listed in the flag mapping at the end. The field starts as all
     * ones, but the constructor's invalidateAll replaces that with 0x20 before any pass runs.
     */
    private long mDirtyFlags = -1L;
    public ActivitySocialNewMsgDtlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings to collect 25 views, slots 0 to 24, from the inflated tree, then hands
        // the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySocialNewMsgDtlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, the single observable slot used for the entity, and
        // gives the base class its views by slot number.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.Button) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.effective.android.panel.view.content.LinearContentContainer) bindings[13]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (com.drake.brv.PageRefreshLayout) bindings[14]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[19]
            , (com.effective.android.panel.view.panel.PanelView) bindings[20]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.zalnetor.social.widgets.likebutton.LikeButton) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags mapBindings used to find these views.
        this.clController.setTag(null);
        this.editText.setTag(null);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (com.zalnetor.basic_core.widget.RoundImageView) bindings[2];
        this.avatarView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.starButton.setTag(null);
        this.tvChat.setTag(null);
        this.tvFollow.setTag(null);
        this.tvHeart.setTag(null);
        // Stores this binding on the root so it can be looked up from that view, then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x20 alone is enough: every mask tested in
        // executeBindings includes it.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the 0x20 set by invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is known here; any other id returns false so the caller can tell it
        // was not handled.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.socialnew.vm.SocialNewMsgDtlVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialNewMsgDtlVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the commands and every entity value, because
            // each mask in executeBindings except the full-pass-only 0x20 includes 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the entity registered by updateRegistration(0, ...) in executeBindings;
        // a true return tells the base class a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMsgDtlEntity((com.zalnetor.social.module.socialnew.bean.entity.MsgDtlEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMsgDtlEntity(MsgDtlEntity ViewModelMsgDtlEntity, int fieldId) {
        // BR._all means the whole entity changed, so bit 0x1 refreshes every entity-driven view. A
        // named property sets only its own bit, and any other property is ignored with false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.editTextObs) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.heart) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.commentCount) {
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
        // Takes the pending bits and clears them under the lock, so changes that arrive during
        // this pass set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or entity is null: null
        // for text, 0 for numbers and colours, and false for flags.
        java.lang.String viewModelMsgDtlEntityFollowText = null;
        java.lang.String viewModelMsgDtlEntityAvatar = null;
        int viewModelMsgDtlEntityFollowTextColor = 0;
        boolean viewModelMsgDtlEntityIsMePost = false;
        java.lang.String viewModelMsgDtlEntityEditTextObs = null;
        com.zalnetor.social.module.socialnew.vm.SocialNewMsgDtlVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRight = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnShowEdit = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnFinishClick = null;
        boolean viewModelMsgDtlEntityIsLiked = false;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAvatarClick = null;
        int viewModelMsgDtlEntityFollowBG = 0;
        java.lang.String viewModelMsgDtlEntityPostName = null;
        int viewModelMsgDtlEntityCommentCount = 0;
        com.zalnetor.social.module.socialnew.bean.entity.MsgDtlEntity viewModelMsgDtlEntity = null;
        int viewModelMsgDtlEntityHeart = 0;

        // Any pending bit enters here, since 0x3f covers all six flags.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Commands depend only on the view model, so they are re-read only when it changed
            // (0x2) or on a full pass (0x20).
            if (((dirtyFlags & 0x22L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.onRight
                        viewModelOnRight = viewModel.getOnRight();
                        // read viewModel.onShowEdit
                        viewModelOnShowEdit = viewModel.getOnShowEdit();
                        // read viewModel.onFinishClick
                        viewModelOnFinishClick = viewModel.getOnFinishClick();
                        // read viewModel.onAvatarClick
                        viewModelOnAvatarClick = viewModel.getOnAvatarClick();
                    }
            }
            // read viewModel.msgDtlEntity
            viewModelMsgDtlEntity = null;
            if ((viewModel) != null) {
                viewModelMsgDtlEntity = viewModel.getMsgDtlEntity();
            }
            // Re-registers the entity as local field 0 on every pass. The same object keeps its
            // listener, while a different or null object moves the listener or drops it.
            updateRegistration(0, viewModelMsgDtlEntity);


            // Mask 0x23 covers the entity, the view model and the full pass. These header values
            // have no bits of their own, so a change to them is seen only when the entity reports
            // BR._all.
            if (((dirtyFlags & 0x23L) != 0) && viewModelMsgDtlEntity != null) {
                // read viewModel.msgDtlEntity.isMePost
                viewModelMsgDtlEntityIsMePost = viewModelMsgDtlEntity.isMePost();
                // read viewModel.msgDtlEntity.followTextColor()
                viewModelMsgDtlEntityFollowTextColor = viewModelMsgDtlEntity.followTextColor();
                // read viewModel.msgDtlEntity.followText()
                viewModelMsgDtlEntityFollowText = viewModelMsgDtlEntity.followText();
                // read viewModel.msgDtlEntity.avatar
                viewModelMsgDtlEntityAvatar = viewModelMsgDtlEntity.getAvatar();
                // read viewModel.msgDtlEntity.isLiked
                viewModelMsgDtlEntityIsLiked = viewModelMsgDtlEntity.isLiked();
                // read viewModel.msgDtlEntity.postName
                viewModelMsgDtlEntityPostName = viewModelMsgDtlEntity.getPostName();
                // read viewModel.msgDtlEntity.followBG()
                viewModelMsgDtlEntityFollowBG = viewModelMsgDtlEntity.followBG();
            }

            // 0x2b adds the heart bit 0x8 to 0x23.
            if (((dirtyFlags & 0x2bL) != 0) && viewModelMsgDtlEntity != null) {
                // read viewModel.msgDtlEntity.heart
                viewModelMsgDtlEntityHeart = viewModelMsgDtlEntity.getHeart();
            }

            // 0x27 adds the editTextObs bit 0x4 to 0x23.
            if (((dirtyFlags & 0x27L) != 0) && viewModelMsgDtlEntity != null) {
                // read viewModel.msgDtlEntity.editTextObs
                viewModelMsgDtlEntityEditTextObs = viewModelMsgDtlEntity.getEditTextObs();
            }

            // 0x33 adds the commentCount bit 0x10 to 0x23.
            if (((dirtyFlags & 0x33L) != 0) && viewModelMsgDtlEntity != null) {
                // read viewModel.msgDtlEntity.commentCount
                viewModelMsgDtlEntityCommentCount = viewModelMsgDtlEntity.getCommentCount();
            }
        }
        // avatarView and nameView both get onAvatarClick; the false argument is passed to each
        // onClickCommand call unchanged.
        if ((dirtyFlags & 0x22L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clController, viewModelOnShowEdit, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivLeft, viewModelOnFinishClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivRight, viewModelOnRight, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.avatarView, viewModelOnAvatarClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.nameView, viewModelOnAvatarClick, false);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelMsgDtlEntityEditTextObs);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The watcher is attached only on the full pass (bit 0x20), so it is installed once
            // per invalidateAll rather than on each text update. Only the inverse listener is
            // given; the three text callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // With a null entity, the avatar and name get null, the like state becomes false, and
            // tvFollow gets colour 0 and background resource 0.
            com.zalnetor.basic_core.binding.viewadapter.image.ViewAdapter.setImageAvatar(this.avatarView, viewModelMsgDtlEntityAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelMsgDtlEntityPostName);
            this.starButton.setLiked(viewModelMsgDtlEntityIsLiked);
            // The visibility of tvFollow follows isMePost through setVisibleOrGone.
            com.drake.engine.databinding.DataBindingComponent.setVisibleOrGone(this.tvFollow, viewModelMsgDtlEntityIsMePost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollow, viewModelMsgDtlEntityFollowText);
            this.tvFollow.setTextColor(viewModelMsgDtlEntityFollowTextColor);
            this.tvFollow.setBackgroundResource(viewModelMsgDtlEntityFollowBG);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // Shows the comment count through setTextOfNumber; with a null entity the value is 0.
            com.drake.engine.databinding.DataBindingComponent.setTextOfNumber(this.tvChat, viewModelMsgDtlEntityCommentCount);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            // Heart is read in the 0x2b block, so this update uses the same mask.
            com.drake.engine.databinding.DataBindingComponent.setTextOfNumber(this.tvHeart, viewModelMsgDtlEntityHeart);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.msgDtlEntity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.msgDtlEntity.editTextObs
        flag 3 (0x8L): viewModel.msgDtlEntity.heart
        flag 4 (0x10L): viewModel.msgDtlEntity.commentCount
        flag 5 (0x20L): null
    flag mapping end*/
}
