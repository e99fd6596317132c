/*
 * Holds the RecyclerView and tip TextView of the main_other layout and the OtherVM bound to it,
 * with static factories to inflate or bind that layout. The factories without a component fill in
 * DataBindingUtil.getDefaultComponent(), then all of them pass R.layout.main_other to
 * ViewDataBinding, which returns the binding for that layout. Both view fields are final and
 * assigned once in the constructor.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.module.allchoices.other.OtherVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_other layout and its OtherVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainOtherBinding extends ViewDataBinding {
  /**
   * Property behind BR.viewModel; getViewModel returns it as is, possibly null.
   */
  @Bindable
  protected OtherVM mViewModel;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTip;

  /**
   * Argument order must match the subclass's call: rv first, then tvTip.
   */
  protected MainOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv,
      TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable OtherVM viewModel);

  @Nullable
  public OtherVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates main_other under root; attachToRoot decides whether the result is also added to
    // root.
    return ViewDataBinding.<MainOtherBinding>inflateInternal(inflater, R.layout.main_other, root, attachToRoot, component);
  }

  @NonNull
  public static MainOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view comes back detached.
    return ViewDataBinding.<MainOtherBinding>inflateInternal(inflater, R.layout.main_other, null, false, component);
  }

  public static MainOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainOtherBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainOtherBinding)bind(component, view, R.layout.main_other);
  }
}
