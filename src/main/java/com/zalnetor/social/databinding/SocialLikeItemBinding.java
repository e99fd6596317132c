/*
 * Gives typed access to the like-entry layout: a root LinearLayout with an avatar RoundImageView
 * and a name TextView. The inflate overloads build the tree and pass its root to bind. bind looks
 * up the two children in order and stops at the first that is missing, throwing with that view's
 * resource name. A returned binding therefore always has both views.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;

public final class SocialLikeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView riv;

  @NonNull
  public final TextView tvName;

  private SocialLikeItemBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView riv,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.riv = riv;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root view comes back, then adds it to parent only when asked; a
    // true attachToParent with a null parent would throw a NullPointerException.
    View root = inflater.inflate(R.layout.social_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialLikeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar is looked up first, so if both children are missing, the error names riv.
      id = R.id.riv;
      RoundImageView riv = ViewBindings.findChildViewById(rootView, id);
      if (riv == null) {
        break missingId;
      }

      // id is overwritten before each lookup so the shared error path below reports the child that
      // actually failed.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SocialLikeItemBinding((LinearLayout) rootView, riv, tvName);
    }
    // getResourceName turns the numeric ID into a name such as package:id/entry, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
