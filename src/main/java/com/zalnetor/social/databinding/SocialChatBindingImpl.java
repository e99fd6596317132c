/*
 * Concrete chat binding that wires six views to click commands taken from the ChatVM. The static
 * table places the views with ids in slots 7 to 20 of a 21-slot array filled by mapBindings. Slots
 * 0 to 6 hold the root and the six views that carry click bindings. setViewModel or invalidateAll
 * sets a dirty bit and schedules a rebind. executeBindings then takes and clears the bits under
 * the lock, reads the six commands from the view model and passes each one to
 * ViewAdapter.onClickCommand for its view.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;

public class SocialChatBindingImpl extends SocialChatBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids start at index 7 because slots 1 to 6 go to views found by their binding tags, not
        // by id. The largest index, 20, sets the array length of 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalnetor.social.R.id.toolbar, 7);
        sViewsWithIds.put(com.zalnetor.social.R.id.layout_chat, 8);
        sViewsWithIds.put(com.zalnetor.social.R.id.easylayout, 9);
        sViewsWithIds.put(com.zalnetor.social.R.id.recycler_view_chat, 10);
        sViewsWithIds.put(com.zalnetor.social.R.id.ll_chat_footer_text, 11);
        sViewsWithIds.put(com.zalnetor.social.R.id.iv_speack, 12);
        sViewsWithIds.put(com.zalnetor.social.R.id.et_message, 13);
        sViewsWithIds.put(com.zalnetor.social.R.id.imb, 14);
        sViewsWithIds.put(com.zalnetor.social.R.id.btn_face, 15);
        sViewsWithIds.put(com.zalnetor.social.R.id.ll_speck, 16);
        sViewsWithIds.put(com.zalnetor.social.R.id.tv_name, 17);
        sViewsWithIds.put(com.zalnetor.social.R.id.layout_show_pic, 18);
        sViewsWithIds.put(com.zalnetor.social.R.id.btn_capture, 19);
        sViewsWithIds.put(com.zalnetor.social.R.id.face_panel, 20);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The view in slot 3 has a click binding but no id, so the parent exposes no field for it; it
     * receives onCallClick.
     */
    @NonNull
    private final android.widget.Button mboundView3;

    public SocialChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: index 0 is the root, 1 to 6 are the tagged views, and 7 to 20 are the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SocialChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, matching onFieldChange returning false.
        // Each cast must match the parent's parameter type at that position.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (com.ajguan.library.EasyRefreshLayout) bindings[9]
            , (com.zalnetor.soldera.weigets.CTEditText) bindings[13]
            , (com.zalnetor.soldera.weigets.ChatFooterFacePanel) bindings[20]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[7]
            , (android.widget.TextView) bindings[17]
            );
        // Views found by their binding tag have the tag cleared once they are held, since the
        // binding now refers to them directly.
        this.btnAdd.setTag(null);
        this.btnPicture.setTag(null);
        this.btnSendMessage.setTag(null);
        this.btnShare.setTag(null);
        this.btnVideo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which sets the click commands; these are null while
        // no view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. At this point the field holds its all-ones initial
                // value, and 0x2 is the full-refresh bit, which passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, for example 0x1 after setViewModel, means executeBindings has not run
            // yet.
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
            setViewModel((com.zalnetor.social.module.newchat.ChatVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.newchat.ChatVM ViewModel) {
        // Order matters: the field is written before the dirty bit is set and the rebind is
        // requested, so the scheduled executeBindings reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets flag 0 (viewModel), so the 0x3 mask in executeBindings re-reads the commands.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that the viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several sets before it runs are
        // handled in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. A setViewModel arriving during the pass then sets a
        // fresh bit and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all six commands come from the same model even if the field
        // is replaced during the pass.
        com.zalnetor.social.module.newchat.ChatVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnVideoClickAndroidxDatabindingAdapterViewOnClickCommandProxy = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnCallClickAndroidxDatabindingAdapterViewOnClickCommandProxy = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnShareClickAndroidxDatabindingAdapterViewOnClickCommandProxy = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnSendClickAndroidxDatabindingAdapterViewOnClickCommandProxy = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnPhotoClickAndroidxDatabindingAdapterViewOnClickCommandProxy = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAddClickAndroidxDatabindingAdapterViewOnClickCommandProxy = null;

        // 0x3 covers both the viewModel bit (0x1) and the invalidate bit (0x2). For example,
        // dirtyFlags 0x1 gives 0x1 & 0x3 = 1, so the commands are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model every command stays null, and null is what gets passed to the
                // views below.
                if (viewModel != null) {
                    // read viewModel.onVideoClick
                    viewModelOnVideoClickAndroidxDatabindingAdapterViewOnClickCommandProxy = viewModel.getOnVideoClick();
                    // read viewModel.onCallClick
                    viewModelOnCallClickAndroidxDatabindingAdapterViewOnClickCommandProxy = viewModel.getOnCallClick();
                    // read viewModel.onShareClick
                    viewModelOnShareClickAndroidxDatabindingAdapterViewOnClickCommandProxy = viewModel.getOnShareClick();
                    // read viewModel.onSendClick
                    viewModelOnSendClickAndroidxDatabindingAdapterViewOnClickCommandProxy = viewModel.getOnSendClick();
                    // read viewModel.onPhotoClick
                    viewModelOnPhotoClickAndroidxDatabindingAdapterViewOnClickCommandProxy = viewModel.getOnPhotoClick();
                    // read viewModel.onAddClick
                    viewModelOnAddClickAndroidxDatabindingAdapterViewOnClickCommandProxy = viewModel.getOnAddClick();
                }
        }
        // Uses the same mask as above, so the commands are applied exactly when they were re-read;
        // mboundView3 gets onCallClick.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnAdd, viewModelOnAddClickAndroidxDatabindingAdapterViewOnClickCommandProxy, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnPicture, viewModelOnPhotoClickAndroidxDatabindingAdapterViewOnClickCommandProxy, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnSendMessage, viewModelOnSendClickAndroidxDatabindingAdapterViewOnClickCommandProxy, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnShare, viewModelOnShareClickAndroidxDatabindingAdapterViewOnClickCommandProxy, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnVideo, viewModelOnVideoClickAndroidxDatabindingAdapterViewOnClickCommandProxy, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnCallClickAndroidxDatabindingAdapterViewOnClickCommandProxy, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
