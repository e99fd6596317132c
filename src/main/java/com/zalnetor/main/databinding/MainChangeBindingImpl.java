/*
 * Concrete main_change binding that keeps the two password fields and the ChangeVM in two-way sync
 * and attaches the next command to the button. Dirty bits record what changed: 0x1 for pswObs, 0x2
 * for pswAgainObs, 0x4 for the model and 0x8 for a full invalidation. Observable changes reach
 * onFieldChange through registrations made in executeBindings, and the text listeners push user
 * edits back into the same ObservableFields. executeBindings takes and clears the flags under the
 * lock, reads only the values its bits require, then updates the views.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.BR;
import com.zalnetor.main.R;

public class MainChangeBindingImpl extends MainChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is found by id; slots 1 to 3 hold etPsw, etPswa and the button, found
        // by tags, and slot 0 is the root, so five slots are needed.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    /**
     * Runs on each text change in etPsw once the watcher is installed, and writes the text into
     * viewModel.pswObs, skipping the write if the model or the field is null. The write sets bit
     * 0x1 and the resulting pass sends the same text back; TextViewBindingAdapter.setText leaves
     * the view alone when the contents match, which ends the loop.
     */
    private androidx.databinding.InverseBindingListener etPswandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pswObs.get()
            //         is viewModel.pswObs.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPsw);
            // localize variables for thread safety
            com.zalnetor.main.module.forget.change.ChangeVM viewModel = mViewModel;
            boolean viewModelPswObsJavaLangObjectNull = false;
            // viewModel != null
            viewModelPswObsJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPswObsJavaLangObjectNull) {

                boolean viewModelPswObsGetJavaLangObjectNull = false;

                // viewModel.pswObs
                androidx.databinding.ObservableField<java.lang.String> viewModelPswObs = viewModel.pswObs;

                viewModelPswObsGetJavaLangObjectNull = (viewModelPswObs) != (null);
                if (viewModelPswObsGetJavaLangObjectNull) {
                    viewModelPswObs.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of the etPsw listener: edits in etPswa go into viewModel.pswAgainObs, which sets bit
     * 0x2 and rebinds only etPswa.
     */
    private androidx.databinding.InverseBindingListener etPswaandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pswAgainObs.get()
            //         is viewModel.pswAgainObs.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPswa);
            // localize variables for thread safety
            com.zalnetor.main.module.forget.change.ChangeVM viewModel = mViewModel;
            boolean viewModelPswAgainObsJavaLangObjectNull = false;
            // viewModel != null
            viewModelPswAgainObsJavaLangObjectNull = (viewModel) != (null);
            if (viewModelPswAgainObsJavaLangObjectNull) {

                boolean viewModelPswAgainObsGetJavaLangObjectNull = false;

                // viewModel.pswAgainObs
                androidx.databinding.ObservableField<java.lang.String> viewModelPswAgainObs = viewModel.pswAgainObs;

                viewModelPswAgainObsGetJavaLangObjectNull = (viewModelPswAgainObs) != (null);
                if (viewModelPswAgainObsGetJavaLangObjectNull) {
                    viewModelPswAgainObs.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public MainChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: registration slot 0 is pswObs and slot 1 is pswAgainObs, matching
        // the ids used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[4]
            );
        // The tags used by mapBindings to locate these views are cleared once the references are
        // held.
        this.etPsw.setTag(null);
        this.etPswa.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first pass runs every block, including the one-time watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone selects every block in executeBindings, because each mask tested there
                // (0xf, 0xd, 0xe, 0xc) contains it.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is handled and any other id returns false; for that id the cast fails
        // if the object is not a ChangeVM.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.main.module.forget.change.ChangeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.main.module.forget.change.ChangeVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in masks 0xd, 0xe and 0xc, so a new model rereads and re-registers both
            // fields and rebinds the button, but the watchers stay as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPswObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPswAgainObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPswObs(androidx.databinding.ObservableField<java.lang.String> ViewModelPswObs, int fieldId) {
        // Only BR._all, which ObservableField reports on set, marks the field dirty; any other
        // field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPswAgainObs(androidx.databinding.ObservableField<java.lang.String> ViewModelPswAgainObs, int fieldId) {
        // Same rule for pswAgainObs, marking bit 0x2 so that only etPswa is refreshed.
        if (fieldId == BR._all) {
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
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
        // the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.main.module.forget.change.ChangeVM viewModel = mViewModel;
        java.lang.String viewModelPswObsGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPswObs = null;
        java.lang.String viewModelPswAgainObsGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnNextClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPswAgainObs = null;

        // 0xf matches any set bit, so onNextClick is read on every pass, though it is applied only
        // when 0xc matches.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.onNextClick
                    viewModelOnNextClick = viewModel.onNextClick;
                }

            // 0xd covers pswObs, the model and full invalidation. Example: typing in etPswa sets
            // only 0x2, so this block is skipped and etPsw's text is not touched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pswObs
                        viewModelPswObs = viewModel.pswObs;
                    }
                    // Registering slot 0 replaces whatever it observed before, so a new model
                    // moves the listener to its own pswObs; a null value removes the registration.
                    updateRegistration(0, viewModelPswObs);


                    if (viewModelPswObs != null) {
                        // read viewModel.pswObs.get()
                        viewModelPswObsGet = viewModelPswObs.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pswAgainObs
                        viewModelPswAgainObs = viewModel.pswAgainObs;
                    }
                    // Slot 1 follows the same replace-or-remove rule for pswAgainObs.
                    updateRegistration(1, viewModelPswAgainObs);


                    if (viewModelPswAgainObs != null) {
                        // read viewModel.pswAgainObs.get()
                        viewModelPswAgainObsGet = viewModelPswAgainObs.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null model or field the value is null and any existing text is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPsw, viewModelPswObsGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only when bit 0x8 is set; the listeners read mViewModel on each edit, so a
            // later model change needs no new watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPsw, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPswandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPswa, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPswaandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // 0xe covers pswAgainObs, the model and full invalidation, so edits in etPsw never
            // reset this field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPswa, viewModelPswAgainObsGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // onNextClick is read as a plain field without registration, so it is rebound only
            // when the model is set or everything is invalidated.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnNextClick, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pswObs
        flag 1 (0x2L): viewModel.pswAgainObs
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
