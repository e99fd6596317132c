/*
 * Typed handle for social_msg_item that exposes four views: two AppCompatImageViews (ivAvatar,
 * ivContext) and two TextViews (tvTime, tvUserName). The layout declares no variables and there is
 * no setter, so nothing here writes to those views. A subclass passes the resolved views to the
 * constructor, which stores them in final fields. The inflate and bind overloads all route to
 * ViewDataBinding with R.layout.social_msg_item, falling back to
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Base binding for R.layout.social_msg_item. The fields are the layout views with ids.
 */
public abstract class SocialMsgItemBinding extends ViewDataBinding {
  /**
   * Final, and set once by the constructor below.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAvatar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivContext;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvUserName;

  /**
   * The argument order must match the subclass call: avatar image, content image, time text, then
   * user-name text.
   */
  protected SocialMsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivAvatar, androidx.appcompat.widget.AppCompatImageView ivContext, android.widget.TextView tvTime, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivContext = ivContext;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  /**
   * When attachToRoot is true the inflated view is also added to root; otherwise root only
   * supplies layout params.
   */
  @NonNull
  public static SocialMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialMsgItemBinding>inflateInternal(inflater, R.layout.social_msg_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root has no layout params until it is added.
   */
  @NonNull
  public static SocialMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialMsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SocialMsgItemBinding>inflateInternal(inflater, R.layout.social_msg_item, null, false, component);
  }

  /**
   * Default-component form of the bind overload below.
   */
  public static SocialMsgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialMsgItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_msg_item layout.
    return (SocialMsgItemBinding)bind(component, view, R.layout.social_msg_item);
  }
}
