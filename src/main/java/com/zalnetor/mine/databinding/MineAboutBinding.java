/*
 * Gives callers a typed handle on the mine_about layout, exposing its ToolBar and an AboutVM
 * view-model slot. The subclass fills toolbar from its id. Its setViewModel stores mViewModel and
 * requests a rebind that copies the view model's entity text onto the page. Factories inflate or
 * wrap views through the library with R.layout.mine_about.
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

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.about.AboutVM;

  /**
   * Binding base for mine_about: the toolbar and the about text.
   */
  public abstract class MineAboutBinding extends ViewDataBinding {
    /**
     * Only the toolbar is public; the text view stays private to the subclass.
     */
    @NonNull
    public final ToolBar toolbar;
  
    /**
     * Bindable, so listeners hear when setViewModel replaces it.
     */
    @Bindable
    protected AboutVM mViewModel;
  
    protected MineAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolBar toolbar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.toolbar = toolbar;
    }
  
    /**
     * The subclass implementation also re-reads entity on the next rebind.
     */
    public abstract void setViewModel(@Nullable AboutVM viewModel);
  
    @Nullable
    public AboutVM getViewModel() {
      return mViewModel;
    }
  
    @NonNull
    public static MineAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Default component, which may be null.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static MineAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<MineAboutBinding>inflateInternal(inflater, R.layout.mine_about, root, attachToRoot, component);
    }
  
    @NonNull
    public static MineAboutBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static MineAboutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Inflated with no parent.
      return ViewDataBinding.<MineAboutBinding>inflateInternal(inflater, R.layout.mine_about, null, false, component);
    }
  
    public static MineAboutBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static MineAboutBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes view was inflated from mine_about.
      return (MineAboutBinding)bind(component, view, R.layout.mine_about);
    }
  }
