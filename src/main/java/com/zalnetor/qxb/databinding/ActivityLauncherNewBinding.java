/*
 * Declares the binding type for activity_launcher_new and its two entry points. inflate builds the
 * view tree from the layout resource, and bind attaches to a view already inflated from it. Both
 * use DataBindingUtil's default component, and the concrete instance comes from the mapper that
 * knows this layout.
 */
package com.zalnetor.qxb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.qxb.R;

/**
 * Binding for activity_launcher_new. It exposes imageView, the full-screen splash picture.
 */
public abstract class ActivityLauncherNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected ActivityLauncherNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static ActivityLauncherNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityLauncherNewBinding>inflateInternal(inflater, R.layout.activity_launcher_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLauncherNewBinding bind(@NonNull View view) {
    // The lookup uses this layout's id, so the view must carry the activity_launcher_new tag, or
    // the mapper throws before the cast.
    return (ActivityLauncherNewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_launcher_new);
  }
}
