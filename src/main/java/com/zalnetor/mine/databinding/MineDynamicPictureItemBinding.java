/*
 * Declares the binding type for the dynamic picture item layout, whose root LinearLayout is
 * exposed as llToday next to a lock image, a photo image, content text, and day and month text
 * views. The inflate and bind overloads all reach the data binding library with the
 * mine_dynamic_picture_item layout id, and the library creates the concrete binding. The
 * component-free overloads pass DataBindingUtil's default component.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.R;

public abstract class MineDynamicPictureItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final LinearLayout llToday;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  /**
   * The parameters are alphabetical by field name, and the subclass must pass its mapped views in
   * exactly this order.
   */
  protected MineDynamicPictureItemBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, AppCompatImageView ivLock, AppCompatImageView ivPhoto,
                                          LinearLayout llToday, TextView tvContent, TextView tvDay, TextView tvMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLock = ivLock;
    this.ivPhoto = ivPhoto;
    this.llToday = llToday;
    this.tvContent = tvContent;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
  }

  @NonNull
  public static MineDynamicPictureItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineDynamicPictureItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The parent supplies the layout params; attachToRoot decides whether the inflated view is
    // added to it.
    return ViewDataBinding.<MineDynamicPictureItemBinding>inflateInternal(inflater, R.layout.mine_dynamic_picture_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MineDynamicPictureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineDynamicPictureItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object bindingComponent) {
    // No parent and no attachment: the view comes back detached.
    return ViewDataBinding.<MineDynamicPictureItemBinding>inflateInternal(inflater, R.layout.mine_dynamic_picture_item, null, false, bindingComponent);
  }

  /**
   * For a view that was already inflated from this layout, using the default component.
   */
  public static MineDynamicPictureItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineDynamicPictureItemBinding bind(@NonNull View view,
                                                   @Nullable Object bindingComponent) {
    // The binding class is chosen by this layout id, so the cast holds only for a view of that
    // layout.
    return (MineDynamicPictureItemBinding)bind(bindingComponent, view, R.layout.mine_dynamic_picture_item);
  }
}
