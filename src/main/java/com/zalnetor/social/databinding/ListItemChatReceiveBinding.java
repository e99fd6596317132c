/*
 * Holds typed references to the twenty child views of the list_item_chat_receive layout, whose
 * root is a RelativeLayout. The inflate overloads inflate the layout without attaching it, add it
 * to the given parent only when asked, and pass the root to bind. bind looks up the ids one by one
 * in a fixed order and builds the binding only once every one is found. The first absent id ends
 * the search and is reported through a NullPointerException, so the layout must contain all twenty
 * ids for any binding to exist.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;

public final class ListItemChatReceiveBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, not Button, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPlayStateReceive;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutContentCall;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llCall;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlPalyer;

  @NonNull
  public final TextView tvCallText;

  /**
   * Declared as Button despite the tv prefix; the view found under tv_confirm_status must be a
   * Button for the assignment in bind to succeed.
   */
  @NonNull
  public final Button tvConfirmStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlanB;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView unreadDot;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null,
   * matching the non-null annotations.
   */
  private ListItemChatReceiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPlay,
      @NonNull Button btnSave, @NonNull RoundImageView ivHead, @NonNull ImageView ivPic,
      @NonNull ImageView ivPlayStateReceive, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutContentCall, @NonNull LinearLayout ll,
      @NonNull LinearLayout llCall, @NonNull LinearLayout llShare, @NonNull RelativeLayout rlPalyer,
      @NonNull TextView tvCallText, @NonNull Button tvConfirmStatus, @NonNull TextView tvName,
      @NonNull TextView tvPlanB, @NonNull TextView tvPlanName, @NonNull TextView tvRecordTime,
      @NonNull TextView tvText, @NonNull TextView tvTime, @NonNull ImageView unreadDot) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnSave = btnSave;
    this.ivHead = ivHead;
    this.ivPic = ivPic;
    this.ivPlayStateReceive = ivPlayStateReceive;
    this.layoutContent = layoutContent;
    this.layoutContentCall = layoutContentCall;
    this.ll = ll;
    this.llCall = llCall;
    this.llShare = llShare;
    this.rlPalyer = rlPalyer;
    this.tvCallText = tvCallText;
    this.tvConfirmStatus = tvConfirmStatus;
    this.tvName = tvName;
    this.tvPlanB = tvPlanB;
    this.tvPlanName = tvPlanName;
    this.tvRecordTime = tvRecordTime;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and its root's layout params are not
    // generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens through addView below,
    // which throws a NullPointerException if it is requested with a null parent.
    View root = inflater.inflate(R.layout.list_item_chat_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatReceiveBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_play;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this id throws a ClassCastException instead of breaking out.
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play_state_receive;
      ImageView ivPlayStateReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayStateReceive == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_content_call;
      LinearLayout layoutContentCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentCall == null) {
        break missingId;
      }

      // The lookup order is also the reporting order: if both ll and unread_dot were absent, only
      // ll would be named.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayout llCall = ViewBindings.findChildViewById(rootView, id);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rl_palyer;
      RelativeLayout rlPalyer = ViewBindings.findChildViewById(rootView, id);
      if (rlPalyer == null) {
        break missingId;
      }

      id = R.id.tv_call_text;
      TextView tvCallText = ViewBindings.findChildViewById(rootView, id);
      if (tvCallText == null) {
        break missingId;
      }

      id = R.id.tv_confirm_status;
      Button tvConfirmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_plan_b;
      TextView tvPlanB = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanB == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.unread_dot;
      // unread_dot is the last required id, so a layout missing only this view still fails, after
      // all other lookups have succeeded.
      ImageView unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The root cast needs a
      // RelativeLayout, and any other root type throws a ClassCastException here.
      return new ListItemChatReceiveBinding((RelativeLayout) rootView, btnPlay, btnSave, ivHead,
          ivPic, ivPlayStateReceive, layoutContent, layoutContentCall, ll, llCall, llShare,
          rlPalyer, tvCallText, tvConfirmStatus, tvName, tvPlanB, tvPlanName, tvRecordTime, tvText,
          tvTime, unreadDot);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
