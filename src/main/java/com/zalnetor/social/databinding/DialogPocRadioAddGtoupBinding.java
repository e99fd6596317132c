/*
 * Gives typed access to a dialog layout, rooted in a LinearLayout, that holds a close icon and two
 * VerificationCodeInputView fields from an outside library. inflate turns the layout resource into
 * views and hands the root to bind. bind resolves iv_close, vciv_code and vciv_group in that order
 * and refuses to build a binding if any of them is absent.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class DialogPocRadioAddGtoupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final VerificationCodeInputView vcivCode;

  @NonNull
  public final VerificationCodeInputView vcivGroup;

  private DialogPocRadioAddGtoupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull VerificationCodeInputView vcivCode,
      @NonNull VerificationCodeInputView vcivGroup) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vcivCode = vcivCode;
    this.vcivGroup = vcivGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPocRadioAddGtoupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPocRadioAddGtoupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still gives the new root its layout
    // parameters, and addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_poc_radio_add_gtoup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPocRadioAddGtoupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // On a failed lookup, control jumps past the return to the exception. Because id was assigned
    // just before that lookup, the thrown message names the resource that was not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vciv_code;
      VerificationCodeInputView vcivCode = ViewBindings.findChildViewById(rootView, id);
      if (vcivCode == null) {
        break missingId;
      }

      id = R.id.vciv_group;
      VerificationCodeInputView vcivGroup = ViewBindings.findChildViewById(rootView, id);
      if (vcivGroup == null) {
        break missingId;
      }

      return new DialogPocRadioAddGtoupBinding((LinearLayout) rootView, ivClose, vcivCode,
          vcivGroup);
    }
    // getResourceName turns the int id into its full resource name, which makes the exception text
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
