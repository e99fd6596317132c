/*
 * Gives callers typed access to the main_offline_op layout, whose only named view is the
 * RecyclerView rv, together with the OopVM that the subclass holds. Every inflate overload ends in
 * the base class with R.layout.main_offline_op, and bind wraps an existing tree from that layout.
 * getViewModel is null until setViewModel runs.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.module.offline.offlineop.OopVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_offline_op layout and its OopVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainOfflineOpBinding extends ViewDataBinding {
  @Bindable
  protected OopVM mViewModel;

  @NonNull
  public final RecyclerView rv;

  /**
   * rv is resolved before construction and is never reassigned.
   */
  protected MainOfflineOpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  public abstract void setViewModel(@Nullable OopVM viewModel);

  @Nullable
  public OopVM getViewModel() {
    return mViewModel;
  }

  /**
   * root lends layout parameters, and the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static MainOfflineOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOfflineOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainOfflineOpBinding>inflateInternal(inflater, R.layout.main_offline_op, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned view.
   */
  @NonNull
  public static MainOfflineOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOfflineOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainOfflineOpBinding>inflateInternal(inflater, R.layout.main_offline_op, null, false, component);
  }

  /**
   * Expects a view inflated from main_offline_op, and the longer overload casts the base's result
   * to this type.
   */
  public static MainOfflineOpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainOfflineOpBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainOfflineOpBinding)bind(component, view, R.layout.main_offline_op);
  }
}
