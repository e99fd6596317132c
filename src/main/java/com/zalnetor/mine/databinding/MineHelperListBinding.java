/*
 * Declares typed references to the mine_helper_list layout's RecyclerView and toolbar, plus a
 * HelperListVM slot. The static inflate and bind factories all pass R.layout.mine_helper_list to
 * the base class. The object they return must be a concrete subclass, which fills the final fields
 * through the protected constructor and implements setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.helperlist.HelperListVM;

  public abstract class MineHelperListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;
  
    @NonNull
    public final ToolBar toolbar;
  
    /**
     * Read back by getViewModel; only the subclass setter assigns it.
     */
    @Bindable
    protected HelperListVM mViewModel;
  
    /**
     * The subclass passes rv and toolbar already cast from its bindings array.
     */
    protected MineHelperListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rv, ToolBar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rv = rv;
      this.toolbar = toolbar;
    }
  
    public abstract void setViewModel(@Nullable HelperListVM viewModel);
  
    @Nullable
    public HelperListVM getViewModel() {
      return mViewModel;
    }
  
    /**
     * Uses the default binding component; with attachToRoot true the layout is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static MineHelperListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static MineHelperListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<MineHelperListBinding>inflateInternal(inflater, R.layout.mine_helper_list, root, attachToRoot, component);
    }
  
    /**
     * Inflates with no parent and the default component, so the result is unattached.
     */
    @NonNull
    public static MineHelperListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static MineHelperListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<MineHelperListBinding>inflateInternal(inflater, R.layout.mine_helper_list, null, false, component);
    }
  
    /**
     * Wraps a view already inflated from mine_helper_list; the cast in the overload below assumes
     * that layout.
     */
    public static MineHelperListBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static MineHelperListBinding bind(@NonNull View view, @Nullable Object component) {
      return (MineHelperListBinding)bind(component, view, R.layout.mine_helper_list);
    }
  }
