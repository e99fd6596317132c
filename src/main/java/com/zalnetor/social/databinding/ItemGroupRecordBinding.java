/*
 * Holds direct references to the nine views of the item_group_record layout: the RelativeLayout
 * root and eight children, including an unread_dot image. inflate builds the tree and passes it to
 * bind. bind finds each child by id in a fixed order and constructs the binding only when all
 * eight are present; the first missing one ends the search with a NullPointerException that names
 * it. The class carries no data or listeners, so callers fill the public fields directly.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;

public final class ItemGroupRecordBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot instead of being public.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTop;

  /**
   * The unread_dot image is the child that item_group_record has beyond the views listed before
   * it.
   */
  @NonNull
  public final ImageView unreadDot;

  /**
   * Private, so the only way to get an instance is through bind after every view was found.
   */
  private ItemGroupRecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPlay,
      @NonNull ImageView deleteIcon, @NonNull RoundImageView ivHead, @NonNull ImageView ivPlayState,
      @NonNull TextView tvTime, @NonNull TextView tvTime2, @NonNull TextView tvTop,
      @NonNull ImageView unreadDot) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.deleteIcon = deleteIcon;
    this.ivHead = ivHead;
    this.ivPlayState = ivPlayState;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
    this.tvTop = tvTop;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; parent still provides
    // layout parameters.
    View root = inflater.inflate(R.layout.item_group_record, parent, false);
    // Attaching is done by hand, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Breaking out of this block carries the failed id to the code below; falling through it is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Checked last, so an earlier missing view is reported first even when unread_dot is also
      // absent.
      id = R.id.unread_dot;
      ImageView unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a RelativeLayout for this cast.
      return new ItemGroupRecordBinding((RelativeLayout) rootView, btnPlay, deleteIcon, ivHead,
          ivPlayState, tvTime, tvTime2, tvTop, unreadDot);
    }
    // getResourceName turns the failed id into its full name, for example the unread_dot entry
    // with package and type, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
