/*
 * Declares typed references to the mine_helper layout's progress bar, toolbar, full-screen video
 * container and web view, along with a HelperVM slot. The static inflate and bind factories all
 * pass R.layout.mine_helper to the base class. The object they produce must be a concrete
 * subclass, which fills these fields through the protected constructor and implements
 * setViewModel.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.helper.HelperVM;

  public abstract class MineHelperBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progress;
  
    @NonNull
    public final ToolBar toolbar;
  
    @NonNull
    public final FrameLayout videoFullView;
  
    @NonNull
    public final WebView webView;
  
    /**
     * Read back by getViewModel; only the subclass setter assigns it.
     */
    @Bindable
    protected HelperVM mViewModel;
  
    /**
     * The views arrive pre-cast from the subclass's bindings array, in the order progress,
     * toolbar, videoFullView, webView.
     */
    protected MineHelperBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progress, ToolBar toolbar, FrameLayout videoFullView, WebView webView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.progress = progress;
      this.toolbar = toolbar;
      this.videoFullView = videoFullView;
      this.webView = webView;
    }
  
    public abstract void setViewModel(@Nullable HelperVM viewModel);
  
    @Nullable
    public HelperVM getViewModel() {
      return mViewModel;
    }
  
    /**
     * Uses the default binding component; with attachToRoot true the layout is added to root,
     * otherwise root only lends layout parameters.
     */
    @NonNull
    public static MineHelperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    /**
     * The overloads that take an explicit component are deprecated; the others pass
     * DataBindingUtil's default component instead.
     */
    @NonNull
    @Deprecated
    public static MineHelperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<MineHelperBinding>inflateInternal(inflater, R.layout.mine_helper, root, attachToRoot, component);
    }
  
    @NonNull
    public static MineHelperBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    /**
     * Inflates with no parent, so the result is unattached and gets no parent layout parameters.
     */
    @NonNull
    @Deprecated
    public static MineHelperBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<MineHelperBinding>inflateInternal(inflater, R.layout.mine_helper, null, false, component);
    }
  
    public static MineHelperBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    /**
     * The cast assumes the view was inflated from mine_helper.
     */
    @Deprecated
    public static MineHelperBinding bind(@NonNull View view, @Nullable Object component) {
      return (MineHelperBinding)bind(component, view, R.layout.mine_helper);
    }
  }
