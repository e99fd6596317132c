/*
 * Declares the data-binding type for fragment_device_controller: it exposes a PageRefreshLayout
 * and a RecyclerView and holds one bindable variable, a DeviceControllerVM. A concrete subclass
 * sets that variable through the abstract setViewModel, and getViewModel reads the protected field
 * it writes. The static factories all funnel into ViewDataBinding's inflateInternal or bind with
 * this layout id, using DataBindingUtil's default component unless one is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.zalnetor.social.R;
import com.zalnetor.social.module.index.device.vm.DeviceControllerVM;

public abstract class FragmentDeviceControllerBinding extends ViewDataBinding {
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  /**
   * Written by the subclass's setViewModel and read during its binding pass; it stays null until a
   * view model is supplied.
   */
  @Bindable
  protected DeviceControllerVM mViewModel;

  protected FragmentDeviceControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PageRefreshLayout page, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.page = page;
    this.rv = rv;
  }

  public abstract void setViewModel(@Nullable DeviceControllerVM viewModel);

  @Nullable
  public DeviceControllerVM getViewModel() {
    // Returns null when no view model has been set yet.
    return mViewModel;
  }

  @NonNull
  public static FragmentDeviceControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentDeviceControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.<FragmentDeviceControllerBinding>inflateInternal(inflater, R.layout.fragment_device_controller, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentDeviceControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceControllerBinding>inflateInternal(inflater, R.layout.fragment_device_controller, null, false, component);
  }

  public static FragmentDeviceControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentDeviceControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must come from fragment_device_controller.
    return (FragmentDeviceControllerBinding)bind(component, view, R.layout.fragment_device_controller);
  }
}
