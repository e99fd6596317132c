/*
 * Gives typed access to the views of recycler_item_msg_concern, with one final field per required
 * view. inflate always inflates unattached and then adds the root to the parent itself if asked,
 * before handing the root to bind. bind looks up eight children by id in a fixed order inside a
 * labeled block and builds the object only if all of them exist. The first one that is absent
 * exits the block, and its id is named in a NullPointerException. Unlike the similar message rows,
 * ll_follow is a child found by lookup, and the root has no field of its own beyond rootView.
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
 * View binding for recycler_item_msg_concern. Every listed view is required.
 */
public final class RecyclerItemMsgConcernBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout. getRoot returns it.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView btnFocus;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView ivAdd;

  @NonNull
  public final com.zalnetor.basic_core.widget.RoundImageView ivRavatar;

  @NonNull
  public final android.widget.ImageView ivSex;

  @NonNull
  public final android.widget.LinearLayout llFollow;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvUserName;

  private RecyclerItemMsgConcernBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.TextView btnFocus,
      @NonNull android.widget.ImageView image,
      @NonNull android.widget.ImageView ivAdd,
      @NonNull com.zalnetor.basic_core.widget.RoundImageView ivRavatar,
      @NonNull android.widget.ImageView ivSex,
      @NonNull android.widget.LinearLayout llFollow,
      @NonNull android.widget.TextView tvTime,
      @NonNull android.widget.TextView tvUserName) {
    this.rootView = rootView;
    this.btnFocus = btnFocus;
    this.image = image;
    this.ivAdd = ivAdd;
    this.ivRavatar = ivRavatar;
    this.ivSex = ivSex;
    this.llFollow = llFollow;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMsgConcernBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMsgConcernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item's own root rather than parent. A non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.recycler_item_msg_concern, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMsgConcernBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    // Every break exits here with id set to the lookup that failed. A complete run returns inside
    // the block and never reaches the throw.
    missingId: {
      id = R.id.btn_focus;
      // findChildViewById searches only the root's descendants, so btn_focus cannot be the root.
      android.widget.TextView btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_add;
      android.widget.ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_ravatar;
      com.zalnetor.basic_core.widget.RoundImageView ivRavatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRavatar == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      android.widget.ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      // ll_follow is a nested LinearLayout found by id. The root is not a candidate for it.
      android.widget.LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      android.widget.TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new RecyclerItemMsgConcernBinding((android.widget.LinearLayout) rootView, btnFocus, image, ivAdd, ivRavatar, ivSex, llFollow, tvTime, tvUserName);
    }
    // Example: with iv_add absent, id is R.id.iv_add and the message ends in its full resource
    // name, such as pkg:id/iv_add.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
