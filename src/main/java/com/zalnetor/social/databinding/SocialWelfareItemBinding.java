/*
 * Declares the data-binding API for the social_welfare_item layout. It has seven final view
 * fields: a Button, an AppCompatImageView, a CardView, a RoundImageView, an ExpandableTextView and
 * two TextViews. It also has inflate and bind overloads, each passing social_welfare_item to
 * ViewDataBinding with DataBindingUtil's default component unless one is supplied. The library
 * returns the concrete subclass, which resolves the views and hands them to the protected
 * constructor. The root LinearLayout and an included layout are held only by that subclass.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.ExpandableTextView;

public abstract class SocialWelfareItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFocus;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * Typed as CardView, not as an image view, so callers work with CardView methods on it.
   */
  @NonNull
  public final CardView ivCard;

  @NonNull
  public final RoundImageView ivRavatar;

  @NonNull
  public final ExpandableTextView tvExpandableLong;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Parameter order must match the argument order the subclass uses when it pulls each view from
   * its array slot.
   */
  protected SocialWelfareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFocus, AppCompatImageView ivBg, CardView ivCard, RoundImageView ivRavatar,
      ExpandableTextView tvExpandableLong, TextView tvTime, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFocus = btnFocus;
    this.ivBg = ivBg;
    this.ivCard = ivCard;
    this.ivRavatar = ivRavatar;
    this.tvExpandableLong = tvExpandableLong;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static SocialWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row joins root. root must not be null in this
    // overload.
    return ViewDataBinding.<SocialWelfareItemBinding>inflateInternal(inflater, R.layout.social_welfare_item, root, attachToRoot, component);
  }

  @NonNull
  public static SocialWelfareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialWelfareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is returned unattached.
    return ViewDataBinding.<SocialWelfareItemBinding>inflateInternal(inflater, R.layout.social_welfare_item, null, false, component);
  }

  public static SocialWelfareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialWelfareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic library result back to this type.
    return (SocialWelfareItemBinding)bind(component, view, R.layout.social_welfare_item);
  }
}
