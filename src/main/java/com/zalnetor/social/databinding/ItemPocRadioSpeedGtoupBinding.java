/*
 * Declares the abstract data-binding class for the item_poc_radio_speed_gtoup layout. It holds the
 * check box, the frame and the group-id text view found in the inflated tree, plus the bound
 * SpeedGroupBean in mM. The static inflate overloads build a new view tree with its binding, while
 * bind wraps a tree that already exists. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). Writing mM is left to a subclass through setM, and getM
 * only reads the field back.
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
 * Base binding for R.layout.item_poc_radio_speed_gtoup. The fields are the layout views with ids,
 * and mM is the bound variable.
 */
public abstract class ItemPocRadioSpeedGtoupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cb;

  @NonNull
  public final android.widget.FrameLayout item;

  @NonNull
  public final android.widget.TextView tvGroupId;

  @Bindable
  protected com.zalnetor.social.module.index.device.bean.SpeedGroupBean mM;

  /**
   * Only a subclass can call this, passing views it has already found. The three views are stored
   * as passed, with no null check.
   */
  protected ItemPocRadioSpeedGtoupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox cb, android.widget.FrameLayout item, android.widget.TextView tvGroupId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.item = item;
    this.tvGroupId = tvGroupId;
  }

  public abstract void setM(@Nullable com.zalnetor.social.module.index.device.bean.SpeedGroupBean m);

  @Nullable
  public com.zalnetor.social.module.index.device.bean.SpeedGroupBean getM() {
    return mM;
  }

  @NonNull
  public static ItemPocRadioSpeedGtoupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPocRadioSpeedGtoupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPocRadioSpeedGtoupBinding>inflateInternal(inflater, R.layout.item_poc_radio_speed_gtoup, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPocRadioSpeedGtoupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and its
    // layout params are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPocRadioSpeedGtoupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPocRadioSpeedGtoupBinding>inflateInternal(inflater, R.layout.item_poc_radio_speed_gtoup, null, false, component);
  }

  public static ItemPocRadioSpeedGtoupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPocRadioSpeedGtoupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_poc_radio_speed_gtoup layout.
    return (ItemPocRadioSpeedGtoupBinding)bind(component, view, R.layout.item_poc_radio_speed_gtoup);
  }
}
