/*
 * Holds typed references to the views of the layout_social_home_bannerlist layout. The inflate
 * overloads inflate the layout, attach it only when asked, and pass the root to bind. bind looks
 * up four child ids in a fixed order and reuses the root itself as llOutdoor. The first id that is
 * not found stops the lookups and is reported in a NullPointerException, so later ids are never
 * checked.
 */
package com.zalnetor.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalnetor.social.R;

public final class LayoutSocialHomeBannerlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llMore;

  /**
   * Not looked up by id: bind sets it to the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llOutdoor;

  @NonNull
  public final TextView tvOutdoorNotice;

  @NonNull
  public final ViewPager vp;

  private LayoutSocialHomeBannerlistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llIndicator, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llOutdoor, @NonNull TextView tvOutdoorNotice,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.llMore = llMore;
    this.llOutdoor = llOutdoor;
    this.tvOutdoorNotice = tvOutdoorNotice;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialHomeBannerlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialHomeBannerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater uses it only to build layout
    // params. Attaching, when requested, is done by addView, which throws a NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.layout_social_home_bannerlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialHomeBannerlistBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      // The root doubles as llOutdoor, so a root that is not a LinearLayout fails this cast before
      // the remaining lookups run.
      LinearLayout llOutdoor = (LinearLayout) rootView;

      id = R.id.tv_outdoor_notice;
      TextView tvOutdoorNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvOutdoorNotice == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new LayoutSocialHomeBannerlistBinding((LinearLayout) rootView, llIndicator, llMore,
          llOutdoor, tvOutdoorNotice, vp);
    }
    // For example, if ll_more is absent, id still holds R.id.ll_more here, so the message names it
    // and tv_outdoor_notice and vp are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
