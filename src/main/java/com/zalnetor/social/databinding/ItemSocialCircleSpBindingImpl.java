/*
 * Concrete binding for item_social_circle_sp that only locates views. It declares no variables and
 * observes nothing, so a rebind never changes a view. The static table maps 15 view ids to slots
 * of the 16-element array that mapBindings fills, and the private constructor hands those slots to
 * the parent in its parameter order. The dirty flag still tracks whether a rebind is pending.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.R;

public class ItemSocialCircleSpBindingImpl extends ItemSocialCircleSpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 1 holds the root of the included share layout. Index 0 is left for the layout
        // root, which is found by its tag.
        sViewsWithIds.put(R.id.sp, 1);
        sViewsWithIds.put(R.id.iv_tag_ravatar, 2);
        sViewsWithIds.put(R.id.tv_tag_name, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.iv_go, 5);
        sViewsWithIds.put(R.id.tv_go, 6);
        sViewsWithIds.put(R.id.circle_touch, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.iv_ravatar, 9);
        sViewsWithIds.put(R.id.tv_user_name, 10);
        sViewsWithIds.put(R.id.iv_sex, 11);
        sViewsWithIds.put(R.id.tv_comment, 12);
        sViewsWithIds.put(R.id.iv_comment, 13);
        sViewsWithIds.put(R.id.tv_likecout, 14);
        sViewsWithIds.put(R.id.star_button, 15);
    }

    public ItemSocialCircleSpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 16 slots: the root at 0 plus the 15 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemSocialCircleSpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved. The share view at index 1 is wrapped with
        // SharePlanBinding.bind when present; otherwise sp is null.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[2]
            , bindings[1] != null ? SharePlanBinding.bind((android.view.View) bindings[1]) : null
            , (com.zalnetor.social.widgets.likebutton.LikeButton) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (me.codeboy.android.aligntextview.CBAlignTextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // The root is the only view here that is not in the id table, so it is the only one whose
        // tag is cleared.
        this.item.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Nothing is stored, and every id, known or not, returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag is all a rebind does, and
        // afterwards hasPendingBindings reports false.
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
