/*
 * Declares the 21 view fields of the item_social_post_sp layout, including the included share
 * layout held as a nested SharePlanBinding, plus the static factories that produce a binding for
 * it. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload in
 * ViewDataBinding.bind, both with this layout id. The concrete binding returned fills the fields
 * through the protected constructor. Overloads lacking a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.likebutton.LikeButton;

import me.codeboy.android.aligntextview.CBAlignTextView;

public abstract class ItemSocialPostSpBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final RoundImageView ivRavatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final AppCompatImageView ivWatch;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final LinearLayout llType;

  /**
   * Holds the included share layout as its own binding, so its child views are reached through sp
   * rather than as fields here.
   */
  @NonNull
  public final SharePlanBinding sp;

  @NonNull
  public final LikeButton starButton;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final CBAlignTextView tvContent;

  @NonNull
  public final TextView tvLikecout;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final View view;

  /**
   * Views must be passed in this alphabetical order. _localFieldCount sets how many observable
   * slots ViewDataBinding reserves for the subclass.
   */
  protected ItemSocialPostSpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFocus, ConstraintLayout item, ImageView ivAdd, AppCompatImageView ivComment,
      RoundImageView ivRavatar, ImageView ivSex, AppCompatImageView ivWatch,
      LinearLayout llFollow, LinearLayout llTheme, LinearLayout llType, SharePlanBinding sp,
      LikeButton starButton, TextView tvComment, CBAlignTextView tvContent, TextView tvLikecout,
      TextView tvTheme, TextView tvTime, TextView tvType, TextView tvUserName, TextView tvWatch,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFocus = btnFocus;
    this.item = item;
    this.ivAdd = ivAdd;
    this.ivComment = ivComment;
    this.ivRavatar = ivRavatar;
    this.ivSex = ivSex;
    this.ivWatch = ivWatch;
    this.llFollow = llFollow;
    this.llTheme = llTheme;
    this.llType = llType;
    this.sp = sp;
    this.starButton = starButton;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvLikecout = tvLikecout;
    this.tvTheme = tvTheme;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
    this.tvWatch = tvWatch;
    this.view = view;
  }

  @NonNull
  public static ItemSocialPostSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialPostSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters, and the inflated view is added to it only if attachToRoot is
    // true.
    return ViewDataBinding.<ItemSocialPostSpBinding>inflateInternal(inflater, R.layout.item_social_post_sp, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSocialPostSpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialPostSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached to anything.
    return ViewDataBinding.<ItemSocialPostSpBinding>inflateInternal(inflater, R.layout.item_social_post_sp, null, false, component);
  }

  public static ItemSocialPostSpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSocialPostSpBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_social_post_sp and casts the result to this type.
    return (ItemSocialPostSpBinding)bind(component, view, R.layout.item_social_post_sp);
  }
}
