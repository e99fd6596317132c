/*
 * Binds the main_channel_dialog_item layout and exposes its one TextView, tvChannel, for callers
 * to fill. Static inflate and bind overloads reach that layout through ViewDataBinding, and those
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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

import com.zalnetor.main.R;

public abstract class MainChannelDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChannel;

  /**
   * The concrete subclass finds tvChannel in the inflated tree and supplies it here along with its
   * count of observed fields.
   */
  protected MainChannelDialogItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvChannel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChannel = tvChannel;
  }

  @NonNull
  public static MainChannelDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChannelDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; false only borrows root's layout parameters,
    // and a null root gives a detached view.
    return ViewDataBinding.<MainChannelDialogItemBinding>inflateInternal(inflater, R.layout.main_channel_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static MainChannelDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChannelDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root is detached and has no parent layout parameters
    // until the caller adds it.
    return ViewDataBinding.<MainChannelDialogItemBinding>inflateInternal(inflater, R.layout.main_channel_dialog_item, null, false, component);
  }

  public static MainChannelDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChannelDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // This layout id decides which binding is built, so view must be the root of an inflated
    // main_channel_dialog_item layout.
    return (MainChannelDialogItemBinding)bind(component, view, R.layout.main_channel_dialog_item);
  }
}
