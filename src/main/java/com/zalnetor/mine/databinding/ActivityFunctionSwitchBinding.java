/*
 * Declares the typed handle for the activity_function_switch layout. Public final fields expose
 * the seven ShSwitchView toggles and the ToolBar, and a bindable FunctionSwitchVM reference is
 * kept in mViewModel. Every static inflate and bind factory ends in ViewDataBinding with
 * R.layout.activity_function_switch. The library then builds the concrete subclass, which fills
 * these fields through the protected constructor. Callers get an instance from a factory and pass
 * the view model to setViewModel; getViewModel returns whatever was last stored.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.open.FunctionSwitchVM;

public abstract class ActivityFunctionSwitchBinding extends ViewDataBinding {
  @NonNull
  public final ShSwitchView btnLocationEnabled;

  @NonNull
  public final ShSwitchView btnOpenH3;

  @NonNull
  public final ShSwitchView btnPoc;

  @NonNull
  public final ShSwitchView btnPocButton;

  @NonNull
  public final ShSwitchView btnPromptTone;

  @NonNull
  public final ShSwitchView btnStatus;

  @NonNull
  public final ShSwitchView btnSystemDialog;

  @NonNull
  public final ToolBar toolbar;

  /**
   * Read by getViewModel and written by the subclass's setViewModel; it stays null until a view
   * model is supplied.
   */
  @Bindable
  protected FunctionSwitchVM mViewModel;

  /**
   * The views arrive already resolved and cast by the subclass, so each field is set once here and
   * never reassigned; _localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityFunctionSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShSwitchView btnLocationEnabled, ShSwitchView btnOpenH3, ShSwitchView btnPoc,
      ShSwitchView btnPocButton, ShSwitchView btnPromptTone, ShSwitchView btnStatus,
      ShSwitchView btnSystemDialog, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLocationEnabled = btnLocationEnabled;
    this.btnOpenH3 = btnOpenH3;
    this.btnPoc = btnPoc;
    this.btnPocButton = btnPocButton;
    this.btnPromptTone = btnPromptTone;
    this.btnStatus = btnStatus;
    this.btnSystemDialog = btnSystemDialog;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable FunctionSwitchVM viewModel);

  @Nullable
  public FunctionSwitchVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the library's default component. With attachToRoot true the inflated tree is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityFunctionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFunctionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFunctionSwitchBinding>inflateInternal(inflater, R.layout.activity_function_switch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() in a window or
   * container itself.
   */
  @NonNull
  public static ActivityFunctionSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFunctionSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFunctionSwitchBinding>inflateInternal(inflater, R.layout.activity_function_switch, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_function_switch; the cast relies on the library
   * returning this layout's binding class.
   */
  public static ActivityFunctionSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFunctionSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFunctionSwitchBinding)bind(component, view, R.layout.activity_function_switch);
  }
}
