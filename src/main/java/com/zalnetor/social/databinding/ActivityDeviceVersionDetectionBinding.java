/*
 * Gives typed access to four views of the device version screen and holds the
 * DeviceVersionDetectionVM that drives it. The subclass implements setViewModel, and getViewModel
 * returns whatever was last set. The static factories inflate activity_device_version_detection,
 * with or without a parent, or attach to a view already inflated from it. Overloads that take no
 * component use DataBindingUtil's default one.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drake.statelayout.StateLayout;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.index.device.vm.DeviceVersionDetectionVM;

public abstract class ActivityDeviceVersionDetectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final StateLayout state;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvOta;

  @Bindable
  protected DeviceVersionDetectionVM mViewModel;

  protected ActivityDeviceVersionDetectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout main, StateLayout state, ToolBar toolbar, TextView tvOta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.state = state;
    this.toolbar = toolbar;
    this.tvOta = tvOta;
  }

  /**
   * An implementation has to store the model in mViewModel and request a rebind; otherwise
   * getViewModel and the views keep reflecting the previous model.
   */
  public abstract void setViewModel(@Nullable DeviceVersionDetectionVM viewModel);

  @Nullable
  public DeviceVersionDetectionVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeviceVersionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceVersionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceVersionDetectionBinding>inflateInternal(inflater, R.layout.activity_device_version_detection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceVersionDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceVersionDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ActivityDeviceVersionDetectionBinding>inflateInternal(inflater, R.layout.activity_device_version_detection, null, false, component);
  }

  public static ActivityDeviceVersionDetectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)} - no extra component needed anymore.
   */
  @Deprecated
  public static ActivityDeviceVersionDetectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_device_version_detection, since the
    // base bind picks the binding class by that layout id.
    return (ActivityDeviceVersionDetectionBinding)bind(component, view, R.layout.activity_device_version_detection);
  }
}
