/*
 * Binds the social_search_item layout, a LinearLayout row holding text, image, button and layout
 * children. inflate reads the layout and passes the root to bind. bind resolves each required
 * child in field order and throws on the first one missing. The root is exposed twice: privately
 * as rootView for getRoot, and publicly as llViewGroup, so both refer to the same LinearLayout.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;

public final class SocialSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  /**
   * Typed as TextView, so the lookup accepts any TextView subclass placed under btn_focus in the
   * layout.
   */
  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llFollow;

  /**
   * Same object as rootView. bind takes it from the root rather than searching for a child, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout llViewGroup;

  @NonNull
  public final RoundImageView rivAvater;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNub;

  private SocialSearchItemBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull TextView btnFocus, @NonNull ImageView ivAdd, @NonNull ImageView ivSex,
      @NonNull LinearLayout llFollow, @NonNull LinearLayout llViewGroup,
      @NonNull RoundImageView rivAvater, @NonNull TextView tvName, @NonNull TextView tvNub) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnFocus = btnFocus;
    this.ivAdd = ivAdd;
    this.ivSex = ivSex;
    this.llFollow = llFollow;
    this.llViewGroup = llViewGroup;
    this.rivAvater = rivAvater;
    this.tvName = tvName;
    this.tvNub = tvNub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given. The parent only shapes the layout params
    // until the optional addView below.
    View root = inflater.inflate(R.layout.social_search_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_focus;
      TextView btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      // Taken straight from the root instead of looked up. This step has no missing-view exit; it
      // can fail only with a ClassCastException if the root is not a LinearLayout.
      LinearLayout llViewGroup = (LinearLayout) rootView;

      id = R.id.riv_avater;
      RoundImageView rivAvater = ViewBindings.findChildViewById(rootView, id);
      if (rivAvater == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_nub;
      TextView tvNub = ViewBindings.findChildViewById(rootView, id);
      if (tvNub == null) {
        break missingId;
      }

      // The cast root is passed both as rootView and, through llViewGroup, as a public field.
      return new SocialSearchItemBinding((LinearLayout) rootView, btn, btnFocus, ivAdd, ivSex,
          llFollow, llViewGroup, rivAvater, tvName, tvNub);
    }
    // For example, a row whose layout lacks tv_nub gets past the eight earlier steps and then
    // reports tv_nub here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
