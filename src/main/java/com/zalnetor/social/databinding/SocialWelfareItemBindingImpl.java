/*
 * Concrete binding for social_welfare_item. The static table maps seven view ids to array slots 2
 * through 8. mapBindings fills a nine-slot array in which slot 0 is the root and slot 1 an
 * included layout. The private constructor casts each slot to the field the superclass expects.
 * When the included view is present, it gets its own LlWatchMessageLikeBinding. mDirtyFlags drives
 * hasPendingBindings and is reset by executeBindings, which sets no values.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.ExpandableTextView;

public class SocialWelfareItemBindingImpl extends SocialWelfareItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide the casts in the constructor. For example, iv_ravatar goes to
        // slot 2 and becomes ivRavatar, and iv_bg goes to slot 8 and becomes ivBg.
        sViewsWithIds.put(R.id.iv_ravatar, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.btn_focus, 5);
        sViewsWithIds.put(R.id.tv_expandable_long, 6);
        sViewsWithIds.put(R.id.iv_card, 7);
        sViewsWithIds.put(R.id.iv_bg, 8);
    }
    
    @NonNull
    private final LinearLayout llRoot;
    /**
     * Stays null when slot 1 of the mapped array is empty.
     */
    @Nullable
    private final LlWatchMessageLikeBinding includedLayout;

    public SocialWelfareItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the included layout, and the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SocialWelfareItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 5 comes first
        // as btnFocus.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (AppCompatImageView) bindings[8]
            , (CardView) bindings[7]
            , (RoundImageView) bindings[2]
            , (ExpandableTextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // The included view is wrapped in its own binding rather than kept as a raw view. A null
        // slot leaves includedLayout null.
        this.includedLayout = bindings[1]  != null ? LlWatchMessageLikeBinding.bind((View) bindings[1]) : null;
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single invalidate-all bit so hasPendingBindings reports true until
                // executeBindings clears it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and this never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
