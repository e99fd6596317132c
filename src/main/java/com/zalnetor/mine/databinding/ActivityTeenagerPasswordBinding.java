/*
 * Gives typed access to the toolbar, the content and title texts and the VerificationCodeInputView
 * of activity_teenager_password, and carries a TeenagerVM variable. The inflate overloads resolve
 * a default component with DataBindingUtil and call inflateInternal with
 * R.layout.activity_teenager_password. bind attaches to an already-inflated view. The subclass
 * finds the views, passes them through the constructor and implements setViewModel.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.wynsbin.vciv.VerificationCodeInputView;
import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.teenager.TeenagerVM;

  /**
   * Binding base for activity_teenager_password: title, hint and the four-digit code input.
   */
  public abstract class ActivityTeenagerPasswordBinding extends ViewDataBinding {
    @NonNull
    public final ToolBar toolbar;
  
    @NonNull
    public final TextView tvContent;
  
    @NonNull
    public final TextView tvTitle;
  
    @NonNull
    public final VerificationCodeInputView vcivCode;
  
    @Bindable
    protected TeenagerVM mViewModel;
  
    /**
     * Parameters follow the order the subclass uses when pulling views from its array: toolbar,
     * tvContent, tvTitle, vcivCode.
     */
    protected ActivityTeenagerPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolBar toolbar, TextView tvContent, TextView tvTitle, VerificationCodeInputView vcivCode) {
      super(_bindingComponent, _root, _localFieldCount);
      this.toolbar = toolbar;
      this.tvContent = tvContent;
      this.tvTitle = tvTitle;
      this.vcivCode = vcivCode;
    }
  
    /**
     * Implemented by the subclass, which stores the value into mViewModel for getViewModel to
     * return.
     */
    public abstract void setViewModel(@Nullable TeenagerVM viewModel);
  
    @Nullable
    public TeenagerVM getViewModel() {
      // Null until a model is set.
      return mViewModel;
    }
  
    @NonNull
    public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // A non-null root with attachToRoot true adds the new view to root before the binding is
      // returned.
      return ViewDataBinding.<ActivityTeenagerPasswordBinding>inflateInternal(inflater, R.layout.activity_teenager_password, root, attachToRoot, component);
    }
  
    @NonNull
    public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static ActivityTeenagerPasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Used by the one-argument inflate; the view is created with no parent.
      return ViewDataBinding.<ActivityTeenagerPasswordBinding>inflateInternal(inflater, R.layout.activity_teenager_password, null, false, component);
    }
  
    public static ActivityTeenagerPasswordBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @Deprecated
    public static ActivityTeenagerPasswordBinding bind(@NonNull View view, @Nullable Object component) {
      // The view has to be the root of an activity_teenager_password layout for the cast to hold.
      return (ActivityTeenagerPasswordBinding)bind(component, view, R.layout.activity_teenager_password);
    }
  }
