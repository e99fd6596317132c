/*
 * Abstract binding type for the location-list item layout, with no typed child views and no
 * variables. inflate builds R.layout.social_location_item through ViewDataBinding, optionally
 * attaching it to a parent, while bind wraps an existing root of that layout. The overloads
 * without a component argument use DataBindingUtil's default component, and every path returns the
 * concrete subclass cast to this type.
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

public abstract class SocialLocationItemBinding extends ViewDataBinding {
  /**
   * This type holds no state of its own, so the constructor only forwards to ViewDataBinding;
   * _localFieldCount sets how many observables the base can track.
   */
  protected SocialLocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SocialLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever the app registered with DataBindingUtil, and stays null if
    // it registered none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because inflateInternal returns ViewDataBinding; the layout ID decides
    // which concrete binding it builds.
    return (SocialLocationItemBinding)ViewDataBinding.<SocialLocationItemBinding>inflateInternal(inflater, R.layout.social_location_item, root, attachToRoot, component);
  }

  @NonNull
  public static SocialLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root has no layout params from a container.
    return (SocialLocationItemBinding)ViewDataBinding.<SocialLocationItemBinding>inflateInternal(inflater, R.layout.social_location_item, null, false, component);
  }

  public static SocialLocationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialLocationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated social_item layout... rather the social_location_item
    // layout, because the base looks up the binding for that layout ID.
    return (SocialLocationItemBinding)bind(component, view, R.layout.social_location_item);
  }
}
