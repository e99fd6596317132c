/*
 * Wraps the outdoor_item layout as a data binding exposing its avatar as a RoundImageView from
 * basic_core and its name as a TextView. The inflate overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one. Those call
 * inflateInternal with R.layout.outdoor_item. bind adopts a tree that is already inflated, and the
 * result must be the concrete subclass that fills both final fields through the protected
 * constructor.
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
 * Base binding for R.layout.outdoor_item. The fields are the layout views with ids.
 */
public abstract class OutdoorItemBinding extends ViewDataBinding {
  @NonNull
  public final com.zalnetor.basic_core.widget.RoundImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The avatar must arrive as a RoundImageView. The subclass casts it from its slot array before
   * calling this.
   */
  protected OutdoorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zalnetor.basic_core.widget.RoundImageView ivAvatar, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @NonNull
  public static OutdoorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutdoorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a parent and the caller's attach flag, this is the path used when inflating into a
    // container.
    return ViewDataBinding.<OutdoorItemBinding>inflateInternal(inflater, R.layout.outdoor_item, root, attachToRoot, component);
  }

  @NonNull
  public static OutdoorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OutdoorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attach false return a detached root with no parent layout params applied.
    return ViewDataBinding.<OutdoorItemBinding>inflateInternal(inflater, R.layout.outdoor_item, null, false, component);
  }

  public static OutdoorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OutdoorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated outdoor_item layout.
    return (OutdoorItemBinding)bind(component, view, R.layout.outdoor_item);
  }
}
