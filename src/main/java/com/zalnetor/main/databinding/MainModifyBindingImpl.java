/*
 * Binds the main_modify layout to a ModifyVM. The email, verification-code, password and
 * confirmation fields show the values of the view model's entity and write typed text back into
 * it, and the register and verification buttons run the view model's commands. The entity is the
 * only observable and sits in slot 0; each of its property notifications sets its own bit, so only
 * the matching field is refreshed. setViewModel, invalidateAll and onFieldChange record bits in
 * mDirtyFlags and request a rebind, and executeBindings clears those bits under the lock and
 * applies just the sections whose masks overlap them.
 */
package com.zalnetor.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.zalnetor.main.BR;
import com.zalnetor.main.R;

public class MainModifyBindingImpl extends MainModifyBinding {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The toolbar and the verification row have no binding expressions, so they are located by id
     * into slots 7 and 8, while slots 0 to 6 come from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.ll_verification, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etRegisteredConfirmPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the confirmation field's text into entity.setConfirm; nothing is written while
        // mViewModel or getEntity() is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.entity.confirm
            //         is viewModel.entity.setConfirm((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRegisteredConfirmPwd);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.entity
            com.zalnetor.mine.entity.ResginEntity viewModelEntity = null;
            // viewModel.entity != null
            boolean viewModelEntityJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // getEntity() is called on every text change, so the text goes to whichever entity
                // the view model returns at that moment.
                viewModelEntity = mViewModel.getEntity();

