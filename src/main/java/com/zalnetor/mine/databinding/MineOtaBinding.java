/*
 * Abstract binding for the mine_ota layout that exposes its button, relative layout and toolbar
 * views and holds an OtaVM variable. The static inflate and bind methods resolve the layout
 * through ViewDataBinding, and a concrete subclass supplies setViewModel.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.module.ota.OtaVM;

public abstract class MineOtaBinding extends ViewDataBinding {

  @NonNull
  public final Button btnOta;

  @NonNull
  public final RelativeLayout rlBlu;

  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected OtaVM mViewModel;

  protected MineOtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOta, RelativeLayout rlBlu, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOta = btnOta;
    this.rlBlu = rlBlu;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable OtaVM viewModel);

  @Nullable
  public OtaVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The non-deprecated overloads delegate with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineOtaBinding>inflateInternal(inflater, com.zalnetor.mine.R.layout.mine_ota, root, attachToRoot, component);
  }

  @NonNull
  public static MineOtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineOtaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no container layout params are applied to
    // the root view.
    return ViewDataBinding.<MineOtaBinding>inflateInternal(inflater, com.zalnetor.mine.R.layout.mine_ota, null, false, component);
  }

  public static MineOtaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineOtaBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view as the mine_ota layout and casts the result to this type.
    return (MineOtaBinding)bind(component, view, com.zalnetor.mine.R.layout.mine_ota);
  }
}
