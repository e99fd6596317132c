/*
 * Binds an item view model to a row made of a LinearLayout root and one TextView, and keeps both
 * in step. A long bitmask records what changed: bit 0x1 for the observed entity, 0x2 for the view
 * model, and 0x4 for a full refresh. setItemviewmodel and entity change events set bits and
 * request a rebind. executeBindings then takes and clears the mask, shows entity.get().getWho() in
 * the TextView and puts itemClick on the root. The inverse listener writes edited text back
 * through setWho.
 */
package com.zalnetor.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.BR;

public class MianWalfareItemBindingImpl extends MianWalfareItemBinding  {

    /**
     * Both are null, so mapBindings has no included layouts and no extra id-mapped views to
     * resolve, only the tagged root and its child.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public MianWalfareItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With a count of 2, mapBindings returns an array where index 0 holds the root
        // LinearLayout and index 1 the TextView, as the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MianWalfareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch, matching the single
        // local field id 0 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the views leaves the views without them
        // once they are bound.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the text, the click command and the text watcher are all
        // applied before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in 0x4. That single bit passes every test in
                // executeBindings: 0x4 & 0x7, 0x4 & 0x6 and 0x4 & 0x4 are all nonzero.
                mDirtyFlags = 0x4L;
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
        // Returns false for any other id, so a caller can tell the variable was not taken by this
        // binding.
        if (BR.itemviewmodel == variableId) {
            setItemviewmodel((com.zalnetor.main.module.test.WalfareItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemviewmodel(@Nullable com.zalnetor.main.module.test.WalfareItemViewModel Itemviewmodel) {
        this.mItemviewmodel = Itemviewmodel;
        synchronized(this) {
            // Bit 0x2 passes the 0x7 and 0x6 checks, so text and click are both refreshed, but the
            // 0x4 text watcher is not attached again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemviewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the entity registered in executeBindings, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItemviewmodelEntity((androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.AndroidBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemviewmodelEntity(androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.AndroidBean> ItemviewmodelEntity, int fieldId) {
        // Only a whole-object change (BR._all) marks the entity dirty; a change reported for a
        // specific property id returns false and leaves the flags alone.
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
        // The flags are copied and cleared under the lock, so a change arriving mid-binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemviewmodelEntityWho = null;
        com.zalnetor.basic_core.binding.command.BindingCommand itemviewmodelItemClick = null;
        com.zalnetor.basic_res.dao.AndroidBean itemviewmodelEntityGet = null;
        com.zalnetor.main.module.test.WalfareItemViewModel itemviewmodel = mItemviewmodel;
        androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.AndroidBean> itemviewmodelEntity = null;

        // Any of the three bits refreshes the entity chain. An entity-only change (0x1) updates
        // the text but skips the click block, since 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x7L) != 0) {



                if (itemviewmodel != null) {
                    // read itemviewmodel.entity
                    itemviewmodelEntity = itemviewmodel.entity;
                }
                // Moves the listener on local field 0 to the current entity, or to none when it is
                // null, so replacing the view model stops tracking the old entity.
                updateRegistration(0, itemviewmodelEntity);


                if (itemviewmodelEntity != null) {
                    // read itemviewmodel.entity.get()
                    itemviewmodelEntityGet = itemviewmodelEntity.get();
                }


                // If the view model, the entity or its value is null, who stays null and the
                // TextView gets null text.
                if (itemviewmodelEntityGet != null) {
                    // read itemviewmodel.entity.get().who
                    itemviewmodelEntityWho = itemviewmodelEntityGet.getWho();
                }
        }
        // The click command depends only on the view model, so entity changes alone do not reset
        // it.
        if ((dirtyFlags & 0x6L) != 0) {
            // read itemviewmodel.itemClick
            itemviewmodelItemClick = ((itemviewmodel) != null) ? itemviewmodel.itemClick : null;


            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, itemviewmodelItemClick, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemviewmodelEntityWho);
        }
        // Runs only on a full invalidation, which attaches the inverse text listener once per
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
    @Nullable
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of itemviewmodel.entity.get().who
            //         is itemviewmodel.entity.get().setWho((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // itemviewmodel.entity.get()
            com.zalnetor.basic_res.dao.AndroidBean itemviewmodelEntityGet = null;
            // itemviewmodel
            com.zalnetor.main.module.test.WalfareItemViewModel itemviewmodel = mItemviewmodel;
            // itemviewmodel.entity
            androidx.databinding.ObservableField<com.zalnetor.basic_res.dao.AndroidBean> itemviewmodelEntity = null;
            // itemviewmodel.entity != null
            boolean itemviewmodelEntityJavaLangObjectNull = false;
            // itemviewmodel.entity.get() != null
            boolean itemviewmodelEntityGetJavaLangObjectNull = false;
            // itemviewmodel != null
            boolean itemviewmodelJavaLangObjectNull = false;



            itemviewmodelJavaLangObjectNull = (itemviewmodel) != (null);
            if (itemviewmodelJavaLangObjectNull) {


                itemviewmodelEntity = itemviewmodel.entity;

                itemviewmodelEntityJavaLangObjectNull = (itemviewmodelEntity) != (null);
                if (itemviewmodelEntityJavaLangObjectNull) {




                    itemviewmodelEntityGet = itemviewmodelEntity.get();

                    itemviewmodelEntityGetJavaLangObjectNull = (itemviewmodelEntityGet) != (null);
                    if (itemviewmodelEntityGetJavaLangObjectNull) {




                        itemviewmodelEntityGet.setWho(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemviewmodel.entity
        flag 1 (0x2L): itemviewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
