/*
 * Gives typed access to the views of the main_offline_write layout and to the OfflineWriteVM bound
 * to it, plus static entry points that inflate or bind that layout. Each short inflate or bind
 * overload passes DataBindingUtil.getDefaultComponent() to the matching component overload, which
 * hands R.layout.main_offline_write to ViewDataBinding so it can build the concrete binding for
 * that layout. The view references are final and set once in the constructor, while mViewModel
 * stays null until setViewModel runs.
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

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.module.offline.offlinewrite.OfflineWriteVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_offline_write layout and its OfflineWriteVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainOfflineWriteBinding extends ViewDataBinding {
  @Bindable
  protected OfflineWriteVM mViewModel;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvWalkie;

  /**
   * The views arrive already found and cast by the subclass; _localFieldCount, the number of
   * observable fields the subclass watches, goes straight to ViewDataBinding.
   */
  protected MainOfflineWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv,
      ToolBar toolbar,
      TextView tvWalkie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvWalkie = tvWalkie;
  }

  public abstract void setViewModel(@Nullable OfflineWriteVM viewModel);

  @Nullable
  public OfflineWriteVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainOfflineWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOfflineWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root as its child.
    return ViewDataBinding.<MainOfflineWriteBinding>inflateInternal(inflater, R.layout.main_offline_write, root, attachToRoot, component);
  }

  @NonNull
  public static MainOfflineWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOfflineWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is left unattached.
    return ViewDataBinding.<MainOfflineWriteBinding>inflateInternal(inflater, R.layout.main_offline_write, null, false, component);
  }

  public static MainOfflineWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainOfflineWriteBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated main_offline_write layout for this cast to hold.
    return (MainOfflineWriteBinding)bind(component, view, R.layout.main_offline_write);
  }
}
