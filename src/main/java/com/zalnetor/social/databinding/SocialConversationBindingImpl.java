/*
 * Binds the social_conversation layout and keeps one TextView in step with viewModel.talkNameObs.
 * A three-bit dirty mask records what changed: 0x1 for the observable's value, 0x2 for the view
 * model and 0x4 for a full rebind. setViewModel and onFieldChange set bits, and executeBindings
 * takes and clears the mask. That pass rereads talkNameObs, moves the observer registration to the
 * current observable and pushes its value into the text. Slot 1 has no id, so the id table starts
 * at slot 2.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Implementation for social_conversation. Slot 1 shows viewModel.talkNameObs, the name of whoever
 * holds the floor; the fragment drives the talk button and the wave itself.
 */
public class SocialConversationBindingImpl extends SocialConversationBinding  {

    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is missing from the table because the bound TextView is found without an id
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.riv_speack, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.wlv, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public SocialConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is the root, the bound TextView and three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SocialConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, for talkNameObs.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[3]
            , (com.zalnetor.social.widgets.wavelineview.WaveLineView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The TextView's tag is cleared after capture, as is the root's.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full rebind; under the 0x7 test in executeBindings, the text is
                // reread even without 0x1 or 0x2.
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
        // Only BR.viewModel is accepted; the cast throws ClassCastException if the value is not a
        // ConversationVM.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.conversations.ConversationVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.conversations.ConversationVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x2 makes the next executeBindings reread talkNameObs from the new model and
            // re-register it.
            mDirtyFlags |= 0x2L;
        }
        // The change notification goes out before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the talkNameObs slot that updateRegistration(0, ...) set up.
            case 0 :
                return onChangeViewModelTalkNameObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTalkNameObs(androidx.databinding.ObservableField<java.lang.String> ViewModelTalkNameObs, int fieldId) {
        // Any change of viewModel.talkNameObs, the whole object or one of its properties, rereads it.
        synchronized(this) {
                // Returning true after setting 0x1 reports the change so a rebind follows.
                mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Consuming and clearing under the lock hands each change to exactly one pass.
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.conversations.ConversationVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTalkNameObs = null;

        // Every bit is inside 0x7, so any nonzero mask reaches this block and the nested test is
        // always true here too.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.talkNameObs
                        viewModelTalkNameObs = viewModel.talkNameObs;
                    }
                    // This swaps the observer to the current talkNameObs; a null value drops the
                    // old registration, so an old observable stops updating the text.
                    updateRegistration(0, viewModelTalkNameObs);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, with viewModel null the text is set to null; with talkNameObs holding
            // "Ann", the TextView shows "Ann".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTalkNameObs != null ? viewModelTalkNameObs.get() : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.talkNameObs
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
