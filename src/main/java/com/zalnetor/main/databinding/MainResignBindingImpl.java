/*
 * Binds the main_resign layout to a ResignVM in both directions. Four EditTexts show and edit the
 * entity's email, code, passwored and confirm, tvCountryNub shows currentPrefixObs, and two views
 * get the view model's click commands. setViewModel and the observable callbacks set bits in
 * mDirtyFlags under synchronized(this) and request a rebind. executeBindings then takes and clears
 * those bits, reads only the values they select, re-registers observers and writes the views.
 * Typing goes the other way, through the InverseBindingListeners into the entity setters.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalnetor.main.BR;
import com.zalnetor.main.R;

public class MainResignBindingImpl extends MainResignBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 10 are found by id and have no expressions, so their tags are never cleared;
        // the bound views in slots 0 to 7 are located by their binding tags instead.
        sViewsWithIds.put(R.id.iv_country, 8);
        sViewsWithIds.put(R.id.ll_verification, 9);
        sViewsWithIds.put(R.id.btn_registered, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etRegisteredConfirmPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the confirm box's text into viewModel.entity.confirm; the edit is dropped if the
        // view model or its entity is null at that moment.
        @Override
        public void onChange() {
            // etRegisteredConfirmPwd text -> viewModel.entity.confirm
            java.lang.String text = TextViewBindingAdapter.getTextString(etRegisteredConfirmPwd);
            com.zalnetor.main.module.login.resign.ResignVM viewModel = mViewModel;
            // mViewModel is copied to a local first so that a concurrent setViewModel cannot swap
            // it between the null check and the use.
            if (viewModel != null) {
                com.zalnetor.mine.entity.ResginEntity viewModelEntity = viewModel.getEntity();
                if (viewModelEntity != null) {
                    viewModelEntity.setConfirm(text);
                }
            }
        }
    };
    private InverseBindingListener etRegisteredNameandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for etRegisteredName, which feeds entity.email.
        @Override
        public void onChange() {
            // etRegisteredName text -> viewModel.entity.email
            java.lang.String text = TextViewBindingAdapter.getTextString(etRegisteredName);
            com.zalnetor.main.module.login.resign.ResignVM viewModel = mViewModel;
            if (viewModel != null) {
                com.zalnetor.mine.entity.ResginEntity viewModelEntity = viewModel.getEntity();
                if (viewModelEntity != null) {
                    viewModelEntity.setEmail(text);
                }
            }
        }
    };
    private InverseBindingListener etRegisteredPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for etRegisteredPwd, which feeds entity.passwored.
        @Override
        public void onChange() {
            // etRegisteredPwd text -> viewModel.entity.passwored
            java.lang.String text = TextViewBindingAdapter.getTextString(etRegisteredPwd);
            com.zalnetor.main.module.login.resign.ResignVM viewModel = mViewModel;
            if (viewModel != null) {
                com.zalnetor.mine.entity.ResginEntity viewModelEntity = viewModel.getEntity();
                if (viewModelEntity != null) {
                    viewModelEntity.setPasswored(text);
                }
            }
        }
    };
    private InverseBindingListener etRegisteredVerificationandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for etRegisteredVerification, which feeds entity.code.
        @Override
        public void onChange() {
            // etRegisteredVerification text -> viewModel.entity.code
            java.lang.String text = TextViewBindingAdapter.getTextString(etRegisteredVerification);
            com.zalnetor.main.module.login.resign.ResignVM viewModel = mViewModel;
            if (viewModel != null) {
                com.zalnetor.mine.entity.ResginEntity viewModelEntity = viewModel.getEntity();
                if (viewModelEntity != null) {
                    viewModelEntity.setCode(text);
                }
            }
        }
    };

    public MainResignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an 11-slot array, indices 0 to 10, that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainResignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observer slots 0 (currentPrefixObs) and 1 (entity),
        // the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.ixnoza.loadingbutton.LoadingButton) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the binding tags leaves the views' tags free for other use after they have been
        // located.
        this.btnRegisteredVerification.setTag(null);
        this.etRegisteredConfirmPwd.setTag(null);
        this.etRegisteredName.setTag(null);
        this.etRegisteredPwd.setTag(null);
        this.etRegisteredVerification.setTag(null);
        this.llCountryNub.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountryNub.setTag(null);
        setRootTag(root);
        // Queues the first full pass, which also installs the text watchers that make two-way
        // binding work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 alone is enough, because every mask tested in executeBindings
                // contains 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included child bindings, so pending work is just a nonzero flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.viewModel is rejected with false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.main.module.login.resign.ResignVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.main.module.login.resign.ResignVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of every mask in executeBindings, so a new view model refreshes all
            // views, click commands and observer registrations.
            mDirtyFlags |= 0x4L;
        }
        // Observers of this binding hear about the variable change before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls: 0 is currentPrefixObs, 1 is the entity. An
        // unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPrefixObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEntity((com.zalnetor.mine.entity.ResginEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPrefixObs(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentPrefixObs, int fieldId) {
        // Only the whole-object signal BR._all is acted on. Returning true makes the base class
        // request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEntity(com.zalnetor.mine.entity.ResginEntity ViewModelEntity, int fieldId) {
        // BR._all marks 0x2, which all four text masks contain. A single property marks only its
        // own bit: for example, BR.email sets 0x8, which only mask 0x8e contains, so only
        // etRegisteredName is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.code) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.passwored) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.confirm) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null, so a missing view model or entity pushes null into the views
        // and commands.
        java.lang.String viewModelEntityPasswored = null;
        java.lang.String viewModelEntityEmail = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnCountryClick = null;
        com.zalnetor.mine.entity.ResginEntity viewModelEntity = null;
        java.lang.String viewModelEntityConfirm = null;
        java.lang.String viewModelCurrentPrefixObs = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnVerificationClick = null;
        java.lang.String viewModelEntityCode = null;
        com.zalnetor.main.module.login.resign.ResignVM viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentPrefixObs1 = null;

        // 0xfe is every bit except 0x1: a prefix-only change skips the entity block entirely.
        if ((dirtyFlags & 0xfeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.getEntity();
                }
                // Moves observer slot 1 onto whichever entity is current now (or clears it on
                // null), so a replaced entity stops triggering rebinds.
                updateRegistration(1, viewModelEntity);


                // Each getter runs only if its own bit, 0x2, 0x4 or 0x80 is set. For example,
                // dirtyFlags 0x10 matches 0x96 but not 0xc6, 0x8e or 0xa6, so only getCode is
                // called.
                if ((dirtyFlags & 0x96L) != 0) {
                    if (viewModelEntity != null) {
                        // read viewModel.entity.code
                        viewModelEntityCode = viewModelEntity.getCode();
                    }
                }
                if ((dirtyFlags & 0xc6L) != 0) {
                    if (viewModelEntity != null) {
                        // read viewModel.entity.confirm
                        viewModelEntityConfirm = viewModelEntity.getConfirm();
                    }
                }
                if ((dirtyFlags & 0x8eL) != 0) {
                    if (viewModelEntity != null) {
                        // read viewModel.entity.email
                        viewModelEntityEmail = viewModelEntity.getEmail();
                    }
                }
                if ((dirtyFlags & 0xa6L) != 0) {
                    if (viewModelEntity != null) {
                        // read viewModel.entity.passwored
                        viewModelEntityPasswored = viewModelEntity.getPasswored();
                    }
                }
        }
        // Click commands are not observed; they are re-read only on a new view model or a full
        // pass.
        if ((dirtyFlags & 0x84L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onCountryClick
                    viewModelOnCountryClick = viewModel.getOnCountryClick();
                    // read viewModel.onVerificationClick
                    viewModelOnVerificationClick = viewModel.getOnVerificationClick();
                }
        }
        // Slot 0 follows whichever ObservableField the view model currently returns, and its value
        // is read only when that field fired or the view model changed.
        if ((dirtyFlags & 0x85L) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentPrefixObs
                    viewModelCurrentPrefixObs1 = viewModel.getCurrentPrefixObs();
                }
                updateRegistration(0, viewModelCurrentPrefixObs1);


                if (viewModelCurrentPrefixObs1 != null) {
                    // read viewModel.currentPrefixObs.get()
                    viewModelCurrentPrefixObs = viewModelCurrentPrefixObs1.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x84L) != 0) {

            // Both click targets are rebound together, with null commands when there is no view
            // model.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnRegisteredVerification, viewModelOnVerificationClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llCountryNub, viewModelOnCountryClick, false);
        }
        if ((dirtyFlags & 0xc6L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to what is shown, so an edit that
            // flows into the entity and back does not rewrite the box.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegisteredConfirmPwd, viewModelEntityConfirm);
        }
        // Watchers are attached only on a full pass, so they are not stacked again on ordinary
        // updates.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegisteredConfirmPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegisteredConfirmPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegisteredName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegisteredNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegisteredPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegisteredPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegisteredVerification, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegisteredVerificationandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x8eL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegisteredName, viewModelEntityEmail);
        }
        if ((dirtyFlags & 0xa6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegisteredPwd, viewModelEntityPasswored);
        }
        if ((dirtyFlags & 0x96L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegisteredVerification, viewModelEntityCode);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountryNub, viewModelCurrentPrefixObs);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentPrefixObs
        flag 1 (0x2L): viewModel.entity
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.entity.email
        flag 4 (0x10L): viewModel.entity.code
        flag 5 (0x20L): viewModel.entity.passwored
        flag 6 (0x40L): viewModel.entity.confirm
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
