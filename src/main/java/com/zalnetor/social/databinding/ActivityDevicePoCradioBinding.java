/*
 * Declares the typed handle for the PoC radio device layout: public final fields for its views
 * with ids, the bound DeviceVM held in mViewModel, and static factories. The inflate overloads
 * without a component fill in DataBindingUtil's default component and delegate to the overloads
 * that take one. Those overloads inflate R.layout.activity_device_po_cradio through
 * inflateInternal, while bind wraps a view that is already inflated. The concrete subclass
 * supplies setViewModel and decides which array slot feeds which field.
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
 * Base binding for R.layout.activity_device_po_cradio. The fields are the layout views with ids,
 * and mViewModel is the bound variable.
 */
public abstract class ActivityDevicePoCradioBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDevice;

  @NonNull
  public final android.widget.LinearLayout llName;

  @NonNull
  public final android.widget.RelativeLayout relativeLayout;

  @NonNull
  public final com.drake.statelayout.StateLayout state;

  @NonNull
  public final android.widget.TextView tvRight;

  /**
   * Written only by the subclass's setViewModel; the getter returns null until a view model is
   * set.
   */
  @Bindable
  protected com.zalnetor.social.module.index.device.vm.DeviceVM mViewModel;

  /**
   * _localFieldCount tells the superclass how many observable fields it must be ready to watch;
   * the views arrive already cast from the subclass's slot array.
   */
  protected ActivityDevicePoCradioBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDevice, android.widget.LinearLayout llName, android.widget.RelativeLayout relativeLayout, com.drake.statelayout.StateLayout state, android.widget.TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.llName = llName;
    this.relativeLayout = relativeLayout;
    this.state = state;
    this.tvRight = tvRight;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.social.module.index.device.vm.DeviceVM viewModel);

  @Nullable
  public com.zalnetor.social.module.index.device.vm.DeviceVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDevicePoCradioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so that any binding adapters registered for the whole app still
    // apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevicePoCradioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only supplies layout parameters for the
    // inflated view.
    return ViewDataBinding.<ActivityDevicePoCradioBinding>inflateInternal(inflater, R.layout.activity_device_po_cradio, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevicePoCradioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevicePoCradioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets its layout parameters only once it is added to a
    // container.
    return ViewDataBinding.<ActivityDevicePoCradioBinding>inflateInternal(inflater, R.layout.activity_device_po_cradio, null, false, component);
  }

  public static ActivityDevicePoCradioBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevicePoCradioBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_device_po_cradio layout.
    return (ActivityDevicePoCradioBinding)bind(component, view, R.layout.activity_device_po_cradio);
  }
}
