/*
 * Typed handle for the activity_teenager_main layout. Four ImageView and TextView pairs plus a
 * ToolBar are public final fields, and mViewModel holds the TeenagerVM that the layout's
 * expressions read. Instances come from the static inflate and bind overloads, which pass
 * R.layout.activity_teenager_main to ViewDataBinding and let the library build the concrete
 * subclass. After creation the caller supplies the view model through setViewModel. The subclass
 * implements it to mark the model dirty and request a rebind; getViewModel returns the stored
 * reference.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.teenager.TeenagerVM;

public abstract class ActivityTeenagerMainBinding extends ViewDataBinding {
  /**
   * The views come in numbered pairs: ivTeenagerN and tvTeenagerN share the same N in their layout
   * ids.
   */
  @NonNull
  public final ImageView ivTeenager1;

  @NonNull
  public final ImageView ivTeenager2;

  @NonNull
  public final ImageView ivTeenager3;

  @NonNull
  public final ImageView ivTeenager4;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvTeenager1;

  @NonNull
  public final TextView tvTeenager2;

  @NonNull
  public final TextView tvTeenager3;

  @NonNull
  public final TextView tvTeenager4;

  /**
   * Null until setViewModel is called; the click command is read from it during a rebind.
   */
  @Bindable
  protected TeenagerVM mViewModel;

  /**
   * The clickable TextView wired to the view model is not among these arguments; the subclass
   * keeps it privately.
   */
  protected ActivityTeenagerMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTeenager1, ImageView ivTeenager2, ImageView ivTeenager3, ImageView ivTeenager4,
      ToolBar toolbar, TextView tvTeenager1, TextView tvTeenager2, TextView tvTeenager3,
      TextView tvTeenager4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTeenager1 = ivTeenager1;
    this.ivTeenager2 = ivTeenager2;
    this.ivTeenager3 = ivTeenager3;
    this.ivTeenager4 = ivTeenager4;
    this.toolbar = toolbar;
    this.tvTeenager1 = tvTeenager1;
    this.tvTeenager2 = tvTeenager2;
    this.tvTeenager3 = tvTeenager3;
    this.tvTeenager4 = tvTeenager4;
  }

  public abstract void setViewModel(@Nullable TeenagerVM viewModel);

  @Nullable
  public TeenagerVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, only root's layout parameters
   * are used.
   */
  @NonNull
  public static ActivityTeenagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenagerMainBinding>inflateInternal(inflater, R.layout.activity_teenager_main, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityTeenagerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTeenagerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTeenagerMainBinding>inflateInternal(inflater, R.layout.activity_teenager_main, null, false, component);
  }

  /**
   * For a view already inflated from activity_teenager_main; the result is cast to this type.
   */
  public static ActivityTeenagerMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTeenagerMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTeenagerMainBinding)bind(component, view, R.layout.activity_teenager_main);
  }
}
