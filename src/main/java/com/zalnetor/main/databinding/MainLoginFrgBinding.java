/*
 * Declares the typed view holder for the main_login_frg layout. It keeps final references to
 * btnIp, the LoadingButton btnRegistered, cbSave, etLoginName, etLoginPwd, three image views,
 * llCountryNub and tvCountryNub, plus a bindable LoginVM. The view model can be read through
 * getViewModel, while setting it is left to the abstract setViewModel so a subclass can react.
 * Static inflate and bind overloads create instances from R.layout.main_login_frg. Each one
 * lacking a component argument supplies DataBindingUtil's default component to a deprecated
 * overload that does the work through ViewDataBinding.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoza.loadingbutton.LoadingButton;
import com.zalnetor.main.R;
import com.zalnetor.main.module.login.login.LoginVM;

public abstract class MainLoginFrgBinding extends ViewDataBinding {
  /**
   * Protected and changed only through setViewModel, so the concrete binding can schedule a
   * refresh when it changes.
   */
  @Bindable
  protected LoginVM mViewModel;

  public final Button btnIp;

  public final LoadingButton btnRegistered;

  public final CheckBox cbSave;

  public final EditText etLoginName;

  public final EditText etLoginPwd;

  public final AppCompatImageView ivCountry;

  public final AppCompatImageView ivLoginWx;

  public final AppCompatImageView ivPassword;

  public final LinearLayout llCountryNub;

  public final TextView tvCountryNub;

  /**
   * Each view parameter is stored as given in the matching final field, and _localFieldCount goes
   * to the base class as the number of observable slots to watch.
   */
  protected MainLoginFrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnIp, LoadingButton btnRegistered, CheckBox cbSave, EditText etLoginName,
      EditText etLoginPwd, AppCompatImageView ivCountry, AppCompatImageView ivLoginWx,
      AppCompatImageView ivPassword, LinearLayout llCountryNub, TextView tvCountryNub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIp = btnIp;
    this.btnRegistered = btnRegistered;
    this.cbSave = cbSave;
    this.etLoginName = etLoginName;
    this.etLoginPwd = etLoginPwd;
    this.ivCountry = ivCountry;
    this.ivLoginWx = ivLoginWx;
    this.ivPassword = ivPassword;
    this.llCountryNub = llCountryNub;
    this.tvCountryNub = tvCountryNub;
  }

  public abstract void setViewModel(@Nullable LoginVM viewModel);

  @Nullable
  public LoginVM getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  public static MainLoginFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLoginFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainLoginFrgBinding>inflateInternal(inflater, R.layout.main_login_frg, root, attachToRoot, component);
  }

  public static MainLoginFrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLoginFrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<MainLoginFrgBinding>inflateInternal(inflater, R.layout.main_login_frg, null, false, component);
  }

  public static MainLoginFrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLoginFrgBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, and the cast expects that view to come from main_login_frg.
    return (MainLoginFrgBinding)bind(component, view, R.layout.main_login_frg);
  }
}
