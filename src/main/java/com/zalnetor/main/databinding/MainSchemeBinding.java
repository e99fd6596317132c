/*
 * Declares the typed view fields and the SchemeVM variable for the main_scheme layout, and
 * provides the static inflate and bind factories. Each factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.main_scheme, which yields the concrete
 * subclass that fills the fields through the protected constructor. That subclass must implement
 * setViewModel.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;
import com.zalnetor.main.module.scheme.SchemeVM;

public abstract class MainSchemeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvY;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvAdd;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel.
   */
  @Bindable
  protected SchemeVM mViewModel;

  /**
   * The subclass passes the views it found in the inflated tree, plus its number of observable
   * slots.
   */
  protected MainSchemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvY, ToolBar toolbar, TextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvY = rvY;
    this.toolbar = toolbar;
    this.tvAdd = tvAdd;
  }

  public abstract void setViewModel(@Nullable SchemeVM viewModel);

  @Nullable
  public SchemeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Without an explicit component, DataBindingUtil's default component is used.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainSchemeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id decides which binding class the library builds; the cast target must match it.
    return ViewDataBinding.<MainSchemeBinding>inflateInternal(inflater, R.layout.main_scheme, parent, attachToParent, component);
  }

  @NonNull
  public static MainSchemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainSchemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root is not attached anywhere.
    return ViewDataBinding.<MainSchemeBinding>inflateInternal(inflater, R.layout.main_scheme, null, false, component);
  }

  public static MainSchemeBinding bind(@NonNull View view) {
    // The view has to be the root of an inflated main_scheme layout for the cast to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainSchemeBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainSchemeBinding)bind(component, view, R.layout.main_scheme);
  }
}
