/*
 * Abstract binding type for the location layout, which exposes no child views and no variables.
 * Callers get an instance either from inflate, which inflates R.layout.social_location through
 * ViewDataBinding, or from bind, which wraps an existing root of that layout. The overloads
 * without a component argument supply DataBindingUtil's default component, and every path returns
 * the concrete subclass cast to this type.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

public abstract class SocialLocationBinding extends ViewDataBinding {
  /**
   * The view arguments of the concrete class are all passed straight to the ViewDataBinding base,
   * as this type declares no fields of its own.
   */
  protected SocialLocationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SocialLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, and with false root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SocialLocationBinding)ViewDataBinding.<SocialLocationBinding>inflateInternal(inflater, R.layout.social_location, root, attachToRoot, component);
  }

  @NonNull
  public static SocialLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the returned root is detached and the caller must add it
    // somewhere to show it.
    return (SocialLocationBinding)ViewDataBinding.<SocialLocationBinding>inflateInternal(inflater, R.layout.social_location, null, false, component);
  }

  public static SocialLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which concrete binding to build, so view has to be the
    // root of a social_location layout.
    return (SocialLocationBinding)bind(component, view, R.layout.social_location);
  }
}
