/*
 * Abstract data binding for the activity_temp_group_multiple layout. It holds final references to
 * fourteen views of that layout plus one bindable TempGroupVM slot. Callers get an instance in one
 * of two ways: inflate turns the layout resource into views through
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. Both paths
 * return the concrete binding registered for this layout id. That subclass fills the view fields
 * through the protected constructor and implements setVm; getVm only reads the protected mVm
 * field.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.soldera.weigets.BluetoothConnAnimView;
import com.zalnetor.social.R;
import com.zalnetor.social.module.tempgroup.TempGroupVM;

public abstract class ActivityTempGroupMultipleBinding extends ViewDataBinding {
  @NonNull
  public final BluetoothConnAnimView connAnimView;

  @NonNull
  public final CardView cvAnswer;

  @NonNull
  public final CardView cvHangUp;

  @NonNull
  public final FrameLayout headerPortrait;

  @NonNull
  public final LinearLayout incallLayout;

  @NonNull
  public final ImageView ivAperture;

  @NonNull
  public final ImageView ivFg;

  @NonNull
  public final LinearLayout llMicrophone;

  @NonNull
  public final LinearLayout llOver;

  @NonNull
  public final RecyclerView rv;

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
   * The subclass passes in views it has already cast, so their order must match this parameter
   * list exactly or the wrong view lands in a field. _localFieldCount goes to ViewDataBinding,
   * which uses it to size its tracking of observed fields.
   */
  protected ActivityTempGroupMultipleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BluetoothConnAnimView connAnimView, CardView cvAnswer,
      CardView cvHangUp, FrameLayout headerPortrait, LinearLayout incallLayout, ImageView ivAperture,
      ImageView ivFg, LinearLayout llMicrophone, LinearLayout llOver, RecyclerView rv,
      ToolBar toolbar, TextView tvMicrophone, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connAnimView = connAnimView;
    this.cvAnswer = cvAnswer;
    this.cvHangUp = cvHangUp;
    this.headerPortrait = headerPortrait;
    this.incallLayout = incallLayout;
    this.ivAperture = ivAperture;
    this.ivFg = ivFg;
    this.llMicrophone = llMicrophone;
    this.llOver = llOver;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvMicrophone = tvMicrophone;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  /**
   * The concrete subclass decides whether setting the model also schedules a rebind.
   */
  public abstract void setVm(@Nullable TempGroupVM vm);

  @Nullable
  public TempGroupVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTempGroupMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTempGroupMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return ViewDataBinding.<ActivityTempGroupMultipleBinding>inflateInternal(inflater, R.layout.activity_temp_group_multiple, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTempGroupMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTempGroupMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root's XML layout attributes have no parent to turn them into
    // LayoutParams, and nothing is attached.
    return ViewDataBinding.<ActivityTempGroupMultipleBinding>inflateInternal(inflater, R.layout.activity_temp_group_multiple, null, false, component);
  }

  public static ActivityTempGroupMultipleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTempGroupMultipleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from this layout, because ViewDataBinding.bind resolves the
    // binding by the layout id passed here.
    return (ActivityTempGroupMultipleBinding)bind(component, view, R.layout.activity_temp_group_multiple);
  }
}
