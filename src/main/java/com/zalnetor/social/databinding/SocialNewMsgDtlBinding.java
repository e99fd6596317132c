/*
 * Holds typed references to the social_new_msg_dtl layout's views: toolbar, RecyclerView, comment
 * row with EditText, emoji and send buttons, and a PanelSwitchLayout with its content container
 * and emotion panel. It also holds a bindable SocialMsgDtlVM. It is the abstract base that the
 * binding library's implementation for that layout extends. The factories all pass
 * R.layout.social_new_msg_dtl to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). Subclasses implement
 * setViewModel, and getViewModel returns the field they write.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.vm.SocialMsgDtlVM;

public abstract class SocialNewMsgDtlBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnEmoji;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final LinearContentContainer contentView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @Bindable
  protected SocialMsgDtlVM mViewModel;

  /**
   * Stores the eleven views in final fields; the other arguments go unchanged to ViewDataBinding.
   */
  protected SocialNewMsgDtlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnEmoji, Button btnSend, LinearContentContainer contentView,
      EditText editText, FrameLayout frameLayout, LinearLayout llComment,
      PanelContainer panelContainer, PanelView panelEmotion, PanelSwitchLayout panelSwitchLayout,
      RecyclerView rv, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmoji = btnEmoji;
    this.btnSend = btnSend;
    this.contentView = contentView;
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.llComment = llComment;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SocialMsgDtlVM viewModel);

  @Nullable
  public SocialMsgDtlVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SocialNewMsgDtlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewMsgDtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with attachToRoot false gives a detached view with no layout params from a
    // parent.
    return (SocialNewMsgDtlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.social_new_msg_dtl, null, false, bindingComponent);
  }

  @NonNull
  public static SocialNewMsgDtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialNewMsgDtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the view is added to root; the cast relies on the library
    // returning the binding registered for social_new_msg_dtl.
    return (SocialNewMsgDtlBinding)ViewDataBinding.inflateInternal(inflater, R.layout.social_new_msg_dtl, root, attachToRoot, bindingComponent);
  }

  public static SocialNewMsgDtlBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialNewMsgDtlBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the binding library choose the implementation registered for
    // social_new_msg_dtl.
    return (SocialNewMsgDtlBinding)bind(bindingComponent, view, R.layout.social_new_msg_dtl);
  }
}
