/*
 * Gives typed access to the views of the social_float_bar layout, so callers reach them without
 * repeated id lookups. inflate builds the view tree from the layout and passes its root to bind.
 * bind looks up each required child by id and either builds the binding or throws with the name of
 * the first id it could not find. The root must be a LinearLayout; it is returned by getRoot and
 * is also exposed as ll. Fields are final and set once in the private constructor.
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

public final class SocialFloatBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout erji;

  @NonNull
  public final TextView groupNub;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvGroupId;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupOnline;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private so that bind is the only way to create an instance; by then every lookup has
   * succeeded, so no field is null.
   */
  private SocialFloatBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout erji,
      @NonNull TextView groupNub, @NonNull LinearLayout ll, @NonNull TextView tvGroupId,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupOnline, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.erji = erji;
    this.groupNub = groupNub;
    this.ll = ll;
    this.tvGroupId = tvGroupId;
    this.tvGroupName = tvGroupName;
    this.tvGroupOnline = tvGroupOnline;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialFloatBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialFloatBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; attaching happens afterwards through addView. Because of that addView call,
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.social_float_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the children, so a layout missing any required id fails here rather than on
    // first use.
    return bind(root);
  }

  @NonNull
  public static SocialFloatBarBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Each failed lookup leaves id holding that view's id, so the code after the block can report
    // exactly which one was absent.
    missingId: {
      id = R.id.erji;
      LinearLayout erji = ViewBindings.findChildViewById(rootView, id);
      if (erji == null) {
        break missingId;
      }

      id = R.id.group_nub;
      TextView groupNub = ViewBindings.findChildViewById(rootView, id);
      if (groupNub == null) {
        break missingId;
      }

      // ll is not looked up; it is the root itself, cast, so ll and getRoot() are the same object.
      // A root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.tv_group_id;
      TextView tvGroupId = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupId == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_online;
      TextView tvGroupOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupOnline == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      return new SocialFloatBarBinding((LinearLayout) rootView, erji, groupNub, ll, tvGroupId,
          tvGroupName, tvGroupOnline, tvTotal);
    }
    // Turns the numeric id into its resource name for the message, e.g. the missing tv_total id is
    // reported by name instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
