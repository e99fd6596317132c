/*
 * Declares the typed holder for fragment_recent_group2, a layout with no views that have ids and
 * no bound variable, so it holds no fields of its own. The static inflate and bind methods create
 * or attach it by layout id through ViewDataBinding. The overloads without a component fill in
 * DataBindingUtil's default component.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

/**
 * Base binding for R.layout.fragment_recent_group2. The fields are the layout views with ids.
 */
public abstract class FragmentRecentGroup2Binding extends ViewDataBinding {
  protected FragmentRecentGroup2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount is how many observable fields the subclass tracks.
    // FragmentRecentGroup2BindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentRecentGroup2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root at once. If it is false,
    // root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentGroup2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecentGroup2Binding>inflateInternal(inflater, R.layout.fragment_recent_group2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecentGroup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentGroup2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and has no container layout
    // params.
    return ViewDataBinding.<FragmentRecentGroup2Binding>inflateInternal(inflater, R.layout.fragment_recent_group2, null, false, component);
  }

  public static FragmentRecentGroup2Binding bind(@NonNull View view) {
    // The component is the default from DataBindingUtil, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecentGroup2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_recent_group2 layout.
    return (FragmentRecentGroup2Binding)bind(component, view, R.layout.fragment_recent_group2);
  }
}
