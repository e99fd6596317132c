/*
 * Declares the view fields of the item_social_circle_sp layout and the static ways to obtain a
 * binding for it. Every inflate path ends in ViewDataBinding.inflateInternal and every bind path
 * in ViewDataBinding.bind, each given this layout id, and the concrete binding returned fills
 * these fields through the protected constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ItemSocialCircleSpBinding extends ViewDataBinding {
  @NonNull
  public final View circleTouch;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivGo;

  @NonNull
  public final RoundImageView ivRavatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RoundImageView ivTagRavatar;

  /**
   * The included share layout is exposed as its own binding, not as a view, so its children are
   * reached through sp.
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
  public final TextView tvGo;

  @NonNull
  public final TextView tvLikecout;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Views arrive already found and cast by the subclass, in this parameter order. _localFieldCount
   * tells ViewDataBinding how many observable slots to keep.
   */
  protected ItemSocialCircleSpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View circleTouch, ConstraintLayout item, AppCompatImageView ivComment,
      AppCompatImageView ivGo, RoundImageView ivRavatar, ImageView ivSex,
      RoundImageView ivTagRavatar, SharePlanBinding sp, LikeButton starButton, TextView tvComment,
      CBAlignTextView tvContent, TextView tvGo, TextView tvLikecout, TextView tvTagName,
      TextView tvTime, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleTouch = circleTouch;
    this.item = item;
    this.ivComment = ivComment;
    this.ivGo = ivGo;
    this.ivRavatar = ivRavatar;
    this.ivSex = ivSex;
    this.ivTagRavatar = ivTagRavatar;
    this.sp = sp;
    this.starButton = starButton;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
    this.tvLikecout = tvLikecout;
    this.tvTagName = tvTagName;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemSocialCircleSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; the inflated view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialCircleSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSocialCircleSpBinding>inflateInternal(inflater, R.layout.item_social_circle_sp, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSocialCircleSpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument inflate, but with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialCircleSpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is inflated detached.
    return ViewDataBinding.<ItemSocialCircleSpBinding>inflateInternal(inflater, R.layout.item_social_circle_sp, null, false, component);
  }

  public static ItemSocialCircleSpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSocialCircleSpBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from item_social_circle_sp and casts the result to
    // this type.
    return (ItemSocialCircleSpBinding)bind(component, view, R.layout.item_social_circle_sp);
  }
}
