/*
 * Keeps the about screen's views in step with AboutUsVM using dirty bits. Setting the view model,
 * a change to versionName and invalidateAll each set a bit and request a rebind. executeBindings
 * later reads and clears the bits and updates only the views those bits cover. versionName is the
 * one observable watched; the three click commands are read only when the view model itself
 * changes.
 */
package com.zalnetor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;

/**
 * Implementation for activity_about_us. Slot 1 shows viewModel.versionName; slots 2 to 4
 * run the introduction, user agreement and privacy policy commands.
 */
public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is found by id, in slot 5; the other views get slots 0 to 4 from their
        // binding tags.
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root in 0, the bound views in 1 to 4 and the toolbar in 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, versionName, which onFieldChange sees as slot 0; tvVersion
        // is slot 1.
        super(bindingComponent, root, 1
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVersion.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit for no variable in particular. Both masks in executeBindings
                // include it, so the next pass binds everything. It also replaces the all-ones
                // start value.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.mine.module.about.AboutUsVM) variable);
        }
        else {
            // Unknown variable ids are refused with false, so callers can tell the binding does
            // not hold them.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.mine.module.about.AboutUsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 falls under both the 0x6 and 0x7 masks, so a new view model rebinds the commands
            // and the version text.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of the binding itself learn that the view model changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is ever registered, by updateRegistration in executeBindings;
                // every other id returns false.
                return onChangeViewModelVersionName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersionName(androidx.databinding.ObservableField<java.lang.String> ViewModelVersionName, int fieldId) {
        // ObservableField.set reports its change as BR._all, so only that id marks the version
        // dirty. For example, versionName.set on the view model sets 0x1, which hits only the 0x7
        // mask, so the next pass rewrites the version text and leaves the click commands alone.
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
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.mine.module.about.AboutUsVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelVersionName = null;
        java.lang.String viewModelVersionNameGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnStartClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnUserClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnPrivacyClick = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onStartClick
                        viewModelOnStartClick = viewModel.getOnStartClick();
                        // read viewModel.onUserClick
                        viewModelOnUserClick = viewModel.getOnUserClick();
                        // read viewModel.onPrivacyClick
                        viewModelOnPrivacyClick = viewModel.getOnPrivacyClick();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.versionName
                        viewModelVersionName = viewModel.getVersionName();
                    }
                    // Slot 0 is registered again on every pass, so a new versionName field is
                    // watched and the old one dropped; a null field leaves nothing watched.
                    updateRegistration(0, viewModelVersionName);


                    // A null view model or field leaves the text null, which clears tvVersion.
                    if (viewModelVersionName != null) {
                        // read viewModel.versionName.get()
                        viewModelVersionNameGet = viewModelVersionName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelVersionNameGet);
        }
        // Each row gets its command only when the view model changed; a null view model passes
        // null commands.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnStartClick, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnUserClick, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelOnPrivacyClick, false);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.versionName
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
