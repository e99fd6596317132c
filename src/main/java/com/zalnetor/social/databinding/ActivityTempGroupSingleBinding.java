/*
 * Abstract data binding for the activity_temp_group_single layout. It holds final references to
 * nine of its views and a bindable TempGroupVM slot. Callers create it in one of two ways: inflate
 * inflates the layout resource via ViewDataBinding.inflateInternal, and bind wraps an existing
 * view. Both resolve to the concrete binding registered for this layout id. The subclass assigns
 * the view fields through the protected constructor and implements setVm, while getVm returns mVm
 * as last stored.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.soldera.weigets.BluetoothConnAnimView;
import com.zalnetor.social.R;
import com.zalnetor.social.module.tempgroup.TempGroupVM;

public abstract class ActivityTempGroupSingleBinding extends ViewDataBinding {
  @NonNull
  public final BluetoothConnAnimView connAnimView;

  @NonNull
  public final FrameLayout headerPortrait;

  @NonNull
  public final ImageView ivAperture;

  @NonNull
  public final LinearLayout llMicrophone;

  @NonNull
  public final LinearLayout llOver;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvMicrophone;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected TempGroupVM mVm;

  /**
   * The arguments are assigned by position, so the subclass must pass its cast views in this exact
   * order. _localFieldCount is forwarded to ViewDataBinding to size its observed-field tracking.
   */
  protected ActivityTempGroupSingleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BluetoothConnAnimView connAnimView, FrameLayout headerPortrait,
      ImageView ivAperture, LinearLayout llMicrophone, LinearLayout llOver, ToolBar toolbar,
      TextView tvMicrophone, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connAnimView = connAnimView;
    this.headerPortrait = headerPortrait;
    this.ivAperture = ivAperture;
    this.llMicrophone = llMicrophone;
    this.llOver = llOver;
    this.toolbar = toolbar;
    this.tvMicrophone = tvMicrophone;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * The subclass implements this and decides whether a new model triggers a rebind.
   */
  public abstract void setVm(@Nullable TempGroupVM vm);

  @Nullable
  public TempGroupVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTempGroupSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTempGroupSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides LayoutParams, and the caller attaches the
    // returned root.
    return ViewDataBinding.<ActivityTempGroupSingleBinding>inflateInternal(inflater, R.layout.activity_temp_group_single, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTempGroupSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTempGroupSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and the root's XML layout attributes cannot become
    // parent LayoutParams.
    return ViewDataBinding.<ActivityTempGroupSingleBinding>inflateInternal(inflater, R.layout.activity_temp_group_single, null, false, component);
  }

  public static ActivityTempGroupSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTempGroupSingleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_temp_group_single, the layout
    // id passed to ViewDataBinding.bind.
    return (ActivityTempGroupSingleBinding)bind(component, view, R.layout.activity_temp_group_single);
  }
}
