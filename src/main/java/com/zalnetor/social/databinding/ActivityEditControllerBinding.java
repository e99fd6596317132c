/*
 * Gives typed access to nineteen views of the edit controller layout and holds an EditControllerVM
 * set through the abstract setViewModel. The views arrive already located through the constructor
 * and are exposed as final public fields, so callers reach them without lookups. The static
 * factories either inflate activity_edit_controller, with or without a parent, or attach to a view
 * already inflated from it. Overloads that take no component use DataBindingUtil's default one.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.vm.EditControllerVM;

public abstract class ActivityEditControllerBinding extends ViewDataBinding {
  /**
   * Typed as the library's AREditText rather than a plain EditText, so its own API is reachable
   * without a cast.
   */
  @NonNull
  public final AREditText arEditText;

  @NonNull
  public final ARE_ToolbarDefault areToolbar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CardView cvPlan;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llGroup;

  /**
   * Declared as a ScrollView despite the ll prefix that the LinearLayout fields share, so it
   * offers only ScrollView and its superclasses' API.
   */
  @NonNull
  public final ScrollView llNormal;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvPname;

  @NonNull
  public final TextView tvTitleNub;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWname;

  /**
   * A plain View with no narrower type, so only the base View API is available on it.
   */
  @NonNull
  public final View view;

  @Bindable
  protected EditControllerVM mViewModel;

  /**
   * Parameters are assigned one to one to the fields in the same order. A subclass must pass the
   * views in exactly this order, because several share a type (three LinearLayouts, two EditTexts,
   * five TextViews) and a swap among them would still compile.
   */
  protected ActivityEditControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AREditText arEditText, ARE_ToolbarDefault areToolbar, Button btnSubmit,
      CardView cvPlan, EditText etContent, EditText etTitle, ImageView iv, LinearLayout llEdit,
      LinearLayout llGroup, ScrollView llNormal, LinearLayout llTopic, RecyclerView rv,
      ToolBar toolbar, TextView tvPname, TextView tvTitleNub, TextView tvTopic, TextView tvType,
      TextView tvWname, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arEditText = arEditText;
    this.areToolbar = areToolbar;
    this.btnSubmit = btnSubmit;
    this.cvPlan = cvPlan;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.iv = iv;
    this.llEdit = llEdit;
    this.llGroup = llGroup;
    this.llNormal = llNormal;
    this.llTopic = llTopic;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvPname = tvPname;
    this.tvTitleNub = tvTitleNub;
    this.tvTopic = tvTopic;
    this.tvType = tvType;
    this.tvWname = tvWname;
    this.view = view;
  }

  /**
   * This class only declares the mViewModel field, and storing into it and requesting a rebind are
   * left to the implementation.
   */
  public abstract void setViewModel(@Nullable EditControllerVM viewModel);

  @Nullable
  public EditControllerVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEditControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which inflates
    // activity_edit_controller under root and attaches it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditControllerBinding>inflateInternal(inflater, R.layout.activity_edit_controller, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag return a root with no parent until the caller adds it.
    return ViewDataBinding.<ActivityEditControllerBinding>inflateInternal(inflater, R.layout.activity_edit_controller, null, false, component);
  }

  public static ActivityEditControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated. Use {@link #bind(View)} - no extra component needed anymore.
   */
  @Deprecated
  public static ActivityEditControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from activity_edit_controller, since the base result is cast
    // to this type.
    return (ActivityEditControllerBinding)bind(component, view, R.layout.activity_edit_controller);
  }
}
