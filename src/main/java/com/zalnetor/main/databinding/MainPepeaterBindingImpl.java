/*
 * Keeps etSearch and the import button in step with a RepeaterVM in both directions. Outward,
 * executeBindings copies keywords into etSearch and onImport onto the button, choosing the work by
 * bits in mDirtyFlags: 0x1 when keywords reports a change, 0x2 for a new model, 0x4 for a full
 * refresh. Inward, etSearchandroidTextAttrChanged writes edited text back into keywords, which
 * sets 0x1 and schedules another pass. Each pass that touches keywords redoes its registration, so
 * the listener follows the field of the current model.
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

import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.allchoices.repeater.RepeaterVM;

/**
 * Binds the main_pepeater layout to RepeaterVM. etSearch is two-way bound to keywords; the import button runs onImport.
 */
public class MainPepeaterBindingImpl extends MainPepeaterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar and rv have ids; etSearch and the button take slots 1 and 4, and the
        // constructor clears their tags.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.rv, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView4;

    private InverseBindingListener etSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when etSearch's text changes; with no model or no keywords field the edit is
            // dropped, not queued.
            String text = TextViewBindingAdapter.getTextString(etSearch);
            RepeaterVM viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> field = viewModel.keywords;
                if (field != null) {
                    // set reports a change to keywords, so onChangeField raises 0x1 and a pass
                    // writes the same text back; TextViewBindingAdapter.setText leaves unchanged
                    // text alone, which ends the round trip.
                    field.set(text);
                }
            }
        }
    };

    public MainPepeaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root 0, etSearch 1, toolbar 2, rv 3, button 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainPepeaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of watched observable fields: keywords, at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[2]
            );
        this.etSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((RepeaterVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RepeaterVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the keywords field registered in executeBindings, so a change
                // there maps to bit 0x1.
                return onChangeField(0x1L, fieldId);
        }
        return false;
    }

    private boolean onChangeField(long flag, int fieldId) {
        // Only a whole-object change counts, which is what ObservableField.set reports; other
        // property ids are ignored.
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
            mDirtyFlags = 0;
        }
        RepeaterVM viewModel = mViewModel;
        ObservableField<String> viewModelKeywords = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnImportAndroidViewViewOnClickListenerCommand = null;

        // 0x7 means any bit; the field is re-read, and updateRegistration moves the listener onto
        // it or removes it when the model is null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelKeywords = viewModel.keywords;
            }
            updateRegistration(0, viewModelKeywords);
        }
        // 0x6 skips keyword-only changes: flags 0x1 give 0x1 & 0x6 = 0, so typing never rebinds
        // the click command.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.onImport
                viewModelOnImportAndroidViewViewOnClickListenerCommand = viewModel.onImport;
            }
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelOnImportAndroidViewViewOnClickListenerCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A missing model or field passes null as the text.
            TextViewBindingAdapter.setText(this.etSearch, viewModelKeywords != null ? viewModelKeywords.get() : null);
        }
        // 0x4 is set only by invalidateAll, so the watcher is attached at construction and after
        // any later invalidateAll, not on each keyword change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etSearch, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etSearchandroidTextAttrChanged);
        }
    }
    /**
     * One bit per watched field, then viewModel, then a full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
