package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.basic_res.dao.comment.CommentDataBean;
import com.zalnetor.social.R;
import com.zalnetor.social.widgets.likebutton.LikeButton;

/**
 * 抖音评论子项布局
 */
public abstract class ItemDouyinComment1Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LikeButton starButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvThumbs;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View view;

  /**
   * The bound comment; set through setM in the subclass and may be null before the first set.
   */
  @Bindable
  protected CommentDataBean mM;

  /**
   * The view arguments come from the layout's tagged views; the data binding runtime maps and
   * passes them.
   */
  protected ItemDouyinComment1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, RoundImageView ivAvatar, LinearLayout linearLayout,
      LikeButton starButton, TextView tvContent, TextView tvNickname, TextView tvReply,
      TextView tvThumbs, TextView tvTime, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.ivAvatar = ivAvatar;
    this.linearLayout = linearLayout;
    this.starButton = starButton;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.tvReply = tvReply;
    this.tvThumbs = tvThumbs;
    this.tvTime = tvTime;
    this.view = view;
  }

  /**
   * Setting m schedules a rebind instead of updating the views at once.
   */
  public abstract void setM(@Nullable CommentDataBean m);

  @Nullable
  public CommentDataBean getM() {
    return mM;
  }

  @NonNull
  public static ItemDouyinComment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent for the layout's binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @param root The root view for the binding layout.
   * @param attachToRoot Whether to have the binding attach itself to the given root.
   * @param component The plugin component holding Binding classes for dependent plugins
   * @return The ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static ItemDouyinComment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a binding for item_douyin_comment_1; attachToRoot with a null root is not possible.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_douyin_comment_1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDouyinComment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param inflater The LayoutInflater used to inflate the binding layout.
   * @param component The plugin component holding Binding classes for dependent plugins
   * @return The ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static ItemDouyinComment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout params are left unset until the view is
    // added.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_douyin_comment_1, null, false, component);
  }

  /**
   * The view must be the root of an item_douyin_comment_1 layout, or the cast below fails.
   */
  public static ItemDouyinComment1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @param view The view for the binding layout.
   * @param component The plugin component holding Binding classes for dependent plugins
   * @return The ViewDataBinding.
   */
  @Deprecated
  public static ItemDouyinComment1Binding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the generated binding for this layout and view, reusing any binding already
    // attached to it.
    return (ItemDouyinComment1Binding)bind(component, view, R.layout.item_douyin_comment_1);
  }
}
