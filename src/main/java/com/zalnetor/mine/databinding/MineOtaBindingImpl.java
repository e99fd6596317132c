/*
 * Connects an OTA screen layout to an OtaVM and keeps five TextViews and two click targets in step
 * with it. The constructor takes the views found by mapBindings, keeps the ones that receive data,
 * and marks everything dirty. setViewModel and the field-change callbacks then set bits in
 * mDirtyFlags and request a rebind. executeBindings takes a snapshot of those bits and clears
 * them. It then re-reads and re-registers only the ObservableFields whose bits are set, and writes
 * only to the views those fields feed. Bits 0x1 to 0x10 stand for the five observed fields (local
 * ids 0 to 4), 0x20 for the view model itself and 0x40 for a full invalidation.
 */
package com.zalnetor.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.BR;
import com.zalnetor.mine.R;

public class MineOtaBindingImpl extends MineOtaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no binding expression, so it takes slot 8 of the bindings
        // array, after the seven tagged views in slots 0 to 7.
        sViewsWithIds.put(R.id.toolbar, 8);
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
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll narrows it to 0x40. The
     * bits are 0x1 strBlVersions, 0x2 titleObs, 0x4 strDeviceObs, 0x8 BlVersions, 0x10 deviceObs,
     * 0x20 viewModel and 0x40 all; every read and write of this field happens under the lock on
     * this.
     */
    private long mDirtyFlags = -1L;

    public MineOtaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 9-slot array: the tagged views land at their tag
        // index and the toolbar lands at the index from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MineOtaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of listener slots the base class keeps, matching local ids 0 to 4 used
        // by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[8]
            );
        // The tags on these views were only used to find them during mapBindings; clearing them
        // here leaves each view's tag free for other code.
        this.btnOta.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rlBlu.setTag(null);
        setRootTag(root);
        // This must run last, after every field is assigned, because the first executeBindings
        // pass writes to all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough, because every mask tested in executeBindings (0x7f, 0x60,
                // 0x61, 0x62, 0x64, 0x68, 0x70) contains it, so all reads and writes run.
                mDirtyFlags = 0x40L;
        }
        // This only schedules executeBindings; the views change on a later pass, not during this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the moment any bit is set until executeBindings takes the snapshot
            // and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows this
        // layout does not declare that variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.mine.module.ota.OtaVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.mine.module.ota.OtaVM ViewModel) {
        // The field is written before the bit is set, so a pass that sees 0x20 will read this view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every block mask includes 0x20, so a new view model (or null) re-reads all five
            // fields and both commands and rewrites every bound view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. A true result means a
        // dirty bit was set and a rebind should follow. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStrBlVersions((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelStrDeviceObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBlVersions((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDeviceObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStrBlVersions(androidx.databinding.ObservableField<java.lang.String> ViewModelStrBlVersions, int fieldId) {
        // An ObservableField reports its own set() with the whole-object id BR._all, so only that
        // id marks the field dirty; any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleObs(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStrDeviceObs(androidx.databinding.ObservableField<java.lang.String> ViewModelStrDeviceObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBlVersions(androidx.databinding.ObservableField<java.lang.String> ViewModelBlVersions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceObs(androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnSummitClickCommand = null;
        com.zalnetor.mine.module.ota.OtaVM viewModel = mViewModel;
        java.lang.String ViewModelStrBlVersionsGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand ViewModelOnBluClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelStrBlVersions = null;
        java.lang.String ViewModelTitleObsGet = null;
        java.lang.String ViewModelStrDeviceObsGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelBlVersions = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelTitleObs = null;
        java.lang.String ViewModelBlVersionsGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelStrDeviceObs = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelDeviceObs = null;
        java.lang.String ViewModelDeviceObsGet = null;

        // 0x7f is the union of all seven bits, so any dirty state enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: if only strBlVersions changed, dirtyFlags is 0x1. 0x1 & 0x61 is non-zero,
            // so this block runs, while 0x60, 0x62, 0x64, 0x68 and 0x70 all give 0. As a result
            // only mboundView5 gets new text.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.strBlVersions
                        ViewModelStrBlVersions = viewModel.strBlVersions;
                    }
                    // Slot 0 now watches whatever field was just read. If the view model is null
                    // the slot is emptied, so later changes to an old field no longer reach
                    // onFieldChange.
                    updateRegistration(0, ViewModelStrBlVersions);


                    // With no view model or no field, the value stays null and the TextView
                    // receives null.
                    if (ViewModelStrBlVersions != null) {
                        // read viewModel.strBlVersions.get()
                        ViewModelStrBlVersionsGet = ViewModelStrBlVersions.get();
                    }
            }
            // The commands are plain fields with no listeners, so they are read again only when
            // the view model changes or on full invalidation (0x20 or 0x40).
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onSummitClickCommand
                        ViewModelOnSummitClickCommand = viewModel.onSummitClickCommand;
                        // read viewModel.onBluClickCommand
                        ViewModelOnBluClickCommand = viewModel.onBluClickCommand;
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleObs
                        ViewModelTitleObs = viewModel.titleObs;
                    }
                    // Each re-read field is registered in its own slot, so slot ids here must stay
                    // in step with the case numbers in onFieldChange.
                    updateRegistration(1, ViewModelTitleObs);


                    if (ViewModelTitleObs != null) {
                        // read viewModel.titleObs.get()
                        ViewModelTitleObsGet = ViewModelTitleObs.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.strDeviceObs
                        ViewModelStrDeviceObs = viewModel.strDeviceObs;
                    }
                    updateRegistration(2, ViewModelStrDeviceObs);


                    if (ViewModelStrDeviceObs != null) {
                        // read viewModel.strDeviceObs.get()
                        ViewModelStrDeviceObsGet = ViewModelStrDeviceObs.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.BlVersions
                        ViewModelBlVersions = viewModel.BlVersions;
                    }
                    updateRegistration(3, ViewModelBlVersions);


                    if (ViewModelBlVersions != null) {
                        // read viewModel.BlVersions.get()
                        ViewModelBlVersionsGet = ViewModelBlVersions.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceObs
                        ViewModelDeviceObs = viewModel.deviceObs;
                    }
                    updateRegistration(4, ViewModelDeviceObs);


                    if (ViewModelDeviceObs != null) {
                        // read viewModel.deviceObs.get()
                        ViewModelDeviceObsGet = ViewModelDeviceObs.get();
                    }
            }
        }
        // The click targets get their commands only under the same 0x60 mask as the read, so a
        // text-only change never rebinds the clicks; a null view model passes null commands.
        if ((dirtyFlags & 0x60L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnOta, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnSummitClickCommand), (boolean)false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlBlu, (com.zalnetor.basic_core.binding.command.BindingCommand)(ViewModelOnBluClickCommand), (boolean)false);
        }
        // Each setText is guarded by the same mask as its read: mboundView2 shows titleObs, 3
        // strDeviceObs, 4 deviceObs, 5 strBlVersions and 6 BlVersions.
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ViewModelTitleObsGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ViewModelStrDeviceObsGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ViewModelDeviceObsGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, ViewModelStrBlVersionsGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, ViewModelBlVersionsGet);
        }
    }
}
