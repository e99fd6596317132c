/*
 * A plain view binding for social_g_map whose only reference is the root ConstraintLayout; inflate
 * passes the view through bind, which null-checks and wraps it.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalnetor.social.R;

public final class SocialGMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SocialGMapBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialGMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialGMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so it still picks up the parent's layout params, and it is
    // added to the parent afterwards; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.social_g_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialGMapBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the layout is not a ConstraintLayout.
    return new SocialGMapBinding((ConstraintLayout) rootView);
  }
}
