/*
 * Declares the binding type for the dynamic header item layout and exposes an image view plus day
 * and month text views. Each inflate and bind overload resolves to the data binding library with
 * the mine_dynamic_header_item layout id, and the library builds the concrete binding. The
 * overloads without a component argument fill in DataBindingUtil's default component before
 * delegating to their deprecated counterparts.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.R;

public abstract class MineDynamicHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  /**
   * The view references are stored as given; the subclass constructor picks them out of its mapped
   * bindings array by slot.
   */
  protected MineDynamicHeaderItemBinding(Object _bindingComponent, View _root,
                                         int _localFieldCount, AppCompatImageView iv, TextView tvDay, TextView tvMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
  }

  @NonNull
  public static MineDynamicHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so that callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineDynamicHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a parent, the root takes layout params from it; attachToRoot controls whether the view
    // is also added to that parent.
    return ViewDataBinding.<MineDynamicHeaderItemBinding>inflateInternal(inflater, R.layout.mine_dynamic_header_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MineDynamicHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineDynamicHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object bindingComponent) {
    // Inflates the view detached: there is no parent and nothing is attached.
    return ViewDataBinding.<MineDynamicHeaderItemBinding>inflateInternal(inflater, R.layout.mine_dynamic_header_item, null, false, bindingComponent);
  }

  /**
   * Binds a view that was already inflated from mine_dynamic_header_item, using the default
   * component.
   */
  public static MineDynamicHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineDynamicHeaderItemBinding bind(@NonNull View view,
                                                  @Nullable Object bindingComponent) {
    // The library looks up the binding class by this layout id, and the cast relies on that id
    // matching the view's layout.
    return (MineDynamicHeaderItemBinding)bind(bindingComponent, view, R.layout.mine_dynamic_header_item);
  }
}
