/*
 * Completes ItemSocialPostTextBinding for the item_social_post_text layout. The root goes in slot
 * 0 and the nineteen views with ids go in the slots listed below. The class declares no variables
 * and observes no fields. Its state is a single dirty flag: construction sets it through
 * invalidateAll, and executeBindings clears it on the next rebind pass.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Implementation for item_social_post_text. Slot 0 is the root, slots 1 to 19 are the views with
 * ids.
 */
public class ItemSocialPostTextBindingImpl extends ItemSocialPostTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // R.id.nine_grid_view maps to 9, so mapBindings puts that view in bindings[9], which the
        // constructor casts to NineGridView. If two ids shared a slot, one view would overwrite
        // the other.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_focus, 1);
        sViewsWithIds.put(R.id.iv_add, 2);
        sViewsWithIds.put(R.id.iv_comment, 3);
        sViewsWithIds.put(R.id.iv_ravatar, 4);
        sViewsWithIds.put(R.id.iv_sex, 5);
        sViewsWithIds.put(R.id.ll_follow, 6);
        sViewsWithIds.put(R.id.ll_theme, 7);
        sViewsWithIds.put(R.id.ll_type, 8);
        sViewsWithIds.put(R.id.nine_grid_view, 9);
        sViewsWithIds.put(R.id.star_button, 10);
        sViewsWithIds.put(R.id.tv_comment, 11);
        sViewsWithIds.put(R.id.tv_content, 12);
        sViewsWithIds.put(R.id.tv_expandable_title, 13);
        sViewsWithIds.put(R.id.tv_likecout, 14);
        sViewsWithIds.put(R.id.tv_theme, 15);
        sViewsWithIds.put(R.id.tv_time, 16);
        sViewsWithIds.put(R.id.tv_type, 17);
        sViewsWithIds.put(R.id.tv_user_name, 18);
        sViewsWithIds.put(R.id.tv_watch, 19);
    }
    // views

    public ItemSocialPostTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: the root at 0 plus nineteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemSocialPostTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout, or construction fails with
        // ClassCastException. The zero declares that no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.zalnetor.social.widgets.NineGridView) bindings[9]
            , (com.zalnetor.social.widgets.likebutton.LikeButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (me.codeboy.android.aligntextview.CBAlignTextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Drops the layout marker tag that mapBindings read, before setRootTag attaches this
        // binding to the root view.
        this.item.setTag(null);
        setRootTag(root);
        // Ensures executeBindings runs at least once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. The all-ones value from the field initializer is already
                // replaced here, while the constructor runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable id is recognized, so callers always get false back.
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this method never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock pairs with invalidateAll, which sets the flag under the same
        // monitor.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The layout binds no expressions, so there is nothing to refresh.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
