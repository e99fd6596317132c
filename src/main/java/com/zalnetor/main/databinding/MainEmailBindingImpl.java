/*
 * Keeps the main_email views in step with an EmailVM through a mask of pending changes.
 * setViewModel, changes of the two watched observables and invalidateAll set bits and request a
 * rebind; executeBindings takes and clears the mask under the lock, then updates only the views
 * those bits touch. Typing in etAccount flows the other way, through the inverse listener into
 * emailObs.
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
import com.zalnetor.main.module.forget.email.EmailVM;

/**
 * Binds the main_email layout to EmailVM. etAccount is two-way bound to emailObs; ivCountry runs onCountryClick; tvCountryNub shows currentPrefixObs; btnNext runs onNextClick.
 */
public class MainEmailBindingImpl extends MainEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no binding tag, so it is found by id and put in slot 5 of the
        // six bindings.
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Copies the edit text into emailObs on every change, doing nothing without a view model or
     * field. That set raises bit 0x1 and setText again, but TextViewBindingAdapter.setText leaves
     * the view alone when the text is equal, which ends the loop.
     */
    private InverseBindingListener etAccountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etAccount);
            EmailVM viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.emailObs;
                if (field != null) {
                    field.set(text);
                }
            }
        }
    };

    public MainEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout and slots 1 to 4 are etAccount, ivCountry, tvCountryNub
        // and btnNext; 2 is the count of watched observables, emailObs in slot 0 and
        // currentPrefixObs in slot 1.
        super(bindingComponent, root, 2
            , (com.ixnoza.loadingbutton.LoadingButton) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.etAccount.setTag(null);
        this.ivCountry.setTag(null);
        this.tvCountryNub.setTag(null);
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initialiser, so the all-ones mask is replaced by 0x8 before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x8 alone matches every test in executeBindings.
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
            setViewModel((EmailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable EmailVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x4: the next pass rereads the fields and rebinds text and clicks, but 0x4 &
            // 0x8 is 0, so the text watcher is not installed again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 maps to bit 0x1 and slot 1 to 0x2. Only BR._all counts, the id
                // ObservableField reports its changes under; any other property id returns false.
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
            // Taking and zeroing the mask under the lock leaves changes that arrive during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmailVM viewModel = mViewModel;
        ObservableField<String> viewModelEmailObs = null;
        ObservableField<String> viewModelCurrentPrefixObs = null;
        BindingCommand viewModelOnCountryClick = null;
        BindingCommand viewModelOnNextClick = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                viewModelEmailObs = viewModel.emailObs;
                viewModelCurrentPrefixObs = viewModel.currentPrefixObs;
                viewModelOnCountryClick = viewModel.onCountryClick;
                viewModelOnNextClick = viewModel.onNextClick;
            }
            // Points slots 0 and 1 at the current observables; null, when there is no view model,
            // stops watching them.
            updateRegistration(0, viewModelEmailObs);
            updateRegistration(1, viewModelCurrentPrefixObs);
        }
        // 0xd is 0x1 | 0x4 | 0x8: emailObs changed, a new view model, or a full refresh. A prefix
        // change alone gives 0x2 & 0xd = 0 and skips this.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.etAccount, viewModelEmailObs != null ? viewModelEmailObs.get() : null);
        }
        // 0xe is 0x2 | 0x4 | 0x8, the prefix's own bit plus the two that affect everything.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.tvCountryNub, viewModelCurrentPrefixObs != null ? viewModelCurrentPrefixObs.get() : null);
        }
        // The commands are plain fields, not observables, so replacing one inside the view model
        // shows only after setViewModel or invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapter.onClickCommand(this.ivCountry, viewModelOnCountryClick, false);
            ViewAdapter.onClickCommand(this.btnNext, viewModelOnNextClick, false);
        }
        // Only a full refresh installs the watcher that carries the inverse listener.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etAccount, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAccountandroidTextAttrChanged);
        }
    }
    /**
     * One bit per watched field, then viewModel, then a full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
