/*
 * Exposes the item_poc_radio_group_header layout, which has no views with ids and no variables, so
 * this class holds only the inflate and bind entry points. Each of them reaches ViewDataBinding
 * with this layout id, and the versions without a component fill in DataBindingUtil's default.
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
 * Base binding for R.layout.item_poc_radio_group_header. The fields are the layout views with ids.
 */
public abstract class ItemPocRadioGroupHeaderBinding extends ViewDataBinding {
  /**
   * The header implementation passes 0 for _localFieldCount, because it has nothing to observe.
   */
  protected ItemPocRadioGroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPocRadioGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the header is added to root, so root must then not be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPocRadioGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding for R.layout.item_poc_radio_group_header, cast to this
    // type.
    return ViewDataBinding.<ItemPocRadioGroupHeaderBinding>inflateInternal(inflater, R.layout.item_poc_radio_group_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPocRadioGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPocRadioGroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the header is never attached and its root gets no layout params from
    // a parent.
    return ViewDataBinding.<ItemPocRadioGroupHeaderBinding>inflateInternal(inflater, R.layout.item_poc_radio_group_header, null, false, component);
  }

  public static ItemPocRadioGroupHeaderBinding bind(@NonNull View view) {
    // Only a root view of this layout can be bound here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPocRadioGroupHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_poc_radio_group_header layout.
    return (ItemPocRadioGroupHeaderBinding)bind(component, view, R.layout.item_poc_radio_group_header);
  }
}
