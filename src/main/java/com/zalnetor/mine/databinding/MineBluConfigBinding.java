/*
 * Declares the typed view holder for the mine_blu_config layout. It exposes the layout's button,
 * name field, clickable row, bitrate spinner and toolbar as final fields, and it keeps the
 * BluConfigVM that drives them. The static inflate and bind overloads hand the mine_blu_config
 * resource id to ViewDataBinding, which returns the concrete binding. The overloads without a
 * component argument pass DataBindingUtil's default component instead. The concrete subclass
 * implements setViewModel.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.bluConfig.BluConfigVM;

public abstract class MineBluConfigBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoginout;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RelativeLayout rlBlu;

  @NonNull
  public final Spinner spBitrate;

  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected BluConfigVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * the view arguments come already resolved from the inflated layout.
   */
  protected MineBluConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginout, EditText etName, RelativeLayout rlBlu, Spinner spBitrate,
      ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginout = btnLoginout;
    this.etName = etName;
    this.rlBlu = rlBlu;
    this.spBitrate = spBitrate;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable BluConfigVM viewModel);

  @Nullable
  public BluConfigVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineBluConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component; with attachToRoot false the inflated view
    // is not added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mine_blu_config, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MineBluConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineBluConfigBinding>inflateInternal(inflater, R.layout.mine_blu_config, root, attachToRoot, component);
  }

  @NonNull
  public static MineBluConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mine_blu_config, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MineBluConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the inflater does not apply the root element's layout params
    // from a container.
    return ViewDataBinding.<MineBluConfigBinding>inflateInternal(inflater, R.layout.mine_blu_config, null, false, component);
  }

  public static MineBluConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MineBluConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an inflated mine_blu_config layout.
    return (MineBluConfigBinding)bind(component, view, R.layout.mine_blu_config);
  }
}
