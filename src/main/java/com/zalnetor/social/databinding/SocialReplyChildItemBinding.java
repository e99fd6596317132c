/*
 * Wraps one inflated social_reply_child_item tree and exposes eight child views as final fields:
 * avatar, name, time, content, like button, like count and two LinearLayouts. Both inflate
 * overloads inflate the layout unattached, add the root to the parent only on request, and pass it
 * to bind. bind looks up each required child by id in a fixed order and constructs the binding
 * only when all eight are found. The first missing child stops the search and is reported by its
 * resource name.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.likebutton.LikeButton;

public final class SocialReplyChildItemBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LikeButton starButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikecout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private SocialReplyChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llLike, @NonNull LikeButton starButton, @NonNull TextView tvContent,
      @NonNull TextView tvLikecout, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llFirst = llFirst;
    this.llLike = llLike;
    this.starButton = starButton;
    this.tvContent = tvContent;
    this.tvLikecout = tvLikecout;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialReplyChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialReplyChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the parent supplies layout
    // params while the add happens separately below. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.social_reply_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialReplyChildItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: any missing view breaks out to the throw below, and reaching the return means
    // all eight children were found.
    missingId: {
      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.star_button;
      LikeButton starButton = ViewBindings.findChildViewById(rootView, id);
      if (starButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_likecout;
      TextView tvLikecout = ViewBindings.findChildViewById(rootView, id);
      if (tvLikecout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new SocialReplyChildItemBinding((RelativeLayout) rootView, ivAvatar, llFirst, llLike,
          starButton, tvContent, tvLikecout, tvName, tvTime);
    }
    // Converts the numeric id to its package:type/entry resource name so the message shows which
    // child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
