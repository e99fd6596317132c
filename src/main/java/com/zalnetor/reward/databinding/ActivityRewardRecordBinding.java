/*
 * Declares the record screen's binding: the toolbar field, a bindable model slot that subclasses
 * fill in setViewModel, and static factories. The inflate overloads without a component delegate
 * to the deprecated ones, passing DataBindingUtil's default component. The overloads without a
 * parent inflate detached, with root null and attachToRoot false. bind wraps a view already
 * inflated from activity_reward_record.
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

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.reward.R;
import com.zalnetor.reward.viewmodel.RewardRecordModel;

  /**
   * Binding base for activity_reward_record: the toolbar over the list of exchanges.
   */
  public abstract class ActivityRewardRecordBinding extends ViewDataBinding {
    @NonNull
    public final ToolBar toolbar;
  
    /**
     * Only the subclass's setViewModel writes this field. getViewModel reads it back and returns
     * null until a model is set.
     */
    @Bindable
    protected RewardRecordModel mViewModel;
  
    protected ActivityRewardRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolBar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.toolbar = toolbar;
    }
  
    public abstract void setViewModel(@Nullable RewardRecordModel viewModel);
  
    @Nullable
    public RewardRecordModel getViewModel() {
      return mViewModel;
    }
  
    @NonNull
    public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Example: inflate(inflater, parent, false) takes layout params from parent but leaves the
      // view unattached, so the caller adds it.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ActivityRewardRecordBinding>inflateInternal(inflater, R.layout.activity_reward_record, root, attachToRoot, component);
    }
  
    @NonNull
    public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<ActivityRewardRecordBinding>inflateInternal(inflater, R.layout.activity_reward_record, null, false, component);
    }
  
    public static ActivityRewardRecordBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static ActivityRewardRecordBinding bind(@NonNull View view, @Nullable Object component) {
      return (ActivityRewardRecordBinding)bind(component, view, R.layout.activity_reward_record);
    }
  }
