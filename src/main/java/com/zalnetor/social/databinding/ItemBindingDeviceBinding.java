/*
 * Gives typed access to the views of item_binding_device, whose root must be a ConstraintLayout.
 * That root is exposed both by getRoot and as the constraintLayout field. inflate creates the
 * layout unattached and then calls bind. bind checks the image and then the device-name text,
 * returning a binding only if both exist and otherwise throwing an error that names the missing
 * id.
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
 * View binding for item_binding_device. Every listed view is required.
 */
public final class ItemBindingDeviceBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView tvDeviceName;

  private ItemBindingDeviceBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
      @NonNull android.widget.ImageView image,
      @NonNull android.widget.TextView tvDeviceName) {
    this.rootView = rootView;
    // constraintLayout is the same object as rootView, because bind passes the root for both.
    this.constraintLayout = constraintLayout;
    this.image = image;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The view is added below only when attachToParent is
    // true, and parent must then not be null.
    View root = inflater.inflate(R.layout.item_binding_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindingDeviceBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    missingId: {
      // The root itself is the constraint layout, so it needs no lookup and can never be the
      // missing view. A root of any other type throws ClassCastException here.
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      android.widget.TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ItemBindingDeviceBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, constraintLayout, image, tvDeviceName);
    }
    // id holds R.id.image or R.id.tv_device_name, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
