/*
 * Gives typed access to the views of recycler_item_msg_upvote through final fields set once by
 * bind. inflate always inflates without attaching, adds the root to the parent only on request,
 * and then binds it. bind looks up each required child in a fixed order inside a labeled block and
 * throws NullPointerException naming the first one absent. The layout field is the root itself,
 * cast rather than found, so the root must be a LinearLayout. Compared with the all-messages row,
 * it has no tv_content.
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
 * View binding for recycler_item_msg_upvote. Every listed view is required.
 */
public final class RecyclerItemMsgUpvoteBinding implements ViewBinding {
  /**
   * Same object as the public layout field, kept to return from getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.ImageView ivPhoto;

  @NonNull
  public final com.zalnetor.basic_core.widget.RoundImageView ivRavatar;

  @NonNull
  public final android.widget.ImageView ivSex;

  @NonNull
  public final android.widget.LinearLayout layout;

  @NonNull
  public final android.widget.TextView tvPhoto;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvUserName;

  private RecyclerItemMsgUpvoteBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView image,
      @NonNull android.widget.ImageView ivPhoto,
      @NonNull com.zalnetor.basic_core.widget.RoundImageView ivRavatar,
      @NonNull android.widget.ImageView ivSex,
      @NonNull android.widget.LinearLayout layout,
      @NonNull android.widget.TextView tvPhoto,
      @NonNull android.widget.TextView tvTime,
      @NonNull android.widget.TextView tvUserName) {
    this.rootView = rootView;
    this.image = image;
    this.ivPhoto = ivPhoto;
    this.ivRavatar = ivRavatar;
    this.ivSex = ivSex;
    this.layout = layout;
    this.tvPhoto = tvPhoto;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMsgUpvoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMsgUpvoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns this layout's root. parent, when given, still sets the layout
    // params.
    View root = inflater.inflate(R.layout.recycler_item_msg_upvote, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMsgUpvoteBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    // A break leaves the block with id naming the absent view. Success returns from inside and
    // never reaches the throw.
    missingId: {
      id = R.id.image;
      // findChildViewById looks only below the root, which is why layout is not looked up this
      // way.
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      android.widget.ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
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

      // The root is the layout view. A root of another type throws ClassCastException at this
      // cast.
      android.widget.LinearLayout layout = (android.widget.LinearLayout) rootView;

      id = R.id.tv_photo;
      android.widget.TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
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

      // Only reached when all seven child lookups found a view.
      return new RecyclerItemMsgUpvoteBinding((android.widget.LinearLayout) rootView, image, ivPhoto, ivRavatar, ivSex, layout, tvPhoto, tvTime, tvUserName);
    }
    // Example: if iv_sex is missing, id is R.id.iv_sex and the message carries its full resource
    // name, such as pkg:id/iv_sex.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so bind never returns a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
