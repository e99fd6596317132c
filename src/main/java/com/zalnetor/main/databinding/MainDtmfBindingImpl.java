/*
 * Binds the DTMF screen: the view model's onClick command goes to the change button, and its
 * observableList and itemBinding feed the RecyclerView adapter, while the line and linear layout
 * managers are set on a full refresh. Three dirty bits drive it: 0x1 when the observed list
 * reports a change, 0x2 when setViewModel runs, and 0x4 on invalidateAll. Setters and list
 * callbacks set bits and request a rebind. executeBindings then takes and clears the bits under
 * the lock and applies just the parts whose masks match.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.dtmf.DTMFVM;

public class MainDtmfBindingImpl extends MainDtmfBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is found by id, at slot 3; the root, the RecyclerView and the button at
        // slots 0, 1 and 2 are located by mapBindings without an id entry.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public MainDtmfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainDtmfBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 holds the view model's observable list.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[3]
            );
        this.btnChange.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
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
        // Returns false for any id other than BR.viewModel, so callers know the variable was not
        // taken.
        if (BR.viewModel == variableId) {
            setViewModel((DTMFVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable DTMFVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next rebind re-read the list, command and item binding and reapply the
            // click handler and the adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((androidx.databinding.ObservableList<com.zalnetor.main.module.dtmf.DTMFItemVM>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(androidx.databinding.ObservableList<com.zalnetor.main.module.dtmf.DTMFItemVM> ViewModelObservableList, int fieldId) {
        // Only a whole-list notification marks the binding dirty; any other field id is ignored
        // and returns false.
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
        androidx.databinding.ObservableList<com.zalnetor.main.module.dtmf.DTMFItemVM> viewModelObservableList = null;
        com.zalnetor.main.module.dtmf.DTMFVM viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.zalnetor.main.module.dtmf.DTMFItemVM> viewModelItemBinding = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnClickCmd = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any of the three bits re-reads the model; with a null model all three locals stay null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.onClick
                    viewModelOnClickCmd = viewModel.onClick;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
                // Moves the slot-0 listener to the current list so its changes reach
                // onFieldChange; a null list just drops the old listener.
                updateRegistration(0, viewModelObservableList);
        }
        // 0x1 is left out, so a list change alone does not reapply the click command; for example,
        // bits 0x1 give 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnChange, viewModelOnClickCmd, false);
        }
        // Only invalidateAll sets 0x4, so the line divider and the linear layout manager are
        // applied on a full refresh and not on later model or list changes.
        if ((dirtyFlags & 0x4L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.recyclerview.ViewAdapter.setLineManager(this.mboundView1, com.zalnetor.basic_core.binding.viewadapter.recyclerview.LineManagers.horizontal());
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any bit, so the adapter sees the latest list and item binding; the trailing
            // nulls leave the remaining adapter arguments unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView1, viewModelItemBinding, viewModelObservableList, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
