package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.basic_core.widget.ToolBar;
import com.zalnetor.social.R;
import com.zalnetor.social.module.socialnew.view.nicespinner.MyNiceSpinner;
import com.zalnetor.social.module.socialnew.vm.RepeaterNewVM;

/**
 * Binding for R.layout.activity_repeater_add_msgs. It exposes every view that has an id as a final
 * field. The odd names etAfasasdAs and nsFeaasdx follow the view ids as they stand, so renaming an
 * id in the layout renames the field and breaks its callers.
 */
public abstract class ActivityRepeaterAddMsgsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAfasasdAs;

  @NonNull
  public final EditText etCall;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCounty;

  @NonNull
  public final EditText etCovering;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLongitude;

  @NonNull
  public final EditText etOrganization;

  @NonNull
  public final EditText etOrganizationExplain;

  @NonNull
  public final EditText etReceive;

  @NonNull
  public final EditText etTransmit;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final MyNiceSpinner nsBand;

  @NonNull
  public final MyNiceSpinner nsDecode;

  @NonNull
  public final MyNiceSpinner nsEncode;

  @NonNull
  public final MyNiceSpinner nsFeaasdx;

  @NonNull
  public final MyNiceSpinner nsState;

  @NonNull
  public final MyNiceSpinner nsUse;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final ToolBar toolbar;

  @NonNull
  public final TextView tvSave;

  /**
   * The only mutable state here. It is set by setViewModel in the implementation and may be null.
   */
  @Bindable
  protected RepeaterNewVM mViewModel;

  /**
   * The argument order fixes which slot of the bindings array fills each field. Many arguments
   * share a type (EditText, LinearLayout, MyNiceSpinner, TextView), so a reordering would compile
   * but would assign the wrong views.
   */
  protected ActivityRepeaterAddMsgsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAfasasdAs, EditText etCall, EditText etCity,
      EditText etCounty, EditText etCovering, EditText etEmail, EditText etLatitude,
      EditText etLongitude, EditText etOrganization, EditText etOrganizationExplain,
      EditText etReceive, EditText etTransmit, LinearLayout ll1, LinearLayout ll2,
      LinearLayout ll3, LinearLayout ll4, LinearLayout ll5, LinearLayout ll6, LinearLayout ll7,
      MyNiceSpinner nsBand, MyNiceSpinner nsDecode, MyNiceSpinner nsEncode,
      MyNiceSpinner nsFeaasdx, MyNiceSpinner nsState, MyNiceSpinner nsUse, TextView title,
      TextView title1, TextView title3, TextView title4, TextView title5, ToolBar toolbar,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAfasasdAs = etAfasasdAs;
    this.etCall = etCall;
    this.etCity = etCity;
    this.etCounty = etCounty;
    this.etCovering = etCovering;
    this.etEmail = etEmail;
    this.etLatitude = etLatitude;
    this.etLongitude = etLongitude;
    this.etOrganization = etOrganization;
    this.etOrganizationExplain = etOrganizationExplain;
    this.etReceive = etReceive;
    this.etTransmit = etTransmit;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.nsBand = nsBand;
    this.nsDecode = nsDecode;
    this.nsEncode = nsEncode;
    this.nsFeaasdx = nsFeaasdx;
    this.nsState = nsState;
    this.nsUse = nsUse;
    this.title = title;
    this.title1 = title1;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
  }

  /**
   * Implementations must record the new value and schedule a rebind. Writing mViewModel directly
   * would leave the views out of date.
   */
  public abstract void setViewModel(@Nullable RepeaterNewVM viewModel);

  @Nullable
  public RepeaterNewVM getViewModel() {
    // Returns the last value set, or null before any setViewModel call.
    return mViewModel;
  }

  /**
   * This method will inflate a view in the specified ViewGroup with the specified parent binding component.
   *
   * @param inflater The LayoutInflater instance.
   * @param parent The parent view this newly inflated view will be attached to.
   * @param attachToRoot Whether to attach newly inflated view to the root of the parent view.
   * @return The Inflated view wrapped under [ActivityRepeaterAddMsgsBinding]
   */
  @NonNull
  public static ActivityRepeaterAddMsgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Uses the global default binding component from DataBindingUtil.
    return inflate(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will inflate a view in the specified ViewGroup with the specified parent binding component.
   *
   * @param inflater The LayoutInflater instance.
   * @param parent The parent view this newly inflated view will be attached to.
   * @param attachToRoot Whether to attach newly inflated view to the root of the parent view.
   * @param bindingComponent The custom binding component to associate the view with.
   * @return The Inflated view wrapped under [ActivityRepeaterAddMsgsBinding]
   */
  @NonNull
  @Deprecated
  public static ActivityRepeaterAddMsgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Always inflates activity_repeater_add_msgs. When attachToRoot is true, the parent must be
    // non-null.
    return (ActivityRepeaterAddMsgsBinding)ViewDataBinding.<ActivityRepeaterAddMsgsBinding>inflateInternal(inflater, R.layout.activity_repeater_add_msgs, parent, attachToRoot, bindingComponent);
  }

  /**
   * This method will inflate a view with the specified parent binding component.
   *
   * @param inflater The LayoutInflater instance.
   * @return The Inflated view wrapped under [ActivityRepeaterAddMsgsBinding]
   */
  @NonNull
  public static ActivityRepeaterAddMsgsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is not attached and receives no parent layout
    // params until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will inflate a view with the specified parent binding component.
   *
   * @param inflater The LayoutInflater instance.
   * @param bindingComponent The custom binding component to associate the view with.
   * @return The Inflated view wrapped under [ActivityRepeaterAddMsgsBinding]
   */
  @NonNull
  @Deprecated
  public static ActivityRepeaterAddMsgsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false means the caller is responsible for adding the view to
    // a hierarchy.
    return (ActivityRepeaterAddMsgsBinding)ViewDataBinding.<ActivityRepeaterAddMsgsBinding>inflateInternal(inflater, R.layout.activity_repeater_add_msgs, null, false, bindingComponent);
  }

  /**
   * This method will bind the view with the specified parent binding component.
   *
   * @param view The view instance.
   * @return The bound view wrapped under [ActivityRepeaterAddMsgsBinding]
   */
  @NonNull
  public static ActivityRepeaterAddMsgsBinding bind(@NonNull View view) {
    // The view must be the root of an inflated activity_repeater_add_msgs. Binding a view from
    // another layout cannot give this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method will bind the view with the specified parent binding component.
   *
   * @param view The view instance.
   * @param bindingComponent The custom binding component to associate the view with.
   * @return The bound view wrapped under [ActivityRepeaterAddMsgsBinding]
   */
  @NonNull
  @Deprecated
  public static ActivityRepeaterAddMsgsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is valid only because the layout id passed here selects this binding's
    // implementation.
    return (ActivityRepeaterAddMsgsBinding)bind(bindingComponent, view, R.layout.activity_repeater_add_msgs);
  }
}
