/*
 * Exposes the two password EditTexts and the ToolBar of the main_change layout, along with the
 * ChangeVM that supplies their text and the next command. setViewModel is abstract so that the
 * concrete class can register dirty state and trigger a rebind. Static inflate and bind overloads
 * resolve main_change through ViewDataBinding, forwarding DataBindingUtil.getDefaultComponent()
 * when no component is given.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;
import com.zalnetor.main.module.forget.change.ChangeVM;

public abstract class MainChangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText etPsw;

  @NonNull
  public final EditText etPswa;

  @NonNull
  public final ToolBar toolbar;

  /**
   * Null until setViewModel is called; the concrete class reads it on each pass and in its text
   * listeners.
   */
  @Bindable
  protected ChangeVM mViewModel;

  protected MainChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPsw, EditText etPswa, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPsw = etPsw;
    this.etPswa = etPswa;
    this.toolbar = toolbar;
  }

  /**
   * Implementations must mark the binding dirty as well as storing the model, or the views keep
   * showing the old model's values.
   */
  public abstract void setViewModel(@Nullable ChangeVM viewModel);

  @Nullable
  public ChangeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; a null root gives a detached
    // view.
    return ViewDataBinding.<MainChangeBinding>inflateInternal(inflater, R.layout.main_change, root, attachToRoot, component);
  }

  @NonNull
  public static MainChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller is responsible for adding the returned root.
    return ViewDataBinding.<MainChangeBinding>inflateInternal(inflater, R.layout.main_change, null, false, component);
  }

  public static MainChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding that is built, so view must be the root of main_change.
    return (MainChangeBinding)bind(component, view, R.layout.main_change);
  }
}
