/*
 * Declares the main_end views and the CheckVM variable, and offers static inflate and bind entry
 * points that all resolve through R.layout.main_end; the concrete subclass fills mViewModel and
 * wires the views to it.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoza.loadingbutton.LoadingButton;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.module.forget.check.CheckVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_end layout and its CheckVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainEndBinding extends ViewDataBinding {
  @Bindable
  protected CheckVM mViewModel;

  @NonNull
  public final LoadingButton btnNext;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvEmail;

  /**
   * _localFieldCount is how many observables the subclass watches; the view arguments come from
   * its mapped bindings array and stay fixed.
   */
  protected MainEndBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton btnNext,
      Button btnSendCode,
      EditText etCode,
      ToolBar toolbar,
      TextView tvEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
  }

  public abstract void setViewModel(@Nullable CheckVM viewModel);

  /**
   * May return null before a view model is set or after null was passed.
   */
  @Nullable
  public CheckVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainEndBinding>inflateInternal(inflater, R.layout.main_end, root, attachToRoot, component);
  }

  @NonNull
  public static MainEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainEndBinding>inflateInternal(inflater, R.layout.main_end, null, false, component);
  }

  /**
   * For a view already inflated from main_end, bound with the default component.
   */
  public static MainEndBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainEndBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainEndBinding)bind(component, view, R.layout.main_end);
  }
}
