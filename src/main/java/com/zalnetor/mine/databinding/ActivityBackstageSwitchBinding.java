/*
 * Abstract binding type for the background-settings screen. It exposes the three row layouts and
 * the toolbar by id and keeps the view model. Every inflate and bind overload resolves to
 * activity_backstage_switch, with the concrete object made by ViewDataBinding.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.backstage.BackstageSwitchVM;

  /**
   * Binding base for activity_backstage_switch: three rows that open the battery, auto-start
   * and floating-window settings.
   */
  public abstract class ActivityBackstageSwitchBinding extends ViewDataBinding {
    /**
     * Public final fields let code outside the binding reach each row directly.
     */
    @NonNull
    public final LinearLayout llBattery;
  
    @NonNull
    public final LinearLayout llBootstrap;
  
    @NonNull
    public final LinearLayout llWindow;
  
    @NonNull
    public final ToolBar toolbar;
  
    /**
     * Set by the implementation's setViewModel. The implementation binds no view to it, so it is
     * read through getViewModel.
     */
    @Bindable
    protected BackstageSwitchVM mViewModel;
  
    /**
     * Receives the four views the implementation has already looked up, in the order of its
     * bindings array slots 1 to 4.
     */
    protected ActivityBackstageSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llBattery, LinearLayout llBootstrap, LinearLayout llWindow, ToolBar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.llBattery = llBattery;
      this.llBootstrap = llBootstrap;
      this.llWindow = llWindow;
      this.toolbar = toolbar;
    }
  
    public abstract void setViewModel(@Nullable BackstageSwitchVM viewModel);
  
    @Nullable
    public BackstageSwitchVM getViewModel() {
      return mViewModel;
    }
  
    @NonNull
    public static ActivityBackstageSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // The overloads without a component use DataBindingUtil's default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityBackstageSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Inflates activity_backstage_switch into root, attaching only when attachToRoot is true.
      return ViewDataBinding.<ActivityBackstageSwitchBinding>inflateInternal(inflater, R.layout.activity_backstage_switch, root, attachToRoot, component);
    }
  
    @NonNull
    public static ActivityBackstageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityBackstageSwitchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Inflates with no parent and without attaching; the caller must add the returned root view
      // itself.
      return ViewDataBinding.<ActivityBackstageSwitchBinding>inflateInternal(inflater, R.layout.activity_backstage_switch, null, false, component);
    }
  
    public static ActivityBackstageSwitchBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static ActivityBackstageSwitchBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast holds only for a view inflated from activity_backstage_switch.
      return (ActivityBackstageSwitchBinding)bind(component, view, R.layout.activity_backstage_switch);
    }
  }
