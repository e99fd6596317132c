/*
 * Typed handle for the activity_qrcode layout, with public final fields for its views. These are
 * four Guidelines, the RoundImageView avatar, the code and sex ImageViews, the name and tip
 * TextViews, and the ToolBar. No variable is declared, so nothing in the binding writes content to
 * these views. The inflate overloads pass R.layout.activity_qrcode to
 * ViewDataBinding.inflateInternal, and the bind overloads pass it to ViewDataBinding.bind. The
 * overloads without a component use DataBindingUtil's default one.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;

public abstract class ActivityQrcodeBinding extends ViewDataBinding {
  /**
   * Guidelines are positioning anchors inside the ConstraintLayout root and carry no content.
   */
  @NonNull
  public final Guideline gl1;

  @NonNull
  public final Guideline gl2;

  @NonNull
  public final Guideline gl3;

  @NonNull
  public final Guideline gl4;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView name;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvTip;

  /**
   * Each argument is stored unchanged in the matching field; _localFieldCount goes to
   * ViewDataBinding.
   */
  protected ActivityQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline gl1, Guideline gl2, Guideline gl3, Guideline gl4, RoundImageView ivAvatar,
      ImageView ivCode, ImageView ivSex, TextView name, ToolBar toolbar, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gl1 = gl1;
    this.gl2 = gl2;
    this.gl3 = gl3;
    this.gl4 = gl4;
    this.ivAvatar = ivAvatar;
    this.ivCode = ivCode;
    this.ivSex = ivSex;
    this.name = name;
    this.toolbar = toolbar;
    this.tvTip = tvTip;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, only root's layout parameters
   * are used.
   */
  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeBinding>inflateInternal(inflater, R.layout.activity_qrcode, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeBinding>inflateInternal(inflater, R.layout.activity_qrcode, null, false, component);
  }

  /**
   * Binds an existing view from activity_qrcode and casts the result to this type.
   */
  public static ActivityQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrcodeBinding)bind(component, view, R.layout.activity_qrcode);
  }
}