                viewModelEntityJavaLangObjectNull = (viewModelEntity) != (null);
                if (viewModelEntityJavaLangObjectNull) {
                    // viewModel.entity.setConfirm((java.lang.String) callbackArg_0)
                    viewModelEntity.setConfirm(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener etRegisteredNameandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back for etRegisteredName, into setEmail, with the same null skips.
        @Override
        public void onChange() {
            // Inverse of viewModel.entity.email
            //         is viewModel.entity.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRegisteredName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.entity
            com.zalnetor.mine.entity.ResginEntity viewModelEntity = null;
            // viewModel.entity != null
            boolean viewModelEntityJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEntity = mViewModel.getEntity();

                viewModelEntityJavaLangObjectNull = (viewModelEntity) != (null);
                if (viewModelEntityJavaLangObjectNull) {
                    // viewModel.entity.setEmail((java.lang.String) callbackArg_0)
                    viewModelEntity.setEmail(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener etRegisteredPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back for the password field, into setPasswored.
        @Override
        public void onChange() {
            // Inverse of viewModel.entity.passwored
            //         is viewModel.entity.setPasswored((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRegisteredPwd);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.entity
            com.zalnetor.mine.entity.ResginEntity viewModelEntity = null;
            // viewModel.entity != null
            boolean viewModelEntityJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEntity = mViewModel.getEntity();

                viewModelEntityJavaLangObjectNull = (viewModelEntity) != (null);
                if (viewModelEntityJavaLangObjectNull) {
                    // viewModel.entity.setPasswored((java.lang.String) callbackArg_0)
                    viewModelEntity.setPasswored(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener etRegisteredVerificationandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back for the verification field, into setCode.
        @Override
        public void onChange() {
            // Inverse of viewModel.entity.code
            //         is viewModel.entity.setCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRegisteredVerification);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.entity
            com.zalnetor.mine.entity.ResginEntity viewModelEntity = null;
            // viewModel.entity != null
            boolean viewModelEntityJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEntity = mViewModel.getEntity();

                viewModelEntityJavaLangObjectNull = (viewModelEntity) != (null);
                if (viewModelEntityJavaLangObjectNull) {
                    // viewModel.entity.setCode((java.lang.String) callbackArg_0)
                    viewModelEntity.setCode(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pending-work bits as listed in the flag mapping at the end; starting at -1 marks everything
     * dirty until the first pass, and later accesses happen inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 9 slots, indices 0 to 8.
     */
    public MainModifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 means only slot 0, the entity, is ever observed.
     */
    private MainModifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.ixnoza.loadingbutton.LoadingButton) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[7]
            );
        // Clears the binding markers on the tagged views so their tags are free.
        this.btnRegistered.setTag(null);
        this.btnRegisteredVerification.setTag(null);
        this.etRegisteredConfirmPwd.setTag(null);
        this.etRegisteredName.setTag(null);
        this.etRegisteredPwd.setTag(null);
        this.etRegisteredVerification.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding, then schedules the first full pass with bit 0x40.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x40. Every mask in executeBindings contains 0x40, so all views are refreshed and
     * the four text watchers are attached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports whether executeBindings still has bits to process.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and other ids return false; the cast throws if the value is
     * not a ModifyVM.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.main.module.forget.modify.ModifyVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in every mask except the watcher-only 0x40 one. A new view model therefore
     * re-reads the commands and all entity values and moves the slot 0 registration to the new
     * entity; null empties the fields and clears the click commands.
     */
    public void setViewModel(@Nullable com.zalnetor.main.module.forget.modify.ModifyVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 is the entity; any other slot number returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((com.zalnetor.mine.entity.ResginEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each entity notification to a bit: BR._all sets 0x1 and refreshes every field, while
     * BR.email 0x4, BR.code 0x8, BR.passwored 0x10 and BR.confirm 0x20 each refresh one field. Any
     * other field id returns false and schedules no rebind.
     */
    private boolean onChangeViewModelEntity(com.zalnetor.mine.entity.ResginEntity ViewModelEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.code) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.passwored) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.confirm) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so changes that arrive mid-pass set new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read viewModel.entity.code
        java.lang.String viewModelEntityCode = null;
        // read viewModel.entity
        com.zalnetor.mine.entity.ResginEntity viewModelEntity = null;
        // read viewModel.entity.confirm
        java.lang.String viewModelEntityConfirm = null;
        // read viewModel.entity.email
        java.lang.String viewModelEntityEmail = null;
        // read viewModel.entity.passwored
        java.lang.String viewModelEntityPasswored = null;
        // read viewModel.onVerificationClick
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnVerificationClick = null;
        // read viewModel.onRegisterClick
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnRegisterClick = null;
        // read viewModel
        com.zalnetor.main.module.forget.modify.ModifyVM viewModel = mViewModel;

        // 0x7f covers every bit, so this block runs whenever anything is pending.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Commands are read only for a new view model (0x2) or a full refresh (0x40); they
            // come through getters and are not observed.
            if ((dirtyFlags & 0x42L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onVerificationClick
                        viewModelOnVerificationClick = viewModel.getOnVerificationClick();
                        // read viewModel.onRegisterClick
                        viewModelOnRegisterClick = viewModel.getOnRegisterClick();
                    }
            }
            // Same mask as the enclosing test, so any pass that reaches here re-reads the entity
            // and re-registers slot 0, keeping the listener on the current entity.
            if ((dirtyFlags & 0x7fL) != 0) {


                    // read viewModel.entity
                    viewModelEntity = null;
                    if (viewModel != null) {
                        // read viewModel.entity
                        viewModelEntity = viewModel.getEntity();
                    }
                    updateRegistration(0, viewModelEntity);


                    // Each property mask is entity (0x1), view model (0x2), full refresh (0x40)
                    // and that property's own bit. Example: an email notification sets 0x4; 0x4 &
                    // 0x4b, 0x4 & 0x63 and 0x4 & 0x53 are all 0 and only 0x47 matches, so only
                    // getEmail is read and only etRegisteredName is updated.
                    if ((dirtyFlags & 0x4bL) != 0) {

                            if (viewModelEntity != null) {
                                // read viewModel.entity.code
                                viewModelEntityCode = viewModelEntity.getCode();
                            }
                    }
                    if ((dirtyFlags & 0x63L) != 0) {

                            if (viewModelEntity != null) {
                                // read viewModel.entity.confirm
                                viewModelEntityConfirm = viewModelEntity.getConfirm();
                            }
                    }
                    if ((dirtyFlags & 0x47L) != 0) {

                            if (viewModelEntity != null) {
                                // read viewModel.entity.email
                                viewModelEntityEmail = viewModelEntity.getEmail();
                            }
                    }
                    if ((dirtyFlags & 0x53L) != 0) {

                            if (viewModelEntity != null) {
                                // read viewModel.entity.passwored
                                viewModelEntityPasswored = viewModelEntity.getPasswored();
                            }
                    }
            }
        }
        // Both buttons receive their commands together, and the commands are null when the view
        // model is null.
        if ((dirtyFlags & 0x42L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnRegistered, viewModelOnRegisterClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnRegisteredVerification, viewModelOnVerificationClick, false);
        }
        // Each setText uses the same mask as the read that produced its value, so a field is
        // written only in passes where its value was read.
        if ((dirtyFlags & 0x63L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegisteredConfirmPwd, viewModelEntityConfirm);
        }
        // Watchers that write edits back to the entity are attached only on a full refresh. A new
        // view model needs no reattachment because each listener calls mViewModel.getEntity() when
        // it fires.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegisteredConfirmPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegisteredConfirmPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegisteredName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegisteredNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegisteredPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegisteredPwdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRegisteredVerification, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRegisteredVerificationandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegisteredName, viewModelEntityEmail);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegisteredPwd, viewModelEntityPasswored);
        }
        // A BR.code notification (0x8) reaches only this write.
        if ((dirtyFlags & 0x4bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRegisteredVerification, viewModelEntityCode);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.entity.email
        flag 3 (0x8L): viewModel.entity.code
        flag 4 (0x10L): viewModel.entity.passwored
        flag 5 (0x20L): viewModel.entity.confirm
        flag 6 (0x40L): null
    flag mapping end*/
}
