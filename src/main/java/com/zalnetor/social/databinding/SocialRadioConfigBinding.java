/*
 * Base binding for social_radio_config that exposes eighteen views from the layout as public final
 * fields. One of those fields, sp, is itself a SharePlanBinding for a nested layout, not a view.
 * The constructor stores what the implementation passes in. The static inflate overloads build the
 * concrete binding through ViewDataBinding, and the short forms pass the default component; bind
 * attaches to a view that is already inflated. No bound variables are declared.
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
 * Base binding for R.layout.social_radio_config. The fields are the layout views with ids.
 */
public abstract class SocialRadioConfigBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnFocus;

  @NonNull
  public final android.widget.ImageView ivComment;

  @NonNull
  public final android.widget.ImageView ivRavatar;

  @NonNull
  public final android.widget.ImageView ivSex;

  @NonNull
  public final android.widget.LinearLayout llLocation;

  @NonNull
  public final android.widget.LinearLayout llTheme;

  @NonNull
  public final android.widget.LinearLayout llThemeType;

  @NonNull
  public final android.widget.LinearLayout llType;

  /**
   * A SharePlanBinding, not a view, so the nested layout's views are reached through its own
   * fields, as in sp.someView, and not directly on this binding.
   */
  @NonNull
  public final com.zalnetor.social.databinding.SharePlanBinding sp;

  /**
   * Typed as the custom LikeButton widget, so callers can use its own methods without casting.
   */
  @NonNull
  public final com.zalnetor.social.widgets.likebutton.LikeButton starButton;

  @NonNull
  public final android.widget.TextView tvComment;

  /**
   * Typed as the custom ExpandableTextView widget, so its own methods are available here without a
   * cast.
   */
  @NonNull
  public final com.zalnetor.social.widgets.ExpandableTextView tvExpandableLong;

  @NonNull
  public final android.widget.TextView tvLikecout;

  @NonNull
  public final android.widget.TextView tvTheme;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvType;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.TextView tvWatch;

  /**
   * Eighteen arguments in a fixed order: eight are TextView, four LinearLayout and three
   * ImageView, so swapping two of the same type still compiles but binds the wrong views.
   */
  protected SocialRadioConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnFocus, android.widget.ImageView ivComment, android.widget.ImageView ivRavatar, android.widget.ImageView ivSex, android.widget.LinearLayout llLocation, android.widget.LinearLayout llTheme, android.widget.LinearLayout llThemeType, android.widget.LinearLayout llType, com.zalnetor.social.databinding.SharePlanBinding sp, com.zalnetor.social.widgets.likebutton.LikeButton starButton, android.widget.TextView tvComment, com.zalnetor.social.widgets.ExpandableTextView tvExpandableLong, android.widget.TextView tvLikecout, android.widget.TextView tvTheme, android.widget.TextView tvTime, android.widget.TextView tvType, android.widget.TextView tvUserName, android.widget.TextView tvWatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFocus = btnFocus;
    this.ivComment = ivComment;
    this.ivRavatar = ivRavatar;
    this.ivSex = ivSex;
    this.llLocation = llLocation;
    this.llTheme = llTheme;
    this.llThemeType = llThemeType;
    this.llType = llType;
    this.sp = sp;
    this.starButton = starButton;
    this.tvComment = tvComment;
    this.tvExpandableLong = tvExpandableLong;
    this.tvLikecout = tvLikecout;
    this.tvTheme = tvTheme;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
    this.tvWatch = tvWatch;
  }

  @NonNull
  public static SocialRadioConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialRadioConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<SocialRadioConfigBinding>inflateInternal(inflater, R.layout.social_radio_config, root, attachToRoot, component);
  }

  @NonNull
  public static SocialRadioConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialRadioConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return ViewDataBinding.<SocialRadioConfigBinding>inflateInternal(inflater, R.layout.social_radio_config, null, false, component);
  }

  public static SocialRadioConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of social_radio_config, since the library picks the
   * binding class by layout id.
   */
  @Deprecated
  public static SocialRadioConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_radio_config layout.
    return (SocialRadioConfigBinding)bind(component, view, R.layout.social_radio_config);
  }
}
