/*
 * Binds a dialog layout made of a RecyclerView and two TextViews under a LinearLayout root, giving
 * callers typed fields for them. inflate creates the views from the layout resource without
 * attaching them, optionally adds the root to a parent, and delegates to bind. bind looks up
 * fl_dialog_no, fl_dialog_yes and rv in that order and throws on the first one not found.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

public final class DialogPocRadioSpeedGtoupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flDialogNo;

  @NonNull
  public final TextView flDialogYes;

  @NonNull
  public final RecyclerView rv;

  private DialogPocRadioSpeedGtoupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView flDialogNo, @NonNull TextView flDialogYes, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.flDialogNo = flDialogNo;
    this.flDialogYes = flDialogYes;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPocRadioSpeedGtoupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPocRadioSpeedGtoupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_poc_radio_speed_gtoup, parent, false);
    // attachToParent true assumes a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPocRadioSpeedGtoupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block lets every failed lookup share one error path: break skips the constructor
    // call, and id, updated before each lookup, identifies which view was absent.
    missingId: {
      id = R.id.fl_dialog_no;
      TextView flDialogNo = ViewBindings.findChildViewById(rootView, id);
      if (flDialogNo == null) {
        break missingId;
      }

      id = R.id.fl_dialog_yes;
      TextView flDialogYes = ViewBindings.findChildViewById(rootView, id);
      if (flDialogYes == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed; the cast also requires the inflated
      // root to be a LinearLayout.
      return new DialogPocRadioSpeedGtoupBinding((LinearLayout) rootView, flDialogNo, flDialogYes,
          rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
