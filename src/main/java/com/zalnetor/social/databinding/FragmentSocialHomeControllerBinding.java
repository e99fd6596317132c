/*
 * Typed handle for the fragment_social_home_controller layout. It holds twelve final references to
 * views with ids, filled once by the subclass constructor, and a bindable SocialHomeController2VM
 * slot. The subclass reads that view model's message, onSearchClick and onMessageClick; this class
 * only stores and returns it. The static inflate overloads call ViewDataBinding.inflateInternal
 * with this layout id, and the bind overloads look up the binding for an existing root. The
 * overloads without a component pass DataBindingUtil's default one.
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
 * Base binding for R.layout.fragment_social_home_controller. The fields are the layout views with
 * ids, and mViewModel is the bound variable.
 */
public abstract class FragmentSocialHomeControllerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cv;

  @NonNull
  public final android.widget.LinearLayout llFollow;

  @NonNull
  public final android.widget.LinearLayout llIndicatorFollow;

  @NonNull
  public final android.widget.LinearLayout llIndicatorOutdoor;

  @NonNull
  public final android.widget.LinearLayout llIndicatorRadio;

  @NonNull
  public final android.widget.LinearLayout llOutdoor;

  @NonNull
  public final android.widget.LinearLayout llRadio;

  @NonNull
  public final com.flyco.tablayout.SlidingTabLayout tl2;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewpager;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpFollow;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpOutdoor;

  @NonNull
  public final androidx.viewpager.widget.ViewPager vpRadio;

  @Bindable
  protected com.zalnetor.social.module.socialnew.home.SocialHomeController2VM mViewModel;

  /**
   * The view parameters are in alphabetical order by field name and must match the subclass's
   * bindings slots 1 to 12. Swapping two LinearLayout arguments would still compile but wire the
   * wrong views.
   */
  protected FragmentSocialHomeControllerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cv, android.widget.LinearLayout llFollow, android.widget.LinearLayout llIndicatorFollow, android.widget.LinearLayout llIndicatorOutdoor, android.widget.LinearLayout llIndicatorRadio, android.widget.LinearLayout llOutdoor, android.widget.LinearLayout llRadio, com.flyco.tablayout.SlidingTabLayout tl2, androidx.viewpager.widget.ViewPager viewpager, androidx.viewpager.widget.ViewPager vpFollow, androidx.viewpager.widget.ViewPager vpOutdoor, androidx.viewpager.widget.ViewPager vpRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv = cv;
    this.llFollow = llFollow;
    this.llIndicatorFollow = llIndicatorFollow;
    this.llIndicatorOutdoor = llIndicatorOutdoor;
    this.llIndicatorRadio = llIndicatorRadio;
    this.llOutdoor = llOutdoor;
    this.llRadio = llRadio;
    this.tl2 = tl2;
    this.viewpager = viewpager;
    this.vpFollow = vpFollow;
    this.vpOutdoor = vpOutdoor;
    this.vpRadio = vpRadio;
  }

  /**
   * The subclass implementation also flags the change and requests a rebind, which re-reads the
   * message text and both click commands.
   */
  public abstract void setViewModel(@Nullable com.zalnetor.social.module.socialnew.home.SocialHomeController2VM viewModel);

  @Nullable
  public com.zalnetor.social.module.socialnew.home.SocialHomeController2VM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSocialHomeControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the new view stays detached, and root is used only for its layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialHomeControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSocialHomeControllerBinding>inflateInternal(inflater, R.layout.fragment_social_home_controller, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSocialHomeControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSocialHomeControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root receives no parent layout params.
    return ViewDataBinding.<FragmentSocialHomeControllerBinding>inflateInternal(inflater, R.layout.fragment_social_home_controller, null, false, component);
  }

  public static FragmentSocialHomeControllerBinding bind(@NonNull View view) {
    // Returns the binding for a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSocialHomeControllerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_social_home_controller layout.
    return (FragmentSocialHomeControllerBinding)bind(component, view, R.layout.fragment_social_home_controller);
  }
}
