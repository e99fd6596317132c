/*
 * Declares the binding for the mian_walfare_item layout. It stores a WalfareItemViewModel under
 * the property itemviewmodel and exposes no view fields, because the constructor receives only the
 * root. Static inflate overloads create the layout, optionally inside a parent, and bind wraps a
 * view already inflated from it. The forms without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to deprecated forms that pass
 * R.layout.mian_walfare_item to ViewDataBinding.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.module.test.WalfareItemViewModel;
import com.zalnetor.main.R;

/**
 * Base binding for the mian_walfare_item layout and its WalfareItemViewModel. The view fields are fixed at construction, and setItemviewmodel in the subclass fills mItemviewmodel.
 */
public abstract class MianWalfareItemBinding extends ViewDataBinding {
  @Bindable
  protected WalfareItemViewModel mItemviewmodel;

  /**
   * Takes only the root and the count of observable fields, since no child view is exposed.
   */
  protected MianWalfareItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemviewmodel(@Nullable WalfareItemViewModel itemviewmodel);

  /**
   * Returns null until an item model is set, or after one is set to null.
   */
  @Nullable
  public WalfareItemViewModel getItemviewmodel() {
    return mItemviewmodel;
  }

  /**
   * With a parent and attachToRoot false, the parent's layout parameters are applied to the item
   * root but the view is not added to the parent.
   */
  @NonNull
  public static MianWalfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MianWalfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MianWalfareItemBinding>inflateInternal(inflater, R.layout.mian_walfare_item, root, attachToRoot, component);
  }

  @NonNull
  public static MianWalfareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MianWalfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout attributes are not turned into layout parameters.
    return ViewDataBinding.<MianWalfareItemBinding>inflateInternal(inflater, R.layout.mian_walfare_item, null, false, component);
  }

  public static MianWalfareItemBinding bind(@NonNull View view) {
    // Supplies the default component to the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MianWalfareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component and layout id to ViewDataBinding.bind and casts the result to
    // MianWalfareItemBinding.
    return (MianWalfareItemBinding)bind(component, view, R.layout.mian_walfare_item);
  }
}
