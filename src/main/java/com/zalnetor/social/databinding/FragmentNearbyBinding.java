/*
 * Holds typed references to ten views of fragment_nearby: two MyNiceSpinner distance pickers with
 * their RelativeLayout containers, a location icon and label, a title, a PageRefreshLayout, a
 * StateLayout and a RecyclerView. It declares no bindable variable, only public final view fields.
 * The protected constructor stores the views a subclass passes in. The inflate overloads all end
 * in inflateInternal with R.layout.fragment_nearby, and the bind overloads wrap a view that was
 * already inflated from it.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.view.nicespinner.MyNiceSpinner;

public abstract class FragmentNearbyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLocation;
    @NonNull
    public final MyNiceSpinner ldbNsDistance;
    @NonNull
    public final RelativeLayout llLdbNsDistance;
    @NonNull
    public final RelativeLayout llQxbNsDistance;
    @NonNull
    public final MyNiceSpinner nsDistance;
    @NonNull
    public final PageRefreshLayout page;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final StateLayout state;
    @NonNull
    public final TextView tvComeonTitle;
    @NonNull
    public final TextView tvLocation;
    /**
     * The views arrive by position, so a subclass must pass them in the declared order. Each one
     * is stored as given, with no null check.
     */
    protected FragmentNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivLocation, MyNiceSpinner ldbNsDistance, RelativeLayout llLdbNsDistance,
            RelativeLayout llQxbNsDistance, MyNiceSpinner nsDistance, PageRefreshLayout page,
            RecyclerView rv, StateLayout state, TextView tvComeonTitle, TextView tvLocation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLocation = ivLocation;
        this.ldbNsDistance = ldbNsDistance;
        this.llLdbNsDistance = llLdbNsDistance;
        this.llQxbNsDistance = llQxbNsDistance;
        this.nsDistance = nsDistance;
        this.page = page;
        this.rv = rv;
        this.state = state;
        this.tvComeonTitle = tvComeonTitle;
        this.tvLocation = tvLocation;
    }

    @NonNull
    public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument form delegates with DataBindingUtil's default component, which may be
        // null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNearbyBinding>inflateInternal(inflater, R.layout.fragment_nearby, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view is inflated without a parent's layout params and
        // is not attached.
        return ViewDataBinding.<FragmentNearbyBinding>inflateInternal(inflater, R.layout.fragment_nearby, null, false, component);
    }
    public static FragmentNearbyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNearbyBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds or returns the binding for a view inflated from fragment_nearby; the result is
        // cast to this type.
        return (FragmentNearbyBinding)bind(component, view, R.layout.fragment_nearby);
    }
}
