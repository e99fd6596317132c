/*
 * Declares the typed view holder for the main_index layout. It keeps final references to four
 * cards, a relative layout and a toolbar, plus the bindable IndexVM that the concrete subclass
 * reads when it refreshes the views. The static inflate and bind methods are the ways to obtain an
 * instance. Each overload without a component argument passes DataBindingUtil's default component
 * to its deprecated twin, which asks ViewDataBinding to inflate or bind R.layout.main_index.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.R;
import com.zalnetor.main.module.index.IndexVM;

public abstract class MainIndexBinding extends ViewDataBinding {
  /**
   * Written only through the abstract setViewModel, so the subclass can mark its dirty state and
   * schedule a rebind whenever this changes.
   */
  @Bindable
  protected IndexVM mViewModel;

  public final CardView cvModel;

  public final CardView cvOffline;

  public final CardView cvProgram;

  public final CardView cvRead;

  public final RelativeLayout rlBlu;

  public final ToolBar toolbar;

  /**
   * The view arguments arrive already resolved from the inflated layout, and _localFieldCount
   * tells the base class how many observable slots to track.
   */
  protected MainIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvModel, CardView cvOffline, CardView cvProgram, CardView cvRead,
      RelativeLayout rlBlu, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvModel = cvModel;
    this.cvOffline = cvOffline;
    this.cvProgram = cvProgram;
    this.cvRead = cvRead;
    this.rlBlu = rlBlu;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable IndexVM viewModel);

  @Nullable
  public IndexVM getViewModel() {
    return mViewModel;
  }

  public static MainIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainIndexBinding>inflateInternal(inflater, R.layout.main_index, root, attachToRoot, component);
  }

  public static MainIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root is detached and gets
    // no layout params from a parent.
    return ViewDataBinding.<MainIndexBinding>inflateInternal(inflater, R.layout.main_index, null, false, component);
  }

  public static MainIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from main_index.
    return (MainIndexBinding)bind(component, view, R.layout.main_index);
  }
}
