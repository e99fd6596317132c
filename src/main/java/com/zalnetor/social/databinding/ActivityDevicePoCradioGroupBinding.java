/*
 * Declares the typed handle for the PoC radio group list layout: public final fields for the
 * shadow frame, page refresh layout, list and toolbar, plus the DevicePoCRadioGroupVM held in
 * mViewModel. The static inflate overloads without a component add DataBindingUtil's default
 * component and forward to the overloads that take one. Those overloads inflate
 * R.layout.activity_device_po_cradio_group through inflateInternal, and bind wraps a view tree
 * that is already inflated. The subclass implements setViewModel and fills the fields from its
 * slot array.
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
 * Base binding for R.layout.activity_device_po_cradio_group. The fields are the layout views with
 * ids, and mViewModel is the bound variable.
 */
public abstract class ActivityDevicePoCradioGroupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout mShadowLayout;

  @NonNull
  public final com.drake.brv.PageRefreshLayout page;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  /**
   * Set only through the subclass's setViewModel; the getter returns null until a view model is
   * set.
   */
  @Bindable
  protected com.zalnetor.social.module.index.device.vm.DevicePoCRadioGroupVM mViewModel;

  /**
   * The subclass passes the views already cast from its slot array, together with its count of
   * observed fields.
   */
  protected ActivityDevicePoCradioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout mShadowLayout, com.drake.brv.PageRefreshLayout page, androidx.recyclerview.widget.RecyclerView rv, com.zalnetor.basic_core.widget.ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mShadowLayout = mShadowLayout;
    this.page = page;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.social.module.index.device.vm.DevicePoCRadioGroupVM viewModel);

  @Nullable
  public com.zalnetor.social.module.index.device.vm.DevicePoCRadioGroupVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDevicePoCradioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevicePoCradioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, a non-null root only supplies layout parameters and does not
    // receive the view.
    return ViewDataBinding.<ActivityDevicePoCradioGroupBinding>inflateInternal(inflater, R.layout.activity_device_po_cradio_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevicePoCradioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevicePoCradioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view has no container layout parameters yet.
    return ViewDataBinding.<ActivityDevicePoCradioGroupBinding>inflateInternal(inflater, R.layout.activity_device_po_cradio_group, null, false, component);
  }

  public static ActivityDevicePoCradioGroupBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDevicePoCradioGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_device_po_cradio_group layout.
    return (ActivityDevicePoCradioGroupBinding)bind(component, view, R.layout.activity_device_po_cradio_group);
  }
}
