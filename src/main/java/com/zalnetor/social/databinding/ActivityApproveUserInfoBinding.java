/*
 * Holds the views and variables of the activity_approve_user_info layout for data binding. Four
 * views with ids are exposed as final fields: avatar, sex icon, sex container and toolbar. Two
 * bindable variables, an applicant item and an ApproveUserInfoVM, are stored here, but their
 * setters are abstract; a concrete subclass writes the values into views. Every static factory
 * ends in ViewDataBinding.inflateInternal or bind with this layout id. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.basic_res.dao.groupapprove.GroupCreatorBean;
import com.zalnetor.social.R;
import com.zalnetor.social.module.approveinfo.ApproveUserInfoVM;

public abstract class ActivityApproveUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected GroupCreatorBean.Item mM;

  @Bindable
  protected ApproveUserInfoVM mViewModel;

  /**
   * _localFieldCount tells the base how many observable slots to track; the subclass passes 1, for
   * the item.
   */
  protected ActivityApproveUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView ivAvatar, ImageView ivSex, LinearLayout llSex, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.llSex = llSex;
    this.toolbar = toolbar;
  }

  /**
   * The implementation observes the item, marks it dirty and schedules a rebind, so the views
   * update after the next binding pass, not during this call.
   */
  public abstract void setM(@Nullable GroupCreatorBean.Item m);

  @Nullable
  public GroupCreatorBean.Item getM() {
    return mM;
  }

  public abstract void setViewModel(@Nullable ApproveUserInfoVM viewModel);

  @Nullable
  public ApproveUserInfoVM getViewModel() {
    return mViewModel;
  }

  /**
   * When root is given it supplies layout params; attachToRoot decides whether the inflated view
   * is also added to it.
   */
  @NonNull
  public static ActivityApproveUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApproveUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding object tied to it, cast to this
    // type.
    return ViewDataBinding.<ActivityApproveUserInfoBinding>inflateInternal(inflater, R.layout.activity_approve_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApproveUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApproveUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the view is inflated without a parent or
    // its layout params.
    return ViewDataBinding.<ActivityApproveUserInfoBinding>inflateInternal(inflater, R.layout.activity_approve_user_info, null, false, component);
  }

  /**
   * For a view already inflated from this layout; no new views are created.
   */
  public static ActivityApproveUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApproveUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityApproveUserInfoBinding)bind(component, view, R.layout.activity_approve_user_info);
  }
}
