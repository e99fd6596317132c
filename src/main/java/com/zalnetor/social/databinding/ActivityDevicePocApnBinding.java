/*
 * Declares the typed handle for the PoC APN layout: public final fields for its views with ids and
 * the DeviceApnVM held in mViewModel. The inflate overloads without a component fill in
 * DataBindingUtil's default component, and the overloads that take one inflate
 * R.layout.activity_device_poc_apn through inflateInternal. bind wraps a view that is already
 * inflated. A subclass supplies setViewModel and fills the fields from its slot array.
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
 * Base binding for R.layout.activity_device_poc_apn. The fields are the layout views with ids, and
 * mViewModel is the bound variable.
 */
public abstract class ActivityDevicePocApnBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout blu;

  @NonNull
  public final android.widget.ImageView ivApnData;

  @NonNull
  public final android.widget.LinearLayout llApn;

  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  /**
   * Written by a subclass's setViewModel; the getter returns null until a view model is set.
   */
  @Bindable
  protected com.zalnetor.social.module.index.device.vm.DeviceApnVM mViewModel;

  /**
   * The views arrive already cast from the subclass's slot array, along with its count of observed
   * fields.
   */
  protected ActivityDevicePocApnBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout blu, android.widget.ImageView ivApnData, android.widget.LinearLayout llApn, com.zalnetor.basic_core.widget.ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blu = blu;
    this.ivApnData = ivApnData;
    this.llApn = llApn;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.social.module.index.device.vm.DeviceApnVM viewModel);

  @Nullable
  public com.zalnetor.social.module.index.device.vm.DeviceApnVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDevicePocApnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevicePocApnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<ActivityDevicePocApnBinding>inflateInternal(inflater, R.layout.activity_device_poc_apn, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevicePocApnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevicePocApnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view has no container layout parameters yet.
    return ViewDataBinding.<ActivityDevicePocApnBinding>inflateInternal(inflater, R.layout.activity_device_poc_apn, null, false, component);
  }

  public static ActivityDevicePocApnBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevicePocApnBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_device_poc_apn layout.
    return (ActivityDevicePocApnBinding)bind(component, view, R.layout.activity_device_poc_apn);
  }
}
