/*
 * Binds the social_buddy_header layout, whose LinearLayout root holds two LinearLayout children
 * found by id, and exposes them as final fields alongside the root. The inflater is never asked to
 * attach the view. Any absent child aborts bind with a NullPointerException carrying that child's
 * resource name.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

public final class SocialBuddyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llNewFriend;

  private SocialBuddyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCustomer, @NonNull LinearLayout llNewFriend) {
    this.rootView = rootView;
    this.llCustomer = llCustomer;
    this.llNewFriend = llNewFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialBuddyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialBuddyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets it supply layout parameters without attaching.
    // Attachment, when requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.social_buddy_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialBuddyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked customer first, then new friend. id holds the one being sought, so the
    // error names the first view that is absent.
    missingId: {
      id = R.id.ll_customer;
      LinearLayout llCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.ll_new_friend;
      LinearLayout llNewFriend = ViewBindings.findChildViewById(rootView, id);
      if (llNewFriend == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new SocialBuddyHeaderBinding((LinearLayout) rootView, llCustomer, llNewFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
