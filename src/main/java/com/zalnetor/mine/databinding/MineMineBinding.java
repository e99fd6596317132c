/*
 * Holds the mine_mine views that have ids and the MineVM bound to them, and creates that binding
 * either by inflating the layout or by binding a view tree that already exists. The concrete
 * subclass implements setViewModel and fills the fields through the protected constructor. Every
 * static factory ends in ViewDataBinding.inflateInternal or bind with the mine_mine layout id.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.RoundImageView;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.my.MineVM;
import com.zyp.cardview.YcCardView;

  /**
   * Binding base for mine_mine, the "me" tab: background, avatar, name, signature, sex icon, the
   * check-in row and the dynamics card.
   */
  public abstract class MineMineBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
  
    @NonNull
    public final LinearLayout cvName;
  
    @NonNull
    public final RoundImageView ivAvatar;
  
    @NonNull
    public final AppCompatImageView ivBg;
  
    @NonNull
    public final ImageView ivSex;
  
    @NonNull
    public final LinearLayout linearLayout;
  
    @NonNull
    public final LinearLayout llSignIn;
  
    @NonNull
    public final TextView tvName;
  
    @NonNull
    public final TextView tvSignature;
  
    @NonNull
    public final View view;
  
    @NonNull
    public final YcCardView ycDynamic;
  
    @Bindable
    protected MineVM mViewModel;
  
    /**
     * The order of the views must match the casts in MineMineBindingImpl's constructor.
     */
    protected MineMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout constraintLayout, LinearLayout cvName, RoundImageView ivAvatar,
        AppCompatImageView ivBg, ImageView ivSex, LinearLayout linearLayout, LinearLayout llSignIn,
        TextView tvName, TextView tvSignature, View view, YcCardView ycDynamic) {
      // _localFieldCount is the number of observable slots the subclass watches; the base class
      // sizes its listener table from it.
      super(_bindingComponent, _root, _localFieldCount);
      this.constraintLayout = constraintLayout;
      this.cvName = cvName;
      this.ivAvatar = ivAvatar;
      this.ivBg = ivBg;
      this.ivSex = ivSex;
      this.linearLayout = linearLayout;
      this.llSignIn = llSignIn;
      this.tvName = tvName;
      this.tvSignature = tvSignature;
      this.view = view;
      this.ycDynamic = ycDynamic;
    }
  
    public abstract void setViewModel(@Nullable MineVM viewModel);
  
    @Nullable
    public MineVM getViewModel() {
      // Returns the last view model passed to setViewModel, or null before the first call.
      return mViewModel;
    }
  
    @NonNull
    public static MineMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when
      // none was set.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static MineMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot false, root only supplies layout parameters, and the caller adds the
      // returned root view itself.
      return ViewDataBinding.<MineMineBinding>inflateInternal(inflater, R.layout.mine_mine, root, attachToRoot, component);
    }
  
    @NonNull
    public static MineMineBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static MineMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // There is no parent here, so the root view gets no layout parameters until it is added
      // somewhere.
      return ViewDataBinding.<MineMineBinding>inflateInternal(inflater, R.layout.mine_mine, null, false, component);
    }
  
    public static MineMineBinding bind(@NonNull View view) {
      // Binds a view tree already inflated from mine_mine instead of inflating a new one.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static MineMineBinding bind(@NonNull View view, @Nullable Object component) {
      return (MineMineBinding)bind(component, view, R.layout.mine_mine);
    }
  }
