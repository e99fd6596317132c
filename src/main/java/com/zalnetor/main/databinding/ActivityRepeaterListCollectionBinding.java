/*
 * Typed handle for the activity_repeater_list_collection layout. It exposes the write button,
 * recycler view, swipe-refresh container and toolbar, and holds the RepeaterVM that the layout's
 * expressions read. setViewModel is abstract so the concrete subclass can mark the binding dirty
 * and schedule a rebind whenever the model is replaced; getViewModel just returns the stored
 * reference. The inflate and bind overloads come in pairs: those without a component pass
 * DataBindingUtil's default one, and the deprecated ones call the ViewDataBinding internals.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;
import com.zalnetor.main.module.allchoices.repeater.RepeaterVM;

public abstract class ActivityRepeaterListCollectionBinding extends ViewDataBinding {
  @NonNull
  public final Button btnWrite;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout swRl;

  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected RepeaterVM mViewModel;

  /**
   * _localFieldCount sizes the table of observables the binding watches. The subclass passes 1,
   * the slot it uses for the model's refresh flag.
   */
  protected ActivityRepeaterListCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnWrite, RecyclerView rv, SwipeRefreshLayout swRl,
      ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWrite = btnWrite;
    this.rv = rv;
    this.swRl = swRl;
    this.toolbar = toolbar;
  }

  /**
   * Null is allowed. The bindings then receive null commands and a false refreshing state.
   */
  public abstract void setViewModel(@Nullable RepeaterVM viewModel);

  @Nullable
  public RepeaterVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRepeaterListCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_repeater_list_collection, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRepeaterListCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRepeaterListCollectionBinding>inflateInternal(inflater, R.layout.activity_repeater_list_collection, null, false, component);
  }

  @NonNull
  public static ActivityRepeaterListCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_repeater_list_collection, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityRepeaterListCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRepeaterListCollectionBinding>inflateInternal(inflater, R.layout.activity_repeater_list_collection, root, attachToRoot, component);
  }

  /**
   * The view should be the root inflated from activity_repeater_list_collection, because the
   * result is cast to this type.
   */
  public static ActivityRepeaterListCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityRepeaterListCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRepeaterListCollectionBinding)bind(component, view, R.layout.activity_repeater_list_collection);
  }
}
