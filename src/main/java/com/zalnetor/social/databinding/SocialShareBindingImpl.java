/*
 * Keeps the share screen in step with its ShareVM. executeBindings pushes the entity's content,
 * location, share status and text colour into the views and attaches the model's click commands,
 * and an inverse listener writes edited text back into the entity. Three dirty bits drive this:
 * 0x1 when the observed entity changes, 0x2 when a new model is set, and 0x4 for setup after
 * invalidateAll. Each pass snapshots and clears the bits under the lock, then does only the work
 * those bits select.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Implementation for social_share. Slot 2 is the post text, bound both ways to
 * viewModel.entity.content; slots 4 and 6 show the entity's location and visibility. The cancel
 * text (slot 1), the location and visibility rows (slots 3 and 5) and the post button send their
 * clicks to the view model.
 */
public class SocialShareBindingImpl extends SocialShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 are filled from the views that carry binding tags, so the views with ids
        // start at slot 7 and the array holds 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn, 7);
        sViewsWithIds.put(R.id.cv_plan, 8);
        sViewsWithIds.put(R.id.rv, 9);
        sViewsWithIds.put(R.id.v_line, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Typed text goes back to viewModel.entity.content, which enables the post button.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // If the model or its entity is null when the text changes, the edit is dropped.
            com.zalnetor.social.module.share.ShareVM viewModel = mViewModel;
            if (viewModel != null) {
                com.zalnetor.social.entity.SocialEntity value = viewModel.entity;
                if (value != null) {
                    value.setContent(callbackArg_0);
                }
            }
        }
    };

    public SocialShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SocialShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0, which updateRegistration uses to observe viewModel.entity.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both the 0x7 and 0x6 masks in executeBindings. On its own it
                // therefore rereads the entity, rebinds all texts and commands, and installs the
                // text watcher.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.zalnetor.social.module.share.ShareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.share.ShareVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 covers everything the model feeds: the click commands (mask 0x6) and the entity
            // reread and texts (mask 0x7).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((com.zalnetor.social.entity.SocialEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(com.zalnetor.social.entity.SocialEntity ViewModelEntity, int fieldId) {
        // Any change of viewModel.entity, the whole object or one of its properties, rereads it.
        synchronized(this) {
                // Example: 0x1 & 0x6 is 0, so a changed entity refreshes the texts and colour but
                // leaves the click commands alone.
                mDirtyFlags |= 0x1L;
        }
        // Returning true reports the change as relevant, so the library requests a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read after the flags are cleared, so a model set during this pass raises
        // 0x2 again and gets another pass.
        com.zalnetor.social.module.share.ShareVM viewModel = mViewModel;
        com.zalnetor.social.entity.SocialEntity viewModelEntity = null;
        com.zalnetor.basic_core.binding.command.BindingCommand mboundView1Cmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand btnCmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand mboundView3Cmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand mboundView5Cmd = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.entity
                        viewModelEntity = viewModel.entity;
                    }
                    // This runs even for a null entity. Local field 0 moves to the new entity,
                    // dropping the listener on the old one, or it is cleared.
                    updateRegistration(0, viewModelEntity);
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null model the four commands stay null and are still handed to
                // onClickCommand below.
                if (viewModel != null) {
                    // read viewModel.onTvClick
                    mboundView1Cmd = viewModel.onTvClick;
                    // read viewModel.OnButtonCilck
                    btnCmd = viewModel.OnButtonCilck;
                    // read viewModel.onLoacationClick
                    mboundView3Cmd = viewModel.onLoacationClick;
                    // read viewModel.onShareClick
                    mboundView5Cmd = viewModel.onShareClick;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: setViewModel alone sets 0x2, and 0x2 & 0x6 is nonzero, so all four click
            // handlers are reattached from the new model.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, mboundView1Cmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btn, btnCmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, mboundView3Cmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, mboundView5Cmd, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null entity sets each text to null. The colour is applied only when an entity
            // exists, so otherwise the previous colour stays.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEntity != null ? viewModelEntity.getContent() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEntity != null ? viewModelEntity.getLocation() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEntity != null ? viewModelEntity.getShareStatus() : null);
            if (viewModelEntity != null) {
                this.mboundView6.setTextColor(viewModelEntity.getTextColor());
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener is attached only on the setup bit. The null before, on and
            // after callbacks add no other handlers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
