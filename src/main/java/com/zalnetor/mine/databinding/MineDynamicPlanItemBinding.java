/*
 * Binds the dynamic plan item layout with view binding alone: there is no variable, dirty flag or
 * rebind, only direct view references. inflate always inflates detached and adds the view to the
 * parent itself when asked, then passes the root to bind. bind finds each required child by id in
 * a fixed order and builds the instance only if all of them are present. Otherwise it reports the
 * first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnetor.mine.R;

public final class MineDynamicPlanItemBinding implements ViewBinding {
  /**
   * This is the same object as llToday, since bind casts the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvPlan;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llToday;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPname;

  @NonNull
  public final TextView tvWname;

  /**
   * Holds a plain View found under R.id.view, whatever its concrete type.
   */
  @NonNull
  public final View view;

  private MineDynamicPlanItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cvPlan,
                                     @NonNull ImageView iv, @NonNull LinearLayout llToday, @NonNull TextView tvDay,
                                     @NonNull TextView tvMonth, @NonNull TextView tvPname, @NonNull TextView tvWname,
                                     @NonNull View view) {
    this.rootView = rootView;
    this.cvPlan = cvPlan;
    this.iv = iv;
    this.llToday = llToday;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvPname = tvPname;
    this.tvWname = tvWname;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineDynamicPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view comes back detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static MineDynamicPlanItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to inflate so that the root is always returned itself; when attaching is
    // requested, it is added to the parent separately afterwards.
    View root = inflater.inflate(R.layout.mine_dynamic_plan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineDynamicPlanItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after any break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block and falls through to the error below;
    // only when every lookup succeeds does the return inside the block run.
    missingId: {
      id = R.id.cv_plan;
      CardView cvPlan = ViewBindings.findChildViewById(rootView, id);
      if (cvPlan == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // No lookup is done here because llToday is the root itself, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llToday = (LinearLayout) rootView;

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_pname;
      TextView tvPname = ViewBindings.findChildViewById(rootView, id);
      if (tvPname == null) {
        break missingId;
      }

      id = R.id.tv_wname;
      TextView tvWname = ViewBindings.findChildViewById(rootView, id);
      if (tvWname == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only if all seven child lookups returned non-null views.
      return new MineDynamicPlanItemBinding((LinearLayout) rootView, cvPlan, iv, llToday, tvDay,
              tvMonth, tvPname, tvWname, view);
    }
    // Example: if tv_pname is absent, id still holds R.id.tv_pname, and the message ends with that
    // resource's full name, such as package:id/tv_pname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
