/*
 * Wraps a dialog layout whose root is a LinearLayout holding three LinearLayout rows and a close
 * TextView. Unlike the other fields, ll is not searched for: it is the root view itself cast to
 * LinearLayout, so ll and getRoot() return the same object. The remaining four views are found by
 * id in order, and the first one missing aborts binding with an exception naming it.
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

public final class DialogPocRadioGtoupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final TextView tvClose;

  private DialogPocRadioGtoupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llScan, @NonNull LinearLayout llSpeed,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.ll = ll;
    this.llGroup = llGroup;
    this.llScan = llScan;
    this.llSpeed = llSpeed;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPocRadioGtoupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPocRadioGtoupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and only added to parent when attachToParent is true, so a
    // null parent is acceptable only together with false.
    View root = inflater.inflate(R.layout.dialog_poc_radio_gtoup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPocRadioGtoupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root doubles as the ll field, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException before any id lookup.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new DialogPocRadioGtoupBinding((LinearLayout) rootView, ll, llGroup, llScan, llSpeed,
          tvClose);
    }
    // This is reached only through a break, so id holds the lookup that returned null. With
    // ll_group and ll_scan present but ll_speed absent, the message names ll_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
