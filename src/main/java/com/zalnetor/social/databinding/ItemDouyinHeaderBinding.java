/*
 * Typed view binding for the item_douyin_header layout, whose root is a LinearLayout. inflate
 * builds the view tree and hands it to bind, which looks up ten child views by id in a fixed order
 * and keeps them as final fields. The first id that cannot be found ends the lookup, and bind
 * throws a NullPointerException naming that id. getRoot returns the root the binding was made
 * from.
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

import me.relex.circleindicator.CircleIndicator;

public final class ItemDouyinHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final LinearLayout llTheme;

  @NonNull
  public final LinearLayout llThemeType;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ViewPager viewPager;

  private ItemDouyinHeaderBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator indicator,
      @NonNull LinearLayout llTheme, @NonNull LinearLayout llThemeType, @NonNull LinearLayout llType,
      @NonNull TextView tvContent, @NonNull TextView tvTheme, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.llTheme = llTheme;
    this.llThemeType = llThemeType;
    this.llType = llType;
    this.tvContent = tvContent;
    this.tvTheme = tvTheme;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDouyinHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDouyinHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters; the root is added by hand below, so
    // when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.item_douyin_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDouyinHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Labeled block: id always holds the id being looked up, so after a break it names exactly the
    // view that was missing.
    missingId: {
      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_theme;
      LinearLayout llTheme = ViewBindings.findChildViewById(rootView, id);
      if (llTheme == null) {
        break missingId;
      }

      id = R.id.ll_theme_type;
      LinearLayout llThemeType = ViewBindings.findChildViewById(rootView, id);
      if (llThemeType == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemDouyinHeaderBinding((LinearLayout) rootView, indicator, llTheme, llThemeType,
          llType, tvContent, tvTheme, tvTime, tvTitle, tvType, viewPager);
    }
    // Turns the numeric id into its resource name so the exception message shows a readable view
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
