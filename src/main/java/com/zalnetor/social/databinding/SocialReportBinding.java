/*
 * Holds the social_report layout's toolbar and a slot for a ReportVM. The inflate and bind
 * factories fill in the default component when none is given and hand off to ViewDataBinding for
 * R.layout.social_report. The subclass implements setViewModel, and getViewModel returns whatever
 * that stored.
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

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.report.ReportVM;

public abstract class SocialReportBinding extends ViewDataBinding {
  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected ReportVM mViewModel;

  /**
   * Receives the toolbar the subclass located by id; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected SocialReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ReportVM viewModel);

  @Nullable
  public ReportVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.social_report, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SocialReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialReportBinding>inflateInternal(inflater, R.layout.social_report, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() in a hierarchy
   * itself.
   */
  @NonNull
  public static SocialReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.social_report, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SocialReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialReportBinding>inflateInternal(inflater, R.layout.social_report, null, false, component);
  }

  /**
   * Wraps a view already inflated from social_report, using the default component, instead of
   * inflating a new one.
   */
  public static SocialReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SocialReportBinding bind(@NonNull View view, @Nullable Object component) {
    return (SocialReportBinding)bind(component, view, R.layout.social_report);
  }
}
