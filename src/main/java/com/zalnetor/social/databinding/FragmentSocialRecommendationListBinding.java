/*
 * Gives typed access to the fragment_social_recommendation_list views, an AppBarLayout, a Banner,
 * a PageRefreshLayout and a RecyclerView, and carries a BaseViewModel variable. The static inflate
 * and bind methods delegate to ViewDataBinding, which builds the concrete binding for this layout.
 * The constructor fixes the four view references, and the view model changes only through the
 * abstract setViewModel.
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
 * Base binding for R.layout.fragment_social_recommendation_list. The fields are the layout views
 * with ids, and mViewModel is the bound variable.
 */
public abstract class FragmentSocialRecommendationListBinding extends ViewDataBinding {
  /**
   * Material AppBarLayout; final, so the reference cannot be swapped after construction.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  /**
   * Banner from com.youth.banner, held like the other views as a final, non-null field.
   */
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final com.drake.brv.PageRefreshLayout page;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Null until setViewModel is called; any BaseViewModel subclass is accepted.
   */
  @Bindable
  protected com.zalnetor.basic_core.base.BaseViewModel mViewModel;

  /**
   * The four views are stored in parameter order, so the subclass must pass them in that order.
   */
  protected FragmentSocialRecommendationListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBarLayout, com.youth.banner.Banner banner, com.drake.brv.PageRefreshLayout page, androidx.recyclerview.widget.RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.page = page;
    this.rv = rv;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.basic_core.base.BaseViewModel viewModel);

  @Nullable
  public com.zalnetor.basic_core.base.BaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSocialRecommendationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; root may be null, in which case attachToRoot has no parent to
    // attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialRecommendationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSocialRecommendationListBinding>inflateInternal(inflater, R.layout.fragment_social_recommendation_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialRecommendationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialRecommendationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSocialRecommendationListBinding>inflateInternal(inflater, R.layout.fragment_social_recommendation_list, null, false, component);
  }

  public static FragmentSocialRecommendationListBinding bind(@NonNull View view) {
    // Looks up the binding with the default component; the deprecated overload below does the
    // cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialRecommendationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_social_recommendation_list layout.
    return (FragmentSocialRecommendationListBinding)bind(component, view, R.layout.fragment_social_recommendation_list);
  }
}
