/*
 * Binds the floating_view layout, a RelativeLayout root with three ImageViews, two LinearLayout
 * containers and a TextView, into typed fields. Callers obtain it through inflate, which creates
 * the view tree unattached, optionally adds it to a parent, and passes the root to bind. bind
 * resolves six ids in a fixed order and stops at the first missing one, so a binding object exists
 * only when every field is non-null.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

public final class FloatingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPtt;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvTime;

  private FloatingViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivPtt, @NonNull ImageView ivRight, @NonNull LinearLayout llAll,
      @NonNull LinearLayout llTime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivPtt = ivPtt;
    this.ivRight = ivRight;
    this.llAll = llAll;
    this.llTime = llTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in this call; the parent supplies layout parameters, and attaching
    // happens explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.floating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks to the shared error path after id has been set to the view being
    // sought. For example, a layout lacking only ll_time passes the three image lookups and
    // ll_all, then breaks with id equal to R.id.ll_time.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_ptt;
      ImageView ivPtt = ViewBindings.findChildViewById(rootView, id);
      if (ivPtt == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; another root type throws
      // ClassCastException even though all ids were found.
      return new FloatingViewBinding((RelativeLayout) rootView, ivLeft, ivPtt, ivRight, llAll,
          llTime, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
