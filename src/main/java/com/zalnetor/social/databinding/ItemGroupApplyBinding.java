/*
 * Declares the binding for the item_group_apply layout. It exposes the avatar, group and status
 * views as public fields and keeps a bindable GroupApplicantBean.Item that the concrete subclass
 * writes into the views. Callers get an instance from inflate, which builds the view tree, or from
 * bind, which wraps a view that is already inflated. Each overload without a component argument
 * delegates with DataBindingUtil.getDefaultComponent().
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
import com.zalnetor.basic_res.dao.groupapprove.GroupApplicantBean;
import com.zalnetor.social.R;

public abstract class ItemGroupApplyBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout tvStatus;

  /**
   * Holds the item last passed to setM; getM returns it unchanged and returns null before any item
   * has been set.
   */
  @Bindable
  protected GroupApplicantBean.Item mM;

  /**
   * _localFieldCount tells ViewDataBinding how many observed objects to track; the three views
   * arrive already located by the subclass from its mapped view array.
   */
  protected ItemGroupApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivAvatar, LinearLayout llGroup, LinearLayout tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.llGroup = llGroup;
    this.tvStatus = tvStatus;
  }

  /**
   * Abstract so that the concrete binding can record the change and schedule a rebind rather than
   * write the views directly here.
   */
  public abstract void setM(@Nullable GroupApplicantBean.Item m);

  @Nullable
  public GroupApplicantBean.Item getM() {
    return mM;
  }

  @NonNull
  public static ItemGroupApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupApplyBinding>inflateInternal(inflater, R.layout.item_group_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGroupApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGroupApplyBinding>inflateInternal(inflater, R.layout.item_group_apply, null, false, component);
  }

  public static ItemGroupApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing hierarchy instead of inflating a new one; the cast holds only if view was
    // inflated from R.layout.item_group_apply.
    return (ItemGroupApplyBinding)bind(component, view, R.layout.item_group_apply);
  }
}
