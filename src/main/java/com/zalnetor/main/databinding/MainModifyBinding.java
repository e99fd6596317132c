/*
 * Declares the typed view handles and the ModifyVM variable for the main_modify layout, together
 * with static inflate and bind factories that pass R.layout.main_modify to the data binding
 * library. The constructor receives every view already located in the inflated tree and stores it
 * in a final public field. MainModifyBindingImpl supplies setViewModel and the actual binding
 * logic.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoza.loadingbutton.LoadingButton;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;
import com.zalnetor.main.module.forget.modify.ModifyVM;

public abstract class MainModifyBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButton btnRegistered;

  @NonNull
  public final Button btnRegisteredVerification;

  @NonNull
  public final EditText etRegisteredConfirmPwd;

  @NonNull
  public final EditText etRegisteredName;

  @NonNull
  public final EditText etRegisteredPwd;

  @NonNull
  public final EditText etRegisteredVerification;

  @NonNull
  public final LinearLayout llVerification;

  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected ModifyVM mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
   * register.
   */
  protected MainModifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton btnRegistered, Button btnRegisteredVerification,
      EditText etRegisteredConfirmPwd, EditText etRegisteredName, EditText etRegisteredPwd,
      EditText etRegisteredVerification, LinearLayout llVerification, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegistered = btnRegistered;
    this.btnRegisteredVerification = btnRegisteredVerification;
    this.etRegisteredConfirmPwd = etRegisteredConfirmPwd;
    this.etRegisteredName = etRegisteredName;
    this.etRegisteredPwd = etRegisteredPwd;
    this.etRegisteredVerification = etRegisteredVerification;
    this.llVerification = llVerification;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model and marks the views for rebinding.
   */
  public abstract void setViewModel(@Nullable ModifyVM viewModel);

  @Nullable
  public ModifyVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; when attachToRoot is false, root is only used for
   * layout parameters.
   */
  @NonNull
  public static MainModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument lets the caller supply binding adapters other than the default ones.
   */
  @NonNull
  @Deprecated
  public static MainModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainModifyBinding>inflateInternal(inflater, R.layout.main_modify, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout receives no parent layout parameters.
   */
  @NonNull
  public static MainModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainModifyBinding>inflateInternal(inflater, R.layout.main_modify, null, false, component);
  }

  /**
   * Binds an existing view inflated from main_modify, using the default component.
   */
  public static MainModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainModifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainModifyBinding)bind(component, view, R.layout.main_modify);
  }
}
