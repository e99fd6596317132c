/*
 * Declares the typed view holder for the main_login layout. It keeps eleven final view references,
 * among them btnOffline, llLogin, llRegistered, tvUrl and a NoScrollViewPager, plus a bindable
 * LoginMainVM. The view model can be read through getViewModel but is changed only via the
 * abstract setViewModel, which lets the concrete subclass track the change. Static inflate and
 * bind overloads build instances; those without a component pass DataBindingUtil's default
 * component to their deprecated counterparts, which hand R.layout.main_login to ViewDataBinding.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.NoScrollViewPager;
import com.zalnetor.main.R;
import com.zalnetor.main.module.login.LoginMainVM;

public abstract class MainLoginBinding extends ViewDataBinding {
  /**
   * Protected and written only by the subclass's setViewModel, so every update can schedule a
   * rebind.
   */
  @Bindable
  protected LoginMainVM mViewModel;

  public final Button btnOffline;

  public final CheckBox checkBox;

  public final ImageView ivBg;

  public final ImageView ivIp;

  public final AppCompatImageView ivLogin;

  public final AppCompatImageView ivResign;

  public final LinearLayout llLogin;

  public final LinearLayout llRegistered;

  public final TextView tvLoginRegistered;

  public final TextView tvUrl;

  public final NoScrollViewPager viewpager;

  /**
   * The argument order is fixed: the subclass passes views by their slot in the mapped bindings
   * array, so adding a view means changing both constructors.
   */
  protected MainLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOffline, CheckBox checkBox, ImageView ivBg, ImageView ivIp,
      AppCompatImageView ivLogin, AppCompatImageView ivResign, LinearLayout llLogin,
      LinearLayout llRegistered, TextView tvLoginRegistered, TextView tvUrl,
      NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOffline = btnOffline;
    this.checkBox = checkBox;
    this.ivBg = ivBg;
    this.ivIp = ivIp;
    this.ivLogin = ivLogin;
    this.ivResign = ivResign;
    this.llLogin = llLogin;
    this.llRegistered = llRegistered;
    this.tvLoginRegistered = tvLoginRegistered;
    this.tvUrl = tvUrl;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable LoginMainVM viewModel);

  @Nullable
  public LoginMainVM getViewModel() {
    return mViewModel;
  }

  /**
   * Calls the four-argument overload with the default component. Per LayoutInflater, root supplies
   * the layout params and, when attachToRoot is true, also becomes the parent.
   */
  public static MainLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainLoginBinding>inflateInternal(inflater, R.layout.main_login, root, attachToRoot, component);
  }

  public static MainLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is given, the root is created detached and without layout params from a
    // parent.
    return ViewDataBinding.<MainLoginBinding>inflateInternal(inflater, R.layout.main_login, null, false, component);
  }

  public static MainLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from main_login.
    return (MainLoginBinding)bind(component, view, R.layout.main_login);
  }
}
