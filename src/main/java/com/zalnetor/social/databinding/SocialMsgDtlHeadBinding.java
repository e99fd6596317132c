/*
 * A plain view binding for social_msg_dtl_head that holds the root LinearLayout and seventeen
 * child views found by id. inflate always inflates the view detached, adds it to the parent if
 * asked, and hands it to bind. bind finds each required view in turn inside a labeled block. The
 * first view that is missing breaks out of the block, and its id is turned into a resource name
 * for a NullPointerException message. The private constructor runs only after all seventeen views
 * have been found.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.social.R;
import com.zalnetor.social.widgets.ExpandableTextView;
import com.zalnetor.social.widgets.NineGridView;
import com.zalnetor.social.widgets.likebutton.LikeButton;

public final class SocialMsgDtlHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPlan;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final AppCompatImageView ivUserPortrait;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final NineGridView nineGridView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LikeButton starButton;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final ExpandableTextView tvExpandableLong;

  @NonNull
  public final TextView tvLikecout;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPname;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWname;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, after every view has been found to be non-null.
   */
  private SocialMsgDtlHeadBinding(@NonNull LinearLayout rootView, @NonNull CardView cvPlan,
      @NonNull ImageView iv, @NonNull AppCompatImageView ivUserPortrait,
      @NonNull LinearLayout llLocation, @NonNull NineGridView nineGridView,
      @NonNull RecyclerView rv, @NonNull LikeButton starButton, @NonNull TextView tvComment,
      @NonNull TextView tvDelete, @NonNull ExpandableTextView tvExpandableLong,
      @NonNull TextView tvLikecout, @NonNull TextView tvLocation, @NonNull TextView tvPname,
      @NonNull TextView tvTime, @NonNull TextView tvUserName, @NonNull TextView tvWname,
      @NonNull View view) {
    this.rootView = rootView;
    this.cvPlan = cvPlan;
    this.iv = iv;
    this.ivUserPortrait = ivUserPortrait;
    this.llLocation = llLocation;
    this.nineGridView = nineGridView;
    this.rv = rv;
    this.starButton = starButton;
    this.tvComment = tvComment;
    this.tvDelete = tvDelete;
    this.tvExpandableLong = tvExpandableLong;
    this.tvLikecout = tvLikecout;
    this.tvLocation = tvLocation;
    this.tvPname = tvPname;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvWname = tvWname;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialMsgDtlHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialMsgDtlHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so it still picks up the parent's layout params, and it is
    // added to the parent afterwards; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.social_msg_dtl_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialMsgDtlHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and falls through to the error path, with id
    // still holding the failed lookup.
    missingId: {
      // Views are looked up in a fixed order, so if several are missing only the first is
      // reported; if both cv_plan and tv_time are missing, the error names cv_plan.
      id = R.id.cv_plan;
      CardView cvPlan = ViewBindings.findChildViewById(rootView, id);
      if (cvPlan == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_userPortrait;
      AppCompatImageView ivUserPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPortrait == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.nine_grid_view;
      NineGridView nineGridView = ViewBindings.findChildViewById(rootView, id);
      if (nineGridView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.star_button;
      LikeButton starButton = ViewBindings.findChildViewById(rootView, id);
      if (starButton == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_expandable_long;
      ExpandableTextView tvExpandableLong = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandableLong == null) {
        break missingId;
      }

      id = R.id.tv_likecout;
      TextView tvLikecout = ViewBindings.findChildViewById(rootView, id);
      if (tvLikecout == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_pname;
      TextView tvPname = ViewBindings.findChildViewById(rootView, id);
      if (tvPname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_wname;
      TextView tvWname = ViewBindings.findChildViewById(rootView, id);
      if (tvWname == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast throws ClassCastException if
      // the root of the layout is not a LinearLayout.
      return new SocialMsgDtlHeadBinding((LinearLayout) rootView, cvPlan, iv, ivUserPortrait,
          llLocation, nineGridView, rv, starButton, tvComment, tvDelete, tvExpandableLong,
          tvLikecout, tvLocation, tvPname, tvTime, tvUserName, tvWname, view);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/name form, for example ending in id/tv_time, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
