/*
 * Gives typed access to the three required children of recycler_item_msg_system: an image and two
 * text views. inflate produces an unattached root, optionally adds it to the parent, and passes it
 * to bind. bind checks image, tv_content and tv_time in that order and throws NullPointerException
 * naming the first one missing. The root must be a LinearLayout.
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
 * View binding for recycler_item_msg_system. Every listed view is required.
 */
public final class RecyclerItemMsgSystemBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns it.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTime;

  private RecyclerItemMsgSystemBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView image,
      @NonNull android.widget.TextView tvContent,
      @NonNull android.widget.TextView tvTime) {
    this.rootView = rootView;
    this.image = image;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemMsgSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemMsgSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.recycler_item_msg_system, parent, false);
    if (attachToParent) {
      // parent must not be null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemMsgSystemBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    // Any break lands after the block with id naming the missing view.
    missingId: {
      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_content;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // All three lookups succeeded. The root cast throws if the root is not a LinearLayout.
      return new RecyclerItemMsgSystemBinding((android.widget.LinearLayout) rootView, image, tvContent, tvTime);
    }
    // Example: with tv_content absent, id is R.id.tv_content and its full resource name, such as
    // pkg:id/tv_content, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
