/*
 * Concrete binding for item_social_circle_text that holds view references only. It has no
 * variables and no observed fields, and its executeBindings merely clears the dirty flag. The
 * static table gives each of 15 view ids its slot in the 16-entry array from mapBindings, and the
 * private constructor casts those slots into the parent's parameter order. Construction ends by
 * marking the binding dirty and requesting a rebind.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.R;

public class ItemSocialCircleTextBindingImpl extends ItemSocialCircleTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must agree with the indexes read in the private constructor. Index 0 is
        // reserved for the root.
        sViewsWithIds.put(R.id.iv_tag_ravatar, 1);
        sViewsWithIds.put(R.id.tv_tag_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.appCompatImageView, 4);
        sViewsWithIds.put(R.id.circle_touch, 5);
        sViewsWithIds.put(R.id.tv_expandable_title, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.nine_grid_view, 8);
        sViewsWithIds.put(R.id.iv_ravatar, 9);
        sViewsWithIds.put(R.id.tv_user_name, 10);
        sViewsWithIds.put(R.id.iv_sex, 11);
        sViewsWithIds.put(R.id.tv_comment, 12);
        sViewsWithIds.put(R.id.iv_comment, 13);
        sViewsWithIds.put(R.id.tv_likecout, 14);
        sViewsWithIds.put(R.id.star_button, 15);
    }

    public ItemSocialCircleTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 16 entries: the root plus the 15 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemSocialCircleTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved. Every view here is a plain cast from its slot; none
        // is wrapped in a nested binding, including the NineGridView at index 8.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[1]
            , (com.zalnetor.social.widgets.NineGridView) bindings[8]
            , (com.zalnetor.social.widgets.likebutton.LikeButton) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (me.codeboy.android.aligntextview.CBAlignTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Only the root is located by tag, so only its tag is cleared.
        this.item.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it just marks a rebind as pending.
                mDirtyFlags = 0x1L;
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
            // Accepts and ignores any variable id, always reporting true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
