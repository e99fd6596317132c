/*
 * Declares the typed view fields and the m variable (a MsgDtlEntity) for the
 * social_new_msg_dtl_head_brv layout. It also provides static factories that inflate that layout
 * or bind an existing view, then return the binding. The constructor fills the view fields once
 * and never reassigns them. setM is abstract, and the implementation stores the entity in mM,
 * which getM returns. The factories without a component argument use DataBindingUtil's default
 * component, while the deprecated overloads take an explicit one.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.chinalwb.are.render.AreTextView;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.bean.entity.MsgDtlEntity;

import me.relex.circleindicator.CircleIndicator;

public abstract class SocialNewMsgDtlHeadBrvBinding extends ViewDataBinding {
  @NonNull
  public final AreTextView areTextView;

  @NonNull
  public final CardView cvPlan;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivPf;

  @NonNull
  public final LinearLayout llDiscuss;

  @NonNull
  public final LinearLayout llThemeType;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final TextView tvPname;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvShowEdit;

  @NonNull
  public final TextView tvWname;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected MsgDtlEntity mM;

  /**
   * _localFieldCount is the number of observable objects the concrete binding will register. The
   * view arguments must arrive in exactly this order.
   */
  protected SocialNewMsgDtlHeadBrvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AreTextView areTextView, CardView cvPlan, CircleIndicator indicator, ImageView iv,
      ImageView ivPf, LinearLayout llDiscuss, LinearLayout llThemeType, LinearLayout llTopic,
      TextView tvPname, TextView tvReadCount, TextView tvShowEdit, TextView tvWname, View view,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areTextView = areTextView;
    this.cvPlan = cvPlan;
    this.indicator = indicator;
    this.iv = iv;
    this.ivPf = ivPf;
    this.llDiscuss = llDiscuss;
    this.llThemeType = llThemeType;
    this.llTopic = llTopic;
    this.tvPname = tvPname;
    this.tvReadCount = tvReadCount;
    this.tvShowEdit = tvShowEdit;
    this.tvWname = tvWname;
    this.view = view;
    this.viewPager = viewPager;
  }

  /**
   * The implementation registers the entity for change events, stores it in mM and schedules a
   * rebind.
   */
  public abstract void setM(@Nullable MsgDtlEntity m);

  @Nullable
  public MsgDtlEntity getM() {
    return mM;
  }

  @NonNull
  public static SocialNewMsgDtlHeadBrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SocialNewMsgDtlHeadBrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<SocialNewMsgDtlHeadBrvBinding>inflateInternal(inflater, R.layout.social_new_msg_dtl_head_brv, root, attachToRoot, component);
  }

  @NonNull
  public static SocialNewMsgDtlHeadBrvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SocialNewMsgDtlHeadBrvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<SocialNewMsgDtlHeadBrvBinding>inflateInternal(inflater, R.layout.social_new_msg_dtl_head_brv, null, false, component);
  }

  public static SocialNewMsgDtlHeadBrvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialNewMsgDtlHeadBrvBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id on the given view. The cast holds only
    // when view is the root of that layout.
    return (SocialNewMsgDtlHeadBrvBinding)bind(component, view, R.layout.social_new_msg_dtl_head_brv);
  }
}
