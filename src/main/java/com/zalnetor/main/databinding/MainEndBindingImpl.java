/*
 * Keeps the main_end views in step with a CheckVM. Bit 0x1 marks emailObs, 0x2 codeObs, 0x4 a new
 * view model and 0x8 a full refresh; setters and observable callbacks set them and ask for a
 * rebind, and executeBindings updates only the views whose bits are set. Edits in etCode flow back
 * into codeObs through the inverse listener.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.forget.check.CheckVM;

/**
 * Binds the main_end layout to CheckVM. tvEmail shows emailObs; etCode is two-way bound to codeObs; btnSendCode runs sendCoceClick; btnNext runs onNextClick.
 */
public class MainEndBindingImpl extends MainEndBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // toolbar has no binding tag, so it is looked up by id into slot 5.
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Writes the current code text into codeObs whenever etCode changes; with no view model or a
     * null field the edit stays in the view only.
     */
    private InverseBindingListener etCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etCode);
            CheckVM viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.codeObs;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };

    public MainEndBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainEndBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout; 1 to 4 are tvEmail, etCode, btnSendCode and btnNext, matching
        // the casts. The 2 watched observables are emailObs and codeObs.
        super(bindingComponent, root, 2
            , (com.ixnoza.loadingbutton.LoadingButton) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.tvEmail.setTag(null);
        this.etCode.setTag(null);
        this.btnSendCode.setTag(null);
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initialiser's all-ones mask is overwritten here, so the first pass runs with
        // only 0x8 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask: 0x8 alone already matches every test in executeBindings.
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
        if (BR.viewModel == variableId) {
            setViewModel((CheckVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CheckVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 rebinds both texts and both buttons but not the text watcher, which needs 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Called when a watched observable changes: slot 0 sets 0x1, slot 1 sets 0x2, and
                // reports under any property id other than BR._all are declined.
                return onChangeField(0x1L, fieldId);
            case 1 :
                return onChangeField(0x2L, fieldId);
        }
        return false;
    }

    private boolean onChangeField(long flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock hands any change raised while views update to a later pass.
            mDirtyFlags = 0;
        }
        CheckVM viewModel = mViewModel;
        ObservableField<String> viewModelEmailObs = null;
        ObservableField<String> viewModelCodeObs = null;
        BindingCommand viewModelSendCoceClick = null;
        BindingCommand viewModelOnNextClick = null;

        // Any bit rereads the four view-model fields; without a view model all stay null and both
        // observable slots are cleared.
        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                viewModelEmailObs = viewModel.emailObs;
                viewModelCodeObs = viewModel.codeObs;
                viewModelSendCoceClick = viewModel.sendCoceClick;
                viewModelOnNextClick = viewModel.onNextClick;
            }
            updateRegistration(0, viewModelEmailObs);
            updateRegistration(1, viewModelCodeObs);
        }
        // Typing in etCode sets codeObs and so 0x2; 0x2 & 0xd is 0, so tvEmail is left alone while
        // 0x2 & 0xe rebinds etCode.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvEmail, viewModelEmailObs != null ? viewModelEmailObs.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // setText skips the view when the text equals what it already shows, so the echo of a
            // typed edit leaves etCode untouched.
            TextViewBindingAdapter.setText(this.etCode, viewModelCodeObs != null ? viewModelCodeObs.get() : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Both commands are read once per pass; replacing one in the view model shows only
            // after setViewModel or invalidateAll.
            ViewAdapter.onClickCommand(this.btnSendCode, viewModelSendCoceClick, false);
            ViewAdapter.onClickCommand(this.btnNext, viewModelOnNextClick, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full refresh; the listener object never changes, so once is
            // enough.
            TextViewBindingAdapter.setTextWatcher(this.etCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCodeandroidTextAttrChanged);
        }
    }
    /**
     * One bit per watched field, then viewModel, then a full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
