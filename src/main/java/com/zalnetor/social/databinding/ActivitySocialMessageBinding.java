/*
 * Exposes the toolbar, the two tab text views tvSocial and tvSystem, and the NoScrollViewPager of
 * activity_social_message, along with a SocialMessageVM. Instances come from inflating the layout
 * through the inflate overloads, or from wrapping an inflated root with bind. Both use the default
 * component unless one is passed. The subclass's setViewModel stores the model in mViewModel, and
 * getViewModel returns it.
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
 * Base binding for R.layout.activity_social_message. The fields are the layout views with ids, and
 * mViewModel is the bound variable.
 */
public abstract class ActivitySocialMessageBinding extends ViewDataBinding {
  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  @NonNull
  public final android.widget.TextView tvSocial;

  @NonNull
  public final android.widget.TextView tvSystem;

  @NonNull
  public final com.zalnetor.basic_core.widget.NoScrollViewPager viewpager;

  /**
   * Null until setViewModel runs in the implementing class.
   */
  @Bindable
  protected com.zalnetor.social.module.socialnew.vm.SocialMessageVM mViewModel;

  /**
   * The four views arrive resolved from the inflated hierarchy and stay fixed in final fields.
   */
  protected ActivitySocialMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zalnetor.basic_core.widget.ToolBar toolbar, android.widget.TextView tvSocial, android.widget.TextView tvSystem, com.zalnetor.basic_core.widget.NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvSocial = tvSocial;
    this.tvSystem = tvSystem;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialMessageVM viewModel);

  @Nullable
  public com.zalnetor.social.module.socialnew.vm.SocialMessageVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySocialMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default binding component and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialMessageBinding>inflateInternal(inflater, R.layout.activity_social_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached, as the overload below passes a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialMessageBinding>inflateInternal(inflater, R.layout.activity_social_message, null, false, component);
  }

  public static ActivitySocialMessageBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_social_message layout.
    return (ActivitySocialMessageBinding)bind(component, view, R.layout.activity_social_message);
  }
}
