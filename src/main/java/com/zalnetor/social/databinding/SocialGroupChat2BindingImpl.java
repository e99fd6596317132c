/*
 * Concrete binding for social_group_chat2, and the only binding here whose executeBindings writes
 * to views: it wires btnPicture and btnShare to click commands read from GroupChatVM. The
 * constructor maps the tree into fifteen slots: slot 0 is the root ConstraintLayout, slots 1 and 2
 * are those two buttons, and slots 3 to 14 are placed by id through sViewsWithIds. setViewModel
 * and invalidateAll set dirty bits and request a rebind. executeBindings later copies and clears
 * the bits under the lock, then, when either bit was set, reads both commands and passes them to
 * ViewAdapter.onClickCommand.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class SocialGroupChat2BindingImpl extends SocialGroupChat2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views reached by id are listed; slots 0, 1 and 2 are left for the root and the two
        // buttons that carry binding expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout3, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.easylayout, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.ll_chat_footer_text, 7);
        sViewsWithIds.put(R.id.iv_speack, 8);
        sViewsWithIds.put(R.id.btn_add, 9);
        sViewsWithIds.put(R.id.et_message, 10);
        sViewsWithIds.put(R.id.btn_face, 11);
        sViewsWithIds.put(R.id.btn_send_message, 12);
        sViewsWithIds.put(R.id.layout_show_pic, 13);
        sViewsWithIds.put(R.id.btn_capture, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SocialGroupChat2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, the two bound buttons and the twelve ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SocialGroupChat2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument takes the slot of its view, e.g. btnAdd is slot 9 from R.id.btn_add and
        // btnPicture is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[2]
            , (com.ajguan.library.EasyRefreshLayout) bindings[5]
            , (com.zalnetor.soldera.weigets.CTEditText) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[4]
            );
        // The two buttons and the root carry binding tags, which are cleared once they are mapped.
        this.btnPicture.setTag(null);
        this.btnShare.setTag(null);
        // The root is kept in its own field because the superclass constructor has no parameter
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first binding pass wires both buttons even if no
        // model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; for any other id, false tells the caller this layout has
        // no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.groupchat.GroupChatVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.social.module.groupchat.GroupChatVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 marks that the model changed; OR keeps any bit already set, such as
            // invalidate all.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change first; requestRebind only schedules executeBindings and
        // does not run it inline.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the model never trigger a rebind;
        // only a new setViewModel or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Read once into a local so the whole pass uses one model, even if setViewModel runs
            // meanwhile.
            com.zalnetor.social.module.groupchat.GroupChatVM viewModel = mViewModel;
            // read viewModel.onShareClick
            com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnShareClickCom = null;
            // read viewModel.onPhotoClick
            com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnPhotoClickCom = null;

        // 0x3 covers the viewModel bit (0x1) and the invalidate-all bit (0x2); e.g. after
        // setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the buttons are rewired,
        // while flags of 0 skip the block.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model both commands stay null, and that null is what reaches the two
                // buttons.
                if (viewModel != null) {
                    viewModelOnShareClickCom = viewModel.getOnShareClick();
                    viewModelOnPhotoClickCom = viewModel.getOnPhotoClick();
                }

                // The photo command goes to btnPicture and the share command to btnShare; both are
                // rewired together because they share the same flags.
                com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnPicture, viewModelOnPhotoClickCom, false);
                com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnShare, viewModelOnShareClickCom, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
