/*
 * Binds the main_ch_item layout, whose only exposed child is the ItemWidget iw. Static inflate and
 * bind overloads reach that layout through ViewDataBinding, and those without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.R;
import com.zalnetor.main.wiget.ItemWidget;

public abstract class MainChItemBinding extends ViewDataBinding {
  @NonNull
  public final ItemWidget iw;

  /**
   * The concrete subclass finds iw in the inflated tree and passes zero observed fields.
   */
  protected MainChItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemWidget iw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iw = iw;
  }

  @NonNull
  public static MainChItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return ViewDataBinding.<MainChItemBinding>inflateInternal(inflater, R.layout.main_ch_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainChItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is detached and lacks parent layout parameters.
    return ViewDataBinding.<MainChItemBinding>inflateInternal(inflater, R.layout.main_ch_item, null, false, component);
  }

  public static MainChItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated main_ch_item layout, because this id selects the
    // binding that is built.
    return (MainChItemBinding)bind(component, view, R.layout.main_ch_item);
  }
}
