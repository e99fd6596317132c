/*
 * Holds typed references to the root ConstraintLayout and ten child views of the item_devices_list
 * layout. Both inflate paths end in bind, which searches for the children by id in a fixed order.
 * The search stops at the first absent child and throws an exception that names it; the binding is
 * built only when every child is found. The root is returned by getRoot and is also stored in the
 * constraintLayout field.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

@SuppressWarnings("unchecked")
public final class ItemDevicesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods for click_info.
   */
  @NonNull
  public final View clickInfo;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTitle;

  private ItemDevicesListBinding(@NonNull ConstraintLayout rootView, @NonNull View clickInfo,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout,
      @NonNull ImageView image, @NonNull ImageView iv, @NonNull ImageView ivConnect,
      @NonNull ImageView ivLogo, @NonNull LinearLayout linearLayout, @NonNull TextView tvConnect,
      @NonNull TextView tvDeviceName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clickInfo = clickInfo;
    this.constraintLayout = constraintLayout;
    this.frameLayout = frameLayout;
    this.image = image;
    this.iv = iv;
    this.ivConnect = ivConnect;
    this.ivLogo = ivLogo;
    this.linearLayout = linearLayout;
    this.tvConnect = tvConnect;
    this.tvDeviceName = tvDeviceName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicesListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, and it throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_devices_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicesListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break carries the missing view's id to the throw
    // below. If click_info and tv_title were both absent, only click_info would be reported,
    // because it is searched first.
    missingId: {
      id = R.id.click_info;
      View clickInfo = ViewBindings.findChildViewById(rootView, id);
      if (clickInfo == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before the remaining children are searched.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_connect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDevicesListBinding((ConstraintLayout) rootView, clickInfo, constraintLayout,
          frameLayout, image, iv, ivConnect, ivLogo, linearLayout, tvConnect, tvDeviceName,
          tvTitle);
    }
    // The message carries the full resource name of the missing id, resolved through the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
