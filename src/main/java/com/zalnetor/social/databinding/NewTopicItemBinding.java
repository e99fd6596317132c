/*
 * Wraps new_topic_item as a data binding that exposes no view fields, because the layout gives no
 * child views ids. The inflate overloads that take no component supply
 * DataBindingUtil.getDefaultComponent(), and every overload then meets in inflateInternal with
 * R.layout.new_topic_item. bind adopts a tree that is already inflated. The concrete subclass
 * supplies the root and passes a local field count up through the protected constructor.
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
 * Base binding for R.layout.new_topic_item. The fields are the layout views with ids.
 */
public abstract class NewTopicItemBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments, since there are no child views to hand over.
   */
  protected NewTopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NewTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Parent and attach flag are passed through unchanged, along with the component the caller
    // gave.
    return ViewDataBinding.<NewTopicItemBinding>inflateInternal(inflater, R.layout.new_topic_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent is null and attach is false, so the result is a detached root that the caller must
    // add itself.
    return ViewDataBinding.<NewTopicItemBinding>inflateInternal(inflater, R.layout.new_topic_item, null, false, component);
  }

  public static NewTopicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewTopicItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated new_topic_item layout.
    return (NewTopicItemBinding)bind(component, view, R.layout.new_topic_item);
  }
}
