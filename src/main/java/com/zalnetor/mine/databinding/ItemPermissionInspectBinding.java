/*
 * Gives callers a typed handle on the item_permission_inspect row layout, exposing the ll
 * LinearLayout and a PermissionBean variable named m. The subclass looks up ll by id. Its setM
 * stores mM, subscribes to the bean and requests a rebind, so the row's text and image follow it.
 * Factories inflate or wrap views through the library with R.layout.item_permission_inspect.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.R;
import com.zalnetor.mine.module.permissions.PermissionsVM.PermissionBean;

  /**
   * Binding base for item_permission_inspect: one permission row with its name and a tick or
   * cross.
   */
  public abstract class ItemPermissionInspectBinding extends ViewDataBinding {
    /**
     * Found by id in the subclass and fixed for the binding's life.
     */
    @NonNull
    public final LinearLayout ll;
  
    /**
     * Bindable, so listeners hear when setM swaps the bean; null until set.
     */
    @Bindable
    protected PermissionBean mM;
  
    /**
     * The subclass passes 1 as the field count, for the observed bean.
     */
    protected ItemPermissionInspectBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ll) {
      super(_bindingComponent, _root, _localFieldCount);
      this.ll = ll;
    }
  
    public abstract void setM(@Nullable PermissionBean m);
  
    @Nullable
    public PermissionBean getM() {
      // Returns the last bean given to setM, which may be null.
      return mM;
    }
  
    @NonNull
    public static ItemPermissionInspectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the default component, which may be null.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ItemPermissionInspectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<ItemPermissionInspectBinding>inflateInternal(inflater, R.layout.item_permission_inspect, root, attachToRoot, component);
    }
  
    @NonNull
    public static ItemPermissionInspectBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ItemPermissionInspectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // No parent, so the row gets no container layout parameters.
      return ViewDataBinding.<ItemPermissionInspectBinding>inflateInternal(inflater, R.layout.item_permission_inspect, null, false, component);
    }
  
    public static ItemPermissionInspectBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static ItemPermissionInspectBinding bind(@NonNull View view, @Nullable Object component) {
      return (ItemPermissionInspectBinding)bind(component, view, R.layout.item_permission_inspect);
    }
  }
