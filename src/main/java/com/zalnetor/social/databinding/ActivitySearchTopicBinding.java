/*
 * Holds typed references to the four id-bearing views of activity_search_topic and the
 * SearchTopicVM bound to it. The inflate overloads create a binding by inflating the layout. The
 * bind overloads wrap an already inflated root. Each path ends in ViewDataBinding, with the
 * default component unless one is given. The subclass supplies setViewModel, and the base keeps
 * the model in mViewModel for getViewModel.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

/**
 * Base binding for R.layout.activity_search_topic. The fields are the layout views with ids, and
 * mViewModel is the bound variable.
 */
public abstract class ActivitySearchTopicBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearch;

  @NonNull
  public final com.drake.brv.PageRefreshLayout page;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns whatever was last
   * stored.
   */
  @Bindable
  protected com.zalnetor.social.module.search.topic.SearchTopicVM mViewModel;

  /**
   * Each view comes in already cast from the inflated hierarchy and is kept in a final field for
   * the binding's whole life.
   */
  protected ActivitySearchTopicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch, com.drake.brv.PageRefreshLayout page, androidx.recyclerview.widget.RecyclerView rv, com.zalnetor.basic_core.widget.ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.page = page;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.social.module.search.topic.SearchTopicVM viewModel);

  @Nullable
  public com.zalnetor.social.module.search.topic.SearchTopicVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default binding component so callers can omit it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchTopicBinding>inflateInternal(inflater, R.layout.activity_search_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the overload below passes a null root and attachToRoot false, so
    // the view is never added to a container here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchTopicBinding>inflateInternal(inflater, R.layout.activity_search_topic, null, false, component);
  }

  public static ActivitySearchTopicBinding bind(@NonNull View view) {
    // Delegates to the overload below with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_search_topic layout.
    return (ActivitySearchTopicBinding)bind(component, view, R.layout.activity_search_topic);
  }
}
