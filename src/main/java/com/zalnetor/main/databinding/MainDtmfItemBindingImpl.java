/*
 * Binds one DTMF row in both directions. The entity's leftText and value flow into the left text
 * view and the EditText, and its hint goes into the EditText. Text typed into either view is
 * written back into the entity through the two inverse listeners. The dirty bits are 0x1 for the
 * whole entity, 0x2 for setItemVM, 0x4 for leftText, 0x8 for hint, 0x10 for value and 0x20 for
 * invalidateAll. executeBindings takes and clears the bits under the lock, re-reads just the
 * properties whose masks match, and attaches the text watchers only on a full refresh.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.edittext.ViewAdapter;
import com.zalnetor.main.BR;
import com.zalnetor.main.module.dtmf.DTMFItemVM;

public class MainDtmfItemBindingImpl extends MainDtmfItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id entries: all three views, the root at slot 0, the left text at 1 and the EditText
        // at 2, are located by mapBindings alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of itemVM.entity.value
            //         is itemVM.entity.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // itemVM
            com.zalnetor.main.module.dtmf.DTMFItemVM itemVM = mItemVM;
            // itemVM != null
            boolean itemVMEntityJavaLangObjectNull = false;
            // itemVM.entity
            com.zalnetor.main.entity.DTMFEntity itemVMEntity = null;



            itemVMEntityJavaLangObjectNull = (itemVM) != (null);
            if (itemVMEntityJavaLangObjectNull) {




                itemVMEntity = itemVM.entity;

                if (itemVMEntity != null) {
                    itemVMEntity.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Mirrors the EditText listener for txtLeft and writes into leftText; edits are lost when the
     * item or entity is null.
     */
    private InverseBindingListener txtLeftandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of itemVM.entity.leftText
            //         is itemVM.entity.setLeftText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(txtLeft);
            // localize variables for thread safety
            // itemVM
            com.zalnetor.main.module.dtmf.DTMFItemVM itemVM = mItemVM;
            // itemVM != null
            boolean itemVMEntityJavaLangObjectNull = false;
            // itemVM.entity
            com.zalnetor.main.entity.DTMFEntity itemVMEntity = null;



            itemVMEntityJavaLangObjectNull = (itemVM) != (null);
            if (itemVMEntityJavaLangObjectNull) {




                itemVMEntity = itemVM.entity;

                if (itemVMEntity != null) {
                    itemVMEntity.setLeftText(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public MainDtmfItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainDtmfItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 holds itemVM.entity, whose property changes come back through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.txtLeft.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit: every mask in executeBindings includes it, and it
                // is the only bit that attaches the text watchers.
                mDirtyFlags = 0x20L;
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
        if (BR.itemVM == variableId) {
            setItemVM((DTMFItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemVM(@Nullable DTMFItemVM ItemVM) {
        this.mItemVM = ItemVM;
        synchronized(this) {
            // 0x2 re-reads the entity and all three texts and reapplies the change and focus
            // commands, but leaves the text watchers as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemVMEntity((com.zalnetor.main.entity.DTMFEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVMEntity(com.zalnetor.main.entity.DTMFEntity ItemVMEntity, int fieldId) {
        // BR._all marks 0x1, which every property mask includes, so all three texts are re-read; a
        // single property sets just its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.leftText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.hint) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.value) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unknown property ids set nothing and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemVMEntityLeftText = null;
        BindingCommand<String> itemVMOnChange = null;
        com.zalnetor.main.module.dtmf.DTMFItemVM itemVM = mItemVM;
        java.lang.String itemVMEntityHint = null;
        com.zalnetor.basic_core.binding.command.BindingCommand itemVMOnFocus = null;
        java.lang.String itemVMEntityValue = null;
        com.zalnetor.main.entity.DTMFEntity itemVMEntity = null;

        if ((dirtyFlags & 0x3fL) != 0) {



                if (itemVM != null) {
                    // read itemVM.entity
                    itemVMEntity = itemVM.entity;
                }
                // Moves the slot-0 listener to the current entity; with a null item or entity the
                // old listener is dropped and the texts below stay null, clearing the views.
                updateRegistration(0, itemVMEntity);


                // Example: a leftText change sets 0x4, which only 0x27 matches, so hint and value
                // are neither read nor set.
                if ((dirtyFlags & 0x27L) != 0) {
                    if (itemVMEntity != null) {
                        // read itemVM.entity.leftText
                        itemVMEntityLeftText = itemVMEntity.getLeftText();
                    }
                }
                // Mask 0x2b is hint 0x8 plus the entity, item and full bits 0x1, 0x2 and 0x20.
                if ((dirtyFlags & 0x2bL) != 0) {
                    if (itemVMEntity != null) {
                        // read itemVM.entity.hint
                        itemVMEntityHint = itemVMEntity.getHint();
                    }
                }
                // Mask 0x33 is value 0x10 plus 0x1, 0x2 and 0x20.
                if ((dirtyFlags & 0x33L) != 0) {
                    if (itemVMEntity != null) {
                        // read itemVM.entity.value
                        itemVMEntityValue = itemVMEntity.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            this.mboundView2.setHint(itemVMEntityHint);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is already equal,
            // so a value written back by the inverse listener does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemVMEntityValue);
        }
        // the text is set before the change listener is attached
        if ((dirtyFlags & 0x22L) != 0) {

            // A null item leaves both commands null, and they are passed on as null to the view
            // adapters.
            if (itemVM != null) {
                // read itemVM.onChange
                itemVMOnChange = itemVM.onChange;
                // read itemVM.onFocus
                itemVMOnFocus = itemVM.onFocus;
            }

            ViewAdapter.addTextChangedListener(this.mboundView2, itemVMOnChange);
            ViewAdapter.onFocusChangeCommand(this.mboundView2, itemVMOnFocus);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full refresh, such as the constructor's invalidateAll, so the
            // same listener objects stay in place across item changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.txtLeft, null, null, null, txtLeftandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // Unless the text is unchanged, this write fires txtLeft's watcher, which copies the
            // same string back into leftText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLeft, itemVMEntityLeftText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
