/*
 * Gives typed access to the footer layout: its root LinearLayout and the one TextView inside it.
 * The inflate overloads build the view tree and pass its root to bind, while bind on its own wraps
 * a view that is already inflated. Either way, bind looks the TextView up by ID and throws right
 * away if it is absent, so a returned instance always holds both views.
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

public final class SocialImFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFooter;

  private SocialImFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialImFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialImFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the root itself comes back, not the
    // parent, and attaching is done by hand just below; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.social_im_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialImFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends a failed lookup to one shared error path, with id still holding the
    // ID that was not found.
    missingId: {
      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      return new SocialImFooterBinding((LinearLayout) rootView, tvFooter);
    }
    // Turns the numeric ID into its resource name so the exception message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
