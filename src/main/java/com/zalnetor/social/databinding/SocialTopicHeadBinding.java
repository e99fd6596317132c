/*
 * Declares the data-binding entry points for the social_topic_head layout. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * When no component is given, DataBindingUtil's default component is used. The library creates the
 * concrete binding object. The class exposes no view fields of its own.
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

public abstract class SocialTopicHeadBinding extends ViewDataBinding {
  @NonNull
  public static SocialTopicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, supplying DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialTopicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view joins root. The explicit type argument lets the
    // library's result be returned without a cast.
    return ViewDataBinding.<SocialTopicHeadBinding>inflateInternal(inflater, R.layout.social_topic_head, root, attachToRoot, component);
  }

  @NonNull
  public static SocialTopicHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialTopicHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view stands alone.
    return ViewDataBinding.<SocialTopicHeadBinding>inflateInternal(inflater, R.layout.social_topic_head, null, false, component);
  }

  public static SocialTopicHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialTopicHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic library result back to this type.
    return (SocialTopicHeadBinding)bind(component, view, R.layout.social_topic_head);
  }

  /**
   * Protected, so only subclasses such as SocialTopicHeadBindingImpl build instances.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected SocialTopicHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
