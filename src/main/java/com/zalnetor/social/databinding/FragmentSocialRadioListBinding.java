/*
 * Holds typed references to the fragment_social_radio_list views: a LinearLayout, a RecyclerView,
 * a SwipeRefreshLayout and three TextViews. It also carries a SocialHomeControllerVM variable.
 * Instances come from inflate or bind, which go through ViewDataBinding and return the concrete
 * binding for this layout. The six view fields are set once by the constructor, and the view model
 * is read with getViewModel and written through the abstract setViewModel.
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
 * Base binding for R.layout.fragment_social_radio_list. The fields are the layout views with ids,
 * and mViewModel is the bound variable.
 */
public abstract class FragmentSocialRadioListBinding extends ViewDataBinding {
  /**
   * Like every view field here, final and filled once by the constructor from the mapped layout.
   */
  @NonNull
  public final android.widget.LinearLayout llFilterTag;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * A plain androidx SwipeRefreshLayout, not the PageRefreshLayout held by the other list
   * bindings.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swRl;

  @NonNull
  public final android.widget.TextView tvDynamic;

  @NonNull
  public final android.widget.TextView tvHot;

  @NonNull
  public final android.widget.TextView tvNew;

  /**
   * Unlike the BaseViewModel-typed list bindings, only a SocialHomeControllerVM or a subclass of
   * it can be bound here.
   */
  @Bindable
  protected com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM mViewModel;

  /**
   * Views are stored in parameter order, so the caller must pass them in the same order. The types
   * catch a mismatch only where they differ; for example, tvDynamic, tvHot and tvNew could be
   * swapped without a compile error.
   */
  protected FragmentSocialRadioListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llFilterTag, androidx.recyclerview.widget.RecyclerView rv, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swRl, android.widget.TextView tvDynamic, android.widget.TextView tvHot, android.widget.TextView tvNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFilterTag = llFilterTag;
    this.rv = rv;
    this.swRl = swRl;
    this.tvDynamic = tvDynamic;
    this.tvHot = tvHot;
    this.tvNew = tvNew;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM viewModel);

  @Nullable
  public com.zalnetor.social.module.socialnew.vm.SocialHomeControllerVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSocialRadioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component to the deprecated overload that does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialRadioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSocialRadioListBinding>inflateInternal(inflater, R.layout.fragment_social_radio_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialRadioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialRadioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root is returned detached and the caller must attach it.
    return ViewDataBinding.<FragmentSocialRadioListBinding>inflateInternal(inflater, R.layout.fragment_social_radio_list, null, false, component);
  }

  public static FragmentSocialRadioListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialRadioListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_social_radio_list layout.
    return (FragmentSocialRadioListBinding)bind(component, view, R.layout.fragment_social_radio_list);
  }
}
