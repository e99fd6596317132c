/*
 * Declares main_finish's single bound view, btnLogin, and its FinishVM variable, with static
 * inflate and bind helpers that all resolve through R.layout.main_finish; a subclass supplies
 * setViewModel and the binding logic.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.module.forget.finish.FinishVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_finish layout and its FinishVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainFinishBinding extends ViewDataBinding {
  @Bindable
  protected FinishVM mViewModel;

  @NonNull
  public final Button btnLogin;

  /**
   * _localFieldCount is the number of observables the subclass watches.
   */
  protected MainFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
  }

  public abstract void setViewModel(@Nullable FinishVM viewModel);

  /**
   * Null before a view model is set.
   */
  @Nullable
  public FinishVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on to the deprecated overload with the default component; root gives layout params
    // and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainFinishBinding>inflateInternal(inflater, R.layout.main_finish, root, attachToRoot, component);
  }

  @NonNull
  public static MainFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainFinishBinding>inflateInternal(inflater, R.layout.main_finish, null, false, component);
  }

  public static MainFinishBinding bind(@NonNull View view) {
    // Binds a view already inflated from main_finish, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFinishBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainFinishBinding)bind(component, view, R.layout.main_finish);
  }
}
