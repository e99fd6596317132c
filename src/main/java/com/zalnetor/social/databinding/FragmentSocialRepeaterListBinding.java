/*
 * Holds typed references to the fragment_social_repeater_list views: three ImageViews, a
 * FrameLayout, a PageRefreshLayout, a RecyclerView and a TextView. It also carries a BaseViewModel
 * variable. inflate and bind hand the work to ViewDataBinding, which returns the concrete binding
 * for this layout. The seven view fields are fixed by the constructor, and the view model is
 * changed only through the abstract setViewModel.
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
 * Base binding for R.layout.fragment_social_repeater_list. The fields are the layout views with
 * ids, and mViewModel is the bound variable.
 */
public abstract class FragmentSocialRepeaterListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAdd;

  /**
   * Declared as a FrameLayout, not an ImageView, so only FrameLayout methods are available without
   * a cast.
   */
  @NonNull
  public final android.widget.FrameLayout ivCollection;

  @NonNull
  public final android.widget.ImageView ivMenu1;

  @NonNull
  public final android.widget.ImageView ivMenu2;

  /**
   * PageRefreshLayout from com.drake.brv; final and non-null like the other view fields.
   */
  @NonNull
  public final com.drake.brv.PageRefreshLayout page;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tvLocation;

  /**
   * Null until setViewModel runs; getViewModel returns this field as is.
   */
  @Bindable
  protected com.zalnetor.basic_core.base.BaseViewModel mViewModel;

  /**
   * Seven views are assigned in parameter order. ivAdd, ivMenu1 and ivMenu2 share a type, so
   * passing them in the wrong order would compile and bind the wrong views.
   */
  protected FragmentSocialRepeaterListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAdd, android.widget.FrameLayout ivCollection, android.widget.ImageView ivMenu1, android.widget.ImageView ivMenu2, com.drake.brv.PageRefreshLayout page, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivCollection = ivCollection;
    this.ivMenu1 = ivMenu1;
    this.ivMenu2 = ivMenu2;
    this.page = page;
    this.rv = rv;
    this.tvLocation = tvLocation;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.basic_core.base.BaseViewModel viewModel);

  @Nullable
  public com.zalnetor.basic_core.base.BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSocialRepeaterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and forwards to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialRepeaterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSocialRepeaterListBinding>inflateInternal(inflater, R.layout.fragment_social_repeater_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialRepeaterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialRepeaterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attachToRoot false, so the returned view has no parent.
    return ViewDataBinding.<FragmentSocialRepeaterListBinding>inflateInternal(inflater, R.layout.fragment_social_repeater_list, null, false, component);
  }

  public static FragmentSocialRepeaterListBinding bind(@NonNull View view) {
    // Resolves the binding with the default component through the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialRepeaterListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_social_repeater_list layout.
    return (FragmentSocialRepeaterListBinding)bind(component, view, R.layout.fragment_social_repeater_list);
  }
}
