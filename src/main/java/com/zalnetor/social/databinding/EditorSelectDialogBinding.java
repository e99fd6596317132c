/*
 * Declares the data-binding type for the editor_select_dialog layout and exposes its two
 * LinearLayout buttons as fields. The static inflate and bind methods route into the
 * ViewDataBinding helpers, which create the views and return an instance of a concrete subclass.
 * The overloads without a component pass the default one from DataBindingUtil. The class declares
 * no variables, so it only gives typed access to views.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

public abstract class EditorSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLong;

  @NonNull
  public final LinearLayout btnNormal;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the button views
   * arrive already resolved from the subclass.
   */
  protected EditorSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLong, LinearLayout btnNormal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLong = btnLong;
    this.btnNormal = btnNormal;
  }

  @NonNull
  public static EditorSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static EditorSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorSelectDialogBinding>inflateInternal(inflater, R.layout.editor_select_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EditorSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static EditorSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditorSelectDialogBinding>inflateInternal(inflater, R.layout.editor_select_dialog, null, false, component);
  }

  public static EditorSelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static EditorSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which generated binding the library creates for view, and the cast
    // then narrows the result to this type.
    return (EditorSelectDialogBinding)bind(component, view, R.layout.editor_select_dialog);
  }
}
