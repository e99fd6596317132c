/*
 * Binds a DevicesByGroupIdBean held in mM to four views of the item_device_management layout: the
 * root ConstraintLayout, the CheckBox cb, tv and a second TextView. Calls to setM or invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under a lock and, if either bit was set, copies the bean's values into the views. Changes
 * reported by the bean itself count only when they cover all of its properties.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;

public class ItemDeviceManagementBindingImpl extends ItemDeviceManagementBinding {

    /**
     * Null tables tell mapBindings that there are no included layouts and no views to collect by
     * id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // data
    private long mDirtyFlags = -1L;

    public ItemDeviceManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four views by index: 0 is the root, 1 is cb, 2 is tv and 3
        // is the second TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeviceManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, index 0, which setM registers the bean in.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared once the views are captured; setRootTag then marks the root with this
        // binding, and invalidateAll schedules the first pass.
        this.cb.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, which is enough because executeBindings
                // treats any bit inside mask 0x3 the same.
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
        // Only BR.m is accepted; any other id returns false, telling the caller that nothing was
        // set.
        if (BR.m == variableId) {
            setM((com.zalnetor.basic_res.dao.device.DevicesByGroupIdBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.zalnetor.basic_res.dao.device.DevicesByGroupIdBean M) {
        updateRegistration(0, M);
        this.mM = M;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.m);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeM((com.zalnetor.basic_res.dao.device.DevicesByGroupIdBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.zalnetor.basic_res.dao.device.DevicesByGroupIdBean M, int fieldId) {
        // Only a whole-object change marks the binding dirty; a change reported for a single
        // property returns false and leaves the views unchanged.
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
        // With a null bean the defaults stay in place: cb unchecked, bg value 0 and null texts.
        com.zalnetor.basic_res.dao.device.DevicesByGroupIdBean m = mM;
        boolean mMIsInGroupEquals1MBooleanFalse = false;
        int mMIsInGroup = 0;
        int mMBg = 0;
        java.lang.String mMStrImei = null;
        java.lang.String mPTemplateName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (m != null) {
                    // read m.strImei
                    mMStrImei = m.getStrImei();
                    // read m.bg
                    mMBg = m.getBg();
                    // read m.isInGroup
                    mMIsInGroup = m.isInGroup();
                    // read m.templateName
                    mPTemplateName = m.getTemplateName();
                }


                // read m.isInGroup == 1
                mMIsInGroupEquals1MBooleanFalse = (mMIsInGroup) == (1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cb, mMIsInGroupEquals1MBooleanFalse);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.setBackground2(this.mboundView0, mMBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mMStrImei);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, mPTemplateName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
