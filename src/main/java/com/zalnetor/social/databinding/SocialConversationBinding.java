/*
 * Base binding for social_conversation, exposing the talk image, toolbar and WaveLineView as final
 * fields and a ConversationVM as the bound variable. The static inflate and bind overloads route
 * through ViewDataBinding helpers with R.layout.social_conversation, and those helpers return the
 * concrete subclass. The subclass stores the view model through setViewModel and fills the view
 * fields through the protected constructor.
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
 * Base binding for R.layout.social_conversation. The fields are the layout views with ids, and
 * mViewModel is the bound variable.
 */
public abstract class SocialConversationBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView rivSpeack;

  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  @NonNull
  public final com.zalnetor.social.widgets.wavelineview.WaveLineView wlv;

  @Bindable
  protected com.zalnetor.social.module.conversations.ConversationVM mViewModel;

  /**
   * _localFieldCount is how many observables the subclass registers; the concrete binding passes
   * 1.
   */
  protected SocialConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView rivSpeack, com.zalnetor.basic_core.widget.ToolBar toolbar, com.zalnetor.social.widgets.wavelineview.WaveLineView wlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivSpeack = rivSpeack;
    this.toolbar = toolbar;
    this.wlv = wlv;
  }

  /**
   * Implemented by the concrete binding, which also marks the view model dirty and asks for a
   * rebind.
   */
  public abstract void setViewModel(@Nullable com.zalnetor.social.module.conversations.ConversationVM viewModel);

  @Nullable
  public com.zalnetor.social.module.conversations.ConversationVM getViewModel() {
    // The value is null until setViewModel runs, or after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static SocialConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters to the inflated tree.
    return ViewDataBinding.<SocialConversationBinding>inflateInternal(inflater, R.layout.social_conversation, root, attachToRoot, component);
  }

  @NonNull
  public static SocialConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no container layout parameters.
    return ViewDataBinding.<SocialConversationBinding>inflateInternal(inflater, R.layout.social_conversation, null, false, component);
  }

  public static SocialConversationBinding bind(@NonNull View view) {
    // Binds an already inflated social_conversation tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialConversationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated social_conversation layout.
    return (SocialConversationBinding)bind(component, view, R.layout.social_conversation);
  }
}
