/*
 * Binds the talk screen layout to a TalkVM. The constructor maps the layout's 17 views into slots,
 * hands the views that have ids to the base class and requests a first bind. setViewModel stores
 * the model and sets flag 0, invalidateAll sets flag 1, and both ask for a rebind. executeBindings
 * later takes and clears those flags under the lock, reads the five click commands from the model
 * and attaches them to the four tab rows and the slot 1 text. The dirty-flag word is shared
 * between these calls, so every read and write of it is synchronized.
 */
package com.zalnetor.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

/**
 * Implementation for fragment_talk. The four tabs send their clicks to the view model, and the
 * reconnect text in the lost-connection bar (slot 1) asks it to reconnect. The fragment shows the
 * counts and the bar itself.
 */
public class FragmentTalkBindingImpl extends FragmentTalkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each layout view id maps to its index in the array that mapBindings fills. Slots 0 and 1
        // are not listed here because they hold the root and the reconnect text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_devices, 2);
        sViewsWithIds.put(R.id.iv_friend, 3);
        sViewsWithIds.put(R.id.iv_group, 4);
        sViewsWithIds.put(R.id.iv_recent, 5);
        sViewsWithIds.put(R.id.ll_device, 6);
        sViewsWithIds.put(R.id.ll_friend, 7);
        sViewsWithIds.put(R.id.ll_group, 8);
        sViewsWithIds.put(R.id.ll_lost_connection, 9);
        sViewsWithIds.put(R.id.ll_recent, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.tv_device, 12);
        sViewsWithIds.put(R.id.tv_friend, 13);
        sViewsWithIds.put(R.id.tv_group, 14);
        sViewsWithIds.put(R.id.tv_recent, 15);
        sViewsWithIds.put(R.id.viewpager, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[17], one entry for each slot from 0 to 16. The view pager
        // sits in slot 16, so the size must stay one above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observables this binding registers. TalkVM is never registered,
        // so changes inside it do not trigger a rebind; only a new setViewModel call does.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.zalnetor.basic_core.widget.ToolBar) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.zalnetor.basic_core.widget.NoScrollViewPager) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that marked these views for mapBindings leaves the tags free for
        // ordinary use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Storing this binding on the root lets a later lookup of the same view find it.
        setRootTag(root);
        // Sets flag 1 and requests a rebind. This attaches the click handlers, as null commands,
        // even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR. Flag 1 alone already passes the
                // 0x3 mask in executeBindings, so a pending flag 0 is lost to no effect.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, because the layout has no included
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.zalnetor.social.module.index.TalkVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.index.TalkVM ViewModel) {
        // Null is allowed here. The next bind then passes null commands for all five views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged reports the new viewModel to observers of this binding.
        // requestRebind queues executeBindings instead of running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change can arrive here and the method always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setViewModel that runs during the bind
        // then sets them again and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.index.TalkVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand llDeviceCmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand llFriendCmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand llGroupCmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand llRecentCmd = null;
        com.zalnetor.basic_core.binding.command.BindingCommand mboundView1Cmd = null;

        // The mask 0x3 covers flag 0 (viewModel) and flag 1 (invalidateAll), and either one redoes
        // the whole bind. For example, after setViewModel alone dirtyFlags is 0x1, and 0x1 & 0x3 =
        // 1, so all the commands are read again.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                // With a null model all five commands stay null and are passed to the adapter as
                // null.
                if (viewModel != null) {
                    // read viewModel.onDeviceClick
                    llDeviceCmd = viewModel.getOnDeviceClick();
                    // read viewModel.onFriendClick
                    llFriendCmd = viewModel.getOnFriendClick();
                    // read viewModel.onGroupClick
                    llGroupCmd = viewModel.getOnGroupClick();
                    // read viewModel.onRecentClick
                    llRecentCmd = viewModel.getOnRecentClick();
                    // read viewModel.onNetworkReconnection
                    mboundView1Cmd = viewModel.getOnNetworkReconnection();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views go through the same adapter with the same false argument. The slot 1
            // text gets the reconnect command in the same way that each tab row gets its own
            // command.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llDevice, llDeviceCmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llFriend, llFriendCmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llGroup, llGroupCmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llRecent, llRecentCmd, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, mboundView1Cmd, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
