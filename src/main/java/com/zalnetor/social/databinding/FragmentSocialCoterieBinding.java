/*
 * Declares the typed holder for fragment_social_coterie: one public final RecyclerView rv and a
 * SocialCoterieVM view-model slot that subclasses fill. The static inflate and bind methods pass
 * this layout id to ViewDataBinding.inflateInternal or bind. The overloads without a component use
 * DataBindingUtil's default component.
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
 * Base binding for R.layout.fragment_social_coterie. The fields are the layout views with ids, and
 * mViewModel is the bound variable.
 */
public abstract class FragmentSocialCoterieBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @Bindable
  protected com.zalnetor.social.module.socialnew.vm.SocialCoterieVM mViewModel;

  protected FragmentSocialCoterieBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv) {
    // _localFieldCount is the number of observable fields the subclass tracks, and rv is the view
    // from the layout with id rv.
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialCoterieVM viewModel);

  @Nullable
  public com.zalnetor.social.module.socialnew.vm.SocialCoterieVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSocialCoterieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false means root only supplies layout params and the caller must add the
    // returned root to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialCoterieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSocialCoterieBinding>inflateInternal(inflater, R.layout.fragment_social_coterie, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialCoterieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialCoterieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return ViewDataBinding.<FragmentSocialCoterieBinding>inflateInternal(inflater, R.layout.fragment_social_coterie, null, false, component);
  }

  public static FragmentSocialCoterieBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialCoterieBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_social_coterie layout.
    return (FragmentSocialCoterieBinding)bind(component, view, R.layout.fragment_social_coterie);
  }
}
