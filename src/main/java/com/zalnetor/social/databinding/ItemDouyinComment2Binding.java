/*
 * Abstract base for the data binding of the item_douyin_comment_2 layout. It holds the layout's
 * views as public final fields and the bindable CommentChildrenBean M, which only the generated
 * subclass writes through setM. The static inflate and bind factories go through ViewDataBinding
 * and DataBindingUtil, which pick the concrete binding for the layout id. The two overloads taking
 * a component are deprecated and the plain ones pass the default component.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_res.dao.comment.CommentChildrenBean;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.likebutton.LikeButton;

public abstract class ItemDouyinComment2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LikeButton starButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvThumbs;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View view;

  /**
   * Written by the subclass's setM and read back unchanged by getM; it stays null until a bean is
   * set.
   */
  @Bindable
  protected CommentChildrenBean mM;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  protected ItemDouyinComment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, RoundImageView ivAvatar, LinearLayout linearLayout,
      LikeButton starButton, TextView tvContent, TextView tvNickname, TextView tvThumbs,
      TextView tvTime, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.ivAvatar = ivAvatar;
    this.linearLayout = linearLayout;
    this.starButton = starButton;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvThumbs = tvThumbs;
    this.tvTime = tvTime;
    this.view = view;
  }

  public abstract void setM(@Nullable CommentChildrenBean M);

  @Nullable
  public CommentChildrenBean getM() {
    return mM;
  }

  @NonNull
  public static ItemDouyinComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the app-wide default binding component from DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDouyinComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent provides layout parameters, and attachToParent decides whether the inflated root
    // is added to it.
    return ViewDataBinding.<ItemDouyinComment2Binding>inflateInternal(inflater, R.layout.item_douyin_comment_2, parent, attachToParent, component);
  }

  @NonNull
  public static ItemDouyinComment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDouyinComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root has no layout parameters from a
    // container.
    return ViewDataBinding.<ItemDouyinComment2Binding>inflateInternal(inflater, R.layout.item_douyin_comment_2, null, false, component);
  }

  @NonNull
  public static ItemDouyinComment2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDouyinComment2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_douyin_comment_2.
    return (ItemDouyinComment2Binding)bind(component, view, R.layout.item_douyin_comment_2);
  }
}
