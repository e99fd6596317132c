/*
 * Declares the typed view holder for the mine_change layout. It exposes the loading button and
 * toolbar as final fields and holds the ChangeVM that drives the screen. The static inflate and
 * bind overloads pass the mine_change resource id to ViewDataBinding, supplying DataBindingUtil's
 * default component when none is given. The concrete subclass implements setViewModel.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoza.loadingbutton.LoadingButton;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.change.ChangeVM;

public abstract class MineChangeBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButton btnChange;

  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected ChangeVM mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; both views come
   * already resolved from the inflated layout.
   */
  protected MineChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton btnChange, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ChangeVM viewModel);

  @Nullable
  public ChangeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mine_change, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MineChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineChangeBinding>inflateInternal(inflater, R.layout.mine_change, root, attachToRoot, component);
  }

  @NonNull
  public static MineChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mine_change, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MineChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflater applies no container layout params to the root element.
    return ViewDataBinding.<MineChangeBinding>inflateInternal(inflater, R.layout.mine_change, null, false, component);
  }

  public static MineChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MineChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an inflated mine_change layout.
    return (MineChangeBinding)bind(component, view, R.layout.mine_change);
  }
}
