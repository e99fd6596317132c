/*
 * Picks the generated binding class to build for an inflated layout of this module, checking the
 * root view's tag string before constructing it. It also maps tag strings back to layout resource
 * ids, names a handful of variable ids, and lists the mappers of dependent libraries. Lookups use
 * static tables built once: a resource-id-to-local-id SparseIntArray for getDataBinder and a
 * tag-to-resource-id HashMap for getLayoutId. getDataBinder converts the resource id to a local
 * id, then checks the tag, then switches on the local id.
 */
package com.zalnetor.reward;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.reward.databinding.ActivityRewardMainBindingImpl;
import com.zalnetor.reward.databinding.ActivityRewardMyIntegralBindingImpl;
import com.zalnetor.reward.databinding.ActivityRewardRecordBindingImpl;
import com.zalnetor.reward.databinding.FragmentRewardAchievementBindingImpl;
import com.zalnetor.reward.databinding.FragmentRewardShoppingCenterBindingImpl;
import com.zalnetor.reward.databinding.FragmentRewardTaskBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get yields 0 for an absent key, so 0 must stay
   * free to mean the layout is not registered here.
   */
  private static final int LAYOUT_ACTIVITYREWARDMAIN = 1;

  private static final int LAYOUT_ACTIVITYREWARDMYINTEGRAL = 2;

  private static final int LAYOUT_ACTIVITYREWARDRECORD = 3;

  private static final int LAYOUT_FRAGMENTREWARDACHIEVEMENT = 4;

  private static final int LAYOUT_FRAGMENTREWARDSHOPPINGCENTER = 5;

  private static final int LAYOUT_FRAGMENTREWARDTASK = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnetor.reward.R.layout.activity_reward_main, LAYOUT_ACTIVITYREWARDMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnetor.reward.R.layout.activity_reward_my_integral, LAYOUT_ACTIVITYREWARDMYINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnetor.reward.R.layout.activity_reward_record, LAYOUT_ACTIVITYREWARDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnetor.reward.R.layout.fragment_reward_achievement, LAYOUT_FRAGMENTREWARDACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnetor.reward.R.layout.fragment_reward_shopping_center, LAYOUT_FRAGMENTREWARDSHOPPINGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalnetor.reward.R.layout.fragment_reward_task, LAYOUT_FRAGMENTREWARDTASK);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id yields 0 and falls through to return null, and no tag check runs;
    // for example, a resource id from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root has no tag is an error, unlike an unknown layout id, which
      // just returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREWARDMAIN: {
          // Only this exact tag with the _0 suffix is accepted; any other tag for this layout id,
          // including one belonging to a different layout, throws with the received value in the
          // message.
          if ("layout/activity_reward_main_0".equals(tag)) {
            return new ActivityRewardMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDMYINTEGRAL: {
          if ("layout/activity_reward_my_integral_0".equals(tag)) {
            return new ActivityRewardMyIntegralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_my_integral is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDRECORD: {
          if ("layout/activity_reward_record_0".equals(tag)) {
            return new ActivityRewardRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDACHIEVEMENT: {
          if ("layout/fragment_reward_achievement_0".equals(tag)) {
            return new FragmentRewardAchievementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDSHOPPINGCENTER: {
          if ("layout/fragment_reward_shopping_center_0".equals(tag)) {
            return new FragmentRewardShoppingCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward_shopping_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDTASK: {
          if ("layout/fragment_reward_task_0".equals(tag)) {
            return new FragmentRewardTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward_task is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so even a registered layout with a tagged first view ends in
      // null; a missing tag still throws first.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0; for example, "layout/activity_reward_record_0" resolves
    // to R.layout.activity_reward_record, the inverse of the tag check in getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 5, so any unregistered id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call with one mapper per dependency, seven in all, matching the
    // initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.drake.engine.DataBinderMapperImpl());
    result.add(new com.zalnetor.basic_core.DataBinderMapperImpl());
    result.add(new com.zalnetor.basic_res.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * A static nested class is initialised on first use, so this table and the one below are built
     * only when a lookup first touches them.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "strCheckIn");
      sKeys.put(2, "strContinuous");
      sKeys.put(3, "strForNow");
      sKeys.put(4, "strHistory");
      sKeys.put(5, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      // Keys are the same layout/<name>_0 strings that getDataBinder accepts, so a tag accepted
      // there resolves here to the same layout id.
      sKeys.put("layout/activity_reward_main_0", com.zalnetor.reward.R.layout.activity_reward_main);
      sKeys.put("layout/activity_reward_my_integral_0", com.zalnetor.reward.R.layout.activity_reward_my_integral);
      sKeys.put("layout/activity_reward_record_0", com.zalnetor.reward.R.layout.activity_reward_record);
      sKeys.put("layout/fragment_reward_achievement_0", com.zalnetor.reward.R.layout.fragment_reward_achievement);
      sKeys.put("layout/fragment_reward_shopping_center_0", com.zalnetor.reward.R.layout.fragment_reward_shopping_center);
      sKeys.put("layout/fragment_reward_task_0", com.zalnetor.reward.R.layout.fragment_reward_task);
    }
  }
}
