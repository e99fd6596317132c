/*
 * Binds the ll_watch_message_like layout with plain view binding. bind looks up five required
 * child views by id and builds an immutable holder around the root LinearLayout only when all five
 * are found. inflate always inflates without attaching, optionally adds the root to the parent
 * itself, and then goes through bind, so both entry points apply the same checks. There is no
 * observable state and no rebinding; the fields are fixed at construction.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

/**
 * View binding for ll_watch_message_like. Every listed view is required.
 */
public final class LlWatchMessageLikeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the return type to LinearLayout.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivComment;

  @NonNull
  public final com.zalnetor.social.widgets.likebutton.LikeButton starButton;

  @NonNull
  public final android.widget.TextView tvComment;

  @NonNull
  public final android.widget.TextView tvLikecout;

  @NonNull
  public final android.widget.TextView tvWatch;

  private LlWatchMessageLikeBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView ivComment,
      @NonNull com.zalnetor.social.widgets.likebutton.LikeButton starButton,
      @NonNull android.widget.TextView tvComment,
      @NonNull android.widget.TextView tvLikecout,
      @NonNull android.widget.TextView tvWatch) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.starButton = starButton;
    this.tvComment = tvComment;
    this.tvLikecout = tvLikecout;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LlWatchMessageLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlWatchMessageLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.ll_watch_message_like, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlWatchMessageLikeBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    // Each lookup breaks out of this labeled block at the first missing view, skipping the
    // constructor. The checks run in the listed order, so if both iv_comment and tv_watch are
    // absent, only iv_comment is reported.
    missingId: {
      id = R.id.iv_comment;
      androidx.appcompat.widget.AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.star_button;
      com.zalnetor.social.widgets.likebutton.LikeButton starButton = ViewBindings.findChildViewById(rootView, id);
      if (starButton == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      android.widget.TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_likecout;
      android.widget.TextView tvLikecout = ViewBindings.findChildViewById(rootView, id);
      if (tvLikecout == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      android.widget.TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException at
      // this point.
      return new LlWatchMessageLikeBinding((android.widget.LinearLayout) rootView, ivComment, starButton, tvComment, tvLikecout, tvWatch);
    }
    // Turns the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
