/*
 * Typed handle for social_msg_text_item that exposes an avatar AppCompatImageView and three
 * TextViews: content, time and user name. It declares no variables, so the views are only reached
 * through these final fields. The constructor stores the views a subclass resolved. The inflate
 * and bind overloads route to ViewDataBinding with R.layout.social_msg_text_item, using
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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
 * Base binding for R.layout.social_msg_text_item. The fields are the layout views with ids.
 */
public abstract class SocialMsgTextItemBinding extends ViewDataBinding {
  /**
   * Final, and set once by the constructor below.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvContext;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvUserName;

  /**
   * The argument order must match the subclass call: avatar image, content text, time text, then
   * user-name text.
   */
  protected SocialMsgTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivAvatar, android.widget.TextView tvContext, android.widget.TextView tvTime, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvContext = tvContext;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  /**
   * With attachToRoot true the inflated view is also added to root; otherwise root only lends
   * layout params.
   */
  @NonNull
  public static SocialMsgTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialMsgTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialMsgTextItemBinding>inflateInternal(inflater, R.layout.social_msg_text_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root has no layout params until it is added.
   */
  @NonNull
  public static SocialMsgTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialMsgTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SocialMsgTextItemBinding>inflateInternal(inflater, R.layout.social_msg_text_item, null, false, component);
  }

  /**
   * Default-component form of the bind overload below.
   */
  public static SocialMsgTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialMsgTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_msg_text_item layout.
    return (SocialMsgTextItemBinding)bind(component, view, R.layout.social_msg_text_item);
  }
}
