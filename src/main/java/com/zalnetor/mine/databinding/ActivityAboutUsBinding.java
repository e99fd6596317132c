/*
 * Abstract binding type for the about screen. It keeps the two views that have ids plus the view
 * model, and every static inflate and bind method resolves to the same layout, with the concrete
 * object made by ViewDataBinding.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.about.AboutUsVM;

  /**
   * Binding base for activity_about_us: the toolbar, the version text and three link rows.
   */
  public abstract class ActivityAboutUsBinding extends ViewDataBinding {
    @NonNull
    public final ToolBar toolbar;
  
    @NonNull
    public final TextView tvVersion;
  
    /**
     * Written by the implementation's setViewModel and read by getViewModel; it stays null until a
     * view model is set.
     */
    @Bindable
    protected AboutUsVM mViewModel;
  
    /**
     * The views arrive already found; the implementation passes them from its mapped bindings
     * array.
     */
    protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolBar toolbar, TextView tvVersion) {
      super(_bindingComponent, _root, _localFieldCount);
      this.toolbar = toolbar;
      this.tvVersion = tvVersion;
    }
  
    public abstract void setViewModel(@Nullable AboutUsVM viewModel);
  
    @Nullable
    public AboutUsVM getViewModel() {
      return mViewModel;
    }
  
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // The overloads without a component use DataBindingUtil's default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
    }
  
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Inflates with no parent and without attaching; the caller must add the returned root view.
      return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
    }
  
    public static ActivityAboutUsBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
      // The view must have been inflated from activity_about_us; the cast relies on that.
      return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
    }
  }
