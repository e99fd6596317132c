/*
 * Exposes the item widget, the clickable layout_2 row, the RecyclerView and two text views of the
 * main_ch layout, together with the CHVM view model that drives them. setViewModel is abstract so
 * that the concrete class can mark its dirty bit and request a rebind whenever the model changes;
 * getViewModel returns the stored value. Static inflate and bind overloads resolve main_ch through
 * ViewDataBinding, and they forward the default component when none is given.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.main.R;
import com.zalnetor.main.module.allchoices.channel.CHVM;
import com.zalnetor.main.wiget.ItemWidget;

public abstract class MainChBinding extends ViewDataBinding {
  @NonNull
  public final ItemWidget iw;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvCh;

  @NonNull
  public final TextView txtLeft;

  /**
   * Read by the concrete class on each binding pass; null until setViewModel is called, and a null
   * model leaves the click command unset.
   */
  @Bindable
  protected CHVM mViewModel;

  protected MainChBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemWidget iw, LinearLayout layout_2, RecyclerView rv, TextView tvCh, TextView txtLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iw = iw;
    this.layout_2 = layout_2;
    this.rv = rv;
    this.tvCh = tvCh;
    this.txtLeft = txtLeft;
  }

  /**
   * Implementations must store the model and mark the binding dirty; writing mViewModel directly
   * would skip the rebind.
   */
  public abstract void setViewModel(@Nullable CHVM viewModel);

  @Nullable
  public CHVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainChBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and a null root yields a
    // detached view.
    return ViewDataBinding.<MainChBinding>inflateInternal(inflater, R.layout.main_ch, root, attachToRoot, component);
  }

  @NonNull
  public static MainChBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainChBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the caller adds the returned root to a container.
    return ViewDataBinding.<MainChBinding>inflateInternal(inflater, R.layout.main_ch, null, false, component);
  }

  public static MainChBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainChBinding bind(@NonNull View view, @Nullable Object component) {
    // The id R.layout.main_ch selects which binding is built, so view must be the root of that
    // layout.
    return (MainChBinding)bind(component, view, R.layout.main_ch);
  }
}
