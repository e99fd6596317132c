/*
 * Binds one social_buddy_item row: the LinearLayout root plus a frame, an avatar, two text views
 * and a red dot view, all found by id. bind checks each lookup in turn and throws a
 * NullPointerException with the resource name of the first view that is absent. Otherwise the
 * views are stored in final public fields for the caller to fill.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.YCRedDotView;

public final class SocialBuddyItemBinding implements ViewBinding {
  /**
   * This is the same object as llChat, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final RoundImageView ivAvatar;

  /**
   * Always the root layout itself, so anything set here, such as a click listener or visibility,
   * applies to the whole row.
   */
  @NonNull
  public final LinearLayout llChat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final YCRedDotView yc;

  private SocialBuddyItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull RoundImageView ivAvatar, @NonNull LinearLayout llChat, @NonNull TextView tvName,
      @NonNull TextView tvStatus, @NonNull YCRedDotView yc) {
    this.rootView = rootView;
    this.fl = fl;
    this.ivAvatar = ivAvatar;
    this.llChat = llChat;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.yc = yc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialBuddyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialBuddyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_buddy_item, parent, false);
    // The inflater was told not to attach, so the row is added here. A null parent with
    // attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialBuddyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run fl, iv_avatar, tv_name, tv_status and yc in that order. llChat needs no
      // lookup, so it can never be the id reported as missing.
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // the root layout itself serves as the chat container
      LinearLayout llChat = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.yc;
      YCRedDotView yc = ViewBindings.findChildViewById(rootView, id);
      if (yc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout would already have failed the earlier llChat cast.
      return new SocialBuddyItemBinding((LinearLayout) rootView, fl, ivAvatar, llChat, tvName,
          tvStatus, yc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
