/*
 * Declares the binding for the item_nearby layout. It exposes a ConstraintLayout, two image views
 * and a name TextView as public fields, and keeps a bindable NearbyItem. setM is abstract, so a
 * concrete subclass decides how the item reaches the views. inflate builds the tree from
 * R.layout.item_nearby and bind wraps an existing one. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the ones that take a component are deprecated.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_res.dao.nearby.NearbyItem;
import com.zalnetor.social.R;

public abstract class ItemNearbyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the item last given to setM; getM returns it as stored and returns null before the first
   * call.
   */
  @Bindable
  protected NearbyItem mM;

  /**
   * The four views are found by the concrete subclass before this runs; _localFieldCount sets how
   * many objects ViewDataBinding observes.
   */
  protected ItemNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView iv, RoundImageView ivAvatar, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.iv = iv;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  /**
   * Implementations store the item and decide when the views are refreshed.
   */
  public abstract void setM(@Nullable NearbyItem m);

  @Nullable
  public NearbyItem getM() {
    return mM;
  }

  @NonNull
  public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNearbyBinding>inflateInternal(inflater, R.layout.item_nearby, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNearbyBinding>inflateInternal(inflater, R.layout.item_nearby, null, false, component);
  }

  public static ItemNearbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNearbyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from R.layout.item_nearby.
    return (ItemNearbyBinding)bind(component, view, R.layout.item_nearby);
  }
}
