/*
 * Gives callers typed access to the main_home layout. Every static inflate and bind entry point
 * passes R.layout.main_home to the base class, and the object returned holds the three views and
 * the current HomeVM. Callers inflate or bind first and then hand over a model through
 * setViewModel, so getViewModel reads back only what that call stored and is null until then.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chaychan.library.BottomBarLayout;
import com.zalnetor.main.module.home.HomeVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_home layout and its HomeVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainHomeBinding extends ViewDataBinding {
  @Bindable
  protected HomeVM mViewModel;

  @NonNull
  public final BottomBarLayout bbl;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * The three views arrive already resolved from the layout and are stored once, while
   * _localFieldCount goes straight to the base class.
   */
  protected MainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBarLayout bbl,
      ImageView ivBottom,
      ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bbl = bbl;
    this.ivBottom = ivBottom;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable HomeVM viewModel);

  @Nullable
  public HomeVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only lends layout
   * parameters and the caller must add the returned view itself.
   */
  @NonNull
  public static MainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainHomeBinding>inflateInternal(inflater, R.layout.main_home, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the view comes back unattached and its root layout parameters are not
   * resolved against any parent.
   */
  @NonNull
  public static MainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainHomeBinding>inflateInternal(inflater, R.layout.main_home, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from main_home, and the two-argument form casts
   * whatever the base returns to this type.
   */
  public static MainHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainHomeBinding)bind(component, view, R.layout.main_home);
  }
}
