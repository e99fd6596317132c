/*
 * Declares the typed binding for the activity_reward_my_integral layout. It exposes the identified
 * views, including a SwipeRefreshLayout and a RecyclerView, as final fields and holds a
 * RewardMyIntegralModel variable for a concrete subclass to bind. Its static inflate and bind
 * overloads follow the main screen binding: variants without a component use DataBindingUtil's
 * default component, and all reach ViewDataBinding with R.layout.activity_reward_my_integral.
 */
package com.zalnetor.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.reward.R;
import com.zalnetor.reward.viewmodel.RewardMyIntegralModel;

public abstract class ActivityRewardMyIntegralBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvZc;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected RewardMyIntegralModel mViewModel;

  /**
   * Fields are assigned once here and never change, so each view reference stays tied to the
   * layout this binding was created for.
   */
  protected ActivityRewardMyIntegralBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ll, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, TextView textView, ToolBar toolbar, TextView tvZc,
      View view, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView = textView;
    this.toolbar = toolbar;
    this.tvZc = tvZc;
    this.view = view;
    this.view1 = view1;
  }

  /**
   * Left abstract so the implementing class can record the change and rebind; callers may pass
   * null.
   */
  public abstract void setViewModel(@Nullable RewardMyIntegralModel viewModel);

  @Nullable
  public RewardMyIntegralModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRewardMyIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRewardMyIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through to inflation, as in the main screen binding.
    return ViewDataBinding.<ActivityRewardMyIntegralBinding>inflateInternal(inflater, R.layout.activity_reward_my_integral, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRewardMyIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRewardMyIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ActivityRewardMyIntegralBinding>inflateInternal(inflater, R.layout.activity_reward_my_integral, null, false, component);
  }

  @NonNull
  public static ActivityRewardMyIntegralBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRewardMyIntegralBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of activity_reward_my_integral.
    return (ActivityRewardMyIntegralBinding)bind(component, view, R.layout.activity_reward_my_integral);
  }
}
