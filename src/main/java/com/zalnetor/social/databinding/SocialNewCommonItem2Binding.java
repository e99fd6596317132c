/*
 * Gives callers static ways to get a binding for social_new_common_item2, either by inflating the
 * layout or by binding a view that is already inflated. The overloads without a component forward
 * to the deprecated ones with DataBindingUtil.getDefaultComponent(). The deprecated overloads pass
 * the layout id to ViewDataBinding, which creates the concrete subclass. The type exposes no view
 * fields or variables.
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

/**
 * Base binding for R.layout.social_new_common_item2. The fields are the layout views with ids.
 */
public abstract class SocialNewCommonItem2Binding extends ViewDataBinding {
  /**
   * The local field count is forwarded unchanged; the implementation passes 0 because it watches
   * no observable fields.
   */
  protected SocialNewCommonItem2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SocialNewCommonItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewCommonItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated root is added to root; when it is false, root only
    // lends layout parameters.
    return ViewDataBinding.<SocialNewCommonItem2Binding>inflateInternal(inflater, R.layout.social_new_common_item2, root, attachToRoot, component);
  }

  @NonNull
  public static SocialNewCommonItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewCommonItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with a null parent, so the caller is responsible for placing the returned
    // root view.
    return ViewDataBinding.<SocialNewCommonItem2Binding>inflateInternal(inflater, R.layout.social_new_common_item2, null, false, component);
  }

  public static SocialNewCommonItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when view is the root of this layout, because the library chooses the
   * binding class from the layout id.
   */
  @Deprecated
  public static SocialNewCommonItem2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_new_common_item2 layout.
    return (SocialNewCommonItem2Binding)bind(component, view, R.layout.social_new_common_item2);
  }
}
