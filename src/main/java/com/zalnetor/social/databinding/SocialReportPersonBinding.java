/*
 * Declares what the social_report_person layout exposes: four view references, a bindable ReportVM
 * slot, and static factories that either inflate the layout or attach to a view that already
 * exists. Each inflate overload without a component argument fills in DataBindingUtil's default
 * component and forwards to its deprecated twin, which hands the layout id to
 * ViewDataBinding.inflateInternal. The bind pair works the same way through the base class's bind.
 * A concrete subclass decides what setViewModel does with the model.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.report.ReportVM;

public abstract class SocialReportPersonBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoginout;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvFeedNub;

  /**
   * Backing field for the model. It is protected so the subclass's setViewModel can assign it, and
   * getViewModel reads it back.
   */
  @Bindable
  protected ReportVM mViewModel;

  /**
   * Views arrive already resolved by the subclass and are kept in final fields, so they never
   * change for the life of the binding. _localFieldCount tells the base class how many observable
   * registrations to make room for.
   */
  protected SocialReportPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginout, EditText etFeedback, ToolBar toolbar, TextView tvFeedNub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginout = btnLoginout;
    this.etFeedback = etFeedback;
    this.toolbar = toolbar;
    this.tvFeedNub = tvFeedNub;
  }

  public abstract void setViewModel(@Nullable ReportVM viewModel);

  @Nullable
  public ReportVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialReportPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialReportPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialReportPersonBinding>inflateInternal(inflater, R.layout.social_report_person, root, attachToRoot, component);
  }

  @NonNull
  public static SocialReportPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialReportPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated root detached, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<SocialReportPersonBinding>inflateInternal(inflater, R.layout.social_report_person, null, false, component);
  }

  public static SocialReportPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialReportPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's bind with this layout's id and narrows the result to this
    // type.
    return (SocialReportPersonBinding)bind(component, view, R.layout.social_report_person);
  }
}
