/*
 * Declares typed view references and a FeedBackControllerVM slot for the mine_feed_back layout,
 * plus static factories that either inflate that layout or attach to an existing view of it. Every
 * factory ends in inflateInternal or the base bind with R.layout.mine_feed_back. The object
 * returned must be a concrete subclass, since this class is abstract, and that subclass fills the
 * final view fields through the protected constructor. Callers obtain the binding and then supply
 * the view model through setViewModel, which the subclass implements.
 */
package com.zalnetor.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.mine.R;
import com.zalnetor.mine.module.feedback.FeedBackControllerVM;

  public abstract class MineFeedBackBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLoginout;
  
    @NonNull
    public final EditText etFeedback;
  
    @NonNull
    public final RecyclerView rv;
  
    @NonNull
    public final ToolBar toolbar;
  
    @NonNull
    public final TextView tvFeedNub;
  
    @NonNull
    public final TextView tvNub;
  
    @NonNull
    public final TextView tvTitle;
  
    @Bindable
    protected FeedBackControllerVM mViewModel;
  
    /**
     * Each view argument arrives already cast by the subclass from its bindings array;
     * _localFieldCount tells the base class how many observable fields it must track.
     */
    protected MineFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnLoginout, EditText etFeedback, RecyclerView rv, ToolBar toolbar,
        TextView tvFeedNub, TextView tvNub, TextView tvTitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.btnLoginout = btnLoginout;
      this.etFeedback = etFeedback;
      this.rv = rv;
      this.toolbar = toolbar;
      this.tvFeedNub = tvFeedNub;
      this.tvNub = tvNub;
      this.tvTitle = tvTitle;
    }
  
    public abstract void setViewModel(@Nullable FeedBackControllerVM viewModel);
  
    @Nullable
    public FeedBackControllerVM getViewModel() {
      return mViewModel;
    }
  
    /**
     * Uses the default binding component; with attachToRoot true the inflated layout is added to
     * root, otherwise root only supplies layout parameters.
     */
    @NonNull
    public static MineFeedBackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static MineFeedBackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<MineFeedBackBinding>inflateInternal(inflater, R.layout.mine_feed_back, root, attachToRoot, component);
    }
  
    @NonNull
    public static MineFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    /**
     * Inflates with no parent, so the result is unattached and gets no parent layout parameters;
     * the component is passed through unchanged.
     */
    @NonNull
    @Deprecated
    public static MineFeedBackBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<MineFeedBackBinding>inflateInternal(inflater, R.layout.mine_feed_back, null, false, component);
    }
  
    /**
     * Wraps a view already inflated from mine_feed_back, using the default component.
     */
    public static MineFeedBackBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    /**
     * The cast assumes the view really holds the mine_feed_back layout.
     */
    @Deprecated
    public static MineFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
      return (MineFeedBackBinding)bind(component, view, R.layout.mine_feed_back);
    }
  }
