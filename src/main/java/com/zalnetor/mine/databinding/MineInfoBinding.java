/*
 * Declares typed references to the mine_info layout's loading button, switch, QR-code row, toolbar
 * and status text, together with an InfoVM slot. Its inflate and bind factories pass
 * R.layout.mine_info to the base class. The object they return must be a concrete subclass, since
 * this class is abstract, and it fills these fields through the protected constructor and
 * implements setViewModel.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixnoza.loadingbutton.LoadingButton;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.info.InfoVM;

  public abstract class MineInfoBinding extends ViewDataBinding {
    /**
     * A LoadingButton here, unlike the plain Button of the same name in the feedback layout.
     */
    @NonNull
    public final LoadingButton btnLoginout;
  
    @NonNull
    public final ShSwitchView btnSsw;
  
    @NonNull
    public final LinearLayout llQrCode;
  
    @NonNull
    public final ToolBar toolbar;
  
    @NonNull
    public final TextView tvStatus;
  
    /**
     * Read back by getViewModel; only the subclass setter assigns it.
     */
    @Bindable
    protected InfoVM mViewModel;
  
    /**
     * The views arrive pre-cast in the order btnLoginout, btnSsw, llQrCode, toolbar, tvStatus.
     */
    protected MineInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadingButton btnLoginout, ShSwitchView btnSsw, LinearLayout llQrCode, ToolBar toolbar,
        TextView tvStatus) {
      super(_bindingComponent, _root, _localFieldCount);
      this.btnLoginout = btnLoginout;
      this.btnSsw = btnSsw;
      this.llQrCode = llQrCode;
      this.toolbar = toolbar;
      this.tvStatus = tvStatus;
    }
  
    public abstract void setViewModel(@Nullable InfoVM viewModel);
  
    @Nullable
    public InfoVM getViewModel() {
      return mViewModel;
    }
  
    /**
     * Uses the default binding component; with attachToRoot true the layout is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static MineInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static MineInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<MineInfoBinding>inflateInternal(inflater, R.layout.mine_info, root, attachToRoot, component);
    }
  
    /**
     * Inflates with no parent and the default component, so the result is unattached.
     */
    @NonNull
    public static MineInfoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static MineInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<MineInfoBinding>inflateInternal(inflater, R.layout.mine_info, null, false, component);
    }
  
    public static MineInfoBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    /**
     * The cast assumes the view holds the mine_info layout; the non-deprecated overload above
     * supplies the default component.
     */
    @Deprecated
    public static MineInfoBinding bind(@NonNull View view, @Nullable Object component) {
      return (MineInfoBinding)bind(component, view, R.layout.mine_info);
    }
  }
