/*
 * Gives the main_helper screen a typed handle to its WebView and factory methods, while
 * MainHelperBindingImpl holds the binding logic. The inflate overloads create the tree from
 * R.layout.main_helper, and bind wraps an already inflated one. Both go through ViewDataBinding.
 * webView is final and set once in the constructor. mViewModel changes only through setViewModel.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.module.helper.HelperVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_helper layout and its HelperVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainHelperBinding extends ViewDataBinding {
  /**
   * Holds the current HelperVM. It is null until setViewModel is called.
   */
  @Bindable
  protected HelperVM mViewModel;

  @NonNull
  public final WebView webView;

  protected MainHelperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    // The subclass passes 0 observed fields, so the base class sets up no field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable HelperVM viewModel);

  @Nullable
  public HelperVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then defers to the deprecated overload that does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHelperBinding>inflateInternal(inflater, R.layout.main_helper, root, attachToRoot, component);
  }

  /**
   * No parent is given and attachToRoot is false, so the caller must add the root to a hierarchy.
   */
  @NonNull
  public static MainHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHelperBinding>inflateInternal(inflater, R.layout.main_helper, null, false, component);
  }

  /**
   * Wraps an existing main_helper view with the default component.
   */
  public static MainHelperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHelperBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainHelperBinding)bind(component, view, R.layout.main_helper);
  }
}
