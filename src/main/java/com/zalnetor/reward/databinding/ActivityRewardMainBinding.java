/*
 * Declares the typed binding for the activity_reward_main layout. It exposes the layout's
 * identified views as final fields, holds a RewardMainModel variable for the concrete subclass to
 * bind, and offers static factories that inflate the layout or bind to it. The overloads without a
 * component delegate to the ones taking DataBindingUtil's default component, which pass the layout
 * id to ViewDataBinding.
 */
package com.zalnetor.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.reward.R;
import com.zalnetor.reward.viewmodel.RewardMainModel;

public abstract class ActivityRewardMainBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout al;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SlidingTabLayout slidingTabLayout;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvCheckIn;

  @NonNull
  public final TextView tvContinuous;

  @NonNull
  public final TextView tvForNow;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; it starts null, so
   * getViewModel returns null until a model is set.
   */
  @Bindable
  protected RewardMainModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks, and
   * ActivityRewardMainBindingImpl passes 1 for its entity observer; each view argument is stored
   * once and never reassigned.
   */
  protected ActivityRewardMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout al, ConstraintLayout cl1, LinearLayout constraintLayout, RecyclerView recycler,
      SlidingTabLayout slidingTabLayout, ToolBar toolbar, TextView tvCheckIn, TextView tvContinuous,
      TextView tvForNow, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.al = al;
    this.cl1 = cl1;
    this.constraintLayout = constraintLayout;
    this.recycler = recycler;
    this.slidingTabLayout = slidingTabLayout;
    this.toolbar = toolbar;
    this.tvCheckIn = tvCheckIn;
    this.tvContinuous = tvContinuous;
    this.tvForNow = tvForNow;
    this.viewpager = viewpager;
  }

  /**
   * Abstract so the concrete binding can mark its dirty flags and schedule a rebind when the model
   * changes; null is allowed.
   */
  public abstract void setViewModel(@Nullable RewardMainModel viewModel);

  @Nullable
  public RewardMainModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRewardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRewardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass unchanged into layout inflation, so the usual LayoutInflater
    // rules on attaching apply.
    return ViewDataBinding.<ActivityRewardMainBinding>inflateInternal(inflater, R.layout.activity_reward_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRewardMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRewardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityRewardMainBinding>inflateInternal(inflater, R.layout.activity_reward_main, null, false, component);
  }

  @NonNull
  public static ActivityRewardMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRewardMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_reward_main; the mapper throws if the root's
    // tag names another layout or is missing.
    return (ActivityRewardMainBinding)bind(component, view, R.layout.activity_reward_main);
  }
}
