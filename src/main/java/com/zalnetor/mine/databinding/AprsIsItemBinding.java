/*
 * Binding base for aprs_is_item that only provides creation. The inflate overloads fall back to
 * the default component from DataBindingUtil and hand R.layout.aprs_is_item to inflateInternal.
 * bind attaches to an existing view.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.R;

  /**
   * Binding base for aprs_is_item, a layout with no ids and no variables.
   */
  public abstract class AprsIsItemBinding extends ViewDataBinding {
    /**
     * Receives just the root and an observable count, since no view fields exist.
     */
    protected AprsIsItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
    }
  
    @NonNull
    public static AprsIsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Same as the deprecated overload with the default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static AprsIsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // attachToRoot true with a non-null root adds the view to root; root also supplies layout
      // parameters.
      return ViewDataBinding.<AprsIsItemBinding>inflateInternal(inflater, R.layout.aprs_is_item, root, attachToRoot, component);
    }
  
    @NonNull
    public static AprsIsItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static AprsIsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Creates the view without a parent.
      return ViewDataBinding.<AprsIsItemBinding>inflateInternal(inflater, R.layout.aprs_is_item, null, false, component);
    }
  
    public static AprsIsItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static AprsIsItemBinding bind(@NonNull View view, @Nullable Object component) {
      // Valid only for the root view of an aprs_is_item layout.
      return (AprsIsItemBinding)bind(component, view, R.layout.aprs_is_item);
    }
  }
