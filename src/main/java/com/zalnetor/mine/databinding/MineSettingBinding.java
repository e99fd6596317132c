/*
 * Base binding for the mine_setting layout. It exposes the layout's views that carry ids, holds
 * the bound SettingControllerVM, and leaves setViewModel and all view updates to a subclass. Every
 * inflate and bind factory passes R.layout.mine_setting to ViewDataBinding's inflateInternal or
 * bind, which returns the binding for that layout. The overloads without a component argument fall
 * back to DataBindingUtil's default component.
 */
package com.zalnetor.mine.databinding;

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

import com.ixnoza.loadingbutton.LoadingButton;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.setting.SettingControllerVM;

public abstract class MineSettingBinding extends ViewDataBinding {
  @NonNull
  public final View bluConfigView;

  @NonNull
  public final LinearLayout btnClean;

  @NonNull
  public final LoadingButton btnLoginout;

  @NonNull
  public final ShSwitchView btnSsw;

  @NonNull
  public final ShSwitchView btnSswBattery;

  @NonNull
  public final ShSwitchView btnSswEmail;

  @NonNull
  public final LinearLayout btnUpdate;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llBluConfig;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView txtOpen;

  @NonNull
  public final View view;

  /**
   * Set only through the subclass's setViewModel; it is null until that has been called.
   */
  @Bindable
  protected SettingControllerVM mViewModel;

  /**
   * The subclass passes the views taken from its mapped bindings array, and _localFieldCount is
   * how many observable fields it tracks. Each view field is assigned once here and stays final.
   */
  protected MineSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bluConfigView, LinearLayout btnClean, LoadingButton btnLoginout, ShSwitchView btnSsw,
      ShSwitchView btnSswBattery, ShSwitchView btnSswEmail, LinearLayout btnUpdate,
      LinearLayout linearLayout3, LinearLayout llBluConfig, ToolBar toolbar, TextView tvBattery,
      TextView tvCache, TextView tvUpdate, TextView txtOpen, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluConfigView = bluConfigView;
    this.btnClean = btnClean;
    this.btnLoginout = btnLoginout;
    this.btnSsw = btnSsw;
    this.btnSswBattery = btnSswBattery;
    this.btnSswEmail = btnSswEmail;
    this.btnUpdate = btnUpdate;
    this.linearLayout3 = linearLayout3;
    this.llBluConfig = llBluConfig;
    this.toolbar = toolbar;
    this.tvBattery = tvBattery;
    this.tvCache = tvCache;
    this.tvUpdate = tvUpdate;
    this.txtOpen = txtOpen;
    this.view = view;
  }

  public abstract void setViewModel(@Nullable SettingControllerVM viewModel);

  @Nullable
  public SettingControllerVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineSettingBinding>inflateInternal(inflater, R.layout.mine_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineSettingBinding>inflateInternal(inflater, R.layout.mine_setting, null, false, component);
  }

  @NonNull
  public static MineSettingBinding bind(@NonNull View view) {
    // The view must be the root of an inflated mine_setting layout, since the lookup is made by
    // that layout id and the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (MineSettingBinding)bind(component, view, R.layout.mine_setting);
  }
}
