/*
 * Exposes the single tvTag view of search_tag_item and provides the inflate and bind entry points
 * for it. The overloads differ only in whether a parent, an attach choice or a component is given.
 * All of them pass R.layout.search_tag_item to the base-class helpers, which produce the concrete
 * binding object.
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
 * Base binding for R.layout.search_tag_item. The fields are the layout views with ids.
 */
public abstract class SearchTagItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTag;

  /**
   * tvTag is set once from the view the subclass located.
   */
  protected SearchTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  @NonNull
  public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout parameters.
    return ViewDataBinding.<SearchTagItemBinding>inflateInternal(inflater, R.layout.search_tag_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the result is not attached anywhere.
    return ViewDataBinding.<SearchTagItemBinding>inflateInternal(inflater, R.layout.search_tag_item, null, false, component);
  }

  public static SearchTagItemBinding bind(@NonNull View view) {
    // Binds an already inflated search_tag_item tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated search_tag_item layout.
    return (SearchTagItemBinding)bind(component, view, R.layout.search_tag_item);
  }
}
