/*
 * Concrete binding for the feed item layout, built in one pass over the view tree. The constructor
 * calls mapBindings, which fills a 16-slot array: slot 0 holds the root, and each ID listed in
 * sViewsWithIds lands in its mapped slot. Those slots are then cast and handed to the parent
 * constructor in the order it expects. The layout has no variables or observed fields, so the
 * dirty flag is the only state, and a rebind does nothing beyond clearing it.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

public class SocialItemBindingImpl extends SocialItemBinding {

    /**
     * Stays null because included layouts are found through their view IDs in sViewsWithIds, not
     * through include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each child view ID to its slot in the bindings array. For example,
        // R.id.iv_collection goes to slot 6, which the constructor casts to ImageView and passes
        // as ivCollection. Slot 0 is left for the root, so 15 IDs plus the root give the 16 slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sp, 1);
        sViewsWithIds.put(R.id.iv_ravatar, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.iv_sex, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.iv_collection, 6);
        sViewsWithIds.put(R.id.tv_expandable_long, 7);
        sViewsWithIds.put(R.id.nine_grid_view, 8);
        sViewsWithIds.put(R.id.ll_location, 9);
        sViewsWithIds.put(R.id.tv_location, 10);
        sViewsWithIds.put(R.id.ll_like, 11);
        sViewsWithIds.put(R.id.star_button, 12);
        sViewsWithIds.put(R.id.tv_likecout, 13);
        sViewsWithIds.put(R.id.iv_comment, 14);
        sViewsWithIds.put(R.id.tv_comment, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SocialItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 must cover the highest slot index used below, 15, plus one; an index past the
        // array size would fail in mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SocialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observables are registered. Slot 1 is wrapped in
        // SharePlanBinding.bind only when the view was found, otherwise null is passed for sp.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (com.zalnetor.social.widgets.NineGridView) bindings[8]
            , bindings[1] != null ? com.zalnetor.social.databinding.SharePlanBinding.bind((android.view.View) bindings[1]) : null
            , (com.zalnetor.social.widgets.likebutton.LikeButton) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.zalnetor.social.widgets.ExpandableTextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which data binding uses to recognise the layout.
        // setRootTag then links the root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit, replacing whatever was there, including the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is done under the same lock that executeBindings and invalidateAll use when
            // they write the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions need evaluating, so executing bindings only clears the dirty state,
            // after which hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
