/*
 * Binds a message-detail layout to a SocialMsgDtlVM and keeps the EditText's text and the view
 * model's editTextObs field in step in both directions. Setting the view model, a change to
 * editTextObs, or invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and pushes values to the
 * views. Typing in the EditText flows back through editTextandroidTextAttrChanged, which writes
 * the text into editTextObs. The text watcher and the RecyclerView's linear layout manager are
 * installed only on a full invalidation, not on each value change.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class SocialNewMsgDtlBindingImpl extends SocialNewMsgDtlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps each view that is looked up by id to its slot in the bindings array the constructor
        // receives. Slots 0 to 2 are not listed here; the constructor reads them as the root
        // LinearLayout, the RecyclerView and the EditText.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.panel_switch_layout, 4);
        sViewsWithIds.put(R.id.content_view, 5);
        sViewsWithIds.put(R.id.frameLayout, 6);
        sViewsWithIds.put(R.id.ll_comment, 7);
        sViewsWithIds.put(R.id.btn_emoji, 8);
        sViewsWithIds.put(R.id.btn_send, 9);
        sViewsWithIds.put(R.id.panel_container, 10);
        sViewsWithIds.put(R.id.panel_emotion, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings installs whenever the EditText's text
        // changes; it reads the current text and stores it in viewModel.editTextObs.
        @Override
        public void onChange() {
            // Inverse of viewModel.editTextObs.get()
            //         is viewModel.editTextObs.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zalnetor.social.module.socialnew.vm.SocialMsgDtlVM viewModel = mViewModel;
            // viewModel.editTextObs
            androidx.databinding.ObservableField<java.lang.String> viewModelEditTextObs = null;
            // viewModel.editTextObs != null
            boolean viewModelEditTextObsJavaLangObjectNull = false;



            // If the view model or its editTextObs is null, the typed text is dropped and nothing
            // is stored, while the view keeps what the user typed.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEditTextObs = viewModel.editTextObs;

                viewModelEditTextObsJavaLangObjectNull = (viewModelEditTextObs) != (null);
                if (viewModelEditTextObsJavaLangObjectNull) {




                    // set notifies observers when the value changes, including this binding
                    // through slot 0, which raises bit 0x1. The setText on the next pass then
                    // finds the same text already shown and leaves the view alone.
                    viewModelEditTextObs.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

	/**
	 * Bits: 0x1 means editTextObs changed, 0x2 means the view model was replaced, and 0x4 means a
	 * full invalidation. Starting at -1 marks every bit, though the constructor's invalidateAll
	 * overwrites it with 0x4.
	 */
	private long mDirtyFlags = -1L;
    public SocialNewMsgDtlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of view slots, indices 0 to 11, matching the highest slot, 11, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SocialNewMsgDtlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; slot 0 holds viewModel.editTextObs, as
        // onFieldChange shows.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.Button) bindings[9]
            , (com.effective.android.panel.view.content.LinearContentContainer) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.effective.android.panel.view.panel.PanelContainer) bindings[10]
            , (com.effective.android.panel.view.panel.PanelView) bindings[11]
            , (com.effective.android.panel.view.PanelSwitchLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[3]
            );
        this.editText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        setRootTag(root);
        // Marks a full invalidation so the first executeBindings also installs the text watcher
        // and the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone makes both blocks in executeBindings
                // run, so the other bits add nothing after a full invalidation.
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.socialnew.vm.SocialMsgDtlVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialMsgDtlVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 rebinds the text from the new view model but does not reinstall the watcher,
            // which depends on 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEditTextObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEditTextObs(androidx.databinding.ObservableField<java.lang.String> ViewModelEditTextObs, int fieldId) {
        // Only a whole-object change (BR._all), which ObservableField raises on set, marks the
        // text dirty; other property ids return false.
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
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEditTextObsGet = null;
        com.zalnetor.social.module.socialnew.vm.SocialMsgDtlVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelEditTextObs = null;

        // Example: after setViewModel the flags are 0x2. 0x2 & 0x7 is nonzero, so the field is
        // re-read and the text set, while 0x2 & 0x4 is zero, so the watcher block below is
        // skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.editTextObs
                    viewModelEditTextObs = viewModel.editTextObs;
                }
                // Re-registers slot 0 on every pass, including with null when there is no view
                // model or field, so only the current editTextObs reaches onFieldChange.
                updateRegistration(0, viewModelEditTextObs);


                if (viewModelEditTextObs != null) {
                    // read viewModel.editTextObs.get()
                    viewModelEditTextObsGet = viewModelEditTextObs.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null view model or field leaves the value null here, and setText is still called
            // with it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelEditTextObsGet);
        }
        // Runs only on full invalidation, as after construction, so the watcher and the layout
        // manager are set once and not on each text change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rv, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
    }

}
