/*
 * Connects the main_login views to a LoginMainVM that has no observable fields. The only source of
 * change is setViewModel, which sets bit 0 of mDirtyFlags, notifies listeners and schedules a
 * rebind. executeBindings then reads three click commands from the view model's getters and
 * attaches them to btnOffline, llLogin and llRegistered. The constructor resolves every view and
 * calls invalidateAll, so the commands are attached on the first pass.
 */
package com.zalnetor.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.BR;
import com.zalnetor.main.R;

public class MainLoginBindingImpl extends MainLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eight views reached by id only, occupying slots 4 to 11; slots 0 to 3 hold the root and
        // the three click-bound views, which are found through their tags.
        sViewsWithIds.put(R.id.iv_bg, 4);
        sViewsWithIds.put(R.id.iv_ip, 5);
        sViewsWithIds.put(R.id.iv_login, 6);
        sViewsWithIds.put(R.id.tv_login_registered, 7);
        sViewsWithIds.put(R.id.iv_resign, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
        sViewsWithIds.put(R.id.check_box, 10);
        sViewsWithIds.put(R.id.tv_url, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots in total: four tagged views plus the eight listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MainLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (com.zalnetor.basic_core.widget.NoScrollViewPager) bindings[9]
            );
        this.btnOffline.setTag(null);
        this.llLogin.setTag(null);
        this.llRegistered.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full refresh and falls inside the 0x3 mask used by both
                // steps of executeBindings.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.main.module.login.LoginMainVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zalnetor.main.module.login.LoginMainVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0, so the next pass re-reads all three commands from the new view model, or
            // nulls them if it is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setViewModel that arrives
            // mid-pass queue another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelGetOnResginClick = null;
        com.zalnetor.main.module.login.LoginMainVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelGetOnLoginClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand viewModelGetOnOfflineClick = null;

        // Either bit triggers the reads; with a null view model the three commands stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getOnResginClick()
                    viewModelGetOnResginClick = viewModel.getOnResginClick();
                    // read viewModel.getOnLoginClick()
                    viewModelGetOnLoginClick = viewModel.getOnLoginClick();
                    // read viewModel.getOnOfflineClick()
                    viewModelGetOnOfflineClick = viewModel.getOnOfflineClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, setViewModel(null) sets 0x1, and 0x1 & 0x3 is non-zero, so all three
            // views receive null commands.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnOffline, viewModelGetOnOfflineClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llLogin, viewModelGetOnLoginClick, false);
            // llRegistered takes its command from getOnResginClick.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRegistered, viewModelGetOnResginClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
