/*
 * Holds the RecyclerView of the main_welfare layout and the WelfareViewModel bound to it, and
 * offers static factories that inflate that layout or wrap a view already inflated from it. The
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to
 * deprecated forms that name R.layout.main_welfare. The property here is spelled viewmodel, so its
 * setter, getter and BR id differ in case from the viewModel used by the other bindings in this
 * package.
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

import com.zalnetor.main.module.test.WelfareViewModel;
import com.zalnetor.main.R;

/**
 * Base binding for the main_welfare layout and its WelfareViewModel. The view fields are fixed at construction, and setViewmodel in the subclass fills mViewmodel.
 */
public abstract class MainWelfareBinding extends ViewDataBinding {
  /**
   * Only setViewmodel in the subclass writes this, and it announces the change as BR.viewmodel.
   */
  @Bindable
  protected WelfareViewModel mViewmodel;

  @NonNull
  public final RecyclerView rv;

  /**
   * rv is the only view exposed. MainWelfareBindingImpl takes it from bindings slot 1 and passes 0
   * observable fields.
   */
  protected MainWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  public abstract void setViewmodel(@Nullable WelfareViewModel viewmodel);

  /**
   * Returns null until setViewmodel supplies a model.
   */
  @Nullable
  public WelfareViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * The root supplies layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static MainWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainWelfareBinding>inflateInternal(inflater, R.layout.main_welfare, root, attachToRoot, component);
  }

  @NonNull
  public static MainWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default component and ends in a call with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root is detached.
    return ViewDataBinding.<MainWelfareBinding>inflateInternal(inflater, R.layout.main_welfare, null, false, component);
  }

  public static MainWelfareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainWelfareBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component and layout id to ViewDataBinding.bind and casts the result to
    // MainWelfareBinding.
    return (MainWelfareBinding)bind(component, view, R.layout.main_welfare);
  }
}
