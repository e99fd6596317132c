/*
 * Declares the abstract data-binding class for item_social_repeater. It exposes six plain views
 * and sp, a nested binding for an included share panel. The protected constructor stores what a
 * subclass has found. inflate builds a new tree and bind wraps an existing one, both by this
 * layout id. When no component is given, the default component is filled in.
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
 * Base binding for R.layout.item_social_repeater. The fields are the layout views with ids.
 */
public abstract class ItemSocialRepeaterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCollection;

  @NonNull
  public final com.zalnetor.basic_core.widget.RoundImageView ivRavatar;

  @NonNull
  public final android.widget.ImageView ivSex;

  @NonNull
  public final android.widget.LinearLayout llMore;

  /**
   * This holds a binding object, not a View. Reach the included views through its own fields, and
   * its root through getRoot().
   */
  @NonNull
  public final com.zalnetor.social.databinding.SharePlanBinding sp;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvUserName;

  /**
   * The fields are assigned as passed, without checks, so sp holds whatever the subclass supplies,
   * including null.
   */
  protected ItemSocialRepeaterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivCollection, com.zalnetor.basic_core.widget.RoundImageView ivRavatar, android.widget.ImageView ivSex, android.widget.LinearLayout llMore, com.zalnetor.social.databinding.SharePlanBinding sp, android.widget.TextView tvTime, android.widget.TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollection = ivCollection;
    this.ivRavatar = ivRavatar;
    this.ivSex = ivSex;
    this.llMore = llMore;
    this.sp = sp;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemSocialRepeaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The preferred overload. It delegates to the deprecated one with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSocialRepeaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSocialRepeaterBinding>inflateInternal(inflater, R.layout.item_social_repeater, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSocialRepeaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSocialRepeaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller decides where the root goes.
    return ViewDataBinding.<ItemSocialRepeaterBinding>inflateInternal(inflater, R.layout.item_social_repeater, null, false, component);
  }

  public static ItemSocialRepeaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSocialRepeaterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_social_repeater layout.
    return (ItemSocialRepeaterBinding)bind(component, view, R.layout.item_social_repeater);
  }
}
