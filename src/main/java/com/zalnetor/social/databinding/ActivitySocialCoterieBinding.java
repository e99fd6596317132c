/*
 * Declares typed handles for the views of the activity_social_coterie layout, together with its
 * SocialCoterieVM variable and static factories that either inflate that layout or attach to a
 * view already inflated from it. A concrete subclass maps the layout, passes the views to the
 * protected constructor in its parameter order and implements setViewModel. The factories reach
 * that subclass only through inflateInternal and bind, using the layout id. The view fields are
 * final and fixed at construction, while mViewModel changes with each setViewModel call.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.view.NestCollapsingToolbarLayout;
import com.zalnetor.social.module.socialnew.vm.SocialCoterieVM;
import com.zalnetor.social.widgets.MovableFloatingActionButton;

public abstract class ActivitySocialCoterieBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout al;
    @NonNull
    public final Button btnJoin;
    @NonNull
    public final MovableFloatingActionButton fab;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final View ivBottom;
    @NonNull
    public final AppCompatImageView ivDescribe;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivMember;
    @NonNull
    public final ImageView ivReturn;
    @NonNull
    public final LinearLayout llMember;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout llTopic;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvMember;
    @NonNull
    public final RecyclerView rvTop;
    @NonNull
    public final RecyclerView rvTopic;
    @NonNull
    public final SlidingTabLayout tl2;
    @NonNull
    public final NestCollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final TextView tvDescribe;
    @NonNull
    public final TextView tvJoin;
    @NonNull
    public final TextView tvMemberContent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Set by the subclass's setViewModel and read back by getViewModel; null until a view model is
     * set.
     */
    @Bindable
    protected SocialCoterieVM mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; each view argument
     * is stored unchanged, so the subclass must pass the views in exactly this order.
     */
    protected ActivitySocialCoterieBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout al, Button btnJoin, MovableFloatingActionButton fab, ImageView ivBg, View ivBottom,
        AppCompatImageView ivDescribe, ImageView ivLogo, ImageView ivMember, ImageView ivReturn,
        LinearLayout llMember, LinearLayout llTitle, LinearLayout llTopic, RelativeLayout rlTitle,
        RecyclerView rvMember, RecyclerView rvTop, RecyclerView rvTopic, SlidingTabLayout tl2,
        NestCollapsingToolbarLayout toolbarLayout, TextView tvDescribe, TextView tvJoin,
        TextView tvMemberContent, TextView tvName, TextView tvTitle, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.al = al;
        this.btnJoin = btnJoin;
        this.fab = fab;
        this.ivBg = ivBg;
        this.ivBottom = ivBottom;
        this.ivDescribe = ivDescribe;
        this.ivLogo = ivLogo;
        this.ivMember = ivMember;
        this.ivReturn = ivReturn;
        this.llMember = llMember;
        this.llTitle = llTitle;
        this.llTopic = llTopic;
        this.rlTitle = rlTitle;
        this.rvMember = rvMember;
        this.rvTop = rvTop;
        this.rvTopic = rvTopic;
        this.tl2 = tl2;
        this.toolbarLayout = toolbarLayout;
        this.tvDescribe = tvDescribe;
        this.tvJoin = tvJoin;
        this.tvMemberContent = tvMemberContent;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
        this.viewpager = viewpager;
    }

    /**
     * Left abstract so the implementation can mark its dirty bits and schedule a rebind as well as
     * store the value.
     */
    public abstract void setViewModel(@Nullable SocialCoterieVM viewModel);

    @Nullable
    public SocialCoterieVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySocialCoterieBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; the component parameter is nullable,
        // so no default needs to be set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySocialCoterieBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated view is
        // added to it.
        return ViewDataBinding.<ActivitySocialCoterieBinding>inflateInternal(inflater, R.layout.activity_social_coterie, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySocialCoterieBinding inflate(@NonNull LayoutInflater inflater) {
        // For inflating without a parent view group.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySocialCoterieBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and attachToRoot false leave the inflated view detached, so the caller
        // must add it to a hierarchy.
        return ViewDataBinding.<ActivitySocialCoterieBinding>inflateInternal(inflater, R.layout.activity_social_coterie, null, false, component);
    }

    public static ActivitySocialCoterieBinding bind(@NonNull View view) {
        // For a view that was already inflated from activity_social_coterie.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySocialCoterieBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for the view through the layout id and casts the result to this
        // type.
        return (ActivitySocialCoterieBinding)bind(component, view, R.layout.activity_social_coterie);
    }
}
