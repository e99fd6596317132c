/*
 * Holds typed references to the views of the social_comment layout and a bindable CommentVM. It is
 * the abstract base that the binding library's implementation for that layout extends. Every
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.social_comment, so the binding library, not this code, picks the concrete subclass.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Subclasses
 * must implement setViewModel, and getViewModel only reads the protected field that they write.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.comment.CommentVM;
import com.zalnetor.social.widgets.ExpandableTextView;
import com.zalnetor.social.widgets.NineGridView;
import com.zalnetor.social.widgets.likebutton.LikeButton;

public abstract class SocialCommentBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivRavatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final NineGridView nineGridView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LikeButton starButton;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final ExpandableTextView tvExpandableLong;

  @NonNull
  public final TextView tvLikecout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected CommentVM mViewModel;

  /**
   * Each view argument is stored once in a final field; _bindingComponent, _root and
   * _localFieldCount go unchanged to ViewDataBinding.
   */
  protected SocialCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivRavatar, ImageView ivSex, LinearLayout llLike, LinearLayout llLocation,
      NineGridView nineGridView, RecyclerView rv, LikeButton starButton, ToolBar toolbar,
      ExpandableTextView tvExpandableLong, TextView tvLikecout, TextView tvLocation, TextView tvTime,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRavatar = ivRavatar;
    this.ivSex = ivSex;
    this.llLike = llLike;
    this.llLocation = llLocation;
    this.nineGridView = nineGridView;
    this.rv = rv;
    this.starButton = starButton;
    this.toolbar = toolbar;
    this.tvExpandableLong = tvExpandableLong;
    this.tvLikecout = tvLikecout;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  public abstract void setViewModel(@Nullable CommentVM viewModel);

  @Nullable
  public CommentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the view is inflated detached and gets no layout
    // params from a parent.
    return (SocialCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.social_comment, null, false, bindingComponent);
  }

  @NonNull
  public static SocialCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated view is added to root; the cast relies on the library
    // returning the binding registered for social_comment.
    return (SocialCommentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.social_comment, root, attachToRoot, bindingComponent);
  }

  public static SocialCommentBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialCommentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the binding library choose the implementation registered for
    // social_comment; the view must come from that layout for the cast to hold.
    return (SocialCommentBinding)bind(bindingComponent, view, R.layout.social_comment);
  }
}
