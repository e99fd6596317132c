/*
 * Wraps the new_outdoor_item layout as a data binding whose ivAvatar and tvName fields give typed
 * access to that layout's image and text views. Every inflate overload ends in inflateInternal
 * with R.layout.new_outdoor_item. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(), so every path gets its component from the same place.
 * bind attaches to a view tree that is already inflated instead of inflating a new one. A concrete
 * subclass collects the views and hands them to the protected constructor, so both fields are
 * final and set only once.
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
 * Base binding for R.layout.new_outdoor_item. The fields are the layout views with ids.
 */
public abstract class NewOutdoorItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The two views arrive
   * here already cast from the subclass's slot array.
   */
  protected NewOutdoorItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @NonNull
  public static NewOutdoorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewOutdoorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The no-component overloads with a parent end up here, so this is the one place that names
    // the layout for inflation into a parent.
    return ViewDataBinding.<NewOutdoorItemBinding>inflateInternal(inflater, R.layout.new_outdoor_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewOutdoorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewOutdoorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attach set to false, so the caller gets a detached root and
    // must add it to a parent itself.
    return ViewDataBinding.<NewOutdoorItemBinding>inflateInternal(inflater, R.layout.new_outdoor_item, null, false, component);
  }

  public static NewOutdoorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewOutdoorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated new_outdoor_item layout.
    return (NewOutdoorItemBinding)bind(component, view, R.layout.new_outdoor_item);
  }
}
