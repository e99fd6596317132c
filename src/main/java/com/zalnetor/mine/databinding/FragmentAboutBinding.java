/*
 * Gives callers a typed handle on the fragment_about layout, exposing its ToolBar and TextView,
 * plus an AboutUsVM view-model slot. The subclass fills the view fields from their ids in its
 * constructor and implements setViewModel, which writes mViewModel; getViewModel just reads it
 * back. Factories inflate or wrap views through the library with R.layout.fragment_about.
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
   * Binding base for fragment_about: the toolbar and the introduction text.
   */
  public abstract class FragmentAboutBinding extends ViewDataBinding {
    /**
     * Looked up by id and assigned once in the constructor.
     */
    @NonNull
    public final ToolBar toolbar;
  
    @NonNull
    public final TextView tvContent;
  
    /**
     * Bindable, so property-change listeners are told when setViewModel replaces it; null until
     * set.
     */
    @Bindable
    protected AboutUsVM mViewModel;
  
    /**
     * Receives the toolbar and text views in the order the subclass extracted them.
     */
    protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolBar toolbar, TextView tvContent) {
      super(_bindingComponent, _root, _localFieldCount);
      this.toolbar = toolbar;
      this.tvContent = tvContent;
    }
  
    /**
     * Implemented by the subclass, which also marks the binding dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable AboutUsVM viewModel);
  
    @Nullable
    public AboutUsVM getViewModel() {
      return mViewModel;
    }
  
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Defaults the component to DataBindingUtil's global one, which may be null.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
    }
  
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Inflated without a parent.
      return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
    }
  
    public static FragmentAboutBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes view came from fragment_about.
      return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
    }
  }
