/*
 * Keeps three image views and a button of the main_sex layout in step with a SexVM. mDirtyFlags
 * carries one bit per watched field, 0x1 maleRes, 0x2 femaleRes and 0x4 customRes, then 0x8 for a
 * new model and 0x10 for a full refresh. executeBindings updates only the views whose bits are
 * set. Changes to the three ObservableInt fields arrive through onFieldChange, which sets the
 * matching bit so the next pass redraws just that image.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.guide.sex.SexVM;

/**
 * Binds the main_sex layout to SexVM. ivMale runs onMaleClick; ivMale shows the image maleRes; ivFemale runs onFemaleClick; ivFemale shows the image femaleRes; ivGay runs onCustomClick; ivGay shows the image customRes; btnNext runs onClick.
 */
public class MainSexBindingImpl extends MainSexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar has an id, at slot 5; the four bound views take slots 1 to 4, and the
        // constructor clears their tags.
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MainSexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainSexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 watched fields, local ids 0 to 2, one per ObservableInt.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[5]
            );
        this.ivMale.setTag(null);
        this.ivFemale.setTag(null);
        this.ivGay.setTag(null);
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, above the three field bits and the model bit 0x8.
                mDirtyFlags = 0x10L;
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
            setViewModel((SexVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SexVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks a new model; OR keeps any field bits already pending.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local ids 0, 1 and 2 are maleRes, femaleRes and customRes, in the order
                // registered in executeBindings.
                return onChangeField(0x1L, fieldId);
            case 1 :
                return onChangeField(0x2L, fieldId);
            case 2 :
                return onChangeField(0x4L, fieldId);
        }
        return false;
    }

    private boolean onChangeField(long flag, int fieldId) {
        // Only BR._all counts, which ObservableInt.set reports; returning true makes
        // ViewDataBinding request a rebind that picks up the bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step hands each bit to exactly one pass; bits set
            // meanwhile wait for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SexVM viewModel = mViewModel;
        ObservableInt viewModelMaleRes = null;
        ObservableInt viewModelFemaleRes = null;
        ObservableInt viewModelCustomRes = null;
        BindingCommand viewModelOnMaleClick = null;
        BindingCommand viewModelOnFemaleClick = null;
        BindingCommand viewModelOnCustomClick = null;
        BindingCommand viewModelOnClick = null;

        // 0x1f is every bit, so any change re-reads all seven model members and re-registers the
        // three fields, moving listeners to the new model's fields or dropping them when the model
        // is null.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                viewModelMaleRes = viewModel.maleRes;
                viewModelFemaleRes = viewModel.femaleRes;
                viewModelCustomRes = viewModel.customRes;
                viewModelOnMaleClick = viewModel.onMaleClick;
                viewModelOnFemaleClick = viewModel.onFemaleClick;
                viewModelOnCustomClick = viewModel.onCustomClick;
                viewModelOnClick = viewModel.onClick;
            }
            updateRegistration(0, viewModelMaleRes);
            updateRegistration(1, viewModelFemaleRes);
            updateRegistration(2, viewModelCustomRes);
        }
        // 0x19 is maleRes, the model or a full refresh. For example, if only maleRes changed the
        // flags are 0x1, so this branch runs while 0x1a, 0x1c and 0x18 do not, and only ivMale is
        // redrawn.
        if ((dirtyFlags & 0x19L) != 0) {
            // With no model the field is null and the old image stays in place.
            if (viewModelMaleRes != null) {
                this.ivMale.setImageResource(viewModelMaleRes.get());
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModelFemaleRes != null) {
                this.ivFemale.setImageResource(viewModelFemaleRes.get());
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModelCustomRes != null) {
                this.ivGay.setImageResource(viewModelCustomRes.get());
            }
        }
        // 0x18 is the model or a full refresh; field changes alone never rebind the click
        // commands, and a null model passes null commands.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewAdapter.onClickCommand(this.ivMale, viewModelOnMaleClick, false);
            ViewAdapter.onClickCommand(this.ivFemale, viewModelOnFemaleClick, false);
            ViewAdapter.onClickCommand(this.ivGay, viewModelOnCustomClick, false);
            ViewAdapter.onClickCommand(this.btnNext, viewModelOnClick, false);
        }
    }
    /**
     * One bit per watched field, then viewModel, then a full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
