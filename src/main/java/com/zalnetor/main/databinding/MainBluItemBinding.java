/*
 * Holds direct references to the switch and the two text views of the main_blu_item layout, and
 * offers static factories that either inflate that layout or wrap a view that is already inflated.
 * Each overload without a component argument forwards to its component-taking twin with
 * DataBindingUtil.getDefaultComponent(). Those twins pass R.layout.main_blu_item to
 * ViewDataBinding, which returns the binding instance for that layout.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.main.R;

public abstract class MainBluItemBinding extends ViewDataBinding {
  @NonNull
  public final ShSwitchView btnSsv;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass supplies the view references after finding them in the inflated tree; it passes
   * zero for _localFieldCount because this layout observes no fields.
   */
  protected MainBluItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShSwitchView btnSsv, TextView tvMac, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSsv = btnSsv;
    this.tvMac = tvMac;
    this.tvName = tvName;
  }

  @NonNull
  public static MainBluItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBluItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters; with a null root the view comes back detached.
    return ViewDataBinding.<MainBluItemBinding>inflateInternal(inflater, R.layout.main_blu_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainBluItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainBluItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the returned root has no parent layout parameters and
    // the caller must add it to a container.
    return ViewDataBinding.<MainBluItemBinding>inflateInternal(inflater, R.layout.main_blu_item, null, false, component);
  }

  public static MainBluItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainBluItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding is built, so view must be the root of an
    // inflated main_blu_item layout for this cast to hold.
    return (MainBluItemBinding)bind(component, view, R.layout.main_blu_item);
  }
}
