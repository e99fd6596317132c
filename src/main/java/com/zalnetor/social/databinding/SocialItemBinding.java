/*
 * Declares the typed view fields and the entry points for the data-binding form of the feed item
 * layout: avatar, name, sex icon, time, expandable text, image grid, location row, like and
 * comment controls, and an included share panel. The class is abstract, and the concrete subclass
 * fills every field through the protected constructor. All inflate and bind calls end in
 * ViewDataBinding, which inflates or wraps R.layout.social_item. The overloads without a component
 * argument pass DataBindingUtil's default component.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.ExpandableTextView;
import com.zalnetor.social.widgets.NineGridView;
import com.zalnetor.social.widgets.likebutton.LikeButton;

public abstract class SocialItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final RoundImageView ivRavatar;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final NineGridView nineGridView;

  /**
   * sp is a binding object for an included layout rather than a single view, so callers reach the
   * panel's children through its own fields.
   */
  @NonNull
  public final SharePlanBinding sp;

  @NonNull
  public final LikeButton starButton;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final ExpandableTextView tvExpandableLong;

  @NonNull
  public final TextView tvLikecout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable fields the subclass
   * tracks. The view arguments are simply stored in the public final fields, so they cannot change
   * after construction.
   */
  protected SocialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCollection, AppCompatImageView ivComment, RoundImageView ivRavatar,
      ImageView ivSex, LinearLayout llLike, LinearLayout llLocation, NineGridView nineGridView,
      SharePlanBinding sp, LikeButton starButton, TextView tvComment,
      ExpandableTextView tvExpandableLong, TextView tvLikecout, TextView tvLocation,
      TextView tvTime, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCollection = ivCollection;
    this.ivComment = ivComment;
    this.ivRavatar = ivRavatar;
    this.ivSex = ivSex;
    this.llLike = llLike;
    this.llLocation = llLocation;
    this.nineGridView = nineGridView;
    this.sp = sp;
    this.starButton = starButton;
    this.tvComment = tvComment;
    this.tvExpandableLong = tvExpandableLong;
    this.tvLikecout = tvLikecout;
    this.tvLocation = tvLocation;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static SocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless the app sets one
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root if attachToRoot is true and returns the
    // binding that ViewDataBinding builds for the layout. The cast holds because that binding is
    // the subclass of this type.
    return (SocialItemBinding)ViewDataBinding.<SocialItemBinding>inflateInternal(inflater, R.layout.social_item, root, attachToRoot, component);
  }

  @NonNull
  public static SocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null root and false, so the new view tree has no parent and its layout params are not
    // resolved against one.
    return (SocialItemBinding)ViewDataBinding.<SocialItemBinding>inflateInternal(inflater, R.layout.social_item, null, false, component);
  }

  public static SocialItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding from the layout ID, so view must be the root of an
    // inflated social_item layout.
    return (SocialItemBinding)bind(component, view, R.layout.social_item);
  }
}
