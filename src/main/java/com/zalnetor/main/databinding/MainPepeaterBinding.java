/*
 * Gives typed access to the search EditText, RecyclerView and ToolBar of the main_pepeater layout
 * and to the RepeaterVM bound to it. Static inflate and bind overloads build it from a
 * LayoutInflater or from an existing view; the ones without a component pass
 * DataBindingUtil.getDefaultComponent() on, and all end in ViewDataBinding with
 * R.layout.main_pepeater. The three views are final and set once in the constructor, and
 * mViewModel stays null until setViewModel stores a model.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.module.allchoices.repeater.RepeaterVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_pepeater layout and its RepeaterVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainPepeaterBinding extends ViewDataBinding {
  /**
   * Read by etSearch's text listener in the subclass, so text typed while this is null is not
   * stored.
   */
  @Bindable
  protected RepeaterVM mViewModel;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  /**
   * Views arrive in the order etSearch, rv, toolbar, which the subclass's casts must follow.
   */
  protected MainPepeaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      RecyclerView rv,
      ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable RepeaterVM viewModel);

  @Nullable
  public RepeaterVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainPepeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainPepeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates main_pepeater under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<MainPepeaterBinding>inflateInternal(inflater, R.layout.main_pepeater, root, attachToRoot, component);
  }

  @NonNull
  public static MainPepeaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainPepeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainPepeaterBinding>inflateInternal(inflater, R.layout.main_pepeater, null, false, component);
  }

  public static MainPepeaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainPepeaterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing main_pepeater view tree rather than inflating a new one.
    return (MainPepeaterBinding)bind(component, view, R.layout.main_pepeater);
  }
}
