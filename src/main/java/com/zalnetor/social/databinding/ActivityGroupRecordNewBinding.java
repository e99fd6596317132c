/*
 * Declares the binding type for the activity_group_record_new layout: a refresh layout, a recycler
 * view and a toolbar, each held in a final field. Static methods inflate the layout or attach to
 * an existing view. Overloads without a component use DataBindingUtil.getDefaultComponent() and
 * delegate to the overload that takes one. Every path passes R.layout.activity_group_record_new.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

public abstract class ActivityGroupRecordNewBinding extends ViewDataBinding {

  @NonNull
  public final com.ajguan.library.EasyRefreshLayout easylayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  /**
   * Stores the views the subclass located; each field is assigned only here.
   */
  protected ActivityGroupRecordNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.ajguan.library.EasyRefreshLayout easylayout,
      androidx.recyclerview.widget.RecyclerView rv,
      com.zalnetor.basic_core.widget.ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.easylayout = easylayout;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGroupRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupRecordNewBinding>inflateInternal(inflater, R.layout.activity_group_record_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupRecordNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupRecordNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the result unattached for the caller to place.
    return ViewDataBinding.<ActivityGroupRecordNewBinding>inflateInternal(inflater, R.layout.activity_group_record_new, null, false, component);
  }

  public static ActivityGroupRecordNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupRecordNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding for this layout id on the given view and casts it to this type.
    return (ActivityGroupRecordNewBinding)bind(component, view, R.layout.activity_group_record_new);
  }
}
