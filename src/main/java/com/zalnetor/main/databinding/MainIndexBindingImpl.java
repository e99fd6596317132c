/*
 * Keeps the main_index views in step with an IndexVM. Setting the view model, or a change reported
 * by its entity or titleObs observable, sets a bit in mDirtyFlags and schedules a rebind.
 * executeBindings later takes and clears those bits under the instance lock. It then redoes only
 * the work each bit touches: the click commands for the five clickable containers, the title text
 * and the entity model text. The constructor resolves every view from the inflated hierarchy and
 * calls invalidateAll, so the first pass binds everything.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.BR;
import com.zalnetor.main.R;

public class MainIndexBindingImpl extends MainIndexBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no expression of their own; here that is only the
        // toolbar, placed in slot 8 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    public MainIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy into a nine-slot array: slot 0 is the ScrollView root,
        // slots 1 to 7 are the tagged views, and slot 8 is the toolbar found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local observable slots 0 (viewModel.entity) and 1 (viewModel.titleObs),
        // which are the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views once they are held in
        // fields.
        this.cvModel.setTag(null);
        this.cvOffline.setTag(null);
        this.cvProgram.setTag(null);
        this.cvRead.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlBlu.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding finds it
        // later.
        setRootTag(root);
        // Must come after every view field is assigned, because the scheduled pass dereferences
        // all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone is enough, because every mask in executeBindings (0xf, 0xc, 0xd,
                // 0xe) includes 0x8, so a full invalidation refreshes the clicks and both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here, and any other id returns false with the
        // binding untouched. A value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.main.module.index.IndexVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.main.module.index.IndexVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 falls inside every mask in executeBindings, so a new view model re-reads the
            // commands, the entity and the title, and re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((com.zalnetor.main.entity.IndexEntity) object, fieldId);
            case 1 :
                return onChangeViewModelTitleObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(com.zalnetor.main.entity.IndexEntity ViewModelEntity, int fieldId) {
        // Only a whole-object change (BR._all) marks the entity dirty; any other field id returns
        // false and sets nothing.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a change that lands
            // while this pass runs sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityModel = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnReadClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnBluClickCommand = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnModelClickCommand = null;
        com.zalnetor.main.module.index.IndexVM viewModel = mViewModel;
        java.lang.String viewModelTitleObsGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnWriteClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnAllClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleObs = null;
        com.zalnetor.main.entity.IndexEntity viewModelEntity = null;

        // 0xf is the union of all four bits, so every read is skipped when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means a view model change or a full invalidation; the click commands depend only
            // on the view model reference, not on its observables.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onReadClick
                        viewModelOnReadClick = viewModel.onReadClick;
                        // read viewModel.onAllClickCommand
                        viewModelOnAllClickCommand = viewModel.onAllClickCommand;
                        // read viewModel.onWriteClick
                        viewModelOnWriteClick = viewModel.onWriteClick;
                        // read viewModel.onBluClickCommand
                        viewModelOnBluClickCommand = viewModel.onBluClickCommand;
                        // read viewModel.onModelClickCommand
                        viewModelOnModelClickCommand = viewModel.onModelClickCommand;
                    }
            }
            // 0xd adds the entity bit. For example, an entity change sets 0x1; 0x1 & 0xd is
            // non-zero while 0x1 & 0xc and 0x1 & 0xe are zero, so only the model text is read and
            // rebound.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.entity
                        viewModelEntity = viewModel.entity;
                    }

                // Runs even when the entity is null, moving the slot 0 listener to whatever entity
                // the view model now holds, or dropping it when there is none.
                this.updateRegistration(0, viewModelEntity);


                if (viewModelEntity != null) {
                    // read viewModel.entity.model
                    viewModelEntityModel = viewModelEntity.getModel();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleObs
                        viewModelTitleObs = viewModel.titleObs;
                    }

                // Does the same re-registration for slot 1, so later changes to the current
                // titleObs come back through onFieldChange with id 1.
                this.updateRegistration(1, viewModelTitleObs);


                if (viewModelTitleObs != null) {
                    // read viewModel.titleObs.get()
                    viewModelTitleObsGet = viewModelTitleObs.get();
                }
            }
        }
        // With a null view model every command stays null, so each container is bound with a null
        // command.
        if ((dirtyFlags & 0xcL) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cvModel, viewModelOnModelClickCommand, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cvOffline, viewModelOnWriteClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cvProgram, viewModelOnAllClickCommand, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cvRead, viewModelOnReadClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlBlu, viewModelOnBluClickCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Skipped when only the entity changed, since 0x1 & 0xe is zero.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleObsGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEntityModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel.titleObs
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
