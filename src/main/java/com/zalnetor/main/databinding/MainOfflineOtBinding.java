/*
 * Gives callers typed access to the main_offline_ot layout, whose one named view is the
 * RecyclerView rv, plus the OotVM that the subclass stores. All inflate overloads pass
 * R.layout.main_offline_ot to the base class, and bind wraps a tree already inflated from it.
 * getViewModel stays null until setViewModel is called.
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

import com.zalnetor.main.module.offline.offlineor.OotVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_offline_ot layout and its OotVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainOfflineOtBinding extends ViewDataBinding {
  @Bindable
  protected OotVM mViewModel;

  @NonNull
  public final RecyclerView rv;

  /**
   * rv comes in already resolved and is fixed for the life of the binding.
   */
  protected MainOfflineOtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  public abstract void setViewModel(@Nullable OotVM viewModel);

  @Nullable
  public OotVM getViewModel() {
    return mViewModel;
  }

  /**
   * root only lends layout parameters unless attachToRoot is true, in which case the view is also
   * added to it.
   */
  @NonNull
  public static MainOfflineOtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOfflineOtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainOfflineOtBinding>inflateInternal(inflater, R.layout.main_offline_ot, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the caller must add the returned view to a container.
   */
  @NonNull
  public static MainOfflineOtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOfflineOtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainOfflineOtBinding>inflateInternal(inflater, R.layout.main_offline_ot, null, false, component);
  }

  /**
   * Meant for a view inflated from main_offline_ot, and the explicit-component form casts the
   * base's result to this type.
   */
  public static MainOfflineOtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainOfflineOtBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainOfflineOtBinding)bind(component, view, R.layout.main_offline_ot);
  }
}
