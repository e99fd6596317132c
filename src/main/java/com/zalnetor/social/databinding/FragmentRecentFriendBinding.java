/*
 * Declares the typed view holder for fragment_recent_friend. It exposes the PageRefreshLayout page
 * and the RecyclerView rv as public final fields, plus a RecentVM view-model slot that a subclass
 * fills. All the static inflate and bind methods end in ViewDataBinding.inflateInternal or bind
 * with this layout id. The short forms supply DataBindingUtil's default component.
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

/**
 * Base binding for R.layout.fragment_recent_friend. The fields are the layout views with ids, and
 * mViewModel is the bound variable.
 */
public abstract class FragmentRecentFriendBinding extends ViewDataBinding {
  @NonNull
  public final com.drake.brv.PageRefreshLayout page;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @Bindable
  protected com.zalnetor.social.module.index.recent.RecentVM mViewModel;

  protected FragmentRecentFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, com.drake.brv.PageRefreshLayout page, androidx.recyclerview.widget.RecyclerView rv) {
    // _localFieldCount is the number of observable fields the subclass watches.
    // FragmentRecentFriendBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.page = page;
    this.rv = rv;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.social.module.index.recent.RecentVM viewModel);

  @Nullable
  public com.zalnetor.social.module.index.recent.RecentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecentFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecentFriendBinding>inflateInternal(inflater, R.layout.fragment_recent_friend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // detached.
    return ViewDataBinding.<FragmentRecentFriendBinding>inflateInternal(inflater, R.layout.fragment_recent_friend, null, false, component);
  }

  public static FragmentRecentFriendBinding bind(@NonNull View view) {
    // Takes the default component held by DataBindingUtil, which stays null unless the app has set
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecentFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_recent_friend layout.
    return (FragmentRecentFriendBinding)bind(component, view, R.layout.fragment_recent_friend);
  }
}
