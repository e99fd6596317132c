/*
 * Holds typed references to the views of the item_command_binding layout, whose root is a
 * SwipeMenuLayout. Callers either inflate the layout, which then calls bind, or call bind on a
 * root they already have. bind finds each child by id in a fixed order and throws on the first one
 * absent. The root is returned by getRoot and is also stored in the swipeMenuLayout field.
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

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zalnetor.social.R;

@SuppressWarnings("unchecked")
public final class ItemCommandBindingBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvBrandModel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFrequency;

  private ItemCommandBindingBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvBrandModel,
      @NonNull TextView tvDelete, @NonNull TextView tvFrequency) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvBrandModel = tvBrandModel;
    this.tvDelete = tvDelete;
    this.tvFrequency = tvFrequency;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommandBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommandBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater is always told not to attach; addView
    // below attaches instead and throws NullPointerException if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.item_command_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommandBindingBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves it holding the missing view's id, and
    // only the first absent view in this order is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, so a root of any other type throws
      // ClassCastException here.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      id = R.id.tv_brand_model;
      TextView tvBrandModel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandModel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_frequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      return new ItemCommandBindingBinding((SwipeMenuLayout) rootView, imageView, linearLayout,
          swipeMenuLayout, tvBrandModel, tvDelete, tvFrequency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
