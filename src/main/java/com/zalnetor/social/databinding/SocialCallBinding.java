/*
 * Declares twenty-three views of the social_call layout as final public fields and holds a CallVM.
 * The views include text, image, button, checkbox and spinner widgets, several container layouts
 * and a connection animation view. A subclass passes every view through the protected constructor
 * and implements setViewModel. The static inflate and bind overloads all resolve to the library's
 * inflateInternal or bind with R.layout.social_call.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.soldera.weigets.BluetoothConnAnimView;
import com.zalnetor.social.R;
import com.zalnetor.social.module.call.CallVM;

public abstract class SocialCallBinding extends ViewDataBinding {
  @NonNull
  public final TextView callStatus;

  @NonNull
  public final LinearLayout callcontrolLayout;

  @NonNull
  public final TextView callingCallerName;

  @NonNull
  public final ImageView callingHangupBtn;

  @NonNull
  public final ImageView callingLoudspeakerBtn;

  @NonNull
  public final CheckBox callingOpenTwo;

  @NonNull
  public final ImageView callingVideoBtn;

  @NonNull
  public final BluetoothConnAnimView connAnimView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final RelativeLayout conversationCallLayout;

  @NonNull
  public final RelativeLayout conversationNowLayout;

  @NonNull
  public final FrameLayout frameContentView;

  @NonNull
  public final RoundImageView headerPortrait;

  @NonNull
  public final Button incallAnswerBtn;

  @NonNull
  public final Button incallHangupBtn;

  @NonNull
  public final LinearLayout incallLayout;

  @NonNull
  public final Button outcallHangupBtn;

  @NonNull
  public final LinearLayout outcallLayout;

  /**
   * Typed only as View, so nothing beyond the base View API is available without a cast.
   */
  @NonNull
  public final View spac;

  /**
   * The three spinners share one type, so only their field names and constructor positions tell
   * them apart.
   */
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final Spinner spinner3;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Holds the model returned by getViewModel. Nothing in this class assigns it, so it stays null
   * until a subclass's setViewModel does.
   */
  @Bindable
  protected CallVM mViewModel;

  /**
   * Arguments are positional, and several share a type: three Spinners, three Buttons, three
   * ImageViews, three LinearLayouts and four RelativeLayouts. Swapping two of the same type still
   * compiles but wires the wrong view to a field. Each field is assigned once and stays fixed.
   */
  protected SocialCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView callStatus, LinearLayout callcontrolLayout, TextView callingCallerName,
      ImageView callingHangupBtn, ImageView callingLoudspeakerBtn, CheckBox callingOpenTwo,
      ImageView callingVideoBtn, BluetoothConnAnimView connAnimView, RelativeLayout contentView,
      RelativeLayout conversationCallLayout, RelativeLayout conversationNowLayout,
      FrameLayout frameContentView, RoundImageView headerPortrait, Button incallAnswerBtn,
      Button incallHangupBtn, LinearLayout incallLayout, Button outcallHangupBtn,
      LinearLayout outcallLayout, View spac, Spinner spinner, Spinner spinner2, Spinner spinner3,
      RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callStatus = callStatus;
    this.callcontrolLayout = callcontrolLayout;
    this.callingCallerName = callingCallerName;
    this.callingHangupBtn = callingHangupBtn;
    this.callingLoudspeakerBtn = callingLoudspeakerBtn;
    this.callingOpenTwo = callingOpenTwo;
    this.callingVideoBtn = callingVideoBtn;
    this.connAnimView = connAnimView;
    this.contentView = contentView;
    this.conversationCallLayout = conversationCallLayout;
    this.conversationNowLayout = conversationNowLayout;
    this.frameContentView = frameContentView;
    this.headerPortrait = headerPortrait;
    this.incallAnswerBtn = incallAnswerBtn;
    this.incallHangupBtn = incallHangupBtn;
    this.incallLayout = incallLayout;
    this.outcallHangupBtn = outcallHangupBtn;
    this.outcallLayout = outcallLayout;
    this.spac = spac;
    this.spinner = spinner;
    this.spinner2 = spinner2;
    this.spinner3 = spinner3;
    this.titleLayout = titleLayout;
  }

  public abstract void setViewModel(@Nullable CallVM viewModel);

  @Nullable
  public CallVM getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters; the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static SocialCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SocialCallBinding>inflateInternal(inflater, R.layout.social_call, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root is detached and the caller must add it to a
   * container.
   */
  @NonNull
  public static SocialCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SocialCallBinding>inflateInternal(inflater, R.layout.social_call, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating one, using the default component, and casts
   * the result to this type.
   */
  public static SocialCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through unchanged to the library's bind.
   */
  @Deprecated
  public static SocialCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (SocialCallBinding)bind(component, view, R.layout.social_call);
  }
}
