/*
 * Gives typed access to the two views of fragment_notification_message, a PageRefreshLayout and a
 * RecyclerView, and supplies the static factories that create or look up its binding. Every
 * inflate overload ends in inflateInternal with that layout id. bind wraps a view that was already
 * inflated from the layout.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.zalnetor.social.R;

public abstract class FragmentNotificationMessageBinding extends ViewDataBinding {
    @NonNull
    public final PageRefreshLayout page;
    @NonNull
    public final RecyclerView rv;
    /**
     * Stores page and rv exactly as passed. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentNotificationMessageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, PageRefreshLayout page, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.page = page;
        this.rv = rv;
    }

    @NonNull
    public static FragmentNotificationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNotificationMessageBinding>inflateInternal(inflater, R.layout.fragment_notification_message, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNotificationMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNotificationMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and the view is not attached, so no parent layout params are applied.
        return ViewDataBinding.<FragmentNotificationMessageBinding>inflateInternal(inflater, R.layout.fragment_notification_message, null, false, component);
    }
    public static FragmentNotificationMessageBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNotificationMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that the library returns for this layout id around the given view.
        return (FragmentNotificationMessageBinding)bind(component, view, R.layout.fragment_notification_message);
    }
}
