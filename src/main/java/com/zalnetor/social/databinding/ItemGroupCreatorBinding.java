/*
 * Declares the binding for the item_group_creator layout. It exposes the avatar, group and status
 * views and keeps a bindable GroupCreatorBean.Item that the concrete subclass writes into them.
 * inflate builds a new view tree from R.layout.item_group_creator and bind wraps one that already
 * exists. Each overload without a component argument passes DataBindingUtil.getDefaultComponent(),
 * and the overloads that take a component are deprecated.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean;
import com.zalnetor.social.R;

public abstract class ItemGroupCreatorBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout tvStatus;

  /**
   * Holds the item last given to setM; getM returns it unchanged and returns null until one is
   * set.
   */
  @Bindable
  protected GroupCreatorBean.Item mM;

  /**
   * The views are located by the subclass before this constructor runs, and _localFieldCount sizes
   * the set of observed objects.
   */
  protected ItemGroupCreatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivAvatar, LinearLayout llGroup, LinearLayout tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llGroup = llGroup;
    this.tvStatus = tvStatus;
  }

  /**
   * Abstract so the concrete binding can mark itself dirty and schedule a rebind instead of
   * writing views immediately.
   */
  public abstract void setM(@Nullable GroupCreatorBean.Item m);

  @Nullable
  public GroupCreatorBean.Item getM() {
    return mM;
  }

  @NonNull
  public static ItemGroupCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupCreatorBinding>inflateInternal(inflater, R.layout.item_group_creator, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGroupCreatorBinding>inflateInternal(inflater, R.layout.item_group_creator, null, false, component);
  }

  public static ItemGroupCreatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupCreatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view comes from R.layout.item_group_creator.
    return (ItemGroupCreatorBinding)bind(component, view, R.layout.item_group_creator);
  }
}
