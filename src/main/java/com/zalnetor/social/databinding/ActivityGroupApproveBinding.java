/*
 * Declares the binding type for the activity_group_approve layout: a tab strip, a toolbar, a view
 * pager and a card view, each exposed as a final field. Static methods either inflate the layout
 * or attach to a view that already exists. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate to the overload that takes one. Every path
 * uses R.layout.activity_group_approve. A concrete subclass hands the located views to the
 * protected constructor.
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

import com.flyco.tablayout.SlidingTabLayout;
import com.zalnetor.social.R;
import com.zyp.cardview.YcCardView;

public abstract class ActivityGroupApproveBinding extends ViewDataBinding {

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final com.zalnetor.basic_core.widget.ToolBar toolbar;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final YcCardView ycDynamic;

  /**
   * Each field is set once here from views the subclass has already found; _localFieldCount is how
   * many observables the subclass tracks.
   */
  protected ActivityGroupApproveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tab, com.zalnetor.basic_core.widget.ToolBar toolbar, ViewPager viewpager,
      YcCardView ycDynamic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
    this.ycDynamic = ycDynamic;
  }

  @NonNull
  public static ActivityGroupApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupApproveBinding>inflateInternal(inflater, R.layout.activity_group_approve, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityGroupApproveBinding>inflateInternal(inflater, R.layout.activity_group_approve, null, false, component);
  }

  public static ActivityGroupApproveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupApproveBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (ActivityGroupApproveBinding)bind(component, view, R.layout.activity_group_approve);
  }
}
