/*
 * View binding for the item_expand_collapse layout, rooted in a LinearLayout, that holds its
 * expandable text, its expand label and container, and two image views. inflate creates the view
 * tree and passes it to bind, which looks up five child ids one after another. As soon as one
 * lookup fails, bind stops and throws a NullPointerException carrying that view's resource name;
 * otherwise it builds the binding with the root cast to LinearLayout.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;

public final class ItemExpandCollapseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final ImageView ivExpandLeft;

  @NonNull
  public final ImageView ivExpandRight;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final TextView tvExpand;

  private ItemExpandCollapseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expandableText, @NonNull ImageView ivExpandLeft,
      @NonNull ImageView ivExpandRight, @NonNull LinearLayout llExpand, @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.expandableText = expandableText;
    this.ivExpandLeft = ivExpandLeft;
    this.ivExpandRight = ivExpandRight;
    this.llExpand = llExpand;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandCollapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root can be added by hand when attachToParent is true, in
    // which case the parent must be non-null.
    View root = inflater.inflate(R.layout.item_expand_collapse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandCollapseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the
    // view it was searching for.
    missingId: {
      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.iv_expand_left;
      ImageView ivExpandLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandLeft == null) {
        break missingId;
      }

      id = R.id.iv_expand_right;
      ImageView ivExpandRight = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandRight == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      // Only reached when all five views were found; the root cast fails if the layout's root is
      // not a LinearLayout.
      return new ItemExpandCollapseBinding((LinearLayout) rootView, expandableText, ivExpandLeft,
          ivExpandRight, llExpand, tvExpand);
    }
    // Converts the missing view's numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
