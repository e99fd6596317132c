/*
 * Ties a RecommVM to the recomm_fragment views. Of the seven views only tvJoin carries an
 * expression: each binding pass hands viewModel.onGroupClick to ViewAdapter.onClickCommand for it.
 * The rest are located by id and used directly through the public fields. Changes are tracked in a
 * two-bit mask guarded by synchronized(this), where setViewModel sets 0x1 and invalidateAll sets
 * 0x2. Each change calls requestRebind, and executeBindings later takes and clears the mask before
 * reading the model. Because the pass tests both bits together, a new model and a full refresh do
 * the same work.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.binding.command.BindingCommand;
import com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter;
import com.zalnetor.main.BR;
import com.zalnetor.main.R;
import com.zalnetor.main.module.guide.recomm.RecommVM;

/**
 * Binds the recomm_fragment layout to RecommVM. tvJoin runs onGroupClick.
 */
public class RecommFragmentBindingImpl extends RecommFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to slots: toolbar 2, riv_avater_group 3, riv_avater 4, iv_sex 5, rv 6, btn 7.
        // Slot 0 is the root LinearLayout, and slot 1 is tvJoin, which mapBindings places from its
        // binding tag rather than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.riv_avater_group, 3);
        sViewsWithIds.put(R.id.riv_avater, 4);
        sViewsWithIds.put(R.id.iv_sex, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.btn, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecommFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root, tvJoin and the six id-mapped views; the count must exceed
        // the highest index used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecommFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot order, so btn comes from
        // slot 7 and tvJoin from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[4]
            , (com.zalnetor.basic_core.widget.RoundImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that marked tvJoin for mapping; the root is cleared next.
        this.tvJoin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // First pass: the mask becomes 0x2 and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is assigned, not ORed; a dropped 0x1 costs nothing because executeBindings
                // checks 0x3 as a whole.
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
        // Only BR.viewModel is accepted, and other ids return false. A non-null value of another
        // type fails the RecommVM cast.
        if (BR.viewModel == variableId) {
            setViewModel((RecommVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable RecommVM ViewModel) {
        // The field is written before the bit is set under the lock, so the pass that clears 0x1
        // sees this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and reset together, so a setter racing with this pass sets its
            // bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecommVM viewModel = mViewModel;
        BindingCommand viewModelOnGroupClick = null;

        // Example: setViewModel(null) right after construction gives a mask of 0x3, so this block
        // runs with viewModel null and viewModelOnGroupClick stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelOnGroupClick = viewModel.onGroupClick;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs only when a bit in 0x3 was set, and passes the current command or null together
            // with false.
            ViewAdapter.onClickCommand(this.tvJoin, viewModelOnGroupClick, false);
        }
    }
    /**
     * One bit per watched field, then viewModel, then a full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
