/*
 * Typed handle for the social_msg_empty_item layout. It declares no view fields and no variables,
 * so its use lies in the inflate and bind factories. Every factory ends in ViewDataBinding with
 * R.layout.social_msg_empty_item, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Base binding for R.layout.social_msg_empty_item. The fields are the layout views with ids.
 */
public abstract class SocialMsgEmptyItemBinding extends ViewDataBinding {
  /**
   * Only a subclass can build it; the local field count goes straight to ViewDataBinding.
   */
  protected SocialMsgEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the inflated view is also added to root; otherwise root only
   * supplies layout params.
   */
  @NonNull
  public static SocialMsgEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialMsgEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialMsgEmptyItemBinding>inflateInternal(inflater, R.layout.social_msg_empty_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root has no layout params until it is added.
   */
  @NonNull
  public static SocialMsgEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialMsgEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SocialMsgEmptyItemBinding>inflateInternal(inflater, R.layout.social_msg_empty_item, null, false, component);
  }

  /**
   * Default-component form of the bind overload below.
   */
  public static SocialMsgEmptyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialMsgEmptyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_msg_empty_item layout.
    return (SocialMsgEmptyItemBinding)bind(component, view, R.layout.social_msg_empty_item);
  }
}
