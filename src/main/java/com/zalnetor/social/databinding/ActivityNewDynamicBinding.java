package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.vm.SocialNewInfoVM;

/**
 * Binding for R.layout.activity_new_dynamic. The view fields are final and set once in the
 * constructor, so they always point at the views of one inflated layout. mViewModel is the only
 * mutable state and is changed only through setViewModel.
 */
public abstract class ActivityNewDynamicBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout al;

  @NonNull
  public final Button btnFocus;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSex;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFocusNum;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPostNum;

  /**
   * Holds the last value passed to setViewModel. It may be null, and then the click commands are
   * bound as null.
   */
  @Bindable
  protected SocialNewInfoVM mViewModel;

  /**
   * The view arguments must be given in this exact order, because the subclass casts each one from
   * a fixed slot of its bindings array. Swapping two arguments of the same type, such as the
   * TextViews, would still compile but would wire the wrong view.
   */
  protected ActivityNewDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout al, Button btnFocus, RoundImageView ivAvatar, AppCompatImageView ivSex,
      RecyclerView rv, ToolBar toolbar, TextView tvFansNum, TextView tvFocusNum,
      TextView tvLikeNum, TextView tvName, TextView tvPostNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.al = al;
    this.btnFocus = btnFocus;
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvFansNum = tvFansNum;
    this.tvFocusNum = tvFocusNum;
    this.tvLikeNum = tvLikeNum;
    this.tvName = tvName;
    this.tvPostNum = tvPostNum;
  }

  /**
   * Implementations must store the value, mark it dirty and request a rebind. Assigning mViewModel
   * directly would not refresh the views.
   */
  public abstract void setViewModel(@Nullable SocialNewInfoVM viewModel);

  @Nullable
  public SocialNewInfoVM getViewModel() {
    return mViewModel;
  }

  /**
   * This method will inflate a view in the specified ViewGroup with the specified parent binding component.
   *
   * @param inflater The LayoutInflater instance.
   * @param parent The parent view this newly inflated view will be attached to.
   * @param attachToRoot Whether to attach newly inflated view to the root of the parent view.
   * @return The Inflated view wrapped under [ActivityNewDynamicBinding]
   */
  @NonNull
  public static ActivityNewDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Uses the default binding component, so custom binding adapters come from DataBindingUtil's
    // global setting.
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will inflate a view in the specified ViewGroup with the specified parent binding component.
   *
   * @param inflater The LayoutInflater instance.
   * @param parent The parent view this newly inflated view will be attached to.
   * @param attachToRoot Whether to attach newly inflated view to the root of the parent view.
   * @param bindingComponent The custom binding component to associate the view with.
   * @return The Inflated view wrapped under [ActivityNewDynamicBinding]
   */
  @NonNull
  @Deprecated
  public static ActivityNewDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Always inflates activity_new_dynamic. When attachToRoot is true, the parent must be
    // non-null, just as with LayoutInflater.
    return (ActivityNewDynamicBinding)ViewDataBinding.<ActivityNewDynamicBinding>inflateInternal(inflater, R.layout.activity_new_dynamic, parent, attachToRoot, bindingComponent);
  }

  /**
   * This method will inflate a view with the specified parent binding component.
   *
   * @param inflater The LayoutInflater instance.
   * @return The Inflated view wrapped under [ActivityNewDynamicBinding]
   */
  @NonNull
  public static ActivityNewDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting view has no parent and is not attached. The caller must add it, for example
    // through setContentView.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will inflate a view with the specified parent binding component.
   *
   * @param inflater The LayoutInflater instance.
   * @param bindingComponent The custom binding component to associate the view with.
   * @return The Inflated view wrapped under [ActivityNewDynamicBinding]
   */
  @NonNull
  @Deprecated
  public static ActivityNewDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means layout params from a parent are not applied to
    // the root.
    return (ActivityNewDynamicBinding)ViewDataBinding.<ActivityNewDynamicBinding>inflateInternal(inflater, R.layout.activity_new_dynamic, null, false, bindingComponent);
  }

  /**
   * This method will bind the view with the specified parent binding component.
   *
   * @param view The view instance.
   * @return The bound view wrapped under [ActivityNewDynamicBinding]
   */
  @NonNull
  public static ActivityNewDynamicBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_new_dynamic. A view from another layout
    // cannot be bound as this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will bind the view with the specified parent binding component.
   *
   * @param view The view instance.
   * @param bindingComponent The custom binding component to associate the view with.
   * @return The bound view wrapped under [ActivityNewDynamicBinding]
   */
  @NonNull
  @Deprecated
  public static ActivityNewDynamicBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityNewDynamicBinding)bind(bindingComponent, view, R.layout.activity_new_dynamic);
  }
}
