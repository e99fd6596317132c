/*
 * Declares the binding for the device scan layout, exposing its camera PreviewView, ToolBar and
 * ViewfinderView as public fields with no bound variables. The inflate and bind overloads all
 * resolve to R.layout.activity_device_scan. Those without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants, which call
 * ViewDataBinding.inflateInternal or bind.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.king.view.viewfinderview.ViewfinderView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;

public abstract class ActivityDeviceScanBinding extends ViewDataBinding {
  public final PreviewView previewView;

  public final ToolBar toolbar;

  public final ViewfinderView viewfinderView;

  /**
   * The three views arrive already located by the subclass; _localFieldCount is how many
   * observables it tracks.
   */
  protected ActivityDeviceScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PreviewView previewView, ToolBar toolbar, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewView = previewView;
    this.toolbar = toolbar;
    this.viewfinderView = viewfinderView;
  }

  /**
   * With attachToRoot false, root only provides layout parameters.
   */
  @NonNull
  public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceScanBinding>inflateInternal(inflater, R.layout.activity_device_scan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceScanBinding>inflateInternal(inflater, R.layout.activity_device_scan, null, false, component);
  }

  /**
   * Binds an existing view of activity_device_scan rather than inflating one.
   */
  public static ActivityDeviceScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceScanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDeviceScanBinding)bind(component, view, R.layout.activity_device_scan);
  }
}
