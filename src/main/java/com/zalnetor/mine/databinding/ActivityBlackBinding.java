/*
 * Gives typed access to the RecyclerView and ToolBar of the activity_black layout and carries a
 * BlackVM variable. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call inflateInternal with
 * R.layout.activity_black. bind does the same for a view that is already inflated. A subclass
 * fills the view fields through the protected constructor and supplies setViewModel.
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
import com.zalnetor.mine.module.black.BlackVM;

  /**
   * Binding base for activity_black: the toolbar and the blacklist.
   */
  public abstract class ActivityBlackBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;
  
    @NonNull
    public final ToolBar toolbar;
  
    @Bindable
    protected BlackVM mViewModel;
  
    /**
     * The views arrive already found in the inflated hierarchy; _localFieldCount is how many
     * observable slots the subclass watches.
     */
    protected ActivityBlackBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv, ToolBar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rv = rv;
      this.toolbar = toolbar;
    }
  
    /**
     * Abstract so the implementation can store the value and also mark it dirty and request a
     * rebind.
     */
    public abstract void setViewModel(@Nullable BlackVM viewModel);
  
    @Nullable
    public BlackVM getViewModel() {
      // Null until setViewModel is called.
      return mViewModel;
    }
  
    @NonNull
    public static ActivityBlackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityBlackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
      // new view.
      return ViewDataBinding.<ActivityBlackBinding>inflateInternal(inflater, R.layout.activity_black, root, attachToRoot, component);
    }
  
    @NonNull
    public static ActivityBlackBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityBlackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<ActivityBlackBinding>inflateInternal(inflater, R.layout.activity_black, null, false, component);
    }
  
    public static ActivityBlackBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static ActivityBlackBinding bind(@NonNull View view, @Nullable Object component) {
      // The view must be the root of an activity_black layout; the cast relies on that.
      return (ActivityBlackBinding)bind(component, view, R.layout.activity_black);
    }
  }
