/*
 * Keeps the mine_info views in step with an InfoVM. Four ObservableFields of the view model
 * (entity, sexOb, account and wxBing) are watched through listener slots 0 to 3. A change in any
 * of them, or a new view model, sets a bit in mDirtyFlags and schedules a rebind. executeBindings
 * then takes and clears those bits under the lock and rereads only the groups whose mask matches,
 * writing texts and click commands to the views. Every mask combines its own source bit with bit 4
 * (new view model) and bit 5 (invalidate all), so either of those two refreshes everything.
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
 * Implementation for mine_info. The rows show the user's name, motto, sex, account, WeChat
 * state and birthday and run the matching commands; the QR row and the logout button run theirs.
 */
public class MineInfoBindingImpl extends MineInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are slots in the bindings array: the constructor reads slot 13 as the switch,
        // 14 as the toolbar and 15 as the status text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_ssw, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.tv_status, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Rows 1, 3, 5, 8 and 10 take the name, motto, gender, WeChat and time commands. Text views 2,
     * 4, 6, 7, 9 and 16 show username, profile, sex, account, WeChat state and birthday.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView16;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MineInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the bindings array, slots 0 to 16, which mapBindings fills from the
        // tagged views and the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MineInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of listener slots, one per ObservableField that executeBindings
        // registers. The five views go to the base class's fields in the order of its constructor:
        // slot 12 is the loading button, 13 the switch, 11 the QR row, 14 the toolbar and 15 the
        // status text.
        super(bindingComponent, root, 4
            , (com.ixnoza.loadingbutton.LoadingButton) bindings[12]
            , (com.sevenheaven.iosswitch.ShSwitchView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the view is found, its binding tag is cleared to null, which leaves the tag free
        // for app code.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.llQrCode.setTag(null);
        this.btnLoginout.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can be looked up from
        // the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than OR-ed, because bit 5 alone is enough:
                // every mask in executeBindings includes it. When the constructor calls this
                // method, it also replaces the all-ones start value with 0x20.
                mDirtyFlags = 0x20L;
        }
        // Asks the base class to run executeBindings later. Several changes before then merge into
        // one pass through the OR-ed flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, that is, between a change and the executeBindings
        // pass that clears it.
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
        // Only the viewModel variable is known, and any other id returns false. A value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.mine.module.info.InfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.mine.module.info.InfoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in every mask, so a new view model rereads all commands and fields and
            // moves the four listener registrations to its own fields. Example: setting null sets
            // 0x10, the pass reads nothing, unregisters slots 0 to 3 and clears every text.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on the binding itself that viewModel was replaced; requestRebind then
        // queues the view refresh.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 entity, 1 sexOb, 2 account, 3
        // wxBing. Any other slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.zalnetor.basic_core.dao.UserBean>) object, fieldId);
            case 1 :
                return onChangeViewModelSexOb((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelWxBing((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.zalnetor.basic_core.dao.UserBean> ViewModelEntity, int fieldId) {
        // ObservableField.set reports its change as BR._all, so only that id counts. Returning
        // true makes the base class schedule a rebind, and bit 0 then rereads the entity and its
        // three texts.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSexOb(androidx.databinding.ObservableField<java.lang.String> ViewModelSexOb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 1 rewrites only the sex text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccount(androidx.databinding.ObservableField<java.lang.String> ViewModelAccount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 2 rewrites only the account text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWxBing(androidx.databinding.ObservableField<java.lang.String> ViewModelWxBing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 3 rewrites only the WeChat text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A change that arrives while the
        // views are being written therefore sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass works on one instance. Every local starts
        // null, so a missing view model or an empty field ends up as a null text or command.
        com.zalnetor.mine.module.info.InfoVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnNameClick = null;
        androidx.databinding.ObservableField<com.zalnetor.basic_core.dao.UserBean> viewModelEntity = null;
        com.zalnetor.basic_core.dao.UserBean viewModelEntityGet = null;
        java.lang.String viewModelEntityGetUsername = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnMottoClick = null;
        java.lang.String viewModelEntityGetUserProfile = null;
        java.lang.String viewModelEntityGetBirthday = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnGenderClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSexOb = null;
        java.lang.String viewModelSexObGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAccount = null;
        java.lang.String viewModelAccountGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnWeChatClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWxBing = null;
        java.lang.String viewModelWxBingGet = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnTimeClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnQRCodeClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelOnLogoutClick = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // The commands are plain reads of view model fields, so only a new view model (0x10)
            // or an invalidate (0x20) rereads them. An entity change (0x1) leaves the click
            // bindings alone.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onNameClick
                        viewModelOnNameClick = viewModel.onNameClick;
                        // read viewModel.onMottoClick
                        viewModelOnMottoClick = viewModel.onMottoClick;
                        // read viewModel.onGenderClick
                        viewModelOnGenderClick = viewModel.onGenderClick;
                        // read viewModel.onWeChatClick
                        viewModelOnWeChatClick = viewModel.onWeChatClick;
                        // read viewModel.onTimeClick
                        viewModelOnTimeClick = viewModel.onTimeClick;
                        // read viewModel.onQRCodeClick
                        viewModelOnQRCodeClick = viewModel.onQRCodeClick;
                        // read viewModel.onLogoutClick
                        viewModelOnLogoutClick = viewModel.onLogoutClick;
                    }
            }
            // Mask 0x31 means the entity changed, the view model is new, or everything was
            // invalidated. updateRegistration moves slot 0 onto the current entity field, or drops
            // it when the field is null, so later set() calls reach onChangeViewModelEntity.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.entity
                        viewModelEntity = viewModel.entity;
                    }
                    updateRegistration(0, viewModelEntity);


                    if (viewModelEntity != null) {
                        // read viewModel.entity.get()
                        viewModelEntityGet = viewModelEntity.get();
                    }


                    // A null UserBean leaves username, profile and birthday null, so their three
                    // text views are cleared.
                    if (viewModelEntityGet != null) {
                        // read viewModel.entity.get().username
                        viewModelEntityGetUsername = viewModelEntityGet.getUsername();
                        // read viewModel.entity.get().userProfile
                        viewModelEntityGetUserProfile = viewModelEntityGet.getUserProfile();
                        // read viewModel.entity.get().birthday
                        viewModelEntityGetBirthday = viewModelEntityGet.getBirthday();
                    }
            }
            // This block and the next two repeat the entity steps for sexOb, account and wxBing,
            // using slots 1, 2 and 3 under bits 0x2, 0x4 and 0x8.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sexOb
                        viewModelSexOb = viewModel.sexOb;
                    }
                    updateRegistration(1, viewModelSexOb);


                    if (viewModelSexOb != null) {
                        // read viewModel.sexOb.get()
                        viewModelSexObGet = viewModelSexOb.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.account
                        viewModelAccount = viewModel.account;
                    }
                    updateRegistration(2, viewModelAccount);


                    if (viewModelAccount != null) {
                        // read viewModel.account.get()
                        viewModelAccountGet = viewModelAccount.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wxBing
                        viewModelWxBing = viewModel.wxBing;
                    }
                    updateRegistration(3, viewModelWxBing);


                    if (viewModelWxBing != null) {
                        // read viewModel.wxBing.get()
                        viewModelWxBingGet = viewModelWxBing.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnNameClick, false);
        }
        // The write phase repeats the read masks, so a view is written only when its value was
        // read in this pass. Otherwise its local would still be null and would clear the view.
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEntityGetUsername);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnMottoClick, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEntityGetUserProfile);
            // The birthday shares the entity mask, so it refreshes together with the name and the
            // profile.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelEntityGetBirthday);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelOnGenderClick, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelSexObGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelAccountGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelOnWeChatClick, false);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelWxBingGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelOnTimeClick, false);
        }
        // The QR row and the logout button are base-class fields from slots 11 and 12, bound the
        // same way as the rows.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llQrCode, viewModelOnQRCodeClick, false);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnLoginout, viewModelOnLogoutClick, false);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel.sexOb
        flag 2 (0x4L): viewModel.account
        flag 3 (0x8L): viewModel.wxBing
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
