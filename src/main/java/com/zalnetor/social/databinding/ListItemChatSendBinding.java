/*
 * Holds typed references to the nineteen child views of the list_item_chat_send layout, whose root
 * is a RelativeLayout. The inflate overloads inflate the layout without attaching it, add it to a
 * parent only when asked, and pass the root to bind. bind finds each id in a fixed order and
 * builds the binding only when all are present. Unlike the receive binding above, it requires
 * pb_loading, tv_send_message_failure_tip and iv_play_state_send and does not look up btn_save,
 * tv_confirm_status or unread_dot, so a layout bound here need not contain those three ids.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.social.R;

public final class ListItemChatSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so it exposes only TextView methods without a cast.
   */
  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPlayStateSend;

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

  /**
   * Required like every other field: bind throws if pb_loading is absent from the layout.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlPalyer;

  @NonNull
  public final TextView tvCallText;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlanB;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * An ImageView despite the tv prefix; the assignment in bind needs the view under
   * tv_send_message_failure_tip to be an ImageView, or it throws a ClassCastException.
   */
  @NonNull
  public final ImageView tvSendMessageFailureTip;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, after all nineteen views have been found.
   */
  private ListItemChatSendBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPlay,
      @NonNull RoundImageView ivHead, @NonNull ImageView ivPic,
      @NonNull ImageView ivPlayStateSend, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutContentCall, @NonNull LinearLayout ll,
      @NonNull LinearLayout llCall, @NonNull LinearLayout llShare, @NonNull ProgressBar pbLoading,
      @NonNull RelativeLayout rlPalyer, @NonNull TextView tvCallText, @NonNull TextView tvName,
      @NonNull TextView tvPlanB, @NonNull TextView tvPlanName, @NonNull TextView tvRecordTime,
      @NonNull ImageView tvSendMessageFailureTip, @NonNull TextView tvText,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.ivHead = ivHead;
    this.ivPic = ivPic;
    this.ivPlayStateSend = ivPlayStateSend;
    this.layoutContent = layoutContent;
    this.layoutContentCall = layoutContentCall;
    this.ll = ll;
    this.llCall = llCall;
    this.llShare = llShare;
    this.pbLoading = pbLoading;
    this.rlPalyer = rlPalyer;
    this.tvCallText = tvCallText;
    this.tvName = tvName;
    this.tvPlanB = tvPlanB;
    this.tvPlanName = tvPlanName;
    this.tvRecordTime = tvRecordTime;
    this.tvSendMessageFailureTip = tvSendMessageFailureTip;
    this.tvText = tvText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller receives a detached row and must attach getRoot()
    // itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. When attachToParent is true, the root is added by
    // addView, which throws a NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.list_item_chat_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatSendBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_play;
      // The generic lookup casts on assignment, so a view of another class under btn_play throws a
      // ClassCastException rather than breaking out to the missing-id message.
      TextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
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

      id = R.id.iv_play_state_send;
      ImageView ivPlayStateSend = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayStateSend == null) {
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

      // Order matters only for reporting: with both pb_loading and tv_time absent, pb_loading is
      // named and tv_time is never searched.
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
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

      id = R.id.tv_send_message_failure_tip;
      ImageView tvSendMessageFailureTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSendMessageFailureTip == null) {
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

      // All nineteen views are present here; the root itself must be a RelativeLayout, or this
      // cast throws a ClassCastException.
      return new ListItemChatSendBinding((RelativeLayout) rootView, btnPlay, ivHead, ivPic,
          ivPlayStateSend, layoutContent, layoutContentCall, ll, llCall, llShare, pbLoading,
          rlPalyer, tvCallText, tvName, tvPlanB, tvPlanName, tvRecordTime, tvSendMessageFailureTip,
          tvText, tvTime);
    }
    // id holds the id whose lookup just failed, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
