/*
 * Declares what the social_search_all layout exposes: fourteen view references, four of them
 * RecyclerViews and two SwipeRefreshLayouts, plus a bindable SocialSearchVM slot that the abstract
 * setViewModel fills. Static inflate and bind factories pass the layout id to ViewDataBinding.
 * Each overload that omits the component fills in DataBindingUtil's default and forwards to the
 * deprecated variant that takes one. The subclass resolves every view first and then calls this
 * constructor with them.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.vm.SocialSearchVM;

public abstract class SocialSearchAllBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout llLocal;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvCommon;

  @NonNull
  public final RecyclerView rvFocus;

  @NonNull
  public final RecyclerView rvHistoryTag;

  @NonNull
  public final RecyclerView rvHotTag;

  @NonNull
  public final SwipeRefreshLayout swCommon;

  @NonNull
  public final SwipeRefreshLayout swFocus;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvMoments;

  @NonNull
  public final TextView tvUser;

  /**
   * Holds the model that the subclass reads in executeBindings. It is assigned by the subclass's
   * setViewModel and returned by getViewModel.
   */
  @Bindable
  protected SocialSearchVM mViewModel;

  /**
   * Stores each view into a final field. The argument order must match the subclass's super call:
   * two ConstraintLayouts, two LinearLayouts and four RecyclerViews share types, so swapping them
   * would still compile.
   */
  protected SocialSearchAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clResult, EditText etSearch, LinearLayout linearLayout,
      ConstraintLayout llLocal, LinearLayout llSearch, RecyclerView rvCommon, RecyclerView rvFocus,
      RecyclerView rvHistoryTag, RecyclerView rvHotTag, SwipeRefreshLayout swCommon,
      SwipeRefreshLayout swFocus, TextView tvDelete, TextView tvMoments, TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clResult = clResult;
    this.etSearch = etSearch;
    this.linearLayout = linearLayout;
    this.llLocal = llLocal;
    this.llSearch = llSearch;
    this.rvCommon = rvCommon;
    this.rvFocus = rvFocus;
    this.rvHistoryTag = rvHistoryTag;
    this.rvHotTag = rvHotTag;
    this.swCommon = swCommon;
    this.swFocus = swFocus;
    this.tvDelete = tvDelete;
    this.tvMoments = tvMoments;
    this.tvUser = tvUser;
  }

  public abstract void setViewModel(@Nullable SocialSearchVM viewModel);

  @Nullable
  public SocialSearchVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component. When attachToRoot is true, the new hierarchy is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialSearchAllBinding>inflateInternal(inflater, R.layout.social_search_all, root, attachToRoot, component);
  }

  @NonNull
  public static SocialSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached hierarchy with no parent layout
    // params applied.
    return ViewDataBinding.<SocialSearchAllBinding>inflateInternal(inflater, R.layout.social_search_all, null, false, component);
  }

  public static SocialSearchAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialSearchAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Forwards to the base class's bind with this layout's id and narrows the result to this type.
    return (SocialSearchAllBinding)bind(component, view, R.layout.social_search_all);
  }
}
