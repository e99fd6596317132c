/*
 * Builds a view binding for a record row. bind looks up the avatar, message, name and time views
 * under a LinearLayout root and creates the immutable holder, or throws an error naming the first
 * id it could not find. The inflate overloads inflate R.layout.social_record_item without
 * attaching it, add it to the parent themselves when asked, and then go through bind.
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
 * View binding for social_record_item. Every listed view is required.
 */
public final class SocialRecordItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.zalnetor.basic_core.widget.RoundImageView ivAvatar;

  /**
   * This is the root view under a second name, the same object as rootView.
   */
  @NonNull
  public final android.widget.LinearLayout linearLayout;

  @NonNull
  public final android.widget.TextView tvMsg;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTime;

  private SocialRecordItemBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull com.zalnetor.basic_core.widget.RoundImageView ivAvatar,
      @NonNull android.widget.LinearLayout linearLayout,
      @NonNull android.widget.TextView tvMsg,
      @NonNull android.widget.TextView tvName,
      @NonNull android.widget.TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.linearLayout = linearLayout;
    this.tvMsg = tvMsg;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the inflated root is returned rather than the parent.
    // Attaching is done by hand below, and with attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.social_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialRecordItemBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    // Each failed lookup breaks out to the shared error path while id still names the absent view.
    // Only a complete set of views reaches the return.
    missingId: {
      id = R.id.iv_avatar;
      com.zalnetor.basic_core.widget.RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a LinearLayout throws ClassCastException
      // instead of the missing-view error.
      android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) rootView;

      id = R.id.tv_msg;
      android.widget.TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new SocialRecordItemBinding((android.widget.LinearLayout) rootView, ivAvatar, linearLayout, tvMsg, tvName, tvTime);
    }
    // Example: if iv_avatar and tv_msg are found but tv_name is not, id still holds R.id.tv_name,
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
