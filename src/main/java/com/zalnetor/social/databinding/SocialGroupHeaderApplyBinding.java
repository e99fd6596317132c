/*
 * Holds direct references to the root LinearLayout of the social_group_header_apply layout and to
 * its two required children, found by id once so that callers avoid repeated lookups. Both inflate
 * overloads end in bind, which is also the entry point for a view that is already inflated.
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

import com.zalnetor.social.R;

public final class SocialGroupHeaderApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final TextView tvRedDot;

  private SocialGroupHeaderApplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llApply, @NonNull TextView tvRedDot) {
    this.rootView = rootView;
    this.llApply = llApply;
    this.tvRedDot = tvRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialGroupHeaderApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialGroupHeaderApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the layout's own root is returned, still sized
    // with the parent's layout params. Attaching it afterwards by hand keeps bind working on that
    // root, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.social_group_header_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialGroupHeaderApplyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.ll_apply;
      LinearLayout llApply = ViewBindings.findChildViewById(rootView, id);
      if (llApply == null) {
        break missingId;
      }

      id = R.id.tv_red_dot;
      TextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException.
      return new SocialGroupHeaderApplyBinding((LinearLayout) rootView, llApply, tvRedDot);
    }
    // id still holds the last id tried, so the message names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
