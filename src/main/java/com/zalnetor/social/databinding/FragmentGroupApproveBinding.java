/*
 * Declares the data-binding type for fragment_group_approve, exposing its PageRefreshLayout and
 * RecyclerView as fields and declaring no bindable variables. The static factories all funnel into
 * ViewDataBinding: inflate goes through inflateInternal with this layout id, and bind goes through
 * the base bind. The overloads that lack a component supply DataBindingUtil's default one.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.zalnetor.social.R;

public abstract class FragmentGroupApproveBinding extends ViewDataBinding {
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView rv;

  protected FragmentGroupApproveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PageRefreshLayout page, RecyclerView rv) {
    // The views arrive already resolved from a subclass; this constructor only stores them after
    // passing the local field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.page = page;
    this.rv = rv;
  }

  @NonNull
  public static FragmentGroupApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentGroupApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupApproveBinding>inflateInternal(inflater, R.layout.fragment_group_approve, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static FragmentGroupApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view tree that the caller must add to
    // a parent itself.
    return ViewDataBinding.<FragmentGroupApproveBinding>inflateInternal(inflater, R.layout.fragment_group_approve, null, false, component);
  }

  public static FragmentGroupApproveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentGroupApproveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_group_approve; that layout id is passed so
    // the library can pick the matching binding.
    return (FragmentGroupApproveBinding)bind(component, view, R.layout.fragment_group_approve);
  }
}
