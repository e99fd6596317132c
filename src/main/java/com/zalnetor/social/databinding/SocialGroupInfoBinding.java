/*
 * Declares the view references and the GroupInfoVM variable that the group info screen's data
 * binding exposes. The binding logic is left to a subclass that implements setViewModel. All the
 * static inflate and bind entry points resolve to the social_group_info layout. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated overloads that
 * take one.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.groupinfo.GroupInfoVM;

public abstract class SocialGroupInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aivAvatar;

  @NonNull
  public final AppCompatImageView aivName;

  @NonNull
  public final ShSwitchView btnSswPriver;

  @NonNull
  public final RoundImageView ivGroupAvatar;

  @NonNull
  public final LinearLayout llAvater;

  @NonNull
  public final LinearLayout llDevice;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llQrCode;

  @NonNull
  public final RecyclerView rvAvatar;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final View viewdevice;

  @NonNull
  public final View viewqc;

  @Bindable
  protected GroupInfoVM mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass may register. The view arguments
   * are taken in this fixed order, which the subclass's bindings indices must match.
   */
  protected SocialGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aivAvatar, AppCompatImageView aivName, ShSwitchView btnSswPriver,
      RoundImageView ivGroupAvatar, LinearLayout llAvater, LinearLayout llDevice,
      LinearLayout llName, LinearLayout llPrivate, LinearLayout llQrCode, RecyclerView rvAvatar,
      ToolBar toolbar, TextView tvQuit, View viewdevice, View viewqc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aivAvatar = aivAvatar;
    this.aivName = aivName;
    this.btnSswPriver = btnSswPriver;
    this.ivGroupAvatar = ivGroupAvatar;
    this.llAvater = llAvater;
    this.llDevice = llDevice;
    this.llName = llName;
    this.llPrivate = llPrivate;
    this.llQrCode = llQrCode;
    this.rvAvatar = rvAvatar;
    this.toolbar = toolbar;
    this.tvQuit = tvQuit;
    this.viewdevice = viewdevice;
    this.viewqc = viewqc;
  }

  /**
   * SocialGroupInfoBindingImpl stores the value, marks it dirty and requests a rebind, so the
   * views update on the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable GroupInfoVM viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public GroupInfoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.social_group_info and returns the binding created for it.
    // Here the inflater itself handles attachToParent.
    return ViewDataBinding.<SocialGroupInfoBinding>inflateInternal(inflater, R.layout.social_group_info, parent, attachToParent, component);
  }

  @NonNull
  public static SocialGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<SocialGroupInfoBinding>inflateInternal(inflater, R.layout.social_group_info, null, false, component);
  }

  @NonNull
  public static SocialGroupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so the view must come from
    // social_group_info for the cast to hold.
    return (SocialGroupInfoBinding)bind(component, view, R.layout.social_group_info);
  }
}
