/*
 * Exposes the rv and toolbar views of activity_socia_like_collect together with a SocialNewInfoVM
 * variable. Callers get an instance either by inflating the layout through the inflate overloads
 * or by wrapping an inflated root with bind. Both go to ViewDataBinding with the default component
 * unless one is passed. The model is stored in mViewModel by the subclass's setViewModel and read
 * back through getViewModel.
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
 * Base binding for R.layout.activity_socia_like_collect. The fields are the layout views with ids,
 * and mViewModel is the bound variable.
 */
public abstract class ActivitySociaLikeCollectBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  /**
   * Null until setViewModel assigns it in the implementing class.
   */
  @Bindable
  protected com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM mViewModel;

  /**
   * Both views come in resolved from the inflated layout and are held in final fields, so they
   * never change once the binding exists.
   */
  protected ActivitySociaLikeCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rv, com.zalnetor.basic_core.widget.ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM viewModel);

  @Nullable
  public com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySociaLikeCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default binding component and forwards the call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySociaLikeCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySociaLikeCollectBinding>inflateInternal(inflater, R.layout.activity_socia_like_collect, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySociaLikeCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // This path inflates detached, with a null root and attachToRoot false as passed by the
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySociaLikeCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySociaLikeCollectBinding>inflateInternal(inflater, R.layout.activity_socia_like_collect, null, false, component);
  }

  public static ActivitySociaLikeCollectBinding bind(@NonNull View view) {
    // Uses the default component and then the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySociaLikeCollectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_socia_like_collect layout.
    return (ActivitySociaLikeCollectBinding)bind(component, view, R.layout.activity_socia_like_collect);
  }
}
