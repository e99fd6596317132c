/*
 * Binds the call screen layout to a data-binding object that exposes its views but writes no
 * values into them. The static table gives each view with an id a slot. The public constructor has
 * mapBindings fill a 24-slot array from the inflated root, and the private constructor hands those
 * slots to the parent and tags the root. A CallVM can be stored through setViewModel or
 * setVariable. executeBindings only clears the dirty flags, so a rebind changes no view.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;

public class SocialCallBindingImpl extends SocialCallBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id in the layout to its index in the bindings array. Slot 0 is left for
        // the root, so the indices run from 1 to 23 and the array size passed to mapBindings is
        // 24.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zalnetor.social.R.id.conversation_now_layout, 1);
        sViewsWithIds.put(com.zalnetor.social.R.id.title_layout, 2);
        sViewsWithIds.put(com.zalnetor.social.R.id.calling_hangup_btn, 3);
        sViewsWithIds.put(com.zalnetor.social.R.id.spinner, 4);
        sViewsWithIds.put(com.zalnetor.social.R.id.spinner2, 5);
        sViewsWithIds.put(com.zalnetor.social.R.id.spinner3, 6);
        sViewsWithIds.put(com.zalnetor.social.R.id.calling_caller_name, 7);
        sViewsWithIds.put(com.zalnetor.social.R.id.calling_open_two, 8);
        sViewsWithIds.put(com.zalnetor.social.R.id.calling_video_btn, 9);
        sViewsWithIds.put(com.zalnetor.social.R.id.calling_loudspeaker_btn, 10);
        sViewsWithIds.put(com.zalnetor.social.R.id.content_view, 11);
        sViewsWithIds.put(com.zalnetor.social.R.id.frame_content_view, 12);
        sViewsWithIds.put(com.zalnetor.social.R.id.conversation_call_layout, 13);
        sViewsWithIds.put(com.zalnetor.social.R.id.header_portrait, 14);
        sViewsWithIds.put(com.zalnetor.social.R.id.conn_anim_view, 15);
        sViewsWithIds.put(com.zalnetor.social.R.id.call_status, 16);
        sViewsWithIds.put(com.zalnetor.social.R.id.callcontrol_layout, 17);
        sViewsWithIds.put(com.zalnetor.social.R.id.outcall_layout, 18);
        sViewsWithIds.put(com.zalnetor.social.R.id.outcall_hangup_btn, 19);
        sViewsWithIds.put(com.zalnetor.social.R.id.incall_layout, 20);
        sViewsWithIds.put(com.zalnetor.social.R.id.incall_hangup_btn, 21);
        sViewsWithIds.put(com.zalnetor.social.R.id.spac, 22);
        sViewsWithIds.put(com.zalnetor.social.R.id.incall_answer_btn, 23);
    }
    /**
     * Root LinearLayout taken from slot 0; it is kept here so that its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SocialCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an array in which each index holds
        // the view that sViewsWithIds maps there. The array must hold 24 entries because the
        // highest index used is 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SocialCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked locally, which agrees with onFieldChange
        // always returning false. Each slot is cast to the type the parent constructor expects at
        // that position, so changing a view's type in the layout without matching it here throws
        // ClassCastException on creation.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.zalnetor.soldera.weigets.BluetoothConnAnimView) bindings[15]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[14]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[22]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings used the root's tag to find it; the tag is cleared now that the reference is
        // held directly.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the invalidate-all bit, and before this call the
                // field still holds its all-ones initial value.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.call.CallVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.call.CallVM ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from this field.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
