/*
 * Concrete binding for activity_temp_group_multiple. It walks the inflated tree once and fills a
 * fifteen-slot array using the id-to-index map in sViewsWithIds, then hands the cast views to the
 * abstract parent. No expression reads vm, so rebinding only manages a dirty mask. invalidateAll
 * sets a bit and schedules a rebind, executeBindings clears the mask, and hasPendingBindings
 * reports whether the mask is non-zero. setVariable routes the vm variable id to setVm and rejects
 * every other id.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivityTempGroupMultipleBindingImpl extends ActivityTempGroupMultipleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slot 0 is the root
        // ConstraintLayout, so ids start at 1, and the highest index, 14, is why the array has 15
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.header_portrait, 2);
        sViewsWithIds.put(R.id.iv_aperture, 3);
        sViewsWithIds.put(R.id.iv_fg, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.conn_anim_view, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.ll_over, 9);
        sViewsWithIds.put(R.id.incall_layout, 10);
        sViewsWithIds.put(R.id.cv_hang_up, 11);
        sViewsWithIds.put(R.id.cv_answer, 12);
        sViewsWithIds.put(R.id.ll_microphone, 13);
        sViewsWithIds.put(R.id.tv_microphone, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTempGroupMultipleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an Object[15] by walking root. A view whose id is not in the map gets
        // no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityTempGroupMultipleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match sViewsWithIds. For example, cvAnswer is bindings[12] because
        // cv_answer was put at 12. A mismatch would throw ClassCastException or bind the wrong
        // view.
        super(bindingComponent, root, 0
            , (com.zalnetor.soldera.weigets.BluetoothConnAnimView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the string tag the layout left on the root view, so that tag slot is free.
        this.mboundView0.setTag(null);
        // setRootTag records this binding on root so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks the binding dirty straight away, so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting mask with the single bit 0x2. Any non-zero value
                // keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read uses the same lock as the writers, so a clear made on another thread is
            // seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(BR.vm, model) returns true. Any other id returns false and
        // leaves mVm untouched, which lets callers detect unknown variables.
        if (BR.vm == variableId) {
            setVm((com.zalnetor.social.module.tempgroup.TempGroupVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.zalnetor.social.module.tempgroup.TempGroupVM Vm) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from the model.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is never a change
        // to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only resets the mask to zero.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The field initializer runs before the constructor body, so the
     * binding already counts as pending before invalidateAll overwrites the mask.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
