/*
 * Gives the main_go screen typed handles to its button and toolbar and factory methods, while
 * MainGoBindingImpl holds the binding logic. inflate builds a fresh tree from R.layout.main_go,
 * and bind wraps an existing one. Both go through ViewDataBinding. btnGo and toolbar are fixed in
 * the constructor. The GoVM in mViewModel is the only part that changes, through the abstract
 * setViewModel.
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

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.module.guide.go.GoVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_go layout and its GoVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainGoBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs. The subclass reads it in executeBindings to find the command for
   * btnGo.
   */
  @Bindable
  protected GoVM mViewModel;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final ToolBar toolbar;

  protected MainGoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGo,
      ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGo = btnGo;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable GoVM viewModel);

  @Nullable
  public GoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainGoBinding>inflateInternal(inflater, R.layout.main_go, root, attachToRoot, component);
  }

  /**
   * The parent is null and attachToRoot is false, so the caller must add the returned root to a
   * view hierarchy.
   */
  @NonNull
  public static MainGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainGoBinding>inflateInternal(inflater, R.layout.main_go, null, false, component);
  }

  public static MainGoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainGoBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainGoBinding)bind(component, view, R.layout.main_go);
  }
}
