/*
 * View binding for the adapter_temp_group_members row. It holds the RelativeLayout root and six
 * required child views: card, ivAperture, personHeader, personName, personStatus and rl. inflate
 * inflates without letting the inflater attach, adds the row to parent only when attachToParent is
 * true, and then calls bind. bind looks each child up by id in a fixed order and builds the
 * binding once all six are found. Otherwise it throws, naming the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

public final class AdapterTempGroupMembersBinding implements ViewBinding {
  /**
   * Private, so the root is reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView ivAperture;

  @NonNull
  public final ImageView personHeader;

  @NonNull
  public final TextView personName;

  @NonNull
  public final ImageView personStatus;

  @NonNull
  public final RelativeLayout rl;

  private AdapterTempGroupMembersBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull ImageView ivAperture, @NonNull ImageView personHeader, @NonNull TextView personName,
      @NonNull ImageView personStatus, @NonNull RelativeLayout rl) {
    this.rootView = rootView;
    this.card = card;
    this.ivAperture = ivAperture;
    this.personHeader = personHeader;
    this.personName = personName;
    this.personStatus = personStatus;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTempGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the row is inflated without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTempGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the row itself, not parent, which bind needs. parent still
    // shapes LayoutParams.
    View root = inflater.inflate(R.layout.adapter_temp_group_members, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTempGroupMembersBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    // Lookups stop at the first failure, so the order sets which id is reported. For example, if
    // both iv_aperture and person_name are absent, the message names iv_aperture.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_aperture;
      ImageView ivAperture = ViewBindings.findChildViewById(rootView, id);
      if (ivAperture == null) {
        break missingId;
      }

      id = R.id.person_header;
      ImageView personHeader = ViewBindings.findChildViewById(rootView, id);
      if (personHeader == null) {
        break missingId;
      }

      id = R.id.person_name;
      TextView personName = ViewBindings.findChildViewById(rootView, id);
      if (personName == null) {
        break missingId;
      }

      id = R.id.person_status;
      ImageView personStatus = ViewBindings.findChildViewById(rootView, id);
      if (personStatus == null) {
        break missingId;
      }

      id = R.id.rl;
      // Found the same way as the other children, so rl must be a descendant with this id, not the
      // root itself.
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast needs a RelativeLayout, or it
      // throws ClassCastException.
      return new AdapterTempGroupMembersBinding((RelativeLayout) rootView, card, ivAperture,
          personHeader, personName, personStatus, rl);
    }
    // Converts the numeric id left from the failed step into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
