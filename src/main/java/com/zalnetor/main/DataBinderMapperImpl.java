/*
 * Maps this package's data-binding layout resources to the binding classes that wrap their
 * inflated root views, and translates between layout tags, layout resource ids and
 * bindable-property names. A getDataBinder call first turns the resource id into a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one
 * string expected for that layout before constructing the matching BindingImpl. getLayoutId and
 * convertBrIdToString go the other way, reading two tables built lazily in the nested lookup
 * classes, and collectDependencies returns the mappers of twelve other packages for callers that
 * combine mappers.
 */
package com.zalnetor.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.main.databinding.ActivityPrivacyUserBindingImpl;
import com.zalnetor.main.databinding.ActivityRepeaterListCollectionBindingImpl;
import com.zalnetor.main.databinding.MainAgeBindingImpl;
import com.zalnetor.main.databinding.MainAllChoicesBindingImpl;
import com.zalnetor.main.databinding.MainBluBindingImpl;
import com.zalnetor.main.databinding.MainBluItemBindingImpl;
import com.zalnetor.main.databinding.MainChBindingImpl;
import com.zalnetor.main.databinding.MainChItemBindingImpl;
import com.zalnetor.main.databinding.MainChangeBindingImpl;
import com.zalnetor.main.databinding.MainChannelDialogItemBindingImpl;
import com.zalnetor.main.databinding.MainDtmfBindingImpl;
import com.zalnetor.main.databinding.MainDtmfItemBindingImpl;
import com.zalnetor.main.databinding.MainEmailBindingImpl;
import com.zalnetor.main.databinding.MainEndBindingImpl;
import com.zalnetor.main.databinding.MainFinishBindingImpl;
import com.zalnetor.main.databinding.MainForgetBindingImpl;
import com.zalnetor.main.databinding.MainGoBindingImpl;
import com.zalnetor.main.databinding.MainGuideBindingImpl;
import com.zalnetor.main.databinding.MainHelpViewBindingImpl;
import com.zalnetor.main.databinding.MainHelperBindingImpl;
import com.zalnetor.main.databinding.MainHomeBindingImpl;
import com.zalnetor.main.databinding.MainIndexBindingImpl;
import com.zalnetor.main.databinding.MainLoginBindingImpl;
import com.zalnetor.main.databinding.MainLoginFrgBindingImpl;
import com.zalnetor.main.databinding.MainModifyBindingImpl;
import com.zalnetor.main.databinding.MainOfflineBindingImpl;
import com.zalnetor.main.databinding.MainOfflineChBindingImpl;
import com.zalnetor.main.databinding.MainOfflineOpBindingImpl;
import com.zalnetor.main.databinding.MainOfflineOtBindingImpl;
import com.zalnetor.main.databinding.MainOfflineWriteBindingImpl;
import com.zalnetor.main.databinding.MainOptionalBindingImpl;
import com.zalnetor.main.databinding.MainOtherBindingImpl;
import com.zalnetor.main.databinding.MainPepeaterBindingImpl;
import com.zalnetor.main.databinding.MainResignBindingImpl;
import com.zalnetor.main.databinding.MainSchemeBindingImpl;
import com.zalnetor.main.databinding.MainSexBindingImpl;
import com.zalnetor.main.databinding.MainShareFxBindingImpl;
import com.zalnetor.main.databinding.MainWelfareBindingImpl;
import com.zalnetor.main.databinding.MianWalfareItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once during class initialisation, so
 * all instances share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 39 with no gaps or repeats; none may be 0, because
   * SparseIntArray.get reports a missing key as 0, which getDataBinder treats as a layout it does
   * not handle.
   */
  private static final int LAYOUT_ACTIVITYPRIVACYUSER = 1;

  private static final int LAYOUT_ACTIVITYREPEATERLISTCOLLECTION = 2;

  private static final int LAYOUT_MAINAGE = 3;

  private static final int LAYOUT_MAINALLCHOICES = 4;

  private static final int LAYOUT_MAINBLU = 5;

  private static final int LAYOUT_MAINBLUITEM = 6;

  private static final int LAYOUT_MAINCH = 7;

  private static final int LAYOUT_MAINCHITEM = 8;

  private static final int LAYOUT_MAINCHANGE = 9;

  private static final int LAYOUT_MAINCHANNELDIALOGITEM = 10;

  private static final int LAYOUT_MAINDTMF = 11;

  private static final int LAYOUT_MAINDTMFITEM = 12;

  private static final int LAYOUT_MAINEMAIL = 13;

  private static final int LAYOUT_MAINEND = 14;

  private static final int LAYOUT_MAINFINISH = 15;

  private static final int LAYOUT_MAINFORGET = 16;

  private static final int LAYOUT_MAINGO = 17;

  private static final int LAYOUT_MAINGUIDE = 18;

  private static final int LAYOUT_MAINHELPVIEW = 19;

  private static final int LAYOUT_MAINHELPER = 20;

  private static final int LAYOUT_MAINHOME = 21;

  private static final int LAYOUT_MAININDEX = 22;

  private static final int LAYOUT_MAINLOGIN = 23;

  private static final int LAYOUT_MAINLOGINFRG = 24;

  private static final int LAYOUT_MAINMODIFY = 25;

  private static final int LAYOUT_MAINOFFLINE = 26;

  private static final int LAYOUT_MAINOFFLINECH = 27;

  private static final int LAYOUT_MAINOFFLINEOP = 28;

  private static final int LAYOUT_MAINOFFLINEOT = 29;

  private static final int LAYOUT_MAINOFFLINEWRITE = 30;

  private static final int LAYOUT_MAINOPTIONAL = 31;

  private static final int LAYOUT_MAINOTHER = 32;

  private static final int LAYOUT_MAINPEPEATER = 33;

  private static final int LAYOUT_MAINRESIGN = 34;

  private static final int LAYOUT_MAINSCHEME = 35;

  private static final int LAYOUT_MAINSEX = 36;

  private static final int LAYOUT_MAINSHAREFX = 37;

  private static final int LAYOUT_MAINWELFARE = 38;

  /**
   * Highest local number; it equals the count of entries in INTERNAL_LAYOUT_ID_LOOKUP and the 39
   * passed as its initial capacity, so adding a layout takes a new constant, a put in the static
   * block and a switch case.
   */
  private static final int LAYOUT_MIANWALFAREITEM = 39;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; sized to hold all 39
   * entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Each put pairs one resource id with its local number; the static block runs when the class
    // is initialised, before any getDataBinder call can read the table, and a resource id left out
    // here makes getDataBinder return null for that layout even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_user, LAYOUT_ACTIVITYPRIVACYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_repeater_list_collection, LAYOUT_ACTIVITYREPEATERLISTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_age, LAYOUT_MAINAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_all_choices, LAYOUT_MAINALLCHOICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_blu, LAYOUT_MAINBLU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_blu_item, LAYOUT_MAINBLUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_ch, LAYOUT_MAINCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_ch_item, LAYOUT_MAINCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_change, LAYOUT_MAINCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_channel_dialog_item, LAYOUT_MAINCHANNELDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dtmf, LAYOUT_MAINDTMF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_dtmf_item, LAYOUT_MAINDTMFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_email, LAYOUT_MAINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_end, LAYOUT_MAINEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_finish, LAYOUT_MAINFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_forget, LAYOUT_MAINFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_go, LAYOUT_MAINGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_guide, LAYOUT_MAINGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_help_view, LAYOUT_MAINHELPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_helper, LAYOUT_MAINHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home, LAYOUT_MAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_index, LAYOUT_MAININDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_login, LAYOUT_MAINLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_login_frg, LAYOUT_MAINLOGINFRG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_modify, LAYOUT_MAINMODIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_offline, LAYOUT_MAINOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_offline_ch, LAYOUT_MAINOFFLINECH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_offline_op, LAYOUT_MAINOFFLINEOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_offline_ot, LAYOUT_MAINOFFLINEOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_offline_write, LAYOUT_MAINOFFLINEWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_optional, LAYOUT_MAINOPTIONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_other, LAYOUT_MAINOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_pepeater, LAYOUT_MAINPEPEATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_resign, LAYOUT_MAINRESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_scheme, LAYOUT_MAINSCHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_sex, LAYOUT_MAINSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_share_fx, LAYOUT_MAINSHAREFX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_welfare, LAYOUT_MAINWELFARE);
    // Every resource put here has a case in the switch of getDataBinder; a local number without a
    // case would fall out of the switch and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mian_walfare_item, LAYOUT_MIANWALFAREITEM);
  }

  /**
   * Builds the binding for a single inflated root view, doing lookup, tag check and construction
   * in that order: an unknown layout id returns null without touching the view, a known one whose
   * view has no tag throws RuntimeException, and a known one with the wrong tag throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // get returns 0 for any layout id not put in the static block, so 0 stands for a layout this
    // mapper does not handle.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Local numbers start at 1, so a positive value means the layout belongs to this mapper.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so this method never
      // demands a tag from views of other layouts.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, compared with String.equals, so a tag that is
      // not a String or differs in any character, including the _0 ending, reaches the throw.
      // Example: layoutId R.layout.main_go gives local number 17, case LAYOUT_MAINGO, and only the
      // tag "layout/main_go_0" yields a MainGoBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRIVACYUSER: {
          if("layout/activity_privacy_user_0".equals(tag)) {
            return new ActivityPrivacyUserBindingImpl(component, view);
          }
          // Reaching here means the layout id was recognised but the view carries a different tag;
          // the message includes the tag received so the mismatch can be traced.
          throw new IllegalArgumentException("The tag for activity_privacy_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPEATERLISTCOLLECTION: {
          if("layout/activity_repeater_list_collection_0".equals(tag)) {
            return new ActivityRepeaterListCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_repeater_list_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINAGE: {
          if("layout/main_age_0".equals(tag)) {
            return new MainAgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_age is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINALLCHOICES: {
          if("layout/main_all_choices_0".equals(tag)) {
            return new MainAllChoicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_all_choices is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINBLU: {
          if("layout/main_blu_0".equals(tag)) {
            return new MainBluBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_blu is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINBLUITEM: {
          if("layout/main_blu_item_0".equals(tag)) {
            return new MainBluItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_blu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCH: {
          if("layout/main_ch_0".equals(tag)) {
            return new MainChBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_ch is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCHITEM: {
          if("layout/main_ch_item_0".equals(tag)) {
            return new MainChItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_ch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCHANGE: {
          if("layout/main_change_0".equals(tag)) {
            return new MainChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_change is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINCHANNELDIALOGITEM: {
          if("layout/main_channel_dialog_item_0".equals(tag)) {
            return new MainChannelDialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_channel_dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDTMF: {
          if("layout/main_dtmf_0".equals(tag)) {
            return new MainDtmfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dtmf is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINDTMFITEM: {
          if("layout/main_dtmf_item_0".equals(tag)) {
            return new MainDtmfItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_dtmf_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINEMAIL: {
          if("layout/main_email_0".equals(tag)) {
            return new MainEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_email is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINEND: {
          if("layout/main_end_0".equals(tag)) {
            return new MainEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_end is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFINISH: {
          if("layout/main_finish_0".equals(tag)) {
            return new MainFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFORGET: {
          if("layout/main_forget_0".equals(tag)) {
            return new MainForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINGO: {
          if("layout/main_go_0".equals(tag)) {
            return new MainGoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_go is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINGUIDE: {
          if("layout/main_guide_0".equals(tag)) {
            return new MainGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHELPVIEW: {
          if("layout/main_help_view_0".equals(tag)) {
            return new MainHelpViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_help_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHELPER: {
          if("layout/main_helper_0".equals(tag)) {
            return new MainHelperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_helper is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINHOME: {
          if("layout/main_home_0".equals(tag)) {
            return new MainHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_MAININDEX: {
          if("layout/main_index_0".equals(tag)) {
            return new MainIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_index is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLOGIN: {
          if("layout/main_login_0".equals(tag)) {
            return new MainLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_login is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLOGINFRG: {
          if("layout/main_login_frg_0".equals(tag)) {
            return new MainLoginFrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_login_frg is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINMODIFY: {
          if("layout/main_modify_0".equals(tag)) {
            return new MainModifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_modify is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINOFFLINE: {
          if("layout/main_offline_0".equals(tag)) {
            return new MainOfflineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_offline is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINOFFLINECH: {
          if("layout/main_offline_ch_0".equals(tag)) {
            return new MainOfflineChBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_offline_ch is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINOFFLINEOP: {
          if("layout/main_offline_op_0".equals(tag)) {
            return new MainOfflineOpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_offline_op is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINOFFLINEOT: {
          if("layout/main_offline_ot_0".equals(tag)) {
            return new MainOfflineOtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_offline_ot is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINOFFLINEWRITE: {
          if("layout/main_offline_write_0".equals(tag)) {
            return new MainOfflineWriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_offline_write is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINOPTIONAL: {
          if("layout/main_optional_0".equals(tag)) {
            return new MainOptionalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_optional is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINOTHER: {
          if("layout/main_other_0".equals(tag)) {
            return new MainOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_other is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINPEPEATER: {
          if("layout/main_pepeater_0".equals(tag)) {
            return new MainPepeaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_pepeater is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINRESIGN: {
          if("layout/main_resign_0".equals(tag)) {
            return new MainResignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_resign is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSCHEME: {
          if("layout/main_scheme_0".equals(tag)) {
            return new MainSchemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_scheme is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSEX: {
          if("layout/main_sex_0".equals(tag)) {
            return new MainSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSHAREFX: {
          if("layout/main_share_fx_0".equals(tag)) {
            return new MainShareFxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_share_fx is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINWELFARE: {
          if("layout/main_welfare_0".equals(tag)) {
            return new MainWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_welfare is invalid. Received: " + tag);
        }
        // Last case; the switch has one case per constant, so no local number from the table
        // leaves it without returning or throwing.
        case  LAYOUT_MIANWALFAREITEM: {
          if("layout/mian_walfare_item_0".equals(tag)) {
            return new MianWalfareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mian_walfare_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every
    // recognised id either returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Multi-view variant: it returns null for a null or empty array and for layouts not in the
   * table; for a known layout it only checks that the first view carries a tag, throwing
   * RuntimeException if not, and otherwise returns null because no case here constructs a binding
   * from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; a zero result skips the tag check and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root-view tag back to its R.layout id, the reverse of the tag check in getDataBinder.
   * Example: "layout/main_age_0" returns R.layout.main_age, while null, an unknown tag or one
   * missing its _0 ending returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Handled up front so a null tag yields 0 without reaching the HashMap; the first use of
    // InnerLayoutIdLookup below triggers building its table.
    if (tag == null) {
      return 0;
    }
    // Exact, case-sensitive match against the whole tag string, including the layout/ prefix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0
    // explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property number into its name, e.g. 18 gives "m" and 36 gives "viewModel";
   * numbers outside 0 to 39 give null, as SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Read straight from the table without a range check; the null for a miss passes through to
    // the caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one new mapper instance per dependent package; this
   * class's own layouts are not covered by any of them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 12 matches the twelve add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    // Entries appear in the order of these add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.drake.engine.DataBinderMapperImpl());
    result.add(new com.zalnetor.basic_core.DataBinderMapperImpl());
    result.add(new com.zalnetor.basic_res.DataBinderMapperImpl());
    result.add(new com.zalnetor.chat.DataBinderMapperImpl());
    result.add(new com.zalnetor.mine.DataBinderMapperImpl());
    result.add(new com.zalnetor.soldera.DataBinderMapperImpl());
    result.add(new com.zalnetor.reward.DataBinderMapperImpl());
    result.add(new com.zalnetor.social.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property-name table; as a nested class it is initialised on first access to
   * sKeys, so the table is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Filled at indices 0 to 39 with no gaps, 40 entries in all, matching the initial capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(40);

    static {
      // Index 0 holds "_all" and each later index holds one property name; names differing only in
      // case, such as viewModel at 36 and viewmodel at 37, get separate numbers.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "code");
      sKeys.put(3, "commentCount");
      sKeys.put(4, "confirm");
      sKeys.put(5, "content");
      sKeys.put(6, "day");
      sKeys.put(7, "editTextObs");
      sKeys.put(8, "email");
      sKeys.put(9, "gander");
      sKeys.put(10, "heart");
      sKeys.put(11, "hint");
      sKeys.put(12, "isFollow");
      sKeys.put(13, "itemVM");
      sKeys.put(14, "itemviewmodel");
      sKeys.put(15, "leftText");
      sKeys.put(16, "lengthStr");
      sKeys.put(17, "location");
      sKeys.put(18, "m");
      sKeys.put(19, "month");
      sKeys.put(20, "passwored");
      sKeys.put(21, "phone");
      sKeys.put(22, "resId");
      sKeys.put(23, "shareStatus");
      sKeys.put(24, "status");
      sKeys.put(25, "strCheckIn");
      sKeys.put(26, "strContinuous");
      sKeys.put(27, "strForNow");
      sKeys.put(28, "strHistory");
      sKeys.put(29, "textColor");
      sKeys.put(30, "uid");
      sKeys.put(31, "url");
      sKeys.put(32, "urlList");
      sKeys.put(33, "userName");
      sKeys.put(34, "userPortrait");
      sKeys.put(35, "value");
      sKeys.put(36, "viewModel");
      sKeys.put(37, "viewmodel");
      sKeys.put(38, "visible");
      sKeys.put(39, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout table read by getLayoutId, built lazily on its first access in
   * the same way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 39 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP; each key must equal the tag
     * checked by the matching switch case in getDataBinder, or getLayoutId and getDataBinder would
     * disagree about the same view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Keys are the full tag strings with the layout/ prefix and _0 ending; values are the same
      // R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_privacy_user_0", R.layout.activity_privacy_user);
      sKeys.put("layout/activity_repeater_list_collection_0", R.layout.activity_repeater_list_collection);
      sKeys.put("layout/main_age_0", R.layout.main_age);
      sKeys.put("layout/main_all_choices_0", R.layout.main_all_choices);
      sKeys.put("layout/main_blu_0", R.layout.main_blu);
      sKeys.put("layout/main_blu_item_0", R.layout.main_blu_item);
      sKeys.put("layout/main_ch_0", R.layout.main_ch);
      sKeys.put("layout/main_ch_item_0", R.layout.main_ch_item);
      sKeys.put("layout/main_change_0", R.layout.main_change);
      sKeys.put("layout/main_channel_dialog_item_0", R.layout.main_channel_dialog_item);
      sKeys.put("layout/main_dtmf_0", R.layout.main_dtmf);
      sKeys.put("layout/main_dtmf_item_0", R.layout.main_dtmf_item);
      sKeys.put("layout/main_email_0", R.layout.main_email);
      sKeys.put("layout/main_end_0", R.layout.main_end);
      sKeys.put("layout/main_finish_0", R.layout.main_finish);
      sKeys.put("layout/main_forget_0", R.layout.main_forget);
      sKeys.put("layout/main_go_0", R.layout.main_go);
      sKeys.put("layout/main_guide_0", R.layout.main_guide);
      sKeys.put("layout/main_help_view_0", R.layout.main_help_view);
      sKeys.put("layout/main_helper_0", R.layout.main_helper);
      sKeys.put("layout/main_home_0", R.layout.main_home);
      sKeys.put("layout/main_index_0", R.layout.main_index);
      sKeys.put("layout/main_login_0", R.layout.main_login);
      sKeys.put("layout/main_login_frg_0", R.layout.main_login_frg);
      sKeys.put("layout/main_modify_0", R.layout.main_modify);
      sKeys.put("layout/main_offline_0", R.layout.main_offline);
      sKeys.put("layout/main_offline_ch_0", R.layout.main_offline_ch);
      sKeys.put("layout/main_offline_op_0", R.layout.main_offline_op);
      sKeys.put("layout/main_offline_ot_0", R.layout.main_offline_ot);
      sKeys.put("layout/main_offline_write_0", R.layout.main_offline_write);
      sKeys.put("layout/main_optional_0", R.layout.main_optional);
      sKeys.put("layout/main_other_0", R.layout.main_other);
      sKeys.put("layout/main_pepeater_0", R.layout.main_pepeater);
      sKeys.put("layout/main_resign_0", R.layout.main_resign);
      sKeys.put("layout/main_scheme_0", R.layout.main_scheme);
      sKeys.put("layout/main_sex_0", R.layout.main_sex);
      sKeys.put("layout/main_share_fx_0", R.layout.main_share_fx);
      sKeys.put("layout/main_welfare_0", R.layout.main_welfare);
      sKeys.put("layout/mian_walfare_item_0", R.layout.mian_walfare_item);
    }
  }
}
