/*
 * Binds the social_comment layout by mapping its fourteen views into a slot array and passing
 * them, by slot, to the base class fields. A single dirty-flag word tracks rebinds. The
 * constructor maps the views, stores the root, tags it and invalidates everything, so one rebind
 * is scheduled at once. Each access to mDirtyFlags after construction is done under
 * synchronized(this). executeBindings only clears the flags and writes to no view.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class SocialCommentBindingImpl extends SocialCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root
        // LinearLayout, so the ids take slots 1 through 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_ravatar, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.iv_sex, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_expandable_long, 6);
        sViewsWithIds.put(R.id.nine_grid_view, 7);
        sViewsWithIds.put(R.id.ll_location, 8);
        sViewsWithIds.put(R.id.tv_location, 9);
        sViewsWithIds.put(R.id.ll_like, 10);
        sViewsWithIds.put(R.id.star_button, 11);
        sViewsWithIds.put(R.id.tv_likecout, 12);
        sViewsWithIds.put(R.id.rv, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SocialCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array: thirteen views with ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SocialCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched. The casts pick slots by the
        // numbers in sViewsWithIds, not in argument order; for example ivRavatar comes from
        // bindings[2].
        super(bindingComponent, root, 0
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (com.zalnetor.social.widgets.NineGridView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.zalnetor.social.widgets.likebutton.LikeButton) bindings[11]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[1]
            , (com.zalnetor.social.widgets.ExpandableTextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view so a later
        // lookup of the binding for that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit and requests a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit from the flag mapping; the assignment replaces
                // any bits already pending rather than adding to them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed; with sIncludes null there are no
            // child bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false so callers can tell the
        // variable is not part of this layout; a value of the wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.comment.CommentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.comment.CommentVM ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit, so the binding is no longer reported as having pending
            // work after the pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local observable fields registered, no change is handled and false is always
        // returned.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
