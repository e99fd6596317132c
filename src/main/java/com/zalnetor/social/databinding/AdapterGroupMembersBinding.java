/*
 * View binding for the adapter_group_members row, holding its RelativeLayout root and three child
 * views. inflate never lets the inflater attach the row. It adds the row to parent itself only
 * when asked, then passes the row to bind. bind looks up each required child by id, in a fixed
 * order. It either builds the binding or throws, naming the first id it could not find.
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

import com.zalnetor.social.R;

public final class AdapterGroupMembersBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView personHeader;

  @NonNull
  public final TextView personName;

  @NonNull
  public final ImageView personStatus;

  private AdapterGroupMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView personHeader, @NonNull TextView personName,
      @NonNull ImageView personStatus) {
    this.rootView = rootView;
    this.personHeader = personHeader;
    this.personName = personName;
    this.personStatus = personStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself rather than parent, so bind receives the
    // row. parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.adapter_group_members, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView has nothing to be called
      // on.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGroupMembersBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    // Each failed lookup leaves this labeled block early, skipping the constructor and reaching
    // the error path below.
    missingId: {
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

      // The cast requires the row's root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new AdapterGroupMembersBinding((RelativeLayout) rootView, personHeader, personName,
          personStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // missing view identifiable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
