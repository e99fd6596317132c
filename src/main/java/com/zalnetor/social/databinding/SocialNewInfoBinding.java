/*
 * Base binding for social_new_info. It exposes fourteen views from the layout, among them an app
 * bar, a list, a toolbar, avatar and sex images and several count labels, and holds a
 * SocialNewInfoVM as its one bindable variable. The static inflate and bind overloads get the
 * concrete implementation from ViewDataBinding, and the short forms pass the default component.
 * The view model is written through the abstract setter and read back with getViewModel.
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
 * Base binding for R.layout.social_new_info. The fields are the layout views with ids, and
 * mViewModel is the bound variable.
 */
public abstract class SocialNewInfoBinding extends ViewDataBinding {
  /**
   * Typed as the Material AppBarLayout, so callers can use its own methods without a cast.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout al;

  @NonNull
  public final android.widget.ImageView ivAdd;

  @NonNull
  public final android.widget.ImageView ivAddFriend;

  /**
   * Typed as the custom RoundImageView widget, not a plain ImageView, so its own methods are
   * reachable directly.
   */
  @NonNull
  public final com.zalnetor.basic_core.widget.RoundImageView ivAvatar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSex;

  @NonNull
  public final android.widget.LinearLayout llFollow;

  /**
   * The list view; its adapter and layout manager are not set by this binding and must be supplied
   * by the caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  /**
   * Typed as the custom ToolBar widget, so callers can use its own methods without a cast.
   */
  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  @NonNull
  public final android.widget.TextView tvFansNum;

  @NonNull
  public final android.widget.TextView tvFocus;

  @NonNull
  public final android.widget.TextView tvFocusNum;

  @NonNull
  public final android.widget.TextView tvLikeNum;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPostNum;

  @Bindable
  protected com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM mViewModel;

  /**
   * Parameters arrive in the order the implementation passes them; six are TextView and two are
   * ImageView, so swapping two of the same type still compiles but wires the wrong views.
   */
  protected SocialNewInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout al, android.widget.ImageView ivAdd, android.widget.ImageView ivAddFriend, com.zalnetor.basic_core.widget.RoundImageView ivAvatar, androidx.appcompat.widget.AppCompatImageView ivSex, android.widget.LinearLayout llFollow, androidx.recyclerview.widget.RecyclerView rv, com.zalnetor.basic_core.widget.ToolBar toolbar, android.widget.TextView tvFansNum, android.widget.TextView tvFocus, android.widget.TextView tvFocusNum, android.widget.TextView tvLikeNum, android.widget.TextView tvName, android.widget.TextView tvPostNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.al = al;
    this.ivAdd = ivAdd;
    this.ivAddFriend = ivAddFriend;
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.llFollow = llFollow;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvFansNum = tvFansNum;
    this.tvFocus = tvFocus;
    this.tvFocusNum = tvFocusNum;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvPostNum = tvPostNum;
  }

  /**
   * Abstract so the implementation can set its dirty flag and request a rebind along with storing
   * the value.
   */
  public abstract void setViewModel(@Nullable com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM viewModel);

  @Nullable
  public com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM getViewModel() {
    // Returns the last value given to setViewModel, which is null until one has been set.
    return mViewModel;
  }

  @NonNull
  public static SocialNewInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root under root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<SocialNewInfoBinding>inflateInternal(inflater, R.layout.social_new_info, root, attachToRoot, component);
  }

  @NonNull
  public static SocialNewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent, so the caller must add the root view itself.
    return ViewDataBinding.<SocialNewInfoBinding>inflateInternal(inflater, R.layout.social_new_info, null, false, component);
  }

  public static SocialNewInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Valid only for the root of social_new_info, because the library selects the binding class by
   * layout id before this cast.
   */
  @Deprecated
  public static SocialNewInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_new_info layout.
    return (SocialNewInfoBinding)bind(component, view, R.layout.social_new_info);
  }
}
