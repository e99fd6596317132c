/*
 * Declares the binding shape for the repeater collection screen: a RecyclerView, a
 * SwipeRefreshLayout and a ToolBar, plus a RepeaterNewVM variable. Static inflate and bind
 * factories build it from the activity_repeater_collection layout, through the default binding
 * component unless one is passed. Subclasses supply setViewModel and the actual binding work.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.vm.RepeaterNewVM;

public abstract class ActivityRepeaterCollectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swRl;

  @NonNull
  public final ToolBar toolbar;

  /**
   * Holds the current view model. getViewModel returns it directly, and it may be null before
   * setViewModel is called.
   */
  @Bindable
  protected RepeaterNewVM mViewModel;

  /**
   * The view references are fixed at construction; _localFieldCount tells the base class how many
   * observable slots to reserve.
   */
  protected ActivityRepeaterCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, SwipeRefreshLayout swRl, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.swRl = swRl;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable RepeaterNewVM viewModel);

  @Nullable
  public RepeaterNewVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the inflated view is not added to root; root may be null.
   */
  @NonNull
  public static ActivityRepeaterCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRepeaterCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRepeaterCollectionBinding>inflateInternal(inflater, R.layout.activity_repeater_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRepeaterCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRepeaterCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRepeaterCollectionBinding>inflateInternal(inflater, R.layout.activity_repeater_collection, null, false, component);
  }

  /**
   * Binds an already inflated view, which must come from activity_repeater_collection for the cast
   * to succeed.
   */
  public static ActivityRepeaterCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRepeaterCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRepeaterCollectionBinding)bind(component, view, R.layout.activity_repeater_collection);
  }
}
