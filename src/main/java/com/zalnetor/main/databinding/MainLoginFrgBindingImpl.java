/*
 * Binds the login screen layout to a LoginVM. It fills the account, password and country-prefix
 * text and the save checkbox from the view model, attaches the view model's commands to clicks,
 * checkbox changes and account-text changes, and writes typed account and password text back into
 * viewModel.entity. setViewModel, invalidateAll and the observable callbacks routed through
 * onFieldChange record changes as bits in mDirtyFlags, and each of them asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and reapplies only the
 * view groups whose mask overlaps them. Observables read during a pass are re-registered in slots
 * 0 to 2 so that their later changes feed back into onFieldChange.
 */
package com.zalnetor.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.zalnetor.main.BR;
import com.zalnetor.main.R;

public class MainLoginFrgBindingImpl extends MainLoginFrgBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for that argument.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 8 to 12 of the bindings
     * array, while slots 0 to 7 are filled from the layout's binding tags; these slot numbers must
     * match the casts in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_country, 8);
        sViewsWithIds.put(R.id.iv_password, 9);
        sViewsWithIds.put(R.id.btn_ip, 10);
        sViewsWithIds.put(R.id.btn_registered, 11);
        sViewsWithIds.put(R.id.iv_login_wx, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 6 text view, whose only binding is viewModel.onForgetClick as its click command.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Slot 7 layout, whose only binding is viewModel.llClick as its click command.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // Inverse Binding Event Handlers
    private InverseBindingListener etLoginNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the account field's text changes once setTextWatcher has attached it, copying
        // the current text into viewModel.entity.setUser; if mViewModel or its entity is null at
        // that moment the text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.entity.user
            //         is viewModel.entity.setUser((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLoginName);
            // localize variables for thread safety
            // viewModel.entity
            com.zalnetor.mine.entity.LoginEntity viewModelEntity = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.entity != null
            boolean viewModelEntityJavaLangObjectNull = false;



            // mViewModel is read when the change happens, so the listener always writes into
            // whatever view model setViewModel installed last.
            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEntity = mViewModel.entity;

                viewModelEntityJavaLangObjectNull = (viewModelEntity) != (null);
                if (viewModelEntityJavaLangObjectNull) {
                    // viewModel.entity.setUser((java.lang.String) callbackArg_0)
                    viewModelEntity.setUser(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener etLoginPwdandroidTextAttrChanged = new InverseBindingListener() {
        // Same write-back for the password field, into setPasseord, with the same skips when the
        // view model or its entity is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.entity.passeord
            //         is viewModel.entity.setPasseord((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLoginPwd);
            // localize variables for thread safety
            // viewModel.entity
            com.zalnetor.mine.entity.LoginEntity viewModelEntity = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.entity != null
            boolean viewModelEntityJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (mViewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEntity = mViewModel.entity;

                viewModelEntityJavaLangObjectNull = (viewModelEntity) != (null);
                if (viewModelEntityJavaLangObjectNull) {
                    // viewModel.entity.setPasseord((java.lang.String) callbackArg_0)
                    viewModelEntity.setPasseord(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pending-work bits, one per entry in the flag mapping at the end of the class. Starting at -1
     * marks every bit dirty, so hasPendingBindings reports true before the first pass; later reads
     * and writes happen inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 13-slot array, indices 0 to 12, which the
     * private constructor then unpacks.
     */
    public MainLoginFrgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to super is the number of observable slots used with updateRegistration (0
     * currentPrefixObs, 1 entity, 2 isSave); the bindings indices must stay in step with the base
     * constructor's parameter order.
     */
    private MainLoginFrgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[10]
            , (com.ixnoza.loadingbutton.LoadingButton) bindings[11]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding markers from the views that carried them, leaving their tags free for
        // other use.
        this.cbSave.setTag(null);
        this.etLoginName.setTag(null);
        this.etLoginPwd.setTag(null);
        this.llCountryNub.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvCountryNub.setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // Schedules the first full pass; bit 0x10 makes every section of executeBindings run.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10 alone. Every mask in executeBindings includes 0x10, so
     * this still refreshes every view, and it is the only bit that attaches the two text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings; this binding holds no child
     * bindings that would also need checking.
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
     * Accepts only BR.viewModel, and any other id returns false without changing anything; a value
     * for viewModel that is not a LoginVM makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.main.module.login.login.LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and then sets bit 0x8, which every view mask contains, so the next
     * pass re-reads all view model members and re-registers the three observables. Passing null
     * resets the views to null text, null commands and an unchecked box.
     */
    public void setViewModel(@Nullable com.zalnetor.main.module.login.login.LoginVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged reports the new viewModel to this binding's own listeners, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Entry point for observables registered with updateRegistration: localFieldId is the slot
     * number, which picks the handler and the bit. It returns true only when a bit was set, and
     * that return value is what leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPrefixObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEntity((com.zalnetor.mine.entity.LoginEntity) object, fieldId);
            case 2 :
                return onChangeViewModelIsSave((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0x1, and any specific field id returns false with nothing scheduled;
     * set calls on an ObservableField notify with BR._all, so they reach the true branch.
     */
    private boolean onChangeViewModelCurrentPrefixObs(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentPrefixObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the entity only whole-object notifications (BR._all) set bit 0x2; a notification for a
     * single property id returns false and leaves the shown text unchanged.
     */
    private boolean onChangeViewModelEntity(com.zalnetor.mine.entity.LoginEntity ViewModelEntity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Changes to the ObservableBoolean arrive as BR._all and set bit 0x4.
     */
    private boolean onChangeViewModelIsSave(androidx.databinding.ObservableBoolean ViewModelIsSave, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read viewModel.currentPrefixObs
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentPrefixObs = null;
        // read viewModel.isSave
        androidx.databinding.ObservableBoolean viewModelIsSave = null;
        // read viewModel.entity.user
        java.lang.String viewModelEntityUser = null;
        // read viewModel.entity.passeord
        java.lang.String viewModelEntityPasseord = null;
        // read viewModel.currentPrefixObs.get()
        java.lang.String viewModelCurrentPrefixObsGet = null;
        // read viewModel.onCountryClick
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnCountryClick = null;
        // read viewModel.textChanged
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelTextChanged = null;
        // read viewModel
        com.zalnetor.main.module.login.login.LoginVM viewModel = mViewModel;
        // read viewModel.isSave.get()
        boolean viewModelIsSaveGet = false;
        // read viewModel.llClick
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelLlClick = null;
        // read viewModel.onForgetClick
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnForgetClick = null;
        // read viewModel.entity
        com.zalnetor.mine.entity.LoginEntity viewModelEntity = null;
        // read viewModel.setCheckedChanged
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelSetCheckedChanged = null;

        // 0x1f is the union of all five bits. Example: after currentPrefixObs.set, dirtyFlags is
        // 0x1; 0x1 & 0x18 is 0, so the commands are skipped, and 0x1 & 0x19 is 1, so only the
        // prefix is re-read and only tvCountryNub is updated below.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Commands depend only on a new view model (0x8) or a full refresh (0x10). They are
            // not observed, so replacing a command inside the view model takes effect only after
            // setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onCountryClick
                        viewModelOnCountryClick = viewModel.onCountryClick;
                        // read viewModel.setCheckedChanged
                        viewModelSetCheckedChanged = viewModel.setCheckedChanged;
                        // read viewModel.onForgetClick
                        viewModelOnForgetClick = viewModel.onForgetClick;
                        // read viewModel.textChanged
                        viewModelTextChanged = viewModel.textChanged;
                        // read viewModel.llClick
                        viewModelLlClick = viewModel.llClick;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {


                    // read viewModel.currentPrefixObs
                    viewModelCurrentPrefixObs = null;
                    if (viewModel != null) {
                        // read viewModel.currentPrefixObs
                        viewModelCurrentPrefixObs = viewModel.currentPrefixObs;
                    }
                    // Registering in slot 0 routes later changes of this observable to
                    // onFieldChange with localFieldId 0; a null argument drops whatever slot 0
                    // watched before.
                    updateRegistration(0, viewModelCurrentPrefixObs);


                    if (viewModelCurrentPrefixObs != null) {
                        // read viewModel.currentPrefixObs.get()
                        viewModelCurrentPrefixObsGet = viewModelCurrentPrefixObs.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel.entity
                    viewModelEntity = null;
                    if (viewModel != null) {
                        // read viewModel.entity
                        viewModelEntity = viewModel.entity;
                    }
                    // Slot 1 watches the entity; user and passeord are both read in this branch
                    // because both come from the entity.
                    updateRegistration(1, viewModelEntity);


                    if (viewModelEntity != null) {
                        // read viewModel.entity.passeord
                        viewModelEntityPasseord = viewModelEntity.getPasseord();
                        // read viewModel.entity.user
                        viewModelEntityUser = viewModelEntity.getUser();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewModel.isSave
                    viewModelIsSave = null;
                    if (viewModel != null) {
                        // read viewModel.isSave
                        viewModelIsSave = viewModel.isSave;
                    }
                    // Slot 2 watches isSave; viewModelIsSaveGet stays false when the view model or
                    // isSave is null, so the box shows unchecked.
                    updateRegistration(2, viewModelIsSave);


                    if (viewModelIsSave != null) {
                        // read viewModel.isSave.get()
                        viewModelIsSaveGet = viewModelIsSave.get();
                    }
            }
        }
        // Each write below uses the same mask as the read branch that produced its value, so a
        // view is written only in passes where that value was actually read.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSave, viewModelIsSaveGet);
        }
        // Rebinds the checkbox, account-text and click commands, including null ones, whenever the
        // view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x18L) != 0) {

            com.zalnetor.basic_core.binding.viewadapter.checkbox.ViewAdapter.setCheckedChanged(this.cbSave, viewModelSetCheckedChanged);
            com.zalnetor.basic_core.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.etLoginName, viewModelTextChanged);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llCountryNub, viewModelOnCountryClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelOnForgetClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelLlClick, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginName, viewModelEntityUser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLoginPwd, viewModelEntityPasseord);
        }
        // The two-way text watchers are attached only on a full refresh (bit 0x10), as requested
        // by the constructor's invalidateAll. They need no reattaching after setViewModel because
        // each listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLoginPwd, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLoginPwdandroidTextAttrChanged);
        }
        // Bit 0x1, 0x8 or 0x10 refreshes the prefix text; a null prefix is passed on to setText as
        // null.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountryNub, viewModelCurrentPrefixObsGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currentPrefixObs
        flag 1 (0x2L): viewModel.entity
        flag 2 (0x4L): viewModel.isSave
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
