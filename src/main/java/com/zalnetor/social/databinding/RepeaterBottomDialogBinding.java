/*
 * Exposes the five id'd views of repeater_bottom_dialog as final fields and gives the static ways
 * to obtain a binding. A caller either inflates a new view tree or binds one that already exists.
 * Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.repeater_bottom_dialog. The returned object is therefore a subclass produced by the
 * data binding library, and it fills these fields through the protected constructor.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

/**
 * Base binding for R.layout.repeater_bottom_dialog. The fields are the layout views with ids.
 */
public abstract class RepeaterBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivTop;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * Each field is assigned once from the views the subclass found; _localFieldCount tells the base
   * class how many observable fields the subclass will register.
   */
  protected RepeaterBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivTop, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tvCancel, android.widget.TextView tvConfirm, android.widget.TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTop = ivTop;
    this.rv = rv;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @NonNull
  public static RepeaterBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepeaterBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<RepeaterBottomDialogBinding>inflateInternal(inflater, R.layout.repeater_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RepeaterBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RepeaterBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated tree is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<RepeaterBottomDialogBinding>inflateInternal(inflater, R.layout.repeater_bottom_dialog, null, false, component);
  }

  public static RepeaterBottomDialogBinding bind(@NonNull View view) {
    // Binds an existing view tree through the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RepeaterBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated repeater_bottom_dialog layout.
    return (RepeaterBottomDialogBinding)bind(component, view, R.layout.repeater_bottom_dialog);
  }
}
