/*
 * Holds the views of the activity_device_management layout: a search box, a search button, a page
 * refresh layout wrapping a RecyclerView, a toolbar and the root container. There are no bindable
 * variables, so callers set these views directly through the final fields. Each static factory
 * inflates or binds R.layout.activity_device_management through ViewDataBinding. Overloads without
 * a component pass DataBindingUtil.getDefaultComponent().
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;

public abstract class ActivityDeviceManagementBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvSearch;

  /**
   * The views are assigned once here and never change for the life of the binding.
   */
  protected ActivityDeviceManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, LinearLayout main, PageRefreshLayout page,
      RecyclerView rv, ToolBar toolbar, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.main = main;
    this.page = page;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
  }

  /**
   * root supplies layout params; attachToRoot decides whether the new view is added to it.
   */
  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding cast to this type.
    return ViewDataBinding.<ActivityDeviceManagementBinding>inflateInternal(inflater, R.layout.activity_device_management, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the root view to a container.
    return ViewDataBinding.<ActivityDeviceManagementBinding>inflateInternal(inflater, R.layout.activity_device_management, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the result is cast to this type.
   */
  public static ActivityDeviceManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDeviceManagementBinding)bind(component, view, R.layout.activity_device_management);
  }
}
