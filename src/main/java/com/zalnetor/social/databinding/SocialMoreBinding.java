/*
 * Abstract binding type for the "more" screen layout, exposing its RecyclerView and toolbar plus a
 * bindable MoreVM variable. Callers create it through inflate, which inflates R.layout.social_more
 * via ViewDataBinding, or through bind on an existing root. The overloads without a component
 * argument use DataBindingUtil's default component. After creation, the caller supplies the view
 * model through setViewModel, which the concrete subclass implements.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.groupmore.MoreVM;

public abstract class SocialMoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected MoreVM mViewModel;

  /**
   * The RecyclerView and toolbar passed in here are final, so they cannot be replaced after
   * construction.
   */
  protected SocialMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.toolbar = toolbar;
  }

  /**
   * Abstract because storing the model and scheduling a rebind are up to the concrete binding; the
   * argument may be null.
   */
  public abstract void setViewModel(@Nullable MoreVM viewModel);

  @Nullable
  public MoreVM getViewModel() {
    // Returns only what was stored by setViewModel, with no copy, so callers share the same
    // instance.
    return mViewModel;
  }

  @NonNull
  public static SocialMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID picks the concrete binding that ViewDataBinding builds, and the cast narrows
    // it back to this type.
    return (SocialMoreBinding)ViewDataBinding.<SocialMoreBinding>inflateInternal(inflater, R.layout.social_more, root, attachToRoot, component);
  }

  @NonNull
  public static SocialMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root before it can be
    // shown.
    return (SocialMoreBinding)ViewDataBinding.<SocialMoreBinding>inflateInternal(inflater, R.layout.social_more, null, false, component);
  }

  public static SocialMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated social_more layout, because the concrete binding is
    // looked up by that ID.
    return (SocialMoreBinding)bind(component, view, R.layout.social_more);
  }
}
