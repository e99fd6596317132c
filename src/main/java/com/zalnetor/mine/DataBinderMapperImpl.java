/*
 * Maps Android layout resources to data-binding classes for one app module, and maps
 * binding-variable ids and layout tags back to names and ids. A layout resource id first passes
 * through a sparse table that turns it into a small local number from 1 to 31. A switch on that
 * number checks the root view's tag string and builds the matching binding object. Two nested
 * holder classes keep the reverse tables, one from tag string to layout id and one from variable
 * id to variable name, and each is filled only when first read. A list of ten further mappers is
 * handed back so lookups can also reach layouts of other libraries and modules.
 */
package com.zalnetor.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.mine.databinding.ActivityAboutUsBindingImpl;
import com.zalnetor.mine.databinding.ActivityBackstageSwitchBindingImpl;
import com.zalnetor.mine.databinding.ActivityBlackBindingImpl;
import com.zalnetor.mine.databinding.ActivityBtSppBindingImpl;
import com.zalnetor.mine.databinding.ActivityFunctionSwitchBindingImpl;
import com.zalnetor.mine.databinding.ActivityPermissionsBindingImpl;
import com.zalnetor.mine.databinding.ActivityQrcodeBindingImpl;
import com.zalnetor.mine.databinding.ActivityTeenagerMainBindingImpl;
import com.zalnetor.mine.databinding.ActivityTeenagerPasswordBindingImpl;
import com.zalnetor.mine.databinding.AprsBluItemBindingImpl;
import com.zalnetor.mine.databinding.AprsIsItemBindingImpl;
import com.zalnetor.mine.databinding.AprsKissItemBindingImpl;
import com.zalnetor.mine.databinding.AprsSsidDialogBindingImpl;
import com.zalnetor.mine.databinding.FragmentAboutBindingImpl;
import com.zalnetor.mine.databinding.ItemPermissionInspectBindingImpl;
import com.zalnetor.mine.databinding.MineAboutBindingImpl;
import com.zalnetor.mine.databinding.MineBluConfigBindingImpl;
import com.zalnetor.mine.databinding.MineChangeBindingImpl;
import com.zalnetor.mine.databinding.MineContactBindingImpl;
import com.zalnetor.mine.databinding.MineDynamicEmptyItemBindingImpl;
import com.zalnetor.mine.databinding.MineDynamicHeaderItemBindingImpl;
import com.zalnetor.mine.databinding.MineDynamicPictureItemBindingImpl;
import com.zalnetor.mine.databinding.MineDynamicTextItemBindingImpl;
import com.zalnetor.mine.databinding.MineFeedBackBindingImpl;
import com.zalnetor.mine.databinding.MineHelperBindingImpl;
import com.zalnetor.mine.databinding.MineHelperListBindingImpl;
import com.zalnetor.mine.databinding.MineInfoBindingImpl;
import com.zalnetor.mine.databinding.MineMineBindingImpl;
import com.zalnetor.mine.databinding.MineOtaBindingImpl;
import com.zalnetor.mine.databinding.MineSettingBindingImpl;
import com.zalnetor.mine.databinding.MineUpdateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout handled here appears in four places that must stay in step: a LAYOUT_ constant, a
 * put in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Leaving one of the last three out makes getDataBinder return null for that
 * layout, or makes getLayoutId return 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as a layout that is not handled here; they run without gaps up to 31,
   * one per layout.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYBACKSTAGESWITCH = 2;

  private static final int LAYOUT_ACTIVITYBLACK = 3;

  private static final int LAYOUT_ACTIVITYBTSPP = 4;

  private static final int LAYOUT_ACTIVITYFUNCTIONSWITCH = 5;

  private static final int LAYOUT_ACTIVITYPERMISSIONS = 6;

  private static final int LAYOUT_ACTIVITYQRCODE = 7;

  private static final int LAYOUT_ACTIVITYTEENAGERMAIN = 8;

  private static final int LAYOUT_ACTIVITYTEENAGERPASSWORD = 9;

  private static final int LAYOUT_APRSBLUITEM = 10;

  private static final int LAYOUT_APRSISITEM = 11;

  private static final int LAYOUT_APRSKISSITEM = 12;

  private static final int LAYOUT_APRSSSIDDIALOG = 13;

  private static final int LAYOUT_FRAGMENTABOUT = 14;

  private static final int LAYOUT_ITEMPERMISSIONINSPECT = 15;

  private static final int LAYOUT_MINEABOUT = 16;

  private static final int LAYOUT_MINEBLUCONFIG = 17;

  private static final int LAYOUT_MINECHANGE = 18;

  private static final int LAYOUT_MINECONTACT = 19;

  private static final int LAYOUT_MINEDYNAMICEMPTYITEM = 20;

  private static final int LAYOUT_MINEDYNAMICHEADERITEM = 21;

  private static final int LAYOUT_MINEDYNAMICPICTUREITEM = 22;

  private static final int LAYOUT_MINEDYNAMICTEXTITEM = 23;

  private static final int LAYOUT_MINEFEEDBACK = 24;

  private static final int LAYOUT_MINEHELPER = 25;

  private static final int LAYOUT_MINEHELPERLIST = 26;

  private static final int LAYOUT_MINEINFO = 27;

  private static final int LAYOUT_MINEMINE = 28;

  private static final int LAYOUT_MINEOTA = 29;

  private static final int LAYOUT_MINESETTING = 30;

  private static final int LAYOUT_MINEUPDATE = 31;

  /**
   * Keyed by the R.layout resource id and valued by the matching LAYOUT_ constant; sized for the
   * 31 entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table.
    // Each resource id should be put only once, since a second put for the same key replaces the
    // earlier local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backstage_switch, LAYOUT_ACTIVITYBACKSTAGESWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black, LAYOUT_ACTIVITYBLACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bt_spp, LAYOUT_ACTIVITYBTSPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_function_switch, LAYOUT_ACTIVITYFUNCTIONSWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permissions, LAYOUT_ACTIVITYPERMISSIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode, LAYOUT_ACTIVITYQRCODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teenager_main, LAYOUT_ACTIVITYTEENAGERMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teenager_password, LAYOUT_ACTIVITYTEENAGERPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aprs_blu_item, LAYOUT_APRSBLUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aprs_is_item, LAYOUT_APRSISITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aprs_kiss_item, LAYOUT_APRSKISSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aprs_ssid_dialog, LAYOUT_APRSSSIDDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_permission_inspect, LAYOUT_ITEMPERMISSIONINSPECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_about, LAYOUT_MINEABOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_blu_config, LAYOUT_MINEBLUCONFIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_change, LAYOUT_MINECHANGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_contact, LAYOUT_MINECONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_dynamic_empty_item, LAYOUT_MINEDYNAMICEMPTYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_dynamic_header_item, LAYOUT_MINEDYNAMICHEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_dynamic_picture_item, LAYOUT_MINEDYNAMICPICTUREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_dynamic_text_item, LAYOUT_MINEDYNAMICTEXTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_feed_back, LAYOUT_MINEFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_helper, LAYOUT_MINEHELPER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_helper_list, LAYOUT_MINEHELPERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_info, LAYOUT_MINEINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_mine, LAYOUT_MINEMINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_ota, LAYOUT_MINEOTA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_setting, LAYOUT_MINESETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_update, LAYOUT_MINEUPDATE);
      }
  /**
   * Builds the binding for a layout inflated as a single root view. The resource id is turned into
   * a local number; for ids not in the table that number is 0 and the method returns null. For a
   * known layout the root view's tag must equal the string "layout/<name>_0" of that same layout,
   * otherwise it throws. Example: layoutId R.layout.mine_ota gives local 29, and a tag of
   * "layout/mine_ota_0" yields a new MineOtaBindingImpl built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Missing keys read as 0, so an id from another module, or any int that was never put, arrives
    // here as 0 and skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so views of other
      // layouts never need to carry one; a null tag on a known layout is a hard error rather than
      // a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls into the next and no
      // break is needed; every value the lookup can yield, 1 to 31, has a case, so control never
      // leaves this switch without returning or throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // equals is called on the string literal, so a tag of another type, such as an Integer,
          // just fails the match and reaches the throw instead of raising a cast error.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the tag received; for instance a view
          // tagged "layout/mine_info_0" passed with R.layout.activity_about_us ends here.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBACKSTAGESWITCH: {
          if ("layout/activity_backstage_switch_0".equals(tag)) {
            return new ActivityBackstageSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backstage_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLACK: {
          if ("layout/activity_black_0".equals(tag)) {
            return new ActivityBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_black is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBTSPP: {
          if ("layout/activity_bt_spp_0".equals(tag)) {
            return new ActivityBtSppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bt_spp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFUNCTIONSWITCH: {
          if ("layout/activity_function_switch_0".equals(tag)) {
            return new ActivityFunctionSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_function_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONS: {
          if ("layout/activity_permissions_0".equals(tag)) {
            return new ActivityPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qrcode_0".equals(tag)) {
            return new ActivityQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGERMAIN: {
          if ("layout/activity_teenager_main_0".equals(tag)) {
            return new ActivityTeenagerMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teenager_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEENAGERPASSWORD: {
          if ("layout/activity_teenager_password_0".equals(tag)) {
            return new ActivityTeenagerPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teenager_password is invalid. Received: " + tag);
        }
        case  LAYOUT_APRSBLUITEM: {
          if ("layout/aprs_blu_item_0".equals(tag)) {
            return new AprsBluItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aprs_blu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APRSISITEM: {
          if ("layout/aprs_is_item_0".equals(tag)) {
            return new AprsIsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aprs_is_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APRSKISSITEM: {
          if ("layout/aprs_kiss_item_0".equals(tag)) {
            return new AprsKissItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aprs_kiss_item is invalid. Received: " + tag);
        }
        case  LAYOUT_APRSSSIDDIALOG: {
          if ("layout/aprs_ssid_dialog_0".equals(tag)) {
            return new AprsSsidDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aprs_ssid_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONINSPECT: {
          if ("layout/item_permission_inspect_0".equals(tag)) {
            return new ItemPermissionInspectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission_inspect is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEABOUT: {
          if ("layout/mine_about_0".equals(tag)) {
            return new MineAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_about is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEBLUCONFIG: {
          if ("layout/mine_blu_config_0".equals(tag)) {
            return new MineBluConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_blu_config is invalid. Received: " + tag);
        }
        case  LAYOUT_MINECHANGE: {
          if ("layout/mine_change_0".equals(tag)) {
            return new MineChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_change is invalid. Received: " + tag);
        }
        case  LAYOUT_MINECONTACT: {
          if ("layout/mine_contact_0".equals(tag)) {
            return new MineContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEDYNAMICEMPTYITEM: {
          if ("layout/mine_dynamic_empty_item_0".equals(tag)) {
            return new MineDynamicEmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_dynamic_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEDYNAMICHEADERITEM: {
          if ("layout/mine_dynamic_header_item_0".equals(tag)) {
            return new MineDynamicHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_dynamic_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEDYNAMICPICTUREITEM: {
          if ("layout/mine_dynamic_picture_item_0".equals(tag)) {
            return new MineDynamicPictureItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_dynamic_picture_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEDYNAMICTEXTITEM: {
          if ("layout/mine_dynamic_text_item_0".equals(tag)) {
            return new MineDynamicTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_dynamic_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFEEDBACK: {
          if ("layout/mine_feed_back_0".equals(tag)) {
            return new MineFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEHELPER: {
          if ("layout/mine_helper_0".equals(tag)) {
            return new MineHelperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_helper is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEHELPERLIST: {
          if ("layout/mine_helper_list_0".equals(tag)) {
            return new MineHelperListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_helper_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEINFO: {
          if ("layout/mine_info_0".equals(tag)) {
            return new MineInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEMINE: {
          if ("layout/mine_mine_0".equals(tag)) {
            return new MineMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEOTA: {
          if ("layout/mine_ota_0".equals(tag)) {
            return new MineOtaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_ota is invalid. Received: " + tag);
        }
        case  LAYOUT_MINESETTING: {
          if ("layout/mine_setting_0".equals(tag)) {
            return new MineSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEUPDATE: {
          if ("layout/mine_update_0".equals(tag)) {
            return new MineUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_update is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for a layout id not put in the static block
    // above.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views; only the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below cannot index past
    // the end.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view form; a result of 0 skips the block and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on the first view throws the same RuntimeException as the single-view form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout whose first view carries a tag drops through
      // to the null below.
      switch(localizedLayoutId) {
      }
    }
    // Result for every input that did not throw: a null or empty array, a layout not in the table,
    // or any layout in it.
    return null;
  }

  /**
   * Reverses the tag strings checked in getDataBinder: given "layout/mine_setting_0" it returns
   * R.layout.mine_setting. A null or unknown tag gives 0, the same value the forward table uses
   * for an absent key.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here loads InnerLayoutIdLookup and runs its static block. The boxed Integer
    // is tested for null before the conditional unboxes it, so an unknown tag yields 0 instead of
    // a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup; ids 0 to 32 are known, and 0
   * maps to "_all". For any other id SparseArray.get gives null, which is passed back unchanged.
   * Example: 31 gives "visible".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds fresh instances of the ten listed mappers in a fixed order; the initial
   * capacity of 10 equals the number of adds, so the list does not grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The base adapters mapper of the androidx data binding library comes first; the nine after it
    // belong to other libraries and modules, and their order is the order of the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.drake.engine.DataBinderMapperImpl());
    result.add(new com.zalnetor.basic_core.DataBinderMapperImpl());
    result.add(new com.zalnetor.basic_res.DataBinderMapperImpl());
    result.add(new com.zalnetor.soldera.DataBinderMapperImpl());
    result.add(new com.zalnetor.reward.DataBinderMapperImpl());
    result.add(new com.zalnetor.social.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table; as a nested static class it is initialized on the first
   * read of sKeys, so the table is built only once convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 33 covers ids 0 through 32; because those keys are dense, a key's position in the
     * array equals the key itself.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(33);

    static {
      // Ids follow the alphabetical order of the names, with "_all" first at 0 and "vm" last at
      // 32.
      sKeys.put(0, "_all");
      sKeys.put(1, "code");
      sKeys.put(2, "commentCount");
      sKeys.put(3, "confirm");
      sKeys.put(4, "content");
      sKeys.put(5, "day");
      sKeys.put(6, "editTextObs");
      sKeys.put(7, "email");
      sKeys.put(8, "gander");
      sKeys.put(9, "heart");
      sKeys.put(10, "isFollow");
      sKeys.put(11, "lengthStr");
      sKeys.put(12, "location");
      sKeys.put(13, "m");
      sKeys.put(14, "month");
      sKeys.put(15, "passwored");
      sKeys.put(16, "phone");
      sKeys.put(17, "resId");
      sKeys.put(18, "shareStatus");
      sKeys.put(19, "status");
      sKeys.put(20, "strCheckIn");
      sKeys.put(21, "strContinuous");
      sKeys.put(22, "strForNow");
      sKeys.put(23, "strHistory");
      sKeys.put(24, "textColor");
      sKeys.put(25, "uid");
      sKeys.put(26, "url");
      sKeys.put(27, "urlList");
      sKeys.put(28, "userName");
      sKeys.put(29, "userPortrait");
      sKeys.put(30, "viewModel");
      sKeys.put(31, "visible");
      sKeys.put(32, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId, built on first use in the same lazy
   * way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings matched in getDataBinder; a key spelled differently here than
     * there lets getDataBinder accept a tag that getLayoutId then resolves to 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Each key is "layout/" plus the resource name plus "_0", and each value is the R.layout id
      // that INTERNAL_LAYOUT_ID_LOOKUP also keys on, so an id from getLayoutId(tag) fed back into
      // getDataBinder reaches the case that accepts that same tag.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_backstage_switch_0", R.layout.activity_backstage_switch);
      sKeys.put("layout/activity_black_0", R.layout.activity_black);
      sKeys.put("layout/activity_bt_spp_0", R.layout.activity_bt_spp);
      sKeys.put("layout/activity_function_switch_0", R.layout.activity_function_switch);
      sKeys.put("layout/activity_permissions_0", R.layout.activity_permissions);
      sKeys.put("layout/activity_qrcode_0", R.layout.activity_qrcode);
      sKeys.put("layout/activity_teenager_main_0", R.layout.activity_teenager_main);
      sKeys.put("layout/activity_teenager_password_0", R.layout.activity_teenager_password);
      sKeys.put("layout/aprs_blu_item_0", R.layout.aprs_blu_item);
      sKeys.put("layout/aprs_is_item_0", R.layout.aprs_is_item);
      sKeys.put("layout/aprs_kiss_item_0", R.layout.aprs_kiss_item);
      sKeys.put("layout/aprs_ssid_dialog_0", R.layout.aprs_ssid_dialog);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/item_permission_inspect_0", R.layout.item_permission_inspect);
      sKeys.put("layout/mine_about_0", R.layout.mine_about);
      sKeys.put("layout/mine_blu_config_0", R.layout.mine_blu_config);
      sKeys.put("layout/mine_change_0", R.layout.mine_change);
      sKeys.put("layout/mine_contact_0", R.layout.mine_contact);
      sKeys.put("layout/mine_dynamic_empty_item_0", R.layout.mine_dynamic_empty_item);
      sKeys.put("layout/mine_dynamic_header_item_0", R.layout.mine_dynamic_header_item);
      sKeys.put("layout/mine_dynamic_picture_item_0", R.layout.mine_dynamic_picture_item);
      sKeys.put("layout/mine_dynamic_text_item_0", R.layout.mine_dynamic_text_item);
      sKeys.put("layout/mine_feed_back_0", R.layout.mine_feed_back);
      sKeys.put("layout/mine_helper_0", R.layout.mine_helper);
      sKeys.put("layout/mine_helper_list_0", R.layout.mine_helper_list);
      sKeys.put("layout/mine_info_0", R.layout.mine_info);
      sKeys.put("layout/mine_mine_0", R.layout.mine_mine);
      sKeys.put("layout/mine_ota_0", R.layout.mine_ota);
      sKeys.put("layout/mine_setting_0", R.layout.mine_setting);
      sKeys.put("layout/mine_update_0", R.layout.mine_update);
    }
  }
}
