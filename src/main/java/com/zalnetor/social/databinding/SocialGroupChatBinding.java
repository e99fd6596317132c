/*
 * Abstract data-binding class for the social_group_chat layout, exposing nineteen views and a
 * GroupChatVM variable. It uses the same view model type and most of the same view names as the
 * chat2 binding. It adds fab, imb, llSpeck, rivSpeack, tvName and wlv and has no linearLayout3.
 * Every static inflate and bind entry reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.social_group_chat, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The fields are final and are
 * filled once, from views the subclass takes from its mapped array.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.zalnetor.basic_core.view.MovableFloatingActionButton;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.soldera.weigets.CTEditText;
import com.zalnetor.social.R;
import com.zalnetor.social.module.groupchat.GroupChatVM;
import com.zalnetor.social.widgets.wavelineview.WaveLineView;

public abstract class SocialGroupChatBinding extends ViewDataBinding {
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

  /**
   * Typed as the project's MovableFloatingActionButton, so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final MovableFloatingActionButton fab;

  @NonNull
  public final ImageButton imb;

  @NonNull
  public final ImageView ivSpeack;

  @NonNull
  public final LinearLayout layoutShowPic;

  @NonNull
  public final LinearLayout llChatFooterText;

  @NonNull
  public final LinearLayout llSpeck;

  /**
   * A Button, unlike ivSpeack, which is an ImageView; the two names differ by one letter.
   */
  @NonNull
  public final Button rivSpeack;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as the project's WaveLineView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final WaveLineView wlv;

  /**
   * Last model given to setViewModel; null until one is set.
   */
  @Bindable
  protected GroupChatVM mViewModel;

  /**
   * Parameters follow the field names in alphabetical order, so the subclass must pass each view
   * in this order, whatever its slot in the mapped array.
   */
  protected SocialGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAdd, Button btnCapture, Button btnFace, Button btnPicture, Button btnSendMessage,
      Button btnShare, EasyRefreshLayout easylayout, CTEditText etMessage,
      MovableFloatingActionButton fab, ImageButton imb, ImageView ivSpeack,
      LinearLayout layoutShowPic, LinearLayout llChatFooterText, LinearLayout llSpeck,
      Button rivSpeack, RecyclerView rv, ToolBar toolbar, TextView tvName, WaveLineView wlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnCapture = btnCapture;
    this.btnFace = btnFace;
    this.btnPicture = btnPicture;
    this.btnSendMessage = btnSendMessage;
    this.btnShare = btnShare;
    this.easylayout = easylayout;
    this.etMessage = etMessage;
    this.fab = fab;
    this.imb = imb;
    this.ivSpeack = ivSpeack;
    this.layoutShowPic = layoutShowPic;
    this.llChatFooterText = llChatFooterText;
    this.llSpeck = llSpeck;
    this.rivSpeack = rivSpeack;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.wlv = wlv;
  }

  /**
   * How a new model reaches the views is decided by the implementation.
   */
  public abstract void setViewModel(@Nullable GroupChatVM viewModel);

  @Nullable
  public GroupChatVM getViewModel() {
    // Returns whatever was last stored, which may be null.
    return mViewModel;
  }

  @NonNull
  public static SocialGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the globally set default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<SocialGroupChatBinding>inflateInternal(inflater, R.layout.social_group_chat, root, attachToRoot, component);
  }

  @NonNull
  public static SocialGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false keeps the inflated tree detached.
    return ViewDataBinding.<SocialGroupChatBinding>inflateInternal(inflater, R.layout.social_group_chat, null, false, component);
  }

  @NonNull
  public static SocialGroupChatBinding bind(@NonNull View view) {
    // Uses the default component to bind an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SocialGroupChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a social_group_chat layout for the runtime to return this
    // binding type.
    return (SocialGroupChatBinding)bind(component, view, R.layout.social_group_chat);
  }
}
