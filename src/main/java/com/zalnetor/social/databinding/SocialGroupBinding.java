/*
 * Abstract data-binding class for the social_group layout, exposing a FloatBar, a
 * PageRefreshLayout and a RecyclerView plus a GroupVM variable. Every static inflate and bind
 * entry ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.social_group. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The concrete instance they return comes from the
 * data-binding runtime. How setting the view model affects the views is left to the subclass.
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

import com.drake.brv.PageRefreshLayout;
import com.zalnetor.social.R;
import com.zalnetor.social.module.index.group.GroupVM;
import com.zalnetor.social.widgets.FloatBar;

public abstract class SocialGroupBinding extends ViewDataBinding {
  @NonNull
  public final FloatBar fb;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  /**
   * Holds the last model passed to setViewModel; getViewModel returns it and is null until one is
   * set.
   */
  @Bindable
  protected GroupVM mViewModel;

  /**
   * Called only by the subclass, which supplies views taken from its mapped view array.
   */
  protected SocialGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatBar fb, PageRefreshLayout page, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fb = fb;
    this.page = page;
    this.rv = rv;
  }

  /**
   * The implementation decides whether storing a model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable GroupVM viewModel);

  @Nullable
  public GroupVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<SocialGroupBinding>inflateInternal(inflater, R.layout.social_group, root, attachToRoot, component);
  }

  @NonNull
  public static SocialGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<SocialGroupBinding>inflateInternal(inflater, R.layout.social_group, null, false, component);
  }

  @NonNull
  public static SocialGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated social_group layout; the runtime picks the
    // binding class from the layout id.
    return (SocialGroupBinding)bind(component, view, R.layout.social_group);
  }
}
