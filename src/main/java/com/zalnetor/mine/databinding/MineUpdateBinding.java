/*
 * Base binding for mine_update. The layout exposes no views or variables, so the class only
 * forwards the local field count and offers the usual ways to get the binding: inflating
 * mine_update or binding a view tree already inflated from it.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.R;

  /**
   * Binding base for mine_update, a layout with no ids and no variables.
   */
  public abstract class MineUpdateBinding extends ViewDataBinding {
    protected MineUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
    }
  
    @NonNull
    public static MineUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // The default component is the one set with DataBindingUtil.setDefaultComponent, or null.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static MineUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Every inflate form ends here with the mine_update layout id; with attachToRoot false,
      // adding the root view is left to the caller.
      return ViewDataBinding.<MineUpdateBinding>inflateInternal(inflater, R.layout.mine_update, root, attachToRoot, component);
    }
  
    @NonNull
    public static MineUpdateBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static MineUpdateBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<MineUpdateBinding>inflateInternal(inflater, R.layout.mine_update, null, false, component);
    }
  
    public static MineUpdateBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static MineUpdateBinding bind(@NonNull View view, @Nullable Object component) {
      return (MineUpdateBinding)bind(component, view, R.layout.mine_update);
    }
  }
