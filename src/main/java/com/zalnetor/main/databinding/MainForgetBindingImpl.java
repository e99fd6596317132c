/*
 * Wires the three click commands of a ForgetVM to the phone row, the email row and the next button
 * of main_forget. The constructor maps the layout into a seven-slot array, passes the views up to
 * MainForgetBinding, then calls invalidateAll so a first pass is queued. setViewModel and
 * invalidateAll each set a bit in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes those bits, clears them and reapplies all three commands together.
 * Nothing inside the view model is observed, so onFieldChange never schedules work.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.forget.ForgetVM;

/**
 * Binds the main_forget layout to ForgetVM. llPhone runs onPhoneClick; llEmail runs onEmailClick; btnNext runs onNextClick.
 */
public class MainForgetBindingImpl extends MainForgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 6 hold views found by id. Slot 0 is the root and slots 1 to 3 are the views
        // the layout tags for binding, which makes the 7 slots requested in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.iv_phone, 5);
        sViewsWithIds.put(R.id.iv_email, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainForgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainForgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order. For example, btnNext comes from slot 3,
        // ivEmail from slot 6 and llPhone from slot 1, matching sViewsWithIds and the layout tags.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views.
        this.llPhone.setTag(null);
        this.llEmail.setTag(null);
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already forces every expression to be
                // recomputed.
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value given for viewModel is not a
            // ForgetVM. Any other id returns false and changes nothing.
            setViewModel((ForgetVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ForgetVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel that arrives
            // during this pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgetVM viewModel = mViewModel;
        BindingCommand viewModelOnPhoneClick = null;
        BindingCommand viewModelOnEmailClick = null;
        BindingCommand viewModelOnNextClick = null;

        // The mask 0x3 covers both the viewModel bit and the full-refresh bit. After construction
        // plus setViewModel the flags are 0x3, and either bit alone also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelOnPhoneClick = viewModel.onPhoneClick;
                viewModelOnEmailClick = viewModel.onEmailClick;
                viewModelOnNextClick = viewModel.onNextClick;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model, all three commands stay null and are still handed to
            // ViewAdapter.
            ViewAdapter.onClickCommand(this.llPhone, viewModelOnPhoneClick, false);
            ViewAdapter.onClickCommand(this.llEmail, viewModelOnEmailClick, false);
            ViewAdapter.onClickCommand(this.btnNext, viewModelOnNextClick, false);
        }
    }
    /**
     * One bit per watched field, then viewModel, then a full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
