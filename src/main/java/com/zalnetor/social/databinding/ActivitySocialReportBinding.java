/*
 * Holds typed references to the report screen's list, toolbar and go text view, along with a
 * SocialReportVM variable, for the activity_social_report layout. Callers get an instance from one
 * of the static inflate or bind methods. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the overloads that take one, and those hand the
 * layout id to ViewDataBinding. Subclasses implement setViewModel and push values from mViewModel
 * into the views.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.vm.SocialReportVM;

public abstract class ActivitySocialReportBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final ToolBar toolbar;

    @NonNull
    public final TextView tvGo;

    @Bindable
    protected SocialReportVM mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields a subclass may register
     * listeners for. The view arguments arrive already found in the inflated tree.
     */
    protected ActivitySocialReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerview, ToolBar toolbar, TextView tvGo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.toolbar = toolbar;
        this.tvGo = tvGo;
    }

    public abstract void setViewModel(@Nullable SocialReportVM viewModel);

    @Nullable
    public SocialReportVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySocialReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root. When it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySocialReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySocialReportBinding>inflateInternal(inflater, R.layout.activity_social_report, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySocialReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySocialReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the inflated root belongs to no container
        // until the caller adds it.
        return ViewDataBinding.<ActivitySocialReportBinding>inflateInternal(inflater, R.layout.activity_social_report, null, false, component);
    }

    public static ActivitySocialReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySocialReportBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySocialReportBinding)bind(component, view, R.layout.activity_social_report);
    }
}
