/*
 * Binding base for the aprs_blu_item layout, offering only the ways to create it. inflate resolves
 * a default component through DataBindingUtil and calls inflateInternal with
 * R.layout.aprs_blu_item. bind wraps a view that is already inflated.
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
   * Binding base for aprs_blu_item, a layout with no ids and no variables.
   */
  public abstract class AprsBluItemBinding extends ViewDataBinding {
    /**
     * Takes only the root and an observable count, as there are no view fields to fill.
     */
    protected AprsBluItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
    }
  
    @NonNull
    public static AprsBluItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the default component so callers need not pass one.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static AprsBluItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // root supplies layout parameters; attachToRoot true also adds the new view to it.
      return ViewDataBinding.<AprsBluItemBinding>inflateInternal(inflater, R.layout.aprs_blu_item, root, attachToRoot, component);
    }
  
    @NonNull
    public static AprsBluItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static AprsBluItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // No parent: the view comes back unattached.
      return ViewDataBinding.<AprsBluItemBinding>inflateInternal(inflater, R.layout.aprs_blu_item, null, false, component);
    }
  
    public static AprsBluItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static AprsBluItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The view must be the root of aprs_blu_item for the cast to hold.
      return (AprsBluItemBinding)bind(component, view, R.layout.aprs_blu_item);
    }
  }
