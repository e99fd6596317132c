/*
 * Binds a DeviceVM to the device-info screen: a click command on the container mboundView2, the
 * recycler's adapter and a one-time linear layout manager, and the title text from the device name
 * inside the view model's pocRadioDetailsBean field. Dirty bits are 0x1 for that field, 0x2 for
 * the view model and 0x4 for a full refresh. The field is registered in slot 0 during
 * executeBindings rather than in a setter, so observation follows whichever field the current view
 * model returns. The view model itself is not observed.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivityDeviceInfoBindingImpl extends ActivityDeviceInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 4 to 12; slots 0 to 3 hold the tagged root, title, container
        // and recycler.
        sViewsWithIds.put(R.id.relativeLayout, 4);
        sViewsWithIds.put(R.id.ll_name, 5);
        sViewsWithIds.put(R.id.tv_right, 6);
        sViewsWithIds.put(R.id.iv_device, 7);
        sViewsWithIds.put(R.id.iv_logo, 8);
        sViewsWithIds.put(R.id.tv_device_name, 9);
        sViewsWithIds.put(R.id.tv_device_address, 10);
        sViewsWithIds.put(R.id.ll_bt, 11);
        sViewsWithIds.put(R.id.btn_ssw_bt, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public ActivityDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 4 tagged views and 9 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler (slot 3) and the title (slot 1) are tagged views, because they carry
        // expressions; the rest come from sViewsWithIds.
        super(bindingComponent, root, 1
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // The recycler and the title have their binding tags cleared as well, because they too
        // were found by tag.
        this.recycler.setTag(null);
        this.tvComeonTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes every mask in executeBindings (0x7, 0x6 and 0x4), so the layout
                // manager is also set again.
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
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.index.device.vm.DeviceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.index.device.vm.DeviceVM viewModel) {
        // Only the reference is stored. Later changes to its commands or adapter show up only
        // after this setter or invalidateAll runs again.
        this.mViewModel = viewModel;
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
                // Slot 0 holds the ObservableField registered in executeBindings; other slots do
                // not exist, so they return false.
                return onChangeViewModelPocRadioDetailsBean((androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.device.PocRadioDetailsBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPocRadioDetailsBean(androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.device.PocRadioDetailsBean> ViewModelPocRadioDetailsBean, int fieldId) {
        // ObservableField.set sends a BR._all notice, so replacing the bean marks 0x1 and the
        // title is re-read.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPocRadioDetailsBeanDeviceName = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnClickFinish = null;
        com.zalnetor.basic_res.dao.device.PocRadioDetailsBean viewModelPocRadioDetailsBeanGet = null;
        com.zalnetor.social.module.index.device.adapter.CommandBindingRecyclerAdapter viewModelCommandBindingRecyclerAdapter = null;
        androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.device.PocRadioDetailsBean> viewModelPocRadioDetailsBean = null;
        com.zalnetor.social.module.index.device.vm.DeviceVM viewModel = mViewModel;

        // The field chain is re-read when the field, the view model or a full refresh is dirty.
        if ((dirtyFlags & 0x7L) != 0) {

                // The command and the adapter are re-read only for a view-model change or a full
                // refresh, not when only the bean changes.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onClickFinish
                        viewModelOnClickFinish = viewModel.getOnClickFinish();
                        // read viewModel.commandBindingRecyclerAdapter
                        viewModelCommandBindingRecyclerAdapter = viewModel.getCommandBindingRecyclerAdapter();
                    }
                }

                if (viewModel != null) {
                    // read viewModel.pocRadioDetailsBean
                    viewModelPocRadioDetailsBean = viewModel.getPocRadioDetailsBean();
                }
                // Runs even with null, which drops the listener on a field from a previous view
                // model.
                updateRegistration(0, viewModelPocRadioDetailsBean);


                if (viewModelPocRadioDetailsBean != null) {
                    // read viewModel.pocRadioDetailsBean.get()
                    viewModelPocRadioDetailsBeanGet = viewModelPocRadioDetailsBean.get();
                }


                // Example: with a null viewModel, the field, the bean and the name all stay null,
                // and the title text is set to null.
                if (viewModelPocRadioDetailsBeanGet != null) {
                    // read viewModel.pocRadioDetailsBean.get().deviceName
                    viewModelPocRadioDetailsBeanDeviceName = viewModelPocRadioDetailsBeanGet.getDeviceName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnClickFinish, false);
            // A null view model gives a null adapter, which detaches any adapter set earlier.
            this.recycler.setAdapter(viewModelCommandBindingRecyclerAdapter);
        }
        // Bit 0x4 comes only from the initial all-ones flags or from invalidateAll, so
        // setViewModel does not set a new layout manager.
        if ((dirtyFlags & 0x4L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recycler, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit, because the title depends on both the view model and its
            // field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComeonTitle, viewModelPocRadioDetailsBeanDeviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pocRadioDetailsBean
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
