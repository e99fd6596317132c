/*
 * Serves as the base type for social_share bindings. It holds the button, plan card, list and
 * divider views with ids, plus the ShareVM that the subclass binds against. Callers create it
 * through the inflate or bind factories, which pass the social_share layout to ViewDataBinding,
 * using the default component when none is given. They then hand it a model through setViewModel.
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
 * Base binding for R.layout.social_share. The fields are the layout views with ids, and mViewModel
 * is the bound variable.
 */
public abstract class SocialShareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btn;

  @NonNull
  public final androidx.cardview.widget.CardView cvPlan;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.view.View vLine;

  /**
   * This is null until setViewModel runs. getViewModel returns whatever was last stored, including
   * null.
   */
  @Bindable
  protected com.zalnetor.social.module.share.ShareVM mViewModel;

  /**
   * The view arguments arrive already cast from their mapped slots. _localFieldCount is how many
   * observables the subclass tracks.
   */
  protected SocialShareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btn, androidx.cardview.widget.CardView cvPlan, androidx.recyclerview.widget.RecyclerView rv, android.view.View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.cvPlan = cvPlan;
    this.rv = rv;
    this.vLine = vLine;
  }

  /**
   * The subclass implements this, and it must also mark the binding dirty and request a rebind so
   * the views reflect the new model.
   */
  public abstract void setViewModel(@Nullable com.zalnetor.social.module.share.ShareVM viewModel);

  @Nullable
  public com.zalnetor.social.module.share.ShareVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialShareBinding>inflateInternal(inflater, R.layout.social_share, root, attachToRoot, component);
  }

  @NonNull
  public static SocialShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent, so the layout parameters of a container are not
    // applied to its root.
    return ViewDataBinding.<SocialShareBinding>inflateInternal(inflater, R.layout.social_share, null, false, component);
  }

  public static SocialShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_share layout.
    return (SocialShareBinding)bind(component, view, R.layout.social_share);
  }
}
