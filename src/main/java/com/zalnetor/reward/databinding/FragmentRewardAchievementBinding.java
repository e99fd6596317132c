/*
 * Gives fragment code a typed handle on the fragment_reward_achievement layout and its single
 * RewardMainModel variable. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, and those hand the layout
 * id to the data-binding library. The library returns the concrete subclass, which implements
 * setViewModel and fills mViewModel; getViewModel then reads that field back.
 */
package com.zalnetor.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.reward.R;
import com.zalnetor.reward.viewmodel.RewardMainModel;

  /**
   * Binding base for fragment_reward_achievement: a pull-to-refresh list.
   */
  public abstract class FragmentRewardAchievementBinding extends ViewDataBinding {
    @Bindable
    protected RewardMainModel mViewModel;
  
    /**
     * _localFieldCount is how many observables the subclass watches; the implementation passes 1.
     */
    protected FragmentRewardAchievementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
    }
  
    public abstract void setViewModel(@Nullable RewardMainModel viewModel);
  
    @Nullable
    public RewardMainModel getViewModel() {
      return mViewModel;
    }
  
    @NonNull
    public static FragmentRewardAchievementBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static FragmentRewardAchievementBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // When attachToRoot is true and root is non-null, the inflated tree is added to root;
      // otherwise root, if given, only supplies layout params.
      return ViewDataBinding.<FragmentRewardAchievementBinding>inflateInternal(inflater, R.layout.fragment_reward_achievement, root, attachToRoot, component);
    }
  
    @NonNull
    public static FragmentRewardAchievementBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static FragmentRewardAchievementBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<FragmentRewardAchievementBinding>inflateInternal(inflater, R.layout.fragment_reward_achievement, null, false, component);
    }
  
    public static FragmentRewardAchievementBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static FragmentRewardAchievementBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes view is the root of an inflated fragment_reward_achievement layout.
      return (FragmentRewardAchievementBinding)bind(component, view, R.layout.fragment_reward_achievement);
    }
  }
