/*
 * Gives typed access to the user info layout, which has an add button, avatar, remark and sex
 * icons, moments and remark rows, a list, a toolbar, and name, nickname and remark text views. It
 * also holds a SocialUserInfoVM variable. Instances are made by the static inflate and bind
 * methods for activity_social_user_info, and the short overloads fill in
 * DataBindingUtil.getDefaultComponent(). The subclass supplies setViewModel and keeps the views in
 * step with mViewModel.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.vm.SocialUserInfoVM;

public abstract class ActivitySocialUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAdd;

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivRemark;

    @NonNull
    public final AppCompatImageView ivSex;

    @NonNull
    public final LinearLayout llMoments;

    @NonNull
    public final LinearLayout llRemark;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ToolBar toolbar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNicheng;

    @NonNull
    public final TextView tvRemark;

    @Bindable
    protected SocialUserInfoVM mViewModel;

    /**
     * _localFieldCount sets how many observable fields the subclass may watch. The eleven views
     * are stored in the order of this parameter list.
     */
    protected ActivitySocialUserInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView btnAdd, RoundImageView ivAvatar,
        AppCompatImageView ivRemark, AppCompatImageView ivSex, LinearLayout llMoments,
        LinearLayout llRemark, RecyclerView rv, ToolBar toolbar, TextView tvName, TextView tvNicheng,
        TextView tvRemark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.ivAvatar = ivAvatar;
        this.ivRemark = ivRemark;
        this.ivSex = ivSex;
        this.llMoments = llMoments;
        this.llRemark = llRemark;
        this.rv = rv;
        this.toolbar = toolbar;
        this.tvName = tvName;
        this.tvNicheng = tvNicheng;
        this.tvRemark = tvRemark;
    }

    public abstract void setViewModel(@Nullable SocialUserInfoVM viewModel);

    @Nullable
    public SocialUserInfoVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySocialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout becomes a child of root. Otherwise root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySocialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySocialUserInfoBinding>inflateInternal(inflater, R.layout.activity_social_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySocialUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySocialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the returned root is not attached
        // anywhere.
        return ViewDataBinding.<ActivitySocialUserInfoBinding>inflateInternal(inflater, R.layout.activity_social_user_info, null, false, component);
    }

    public static ActivitySocialUserInfoBinding bind(@NonNull View view) {
        // Looks up the binding for a view that was inflated from activity_social_user_info, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySocialUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySocialUserInfoBinding)bind(component, view, R.layout.activity_social_user_info);
    }
}
