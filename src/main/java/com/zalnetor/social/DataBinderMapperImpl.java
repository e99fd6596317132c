/*
 * Turns an inflated root view plus an Android layout resource id into the matching ViewDataBinding
 * subclass for the 123 layouts registered here, and answers the tag and variable-name lookups the
 * data binding library asks for. getDataBinder converts the resource id into a dense local id
 * through INTERNAL_LAYOUT_ID_LOOKUP and requires a root tag. It then hands off to one of three
 * switch methods chosen by that id, where each case checks the tag string before constructing its
 * binding. getLayoutId maps a tag string back to a resource id, convertBrIdToString names binding
 * variables, and collectDependencies lists further mappers. All tables are static, filled once in
 * class initializers and only read afterward.
 */
package com.zalnetor.social;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnetor.social.databinding.ActivityApproveUserInfoBindingImpl;
import com.zalnetor.social.databinding.ActivityDeviceInfoBindingImpl;
import com.zalnetor.social.databinding.ActivityDeviceManagementBindingImpl;
import com.zalnetor.social.databinding.ActivityDevicePoCradioBindingImpl;
import com.zalnetor.social.databinding.ActivityDevicePoCradioGroupBindingImpl;
import com.zalnetor.social.databinding.ActivityDevicePocApnBindingImpl;
import com.zalnetor.social.databinding.ActivityDeviceSaveNameBindingImpl;
import com.zalnetor.social.databinding.ActivityDeviceScanBindingImpl;
import com.zalnetor.social.databinding.ActivityDeviceSelectBindingImpl;
import com.zalnetor.social.databinding.ActivityDeviceVersionDetectionBindingImpl;
import com.zalnetor.social.databinding.ActivityEditControllerBindingImpl;
import com.zalnetor.social.databinding.ActivityGroupApproveBindingImpl;
import com.zalnetor.social.databinding.ActivityGroupRecordNewBindingImpl;
import com.zalnetor.social.databinding.ActivityMessageManagementBindingImpl;
import com.zalnetor.social.databinding.ActivityNewDynamicBindingImpl;
import com.zalnetor.social.databinding.ActivityRepeaterAddMsgsBindingImpl;
import com.zalnetor.social.databinding.ActivityRepeaterCollectionBindingImpl;
import com.zalnetor.social.databinding.ActivityReportingGuideBindingImpl;
import com.zalnetor.social.databinding.ActivitySearchFocusBindingImpl;
import com.zalnetor.social.databinding.ActivitySearchTopicBindingImpl;
import com.zalnetor.social.databinding.ActivitySociaLikeCollectBindingImpl;
import com.zalnetor.social.databinding.ActivitySocialAddGroupBindingImpl;
import com.zalnetor.social.databinding.ActivitySocialCoterieBindingImpl;
import com.zalnetor.social.databinding.ActivitySocialNewMsgDtlBindingImpl;
import com.zalnetor.social.databinding.ActivitySocialNewUserInfoBindingImpl;
import com.zalnetor.social.databinding.ActivitySocialReportBindingImpl;
import com.zalnetor.social.databinding.ActivitySocialTopicBindingImpl;
import com.zalnetor.social.databinding.ActivitySocialUserInfoBindingImpl;
import com.zalnetor.social.databinding.ActivityTempGroupMultipleBindingImpl;
import com.zalnetor.social.databinding.ActivityTempGroupSingleBindingImpl;
import com.zalnetor.social.databinding.AprsSsidDialogBindingImpl;
import com.zalnetor.social.databinding.EditorSelectDialogBindingImpl;
import com.zalnetor.social.databinding.FragmentDeviceControllerBindingImpl;
import com.zalnetor.social.databinding.FragmentGroupApproveBindingImpl;
import com.zalnetor.social.databinding.FragmentLdbTalkBindingImpl;
import com.zalnetor.social.databinding.FragmentNearbyBindingImpl;
import com.zalnetor.social.databinding.FragmentNotificationMessageBindingImpl;
import com.zalnetor.social.databinding.FragmentRecentControllerBindingImpl;
import com.zalnetor.social.databinding.FragmentRecentFriendBindingImpl;
import com.zalnetor.social.databinding.FragmentRecentGroup2BindingImpl;
import com.zalnetor.social.databinding.FragmentRecentGroupBindingImpl;
import com.zalnetor.social.databinding.FragmentSocialCircleListBindingImpl;
import com.zalnetor.social.databinding.FragmentSocialCoterieBindingImpl;
import com.zalnetor.social.databinding.FragmentSocialFollowListBindingImpl;
import com.zalnetor.social.databinding.FragmentSocialHomeControllerBindingImpl;
import com.zalnetor.social.databinding.FragmentSocialHotTopicBindingImpl;
import com.zalnetor.social.databinding.FragmentSocialNewTopicBindingImpl;
import com.zalnetor.social.databinding.FragmentSocialProgramListBindingImpl;
import com.zalnetor.social.databinding.FragmentSocialRecommendationListBindingImpl;
import com.zalnetor.social.databinding.FragmentSocialRepeaterListBindingImpl;
import com.zalnetor.social.databinding.FragmentTalkBindingImpl;
import com.zalnetor.social.databinding.ItemDeviceManagementBindingImpl;
import com.zalnetor.social.databinding.ItemDouyinComment1BindingImpl;
import com.zalnetor.social.databinding.ItemDouyinComment2BindingImpl;
import com.zalnetor.social.databinding.ItemGroupApplyBindingImpl;
import com.zalnetor.social.databinding.ItemGroupCreatorBindingImpl;
import com.zalnetor.social.databinding.ItemNearbyBindingImpl;
import com.zalnetor.social.databinding.ItemPocRadioGroupBindingImpl;
import com.zalnetor.social.databinding.ItemPocRadioGroupHeaderBindingImpl;
import com.zalnetor.social.databinding.ItemPocRadioSpeedGtoupBindingImpl;
import com.zalnetor.social.databinding.ItemSocialCircleSpBindingImpl;
import com.zalnetor.social.databinding.ItemSocialCircleTextBindingImpl;
import com.zalnetor.social.databinding.ItemSocialPostSpBindingImpl;
import com.zalnetor.social.databinding.ItemSocialPostTextBindingImpl;
import com.zalnetor.social.databinding.ItemSocialRepeaterBindingImpl;
import com.zalnetor.social.databinding.LayoutBannerBindingImpl;
import com.zalnetor.social.databinding.NewOutdoorItemBindingImpl;
import com.zalnetor.social.databinding.NewTopicItemBindingImpl;
import com.zalnetor.social.databinding.OutdoorItemBindingImpl;
import com.zalnetor.social.databinding.RecyclerItemReportBindingImpl;
import com.zalnetor.social.databinding.RepeaterBottomDialogBindingImpl;
import com.zalnetor.social.databinding.SearchTagItemBindingImpl;
import com.zalnetor.social.databinding.SocialAdd2BindingImpl;
import com.zalnetor.social.databinding.SocialAddBindingImpl;
import com.zalnetor.social.databinding.SocialAdjunctionBindingImpl;
import com.zalnetor.social.databinding.SocialBuddyBindingImpl;
import com.zalnetor.social.databinding.SocialCallBindingImpl;
import com.zalnetor.social.databinding.SocialChatBindingImpl;
import com.zalnetor.social.databinding.SocialCommonItemBindingImpl;
import com.zalnetor.social.databinding.SocialConversationBindingImpl;
import com.zalnetor.social.databinding.SocialCreateBindingImpl;
import com.zalnetor.social.databinding.SocialGroupBindingImpl;
import com.zalnetor.social.databinding.SocialGroupChat2BindingImpl;
import com.zalnetor.social.databinding.SocialGroupChatBindingImpl;
import com.zalnetor.social.databinding.SocialGroupInfoBindingImpl;
import com.zalnetor.social.databinding.SocialItemBindingImpl;
import com.zalnetor.social.databinding.SocialLocationBindingImpl;
import com.zalnetor.social.databinding.SocialLocationItemBindingImpl;
import com.zalnetor.social.databinding.SocialMoreBindingImpl;
import com.zalnetor.social.databinding.SocialMsgEmptyItemBindingImpl;
import com.zalnetor.social.databinding.SocialMsgFooderItemBindingImpl;
import com.zalnetor.social.databinding.SocialMsgItemBindingImpl;
import com.zalnetor.social.databinding.SocialMsgTextItemBindingImpl;
import com.zalnetor.social.databinding.SocialNewCommonHeaderBindingImpl;
import com.zalnetor.social.databinding.SocialNewCommonItem2BindingImpl;
import com.zalnetor.social.databinding.SocialNewCommonItemBindingImpl;
import com.zalnetor.social.databinding.SocialNewFriendBindingImpl;
import com.zalnetor.social.databinding.SocialNewInfoBindingImpl;
import com.zalnetor.social.databinding.SocialNewMsgDtlHeadBrvBindingImpl;
import com.zalnetor.social.databinding.SocialPhotoViewBindingImpl;
import com.zalnetor.social.databinding.SocialRadioConfigBindingImpl;
import com.zalnetor.social.databinding.SocialRecentBindingImpl;
import com.zalnetor.social.databinding.SocialRepeaterBindingImpl;
import com.zalnetor.social.databinding.SocialReportBindingImpl;
import com.zalnetor.social.databinding.SocialReportPersonBindingImpl;
import com.zalnetor.social.databinding.SocialSearchAllBindingImpl;
import com.zalnetor.social.databinding.SocialSearchBindingImpl;
import com.zalnetor.social.databinding.SocialTopicHeadBindingImpl;
import com.zalnetor.social.databinding.SocialTopicItemBindingImpl;
import com.zalnetor.social.databinding.SocialWelfareItemBindingImpl;
import com.zalnetor.social.databinding.SystemMsgItemBindingImpl;
import com.zalnetor.social.databinding.TopicItemBindingImpl;
import com.zalnetor.social.databinding.FragmentSocialRadioListBindingImpl;
import com.zalnetor.social.databinding.SocialAretextDtlBindingImpl;
import com.zalnetor.social.databinding.SocialCommentBindingImpl;
import com.zalnetor.social.databinding.SocialGroupRecordBindingImpl;
import com.zalnetor.social.databinding.SocialNewMsgDtlBindingImpl;
import com.zalnetor.social.databinding.SocialRangeBindingImpl;
import com.zalnetor.social.databinding.SocialRecommendBindingImpl;
import com.zalnetor.social.databinding.ActivitySocialMessageBindingImpl;
import com.zalnetor.social.databinding.FragmentMessageCommentBindingImpl;
import com.zalnetor.social.databinding.FragmentSocialMsgBindingImpl;
import com.zalnetor.social.databinding.SocialShareBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so any two instances give the same answers and nothing needs
 * releasing. Results fall into three kinds. A resource id or tag it does not know gives null or 0.
 * For the single-view getDataBinder, a known layout whose root carries the expected tag gives a
 * new binding. A known layout whose tag is null or different makes it throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 123 with no gaps, in the same order as the lookup table. getDataBinder
   * splits them into groups of 50, so an id's value decides which internalGetViewDataBinding
   * method handles it. Renumbering without moving the matching case makes that layout fall through
   * to null.
   */
  private static final int LAYOUT_ACTIVITYAPPROVEUSERINFO = 1;

  /**
   * (2 - 1) / 50 is 0, so activity_device_info is served by internalGetViewDataBinding0 along with
   * every id up to 50. Each constant appears in three places that must agree: its declaration
   * here, its put into INTERNAL_LAYOUT_ID_LOOKUP, and its case label in one helper.
   */
  private static final int LAYOUT_ACTIVITYDEVICEINFO = 2;

  private static final int LAYOUT_ACTIVITYDEVICEMANAGEMENT = 3;

  /**
   * Pairs with resource activity_device_po_cradio, whose underscores the constant drops. The put
   * and the case for value 4 must both use that exact resource name and tag spelling, because only
   * those are compared at run time.
   */
  private static final int LAYOUT_ACTIVITYDEVICEPOCRADIO = 4;

  private static final int LAYOUT_ACTIVITYDEVICEPOCRADIOGROUP = 5;

  /**
   * Value 6 is distinct from 4 and 5 even though the resource names share a prefix. Java rejects
   * two case labels with the same value inside one switch, so a duplicated value within one helper
   * fails to compile rather than silently shadowing a layout.
   */
  private static final int LAYOUT_ACTIVITYDEVICEPOCAPN = 6;

  private static final int LAYOUT_ACTIVITYDEVICESAVENAME = 7;

  private static final int LAYOUT_ACTIVITYDEVICESCAN = 8;

  private static final int LAYOUT_ACTIVITYDEVICESELECT = 9;

  private static final int LAYOUT_ACTIVITYDEVICEVERSIONDETECTION = 10;

  private static final int LAYOUT_ACTIVITYEDITCONTROLLER = 11;

  private static final int LAYOUT_ACTIVITYGROUPAPPROVE = 12;

  private static final int LAYOUT_ACTIVITYGROUPRECORDNEW = 13;

  private static final int LAYOUT_ACTIVITYMESSAGEMANAGEMENT = 14;

  private static final int LAYOUT_ACTIVITYNEWDYNAMIC = 15;

  private static final int LAYOUT_ACTIVITYREPEATERADDMSGS = 16;

  private static final int LAYOUT_ACTIVITYREPEATERCOLLECTION = 17;

  private static final int LAYOUT_ACTIVITYREPORTINGGUIDE = 18;

  private static final int LAYOUT_ACTIVITYSEARCHFOCUS = 19;

  private static final int LAYOUT_ACTIVITYSEARCHTOPIC = 20;

  /**
   * The constant is spelled SOCIALIKECOLLECT for resource activity_socia_like_collect. No lookup
   * compares constant names, only the value 21, the resource id and the tag string, so the
   * spelling here has no effect on behavior.
   */
  private static final int LAYOUT_ACTIVITYSOCIALIKECOLLECT = 21;

  private static final int LAYOUT_ACTIVITYSOCIALADDGROUP = 22;

  private static final int LAYOUT_ACTIVITYSOCIALCOTERIE = 23;

  /**
   * Value 24 belongs to activity_social_new_msg_dtl. The similarly named social_new_msg_dtl is a
   * separate resource with value 117, and it is handled by the third helper, with its own tag
   * literal.
   */
  private static final int LAYOUT_ACTIVITYSOCIALNEWMSGDTL = 24;

  private static final int LAYOUT_ACTIVITYSOCIALNEWUSERINFO = 25;

  /**
   * Value 26 is activity_social_report, which is unrelated to social_report at 104. The two have
   * different resource ids, tags and binding classes, so neither can accept a view inflated from
   * the other.
   */
  private static final int LAYOUT_ACTIVITYSOCIALREPORT = 26;

  private static final int LAYOUT_ACTIVITYSOCIALTOPIC = 27;

  private static final int LAYOUT_ACTIVITYSOCIALUSERINFO = 28;

  private static final int LAYOUT_ACTIVITYTEMPGROUPMULTIPLE = 29;

  private static final int LAYOUT_ACTIVITYTEMPGROUPSINGLE = 30;

  /**
   * (31 - 1) / 50 is 0, the same helper as the activity layouts before it. The group depends only
   * on the value, never on whether a resource name starts with activity, fragment or ends with
   * dialog.
   */
  private static final int LAYOUT_APRSSSIDDIALOG = 31;

  private static final int LAYOUT_EDITORSELECTDIALOG = 32;

  /**
   * The first fragment layout, at 33. The fragment ids run on from the activity and dialog ids
   * without a gap, and the helpers do not treat any prefix in a special way.
   */
  private static final int LAYOUT_FRAGMENTDEVICECONTROLLER = 33;

  private static final int LAYOUT_FRAGMENTGROUPAPPROVE = 34;

  private static final int LAYOUT_FRAGMENTLDBTALK = 35;

  private static final int LAYOUT_FRAGMENTNEARBY = 36;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONMESSAGE = 37;

  private static final int LAYOUT_FRAGMENTRECENTCONTROLLER = 38;

  private static final int LAYOUT_FRAGMENTRECENTFRIEND = 39;

  /**
   * Value 40 is fragment_recent_group and 41 is fragment_recent_group2. The tag literals differ by
   * one character before the _0 suffix, and equals requires a full match, so each rejects the
   * other's views.
   */
  private static final int LAYOUT_FRAGMENTRECENTGROUP = 40;

  private static final int LAYOUT_FRAGMENTRECENTGROUP2 = 41;

  private static final int LAYOUT_FRAGMENTSOCIALCIRCLELIST = 42;

  private static final int LAYOUT_FRAGMENTSOCIALCOTERIE = 43;

  private static final int LAYOUT_FRAGMENTSOCIALFOLLOWLIST = 44;

  private static final int LAYOUT_FRAGMENTSOCIALHOMECONTROLLER = 45;

  private static final int LAYOUT_FRAGMENTSOCIALHOTTOPIC = 46;

  private static final int LAYOUT_FRAGMENTSOCIALNEWTOPIC = 47;

  private static final int LAYOUT_FRAGMENTSOCIALPROGRAMLIST = 48;

  private static final int LAYOUT_FRAGMENTSOCIALRECOMMENDATIONLIST = 49;

  /**
   * The last id of the first group: (50 - 1) / 50 = 49 / 50, which integer division truncates to
   * 0. Value 50 therefore still belongs to internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTSOCIALREPEATERLIST = 50;

  /**
   * The first id of the second group. Any value from 51 to 100 must have its case in
   * internalGetViewDataBinding1, because getDataBinder never offers those values to the other two
   * helpers.
   */
  private static final int LAYOUT_FRAGMENTTALK = 51;

  private static final int LAYOUT_ITEMDEVICEMANAGEMENT = 52;

  private static final int LAYOUT_ITEMDOUYINCOMMENT1 = 53;

  private static final int LAYOUT_ITEMDOUYINCOMMENT2 = 54;

  private static final int LAYOUT_ITEMGROUPAPPLY = 55;

  private static final int LAYOUT_ITEMGROUPCREATOR = 56;

  /**
   * item_nearby at 57 and fragment_nearby at 36 are separate layouts in separate helpers. Each
   * case checks its own tag literal, so swapping their views throws instead of binding.
   */
  private static final int LAYOUT_ITEMNEARBY = 57;

  private static final int LAYOUT_ITEMPOCRADIOGROUP = 58;

  private static final int LAYOUT_ITEMPOCRADIOGROUPHEADER = 59;

  /**
   * The constant and resource name keep the spelling gtoup. The tag literal in the case for 60
   * uses the same spelling, and a tag spelled any other way is rejected.
   */
  private static final int LAYOUT_ITEMPOCRADIOSPEEDGTOUP = 60;

  private static final int LAYOUT_ITEMSOCIALCIRCLESP = 61;

  private static final int LAYOUT_ITEMSOCIALCIRCLETEXT = 62;

  private static final int LAYOUT_ITEMSOCIALPOSTSP = 63;

  private static final int LAYOUT_ITEMSOCIALPOSTTEXT = 64;

  private static final int LAYOUT_ITEMSOCIALREPEATER = 65;

  /**
   * layout_banner at 66 gives (66 - 1) / 50 = 1, so it is bound by internalGetViewDataBinding1
   * even though its name begins with the word layout.
   */
  private static final int LAYOUT_LAYOUTBANNER = 66;

  private static final int LAYOUT_NEWOUTDOORITEM = 67;

  private static final int LAYOUT_NEWTOPICITEM = 68;

  private static final int LAYOUT_OUTDOORITEM = 69;

  private static final int LAYOUT_RECYCLERITEMREPORT = 70;

  private static final int LAYOUT_REPEATERBOTTOMDIALOG = 71;

  private static final int LAYOUT_SEARCHTAGITEM = 72;

  /**
   * social_add is 73 and social_add2 is 74. The import order lists SocialAdd2BindingImpl first,
   * but only these values decide which case runs for a given resource id.
   */
  private static final int LAYOUT_SOCIALADD = 73;

  private static final int LAYOUT_SOCIALADD2 = 74;

  private static final int LAYOUT_SOCIALADJUNCTION = 75;

  private static final int LAYOUT_SOCIALBUDDY = 76;

  private static final int LAYOUT_SOCIALCALL = 77;

  private static final int LAYOUT_SOCIALCHAT = 78;

  private static final int LAYOUT_SOCIALCOMMONITEM = 79;

  private static final int LAYOUT_SOCIALCONVERSATION = 80;

  private static final int LAYOUT_SOCIALCREATE = 81;

  private static final int LAYOUT_SOCIALGROUP = 82;

  /**
   * social_group_chat at 83 and social_group_chat2 at 84 sit in the same helper. Their cases
   * differ only in the tag literal and the binding class they construct.
   */
  private static final int LAYOUT_SOCIALGROUPCHAT = 83;

  private static final int LAYOUT_SOCIALGROUPCHAT2 = 84;

  private static final int LAYOUT_SOCIALGROUPINFO = 85;

  private static final int LAYOUT_SOCIALITEM = 86;

  private static final int LAYOUT_SOCIALLOCATION = 87;

  private static final int LAYOUT_SOCIALLOCATIONITEM = 88;

  private static final int LAYOUT_SOCIALMORE = 89;

  private static final int LAYOUT_SOCIALMSGEMPTYITEM = 90;

  private static final int LAYOUT_SOCIALMSGFOODERITEM = 91;

  private static final int LAYOUT_SOCIALMSGITEM = 92;

  private static final int LAYOUT_SOCIALMSGTEXTITEM = 93;

  private static final int LAYOUT_SOCIALNEWCOMMONHEADER = 94;

  private static final int LAYOUT_SOCIALNEWCOMMONITEM = 95;

  private static final int LAYOUT_SOCIALNEWCOMMONITEM2 = 96;

  private static final int LAYOUT_SOCIALNEWFRIEND = 97;

  private static final int LAYOUT_SOCIALNEWINFO = 98;

  private static final int LAYOUT_SOCIALNEWMSGDTLHEADBRV = 99;

  /**
   * The last id of the second group: (100 - 1) / 50 = 99 / 50, which truncates to 1.
   * social_photo_view therefore stays with internalGetViewDataBinding1.
   */
  private static final int LAYOUT_SOCIALPHOTOVIEW = 100;

  /**
   * (101 - 1) / 50 is exactly 2, so the third group starts here. More generally, the first id of
   * each group is one more than a multiple of 50: 1, 51, 101.
   */
  private static final int LAYOUT_SOCIALRADIOCONFIG = 101;

  private static final int LAYOUT_SOCIALRECENT = 102;

  private static final int LAYOUT_SOCIALREPEATER = 103;

  /**
   * social_report at 104 falls in the third group, while activity_social_report at 26 falls in the
   * first. Editing one leaves the other's case and tag untouched.
   */
  private static final int LAYOUT_SOCIALREPORT = 104;

  private static final int LAYOUT_SOCIALREPORTPERSON = 105;

  private static final int LAYOUT_SOCIALSEARCH = 106;

  private static final int LAYOUT_SOCIALSEARCHALL = 107;

  private static final int LAYOUT_SOCIALTOPICHEAD = 108;

  private static final int LAYOUT_SOCIALTOPICITEM = 109;

  private static final int LAYOUT_SOCIALWELFAREITEM = 110;

  private static final int LAYOUT_SYSTEMMSGITEM = 111;

  /**
   * topic_item at 112 is the last id of the alphabetical run that began at 1. The ids after it
   * follow declaration order instead.
   */
  private static final int LAYOUT_TOPICITEM = 112;

  /**
   * fragment_social_radio_list continues the numbering at 113 although its name does not sort
   * after topic_item. Group placement depends on the number alone, so it is handled by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_FRAGMENTSOCIALRADIOLIST = 113;

  private static final int LAYOUT_SOCIALARETEXTDTL = 114;

  private static final int LAYOUT_SOCIALCOMMENT = 115;

  private static final int LAYOUT_SOCIALGROUPRECORD = 116;

  /**
   * social_new_msg_dtl at 117 has its own resource id, tag literal and binding class, separate
   * from activity_social_new_msg_dtl at 24.
   */
  private static final int LAYOUT_SOCIALNEWMSGDTL = 117;

  private static final int LAYOUT_SOCIALRANGE = 118;

  private static final int LAYOUT_SOCIALRECOMMEND = 119;

  /**
   * activity_social_message at 120 is an activity layout bound by the third helper. Placement
   * follows the value 120, not the activity prefix shared with ids 1 to 30.
   */
  private static final int LAYOUT_ACTIVITYSOCIALMESSAGE = 120;

  private static final int LAYOUT_FRAGMENTMESSAGECOMMENT = 121;

  private static final int LAYOUT_FRAGMENTSOCIALMSG = 122;

  /**
   * The highest id: (123 - 1) / 50 = 122 / 50 = 2. Further values up to 150 would still give 2,
   * while 151 would give 3, which none of the three switch cases in getDataBinder accepts.
   */
  private static final int LAYOUT_SOCIALSHARE = 123;

  /**
   * The capacity of 123 equals the number of layouts registered below. Local id 0 is never stored,
   * because get() returns 0 for a key that is absent.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(123);

  static {
    // Keys are R.layout resource ids and values are the local ids above. SparseIntArray keeps keys
    // sorted and finds them by binary search, so a lookup among 123 entries takes about seven
    // comparisons, and the order of these put calls does not change any result. A put with a key
    // already present replaces the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_approve_user_info, LAYOUT_ACTIVITYAPPROVEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_management, LAYOUT_ACTIVITYDEVICEMANAGEMENT);
    // Links resource activity_device_po_cradio to 4. The resource identifier must match the one in
    // InnerLayoutIdLookup for the tag "layout/activity_device_po_cradio_0", or getLayoutId and
    // getDataBinder would disagree about that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_po_cradio, LAYOUT_ACTIVITYDEVICEPOCRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_po_cradio_group, LAYOUT_ACTIVITYDEVICEPOCRADIOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_poc_apn, LAYOUT_ACTIVITYDEVICEPOCAPN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_save_name, LAYOUT_ACTIVITYDEVICESAVENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_scan, LAYOUT_ACTIVITYDEVICESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_select, LAYOUT_ACTIVITYDEVICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_version_detection, LAYOUT_ACTIVITYDEVICEVERSIONDETECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_controller, LAYOUT_ACTIVITYEDITCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_approve, LAYOUT_ACTIVITYGROUPAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_record_new, LAYOUT_ACTIVITYGROUPRECORDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_management, LAYOUT_ACTIVITYMESSAGEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_dynamic, LAYOUT_ACTIVITYNEWDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_repeater_add_msgs, LAYOUT_ACTIVITYREPEATERADDMSGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_repeater_collection, LAYOUT_ACTIVITYREPEATERCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reporting_guide, LAYOUT_ACTIVITYREPORTINGGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_focus, LAYOUT_ACTIVITYSEARCHFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_topic, LAYOUT_ACTIVITYSEARCHTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_socia_like_collect, LAYOUT_ACTIVITYSOCIALIKECOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_add_group, LAYOUT_ACTIVITYSOCIALADDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_coterie, LAYOUT_ACTIVITYSOCIALCOTERIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_new_msg_dtl, LAYOUT_ACTIVITYSOCIALNEWMSGDTL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_new_user_info, LAYOUT_ACTIVITYSOCIALNEWUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_report, LAYOUT_ACTIVITYSOCIALREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_topic, LAYOUT_ACTIVITYSOCIALTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_user_info, LAYOUT_ACTIVITYSOCIALUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temp_group_multiple, LAYOUT_ACTIVITYTEMPGROUPMULTIPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temp_group_single, LAYOUT_ACTIVITYTEMPGROUPSINGLE);
    // Dialog layouts are registered in exactly the same way as activity and fragment layouts. The
    // value 31 is all that getDataBinder uses to route this resource.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aprs_ssid_dialog, LAYOUT_APRSSSIDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_select_dialog, LAYOUT_EDITORSELECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_controller, LAYOUT_FRAGMENTDEVICECONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_approve, LAYOUT_FRAGMENTGROUPAPPROVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ldb_talk, LAYOUT_FRAGMENTLDBTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nearby, LAYOUT_FRAGMENTNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_message, LAYOUT_FRAGMENTNOTIFICATIONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_controller, LAYOUT_FRAGMENTRECENTCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_friend, LAYOUT_FRAGMENTRECENTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_group, LAYOUT_FRAGMENTRECENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent_group2, LAYOUT_FRAGMENTRECENTGROUP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_circle_list, LAYOUT_FRAGMENTSOCIALCIRCLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_coterie, LAYOUT_FRAGMENTSOCIALCOTERIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_follow_list, LAYOUT_FRAGMENTSOCIALFOLLOWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_home_controller, LAYOUT_FRAGMENTSOCIALHOMECONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_hot_topic, LAYOUT_FRAGMENTSOCIALHOTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_new_topic, LAYOUT_FRAGMENTSOCIALNEWTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_program_list, LAYOUT_FRAGMENTSOCIALPROGRAMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_recommendation_list, LAYOUT_FRAGMENTSOCIALRECOMMENDATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_repeater_list, LAYOUT_FRAGMENTSOCIALREPEATERLIST);
    // fragment_talk maps to 51, the first value routed to internalGetViewDataBinding1. A resource
    // id missing from this block never reaches any helper, however its root view is tagged.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_talk, LAYOUT_FRAGMENTTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_management, LAYOUT_ITEMDEVICEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_douyin_comment_1, LAYOUT_ITEMDOUYINCOMMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_douyin_comment_2, LAYOUT_ITEMDOUYINCOMMENT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_apply, LAYOUT_ITEMGROUPAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_creator, LAYOUT_ITEMGROUPCREATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nearby, LAYOUT_ITEMNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poc_radio_group, LAYOUT_ITEMPOCRADIOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poc_radio_group_header, LAYOUT_ITEMPOCRADIOGROUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_poc_radio_speed_gtoup, LAYOUT_ITEMPOCRADIOSPEEDGTOUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_circle_sp, LAYOUT_ITEMSOCIALCIRCLESP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_circle_text, LAYOUT_ITEMSOCIALCIRCLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_post_sp, LAYOUT_ITEMSOCIALPOSTSP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_post_text, LAYOUT_ITEMSOCIALPOSTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_social_repeater, LAYOUT_ITEMSOCIALREPEATER);
    // layout_banner maps to 66. The resource name itself begins with layout_, so its tag literal
    // reads "layout/layout_banner_0", with the word repeated.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_banner, LAYOUT_LAYOUTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_outdoor_item, LAYOUT_NEWOUTDOORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_topic_item, LAYOUT_NEWTOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outdoor_item, LAYOUT_OUTDOORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_report, LAYOUT_RECYCLERITEMREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.repeater_bottom_dialog, LAYOUT_REPEATERBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_tag_item, LAYOUT_SEARCHTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_add, LAYOUT_SOCIALADD);
    // social_add2 maps to 74 and social_add to 73. Both are separate keys, so neither put
    // overwrites the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_add2, LAYOUT_SOCIALADD2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_adjunction, LAYOUT_SOCIALADJUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_buddy, LAYOUT_SOCIALBUDDY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_call, LAYOUT_SOCIALCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_chat, LAYOUT_SOCIALCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_common_item, LAYOUT_SOCIALCOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_conversation, LAYOUT_SOCIALCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_create, LAYOUT_SOCIALCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_group, LAYOUT_SOCIALGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_group_chat, LAYOUT_SOCIALGROUPCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_group_chat2, LAYOUT_SOCIALGROUPCHAT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_group_info, LAYOUT_SOCIALGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_item, LAYOUT_SOCIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_location, LAYOUT_SOCIALLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_location_item, LAYOUT_SOCIALLOCATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_more, LAYOUT_SOCIALMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_msg_empty_item, LAYOUT_SOCIALMSGEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_msg_fooder_item, LAYOUT_SOCIALMSGFOODERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_msg_item, LAYOUT_SOCIALMSGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_msg_text_item, LAYOUT_SOCIALMSGTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_new_common_header, LAYOUT_SOCIALNEWCOMMONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_new_common_item, LAYOUT_SOCIALNEWCOMMONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_new_common_item2, LAYOUT_SOCIALNEWCOMMONITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_new_friend, LAYOUT_SOCIALNEWFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_new_info, LAYOUT_SOCIALNEWINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_new_msg_dtl_head_brv, LAYOUT_SOCIALNEWMSGDTLHEADBRV);
    // social_photo_view maps to 100, the last value routed to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_photo_view, LAYOUT_SOCIALPHOTOVIEW);
    // social_radio_config maps to 101, the first value routed to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_radio_config, LAYOUT_SOCIALRADIOCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_recent, LAYOUT_SOCIALRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_repeater, LAYOUT_SOCIALREPEATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_report, LAYOUT_SOCIALREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_report_person, LAYOUT_SOCIALREPORTPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_search, LAYOUT_SOCIALSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_search_all, LAYOUT_SOCIALSEARCHALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_topic_head, LAYOUT_SOCIALTOPICHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_topic_item, LAYOUT_SOCIALTOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_welfare_item, LAYOUT_SOCIALWELFAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.system_msg_item, LAYOUT_SYSTEMMSGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_item, LAYOUT_TOPICITEM);
    // This entry and those after it break the alphabetical order of the block. That has no effect
    // on lookups, since SparseIntArray sorts by key whatever the insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_radio_list, LAYOUT_FRAGMENTSOCIALRADIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_aretext_dtl, LAYOUT_SOCIALARETEXTDTL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_comment, LAYOUT_SOCIALCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_group_record, LAYOUT_SOCIALGROUPRECORD);
    // social_new_msg_dtl maps to 117. A different key from activity_social_new_msg_dtl above,
    // which maps to 24.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_new_msg_dtl, LAYOUT_SOCIALNEWMSGDTL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_range, LAYOUT_SOCIALRANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_recommend, LAYOUT_SOCIALRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_social_message, LAYOUT_ACTIVITYSOCIALMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_comment, LAYOUT_FRAGMENTMESSAGECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_msg, LAYOUT_FRAGMENTSOCIALMSG);
    // The final registration brings the count to 123, the initial capacity. A further put would
    // not fail, because SparseIntArray grows its backing arrays when full.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_share, LAYOUT_SOCIALSHARE);
  }

  /**
   * Called with the root view of an inflated layout and that layout's resource id. A layout
   * registered here resolves in three steps: resource id to local id, a check that the root has a
   * tag, then dispatch by group. Each call constructs a new binding object. Example:
   * R.layout.social_chat maps to 78, (78 - 1) / 50 is 1, and internalGetViewDataBinding1 builds
   * SocialChatBindingImpl when the tag is "layout/social_chat_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id not put into the table, such as one belonging to another module, gives 0 here.
    // Such an id skips the tag check entirely, so its view may carry any tag or none and still
    // just gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Testing only for a value above zero is enough because every stored value lies from 1 to 123.
    // Any hit therefore leads into one of the three group cases below.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helper methods only compare the value given
      // to them and never read the view's tag themselves.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag fails here with a RuntimeException before any
        // helper runs. It is never quietly treated as an unknown layout that returns null.
        throw new RuntimeException("view must have a tag");
      }
      // Picks one of three helper methods, 50 ids each. Ids 1 to 50 give 0, 51 to 100 give 1, and
      // 101 to 123 give 2. For example, local id 51 (fragment_talk) gives (51 - 1) / 50 = 1.
      int code = (localizedLayoutId-1)/50;
      switch(code) {
        // Each case returns the helper's result directly, so the helper's binding, or its null,
        // reaches the caller unchanged, and its exception propagates unchanged.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for layouts not registered in this module. A code outside 0 to 2 also lands here,
    // which cannot happen while ids stop at 123.
    return null;
  }

  /**
   * Builds bindings for local ids 1 to 50. Each case accepts the tag only if it equals the literal
   * "layout/<resource name>_0" for that layout. Because equals is called on the literal, a tag of
   * another type compares false instead of failing, and the mismatch becomes an
   * IllegalArgumentException whose message appends the tag's string form. The literals are the
   * same strings used as keys in InnerLayoutIdLookup.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Case labels are the compile-time constants declared above, so each case is tied to a
    // constant by name and reads its value from the declaration.
    switch(localizedLayoutId) {
      // Example of a mismatch: a view tagged "layout/activity_device_info_0" passed with
      // R.layout.activity_approve_user_info reaches this case with id 1. The comparison fails, and
      // the exception message ends with "Received: layout/activity_device_info_0".
      case  LAYOUT_ACTIVITYAPPROVEUSERINFO: {
        if ("layout/activity_approve_user_info_0".equals(tag)) {
          return new ActivityApproveUserInfoBindingImpl(component, view);
        }
        // Throwing here, unlike the null returned for unknown resource ids, reports a root whose
        // tag does not belong to the layout the caller named. A binding is never built over the
        // wrong view.
        throw new IllegalArgumentException("The tag for activity_approve_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEINFO: {
        if ("layout/activity_device_info_0".equals(tag)) {
          return new ActivityDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEMANAGEMENT: {
        if ("layout/activity_device_management_0".equals(tag)) {
          return new ActivityDeviceManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEPOCRADIO: {
        // The literal uses the resource spelling activity_device_po_cradio exactly. The binding
        // class name and the constant name write it differently, but only this string is compared.
        if ("layout/activity_device_po_cradio_0".equals(tag)) {
          return new ActivityDevicePoCradioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_po_cradio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEPOCRADIOGROUP: {
        if ("layout/activity_device_po_cradio_group_0".equals(tag)) {
          return new ActivityDevicePoCradioGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_po_cradio_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEPOCAPN: {
        // activity_device_poc_apn shares its leading letters with the two po_cradio layouts, yet
        // its literal differs, so a view from either of those throws here.
        if ("layout/activity_device_poc_apn_0".equals(tag)) {
          return new ActivityDevicePocApnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_poc_apn is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESAVENAME: {
        if ("layout/activity_device_save_name_0".equals(tag)) {
          return new ActivityDeviceSaveNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_save_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESCAN: {
        if ("layout/activity_device_scan_0".equals(tag)) {
          return new ActivityDeviceScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESELECT: {
        if ("layout/activity_device_select_0".equals(tag)) {
          return new ActivityDeviceSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEVERSIONDETECTION: {
        if ("layout/activity_device_version_detection_0".equals(tag)) {
          return new ActivityDeviceVersionDetectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_version_detection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITCONTROLLER: {
        if ("layout/activity_edit_controller_0".equals(tag)) {
          return new ActivityEditControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPAPPROVE: {
        if ("layout/activity_group_approve_0".equals(tag)) {
          return new ActivityGroupApproveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_approve is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPRECORDNEW: {
        if ("layout/activity_group_record_new_0".equals(tag)) {
          return new ActivityGroupRecordNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_record_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGEMANAGEMENT: {
        if ("layout/activity_message_management_0".equals(tag)) {
          return new ActivityMessageManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWDYNAMIC: {
        if ("layout/activity_new_dynamic_0".equals(tag)) {
          return new ActivityNewDynamicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_dynamic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPEATERADDMSGS: {
        if ("layout/activity_repeater_add_msgs_0".equals(tag)) {
          return new ActivityRepeaterAddMsgsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_repeater_add_msgs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPEATERCOLLECTION: {
        if ("layout/activity_repeater_collection_0".equals(tag)) {
          return new ActivityRepeaterCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_repeater_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTINGGUIDE: {
        if ("layout/activity_reporting_guide_0".equals(tag)) {
          return new ActivityReportingGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reporting_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHFOCUS: {
        if ("layout/activity_search_focus_0".equals(tag)) {
          return new ActivitySearchFocusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_focus is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHTOPIC: {
        if ("layout/activity_search_topic_0".equals(tag)) {
          return new ActivitySearchTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALIKECOLLECT: {
        // The literal keeps activity_socia_like_collect as the resource is named. A tag written
        // with social instead of socia does not match, and this case throws.
        if ("layout/activity_socia_like_collect_0".equals(tag)) {
          return new ActivitySociaLikeCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_socia_like_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALADDGROUP: {
        if ("layout/activity_social_add_group_0".equals(tag)) {
          return new ActivitySocialAddGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_add_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALCOTERIE: {
        if ("layout/activity_social_coterie_0".equals(tag)) {
          return new ActivitySocialCoterieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_coterie is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALNEWMSGDTL: {
        if ("layout/activity_social_new_msg_dtl_0".equals(tag)) {
          return new ActivitySocialNewMsgDtlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_new_msg_dtl is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALNEWUSERINFO: {
        if ("layout/activity_social_new_user_info_0".equals(tag)) {
          return new ActivitySocialNewUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_new_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALREPORT: {
        if ("layout/activity_social_report_0".equals(tag)) {
          return new ActivitySocialReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALTOPIC: {
        if ("layout/activity_social_topic_0".equals(tag)) {
          return new ActivitySocialTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALUSERINFO: {
        if ("layout/activity_social_user_info_0".equals(tag)) {
          return new ActivitySocialUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPGROUPMULTIPLE: {
        if ("layout/activity_temp_group_multiple_0".equals(tag)) {
          return new ActivityTempGroupMultipleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_temp_group_multiple is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEMPGROUPSINGLE: {
        if ("layout/activity_temp_group_single_0".equals(tag)) {
          return new ActivityTempGroupSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_temp_group_single is invalid. Received: " + tag);
      }
      case  LAYOUT_APRSSSIDDIALOG: {
        // The dialog layout goes through the same tag comparison as every other case. This mapper
        // applies no rule specific to dialogs.
        if ("layout/aprs_ssid_dialog_0".equals(tag)) {
          return new AprsSsidDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for aprs_ssid_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITORSELECTDIALOG: {
        if ("layout/editor_select_dialog_0".equals(tag)) {
          return new EditorSelectDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for editor_select_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICECONTROLLER: {
        if ("layout/fragment_device_controller_0".equals(tag)) {
          return new FragmentDeviceControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPAPPROVE: {
        if ("layout/fragment_group_approve_0".equals(tag)) {
          return new FragmentGroupApproveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_approve is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLDBTALK: {
        if ("layout/fragment_ldb_talk_0".equals(tag)) {
          return new FragmentLdbTalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ldb_talk is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEARBY: {
        if ("layout/fragment_nearby_0".equals(tag)) {
          return new FragmentNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTIFICATIONMESSAGE: {
        if ("layout/fragment_notification_message_0".equals(tag)) {
          return new FragmentNotificationMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENTCONTROLLER: {
        if ("layout/fragment_recent_controller_0".equals(tag)) {
          return new FragmentRecentControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENTFRIEND: {
        if ("layout/fragment_recent_friend_0".equals(tag)) {
          return new FragmentRecentFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENTGROUP: {
        if ("layout/fragment_recent_group_0".equals(tag)) {
          return new FragmentRecentGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECENTGROUP2: {
        // equals is an exact match, so "layout/fragment_recent_group_0" is rejected here.
        // fragment_recent_group and fragment_recent_group2 can never accept each other's views.
        if ("layout/fragment_recent_group2_0".equals(tag)) {
          return new FragmentRecentGroup2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recent_group2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALCIRCLELIST: {
        if ("layout/fragment_social_circle_list_0".equals(tag)) {
          return new FragmentSocialCircleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_circle_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALCOTERIE: {
        if ("layout/fragment_social_coterie_0".equals(tag)) {
          return new FragmentSocialCoterieBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_coterie is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALFOLLOWLIST: {
        if ("layout/fragment_social_follow_list_0".equals(tag)) {
          return new FragmentSocialFollowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_follow_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALHOMECONTROLLER: {
        if ("layout/fragment_social_home_controller_0".equals(tag)) {
          return new FragmentSocialHomeControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_home_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALHOTTOPIC: {
        if ("layout/fragment_social_hot_topic_0".equals(tag)) {
          return new FragmentSocialHotTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_hot_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALNEWTOPIC: {
        if ("layout/fragment_social_new_topic_0".equals(tag)) {
          return new FragmentSocialNewTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_new_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALPROGRAMLIST: {
        if ("layout/fragment_social_program_list_0".equals(tag)) {
          return new FragmentSocialProgramListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_program_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALRECOMMENDATIONLIST: {
        if ("layout/fragment_social_recommendation_list_0".equals(tag)) {
          return new FragmentSocialRecommendationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_recommendation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALREPEATERLIST: {
        // Id 50 is the last one that reaches this helper, since 51 already gives group 1 in
        // getDataBinder.
        if ("layout/fragment_social_repeater_list_0".equals(tag)) {
          return new FragmentSocialRepeaterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_repeater_list is invalid. Received: " + tag);
      }
    }
    // Each of ids 1 to 50 has a case above that returns or throws, so this return is reached only
    // for an id in that range without a case.
    return null;
  }

  /**
   * Handles local ids 51 to 100 under the same tag rule as internalGetViewDataBinding0. Example:
   * item_nearby has local id 57, and its case returns ItemNearbyBindingImpl when the tag is
   * "layout/item_nearby_0" and throws otherwise.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // The first case of this helper. A view inflated from fragment_ldb_talk but passed with the
      // fragment_talk resource id is rejected, because the whole literal is compared, not a
      // suffix.
      case  LAYOUT_FRAGMENTTALK: {
        if ("layout/fragment_talk_0".equals(tag)) {
          return new FragmentTalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_talk is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEMANAGEMENT: {
        if ("layout/item_device_management_0".equals(tag)) {
          return new ItemDeviceManagementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_management is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOUYINCOMMENT1: {
        // The two item comment layouts with ids 53 and 54 differ only in the digit before the _0
        // suffix, so "_1_0" and "_2_0" must both be matched in full.
        if ("layout/item_douyin_comment_1_0".equals(tag)) {
          return new ItemDouyinComment1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_douyin_comment_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOUYINCOMMENT2: {
        if ("layout/item_douyin_comment_2_0".equals(tag)) {
          return new ItemDouyinComment2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_douyin_comment_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPAPPLY: {
        if ("layout/item_group_apply_0".equals(tag)) {
          return new ItemGroupApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPCREATOR: {
        if ("layout/item_group_creator_0".equals(tag)) {
          return new ItemGroupCreatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_creator is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNEARBY: {
        if ("layout/item_nearby_0".equals(tag)) {
          return new ItemNearbyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nearby is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOCRADIOGROUP: {
        if ("layout/item_poc_radio_group_0".equals(tag)) {
          return new ItemPocRadioGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_poc_radio_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOCRADIOGROUPHEADER: {
        if ("layout/item_poc_radio_group_header_0".equals(tag)) {
          return new ItemPocRadioGroupHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_poc_radio_group_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOCRADIOSPEEDGTOUP: {
        // The literal keeps the resource spelling item_poc_radio_speed_gtoup. A tag spelled any
        // other way throws here.
        if ("layout/item_poc_radio_speed_gtoup_0".equals(tag)) {
          return new ItemPocRadioSpeedGtoupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_poc_radio_speed_gtoup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOCIALCIRCLESP: {
        if ("layout/item_social_circle_sp_0".equals(tag)) {
          return new ItemSocialCircleSpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_social_circle_sp is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOCIALCIRCLETEXT: {
        if ("layout/item_social_circle_text_0".equals(tag)) {
          return new ItemSocialCircleTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_social_circle_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOCIALPOSTSP: {
        if ("layout/item_social_post_sp_0".equals(tag)) {
          return new ItemSocialPostSpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_social_post_sp is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOCIALPOSTTEXT: {
        if ("layout/item_social_post_text_0".equals(tag)) {
          return new ItemSocialPostTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_social_post_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSOCIALREPEATER: {
        if ("layout/item_social_repeater_0".equals(tag)) {
          return new ItemSocialRepeaterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_social_repeater is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBANNER: {
        // The tag literal repeats the word layout: the prefix "layout/" is followed by the
        // resource name layout_banner.
        if ("layout/layout_banner_0".equals(tag)) {
          return new LayoutBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWOUTDOORITEM: {
        if ("layout/new_outdoor_item_0".equals(tag)) {
          return new NewOutdoorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_outdoor_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWTOPICITEM: {
        if ("layout/new_topic_item_0".equals(tag)) {
          return new NewTopicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_topic_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OUTDOORITEM: {
        if ("layout/outdoor_item_0".equals(tag)) {
          return new OutdoorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for outdoor_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RECYCLERITEMREPORT: {
        if ("layout/recycler_item_report_0".equals(tag)) {
          return new RecyclerItemReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recycler_item_report is invalid. Received: " + tag);
      }
      case  LAYOUT_REPEATERBOTTOMDIALOG: {
        if ("layout/repeater_bottom_dialog_0".equals(tag)) {
          return new RepeaterBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for repeater_bottom_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHTAGITEM: {
        if ("layout/search_tag_item_0".equals(tag)) {
          return new SearchTagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALADD: {
        // social_add at 73 and social_add2 at 74 each check their own literal.
        // "layout/social_add2_0" is rejected by this case, and "layout/social_add_0" is rejected
        // by the next one.
        if ("layout/social_add_0".equals(tag)) {
          return new SocialAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_add is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALADD2: {
        if ("layout/social_add2_0".equals(tag)) {
          return new SocialAdd2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_add2 is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALADJUNCTION: {
        if ("layout/social_adjunction_0".equals(tag)) {
          return new SocialAdjunctionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_adjunction is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALBUDDY: {
        if ("layout/social_buddy_0".equals(tag)) {
          return new SocialBuddyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_buddy is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALCALL: {
        if ("layout/social_call_0".equals(tag)) {
          return new SocialCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_call is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALCHAT: {
        if ("layout/social_chat_0".equals(tag)) {
          return new SocialChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALCOMMONITEM: {
        if ("layout/social_common_item_0".equals(tag)) {
          return new SocialCommonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_common_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALCONVERSATION: {
        if ("layout/social_conversation_0".equals(tag)) {
          return new SocialConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALCREATE: {
        if ("layout/social_create_0".equals(tag)) {
          return new SocialCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_create is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALGROUP: {
        if ("layout/social_group_0".equals(tag)) {
          return new SocialGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_group is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALGROUPCHAT: {
        // social_group_chat at 83 is rejected by the case for 84 and the reverse, because
        // "layout/social_group_chat_0" and "layout/social_group_chat2_0" are different strings.
        if ("layout/social_group_chat_0".equals(tag)) {
          return new SocialGroupChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_group_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALGROUPCHAT2: {
        if ("layout/social_group_chat2_0".equals(tag)) {
          return new SocialGroupChat2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_group_chat2 is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALGROUPINFO: {
        if ("layout/social_group_info_0".equals(tag)) {
          return new SocialGroupInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_group_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALITEM: {
        if ("layout/social_item_0".equals(tag)) {
          return new SocialItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALLOCATION: {
        if ("layout/social_location_0".equals(tag)) {
          return new SocialLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_location is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALLOCATIONITEM: {
        if ("layout/social_location_item_0".equals(tag)) {
          return new SocialLocationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_location_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALMORE: {
        if ("layout/social_more_0".equals(tag)) {
          return new SocialMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_more is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALMSGEMPTYITEM: {
        if ("layout/social_msg_empty_item_0".equals(tag)) {
          return new SocialMsgEmptyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_msg_empty_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALMSGFOODERITEM: {
        // The literal is compared letter for letter against the resource name
        // social_msg_fooder_item, as that name is spelled.
        if ("layout/social_msg_fooder_item_0".equals(tag)) {
          return new SocialMsgFooderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_msg_fooder_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALMSGITEM: {
        if ("layout/social_msg_item_0".equals(tag)) {
          return new SocialMsgItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_msg_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALMSGTEXTITEM: {
        if ("layout/social_msg_text_item_0".equals(tag)) {
          return new SocialMsgTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_msg_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALNEWCOMMONHEADER: {
        if ("layout/social_new_common_header_0".equals(tag)) {
          return new SocialNewCommonHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_new_common_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALNEWCOMMONITEM: {
        if ("layout/social_new_common_item_0".equals(tag)) {
          return new SocialNewCommonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_new_common_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALNEWCOMMONITEM2: {
        if ("layout/social_new_common_item2_0".equals(tag)) {
          return new SocialNewCommonItem2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_new_common_item2 is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALNEWFRIEND: {
        if ("layout/social_new_friend_0".equals(tag)) {
          return new SocialNewFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_new_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALNEWINFO: {
        if ("layout/social_new_info_0".equals(tag)) {
          return new SocialNewInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_new_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALNEWMSGDTLHEADBRV: {
        if ("layout/social_new_msg_dtl_head_brv_0".equals(tag)) {
          return new SocialNewMsgDtlHeadBrvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_new_msg_dtl_head_brv is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALPHOTOVIEW: {
        // Id 100 is the last one handled here: (100 - 1) / 50 is 1, while 101 already gives 2.
        if ("layout/social_photo_view_0".equals(tag)) {
          return new SocialPhotoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_photo_view is invalid. Received: " + tag);
      }
    }
    // Ids 51 to 100 all have a case above that returns or throws, so this return is reached only
    // for an id in that range without a case.
    return null;
  }

  /**
   * Handles local ids 101 to 123. Keep this range in step with the group computation in
   * getDataBinder when adding layouts.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Ids 113 to 123 follow 112 in value though their names do not continue the alphabetical order
    // of 101 to 112. Each value still needs exactly one case in this switch.
    switch(localizedLayoutId) {
      // The first case here, for 101. Like the other helpers, a matching tag yields a new binding
      // and any other tag throws IllegalArgumentException.
      case  LAYOUT_SOCIALRADIOCONFIG: {
        if ("layout/social_radio_config_0".equals(tag)) {
          return new SocialRadioConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_radio_config is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALRECENT: {
        if ("layout/social_recent_0".equals(tag)) {
          return new SocialRecentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_recent is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALREPEATER: {
        if ("layout/social_repeater_0".equals(tag)) {
          return new SocialRepeaterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_repeater is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALREPORT: {
        // social_report at 104 checks "layout/social_report_0". activity_social_report at 26 is
        // served by internalGetViewDataBinding0 with its own literal, so the two cannot be
        // confused.
        if ("layout/social_report_0".equals(tag)) {
          return new SocialReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_report is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALREPORTPERSON: {
        if ("layout/social_report_person_0".equals(tag)) {
          return new SocialReportPersonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_report_person is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALSEARCH: {
        if ("layout/social_search_0".equals(tag)) {
          return new SocialSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_search is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALSEARCHALL: {
        if ("layout/social_search_all_0".equals(tag)) {
          return new SocialSearchAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_search_all is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALTOPICHEAD: {
        if ("layout/social_topic_head_0".equals(tag)) {
          return new SocialTopicHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_topic_head is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALTOPICITEM: {
        if ("layout/social_topic_item_0".equals(tag)) {
          return new SocialTopicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_topic_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALWELFAREITEM: {
        if ("layout/social_welfare_item_0".equals(tag)) {
          return new SocialWelfareItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_welfare_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SYSTEMMSGITEM: {
        if ("layout/system_msg_item_0".equals(tag)) {
          return new SystemMsgItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for system_msg_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPICITEM: {
        // topic_item, social_topic_item and new_topic_item are three separate layouts. Each
        // literal must match in full, so a tag for one is rejected by the other two.
        if ("layout/topic_item_0".equals(tag)) {
          return new TopicItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALRADIOLIST: {
        // fragment_social_radio_list at 113 is a fragment layout handled here because of its
        // value. Its tag rule is the same as every other case.
        if ("layout/fragment_social_radio_list_0".equals(tag)) {
          return new FragmentSocialRadioListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_radio_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALARETEXTDTL: {
        if ("layout/social_aretext_dtl_0".equals(tag)) {
          return new SocialAretextDtlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_aretext_dtl is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALCOMMENT: {
        if ("layout/social_comment_0".equals(tag)) {
          return new SocialCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALGROUPRECORD: {
        if ("layout/social_group_record_0".equals(tag)) {
          return new SocialGroupRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_group_record is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALNEWMSGDTL: {
        // social_new_msg_dtl at 117 constructs SocialNewMsgDtlBindingImpl. The activity layout of
        // the similar name at 24 constructs ActivitySocialNewMsgDtlBindingImpl in the first
        // helper.
        if ("layout/social_new_msg_dtl_0".equals(tag)) {
          return new SocialNewMsgDtlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_new_msg_dtl is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALRANGE: {
        if ("layout/social_range_0".equals(tag)) {
          return new SocialRangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_range is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALRECOMMEND: {
        if ("layout/social_recommend_0".equals(tag)) {
          return new SocialRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOCIALMESSAGE: {
        if ("layout/activity_social_message_0".equals(tag)) {
          return new ActivitySocialMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_social_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGECOMMENT: {
        if ("layout/fragment_message_comment_0".equals(tag)) {
          return new FragmentMessageCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSOCIALMSG: {
        if ("layout/fragment_social_msg_0".equals(tag)) {
          return new FragmentSocialMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_social_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_SOCIALSHARE: {
        // A 124th layout placed after this case would still give (124 - 1) / 50 = 2 and land in
        // this helper. That holds up to id 150.
        if ("layout/social_share_0".equals(tag)) {
          return new SocialShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for social_share is invalid. Received: " + tag);
      }
    }
    // Reached only for an id from 101 to 123 that has no case.
    return null;
  }

  /**
   * Takes the root views of a layout and, like the single-view overload, maps the resource id
   * first. Null or empty input returns null at once. For a registered layout only the first view's
   * tag is checked, and a null tag throws. Every other path ends in null, so no binding is ever
   * built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check runs before views[0] is read, so an empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so a resource id from elsewhere gives 0 and
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other entries of the array are never examined, and
      // a null entry at index 0 would fail on the getTag call.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: given a root tag string, returns the R.layout id it belongs to. It
   * returns 0 when the tag is null or is not a key of InnerLayoutIdLookup. Example:
   * "layout/social_share_0" yields R.layout.social_share, which getDataBinder then maps to local
   * id 123.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early means a null tag neither performs a lookup nor triggers initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Keys must match exactly, so a tag lacking the "layout/" prefix or the "_0" suffix gives null
    // here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the null check comes first. It
    // maps a miss to 0, the same no-match value SparseIntArray.get gives in getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Ids 0 to 17 return a name: for
   * example, 16 gives "viewModel" and 0 gives "_all". Any other id, including a negative one,
   * returns null, because SparseArray.get returns null for a key that is absent.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding a freshly constructed mapper for each of ten
   * packages in a fixed order. The count equals the initial capacity of 10, and because the list
   * is new each time, a caller that changes it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // Each mapper is created with its no-argument constructor and nothing is cached, so every call
    // to this method allocates ten mapper objects along with the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.chinalwb.are.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.drake.engine.DataBinderMapperImpl());
    result.add(new com.zalnetor.basic_core.DataBinderMapperImpl());
    result.add(new com.zalnetor.basic_res.DataBinderMapperImpl());
    result.add(new com.zalnetor.chat.DataBinderMapperImpl());
    result.add(new com.zalnetor.soldera.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the binding-variable names in a nested class, so the table is built only when
   * convertBrIdToString first reads sKeys. Ids 0 to 17 are contiguous and the names are in
   * alphabetical order by id, and the capacity of 18 equals the number of entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      // "_all" takes id 0 and sorts first, because the underscore character precedes lowercase
      // letters in ASCII.
      sKeys.put(0, "_all");
      sKeys.put(1, "commentCount");
      sKeys.put(2, "content");
      sKeys.put(3, "editTextObs");
      sKeys.put(4, "heart");
      sKeys.put(5, "isFollow");
      sKeys.put(6, "lengthStr");
      sKeys.put(7, "location");
      sKeys.put(8, "m");
      sKeys.put(9, "resId");
      sKeys.put(10, "shareStatus");
      sKeys.put(11, "textColor");
      sKeys.put(12, "uid");
      sKeys.put(13, "urlList");
      sKeys.put(14, "userName");
      sKeys.put(15, "userPortrait");
      sKeys.put(16, "viewModel");
      sKeys.put(17, "vm");
    }
  }

  /**
   * Holds the tag-to-resource-id map for getLayoutId and, like InnerBrLookup, is initialized on
   * first use. There is one entry per layout, 123 in all. Its keys are the tag literals the three
   * helpers compare, and its values are the keys of INTERNAL_LAYOUT_ID_LOOKUP, so a tag can be
   * turned into a resource id and from there into a local id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Written only inside the static block below. Class initialization finishes before any thread
     * can read sKeys, and no code writes to the map afterward.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(123);

    static {
      // Example round trip: "layout/activity_approve_user_info_0" gives
      // R.layout.activity_approve_user_info here. INTERNAL_LAYOUT_ID_LOOKUP maps that to local id
      // 1, and internalGetViewDataBinding0 then accepts the same string.
      sKeys.put("layout/activity_approve_user_info_0", R.layout.activity_approve_user_info);
      sKeys.put("layout/activity_device_info_0", R.layout.activity_device_info);
      sKeys.put("layout/activity_device_management_0", R.layout.activity_device_management);
      sKeys.put("layout/activity_device_po_cradio_0", R.layout.activity_device_po_cradio);
      sKeys.put("layout/activity_device_po_cradio_group_0", R.layout.activity_device_po_cradio_group);
      sKeys.put("layout/activity_device_poc_apn_0", R.layout.activity_device_poc_apn);
      sKeys.put("layout/activity_device_save_name_0", R.layout.activity_device_save_name);
      sKeys.put("layout/activity_device_scan_0", R.layout.activity_device_scan);
      sKeys.put("layout/activity_device_select_0", R.layout.activity_device_select);
      sKeys.put("layout/activity_device_version_detection_0", R.layout.activity_device_version_detection);
      sKeys.put("layout/activity_edit_controller_0", R.layout.activity_edit_controller);
      sKeys.put("layout/activity_group_approve_0", R.layout.activity_group_approve);
      sKeys.put("layout/activity_group_record_new_0", R.layout.activity_group_record_new);
      sKeys.put("layout/activity_message_management_0", R.layout.activity_message_management);
      sKeys.put("layout/activity_new_dynamic_0", R.layout.activity_new_dynamic);
      sKeys.put("layout/activity_repeater_add_msgs_0", R.layout.activity_repeater_add_msgs);
      sKeys.put("layout/activity_repeater_collection_0", R.layout.activity_repeater_collection);
      sKeys.put("layout/activity_reporting_guide_0", R.layout.activity_reporting_guide);
      sKeys.put("layout/activity_search_focus_0", R.layout.activity_search_focus);
      sKeys.put("layout/activity_search_topic_0", R.layout.activity_search_topic);
      sKeys.put("layout/activity_socia_like_collect_0", R.layout.activity_socia_like_collect);
      sKeys.put("layout/activity_social_add_group_0", R.layout.activity_social_add_group);
      sKeys.put("layout/activity_social_coterie_0", R.layout.activity_social_coterie);
      sKeys.put("layout/activity_social_new_msg_dtl_0", R.layout.activity_social_new_msg_dtl);
      sKeys.put("layout/activity_social_new_user_info_0", R.layout.activity_social_new_user_info);
      sKeys.put("layout/activity_social_report_0", R.layout.activity_social_report);
      sKeys.put("layout/activity_social_topic_0", R.layout.activity_social_topic);
      sKeys.put("layout/activity_social_user_info_0", R.layout.activity_social_user_info);
      sKeys.put("layout/activity_temp_group_multiple_0", R.layout.activity_temp_group_multiple);
      sKeys.put("layout/activity_temp_group_single_0", R.layout.activity_temp_group_single);
      sKeys.put("layout/aprs_ssid_dialog_0", R.layout.aprs_ssid_dialog);
      sKeys.put("layout/editor_select_dialog_0", R.layout.editor_select_dialog);
      sKeys.put("layout/fragment_device_controller_0", R.layout.fragment_device_controller);
      sKeys.put("layout/fragment_group_approve_0", R.layout.fragment_group_approve);
      sKeys.put("layout/fragment_ldb_talk_0", R.layout.fragment_ldb_talk);
      sKeys.put("layout/fragment_nearby_0", R.layout.fragment_nearby);
      sKeys.put("layout/fragment_notification_message_0", R.layout.fragment_notification_message);
      sKeys.put("layout/fragment_recent_controller_0", R.layout.fragment_recent_controller);
      sKeys.put("layout/fragment_recent_friend_0", R.layout.fragment_recent_friend);
      sKeys.put("layout/fragment_recent_group_0", R.layout.fragment_recent_group);
      sKeys.put("layout/fragment_recent_group2_0", R.layout.fragment_recent_group2);
      sKeys.put("layout/fragment_social_circle_list_0", R.layout.fragment_social_circle_list);
      sKeys.put("layout/fragment_social_coterie_0", R.layout.fragment_social_coterie);
      sKeys.put("layout/fragment_social_follow_list_0", R.layout.fragment_social_follow_list);
      sKeys.put("layout/fragment_social_home_controller_0", R.layout.fragment_social_home_controller);
      sKeys.put("layout/fragment_social_hot_topic_0", R.layout.fragment_social_hot_topic);
      sKeys.put("layout/fragment_social_new_topic_0", R.layout.fragment_social_new_topic);
      sKeys.put("layout/fragment_social_program_list_0", R.layout.fragment_social_program_list);
      sKeys.put("layout/fragment_social_recommendation_list_0", R.layout.fragment_social_recommendation_list);
      sKeys.put("layout/fragment_social_repeater_list_0", R.layout.fragment_social_repeater_list);
      // The tag of fragment_talk, whose resource maps to 51. A key here must be the same string as
      // the literal in that layout's case, or getLayoutId and getDataBinder would disagree about
      // which tag belongs to the layout.
      sKeys.put("layout/fragment_talk_0", R.layout.fragment_talk);
      sKeys.put("layout/item_device_management_0", R.layout.item_device_management);
      sKeys.put("layout/item_douyin_comment_1_0", R.layout.item_douyin_comment_1);
      sKeys.put("layout/item_douyin_comment_2_0", R.layout.item_douyin_comment_2);
      sKeys.put("layout/item_group_apply_0", R.layout.item_group_apply);
      sKeys.put("layout/item_group_creator_0", R.layout.item_group_creator);
      sKeys.put("layout/item_nearby_0", R.layout.item_nearby);
      sKeys.put("layout/item_poc_radio_group_0", R.layout.item_poc_radio_group);
      sKeys.put("layout/item_poc_radio_group_header_0", R.layout.item_poc_radio_group_header);
      sKeys.put("layout/item_poc_radio_speed_gtoup_0", R.layout.item_poc_radio_speed_gtoup);
      sKeys.put("layout/item_social_circle_sp_0", R.layout.item_social_circle_sp);
      sKeys.put("layout/item_social_circle_text_0", R.layout.item_social_circle_text);
      sKeys.put("layout/item_social_post_sp_0", R.layout.item_social_post_sp);
      sKeys.put("layout/item_social_post_text_0", R.layout.item_social_post_text);
      sKeys.put("layout/item_social_repeater_0", R.layout.item_social_repeater);
      sKeys.put("layout/layout_banner_0", R.layout.layout_banner);
      sKeys.put("layout/new_outdoor_item_0", R.layout.new_outdoor_item);
      sKeys.put("layout/new_topic_item_0", R.layout.new_topic_item);
      sKeys.put("layout/outdoor_item_0", R.layout.outdoor_item);
      sKeys.put("layout/recycler_item_report_0", R.layout.recycler_item_report);
      sKeys.put("layout/repeater_bottom_dialog_0", R.layout.repeater_bottom_dialog);
      sKeys.put("layout/search_tag_item_0", R.layout.search_tag_item);
      sKeys.put("layout/social_add_0", R.layout.social_add);
      sKeys.put("layout/social_add2_0", R.layout.social_add2);
      sKeys.put("layout/social_adjunction_0", R.layout.social_adjunction);
      sKeys.put("layout/social_buddy_0", R.layout.social_buddy);
      sKeys.put("layout/social_call_0", R.layout.social_call);
      sKeys.put("layout/social_chat_0", R.layout.social_chat);
      sKeys.put("layout/social_common_item_0", R.layout.social_common_item);
      sKeys.put("layout/social_conversation_0", R.layout.social_conversation);
      sKeys.put("layout/social_create_0", R.layout.social_create);
      sKeys.put("layout/social_group_0", R.layout.social_group);
      sKeys.put("layout/social_group_chat_0", R.layout.social_group_chat);
      sKeys.put("layout/social_group_chat2_0", R.layout.social_group_chat2);
      sKeys.put("layout/social_group_info_0", R.layout.social_group_info);
      sKeys.put("layout/social_item_0", R.layout.social_item);
      sKeys.put("layout/social_location_0", R.layout.social_location);
      sKeys.put("layout/social_location_item_0", R.layout.social_location_item);
      sKeys.put("layout/social_more_0", R.layout.social_more);
      sKeys.put("layout/social_msg_empty_item_0", R.layout.social_msg_empty_item);
      sKeys.put("layout/social_msg_fooder_item_0", R.layout.social_msg_fooder_item);
      sKeys.put("layout/social_msg_item_0", R.layout.social_msg_item);
      sKeys.put("layout/social_msg_text_item_0", R.layout.social_msg_text_item);
      sKeys.put("layout/social_new_common_header_0", R.layout.social_new_common_header);
      sKeys.put("layout/social_new_common_item_0", R.layout.social_new_common_item);
      sKeys.put("layout/social_new_common_item2_0", R.layout.social_new_common_item2);
      sKeys.put("layout/social_new_friend_0", R.layout.social_new_friend);
      sKeys.put("layout/social_new_info_0", R.layout.social_new_info);
      sKeys.put("layout/social_new_msg_dtl_head_brv_0", R.layout.social_new_msg_dtl_head_brv);
      sKeys.put("layout/social_photo_view_0", R.layout.social_photo_view);
      sKeys.put("layout/social_radio_config_0", R.layout.social_radio_config);
      sKeys.put("layout/social_recent_0", R.layout.social_recent);
      sKeys.put("layout/social_repeater_0", R.layout.social_repeater);
      sKeys.put("layout/social_report_0", R.layout.social_report);
      sKeys.put("layout/social_report_person_0", R.layout.social_report_person);
      sKeys.put("layout/social_search_0", R.layout.social_search);
      sKeys.put("layout/social_search_all_0", R.layout.social_search_all);
      sKeys.put("layout/social_topic_head_0", R.layout.social_topic_head);
      sKeys.put("layout/social_topic_item_0", R.layout.social_topic_item);
      sKeys.put("layout/social_welfare_item_0", R.layout.social_welfare_item);
      sKeys.put("layout/system_msg_item_0", R.layout.system_msg_item);
      sKeys.put("layout/topic_item_0", R.layout.topic_item);
      // HashMap ignores insertion order for lookups, so this entry sitting out of alphabetical
      // order has no effect on getLayoutId.
      sKeys.put("layout/fragment_social_radio_list_0", R.layout.fragment_social_radio_list);
      sKeys.put("layout/social_aretext_dtl_0", R.layout.social_aretext_dtl);
      sKeys.put("layout/social_comment_0", R.layout.social_comment);
      sKeys.put("layout/social_group_record_0", R.layout.social_group_record);
      sKeys.put("layout/social_new_msg_dtl_0", R.layout.social_new_msg_dtl);
      sKeys.put("layout/social_range_0", R.layout.social_range);
      sKeys.put("layout/social_recommend_0", R.layout.social_recommend);
      sKeys.put("layout/activity_social_message_0", R.layout.activity_social_message);
      sKeys.put("layout/fragment_message_comment_0", R.layout.fragment_message_comment);
      sKeys.put("layout/fragment_social_msg_0", R.layout.fragment_social_msg);
      // Last entry, for local id 123. A layout added to the other tables without an entry here
      // would still bind in getDataBinder, but getLayoutId would return 0 for its tag.
      sKeys.put("layout/social_share_0", R.layout.social_share);
    }
  }
}
