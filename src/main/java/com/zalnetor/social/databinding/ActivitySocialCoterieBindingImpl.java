/*
 * Wires the activity_social_coterie views to commands held by a SocialCoterieVM: each clickable
 * view receives one of the view model's BindingCommand objects through ViewAdapter.onClickCommand,
 * and the rvTop list gets a linear layout manager. No observable fields are watched (the count
 * passed up is 0 and onFieldChange returns false). As a result, only setViewModel, which sets bit
 * 0x1, and invalidateAll, which sets bit 0x2, schedule work. executeBindings takes and clears the
 * dirty bits under the object lock, reads all seven commands when either bit is set, and sets the
 * layout manager only on a full invalidation.
 */
package com.zalnetor.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.BR;
import com.zalnetor.social.R;

public class ActivitySocialCoterieBindingImpl extends ActivitySocialCoterieBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions go to slots 11 to 27; slots 0 to 10 hold the
        // tagged views that do carry bindings, such as btnJoin in slot 1 and fab in slot 10.
        sViewsWithIds.put(R.id.al, 11);
        sViewsWithIds.put(R.id.toolbarLayout, 12);
        sViewsWithIds.put(R.id.iv_bg, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
        sViewsWithIds.put(R.id.tv_member_content, 15);
        sViewsWithIds.put(R.id.tv_describe, 16);
        sViewsWithIds.put(R.id.iv_describe, 17);
        sViewsWithIds.put(R.id.ll_topic, 18);
        sViewsWithIds.put(R.id.rv_topic, 19);
        sViewsWithIds.put(R.id.ll_member, 20);
        sViewsWithIds.put(R.id.rv_member, 21);
        sViewsWithIds.put(R.id.tl_2, 22);
        sViewsWithIds.put(R.id.viewpager, 23);
        sViewsWithIds.put(R.id.rlTitle, 24);
        sViewsWithIds.put(R.id.iv_logo, 25);
        sViewsWithIds.put(R.id.tv_name, 26);
        sViewsWithIds.put(R.id.iv_bottom, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView2, mboundView4 and mboundView5 have no public handle in the base class; they are
     * kept here only so click commands can be attached to them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public ActivitySocialCoterieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 covers slots 0 to 27 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivitySocialCoterieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the base constructor's parameter order; for instance, ivMember
        // comes from slot 8 and ivReturn from slot 7.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.Button) bindings[1]
            , (com.zalnetor.social.widgets.MovableFloatingActionButton) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[22]
            , (com.zalnetor.social.module.socialnew.view.NestCollapsingToolbarLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[23]
            );
        // Clears the mapping tags on every view that takes a click command, plus the root and
        // rvTop.
        this.btnJoin.setTag(null);
        this.fab.setTag(null);
        this.ivMember.setTag(null);
        this.ivReturn.setTag(null);
        this.llTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.rvTop.setTag(null);
        this.tvJoin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2, which still passes the 0x3 mask, so a full
                // invalidation rebinds both the commands and the layout manager.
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
            setViewModel((com.zalnetor.social.module.socialnew.vm.SocialCoterieVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialCoterieVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone rebinds the commands but leaves the layout manager in place, since the
            // 0x2 check fails.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits in one locked step keeps a setViewModel call made during
            // binding from being lost; that call sets fresh bits and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnetor.social.module.socialnew.vm.SocialCoterieVM viewModel = mViewModel;
        com.zalnetor.basic_core.binding.command.BindingCommand onReturnClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onTitleClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onEditClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onMoreMemberClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onMoreTopicClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onDescribeClick = null;
        com.zalnetor.basic_core.binding.command.BindingCommand onJoinClick = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every command stays null, and null is still handed to
                // onClickCommand for each view below.
                if (viewModel != null) {
                    // read viewModel.onReturnClick
                    onReturnClick = viewModel.getOnReturnClick();
                    // read viewModel.onTitleClick
                    onTitleClick = viewModel.getOnTitleClick();
                    // read viewModel.onEditClick
                    onEditClick = viewModel.getOnEditClick();
                    // read viewModel.onMoreMemberClick
                    onMoreMemberClick = viewModel.getOnMoreMemberClick();
                    // read viewModel.onMoreTopicClick
                    onMoreTopicClick = viewModel.getOnMoreTopicClick();
                    // read viewModel.onDescribeClick
                    onDescribeClick = viewModel.getOnDescribeClick();
                    // read viewModel.onJoinClick
                    onJoinClick = viewModel.getOnJoinClick();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The nine calls cover seven commands: onJoinClick goes to both btnJoin and tvJoin,
            // and onMoreMemberClick to both ivMember and mboundView5, so either view of a pair
            // triggers the same command.
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnJoin, onJoinClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.fab, onEditClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivMember, onMoreMemberClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivReturn, onReturnClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llTitle, onTitleClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, onDescribeClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, onMoreTopicClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, onMoreMemberClick, false);
            com.zalnetor.basic_core.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvJoin, onJoinClick, false);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs on bit 0x2 only, which the constructor's invalidateAll sets, so the layout
            // manager is set at first binding and again only after later full invalidations.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvTop, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
