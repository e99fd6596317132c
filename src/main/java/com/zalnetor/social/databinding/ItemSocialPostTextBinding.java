/*
 * Declares the abstract data-binding class for item_social_post_text. It exposes the twenty views
 * with ids as public final fields, with the layout root exposed as item. A subclass finds the
 * views and passes them to the protected constructor, which only stores them. Callers get an
 * instance from inflate, which builds a new tree from the layout, or from bind, which wraps a tree
 * that is already inflated. Both paths resolve the concrete class through the binding library by
 * this layout id. The overloads without a component supply DataBindingUtil.getDefaultComponent().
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
 * Base binding for R.layout.item_social_post_text. The fields are the layout views with ids.
 */
public abstract class ItemSocialPostTextBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnFocus;

  /**
   * This is the layout root, the view the binding itself is attached to. The other fields are its
   * descendants.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout item;

  @NonNull
  public final android.widget.ImageView ivAdd;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivComment;

  @NonNull
  public final com.zalnetor.basic_core.widget.RoundImageView ivRavatar;

  @NonNull
  public final android.widget.ImageView ivSex;

  @NonNull
  public final android.widget.LinearLayout llFollow;

  @NonNull
  public final android.widget.LinearLayout llTheme;

  @NonNull
  public final android.widget.LinearLayout llType;

  /**
   * Its type comes from this app's widgets package. Nothing in this class configures it, so
   * callers set it up after binding.
   */
  @NonNull
  public final com.zalnetor.social.widgets.NineGridView nineGridView;

  @NonNull
  public final com.zalnetor.social.widgets.likebutton.LikeButton starButton;

  @NonNull
  public final android.widget.TextView tvComment;

  @NonNull
  public final me.codeboy.android.aligntextview.CBAlignTextView tvContent;

  @NonNull
  public final android.widget.TextView tvExpandableTitle;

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
   * Stores each view exactly as passed, with no null check. A subclass must pass the views in this
   * parameter order, which runs alphabetically by field name.
   */
  protected ItemSocialPostTextBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnFocus, androidx.constraintlayout.widget.ConstraintLayout item, android.widget.ImageView ivAdd, androidx.appcompat.widget.AppCompatImageView ivComment, com.zalnetor.basic_core.widget.RoundImageView ivRavatar, android.widget.ImageView ivSex, android.widget.LinearLayout llFollow, android.widget.LinearLayout llTheme, android.widget.LinearLayout llType, com.zalnetor.social.widgets.NineGridView nineGridView, com.zalnetor.social.widgets.likebutton.LikeButton starButton, android.widget.TextView tvComment, me.codeboy.android.aligntextview.CBAlignTextView tvContent, android.widget.TextView tvExpandableTitle, android.widget.TextView tvLikecout, android.widget.TextView tvTheme, android.widget.TextView tvTime, android.widget.TextView tvType, android.widget.TextView tvUserName, android.widget.TextView tvWatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFocus = btnFocus;
    this.item = item;
    this.ivAdd = ivAdd;
    this.ivComment = ivComment;
    this.ivRavatar = ivRavatar;
    this.ivSex = ivSex;
    this.llFollow = llFollow;
    this.llTheme = llTheme;
    this.llType = llType;
    this.nineGridView = nineGridView;
    this.starButton = starButton;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvExpandableTitle = tvExpandableTitle;
    this.tvLikecout = tvLikecout;
    this.tvTheme = tvTheme;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUserName = tvUserName;
    this.tvWatch = tvWatch;
  }

  @NonNull
  public static ItemSocialPostTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, so any binding component set globally through DataBindingUtil
    // applies to this instance.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSocialPostTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root, so root must be non-null. When it
    // is false, root only supplies layout params.
    return ViewDataBinding.<ItemSocialPostTextBinding>inflateInternal(inflater, R.layout.item_social_post_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSocialPostTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSocialPostTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return ViewDataBinding.<ItemSocialPostTextBinding>inflateInternal(inflater, R.layout.item_social_post_text, null, false, component);
  }

  public static ItemSocialPostTextBinding bind(@NonNull View view) {
    // The default-component variant of the bind overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSocialPostTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_social_post_text layout.
    return (ItemSocialPostTextBinding)bind(component, view, R.layout.item_social_post_text);
  }
}
