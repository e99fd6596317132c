/*
 * Declares the binding for the fragment_social_recommendation_list2 layout. It holds the layout's
 * five views as public fields and a bindable SocialHomeControllerVM, and offers static inflate and
 * bind factories. The concrete subclass supplies setViewModel and the rebind logic, and every
 * factory ends in ViewDataBinding.inflateInternal or bind with this layout's resource id.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

public abstract class FragmentSocialRecommendationList2Binding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final com.drake.brv.PageRefreshLayout page;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final com.drake.statelayout.StateLayout state;
    @Bindable
    protected com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM mViewModel;

    /**
     * The views arrive already found and cast by the subclass; _localFieldCount tells the base
     * class how many observables may be registered.
     */
    protected FragmentSocialRecommendationList2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout, com.youth.banner.Banner banner
        , com.drake.brv.PageRefreshLayout page, androidx.recyclerview.widget.RecyclerView rv
        , com.drake.statelayout.StateLayout state) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.page = page;
        this.rv = rv;
        this.state = state;
    }
    /**
     * Implemented by the subclass, which decides whether setting the view model leads to a rebind.
     */
    public abstract void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM viewModel);
    @Nullable
    public com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentSocialRecommendationList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil, which is null unless
        // one was installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSocialRecommendationList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSocialRecommendationList2Binding>inflateInternal(inflater, R.layout.fragment_social_recommendation_list2, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSocialRecommendationList2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root's layout params from XML are
        // not applied until it is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSocialRecommendationList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSocialRecommendationList2Binding>inflateInternal(inflater, R.layout.fragment_social_recommendation_list2, null, false, component);
    }
    public static FragmentSocialRecommendationList2Binding bind(@NonNull View view) {
        // Binds a view of this layout that is already inflated, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSocialRecommendationList2Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSocialRecommendationList2Binding)bind(component, view, R.layout.fragment_social_recommendation_list2);
    }
}
