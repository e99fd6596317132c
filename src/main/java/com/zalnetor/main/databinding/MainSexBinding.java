/*
 * Declares the typed view fields and the SexVM variable for the main_sex layout. The inflate and
 * bind overloads all route to ViewDataBinding with R.layout.main_sex, which builds the concrete
 * binding that fills these fields through the protected constructor. That binding also supplies
 * setViewModel.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;
import com.zalnetor.main.module.guide.sex.SexVM;

public abstract class MainSexBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final AppCompatImageView ivFemale;

  @NonNull
  public final AppCompatImageView ivGay;

  @NonNull
  public final AppCompatImageView ivMale;

  @NonNull
  public final ToolBar toolbar;

  /**
   * Written by the subclass's setViewModel and read back through getViewModel.
   */
  @Bindable
  protected SexVM mViewModel;

  /**
   * The local field count tells the base class how many observable slots the concrete binding
   * uses.
   */
  protected MainSexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, AppCompatImageView ivFemale, AppCompatImageView ivGay,
      AppCompatImageView ivMale, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivFemale = ivFemale;
    this.ivGay = ivGay;
    this.ivMale = ivMale;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SexVM viewModel);

  @Nullable
  public SexVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainSexBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Fills in DataBindingUtil's default component and defers to the overload that takes one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainSexBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent or only uses its layout
    // parameters.
    return ViewDataBinding.<MainSexBinding>inflateInternal(inflater, R.layout.main_sex, parent, attachToParent, component);
  }

  @NonNull
  public static MainSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The root is inflated with no parent, so the caller must attach it.
    return ViewDataBinding.<MainSexBinding>inflateInternal(inflater, R.layout.main_sex, null, false, component);
  }

  public static MainSexBinding bind(@NonNull View view) {
    // The view must be the root of a main_sex layout for the cast in the two-argument overload to
    // succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainSexBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainSexBinding)bind(component, view, R.layout.main_sex);
  }
}
