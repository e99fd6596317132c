/*
 * Exposes the indicator, toolbar and view pager of the social_photo_view layout as typed fields.
 * It also provides static factories that inflate that layout or bind an existing view. The class
 * declares no binding variables, so once built it only hands out views.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;

import me.relex.circleindicator.CircleIndicator;

public abstract class SocialPhotoViewBinding extends ViewDataBinding {
  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final ViewPager vp;

  /**
   * The three views are set once here and never reassigned, so callers can hold them for the
   * binding's lifetime.
   */
  protected SocialPhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator indicator, ToolBar toolbar, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.toolbar = toolbar;
    this.vp = vp;
  }

  @NonNull
  public static SocialPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none has been set app-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SocialPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.<SocialPhotoViewBinding>inflateInternal(inflater, R.layout.social_photo_view, root, attachToRoot, component);
  }

  @NonNull
  public static SocialPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SocialPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add getRoot() to a container.
    return ViewDataBinding.<SocialPhotoViewBinding>inflateInternal(inflater, R.layout.social_photo_view, null, false, component);
  }

  public static SocialPhotoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SocialPhotoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a social_photo_view layout.
    return (SocialPhotoViewBinding)bind(component, view, R.layout.social_photo_view);
  }
}
