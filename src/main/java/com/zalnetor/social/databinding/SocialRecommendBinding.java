/*
 * Declares the RecyclerView and ToolBar fields and the RecommendVM slot for the social_recommend
 * layout, plus static factories; a subclass supplies setViewModel and the binding logic. Overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads,
 * which inflate or bind through ViewDataBinding using the layout id.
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
import com.zalnetor.social.module.grouprecommend.RecommendVM;

public abstract class SocialRecommendBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rv;
    @NonNull
    public final com.zalnetor.basic_core.widget.ToolBar toolbar;
    /**
     * Written by the subclass's setViewModel and returned as it is by getViewModel; it is null
     * until a view model is set.
     */
    @Bindable
    protected RecommendVM mViewModel;

    protected SocialRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView rv, com.zalnetor.basic_core.widget.ToolBar toolbar) {
        // _localFieldCount is the subclass's number of observable slots and is passed straight to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable RecommendVM viewModel);

    @Nullable
    public RecommendVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SocialRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is fetched again on each call; attachToRoot set to true adds the
        // inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SocialRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SocialRecommendBinding>inflateInternal(inflater, R.layout.social_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static SocialRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SocialRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SocialRecommendBinding>inflateInternal(inflater, R.layout.social_recommend, null, false, component);
    }

    public static SocialRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SocialRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a social_recommend layout; bind picks the binding
        // class from that layout id.
        return (SocialRecommendBinding)bind(component, view, R.layout.social_recommend);
    }
}
