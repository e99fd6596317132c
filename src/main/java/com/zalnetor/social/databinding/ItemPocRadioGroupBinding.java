/*
 * Declares the typed views and the bound variable m of the item_poc_radio_group layout, and leaves
 * setM to the implementation. Every inflate and bind path ends in ViewDataBinding, which takes the
 * layout id and returns the matching implementation cast to this type. The overloads without a
 * component fill in DataBindingUtil's default component, so they behave like passing that
 * component explicitly.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

/**
 * Base binding for R.layout.item_poc_radio_group. The fields are the layout views with ids, and mM
 * is the bound variable.
 */
public abstract class ItemPocRadioGroupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cb;

  @NonNull
  public final android.widget.LinearLayout linearLayout;

  @Bindable
  protected com.zalnetor.basic_res.dao.device.PocRadioGroupBean mM;

  /**
   * _localFieldCount is the number of observables the implementation can register. The
   * item_poc_radio_group implementation passes 1, for m.
   */
  protected ItemPocRadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cb, android.widget.LinearLayout linearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.linearLayout = linearLayout;
  }

  public abstract void setM(@Nullable com.zalnetor.basic_res.dao.device.PocRadioGroupBean m);

  @Nullable
  public com.zalnetor.basic_res.dao.device.PocRadioGroupBean getM() {
    return mM;
  }

  @NonNull
  public static ItemPocRadioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The overloads that take a component are deprecated, so callers use these default-component
    // ones instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPocRadioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated row is added to root.
    return ViewDataBinding.<ItemPocRadioGroupBinding>inflateInternal(inflater, R.layout.item_poc_radio_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPocRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPocRadioGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPocRadioGroupBinding>inflateInternal(inflater, R.layout.item_poc_radio_group, null, false, component);
  }

  public static ItemPocRadioGroupBinding bind(@NonNull View view) {
    // Unlike inflate, bind works on a view that already exists and does not create a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPocRadioGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_poc_radio_group layout.
    return (ItemPocRadioGroupBinding)bind(component, view, R.layout.item_poc_radio_group);
  }
}
