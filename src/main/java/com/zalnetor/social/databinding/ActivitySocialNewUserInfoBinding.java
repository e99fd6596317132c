/*
 * Declares the view fields and the view model slot for the user info layout, together with the
 * static entry points that inflate or bind that layout. setViewModel is left to a subclass, which
 * does the actual binding work. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_social_new_user_info. The
 * overloads that are not deprecated supply DataBindingUtil.getDefaultComponent() as the component.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.vm.SocialUserInfoVM;

public abstract class ActivitySocialNewUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRemark;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llMoments;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUserProfile;

  @Bindable
  protected SocialUserInfoVM mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass watches; the view arguments are
   * stored as given in the public final fields.
   */
  protected ActivitySocialNewUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdd, RoundImageView ivAvatar, AppCompatImageView ivRemark, ImageView ivSex,
      LinearLayout llMoments, LinearLayout llRemark, LinearLayout llSex, RecyclerView rv,
      ToolBar toolbar, TextView tvName, TextView tvRemark, TextView tvUserProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.ivAvatar = ivAvatar;
    this.ivRemark = ivRemark;
    this.ivSex = ivSex;
    this.llMoments = llMoments;
    this.llRemark = llRemark;
    this.llSex = llSex;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvUserProfile = tvUserProfile;
  }

  public abstract void setViewModel(@Nullable SocialUserInfoVM viewModel);

  @Nullable
  public SocialUserInfoVM getViewModel() {
    return mViewModel;
  }

  /**
   * root may be null; attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static ActivitySocialNewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialNewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialNewUserInfoBinding>inflateInternal(inflater, R.layout.activity_social_new_user_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivitySocialNewUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialNewUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySocialNewUserInfoBinding>inflateInternal(inflater, R.layout.activity_social_new_user_info, null, false, component);
  }

  /**
   * Expects a view already inflated from this layout; the result of bind is cast to this type.
   */
  @NonNull
  public static ActivitySocialNewUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySocialNewUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySocialNewUserInfoBinding)bind(component, view, R.layout.activity_social_new_user_info);
  }
}
