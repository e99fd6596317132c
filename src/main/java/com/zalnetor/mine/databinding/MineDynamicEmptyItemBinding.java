/*
 * Declares the binding type for the empty dynamic item layout and exposes its root LinearLayout as
 * llToday. Every inflate and bind overload ends in a data binding library call with the
 * mine_dynamic_empty_item layout id. The library then creates the concrete binding. The overloads
 * that take no component argument supply DataBindingUtil's default component.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.R;

public abstract class MineDynamicEmptyItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llToday;

  /**
   * _localFieldCount goes straight to the base class, which sizes its tracking of observable
   * fields from it.
   */
  protected MineDynamicEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LinearLayout llToday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llToday = llToday;
  }

  @NonNull
  public static MineDynamicEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers of this overload never pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineDynamicEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent is passed so that the inflated root gets layout params from it; attachToRoot
    // decides whether the view is also added to that parent.
    return ViewDataBinding.<MineDynamicEmptyItemBinding>inflateInternal(inflater, R.layout.mine_dynamic_empty_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MineDynamicEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineDynamicEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object bindingComponent) {
    // A null parent and false inflate the view detached, with no layout params taken from a
    // parent.
    return ViewDataBinding.<MineDynamicEmptyItemBinding>inflateInternal(inflater, R.layout.mine_dynamic_empty_item, null, false, bindingComponent);
  }

  public static MineDynamicEmptyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineDynamicEmptyItemBinding bind(@NonNull View view,
                                                 @Nullable Object bindingComponent) {
    // The library resolves the binding class from this layout id, so the view should be the root
    // of a mine_dynamic_empty_item inflation for the cast to hold.
    return (MineDynamicEmptyItemBinding)bind(bindingComponent, view, R.layout.mine_dynamic_empty_item);
  }
}
