/*
 * Typed handle for the activity_privacy_user layout, exposing its toolbar and web view as fields
 * set once at construction. The inflate overloads build the layout fresh, while bind wraps a view
 * that has already been inflated. Overloads without a component argument pass DataBindingUtil's
 * default component and delegate to the deprecated ones, which call the ViewDataBinding internals
 * directly. The concrete subclass supplies the binding logic.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;

public abstract class ActivityPrivacyUserBinding extends ViewDataBinding {
  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount is how many observable fields the binding can watch. The concrete subclass
   * passes 0.
   */
  protected ActivityPrivacyUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolBar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityPrivacyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_privacy_user, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPrivacyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout comes back detached. The caller must
    // attach its root view, for example through setContentView.
    return ViewDataBinding.<ActivityPrivacyUserBinding>inflateInternal(inflater, R.layout.activity_privacy_user, null, false, component);
  }

  @NonNull
  public static ActivityPrivacyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_privacy_user, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPrivacyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyUserBinding>inflateInternal(inflater, R.layout.activity_privacy_user, root, attachToRoot, component);
  }

  /**
   * The view should be the root inflated from activity_privacy_user, because the result is cast to
   * this type.
   */
  public static ActivityPrivacyUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPrivacyUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPrivacyUserBinding)bind(component, view, R.layout.activity_privacy_user);
  }
}
