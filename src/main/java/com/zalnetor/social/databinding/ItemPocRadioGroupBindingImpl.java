/*
 * Binds one radio-group row to a PocRadioGroupBean m and observes that bean. setM registers m as
 * observable 0, sets flag 0 and requests a rebind. When m reports a change of the whole bean,
 * onFieldChange passes it to onChangeM, which sets flag 0 again. executeBindings takes and clears
 * the flags under the lock, reads three texts, a text color and two booleans from m, and writes
 * them to the three text views and the check box.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Implementation for item_poc_radio_group. Slot 0 is the root row, slots 1 to 3 show the group
 * name, id and code of m, and slot 4 is the check box, which follows m.checked and m.showCheckBox.
 */
public class ItemPocRadioGroupBindingImpl extends ItemPocRadioGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the check box needs an entry, because slots 0 to 3 are not looked up by id.
        sViewsWithIds.put(R.id.cb, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemPocRadioGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPocRadioGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which setM fills with m.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.linearLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.m == variableId) {
            setM((com.zalnetor.basic_res.dao.device.PocRadioGroupBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.zalnetor.basic_res.dao.device.PocRadioGroupBean M) {
        // Registration happens before the field is set. It drops the listener on the previous bean
        // and adds one on M, so a replaced bean can no longer trigger rebinds; passing null only
        // removes the old listener.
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
            // Case 0 is the slot that setM registered; any other id falls through and returns
            // false.
            case 0 :
                return onChangeM((com.zalnetor.basic_res.dao.device.PocRadioGroupBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.zalnetor.basic_res.dao.device.PocRadioGroupBean M, int fieldId) {
        // Only a change of the whole bean (BR._all) marks the row dirty. A change reported for a
        // single property id returns false and leaves the views as they are.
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
        java.lang.String mGroupNameText = null;
        java.lang.String mGroupIDText = null;
        java.lang.String mGroupCodeText = null;
        // With a null m the color stays 0, which setTextColor shows as fully transparent, and both
        // booleans stay false.
        int mTextColor = 0;
        boolean mChecked = false;
        boolean mShowCheckBox = false;
        com.zalnetor.basic_res.dao.device.PocRadioGroupBean m = mM;

        // For example, onChangeM with BR._all sets 0x1. Since 0x1 & 0x3 is nonzero, all six values
        // are read and written again.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null m leaves the texts empty and the box hidden.
                if (m != null) {
                    // read m.groupNameText, m.groupIDText, m.groupCodeText, m.textColor
                    mGroupNameText = m.getGroupNameText();
                    mGroupIDText = m.getGroupIDText();
                    mGroupCodeText = m.getGroupCodeText();
                    mTextColor = m.getTextColor();
                    // read m.checked, m.showCheckBox
                    mChecked = m.getChecked();
                    mShowCheckBox = m.getShowCheckBox();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The checked state is written even when the box ends up hidden.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cb, mChecked);
            this.cb.setVisibility(mShowCheckBox ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mGroupNameText);
            // mTextColor is applied as a color int, not as a resource id.
            this.mboundView1.setTextColor(mTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mGroupIDText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mGroupCodeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
