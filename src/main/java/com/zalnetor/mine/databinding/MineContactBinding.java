/*
 * Declares the typed view holder for the mine_contact layout. It exposes the copy button and
 * toolbar and holds the ContactVM that drives them. The inflate and bind overloads route to
 * ViewDataBinding with the mine_contact resource id, using DataBindingUtil's default component
 * when the caller gives none. setViewModel is left for the concrete subclass to implement.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.contact.ContactVM;

public abstract class MineContactBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCopy;

  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected ContactVM mViewModel;

  /**
   * Takes views already resolved from the inflated layout; _localFieldCount sizes the base class's
   * observable slots.
   */
  protected MineContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCopy, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ContactVM viewModel);

  @Nullable
  public ContactVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mine_contact, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static MineContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the concrete binding that the library creates for R.layout.mine_contact.
    return ViewDataBinding.<MineContactBinding>inflateInternal(inflater, R.layout.mine_contact, root, attachToRoot, component);
  }

  @NonNull
  public static MineContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.mine_contact, null, false, component)
   */
  @NonNull
  @Deprecated
  public static MineContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<MineContactBinding>inflateInternal(inflater, R.layout.mine_contact, null, false, component);
  }

  public static MineContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static MineContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an inflated mine_contact layout.
    return (MineContactBinding)bind(component, view, R.layout.mine_contact);
  }
}
