/*
 * Connects the group chat screen's views to a GroupChatVM. The root view and the views listed in
 * the static table are pulled out of the inflated layout once, and the photo and share buttons are
 * then given the view model's click commands. Setting a view model or calling invalidateAll sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock, and it reapplies both commands whenever either bit is set. No observable fields
 * are watched, so changes inside the view model do not reach the buttons until a new view model is
 * set or invalidateAll runs.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class SocialGroupChatBindingImpl extends SocialGroupChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array built by mapBindings. Slots 3
        // through 19 come from this table, while slots 0, 1 and 2 are not listed in it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.easylayout, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.ll_chat_footer_text, 6);
        sViewsWithIds.put(R.id.iv_speack, 7);
        sViewsWithIds.put(R.id.btn_add, 8);
        sViewsWithIds.put(R.id.et_message, 9);
        sViewsWithIds.put(R.id.imb, 10);
        sViewsWithIds.put(R.id.btn_face, 11);
        sViewsWithIds.put(R.id.btn_send_message, 12);
        sViewsWithIds.put(R.id.ll_speck, 13);
        sViewsWithIds.put(R.id.wlv, 14);
        sViewsWithIds.put(R.id.tv_name, 15);
        sViewsWithIds.put(R.id.riv_speack, 16);
        sViewsWithIds.put(R.id.layout_show_pic, 17);
        sViewsWithIds.put(R.id.btn_capture, 18);
        sViewsWithIds.put(R.id.fab, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SocialGroupChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the length of the bindings array, one slot for each index from 0 to 19, so adding
        // a view to the table needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SocialGroupChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable is ever registered for onFieldChange. The cast views are
        // passed by position, so each index must match the order of the base constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[2]
            , (com.ajguan.library.EasyRefreshLayout) bindings[4]
            , (com.zalnetor.soldera.weigets.CTEditText) bindings[9]
            , (com.zalnetor.basic_core.view.MovableFloatingActionButton) bindings[19]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (com.zalnetor.social.widgets.wavelineview.WaveLineView) bindings[14]
            );
        // Clearing the tags on the bound buttons and on the root removes the layout's binding
        // markers, so those views carry no leftover tag.
        this.btnPicture.setTag(null);
        this.btnShare.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view, so the binding can later be found from that
        // view.
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings pass applies every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 0x2 alone already matches the 0x3 mask that every
            // expression here checks.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so only this binding's own flags decide whether work is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false and leaves the binding
        // unchanged, which lets callers tell that the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.groupchat.GroupChatVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.groupchat.GroupChatVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask in executeBindings, so any new view model, null
            // included, causes both commands to be read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is ever registered and there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setViewModel call that arrives during
        // this pass therefore sets a fresh bit and schedules another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.groupchat.GroupChatVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand currentClickCommandGetOnShareClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand currentClickCommandGetOnPhotoClick = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model both commands stay null, and they are still passed to
                // onClickCommand below.
                if (viewModel != null) {
                    // read viewModel.getOnShareClick()
                    currentClickCommandGetOnShareClick = viewModel.getOnShareClick();
                    // read viewModel.getOnPhotoClick()
                    currentClickCommandGetOnPhotoClick = viewModel.getOnPhotoClick();
                }
        }
        // 0x3 covers the view model bit and the invalidate-all bit. For example, setViewModel
        // leaves 0x1, and 0x1 & 0x3 is nonzero, so both buttons receive their commands again.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnPicture, currentClickCommandGetOnPhotoClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnShare, currentClickCommandGetOnShareClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
