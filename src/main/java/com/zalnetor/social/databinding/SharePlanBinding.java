/*
 * Binds the share_plan layout by looking up five required child views under a LinearLayout root.
 * inflate always inflates without attaching and adds the view afterwards if asked, then hands the
 * root to bind. bind looks the views up in a fixed order and stops at the first one missing. It
 * reports the missing view by resource name through a NullPointerException. A returned binding
 * therefore always has every field non-null.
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
 * View binding for share_plan. Every listed view is required.
 */
public final class SharePlanBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView iv;

  @NonNull
  public final android.widget.TextView tvFileName;

  @NonNull
  public final android.widget.TextView tvPlanTime;

  @NonNull
  public final android.widget.TextView tvPname;

  @NonNull
  public final android.widget.TextView tvWname;

  private SharePlanBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView iv,
      @NonNull android.widget.TextView tvFileName,
      @NonNull android.widget.TextView tvPlanTime,
      @NonNull android.widget.TextView tvPname,
      @NonNull android.widget.TextView tvWname) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvFileName = tvFileName;
    this.tvPlanTime = tvPlanTime;
    this.tvPname = tvPname;
    this.tvWname = tvWname;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards leaves one path that returns the
    // inflated root, not the parent; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.share_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePlanBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // error, with id holding the view that was not found.
    missingId: {
      id = R.id.iv;
      // findChildViewById searches rootView's descendants for the id.
      android.widget.ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      android.widget.TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_plan_time;
      android.widget.TextView tvPlanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTime == null) {
        break missingId;
      }

      id = R.id.tv_pname;
      android.widget.TextView tvPname = ViewBindings.findChildViewById(rootView, id);
      if (tvPname == null) {
        break missingId;
      }

      id = R.id.tv_wname;
      android.widget.TextView tvWname = ViewBindings.findChildViewById(rootView, id);
      if (tvWname == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new SharePlanBinding((android.widget.LinearLayout) rootView, iv, tvFileName, tvPlanTime, tvPname, tvWname);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
