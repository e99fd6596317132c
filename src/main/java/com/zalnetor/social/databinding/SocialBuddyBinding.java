/*
 * Declares the page refresh container and the list of the social_buddy layout as final public
 * fields, and holds a BuddyVM. Every static factory resolves to inflateInternal or bind with
 * R.layout.social_buddy, using the default binding component when none is given. setViewModel is
 * left to a subclass, which also decides how model changes reach the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.zalnetor.social.R;
import com.zalnetor.social.module.index.buddy.BuddyVM;

public abstract class SocialBuddyBinding extends ViewDataBinding {
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  @Bindable
  protected BuddyVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. page and rv are fixed
   * here for the binding's lifetime.
   */
  protected SocialBuddyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageRefreshLayout page, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.page = page;
    this.rv = rv;
  }

  public abstract void setViewModel(@Nullable BuddyVM viewModel);

  @Nullable
  public BuddyVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the deprecated overload below is the single place
    // that names the layout for inflation with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialBuddyBinding>inflateInternal(inflater, R.layout.social_buddy, root, attachToRoot, component);
  }

  @NonNull
  public static SocialBuddyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialBuddyBinding>inflateInternal(inflater, R.layout.social_buddy, null, false, component);
  }

  /**
   * Binds an existing view tree without inflating it and casts the returned object to this type.
   */
  public static SocialBuddyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialBuddyBinding bind(@NonNull View view, @Nullable Object component) {
    return (SocialBuddyBinding)bind(component, view, R.layout.social_buddy);
  }
}
