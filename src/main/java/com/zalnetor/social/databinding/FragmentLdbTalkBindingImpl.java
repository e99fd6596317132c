/*
 * Wires six clickable views of fragment_ldb_talk to commands read from a TalkVM. The constructor
 * maps the view tree into a 21-slot array, passes the typed views to the parent, and calls
 * invalidateAll. setViewModel stores the model, sets its own dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and, if either bit was set, reads
 * all six commands and hands each one to ViewAdapter.onClickCommand. Every read and write of
 * mDirtyFlags happens inside synchronized(this).
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class FragmentLdbTalkBindingImpl extends FragmentLdbTalkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 20 hold views found by id. Slots 1 to 6 hold the tagged views, which are the
        // five rows and mboundView6, and slot 0 is the root. Together these give the 21 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tv_error, 8);
        sViewsWithIds.put(R.id.iv_recent, 9);
        sViewsWithIds.put(R.id.tv_recent, 10);
        sViewsWithIds.put(R.id.iv_group, 11);
        sViewsWithIds.put(R.id.tv_group, 12);
        sViewsWithIds.put(R.id.iv_friend, 13);
        sViewsWithIds.put(R.id.tv_friend, 14);
        sViewsWithIds.put(R.id.iv_devices, 15);
        sViewsWithIds.put(R.id.tv_device, 16);
        sViewsWithIds.put(R.id.iv_distance, 17);
        sViewsWithIds.put(R.id.tv_nearby, 18);
        sViewsWithIds.put(R.id.ll_lost_connection, 19);
        sViewsWithIds.put(R.id.viewpager, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The ImageView at slot 6 has no public field. It is bound here only to receive the
     * onNetworkReconnection command.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;

    public FragmentLdbTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentLdbTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor. For example, ivDevices takes
        // bindings[15] because R.id.iv_devices maps to 15 in the table above, while llRecent takes
        // bindings[1] as the first tagged view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (com.zalnetor.basic_core.widget.NoScrollViewPager) bindings[20]
            );
        // Clears the layout tags that mapBindings used to place these bound views in slots 1 to 5.
        this.llDevice.setTag(null);
        this.llFriend.setTag(null);
        this.llGroup.setTag(null);
        this.llNearby.setTag(null);
        this.llRecent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Records this binding on the root so that a later bind() call on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything" and is kept separate from the view-model bit
                // 0x1. Either bit alone passes the 0x3 test in executeBindings.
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. The value
        // must be a TalkVM or null, or the cast throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.index.TalkVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.index.TalkVM ViewModel) {
        // The field is written before the dirty bit is set, so the rebind that sees bit 0x1 reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that viewModel changed. requestRebind then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a setViewModel call that arrives
        // during this pass sets a fresh bit and triggers another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, after the lock is released. A null model leaves all six commands
        // null, and those nulls are still passed to onClickCommand below.
        com.zalnetor.social.module.index.TalkVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand onNearbyClickViewModel = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onGroupClickViewModel = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onFriendClickViewModel = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onRecentClickViewModel = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onDeviceClickViewModel = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onNetworkReconnectionViewModel = null;

        // Example: after the constructor the flags are 0x2, and setViewModel makes them 0x3. Here
        // 0x3 & 0x3 is nonzero, so the commands are read and later bound, and the flags end at 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onNearbyClick
                    onNearbyClickViewModel = viewModel.getOnNearbyClick();
                    // read viewModel.onGroupClick
                    onGroupClickViewModel = viewModel.getOnGroupClick();
                    // read viewModel.onFriendClick
                    onFriendClickViewModel = viewModel.getOnFriendClick();
                    // read viewModel.onRecentClick
                    onRecentClickViewModel = viewModel.getOnRecentClick();
                    // read viewModel.onDeviceClick
                    onDeviceClickViewModel = viewModel.getOnDeviceClick();
                    // read viewModel.onNetworkReconnection
                    onNetworkReconnectionViewModel = viewModel.getOnNetworkReconnection();
                }
        }
        // This uses the same test as above, so views are rebound exactly when the commands were
        // just read. Each row gets its own command, mboundView6 gets onNetworkReconnection, and
        // the third argument is false for all six.
        if ((dirtyFlags & 0x3L) != 0) {
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llDevice, onDeviceClickViewModel, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llFriend, onFriendClickViewModel, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llGroup, onGroupClickViewModel, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llNearby, onNearbyClickViewModel, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRecent, onRecentClickViewModel, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, onNetworkReconnectionViewModel, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
