/*
 * Holds the main_share_fx views (the btnSend button, a RecyclerView and a ToolBar) and the
 * ShareFxVM they present. Static factories either inflate that layout or wrap a view already
 * inflated from it. Each inflate and bind overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, which is the only
 * place R.layout.main_share_fx is named. The subclass implements setViewModel and the binding
 * pass; this class only keeps mViewModel for it and for getViewModel.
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
import com.zalnetor.main.module.sharefx.ShareFxVM;
import com.zalnetor.main.R;

/**
 * Base binding for the main_share_fx layout and its ShareFxVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class MainShareFxBinding extends ViewDataBinding {
  @Bindable
  protected ShareFxVM mViewModel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. MainShareFxBindingImpl
   * passes 0, and it passes the views already cast from its bindings array.
   */
  protected MainShareFxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSend,
      RecyclerView rv,
      ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ShareFxVM viewModel);

  /**
   * Returns null until setViewModel is called, and again after it is called with null.
   */
  @Nullable
  public ShareFxVM getViewModel() {
    return mViewModel;
  }

  /**
   * The root supplies layout parameters for the inflated view, and it becomes the view's parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static MainShareFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainShareFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainShareFxBinding>inflateInternal(inflater, R.layout.main_share_fx, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned root is detached and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static MainShareFxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainShareFxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MainShareFxBinding>inflateInternal(inflater, R.layout.main_share_fx, null, false, component);
  }

  /**
   * For a view already inflated from main_share_fx; the default component is supplied and the
   * two-argument form does the work.
   */
  public static MainShareFxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainShareFxBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component and layout id to ViewDataBinding.bind and casts the result to this type.
    return (MainShareFxBinding)bind(component, view, R.layout.main_share_fx);
  }
}
