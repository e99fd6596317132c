/*
 * Holds the SlidingTabLayout and ViewPager of fragment_recent_controller plus a RecentVM view
 * model, and supplies the factories that inflate the layout or bind an existing view. A concrete
 * subclass supplies the views through the protected constructor and implements setViewModel.
 * getViewModel returns the stored field, which stays null until a model is set. Every inflate
 * overload ends in inflateInternal with R.layout.fragment_recent_controller.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalnetor.social.R;
import com.zalnetor.social.module.index.recent.RecentVM;

public abstract class FragmentRecentControllerBinding extends ViewDataBinding {
    @NonNull
    public final SlidingTabLayout tab;
    @NonNull
    public final ViewPager viewpager;
    @Bindable
    protected RecentVM mViewModel;
    /**
     * tab and viewpager are stored by position, exactly as passed.
     */
    protected FragmentRecentControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SlidingTabLayout tab, ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tab = tab;
        this.viewpager = viewpager;
    }
    public abstract void setViewModel(@Nullable RecentVM viewModel);
    @Nullable
    public RecentVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRecentControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRecentControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRecentControllerBinding>inflateInternal(inflater, R.layout.fragment_recent_controller, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRecentControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRecentControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching the view.
        return ViewDataBinding.<FragmentRecentControllerBinding>inflateInternal(inflater, R.layout.fragment_recent_controller, null, false, component);
    }
    public static FragmentRecentControllerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRecentControllerBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from fragment_recent_controller, cast to this
        // type.
        return (FragmentRecentControllerBinding)bind(component, view, R.layout.fragment_recent_controller);
    }
}
