/*
 * Exposes the views of the social_repeater layout as final fields and holds the RepeaterVM that
 * feeds them. There are thirteen value TextViews, one ToolBar and thirteen LinearLayout rows.
 * Callers get an instance from an inflate or bind factory. Each factory fills in DataBindingUtil's
 * default component when none is given and then hands off to ViewDataBinding for
 * R.layout.social_repeater. The subclass implements setViewModel: it stores the model in
 * mViewModel and schedules the pass that copies the entity's strings into the text views, and
 * getViewModel reads that same field back.
 */
package com.zalnetor.social.databinding;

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

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.repeater.RepeaterVM;

public abstract class SocialRepeaterBinding extends ViewDataBinding {
  @NonNull
  public final TextView bandM;

  @NonNull
  public final TextView call;

  @NonNull
  public final TextView city;

  @NonNull
  public final TextView coverage;

  @NonNull
  public final TextView down;

  @NonNull
  public final TextView downlink;

  @NonNull
  public final TextView feature;

  @NonNull
  public final TextView offset;

  @NonNull
  public final TextView opstatus;

  @NonNull
  public final TextView toneup;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final LinearLayout tvBandM;

  @NonNull
  public final LinearLayout tvCall;

  @NonNull
  public final LinearLayout tvCity;

  @NonNull
  public final LinearLayout tvCoverage;

  @NonNull
  public final LinearLayout tvDown;

  @NonNull
  public final LinearLayout tvDownlink;

  @NonNull
  public final LinearLayout tvFeature;

  @NonNull
  public final LinearLayout tvOffset;

  @NonNull
  public final LinearLayout tvOpstatus;

  @NonNull
  public final LinearLayout tvToneup;

  @NonNull
  public final LinearLayout tvUpdate;

  @NonNull
  public final LinearLayout tvUplink;

  @NonNull
  public final LinearLayout tvUse;

  @NonNull
  public final TextView update;

  @NonNull
  public final TextView uplink;

  @NonNull
  public final TextView use;

  @Bindable
  protected RepeaterVM mViewModel;

  /**
   * Receives views the subclass has already located and stores each one in the field of the same
   * name; _localFieldCount goes straight to ViewDataBinding. Every view parameter is one of three
   * types, and most share a type with their neighbours, so a swapped argument compiles but wires
   * the wrong view. The subclass must pass views in exactly this order.
   */
  protected SocialRepeaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bandM, TextView call, TextView city, TextView coverage, TextView down,
      TextView downlink, TextView feature, TextView offset, TextView opstatus, TextView toneup,
      ToolBar toolbar, LinearLayout tvBandM, LinearLayout tvCall, LinearLayout tvCity,
      LinearLayout tvCoverage, LinearLayout tvDown, LinearLayout tvDownlink,
      LinearLayout tvFeature, LinearLayout tvOffset, LinearLayout tvOpstatus,
      LinearLayout tvToneup, LinearLayout tvUpdate, LinearLayout tvUplink, LinearLayout tvUse,
      TextView update, TextView uplink, TextView use) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bandM = bandM;
    this.call = call;
    this.city = city;
    this.coverage = coverage;
    this.down = down;
    this.downlink = downlink;
    this.feature = feature;
    this.offset = offset;
    this.opstatus = opstatus;
    this.toneup = toneup;
    this.toolbar = toolbar;
    this.tvBandM = tvBandM;
    this.tvCall = tvCall;
    this.tvCity = tvCity;
    this.tvCoverage = tvCoverage;
    this.tvDown = tvDown;
    this.tvDownlink = tvDownlink;
    this.tvFeature = tvFeature;
    this.tvOffset = tvOffset;
    this.tvOpstatus = tvOpstatus;
    this.tvToneup = tvToneup;
    this.tvUpdate = tvUpdate;
    this.tvUplink = tvUplink;
    this.tvUse = tvUse;
    this.update = update;
    this.uplink = uplink;
    this.use = use;
  }

  /**
   * The subclass stores the model and marks the binding dirty, so the next pass rewrites every
   * text view from the model's entity. A null model means that pass reads no entity at all.
   */
  public abstract void setViewModel(@Nullable RepeaterVM viewModel);

  @Nullable
  public RepeaterVM getViewModel() {
    return mViewModel;
  }

  /**
   * Resolves the default component, then defers to the four-argument overload, which inflates
   * R.layout.social_repeater under root.
   */
  @NonNull
  public static SocialRepeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.social_repeater, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SocialRepeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialRepeaterBinding>inflateInternal(inflater, R.layout.social_repeater, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static SocialRepeaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.social_repeater, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SocialRepeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialRepeaterBinding>inflateInternal(inflater, R.layout.social_repeater, null, false, component);
  }

  /**
   * Wraps a view already inflated from social_repeater instead of inflating a new one, using the
   * default component.
   */
  public static SocialRepeaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SocialRepeaterBinding bind(@NonNull View view, @Nullable Object component) {
    return (SocialRepeaterBinding)bind(component, view, R.layout.social_repeater);
  }
}
