/*
 * Declares the binding type for the dynamic text item layout and exposes the root LinearLayout as
 * llToday, a content AppCompatTextView, and day and month text views. Every inflate and bind
 * overload calls into the data binding library with the mine_dynamic_text_item layout id, and the
 * library constructs the concrete binding. The overloads with no component argument supply
 * DataBindingUtil's default component and then delegate to the deprecated versions.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.R;

public abstract class MineDynamicTextItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llToday;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  /**
   * The views are stored as passed. The subclass supplies them from its mapped array in this
   * parameter order: llToday, tvContent, tvDay, tvMonth.
   */
  protected MineDynamicTextItemBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, LinearLayout llToday, AppCompatTextView tvContent, TextView tvDay,
                                       TextView tvMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llToday = llToday;
    this.tvContent = tvContent;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
  }

  @NonNull
  public static MineDynamicTextItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineDynamicTextItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent supplies the layout params; attachToRoot decides whether the inflated view is
    // added to it.
    return ViewDataBinding.<MineDynamicTextItemBinding>inflateInternal(inflater, R.layout.mine_dynamic_text_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MineDynamicTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Default-component version of the detached inflate.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineDynamicTextItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
    // There is no parent, so the view is returned unattached and without parent layout params.
    return ViewDataBinding.<MineDynamicTextItemBinding>inflateInternal(inflater, R.layout.mine_dynamic_text_item, null, false, bindingComponent);
  }

  public static MineDynamicTextItemBinding bind(@NonNull View view) {
    // Binds an existing view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineDynamicTextItemBinding bind(@NonNull View view,
                                                @Nullable Object bindingComponent) {
    // The library picks the binding class from this layout id, so the cast relies on the view
    // coming from mine_dynamic_text_item.
    return (MineDynamicTextItemBinding)bind(bindingComponent, view, R.layout.mine_dynamic_text_item);
  }
}
