/*
 * Base binding for social_new_common_item that exposes its seven views as public final fields. The
 * fields are set once by the constructor from views that the implementation casts out of the
 * mapped slots. The static inflate overloads either inflate the layout through ViewDataBinding or,
 * in the short forms, forward to them with the default component. bind attaches to a view that is
 * already inflated. No variables are declared.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

/**
 * Base binding for R.layout.social_new_common_item. The fields are the layout views with ids.
 */
public abstract class SocialNewCommonItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView ivPortrait;

  /**
   * Unlike the other fields, llRoot is the root view of the layout itself; the implementation
   * fills it from slot 0.
   */
  @NonNull
  public final android.widget.LinearLayout llRoot;

  /**
   * Typed as the custom LikeButton widget, so callers can use its own methods without a cast.
   */
  @NonNull
  public final com.zalnetor.social.widgets.likebutton.LikeButton starButton;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvLike;

  @NonNull
  public final android.widget.TextView tvName;

  /**
   * Each argument must be the view with the matching id; several parameters share a type,
   * ImageView twice and TextView three times, so a swapped argument still compiles but wires the
   * wrong view.
   */
  protected SocialNewCommonItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.ImageView ivPortrait, android.widget.LinearLayout llRoot, com.zalnetor.social.widgets.likebutton.LikeButton starButton, android.widget.TextView tvContent, android.widget.TextView tvLike, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.ivPortrait = ivPortrait;
    this.llRoot = llRoot;
    this.starButton = starButton;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvName = tvName;
  }

  @NonNull
  public static SocialNewCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new root under root; false uses root only for layout parameters.
    return ViewDataBinding.<SocialNewCommonItemBinding>inflateInternal(inflater, R.layout.social_new_common_item, root, attachToRoot, component);
  }

  @NonNull
  public static SocialNewCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the returned root view.
    return ViewDataBinding.<SocialNewCommonItemBinding>inflateInternal(inflater, R.layout.social_new_common_item, null, false, component);
  }

  public static SocialNewCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialNewCommonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_new_common_item layout.
    return (SocialNewCommonItemBinding)bind(component, view, R.layout.social_new_common_item);
  }
}
