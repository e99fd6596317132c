/*
 * Holds the recomm_fragment views (btn, ivSex, the two RoundImageView fields rivAvater and
 * rivAvaterGroup, a RecyclerView, a ToolBar and tvJoin) together with the RecommVM they present.
 * Static factories inflate that layout or wrap a view already inflated from it. The forms without
 * a component use DataBindingUtil.getDefaultComponent() and forward to deprecated forms that name
 * R.layout.recomm_fragment. The subclass fills every final view field in one constructor call and
 * implements setViewModel and the binding pass.
 */
package com.zalnetor.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.main.module.guide.recomm.RecommVM;
import com.zalnetor.main.R;

/**
 * Base binding for the recomm_fragment layout and its RecommVM. The view fields are fixed at construction, and setViewModel in the subclass fills mViewModel.
 */
public abstract class RecommFragmentBinding extends ViewDataBinding {
  /**
   * Only setViewModel in RecommFragmentBindingImpl writes this, and it announces the change under
   * BR.viewModel.
   */
  @Bindable
  protected RecommVM mViewModel;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RoundImageView rivAvater;

  @NonNull
  public final RoundImageView rivAvaterGroup;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvJoin;

  /**
   * The views arrive already cast. RecommFragmentBindingImpl takes them from its bindings array
   * (btn from slot 7, down to tvJoin from slot 1) and passes 0 observable fields.
   */
  protected RecommFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btn,
      ImageView ivSex,
      RoundImageView rivAvater,
      RoundImageView rivAvaterGroup,
      RecyclerView rv,
      ToolBar toolbar,
      TextView tvJoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.ivSex = ivSex;
    this.rivAvater = rivAvater;
    this.rivAvaterGroup = rivAvaterGroup;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvJoin = tvJoin;
  }

  public abstract void setViewModel(@Nullable RecommVM viewModel);

  /**
   * Returns null until setViewModel is called.
   */
  @Nullable
  public RecommVM getViewModel() {
    return mViewModel;
  }

  /**
   * The root supplies layout parameters and becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static RecommFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecommFragmentBinding>inflateInternal(inflater, R.layout.recomm_fragment, root, attachToRoot, component);
  }

  /**
   * Fetches the default component and ends in a call with no parent and no attachment.
   */
  @NonNull
  public static RecommFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecommFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must add the returned detached root to a hierarchy.
    return ViewDataBinding.<RecommFragmentBinding>inflateInternal(inflater, R.layout.recomm_fragment, null, false, component);
  }

  public static RecommFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecommFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the component and layout id to ViewDataBinding.bind and casts the result to
    // RecommFragmentBinding.
    return (RecommFragmentBinding)bind(component, view, R.layout.recomm_fragment);
  }
}
