/*
 * Wraps one inflated social_reply_item tree and exposes nine child views as final fields. These
 * are the avatar, name, time, content, like button, like count and two LinearLayouts, plus a
 * RecyclerView rv. The inflate overloads inflate the layout unattached, add it to the parent only
 * on request, and hand the root to bind. bind resolves each required child by id in a fixed order.
 * It returns a binding only when every child exists, and otherwise throws a NullPointerException
 * that names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.likebutton.LikeButton;

public final class SocialReplyItemBinding implements ViewBinding {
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

  /**
   * Required like the other children: bind throws if the layout has no R.id.rv.
   */
  @NonNull
  public final RecyclerView rv;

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

  private SocialReplyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivAvatar, @NonNull LinearLayout llFirst,
      @NonNull LinearLayout llLike, @NonNull RecyclerView rv, @NonNull LikeButton starButton,
      @NonNull TextView tvContent, @NonNull TextView tvLikecout, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llFirst = llFirst;
    this.llLike = llLike;
    this.rv = rv;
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
  public static SocialReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, so the caller must attach getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout params, then adds the root
    // below when asked. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.social_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialReplyItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it identifies the missing view for
    // the message.
    int id;
    // Any null lookup breaks to the throw; falling through to the return means all nine children
    // were found.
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

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      // The cast requires the root to be a RelativeLayout, otherwise it throws ClassCastException.
      return new SocialReplyItemBinding((RelativeLayout) rootView, ivAvatar, llFirst, llLike, rv,
          starButton, tvContent, tvLikecout, tvName, tvTime);
    }
    // Resolves the failing id to its resource name, for example one ending in id/rv, and throws
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
