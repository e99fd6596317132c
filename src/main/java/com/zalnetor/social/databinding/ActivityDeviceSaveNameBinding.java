/*
 * Declares the binding for the device save-name layout. Public fields hold its ten views,
 * mViewModel holds the bound DeviceSaveNameVM, and subclasses implement setViewModel. The static
 * inflate and bind overloads all resolve to R.layout.activity_device_save_name. Those without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which
 * call ViewDataBinding.inflateInternal or bind.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.index.device.save.DeviceSaveNameVM;

public abstract class ActivityDeviceSaveNameBinding extends ViewDataBinding {
  public final EditText editText;

  public final TextView ivContent;

  public final ImageView ivDefault;

  public final TextView textView3;

  public final ToolBar toolbar;

  public final TextView tvContent;

  public final TextView tvManagement;

  public final TextView tvStart;

  public final TextView tvStr;

  public final TextView tvTitle;

  @Bindable
  protected DeviceSaveNameVM mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks; the views arrive already
   * located in the inflated layout and are stored once.
   */
  protected ActivityDeviceSaveNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, TextView ivContent, ImageView ivDefault, TextView textView3,
      ToolBar toolbar, TextView tvContent, TextView tvManagement, TextView tvStart, TextView tvStr,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ivContent = ivContent;
    this.ivDefault = ivDefault;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvManagement = tvManagement;
    this.tvStart = tvStart;
    this.tvStr = tvStr;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable DeviceSaveNameVM ViewModel);

  @Nullable
  public DeviceSaveNameVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static ActivityDeviceSaveNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSaveNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceSaveNameBinding>inflateInternal(inflater, R.layout.activity_device_save_name, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ActivityDeviceSaveNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSaveNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceSaveNameBinding>inflateInternal(inflater, R.layout.activity_device_save_name, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityDeviceSaveNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceSaveNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from activity_device_save_name.
    return (ActivityDeviceSaveNameBinding)bind(component, view, R.layout.activity_device_save_name);
  }
}
