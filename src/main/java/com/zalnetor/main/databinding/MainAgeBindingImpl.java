/*
 * Keeps the main_age views in step with an AgeVM. invalidateAll, setViewModel and onFieldChange
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * in one locked step and updates only what they cover. The name text flows both ways: nameobs is
 * pushed into etName, and the text watcher runs etNameandroidTextAttrChanged to write edits back
 * into nameobs, which marks bit 1 and schedules another pass.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.guide.age.AgeVM;

/**
 * MainAgeBindingImpl 填充代码 databinding，来避免 findViewById操作。
 */
@SuppressWarnings("unused")
public class MainAgeBindingImpl extends MainAgeBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();


    /**
     * Runs on each edit of etName once the watcher is attached. If there is no view model or
     * nameobs is null, the edit is dropped.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etName);
            AgeVM viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> age = viewModel.nameobs;
                if (null != age) {
                    age.set(textString);
                }
            }
        }
    };

    // 位 1: nameobs 变化，位 2: viewModel 变化，位 4: 全部重新绑定
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public MainAgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 5 slots: 0 is the root LinearLayout, 1 to 3 are etName, btnDate and btnNext
        // found by their binding tags, and 4 is the toolbar from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MainAgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which holds nameobs under local id 0.
        super(bindingComponent, root, 1, (Button) bindings[2], (Button) bindings[3], (EditText) bindings[1], (ToolBar) bindings[4]);
        this.btnDate.setTag(null);
        this.btnNext.setTag(null);
        this.etName.setTag(null);
        this.mboundView0 = bindings[0] == null ? null : (LinearLayout) bindings[0];

        mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 4, so the first pass also attaches the text watcher.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; other ids return false. A value of another type fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AgeVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 设置 ViewModel 并请求重新绑定
     */
    @Override
    public void setViewModel(@Nullable AgeVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Observers of the viewModel property hear about the swap before the views refresh.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNameobs((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all, which ObservableField sends when its value is set, marks bit 1. Other ids are
     * ignored and return false.
     */
    private boolean onChangeViewModelNameobs(ObservableField<String> ViewModelNameobs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during the pass sets
        // fresh bits and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgeVM viewModel = mViewModel;

        if ((dirtyFlags & 7L) != 0) {

            // Bits 2 and 4 (a new view model or a full rebind) reattach both click commands. A
            // nameobs change alone (flags 1) skips this block.
            if ((dirtyFlags & 6L) != 0) {
                BindingCommand onClickCommand2 = null;
                BindingCommand onClickCommand1 = null;

                if (viewModel != null) {
                    // read viewModel.onDateClick
                    onClickCommand2 = viewModel.onDateClick;
                    // read viewModel.onClick
                    onClickCommand1 = viewModel.onClick;
                }


                ViewAdapter.onClickCommand(this.btnDate, onClickCommand2, false);


                ViewAdapter.onClickCommand(this.btnNext, onClickCommand1, false);
            }

            ObservableField<String> viewModelNameobs = null;
            String ageGet = null;
            if ((dirtyFlags & 7) != 0) {


                if (viewModel != null) {
                    // read viewModel.nameobs
                    viewModelNameobs = viewModel.nameobs;
                }

                // Moves watch slot 0 to the current nameobs, so a replaced view model's field no
                // longer marks this binding.
                updateRegistration(0, viewModelNameobs);


                if (viewModelNameobs != null) {
                    // read viewModel.nameobs.get()
                    ageGet = viewModelNameobs.get();
                }
            }
            if ((dirtyFlags & 7) != 0) {

                // ageGet stays null when the view model or nameobs is null.
                TextViewBindingAdapter.setText(this.etName, ageGet);
            }
        }

        // With flags 4 the watcher is attached. With flags 1 or 2 the existing watcher stays in
        // place.
        if ((dirtyFlags & 4) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etName, null, null, null, etNameandroidTextAttrChanged);
        }
    }


}
