/*
 * Declares what the social_search layout exposes: an EditText, a RecyclerView, a ToolBar and a
 * TextView, each set once by the subclass, plus a bindable SearchVM slot and static inflate and
 * bind factories. Overloads without a component fill in DataBindingUtil's default and forward to
 * deprecated variants that hand the layout id to ViewDataBinding.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.search.SearchVM;

public abstract class SocialSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvFansOrFocusNum;

  /**
   * Model slot that the subclass's setViewModel writes and getViewModel reads.
   */
  @Bindable
  protected SearchVM mViewModel;

  /**
   * Views arrive already cast by the subclass. _localFieldCount sizes the base class's table of
   * observable registrations.
   */
  protected SocialSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RecyclerView rv, ToolBar toolbar, TextView tvFansOrFocusNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvFansOrFocusNum = tvFansOrFocusNum;
  }

  public abstract void setViewModel(@Nullable SearchVM viewModel);

  @Nullable
  public SearchVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated hierarchy is added to root or only given layout
    // params from it.
    return ViewDataBinding.<SocialSearchBinding>inflateInternal(inflater, R.layout.social_search, root, attachToRoot, component);
  }

  @NonNull
  public static SocialSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialSearchBinding>inflateInternal(inflater, R.layout.social_search, null, false, component);
  }

  public static SocialSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view by this layout's id and narrows it to this type.
    return (SocialSearchBinding)bind(component, view, R.layout.social_search);
  }
}
