/*
 * Declares, for the social_add layout, the views callers can reach, the bindable AddVM slot, and
 * static factories that inflate or attach that layout; a concrete subclass does the view mapping
 * and binding. The plain inflate and bind overloads pass DataBindingUtil's default component to
 * the overloads marked deprecated. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.social_add and return the result as this type.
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

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.add.AddVM;

public abstract class SocialAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSex;

  @NonNull
  public final LinearLayout llMoments;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemake;

  @Bindable
  protected AddVM mViewModel;

  /**
   * _localFieldCount is the number of observables a subclass will register. Each view argument
   * must already be cast to its declared class.
   */
  protected SocialAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdd, TextView btnRefuse, RoundImageView ivAvatar, AppCompatImageView ivSex,
      LinearLayout llMoments, RecyclerView rv, ToolBar toolbar, TextView tvName, TextView tvRemake) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnRefuse = btnRefuse;
    this.ivAvatar = ivAvatar;
    this.ivSex = ivSex;
    this.llMoments = llMoments;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvRemake = tvRemake;
  }

  /**
   * The implementation stores the value in mViewModel, sets its dirty bit and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AddVM viewModel);

  @Nullable
  public AddVM getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot works as in LayoutInflater: when true and root is given, the new tree is added to
   * root.
   */
  @NonNull
  public static SocialAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialAddBinding>inflateInternal(inflater, R.layout.social_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static SocialAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialAddBinding>inflateInternal(inflater, R.layout.social_add, null, false, component);
  }

  /**
   * Binds a view tree that already exists instead of inflating one, using the default component.
   */
  public static SocialAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (SocialAddBinding)bind(component, view, R.layout.social_add);
  }
}
