/*
 * Resolves this module's layout ids and view tags to binding objects and lists the mappers of its
 * dependencies, which the binding runtime also asks. A layout id is first turned into a local
 * index through INTERNAL_LAYOUT_ID_LOOKUP, and then the root view's tag selects the binding.
 * getLayoutId does the reverse lookup, from tag to layout id. Unknown ids fall through to null or
 * 0, so another mapper can answer instead.
 */
package com.zalnetor.qxb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zalnetor.qxb.databinding.ActivityLauncherNewBindingImpl;

/**
 * Binding mapper of the app module: the launcher's layout; its dependencies are every module mapper,
 * so the app resolves the layouts of all of them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLAUNCHERNEW = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key. That is why local indices start at 1 and the
   * callers test for a positive value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher_new, LAYOUT_ACTIVITYLAUNCHERNEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.activity_launcher_new gives 1 here. Any other layout id gives 0, and the
    // method skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLAUNCHERNEW: {
          // The root must carry the tag "layout/activity_launcher_new_0". A known layout with any
          // other tag throws instead of falling through to null.
          if("layout/activity_launcher_new_0".equals(tag)) {
            return new ActivityLauncherNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher_new is invalid. Received: " + tag);
        }
      }
    }
    // null lets the caller try the dependency mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no root to inspect, so no binding is produced.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This module has no multi-root binding, so even a matching id with a tag ends in null. A
    // missing tag still throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same not-found answer as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known, mapped to "_all". Every other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds fresh mapper instances, and the capacity of 14 equals the number of mappers
    // added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.chinalwb.are.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.drake.engine.DataBinderMapperImpl());
    result.add(new com.zalnetor.basic_core.DataBinderMapperImpl());
    result.add(new com.zalnetor.basic_res.DataBinderMapperImpl());
    result.add(new com.zalnetor.chat.DataBinderMapperImpl());
    result.add(new com.zalnetor.main.DataBinderMapperImpl());
    result.add(new com.zalnetor.mine.DataBinderMapperImpl());
    result.add(new com.zalnetor.reward.DataBinderMapperImpl());
    result.add(new com.zalnetor.social.DataBinderMapperImpl());
    result.add(new com.zalnetor.soldera.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_launcher_new_0", R.layout.activity_launcher_new);
    }
  }
}
