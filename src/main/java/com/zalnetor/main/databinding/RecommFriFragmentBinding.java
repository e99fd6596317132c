/*
 * Holds the recomm_fri_fragment views (the btnNext button, a RecyclerView and a ToolBar) and the
 * ReconnFriVM they show. Static inflate overloads create the layout, and bind wraps a view already
 * inflated from it. The forms without a component fetch DataBindingUtil.getDefaultComponent() and
 * forward to deprecated forms that name R.layout.recomm_fri_fragment. RecommFriFragmentBindingImpl
 * sets the final view fields through the constructor and implements setViewModel.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.module.guide.recommfri.ReconnFriVM;
import com.zalnetor.main.R;

/**
 * Base binding for the recomm_fri_fragment layout and its ReconnFriVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class RecommFriFragmentBinding extends ViewDataBinding {
  /**
   * Only setViewModel in the subclass writes this, and it announces the change as BR.viewModel.
   */
  @Bindable
  protected ReconnFriVM mViewModel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  /**
   * RecommFriFragmentBindingImpl passes btnNext from slot 1, rv from slot 3, toolbar from slot 2,
   * and 0 observable fields.
   */
  protected RecommFriFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext,
      RecyclerView rv,
      ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ReconnFriVM viewModel);

  /**
   * Returns null until setViewModel is called, and again after it is called with null.
   */
  @Nullable
  public ReconnFriVM getViewModel() {
    return mViewModel;
  }

  /**
   * The root supplies layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static RecommFriFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommFriFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecommFriFragmentBinding>inflateInternal(inflater, R.layout.recomm_fri_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RecommFriFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommFriFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root is detached.
    return ViewDataBinding.<RecommFriFragmentBinding>inflateInternal(inflater, R.layout.recomm_fri_fragment, null, false, component);
  }

  public static RecommFriFragmentBinding bind(@NonNull View view) {
    // Supplies the default component to the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommFriFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component and layout id to ViewDataBinding.bind and casts the result to
    // RecommFriFragmentBinding.
    return (RecommFriFragmentBinding)bind(component, view, R.layout.recomm_fri_fragment);
  }
}
