/*
 * Holds typed references to the nineteen views of fragment_ldb_talk plus a TalkVM view model, and
 * supplies the static factories that inflate or bind that layout. A concrete subclass fills the
 * fields through the protected constructor and implements setViewModel, and getViewModel returns
 * whatever that setter stored. Every inflate overload ends in inflateInternal with
 * R.layout.fragment_ldb_talk. Both bind overloads obtain the binding for a view already inflated
 * from it, so callers always work with this abstract type.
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
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.NoScrollViewPager;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.index.TalkVM;

public abstract class FragmentLdbTalkBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivDevices;
    @NonNull
    public final AppCompatImageView ivDistance;
    @NonNull
    public final AppCompatImageView ivFriend;
    @NonNull
    public final AppCompatImageView ivGroup;
    @NonNull
    public final AppCompatImageView ivRecent;
    @NonNull
    public final LinearLayout llDevice;
    @NonNull
    public final LinearLayout llFriend;
    @NonNull
    public final LinearLayout llGroup;
    @NonNull
    public final LinearLayout llLostConnection;
    @NonNull
    public final LinearLayout llNearby;
    @NonNull
    public final LinearLayout llRecent;
    @NonNull
    public final ToolBar toolbar;
    @NonNull
    public final TextView tvDevice;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvFriend;
    @NonNull
    public final TextView tvGroup;
    @NonNull
    public final TextView tvNearby;
    @NonNull
    public final TextView tvRecent;
    @NonNull
    public final NoScrollViewPager viewpager;
    @Bindable
    protected TalkVM mViewModel;
    /**
     * The views arrive by position and are stored without checks, so a subclass must pass them in
     * exactly this order. _localFieldCount goes to ViewDataBinding as the number of observed local
     * fields, and the shown subclass passes 0.
     */
    protected FragmentLdbTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivDevices, AppCompatImageView ivDistance, AppCompatImageView ivFriend,
            AppCompatImageView ivGroup, AppCompatImageView ivRecent, LinearLayout llDevice, LinearLayout llFriend,
            LinearLayout llGroup, LinearLayout llLostConnection, LinearLayout llNearby, LinearLayout llRecent,
            ToolBar toolbar, TextView tvDevice, TextView tvError, TextView tvFriend, TextView tvGroup,
            TextView tvNearby, TextView tvRecent, NoScrollViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDevices = ivDevices;
        this.ivDistance = ivDistance;
        this.ivFriend = ivFriend;
        this.ivGroup = ivGroup;
        this.ivRecent = ivRecent;
        this.llDevice = llDevice;
        this.llFriend = llFriend;
        this.llGroup = llGroup;
        this.llLostConnection = llLostConnection;
        this.llNearby = llNearby;
        this.llRecent = llRecent;
        this.toolbar = toolbar;
        this.tvDevice = tvDevice;
        this.tvError = tvError;
        this.tvFriend = tvFriend;
        this.tvGroup = tvGroup;
        this.tvNearby = tvNearby;
        this.tvRecent = tvRecent;
        this.viewpager = viewpager;
    }
    public abstract void setViewModel(@Nullable TalkVM viewModel);
    @Nullable
    public TalkVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentLdbTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's app-wide default DataBindingComponent, which is null when none
        // has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLdbTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_ldb_talk into root, attaching the view only
        // when attachToRoot is true, and returns the binding created for the new view.
        return ViewDataBinding.<FragmentLdbTalkBinding>inflateInternal(inflater, R.layout.fragment_ldb_talk, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLdbTalkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLdbTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the view is inflated without a parent's layout
        // params and is left unattached.
        return ViewDataBinding.<FragmentLdbTalkBinding>inflateInternal(inflater, R.layout.fragment_ldb_talk, null, false, component);
    }
    public static FragmentLdbTalkBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLdbTalkBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library builds or returns the binding for this layout around
        // a view that was already inflated.
        return (FragmentLdbTalkBinding)bind(component, view, R.layout.fragment_ldb_talk);
    }
}
