/*
 * Gives callers static ways to get a binding for social_new_common_header, either by inflating the
 * layout or by attaching to a view that is already inflated. Each short overload forwards to its
 * longer sibling with DataBindingUtil.getDefaultComponent(). The longer overloads pass the layout
 * id to ViewDataBinding, which builds the concrete subclass. The type declares no view fields and
 * no bound variables.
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
 * Base binding for R.layout.social_new_common_header. The fields are the layout views with ids.
 */
public abstract class SocialNewCommonHeaderBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight to ViewDataBinding; the implementation passes 0
   * because it observes nothing.
   */
  protected SocialNewCommonHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SocialNewCommonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewCommonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<SocialNewCommonHeaderBinding>inflateInternal(inflater, R.layout.social_new_common_header, root, attachToRoot, component);
  }

  @NonNull
  public static SocialNewCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewCommonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned
    // binding's root view to a container itself.
    return ViewDataBinding.<SocialNewCommonHeaderBinding>inflateInternal(inflater, R.layout.social_new_common_header, null, false, component);
  }

  public static SocialNewCommonHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library returning the binding class registered for this layout id, so
   * view must come from this layout.
   */
  @Deprecated
  public static SocialNewCommonHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_new_common_header layout.
    return (SocialNewCommonHeaderBinding)bind(component, view, R.layout.social_new_common_header);
  }
}
