/*
 * Typed handle for the fragment_social_follow_list layout. It holds four final view references
 * that the subclass constructor supplies, plus a bindable BaseViewModel slot. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id and casts
 * the result to this type. The shorter overloads only add DataBindingUtil's default component.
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
 * Base binding for R.layout.fragment_social_follow_list. The fields are the layout views with ids,
 * and mViewModel is the bound variable.
 */
public abstract class FragmentSocialFollowListBinding extends ViewDataBinding {
  @NonNull
  public final com.drake.brv.PageRefreshLayout page;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tvHot;

  @NonNull
  public final android.widget.TextView tvNew;

  @Bindable
  protected com.zalnetor.basic_core.base.BaseViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass will register. The
   * views arrive already located, in the subclass's slot order.
   */
  protected FragmentSocialFollowListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.drake.brv.PageRefreshLayout page, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tvHot, android.widget.TextView tvNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.page = page;
    this.rv = rv;
    this.tvHot = tvHot;
    this.tvNew = tvNew;
  }

  /**
   * Abstract so the subclass can set its dirty bit and schedule a rebind when it stores the value.
   */
  public abstract void setViewModel(@Nullable com.zalnetor.basic_core.base.BaseViewModel viewModel);

  @Nullable
  public com.zalnetor.basic_core.base.BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSocialFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the new view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSocialFollowListBinding>inflateInternal(inflater, R.layout.fragment_social_follow_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialFollowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialFollowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent layout params and is not attached.
    return ViewDataBinding.<FragmentSocialFollowListBinding>inflateInternal(inflater, R.layout.fragment_social_follow_list, null, false, component);
  }

  public static FragmentSocialFollowListBinding bind(@NonNull View view) {
    // Wraps a root view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialFollowListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_social_follow_list layout.
    return (FragmentSocialFollowListBinding)bind(component, view, R.layout.fragment_social_follow_list);
  }
}
