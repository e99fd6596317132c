/*
 * Gives the main_guide screen typed handles to its pager and page indicator and factory methods,
 * while MainGuideBindingImpl holds the binding logic. The inflate overloads create the tree from
 * R.layout.main_guide, and bind wraps an already inflated one. All of them return this type
 * through ViewDataBinding. indicator and viewpager are final and set once in the constructor. The
 * GuideVM in mViewModel is the only part that changes, through setViewModel.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.NoScrollViewPager;
import com.zalnetor.main.module.guide.GuideVM;
import me.relex.circleindicator.CircleIndicator;
import com.zalnetor.main.R;

/**
 * Base binding for the main_guide layout and its GuideVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainGuideBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel is called. getViewModel returns it as is.
   */
  @Bindable
  protected GuideVM mViewModel;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final NoScrollViewPager viewpager;

  protected MainGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator indicator,
      NoScrollViewPager viewpager) {
    // The subclass passes 0 as _localFieldCount because this layout observes no fields of the view
    // model.
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable GuideVM viewModel);

  @Nullable
  public GuideVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainGuideBinding>inflateInternal(inflater, R.layout.main_guide, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root is not attached and takes no parent layout params.
   */
  @NonNull
  public static MainGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainGuideBinding>inflateInternal(inflater, R.layout.main_guide, null, false, component);
  }

  /**
   * Wraps an existing main_guide view with the default component instead of inflating a new tree.
   */
  public static MainGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (MainGuideBinding)bind(component, view, R.layout.main_guide);
  }
}
