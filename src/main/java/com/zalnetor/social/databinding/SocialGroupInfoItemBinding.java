/*
 * Holds the root ConstraintLayout of the social_group_info_item layout together with three
 * required children: the iv image, the ivStatus image and the tvName label, all found once by id.
 * Both inflate overloads inflate the layout and hand it to bind. bind can also wrap a view that
 * was inflated elsewhere, and it throws if any of the three children is absent.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;

public final class SocialGroupInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvName;

  private SocialGroupInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView iv,
      @NonNull ImageView ivStatus, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivStatus = ivStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialGroupInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot apply a container's layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialGroupInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root is returned, then attaches it by hand when
    // asked. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.social_group_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialGroupInfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv;
      // findChildViewById returns the view typed as the caller asks, so a view of another class
      // under this id fails with a ClassCastException at this assignment.
      RoundImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SocialGroupInfoItemBinding((ConstraintLayout) rootView, iv, ivStatus, tvName);
    }
    // id holds the last id checked, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
