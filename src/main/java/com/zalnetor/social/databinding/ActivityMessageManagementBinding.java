/*
 * Declares the binding type for the activity_message_management layout: a tab strip, a toolbar and
 * a view pager, each exposed as a final field. Static methods inflate the layout or attach to an
 * existing view. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. Every path uses R.layout.activity_message_management.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.zalnetor.social.R;

public abstract class ActivityMessageManagementBinding extends ViewDataBinding {

  @NonNull
  public final SlidingTabLayout tl2;

  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Fields are assigned once here from views the subclass found; tl2 is the view with id tl_2.
   */
  protected ActivityMessageManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SlidingTabLayout tl2, com.zalnetor.basic_core.widget.ToolBar toolbar,
      ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tl2 = tl2;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityMessageManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot chooses whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageManagementBinding>inflateInternal(inflater, R.layout.activity_message_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root must be added by the caller.
    return ViewDataBinding.<ActivityMessageManagementBinding>inflateInternal(inflater, R.layout.activity_message_management, null, false, component);
  }

  public static ActivityMessageManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for this layout id on the view and casts it to this type.
    return (ActivityMessageManagementBinding)bind(component, view, R.layout.activity_message_management);
  }
}
