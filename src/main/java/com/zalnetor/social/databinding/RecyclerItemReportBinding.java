/*
 * Wraps the recycler_item_report layout as a data binding that exposes six of its views: a
 * ConstraintLayout, an EditText, an ImageView, a RecyclerView and two TextViews. The inflate
 * overloads that take no component supply DataBindingUtil.getDefaultComponent() and forward to the
 * ones that take a component. Those call inflateInternal with R.layout.recycler_item_report. bind
 * adopts a tree that is already inflated. A concrete subclass must gather the six views and pass
 * them, already typed, to the protected constructor, which stores them in final fields.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.R;

/**
 * Base binding for R.layout.recycler_item_report. The fields are the layout views with ids.
 */
public abstract class RecyclerItemReportBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clEdittext;

  @NonNull
  public final android.widget.EditText editText;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rv;

  @NonNull
  public final android.widget.TextView tvPage;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Each view must already have the exact type of its parameter. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected RecyclerItemReportBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clEdittext, android.widget.EditText editText, android.widget.ImageView image, androidx.recyclerview.widget.RecyclerView rv, android.widget.TextView tvPage, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEdittext = clEdittext;
    this.editText = editText;
    this.image = image;
    this.rv = rv;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RecyclerItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The path for inflating into a parent. Parent and attach flag pass straight through with the
    // caller's component.
    return ViewDataBinding.<RecyclerItemReportBinding>inflateInternal(inflater, R.layout.recycler_item_report, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerItemReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attach false give a detached root the caller adds itself.
    return ViewDataBinding.<RecyclerItemReportBinding>inflateInternal(inflater, R.layout.recycler_item_report, null, false, component);
  }

  public static RecyclerItemReportBinding bind(@NonNull View view) {
    // Uses the default component, like the overloads that take no component argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerItemReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated recycler_item_report layout.
    return (RecyclerItemReportBinding)bind(component, view, R.layout.recycler_item_report);
  }
}
