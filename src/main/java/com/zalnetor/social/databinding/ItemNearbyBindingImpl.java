/*
 * Binds one nearby-list row to a NearbyItem m. setM stores the item, sets flag 0 and requests a
 * rebind, while invalidateAll sets flag 1. executeBindings takes and clears the flags under the
 * lock. It then reads the user name, the distance text and the sex icon from m and writes them to
 * the name text, the slot 1 text and the sex icon view. The item is never registered as an
 * observable, so changes inside it show only after setM is called again.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Implementation for item_nearby. Slot 0 is the root row, slot 1 shows the distance text of m, and
 * the views with ids follow: the sex icon and the name follow m too.
 */
public class ItemNearbyBindingImpl extends ItemNearbyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views with ids are listed here. iv_avatar in slot 3 is handed to the base class,
        // but nothing in this binding writes to it.
        sViewsWithIds.put(R.id.iv, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemNearbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNearbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root is also the constraintLayout field, so clearing its tag here covers slot 0.
        this.constraintLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone passes the 0x3 mask, so the whole row is bound again.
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
            // The cast throws ClassCastException if variable is not a NearbyItem; null passes
            // through.
            setM((com.zalnetor.basic_res.dao.nearby.NearbyItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setM(@Nullable com.zalnetor.basic_res.dao.nearby.NearbyItem M) {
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
        java.lang.String mUserName = null;
        java.lang.String mDistanceText = null;
        // This 0 is always replaced, either by m.getSexText() or by -1 when m is null.
        int mSexText = 0;
        com.zalnetor.basic_res.dao.nearby.NearbyItem m = mM;

        // For example, a fresh setM leaves dirtyFlags at 0x1. Since 0x1 & 0x3 is nonzero, all
        // three values are read again.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null m leaves the texts empty and hides the sex icon.
                if (m != null) {
                    // read m.userName, m.distanceText(), m.getSexText()
                    mUserName = m.getUserName();
                    mDistanceText = m.distanceText();
                    mSexText = m.getSexText();
                }
                else {
                    mSexText = -1;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, mUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mDistanceText);
            // getSexText gives -1 for an unknown sex, which is no resource: the icon is hidden.
            if (mSexText != -1) {
                // When the icon is hidden, setImageResource is skipped and the old image stays;
                // only the visibility changes.
                this.iv.setImageResource(mSexText);
            }
            this.iv.setVisibility(mSexText != -1 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): m
        flag 1 (0x2L): null
    flag mapping end*/
}
