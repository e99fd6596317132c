/*
 * Base binding for social_new_friend. It exposes the RecyclerView and ToolBar from the layout and
 * holds a NewFriendVM as its one bindable variable. The static inflate and bind overloads obtain
 * the concrete implementation through ViewDataBinding, and the short forms pass the default
 * component. Callers set the view model through the abstract setter, which the implementation
 * overrides to store the value and schedule a rebind; getViewModel reads the same field back.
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
 * Base binding for R.layout.social_new_friend. The fields are the layout views with ids, and
 * mViewModel is the bound variable.
 */
public abstract class SocialNewFriendBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  @Bindable
  protected com.zalnetor.social.module.newfriend.NewFriendVM mViewModel;

  protected SocialNewFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv, com.zalnetor.basic_core.widget.ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the implementation can mark its dirty flag and request a rebind as well; assigning
   * mViewModel directly would skip both.
   */
  public abstract void setViewModel(@Nullable com.zalnetor.social.module.newfriend.NewFriendVM viewModel);

  @Nullable
  public com.zalnetor.social.module.newfriend.NewFriendVM getViewModel() {
    // Returns whatever setViewModel last stored, which is null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static SocialNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<SocialNewFriendBinding>inflateInternal(inflater, R.layout.social_new_friend, root, attachToRoot, component);
  }

  @NonNull
  public static SocialNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root view is not attached anywhere yet.
    return ViewDataBinding.<SocialNewFriendBinding>inflateInternal(inflater, R.layout.social_new_friend, null, false, component);
  }

  public static SocialNewFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of social_new_friend, since the library picks the
   * binding class by layout id.
   */
  @Deprecated
  public static SocialNewFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_new_friend layout.
    return (SocialNewFriendBinding)bind(component, view, R.layout.social_new_friend);
  }
}
