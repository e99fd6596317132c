/*
 * Gives typed access to the three views of the device selection layout: a paging refresh
 * container, a list and a toolbar. Its static factories either inflate that layout or attach to a
 * view already inflated from it. Each factory ends in the base ViewDataBinding's inflateInternal
 * or bind with R.layout.activity_device_select, which create the concrete subclass for that layout
 * id. The overloads without a component pass DataBindingUtil's default one.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;

public abstract class ActivityDeviceSelectBinding extends ViewDataBinding {
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  /**
   * Receives views already located in the inflated tree and passes _localFieldCount, the number of
   * observable slots the subclass tracks, to the base class unchanged.
   */
  protected ActivityDeviceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageRefreshLayout page, RecyclerView rv, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.page = page;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeviceSelectBinding>inflateInternal(inflater, R.layout.activity_device_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout is inflated with no parent, so the
    // caller must add the returned root view itself.
    return ViewDataBinding.<ActivityDeviceSelectBinding>inflateInternal(inflater, R.layout.activity_device_select, null, false, component);
  }

  public static ActivityDeviceSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)} - no extra component needed anymore.
   */
  @Deprecated
  public static ActivityDeviceSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_device_select, because the base
    // bind call chooses the binding class by that layout id.
    return (ActivityDeviceSelectBinding)bind(component, view, R.layout.activity_device_select);
  }
}
