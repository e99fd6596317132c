/*
 * Keeps a checkbox and a text view inside a frame layout in step with a SpeedGroupBean passed to
 * setM. setM watches the bean in observer slot 0, sets dirty bit 0x1 and asks for a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the bits under the lock,
 * then writes the bean's click state to cb and its name to tvGroupId. mDirtyFlags is only touched
 * inside synchronized blocks, because setters and the rebind pass can run on different threads.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;

public class ItemPocRadioSpeedGtoupBindingImpl extends ItemPocRadioSpeedGtoupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemPocRadioSpeedGtoupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids are mapped, so mapBindings finds all three views by their tags: index 0 is the
        // frame layout, 1 the checkbox and 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPocRadioSpeedGtoupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and setM registers the bean in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.cb.setTag(null);
        this.item.setTag(null);
        this.tvGroupId.setTag(null);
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
        // Only BR.m is handled; any other id changes nothing and returns false.
        if (BR.m == variableId) {
            setM((com.zalnetor.social.module.index.device.bean.SpeedGroupBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setM(@Nullable com.zalnetor.social.module.index.device.bean.SpeedGroupBean M) {
        // Moves the slot-0 listener from the previous bean to the new one, so changes on the old
        // bean no longer mark this binding dirty.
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
                return onChangeM((com.zalnetor.social.module.index.device.bean.SpeedGroupBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.zalnetor.social.module.index.device.bean.SpeedGroupBean M, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a callback for a single property
        // returns false and starts no rebind.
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
        java.lang.String mMName = null;
        boolean mMIsClick = false;
        com.zalnetor.social.module.index.device.bean.SpeedGroupBean m = mM;

        // Mask 0x3 covers both bits. Right after construction the flags are 0x2, and a setM makes
        // them 0x3, so one pass reads the bean once for both causes.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the name stays null and isClick stays false, so the box is
                // shown unchecked.
                if (m != null) {
                    // read m.name
                    mMName = m.getName();
                    // read m.isClick
                    mMIsClick = m.isClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cb, mMIsClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGroupId, mMName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
