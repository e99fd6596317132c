/*
 * Holds a typed reference to the single TextView txt_standard inside the
 * item_dialog_device_special layout, whose root is a LinearLayout; inflating goes through bind,
 * which throws if that view is absent.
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

@SuppressWarnings("unchecked")
public final class ItemDialogDeviceSpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtStandard;

  private ItemDialogDeviceSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtStandard) {
    this.rootView = rootView;
    this.txtStandard = txtStandard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogDeviceSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogDeviceSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below attaches only when asked to, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_dialog_device_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogDeviceSpecialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_standard;
      TextView txtStandard = ViewBindings.findChildViewById(rootView, id);
      if (txtStandard == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemDialogDeviceSpecialBinding((LinearLayout) rootView, txtStandard);
    }
    // Reached only when txt_standard is absent; its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
