/*
 * Holds the views and the DeviceVM variable of the activity_device_info layout for data binding.
 * Eleven views with ids are exposed as final fields, among them the switch, the icons, the
 * recycler and the name and address text views. One bindable variable, a DeviceVM, is kept in
 * mViewModel. Its setter is abstract, and the concrete subclass uses it to fill the title, the
 * recycler adapter and a click command. Each static factory resolves to inflateInternal or bind
 * with R.layout.activity_device_info; overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.social.R;
import com.zalnetor.social.module.index.device.vm.DeviceVM;

public abstract class ActivityDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final ShSwitchView btnSswBt;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llBt;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvComeonTitle;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRight;

  /**
   * Null until setViewModel is called; getViewModel returns this same reference.
   */
  @Bindable
  protected DeviceVM mViewModel;

  /**
   * The arguments must come in this order: the subclass passes slot entries cast in matching
   * order, and a mismatch would fail at the casts. _localFieldCount is 1 in the subclass, for the
   * observed detail bean field.
   */
  protected ActivityDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShSwitchView btnSswBt, ImageView ivDevice, ImageView ivLogo, LinearLayout llBt,
      LinearLayout llName, RecyclerView recycler, RelativeLayout relativeLayout,
      TextView tvComeonTitle, TextView tvDeviceAddress, TextView tvDeviceName, TextView tvRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSswBt = btnSswBt;
    this.ivDevice = ivDevice;
    this.ivLogo = ivLogo;
    this.llBt = llBt;
    this.llName = llName;
    this.recycler = recycler;
    this.relativeLayout = relativeLayout;
    this.tvComeonTitle = tvComeonTitle;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
    this.tvRight = tvRight;
  }

  /**
   * The implementation stores the view model and requests a rebind; the views change on the next
   * binding pass.
   */
  public abstract void setViewModel(@Nullable DeviceVM viewModel);

  @Nullable
  public DeviceVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component, which may be null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding cast to this type; root only
    // supplies layout params unless attachToRoot is true.
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityDeviceInfoBinding>inflateInternal(inflater, R.layout.activity_device_info, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it creates no new views.
   */
  public static ActivityDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so the view is expected to come from
    // activity_device_info.
    return (ActivityDeviceInfoBinding)bind(component, view, R.layout.activity_device_info);
  }
}
