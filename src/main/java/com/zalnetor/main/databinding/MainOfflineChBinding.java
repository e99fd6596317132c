/*
 * Gives callers typed access to the main_offline_ch layout: a layout_2 container, a RecyclerView
 * and the tvCh text view, together with the OchVM that the subclass binds to them. All inflate
 * overloads resolve to R.layout.main_offline_ch in the base class, and bind wraps a tree already
 * inflated from that layout. getViewModel returns null until setViewModel has run.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.module.offline.offlinech.OchVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_offline_ch layout and its OchVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainOfflineChBinding extends ViewDataBinding {
  @Bindable
  protected OchVM mViewModel;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCh;

  /**
   * Fields are stored in the parameter order layout_2, rv, tvCh, and the subclass passes slots 2,
   * 3 and 1 in that same order.
   */
  protected MainOfflineChBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout_2,
      RecyclerView rv,
      TextView tvCh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout_2 = layout_2;
    this.rv = rv;
    this.tvCh = tvCh;
  }

  public abstract void setViewModel(@Nullable OchVM viewModel);

  @Nullable
  public OchVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. root lends layout parameters and receives the view only when
   * attachToRoot is true.
   */
  @NonNull
  public static MainOfflineChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOfflineChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainOfflineChBinding>inflateInternal(inflater, R.layout.main_offline_ch, root, attachToRoot, component);
  }

  /**
   * Has no parent, so the returned view is unattached and the caller must add it.
   */
  @NonNull
  public static MainOfflineChBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOfflineChBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainOfflineChBinding>inflateInternal(inflater, R.layout.main_offline_ch, null, false, component);
  }

  /**
   * Expects a view inflated from main_offline_ch, and the cast in the longer overload assumes the
   * base returns a binding for that layout.
   */
  public static MainOfflineChBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainOfflineChBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainOfflineChBinding)bind(component, view, R.layout.main_offline_ch);
  }
}
