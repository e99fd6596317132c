/*
 * Holds direct references to the children of the item_group_record2 layout, whose root must be a
 * RelativeLayout. inflate builds the tree and hands it to bind. bind looks up seven children by id
 * and builds the binding only when all of them are present, and otherwise throws a
 * NullPointerException naming the id it could not find. No data is bound here: callers set text,
 * images and listeners on the public fields themselves.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;

public final class ItemGroupRecord2Binding implements ViewBinding {
  /**
   * The layout root, reached through getRoot rather than a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTop;

  /**
   * Private so that instances are only built by bind after each lookup has succeeded.
   */
  private ItemGroupRecord2Binding(@NonNull RelativeLayout rootView, @NonNull TextView btnPlay,
      @NonNull ImageView deleteIcon, @NonNull RoundImageView ivHead, @NonNull ImageView ivPlayState,
      @NonNull TextView tvTime, @NonNull TextView tvTime2, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.deleteIcon = deleteIcon;
    this.ivHead = ivHead;
    this.ivPlayState = ivPlayState;
    this.tvTime = tvTime;
    this.tvTime2 = tvTime2;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupRecord2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root itself is returned for bind, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_group_record2, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupRecord2Binding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // The labelled block lets each failed lookup skip the constructor call while id still holds
    // the id that failed.
    missingId: {
      id = R.id.btn_play;
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast requires the root view to be a RelativeLayout.
      return new ItemGroupRecord2Binding((RelativeLayout) rootView, btnPlay, deleteIcon, ivHead,
          ivPlayState, tvTime, tvTime2, tvTop);
    }
    // Example: if tv_time2 is absent, id holds R.id.tv_time2 and the message ends with its full
    // resource name, package and type included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
