/*
 * Exposes the fragment_reward_task layout as a typed binding with one RewardMainModel variable.
 * The inflate and bind variants lacking a component fill in DataBindingUtil.getDefaultComponent()
 * and call the variants that take one. Those pass R.layout.fragment_reward_task to the
 * data-binding library, which returns the concrete subclass. That subclass implements setViewModel
 * and assigns mViewModel, which getViewModel returns unchanged.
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
   * Binding base for fragment_reward_task: a pull-to-refresh list.
   */
  public abstract class FragmentRewardTaskBinding extends ViewDataBinding {
    @Bindable
    protected RewardMainModel mViewModel;
  
    /**
     * The implementation passes 1, the count of observables it watches.
     */
    protected FragmentRewardTaskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
    }
  
    public abstract void setViewModel(@Nullable RewardMainModel viewModel);
  
    @Nullable
    public RewardMainModel getViewModel() {
      return mViewModel;
    }
  
    @NonNull
    public static FragmentRewardTaskBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static FragmentRewardTaskBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // The tree is added to root only when attachToRoot is true and root is non-null.
      return ViewDataBinding.<FragmentRewardTaskBinding>inflateInternal(inflater, R.layout.fragment_reward_task, root, attachToRoot, component);
    }
  
    @NonNull
    public static FragmentRewardTaskBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static FragmentRewardTaskBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<FragmentRewardTaskBinding>inflateInternal(inflater, R.layout.fragment_reward_task, null, false, component);
    }
  
    public static FragmentRewardTaskBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static FragmentRewardTaskBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast expects view to be the root of an inflated fragment_reward_task layout.
      return (FragmentRewardTaskBinding)bind(component, view, R.layout.fragment_reward_task);
    }
  }
