/*
 * Abstract data binding for the aprs_ssid_dialog layout. It exposes a single TextView, tvChannel,
 * and declares no variables, so it has no model getter or setter. inflate creates the views from
 * the layout resource through ViewDataBinding.inflateInternal, and bind wraps a view already
 * inflated from it. Both return the concrete binding registered for this layout id.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

public abstract class AprsSsidDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChannel;

  /**
   * Stores the view the subclass cast from its bindings array. _localFieldCount is passed up to
   * ViewDataBinding for observed-field tracking.
   */
  protected AprsSsidDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChannel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChannel = tvChannel;
  }

  @NonNull
  public static AprsSsidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AprsSsidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies LayoutParams, and the caller adds the dialog
    // view itself.
    return ViewDataBinding.<AprsSsidDialogBinding>inflateInternal(inflater, R.layout.aprs_ssid_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AprsSsidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AprsSsidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no attachment and no parent LayoutParams for the root.
    return ViewDataBinding.<AprsSsidDialogBinding>inflateInternal(inflater, R.layout.aprs_ssid_dialog, null, false, component);
  }

  public static AprsSsidDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AprsSsidDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from aprs_ssid_dialog, the layout id handed to
    // ViewDataBinding.bind.
    return (AprsSsidDialogBinding)bind(component, view, R.layout.aprs_ssid_dialog);
  }
}
