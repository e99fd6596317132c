/*
 * Gives typed access to the views of the main_resign layout, which are a LoadingButton, a Button,
 * four EditTexts, an AppCompatImageView, two LinearLayouts and a TextView, along with the ResignVM
 * bound to them. Static inflate and bind overloads build the binding from a LayoutInflater or wrap
 * an existing view. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(), and all of them pass R.layout.main_resign to
 * ViewDataBinding. All ten view fields are final and assigned once in the constructor, so of the
 * fields declared here only mViewModel can change later.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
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
import com.zalnetor.main.module.login.resign.ResignVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_resign layout and its ResignVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainResignBinding extends ViewDataBinding {
  @Bindable
  protected ResignVM mViewModel;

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
  public final AppCompatImageView ivCountry;

  @NonNull
  public final LinearLayout llCountryNub;

  @NonNull
  public final LinearLayout llVerification;

  @NonNull
  public final TextView tvCountryNub;

  /**
   * The ten views come in alphabetical field order, which the subclass's casts must match exactly;
   * a wrong order would put a view in the wrong field or fail a cast.
   */
  protected MainResignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton btnRegistered,
      Button btnRegisteredVerification,
      EditText etRegisteredConfirmPwd,
      EditText etRegisteredName,
      EditText etRegisteredPwd,
      EditText etRegisteredVerification,
      AppCompatImageView ivCountry,
      LinearLayout llCountryNub,
      LinearLayout llVerification,
      TextView tvCountryNub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegistered = btnRegistered;
    this.btnRegisteredVerification = btnRegisteredVerification;
    this.etRegisteredConfirmPwd = etRegisteredConfirmPwd;
    this.etRegisteredName = etRegisteredName;
    this.etRegisteredPwd = etRegisteredPwd;
    this.etRegisteredVerification = etRegisteredVerification;
    this.ivCountry = ivCountry;
    this.llCountryNub = llCountryNub;
    this.llVerification = llVerification;
    this.tvCountryNub = tvCountryNub;
  }

  /**
   * Each concrete binding decides how a new model marks its views for rebinding.
   */
  public abstract void setViewModel(@Nullable ResignVM viewModel);

  @Nullable
  public ResignVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainResignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; this three-argument form is the non-deprecated way to
    // inflate under a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainResignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; false still uses root, if given, for the
    // root's layout parameters.
    return ViewDataBinding.<MainResignBinding>inflateInternal(inflater, R.layout.main_resign, root, attachToRoot, component);
  }

  @NonNull
  public static MainResignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainResignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so parent-based layout parameters are not
    // applied.
    return ViewDataBinding.<MainResignBinding>inflateInternal(inflater, R.layout.main_resign, null, false, component);
  }

  public static MainResignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainResignBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing main_resign view tree rather than inflating a new one; the cast assumes
    // view came from that layout.
    return (MainResignBinding)bind(component, view, R.layout.main_resign);
  }
}
