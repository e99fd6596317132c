/*
 * Holds typed references to the social_group_record layout's toolbar, clear-all TextView and
 * RecyclerView, plus a bindable GroupRecordVM. It is the abstract base that the binding library's
 * implementation for that layout extends. The inflate and bind factories all pass
 * R.layout.social_group_record to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). Subclasses implement
 * setViewModel; getViewModel returns the field they write.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.grouprecord.GroupRecordVM;

public abstract class SocialGroupRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupClearAllBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  /**
   * Written by the subclass's setViewModel, and read in executeBindings to fetch the click
   * command.
   */
  @Bindable
  protected GroupRecordVM mViewModel;

  /**
   * Stores the three views in final fields; the other arguments go unchanged to ViewDataBinding.
   */
  protected SocialGroupRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView groupClearAllBtn, RecyclerView rv, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupClearAllBtn = groupClearAllBtn;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable GroupRecordVM viewModel);

  @Nullable
  public GroupRecordVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialGroupRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates detached, with a null root and attachToRoot false.
    return (SocialGroupRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.social_group_record, null, false, bindingComponent);
  }

  @NonNull
  public static SocialGroupRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the view is added to root; the cast relies on the library
    // returning the binding registered for social_group_record.
    return (SocialGroupRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.social_group_record, root, attachToRoot, bindingComponent);
  }

  public static SocialGroupRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialGroupRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the binding library choose the implementation for social_group_record.
    return (SocialGroupRecordBinding)bind(bindingComponent, view, R.layout.social_group_record);
  }
}
