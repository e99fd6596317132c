/*
 * Declares the view fields of the item_social_circle_text layout. Beside the shared post views it
 * has a NineGridView and an expandable title text view, and no included share layout. Every
 * inflate and bind overload resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id, which yields the concrete binding whose constructor fills these fields.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.zalnetor.social.widgets.NineGridView;
import com.zalnetor.social.widgets.likebutton.LikeButton;

import me.codeboy.android.aligntextview.CBAlignTextView;

/**
 * Subclasses supply the views through the protected constructor; callers only read the public
 * final fields.
 */
public abstract class ItemSocialCircleTextBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final View circleTouch;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final RoundImageView ivRavatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RoundImageView ivTagRavatar;

  @NonNull
  public final NineGridView nineGridView;

  @NonNull
  public final LikeButton starButton;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final CBAlignTextView tvContent;

  @NonNull
  public final TextView tvExpandableTitle;

  @NonNull
  public final TextView tvLikecout;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameters run in alphabetical order of the field names. A subclass must pass views in exactly
   * this order, because swapping two TextViews would still compile but attach the wrong view to
   * each field.
   */
  protected ItemSocialCircleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, View circleTouch, ConstraintLayout item,
      AppCompatImageView ivComment, RoundImageView ivRavatar, ImageView ivSex,
      RoundImageView ivTagRavatar, NineGridView nineGridView, LikeButton starButton,
      TextView tvComment, CBAlignTextView tvContent, TextView tvExpandableTitle,
      TextView tvLikecout, TextView tvTagName, TextView tvTime, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.circleTouch = circleTouch;
    this.item = item;
    this.ivComment = ivComment;
    this.ivRavatar = ivRavatar;
    this.ivSex = ivSex;
    this.ivTagRavatar = ivTagRavatar;
    this.nineGridView = nineGridView;
    this.starButton = starButton;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvExpandableTitle = tvExpandableTitle;
    this.tvLikecout = tvLikecout;
    this.tvTagName = tvTagName;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static ItemSocialCircleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters; the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialCircleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSocialCircleTextBinding>inflateInternal(inflater, R.layout.item_social_circle_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSocialCircleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSocialCircleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached: no parent is given and nothing is attached.
    return ViewDataBinding.<ItemSocialCircleTextBinding>inflateInternal(inflater, R.layout.item_social_circle_text, null, false, component);
  }

  public static ItemSocialCircleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSocialCircleTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout and casts the result to this type.
    return (ItemSocialCircleTextBinding)bind(component, view, R.layout.item_social_circle_text);
  }
}
