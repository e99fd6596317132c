package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_res.dao.device.DevicesByGroupIdBean;
import com.zalnetor.social.R;

/**
 * Data binding for item_device_management with a single variable m; subclasses write m into the
 * check box and text views.
 */
public abstract class ItemDeviceManagementBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView tv;

  /**
   * Written by setM in the subclass; getM returns it as is, so it may be null.
   */
  @Bindable
  protected DevicesByGroupIdBean mM;

  protected ItemDeviceManagementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cb, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.tv = tv;
  }

  /**
   * Setting m schedules a rebind; views update at the next frame or on executePendingBindings, not
   * at once.
   */
  public abstract void setM(@Nullable DevicesByGroupIdBean m);

  @Nullable
  public DevicesByGroupIdBean getM() {
    return mM;
  }

  @NonNull
  public static ItemDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default DataBindingComponent, which supplies any instance binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @param root The root view for the binding layout.
   * @param attachToRoot Whether to have the binding attach itself to the given root.
   * @param component The plugin component holding Binding classes for dependent plugins
   * @return The ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static ItemDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout must be item_device_management or the returned binding will not be of this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_device_management, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @param component The plugin component holding Binding classes for dependent plugins
   * @return The ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static ItemDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_device_management, null, false, component);
  }

  public static ItemDeviceManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The view for the binding layout.
   * @param component The plugin component holding Binding classes for dependent plugins
   * @return The ViewDataBinding.
   */
  @Deprecated
  public static ItemDeviceManagementBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of an item_device_management layout.
    return (ItemDeviceManagementBinding)bind(component, view, R.layout.item_device_management);
  }
}
