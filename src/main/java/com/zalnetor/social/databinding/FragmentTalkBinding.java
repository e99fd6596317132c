/*
 * Exposes the fifteen views with ids in the fragment_talk layout and carries a TalkVM variable.
 * Among those views are a ToolBar and a NoScrollViewPager from the basic_core widget package.
 * Instances come only from inflate or bind, which delegate to ViewDataBinding and return the
 * concrete binding for this layout. The view fields are fixed once by the constructor, and the
 * view model is read through getViewModel and written through the abstract setViewModel.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

/**
 * Base binding for R.layout.fragment_talk. The fields are the layout views with ids, and mViewModel
 * is the bound variable.
 */
public abstract class FragmentTalkBinding extends ViewDataBinding {
  /**
   * AppCompatImageView, like ivFriend, ivGroup and ivRecent; all view fields are final and set
   * only in the constructor.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivDevices;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivFriend;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivRecent;

  @NonNull
  public final android.widget.LinearLayout llDevice;

  @NonNull
  public final android.widget.LinearLayout llFriend;

  @NonNull
  public final android.widget.LinearLayout llGroup;

  /**
   * One of five LinearLayout fields; because they share a type, only parameter order decides which
   * view lands here.
   */
  @NonNull
  public final android.widget.LinearLayout llLostConnection;

  @NonNull
  public final android.widget.LinearLayout llRecent;

  /**
   * ToolBar from com.zalnetor.basic_core.widget, a separate class from androidx's Toolbar, so its
   * own API applies.
   */
  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  @NonNull
  public final android.widget.TextView tvDevice;

  @NonNull
  public final android.widget.TextView tvFriend;

  @NonNull
  public final android.widget.TextView tvGroup;

  @NonNull
  public final android.widget.TextView tvRecent;

  /**
   * Typed as the basic_core NoScrollViewPager, so callers get its own API without a cast.
   */
  @NonNull
  public final com.zalnetor.basic_core.widget.NoScrollViewPager viewpager;

  /**
   * Null until setViewModel is called; only a TalkVM or a subclass of it can be bound.
   */
  @Bindable
  protected com.zalnetor.social.module.index.TalkVM mViewModel;

  /**
   * Fifteen views are stored in parameter order. The four image views, five LinearLayouts and four
   * TextViews each share a type, so a misordered call would still compile and bind the wrong
   * views.
   */
  protected FragmentTalkBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView ivDevices, androidx.appcompat.widget.AppCompatImageView ivFriend, androidx.appcompat.widget.AppCompatImageView ivGroup, androidx.appcompat.widget.AppCompatImageView ivRecent, android.widget.LinearLayout llDevice, android.widget.LinearLayout llFriend, android.widget.LinearLayout llGroup, android.widget.LinearLayout llLostConnection, android.widget.LinearLayout llRecent, com.zalnetor.basic_core.widget.ToolBar toolbar, android.widget.TextView tvDevice, android.widget.TextView tvFriend, android.widget.TextView tvGroup, android.widget.TextView tvRecent, com.zalnetor.basic_core.widget.NoScrollViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevices = ivDevices;
    this.ivFriend = ivFriend;
    this.ivGroup = ivGroup;
    this.ivRecent = ivRecent;
    this.llDevice = llDevice;
    this.llFriend = llFriend;
    this.llGroup = llGroup;
    this.llLostConnection = llLostConnection;
    this.llRecent = llRecent;
    this.toolbar = toolbar;
    this.tvDevice = tvDevice;
    this.tvFriend = tvFriend;
    this.tvGroup = tvGroup;
    this.tvRecent = tvRecent;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable com.zalnetor.social.module.index.TalkVM viewModel);

  @Nullable
  public com.zalnetor.social.module.index.TalkVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default DataBindingComponent and forwards to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding for its root, typed to
    // this class.
    return ViewDataBinding.<FragmentTalkBinding>inflateInternal(inflater, R.layout.fragment_talk, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view is returned detached.
    return ViewDataBinding.<FragmentTalkBinding>inflateInternal(inflater, R.layout.fragment_talk, null, false, component);
  }

  public static FragmentTalkBinding bind(@NonNull View view) {
    // Forwards with the default component to the deprecated overload, which does the lookup and
    // the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTalkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_talk layout.
    return (FragmentTalkBinding)bind(component, view, R.layout.fragment_talk);
  }
}
