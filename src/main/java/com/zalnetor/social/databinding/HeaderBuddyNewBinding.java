/*
 * Gives typed access to the three required views of the header_buddy_new layout, whose root must
 * be a LinearLayout. inflate builds the layout without attaching it and then runs bind. bind looks
 * up each id under the root in a fixed order, and it either returns a binding that holds all the
 * views or throws an error naming the first id it did not find.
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
 * View binding for header_buddy_new. Every listed view is required.
 */
public final class HeaderBuddyNewBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout llCustomer;

  @NonNull
  public final android.widget.LinearLayout llNewFriend;

  @NonNull
  public final android.widget.TextView tvRedDot;

  private HeaderBuddyNewBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.LinearLayout llCustomer,
      @NonNull android.widget.LinearLayout llNewFriend,
      @NonNull android.widget.TextView tvRedDot) {
    this.rootView = rootView;
    this.llCustomer = llCustomer;
    this.llNewFriend = llNewFriend;
    this.tvRedDot = tvRedDot;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBuddyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBuddyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching is asked for, so root is
    // the layout's own root and not the parent. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.header_buddy_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBuddyNewBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // naming that view. Reaching the return means all three views were found.
    missingId: {
      id = R.id.ll_customer;
      android.widget.LinearLayout llCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.ll_new_friend;
      android.widget.LinearLayout llNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (llNewFriend == null) {
        break missingId;
      }

      id = R.id.tv_red_dot;
      android.widget.TextView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new HeaderBuddyNewBinding((android.widget.LinearLayout) rootView, llCustomer, llNewFriend, tvRedDot);
    }
    // getResourceName turns the int id into its full package:type/name form. For a missing
    // tv_red_dot, for example, the message ends with ":id/tv_red_dot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
