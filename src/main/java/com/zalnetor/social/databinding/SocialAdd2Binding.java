/*
 * Base binding for social_add2, holding thirteen id'd views as final fields and an AddVM as its
 * bound variable. Inflating or binding goes through the ViewDataBinding helpers with
 * R.layout.social_add2, which create the concrete subclass. That subclass implements setViewModel
 * and uses the protected constructor to fill the view fields. getViewModel only returns whatever
 * setViewModel last stored in mViewModel.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

/**
 * Base binding for R.layout.social_add2. The fields are the layout views with ids, and mViewModel
 * is the bound variable.
 */
public abstract class SocialAdd2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnAdd;

  @NonNull
  public final android.widget.TextView btnRefuse;

  @NonNull
  public final com.zalnetor.basic_core.widget.RoundImageView ivAvatar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRemark;

  @NonNull
  public final android.widget.ImageView ivSex;

  @NonNull
  public final android.widget.LinearLayout llMoments;

  @NonNull
  public final android.widget.LinearLayout llRemark;

  @NonNull
  public final android.widget.LinearLayout llSex;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvRemark;

  @NonNull
  public final android.widget.TextView tvUserProfile;

  @Bindable
  protected com.zalnetor.social.module.add.AddVM mViewModel;

  /**
   * The parameter order must match the casts the subclass applies to its mapped view array;
   * _localFieldCount is the number of observables the subclass watches.
   */
  protected SocialAdd2Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnAdd, android.widget.TextView btnRefuse, com.zalnetor.basic_core.widget.RoundImageView ivAvatar, androidx.appcompat.widget.AppCompatImageView ivRemark, android.widget.ImageView ivSex, android.widget.LinearLayout llMoments, android.widget.LinearLayout llRemark, android.widget.LinearLayout llSex, androidx.recyclerview.widget.RecyclerView rv, com.zalnetor.basic_core.widget.ToolBar toolbar, android.widget.TextView tvName, android.widget.TextView tvRemark, android.widget.TextView tvUserProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnRefuse = btnRefuse;
    this.ivAvatar = ivAvatar;
    this.ivRemark = ivRemark;
    this.ivSex = ivSex;
    this.llMoments = llMoments;
    this.llRemark = llRemark;
    this.llSex = llSex;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvUserProfile = tvUserProfile;
  }

  /**
   * Each concrete subclass supplies this and is expected to store the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable com.zalnetor.social.module.add.AddVM viewModel);

  @Nullable
  public com.zalnetor.social.module.add.AddVM getViewModel() {
    // This is null until setViewModel is called, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static SocialAdd2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialAdd2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters to the inflated social_add2
    // tree.
    return ViewDataBinding.<SocialAdd2Binding>inflateInternal(inflater, R.layout.social_add2, root, attachToRoot, component);
  }

  @NonNull
  public static SocialAdd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialAdd2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the new tree has no parent and no container layout parameters.
    return ViewDataBinding.<SocialAdd2Binding>inflateInternal(inflater, R.layout.social_add2, null, false, component);
  }

  public static SocialAdd2Binding bind(@NonNull View view) {
    // Wraps an existing social_add2 view tree instead of inflating one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialAdd2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_add2 layout.
    return (SocialAdd2Binding)bind(component, view, R.layout.social_add2);
  }
}
