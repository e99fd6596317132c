/*
 * Gives callers a typed handle on the aprs_ssid_dialog layout and exposes its channel TextView
 * directly. The static factories inflate or wrap a view through the library using
 * R.layout.aprs_ssid_dialog. The concrete subclass looks tvChannel up by id and hands it to the
 * constructor.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.R;

  /**
   * Binding base for aprs_ssid_dialog: one channel text.
   */
  public abstract class AprsSsidDialogBinding extends ViewDataBinding {
    /**
     * Final, and assigned once in the constructor from the view the subclass found by id.
     */
    @NonNull
    public final TextView tvChannel;
  
    protected AprsSsidDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvChannel) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tvChannel = tvChannel;
    }
  
    @NonNull
    public static AprsSsidDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the default component, which may be null when none was set.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static AprsSsidDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot true, the inflated view is added to root.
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
      // No parent: the layout is inflated detached.
      return ViewDataBinding.<AprsSsidDialogBinding>inflateInternal(inflater, R.layout.aprs_ssid_dialog, null, false, component);
    }
  
    public static AprsSsidDialogBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static AprsSsidDialogBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes view is the root of an aprs_ssid_dialog inflation.
      return (AprsSsidDialogBinding)bind(component, view, R.layout.aprs_ssid_dialog);
    }
  }
