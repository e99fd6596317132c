/*
 * Gives typed access to the connect button, toolbar and the device and status text views of
 * activity_bt_spp, and carries a BtSppVM variable. Creation goes through inflate or through bind.
 * inflate resolves a default component via DataBindingUtil and then calls inflateInternal with
 * R.layout.activity_bt_spp, while bind works on an existing view. The subclass supplies the views
 * in its constructor and implements setViewModel so a new model marks the bound views for refresh.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.blu.BtSppVM;

  /**
   * Binding base for activity_bt_spp: the toolbar, the paired device, the link state and the
   * connect button.
   */
  public abstract class ActivityBtSppBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConnect;
  
    @NonNull
    public final ToolBar toolbar;
  
    @NonNull
    public final TextView tvDevice;
  
    @NonNull
    public final TextView tvStatus;
  
    @Bindable
    protected BtSppVM mViewModel;
  
    /**
     * The subclass passes views by position, so reordering these parameters would assign the wrong
     * views to the fields.
     */
    protected ActivityBtSppBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnConnect, ToolBar toolbar, TextView tvDevice, TextView tvStatus) {
      super(_bindingComponent, _root, _localFieldCount);
      this.btnConnect = btnConnect;
      this.toolbar = toolbar;
      this.tvDevice = tvDevice;
      this.tvStatus = tvStatus;
    }
  
    /**
     * Implementations store the model and schedule a rebind; the getter below only reads the
     * stored field.
     */
    public abstract void setViewModel(@Nullable BtSppVM viewModel);
  
    @Nullable
    public BtSppVM getViewModel() {
      return mViewModel;
    }
  
    @NonNull
    public static ActivityBtSppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityBtSppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With root null and attachToRoot false, as in the two-argument overload, the view is
      // returned unattached.
      return ViewDataBinding.<ActivityBtSppBinding>inflateInternal(inflater, R.layout.activity_bt_spp, root, attachToRoot, component);
    }
  
    @NonNull
    public static ActivityBtSppBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityBtSppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<ActivityBtSppBinding>inflateInternal(inflater, R.layout.activity_bt_spp, null, false, component);
    }
  
    public static ActivityBtSppBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static ActivityBtSppBinding bind(@NonNull View view, @Nullable Object component) {
      // Expects the root view of an activity_bt_spp layout.
      return (ActivityBtSppBinding)bind(component, view, R.layout.activity_bt_spp);
    }
  }
