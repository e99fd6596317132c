/*
 * Gives the main_help_view screen typed handles to its toolbar, pager and indicator and factory
 * methods, while MainHelpViewBindingImpl holds the binding logic. The inflate overloads build from
 * R.layout.main_help_view, and bind wraps an existing view. Both go through ViewDataBinding. The
 * three view fields are final and set once in the constructor. The HelpViewVM in mViewModel is the
 * only state that changes, through setViewModel.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.module.photoview.HelpViewVM;
import me.relex.circleindicator.CircleIndicator;
import com.zalnetor.main.R;

/**
 * Base binding for the main_help_view layout and its HelpViewVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainHelpViewBinding extends ViewDataBinding {
  /**
   * Null until setViewModel runs. The subclass reads it at the start of each binding pass.
   */
  @Bindable
  protected HelpViewVM mViewModel;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final ViewPager vp;

  protected MainHelpViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator indicator,
      ToolBar toolbar,
      ViewPager vp) {
    // The count of observed fields passed here is 0 from the subclass, so no field listeners are
    // set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.toolbar = toolbar;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable HelpViewVM viewModel);

  @Nullable
  public HelpViewVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component before delegating to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHelpViewBinding>inflateInternal(inflater, R.layout.main_help_view, root, attachToRoot, component);
  }

  /**
   * Uses a null parent with attachToRoot false, so the returned root has not been added to any
   * hierarchy.
   */
  @NonNull
  public static MainHelpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHelpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHelpViewBinding>inflateInternal(inflater, R.layout.main_help_view, null, false, component);
  }

  /**
   * Binds a view that was already inflated from main_help_view, using the default component.
   */
  public static MainHelpViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHelpViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainHelpViewBinding)bind(component, view, R.layout.main_help_view);
  }
}
