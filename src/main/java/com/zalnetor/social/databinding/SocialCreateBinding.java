/*
 * Declares the typed view handle for the social_create layout. A subclass resolves the child views
 * and passes them to the constructor, which keeps them in final fields. The view-model variable
 * sits in a protected field that only the subclass setter writes. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.social_create, and the bind overloads wrap a view
 * that already exists. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() instead.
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
 * Base binding for R.layout.social_create. The fields are the layout views with ids, and mViewModel
 * is the bound variable.
 */
public abstract class SocialCreateBinding extends ViewDataBinding {
  /**
   * The view fields are final and set once by the constructor from whatever view the subclass
   * resolved for the matching id, so they cannot be swapped later.
   */
  @NonNull
  public final com.zalnetor.basic_core.widget.RoundImageView ivAvatar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  @NonNull
  public final android.widget.TextView tvAvatar;

  @NonNull
  public final android.widget.TextView tvCreate;

  @NonNull
  public final android.widget.TextView tvName;

  @Bindable
  protected com.zalnetor.social.module.creategroup.CreateVM mViewModel;

  /**
   * Only subclasses call this; _localFieldCount is the number of observed fields the subclass
   * tracks and goes straight to ViewDataBinding.
   */
  protected SocialCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zalnetor.basic_core.widget.RoundImageView ivAvatar, androidx.recyclerview.widget.RecyclerView rv, com.zalnetor.basic_core.widget.ToolBar toolbar, android.widget.TextView tvAvatar, android.widget.TextView tvCreate, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvAvatar = tvAvatar;
    this.tvCreate = tvCreate;
    this.tvName = tvName;
  }

  /**
   * The subclass implementation also raises a dirty bit and requests a rebind, so the view-model
   * commands are reapplied to the views.
   */
  public abstract void setViewModel(@Nullable com.zalnetor.social.module.creategroup.CreateVM viewModel);

  @Nullable
  public com.zalnetor.social.module.creategroup.CreateVM getViewModel() {
    // Returns the last value set, or null before the first setViewModel call.
    return mViewModel;
  }

  /**
   * root only supplies layout params unless attachToRoot is true, in which case the inflated tree
   * is also added to it.
   */
  @NonNull
  public static SocialCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialCreateBinding>inflateInternal(inflater, R.layout.social_create, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the root view has no parent layout params until it
   * is added somewhere.
   */
  @NonNull
  public static SocialCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SocialCreateBinding>inflateInternal(inflater, R.layout.social_create, null, false, component);
  }

  /**
   * Attaches a binding to a view that was inflated without one, using the default component.
   */
  public static SocialCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_create layout.
    return (SocialCreateBinding)bind(component, view, R.layout.social_create);
  }
}
