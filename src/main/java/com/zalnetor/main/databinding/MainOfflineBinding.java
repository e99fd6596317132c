/*
 * Gives callers typed access to the main_offline layout: a toolbar, a title row, three text views,
 * a write button and a NoScrollViewPager, together with the OfflineVM that the subclass binds to
 * them. Every inflate overload passes R.layout.main_offline to the base class, and bind wraps a
 * view tree already inflated from it. getViewModel stays null until setViewModel has been called.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.NoScrollViewPager;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.module.offline.offlineview.OfflineVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_offline layout and its OfflineVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainOfflineBinding extends ViewDataBinding {
  @Bindable
  protected OfflineVM mViewModel;

  @NonNull
  public final Button btnWrite;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvOptional;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * The parameters come in alphabetical field order, not layout order. The subclass constructor
   * must pass its slot casts in this same sequence, or views land in the wrong fields.
   */
  protected MainOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnWrite,
      RelativeLayout rlTitle,
      ToolBar toolbar,
      TextView tvChannel,
      TextView tvOptional,
      TextView tvPlan,
      NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWrite = btnWrite;
    this.rlTitle = rlTitle;
    this.toolbar = toolbar;
    this.tvChannel = tvChannel;
    this.tvOptional = tvOptional;
    this.tvPlan = tvPlan;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable OfflineVM viewModel);

  /**
   * Returns the model last stored by setViewModel, which is null before the first call or after
   * null was set.
   */
  @Nullable
  public OfflineVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. root lends layout parameters, and the view is added to it only
   * when attachToRoot is true.
   */
  @NonNull
  public static MainOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainOfflineBinding>inflateInternal(inflater, R.layout.main_offline, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root view.
   */
  @NonNull
  public static MainOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainOfflineBinding>inflateInternal(inflater, R.layout.main_offline, null, false, component);
  }

  /**
   * Meant for a view already inflated from main_offline, and the explicit-component overload casts
   * whatever the base returns to this type.
   */
  public static MainOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainOfflineBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainOfflineBinding)bind(component, view, R.layout.main_offline);
  }
}
