/*
 * Exposes the search box, list and toolbar of the social_adjunction layout as final public fields,
 * and holds an AdjunctionVM reachable through getViewModel. Every static inflate and bind method
 * ends in the library's inflateInternal or bind with R.layout.social_adjunction, using the default
 * binding component unless one is passed. A concrete subclass supplies the views and implements
 * setViewModel.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.adjunction.AdjunctionVM;

public abstract class SocialAdjunctionBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected AdjunctionVM mViewModel;

  /**
   * Subclasses pass the views by position after the count of observed fields. Because each field
   * is final, these references stay fixed once the binding is constructed.
   */
  protected SocialAdjunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RecyclerView rv, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AdjunctionVM viewModel);

  /**
   * Returns whatever the subclass's setViewModel last stored, or null if nothing has been set.
   */
  @Nullable
  public AdjunctionVM getViewModel() {
    return mViewModel;
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true, in which case the inflated
   * view is also added to it.
   */
  @NonNull
  public static SocialAdjunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialAdjunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialAdjunctionBinding>inflateInternal(inflater, R.layout.social_adjunction, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and takes no layout parameters from
   * a container.
   */
  @NonNull
  public static SocialAdjunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialAdjunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialAdjunctionBinding>inflateInternal(inflater, R.layout.social_adjunction, null, false, component);
  }

  /**
   * Binds an already inflated view tree with the default component and casts the result to this
   * type.
   */
  public static SocialAdjunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialAdjunctionBinding bind(@NonNull View view, @Nullable Object component) {
    return (SocialAdjunctionBinding)bind(component, view, R.layout.social_adjunction);
  }
}
