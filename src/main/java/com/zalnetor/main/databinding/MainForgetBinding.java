/*
 * Gives the main_forget screen typed handles to its views and factory methods, while
 * MainForgetBindingImpl holds the binding logic. The inflate overloads build a new view tree from
 * R.layout.main_forget. The bind overloads wrap a view that was already inflated. Both routes go
 * through ViewDataBinding and return this type. The six view fields are final and set once in the
 * constructor, so they keep pointing at the same views for the life of the binding. Only
 * mViewModel changes, and only through setViewModel.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.module.forget.ForgetVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_forget layout and its ForgetVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainForgetBinding extends ViewDataBinding {
  /**
   * Read by getViewModel and by executeBindings in the subclass. It stays null until setViewModel
   * is called, so callers of getViewModel must handle null.
   */
  @Bindable
  protected ForgetVM mViewModel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final ToolBar toolbar;

  protected MainForgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      ImageView ivEmail,
      ImageView ivPhone,
      LinearLayout llEmail,
      LinearLayout llPhone,
      ToolBar toolbar) {
    // The base class gets the binding component, the root and the count of observed fields, which
    // the subclass passes as 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ForgetVM viewModel);

  @Nullable
  public ForgetVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainForgetBinding>inflateInternal(inflater, R.layout.main_forget, root, attachToRoot, component);
  }

  /**
   * Passes a null parent with attachToRoot false, so the inflated root is attached nowhere and
   * gets no layout params from a parent.
   */
  @NonNull
  public static MainForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainForgetBinding>inflateInternal(inflater, R.layout.main_forget, null, false, component);
  }

  /**
   * Wraps a view already inflated from main_forget instead of inflating a new one. It uses the
   * same default component as the non-deprecated inflate overloads.
   */
  public static MainForgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainForgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainForgetBinding)bind(component, view, R.layout.main_forget);
  }
}
