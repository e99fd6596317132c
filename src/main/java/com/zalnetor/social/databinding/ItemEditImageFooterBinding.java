/*
 * View binding for item_edit_image_footer, a layout made of a single ImageView, so the root and
 * imageView refer to the same view.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnetor.social.R;

public final class ItemEditImageFooterBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private ItemEditImageFooterBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditImageFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditImageFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout parameters; the manual addView below means attachToParent
    // with a null parent throws.
    View root = inflater.inflate(R.layout.item_edit_image_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditImageFooterBinding bind(@NonNull View rootView) {
    // A null root throws immediately with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image view itself, so this cast and the one below fail with
    // ClassCastException if the layout's root is not an ImageView.
    ImageView imageView = (ImageView) rootView;

    return new ItemEditImageFooterBinding((ImageView) rootView, imageView);
  }
}
