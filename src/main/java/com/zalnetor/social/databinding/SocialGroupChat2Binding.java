/*
 * Abstract data-binding class for the social_group_chat2 layout, exposing fourteen views of the
 * chat screen and a GroupChatVM variable. The static inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.social_group_chat2. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The constructor only
 * stores views that the subclass extracts from its mapped array. Reacting to a new view model is
 * the subclass's job; its setViewModel marks the binding dirty and requests a rebind.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.soldera.weigets.CTEditText;
import com.zalnetor.social.R;
import com.zalnetor.social.module.groupchat.GroupChatVM;

public abstract class SocialGroupChat2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnFace;

  @NonNull
  public final Button btnPicture;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final EasyRefreshLayout easylayout;

  @NonNull
  public final CTEditText etMessage;

  @NonNull
  public final ImageView ivSpeack;

  @NonNull
  public final LinearLayout layoutShowPic;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llChatFooterText;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  /**
   * Last model given to setViewModel, and the one the subclass reads when it runs its bindings;
   * null until set.
   */
  @Bindable
  protected GroupChatVM mViewModel;

  /**
   * Parameters follow the field names in alphabetical order, not layout order, so the subclass has
   * to pick the matching array slot for each one.
   */
  protected SocialGroupChat2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAdd, Button btnCapture, Button btnFace, Button btnPicture, Button btnSendMessage,
      Button btnShare, EasyRefreshLayout easylayout, CTEditText etMessage, ImageView ivSpeack,
      LinearLayout layoutShowPic, LinearLayout linearLayout3, LinearLayout llChatFooterText,
      RecyclerView rv, ToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCapture = btnCapture;
    this.btnFace = btnFace;
    this.btnPicture = btnPicture;
    this.btnSendMessage = btnSendMessage;
    this.btnShare = btnShare;
    this.easylayout = easylayout;
    this.etMessage = etMessage;
    this.ivSpeack = ivSpeack;
    this.layoutShowPic = layoutShowPic;
    this.linearLayout3 = linearLayout3;
    this.llChatFooterText = llChatFooterText;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, marks it dirty, notifies listeners and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable GroupChatVM viewModel);

  @Nullable
  public GroupChatVM getViewModel() {
    // Returns whatever was last stored, which may be null.
    return mViewModel;
  }

  @NonNull
  public static SocialGroupChat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupChat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<SocialGroupChat2Binding>inflateInternal(inflater, R.layout.social_group_chat2, root, attachToRoot, component);
  }

  @NonNull
  public static SocialGroupChat2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupChat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false keeps the inflated tree detached.
    return ViewDataBinding.<SocialGroupChat2Binding>inflateInternal(inflater, R.layout.social_group_chat2, null, false, component);
  }

  @NonNull
  public static SocialGroupChat2Binding bind(@NonNull View view) {
    // Uses the default component to bind an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupChat2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a social_group_chat2 layout for the runtime to return this
    // binding type.
    return (SocialGroupChat2Binding)bind(component, view, R.layout.social_group_chat2);
  }
}
