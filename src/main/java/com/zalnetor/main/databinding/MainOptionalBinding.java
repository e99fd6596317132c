/*
 * Exposes the single RecyclerView of the main_optional layout together with the OptionalVM bound
 * to it, and static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding with R.layout.main_optional, the short ones first supplying
 * DataBindingUtil.getDefaultComponent() as the component. rv is final and set once in the
 * constructor; mViewModel is only read here.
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

import com.zalnetor.main.module.allchoices.optional.OptionalVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_optional layout and its OptionalVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainOptionalBinding extends ViewDataBinding {
  @Bindable
  protected OptionalVM mViewModel;

  @NonNull
  public final RecyclerView rv;

  /**
   * rv arrives already found in the inflated view tree; the field count is passed through
   * unchanged.
   */
  protected MainOptionalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  public abstract void setViewModel(@Nullable OptionalVM viewModel);

  @Nullable
  public OptionalVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, adding the result to it only when attachToRoot is true.
    return ViewDataBinding.<MainOptionalBinding>inflateInternal(inflater, R.layout.main_optional, root, attachToRoot, component);
  }

  @NonNull
  public static MainOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainOptionalBinding>inflateInternal(inflater, R.layout.main_optional, null, false, component);
  }

  public static MainOptionalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainOptionalBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated main_optional view tree instead of inflating a new one.
    return (MainOptionalBinding)bind(component, view, R.layout.main_optional);
  }
}
