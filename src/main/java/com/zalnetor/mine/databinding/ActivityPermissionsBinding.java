/*
 * Exposes the activity_permissions layout as a typed object whose root LinearLayout (as main),
 * RecyclerView and ToolBar are public final fields. The protected constructor fills these fields
 * once. The layout declares no bindable variable, so the class holds only views. Every static
 * inflate and bind overload ends in ViewDataBinding with R.layout.activity_permissions; the
 * non-deprecated ones supply DataBindingUtil's default component.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;

public abstract class ActivityPermissionsBinding extends ViewDataBinding {
  /**
   * Holds bindings[0], the root view of the layout, which is the same view the binding was built
   * on.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ToolBar toolbar;

  protected ActivityPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout main, RecyclerView recyclerview, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
    this.recyclerview = recyclerview;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only lends its
   * layout parameters.
   */
  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionsBinding>inflateInternal(inflater, R.layout.activity_permissions, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must place getRoot() in a window or container.
   */
  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionsBinding>inflateInternal(inflater, R.layout.activity_permissions, null, false, component);
  }

  /**
   * For a view already inflated from activity_permissions; the returned object is cast to this
   * type.
   */
  public static ActivityPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPermissionsBinding)bind(component, view, R.layout.activity_permissions);
  }
}
