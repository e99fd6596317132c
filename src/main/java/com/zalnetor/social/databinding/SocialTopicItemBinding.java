/*
 * Declares the data-binding entry points and view fields for the social_topic_item layout: a
 * LinearLayout root, llTopic, holding the tvTopic text view. The inflate and bind overloads all
 * pass social_topic_item to ViewDataBinding and use DataBindingUtil's default component when none
 * is given. The library supplies the concrete subclass, which fills the two final fields through
 * the protected constructor.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

public abstract class SocialTopicItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public static SocialTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view joins root. Unlike the one-argument form, this
    // overload expects a non-null root.
    return ViewDataBinding.<SocialTopicItemBinding>inflateInternal(inflater, R.layout.social_topic_item, root, attachToRoot, component);
  }

  @NonNull
  public static SocialTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is not attached anywhere.
    return ViewDataBinding.<SocialTopicItemBinding>inflateInternal(inflater, R.layout.social_topic_item, null, false, component);
  }

  public static SocialTopicItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialTopicItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic library result back to this type.
    return (SocialTopicItemBinding)bind(component, view, R.layout.social_topic_item);
  }

  /**
   * llTopic and tvTopic arrive already resolved by the subclass. This constructor only stores
   * them.
   */
  protected SocialTopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTopic, TextView tvTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTopic = llTopic;
    this.tvTopic = tvTopic;
  }
}
