/*
 * Keeps one permission row in step with its PermissionBean. setM registers the bean as observed
 * slot 0, sets dirty bit 0x1 and requests a rebind; when the bean later reports a whole-object
 * change, onChangeM sets the same bit. executeBindings snapshots and clears the flags, reads the
 * name and image id from the bean once, and writes both views whenever bit 0x1 or the whole-layout
 * bit 0x2 is set.
 */
package com.zalnetor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;

/**
 * Implementation for item_permission_inspect. Slot 1 shows m.name and slot 2 the image of
 * m.image (tick when granted, cross otherwise).
 */
public class ItemPermissionInspectBindingImpl extends ItemPermissionInspectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only ll is found by id, at slot 3; the text and image views in slots 1 and 2 are found
        // by their binding tags.
        sViewsWithIds.put(R.id.ll, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemPermissionInspectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, text 1, image 2, ll 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPermissionInspectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the bean in local slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces every view to be written on the next pass.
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
            setM((com.zalnetor.mine.module.permissions.PermissionsVM.PermissionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.zalnetor.mine.module.permissions.PermissionsVM.PermissionBean M) {
        // Moves the subscription from the previous bean to this one before storing it; passing
        // null drops it.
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
                return onChangeM((com.zalnetor.mine.module.permissions.PermissionsVM.PermissionBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeM(com.zalnetor.mine.module.permissions.PermissionsVM.PermissionBean M, int fieldId) {
        // Only BR._all, as sent by notifyChange, marks the row dirty; a change to a single
        // property id returns false and causes no rebind.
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
        com.zalnetor.mine.module.permissions.PermissionsVM.PermissionBean m = mM;
        java.lang.String mName = null;
        int mImage = 0;

        // 0x3 covers both bits. After setM the flags are 0x1, and 0x1 & 0x3 = 0x1, so the bean is
        // read; after invalidateAll, 0x2 & 0x3 = 0x2 does the same.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {

                    // With a null bean the defaults stay: text null, which the TextView shows as
                    // empty, and image resource 0, which leaves no drawable.
                    if (m != null) {
                        // read m.name
                        mName = m.getName();
                        // read m.image
                        mImage = m.getImage();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mName);
        }
        // Written from the same snapshot as the text, so both views reflect the same bean.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView2.setImageResource(mImage);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
