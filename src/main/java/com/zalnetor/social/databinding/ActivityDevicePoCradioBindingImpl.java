/*
 * Fills the PoC radio device screen from a DeviceVM: it shows four values from the view model's
 * observable details field and wires three rows to the view model's click commands. Three bits in
 * mDirtyFlags drive the work: 0x1 when the observed field changes, 0x2 when a new view model is
 * set, and 0x4 for a full refresh. executeBindings takes a snapshot of the bits, clears them,
 * registers the field again, and reapplies the commands only when 0x2 or 0x4 is pending. It redoes
 * the texts for any bit.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Implementation for activity_device_po_cradio. Slots 1, 2, 4 and 7 show the device name, status,
 * firmware version and default group of viewModel.pocRadioDetailsBean; the version, temporary-group
 * and group rows (slots 3, 5 and 6) send their clicks to the view model.
 */
public class ActivityDevicePoCradioBindingImpl extends ActivityDevicePoCradioBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 8 to 12, after the eight views that bind expressions in slots
        // 0 to 7, so mapBindings needs an array of 13.
        sViewsWithIds.put(R.id.iv_device, 8);
        sViewsWithIds.put(R.id.ll_name, 9);
        sViewsWithIds.put(R.id.relativeLayout, 10);
        sViewsWithIds.put(R.id.state, 11);
        sViewsWithIds.put(R.id.tv_right, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ActivityDevicePoCradioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDevicePoCradioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed-field slot 0, which executeBindings fills with
        // viewModel.pocRadioDetailsBean.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.drake.statelayout.StateLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Each captured view's tag is cleared right after the view is taken from the array, so no
        // view keeps the layout's marker tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only 0x4, but every mask in executeBindings includes 0x4, so
                // all texts and commands are redone.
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
        // Any other id leaves the binding unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.index.device.vm.DeviceVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x2 and asks for a rebind. The next pass then reads the details field again,
     * registers it again and reapplies all three commands. A null view model clears the texts,
     * passes null commands and stops watching the field.
     */
    public void setViewModel(@Nullable com.zalnetor.social.module.index.device.vm.DeviceVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Lets anything that observes this binding as an Observable know that the viewModel
        // property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, registered by updateRegistration(0, ...) in
                // executeBindings.
                return onChangeViewModelPocRadioDetailsBean((androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.device.PocRadioDetailsBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPocRadioDetailsBean(androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.device.PocRadioDetailsBean> ViewModelPocRadioDetailsBean, int fieldId) {
        // Any change of viewModel.pocRadioDetailsBean, the whole object or one of its properties, rereads it.
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        // Returning true tells the superclass to rebind, so any change of the field reaches
        // executeBindings.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.index.device.vm.DeviceVM viewModel = mViewModel;
        androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.device.PocRadioDetailsBean> viewModelPocRadioDetailsBean = null;
        com.zalnetor.basic_core.binding.command.BindingCommand mboundView3Cmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand mboundView5Cmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand mboundView6Cmd = null;

        // 0x7 covers all three bits: the details field is read again when its content changed,
        // when the view model changed, or when a full refresh was requested.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.pocRadioDetailsBean
                        viewModelPocRadioDetailsBean = viewModel.getPocRadioDetailsBean();
                    }
                    // Runs even when the field is null, which drops the listener on any field
                    // watched before. A non-null field is watched from here on, so a later set()
                    // on it calls onFieldChange with slot 0.
                    updateRegistration(0, viewModelPocRadioDetailsBean);
            }
            // 0x6 leaves out 0x1 because a change inside the details field does not touch the
            // commands. The commands are read only for a new view model or a full refresh.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onClickVersion
                    mboundView3Cmd = viewModel.getOnClickVersion();
                    // read viewModel.onClickTempGroupSingle
                    mboundView5Cmd = viewModel.getOnClickTempGroupSingle();
                    // read viewModel.onClickGroup
                    mboundView6Cmd = viewModel.getOnClickGroup();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Each command is passed even when it is null, which is the case when no view model is
            // set.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, mboundView3Cmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, mboundView5Cmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, mboundView6Cmd, false);
        }
        // Example: if only the details field changed, dirtyFlags is 0x1, so 0x1 & 0x6 is 0 and the
        // commands stay as they are, while 0x1 & 0x7 is nonzero and the four texts are redone.
        if ((dirtyFlags & 0x7L) != 0) {

            // A null field, or a field that holds null, gives a null bean, and each of the four
            // texts is then set to null.
            com.zalnetor.basic_res.dao.device.PocRadioDetailsBean bean = viewModelPocRadioDetailsBean != null ? viewModelPocRadioDetailsBean.get() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bean != null ? bean.getDeviceName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, bean != null ? bean.getStatusText() : null);
            // The color is set only when a bean exists, so without a bean the status text keeps
            // its previous color.
            if (bean != null) {
                this.mboundView2.setTextColor(bean.getStatusTextColor());
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, bean != null ? bean.getFirmwareVersion() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, bean != null ? bean.getDefaultGroupText() : null);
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
