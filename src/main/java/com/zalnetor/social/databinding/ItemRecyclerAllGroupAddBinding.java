/*
 * Binds the four child views of the item_recycler_all_group_add layout, whose root is a
 * ConstraintLayout, through plain id lookups with no data observation. inflate builds the view
 * tree and hands it to bind, which finds each child by id and throws at once with the resource
 * name of the first id it cannot find.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;

public final class ItemRecyclerAllGroupAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvName;

  private ItemRecyclerAllGroupAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView image, @NonNull TextView tvContent, @NonNull TextView tvJoin,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.tvContent = tvContent;
    this.tvJoin = tvJoin;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerAllGroupAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerAllGroupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true it is added here, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_recycler_all_group_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerAllGroupAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the absent view. For example, a missing tv_join makes the exception message carry the
    // resource name of tv_join.
    missingId: {
      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemRecyclerAllGroupAddBinding((ConstraintLayout) rootView, image, tvContent,
          tvJoin, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
