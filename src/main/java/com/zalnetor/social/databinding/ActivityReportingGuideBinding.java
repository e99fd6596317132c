/*
 * Declares the typed handle for the reporting guide layout: its toolbar field and the
 * SocialUniversalVM held in mViewModel. The static inflate overloads add DataBindingUtil's default
 * component when the caller gives none and inflate R.layout.activity_reporting_guide through
 * inflateInternal. bind wraps an existing view tree of that layout, and the subclass implements
 * setViewModel.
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
 * Base binding for R.layout.activity_reporting_guide. The fields are the layout views with ids, and
 * mViewModel is the bound variable.
 */
public abstract class ActivityReportingGuideBinding extends ViewDataBinding {
  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  /**
   * Set only through the subclass's setViewModel; the getter returns null until a view model is
   * set.
   */
  @Bindable
  protected com.zalnetor.social.module.socialnew.vm.SocialUniversalVM mViewModel;

  /**
   * The subclass passes the toolbar already cast from its slot array, together with its count of
   * observed fields.
   */
  protected ActivityReportingGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zalnetor.basic_core.widget.ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialUniversalVM viewModel);

  @Nullable
  public com.zalnetor.social.module.socialnew.vm.SocialUniversalVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityReportingGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportingGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters.
    return ViewDataBinding.<ActivityReportingGuideBinding>inflateInternal(inflater, R.layout.activity_reporting_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportingGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReportingGuideBinding>inflateInternal(inflater, R.layout.activity_reporting_guide, null, false, component);
  }

  public static ActivityReportingGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportingGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_reporting_guide layout.
    return (ActivityReportingGuideBinding)bind(component, view, R.layout.activity_reporting_guide);
  }
}
