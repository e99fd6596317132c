/*
 * Keeps an in-memory picture of the user's chat groups, their member lists and each member's
 * online status, keeps it in step with the server through protobuf requests and pushes, and saves
 * it through GroupDBOperate. Replies and pushes reach handleMessage, which only turns them into
 * messages for ThreadHandler; most of the work then runs on its single HandlerThread. A full sync
 * asks for the group list, then each group's info, then either an incremental change list or a
 * paged full member list, and finally member status and personal info. Results are announced as
 * GeneralMessage events on EventBus after short, coalescing delays. Static accessors hand the UI
 * sorted list caches, which are rebuilt lazily after being nulled or removed.
 */
package com.zalnetor.soldera.controller.data;

import android.content.Context;
import android.os.HandlerThread;

import androidx.collection.LongSparseArray;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.ConferencesHolder;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.ChatGroupMembersCache;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.protobuf.bean.GroupChangeListBean;
import com.zalnetor.soldera.protobuf.bean.GroupMemberStatusBean;
import com.zalnetor.soldera.protobuf.bean.GroupUserListBean;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.bean.UserInfoBean;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;
import android.util.Log;
import android.widget.Toast;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.utils.ToastUtil;
import java.util.Collections;
import java.util.Iterator;
import com.zalnetor.basic_core.bus.EventBusToKen;
import java.util.Collection;
import com.zalnetor.soldera.controller.account.AccountHolder;
import android.text.TextUtils;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.soldera.bean.GroupsOpMsg;
import com.zalnetor.soldera.bean.OlineFriendMsg;
import com.zalnetor.soldera.bean.SearchGroupMsg;
import com.zalnetor.soldera.controller.friend.FriendHolder;
import android.content.SharedPreferences;
import android.os.Handler;
import com.zalnetor.basic_core.eventbusbean.GroupApproveUnreadAddEvent;
import com.zalnetor.soldera.bean.ConnectStatusMessage;
import com.zalnetor.soldera.bean.GeneralMessage;
import com.zalnetor.soldera.bean.RequestAckMessage;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.apache.mina.util.Base64;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

/*
 * 群组信息持有者<br/>
 * 提供群组相关信息查询和操作<br/> 
 *
 */
public class GroupsHodler implements MHandler {

	/** 离线成员排在前面的排序 */
	private static class MemberListOnlineComparator implements Comparator<CompanyMember> {
		/**
		 * Equal statuses compare as 0. When only other has status 0, member sorts ahead of it, so
		 * status 0 members go after the others; between two non-zero members, one with a status
		 * above 1 goes after.
		 */
		@Override
		public int compare(CompanyMember member, CompanyMember other) {
			if (member.getStatus() == other.getStatus()) {
				return 0;
			}
			if (other.getStatus() == 0) {
				return -1;
			}
			if (member.getStatus() == 0) {
				return 1;
			}
			// Example: a status-1 member against a status-2 one gives -1, so the status-1 member
			// comes first.
			if (member.getStatus() > 1) {
				return 1;
			}
			return -1;
		}
	}

	/** 状态为1的成员排在最前，其余按状态从大到小 */
	private static class MemberListComparator implements Comparator<CompanyMember> {
		@Override
		public int compare(CompanyMember member, CompanyMember other) {
			// diff is other minus member. Examples: member 3 against other 2 gives -1, so the
			// higher status goes first; member 2 against other 0 gives -1; member 1 always goes
			// first unless both are 1.
			int diff = other.getStatus() - member.getStatus();
			if (diff == 0) {
				return 0;
			}
			if (member.getStatus() == 1) {
				return -1;
			}
			if (other.getStatus() == 1) {
				return 1;
			}
			if (diff > 0) {
				return 1;
			}
			return -1;
		}
	}

	/** 按群组ID升序 */
	private static class ChatGroupComparator implements Comparator<ChatGroup> {
		@Override
		public int compare(ChatGroup group, ChatGroup other) {
			// The long difference is mapped to its sign rather than cast to int, so gids far apart
			// cannot truncate into the wrong sign. Example: 5 against 9 gives diff -4, which
			// returns -1.
			long diff = group.getGid() - other.getGid();
			if (diff > 0L) {
				return 1;
			}
			if (diff < 0L) {
				return -1;
			}
			return 0;
		}
	}

	private static final String TAG = "updateGroupList";
	/**
	 * Not final: init rewrites it with the login uin and host info, so the preferences file used
	 * by persistentSharePrefrence and loadSharePrefrence is separate per account and server.
	 */
	private static String PREF_GROUPHOLDER = "gpholder_";
	private static final String SharedPreKey_groupSeqRel = "groupSeqRel";
	private static final String SharedPreKey_TempGroupID = "TempGroupID";

	/**
	 * Sequence gap up to which getGroupChanged asks for an incremental change list instead of
	 * paging the whole member list; the comparison there uses the literal 100.
	 */
	private static final int MAX_GROUP_SEQ_CHANGE = 100;
	/** 翻页请求状态时的单次最大请求数 	 * */
	private static final int PAGING_MEMBER_USER_STATUS = 50;
	/** 翻页请求用户信息时的单次最大请求数 	 * */
	private static final int PAGING_NUMBER_USER_INFO = 15;


	/**
	 * Three minutes; updateGroupMemberStatusPush uses the same span as a literal to decide when a
	 * status re-pull may clear the in-flight set.
	 */
	private static final int MAX_UPDATE_STATUS_INTERVAL = 3 * 60 * 1000; 

	/** 用户主动同步间隔时间 */
	private static final int MAX_UPDATE_STATUS_INTERVAL_MANUAL = 60 * 60 * 1000; 

	private static final int DEAL_PUSH_DELAY_MEMBER_STATUS = 200;
	private static final int DEAL_PUSH_DELAY_USER_STATUS = 500;
	/**
	 * One hour; geUsersInfoNoDup uses the same span as a literal for its no-repeat window.
	 */
	private static final int MAX_GET_URSER_INFO_INTERVAL = 60 * 60 * 1000; //一小时

	public static final String OP_Module_Class_Name = GroupsHodler.class.getName();
	public static final String OP_Type_Enter_New_Group = "enter.new.group";
	public static final String OP_Type_Group_List_Update = "groups.list.update";
	public static final String OP_Type_Group_Info_Update = "groups.info.update";
	public static final String OP_Type_Group_Member_List_Update = "groups.member.list.update";
	public static final String OP_Type_Group_Member_Status_Update = "groups.member.status.update";
	public static final String OP_Type_User_Status_Update = "user.status.update";
	public static final String OP_Type_User_Info_Update = "user.info.update";
	public static final String OP_Type_Temp_Group_Enter = "groups.temp.enter";
	public static final String OP_Type_Temp_Status_Update = "temp.status.update";

	/**
	 * Page size for member list requests; getGroupMembersListPaging and QueryMember both pass 60
	 * as a literal.
	 */
	private static final int PAGINE_NUMBER_FOR_GROUP_MEMBER = 60;
	/**最小同步的gid个数**/
	private static final int MIN_NUM_GROUP_ID_LIST = 6;   //6
	/** 缓存的时候，一次同步的大小*/
	private static final int MAX_REQ_SEND_ONCE = 10; //一次最多发送几个群组ID
	/** 自动保存在线状态的时间间隔*/
	private static final int SAVE_URSER_STATUS_TIMER_INTERVAL = 60 * 60 * 1000;  //1小时，自动保存一次


	/**
	 * 200 ms; Initial uses half of it to schedule entry into a stored temporary group.
	 */
	private static final int HANDLER_RELOAD_DATA_DELAY = 200; //重新加载群组的延迟

	/**
	 * Message codes for ThreadHandler. Its switch and most senders use the bare numbers, so a code
	 * changed here must also be changed at every literal use; for example Handler_Sync_All_Data is
	 * handled as case 1.
	 */
	private static final int Handler_Sync_All_Data = 1;
	private static final int Handler_Sync_All_Members_Status = 2;
	private static final int Handler_Sync_All_Members_Info = 3;
	private static final int Handler_Sync_Group_List = 4;
	private static final int Handler_Sync_Group_Info = 5;
	private static final int Handler_Sync_Group_Members_List = 6;
	private static final int Handler_Sync_User_Status_List = 7;
	private static final int Handler_Sync_User_Info_List = 8;
	private static final int Handler_Sync_Users_Info = 9;
	private static final int Handler_Sync_Group_ID_List = 10;
	private static final int Handler_Update_Group_List = 11;
	private static final int Handler_Update_Group_Info = 12;
	private static final int Handler_Update_Group_Change_List = 14;
	private static final int Handler_Update_Group_Member_List = 15;
	/**
	 * Separate code for member list pages that arrive while isSearch is set; they go to
	 * gidGroupMembersList instead of the paging state machine.
	 */
	private static final int Handler_Update_Group_Member_List2 = 115;
	private static final int Handler_Update_Group_Member_Info = 16;
	private static final int Handler_Update_Group_Member_Status = 17;  
	private static final int Handler_Cache_User_Status_Push = 18;   
	private static final int Handler_Update_User_Status_Push = 19;
	private static final int Handler_Cache_Group_Member_Status_Push = 20; 
	private static final int Handler_Update_Group_Member_Status_Push = 21;    
	private static final int Handler_Reset_Group_Member_Status = 22; 
	private static final int Handler_Update_Group_ID_List = 23;
	private static final int Handler_Update_Group_Call_Member_Status = 24;   
	private static final int Handler_Rep_Online_User_Info = 25;  
	private static final int Handler_ReqTimeOut_Group_Member_List = 40;    
	private static final int Handler_Resend_All_Req = 30;  
	private static final int Handler_Resend_OnTimeOut = 31; 
	private static final int Handler_Resend_Group_Member_List = 32; 
	private static final int Handler_Resend_Group_Change = 33; 
	private static final int Handler_Resend_Members_Status = 34;   

	private static final int Handler_Connection_Reseted = 50; 
	private static final int Handler_Save_User_Status_Timer = 51;   
	private static final int Handler_Temp_Group_Create= 71;
	private static final int Handler_Temp_Group_Enter= 72;
	private static final int Handler_Temp_Group_Notify = 73;	


	/**
	 * Codes 101 to 108 only post GeneralMessage events to the UI, each with the matching OP_Type
	 * string.
	 */
	private static final int Handler_PostUpdate_Group_List = 101;
	private static final int Handler_PostUpdate_Group_Info = 102;
	private static final int Handler_PostUpdate_Group_Member_List = 103;
	private static final int Handler_PostUpdate_Group_Member_Status = 104;  
	private static final int Handler_PostUpdate_User_Status = 105;  
	private static final int Handler_PostUpdate_User_Info = 106;   
	private static final int Handler_PostUpdate_Temp_Group_Created = 107;
	private static final int Handler_PostUpdate_Temp_User_Status = 108;
	private static final int Handler_Resend_Get_Members_Info = 202; 
	private static final int Handler_Sync_Own_Info = 200;  
	private static final int Handler_Enter_New_Create_Group = 201;    

	private static final int Handler_Search_Group = 203;  
	private static final int Handler_Search_Group_Time_Out = 204;  
	private static final int Handler_Search_Online_User = 205;  

	private static final int Handler_Enter_The_Temp_Group= 9528;	

	private static final String HandleThreadName = "GroupsHodlerHandlerThread";

	/**
	 * Static lazy caches; null means stale. getAllMembers and getAllOnlineMembers rebuild them,
	 * and deInit nulls both.
	 */
	private static List<CompanyMember> mAllMemberListCache;
	private static List<CompanyMember> mAllOnlineMemberListCache = new ArrayList<CompanyMember>();
	private static final ChatGroupComparator mChatGroupComparator = new ChatGroupComparator();
	/**
	 * Public so UI code can sort member lists the same way this holder does.
	 */
	public static final MemberListComparator mMemberListComparator = new MemberListComparator();
	public static final MemberListOnlineComparator mMemberListOnlineComparator = new MemberListOnlineComparator();

	/**
	 * Volatile because Release may null it from another thread; sendEmptyMessageDelay and
	 * removeHandlerMsg check for null before use.
	 */
	private volatile ThreadHandler mHandler = null;
	/**
	 * Guards creation of the singleton in getInstance.
	 */
	private static Object mGroupLock = new Object();
	private static GroupsHodler mGroupsHodler;
	private Context mContext;


	/*每一个群组的信息 key groupID*/
	private Map<Long, ChatGroup> mChatGroupMap = new HashMap<Long, ChatGroup>();
	/*所有群组的信息列表缓存*/
	private List<ChatGroup> mChatGroupListCache = new ArrayList<ChatGroup>();
	private List<ChatGroup> mCommonChatGroupListCache = new ArrayList<ChatGroup>();
	/*所有群组的信息列表缓存*/
	private List<GroupsSort> mGroupSortListCache = new ArrayList<GroupsSort>();

	/**
	 * Sequence number of the last PushGroupUserStatusReq accepted; handleMessage drops a push
	 * whose seq equals it.
	 */
	private int tempCallSeq;
	/**Key2成员缓存的UinMap*/
	private LongSparseArray<CompanyMember> mAllMemberMap = new LongSparseArray<CompanyMember>();
	/**Key2所有成员的List缓存*/
	private List<CompanyMember> mAllMemberList = new ArrayList<CompanyMember>();
	/**Key2每个群组的成员成员缓存的UinMap*/
	private LongSparseArray<Map<Long, CompanyMember>> mGroupMembersMaps = new LongSparseArray<Map<Long, CompanyMember>>();
	/*每个群组的成员的 列表缓存*/ 
	private LongSparseArray<List<CompanyMember>> mGroupMembersListsCache = new LongSparseArray<List<CompanyMember>>();
	/*临时组员*/
	private LongSparseArray<Map<Long, CompanyMember>> mTempGroupMembersMaps = new LongSparseArray<Map<Long, CompanyMember>>();
	/**
	 * Sorted view of mTempGroupMembersMaps per gid; getGroupCallMembers refills it and writers
	 * remove the entry after each change.
	 */
	private LongSparseArray<List<CompanyMember>> mTempGroupMembersListsCache = new LongSparseArray<List<CompanyMember>>();


	/** 所有在线的成员UinMap*/
	private Map<Long, CompanyMember> mAllOnlineMemberMap = new HashMap<Long, CompanyMember>();
	/** 状态发生改变 要更新到数据库的在线成员 只保存引用  数据库缓存完成后需要清除*/
	private Set<CompanyMember> mAllStatusChangedMemberList = new HashSet<CompanyMember>();
	/** 临时状态变化列表  */
	private LongSparseArray<Map<Long, Integer>> mTempStateChangeList = new LongSparseArray<Map<Long, Integer>>();
	/**
	 * Not a map of its own: it is repointed at the entry of mTempStateChangeList for the temporary
	 * gid handled last, and addCompanyMember reads it to give temporary members their last pushed
	 * status.
	 */
	private Map<Long, Integer> mTempStateChangeMaps = new HashMap<Long, Integer>();
	/** 当前在线的成员*/ 
	private LongSparseArray<Map<Long, CompanyMember>> mGroupActiveMenbersMaps = new LongSparseArray<Map<Long, CompanyMember>>();
	/** 当前在线的成员 列表缓存*/ 
	private LongSparseArray<List<CompanyMember>> mGroupActiveMenbersListsCache = new LongSparseArray<List<CompanyMember>>();

	/** 正在获取成员状态的成员set*/
	private Set<CompanyMember> mGetingMembersStatusSet = new HashSet<CompanyMember>();

	/** 正在获取成员状态的成员 请求的序列号List*/
	private Set<Integer> mGetingMembersStatusReqIdList = new HashSet<Integer>();

	/** 待获取用户信息 set*/
	private Set<CompanyMember> mToGetUsersStatusSet = new HashSet<CompanyMember>();
	/** user info 获取的时间*/
	private long lastTimeGetUserInfo = 0;
	/**
	 * Members whose info was requested within the current one-hour window; geUsersInfoNoDup leaves
	 * them out of new requests.
	 */
	private List<CompanyMember> mGettedUserInfoList = new ArrayList<CompanyMember>();

	/**
	 * Paging state of a running full member pull per gid: target seq, next index, expected total
	 * and the comma list gathered so far. An entry here plus a request id in
	 * mReqCacheGetGroupMembList marks a pull in progress.
	 */
	private LongSparseArray<ChatGroupMembersCache> mGetGroupMembersListsCacheMap = new LongSparseArray<ChatGroupMembersCache>();
	/** 服务端获取群组成员列表缓存MAP 过滤掉已经退出群组的uin 群组刚刚同步的时候 mGetGroupMembersDelSetsCacheMap, add操作 当完全拉到数据的时候 清空 释放*/
	private LongSparseArray<Set<CompanyMember>> mGetGroupMembersDelSetsCacheMap = new LongSparseArray<Set<CompanyMember>>();
	private List<GroupMemberStatusBean> mGroupMemberStatusPushCache = new ArrayList<GroupMemberStatusBean>();
	/**
	 * Highest server seq seen for a group while its full pull was running; it is replayed as a
	 * change check once the pull finishes.
	 */
	private LongSparseArray<Integer> mGroupSeqChangedCache = new LongSparseArray<Integer>();
	private List<ProtoBufManager.PushUserStatusReq> mUserStatusPushCache = new ArrayList<ProtoBufManager.PushUserStatusReq>();
	/**
	 * Gids to name in the next groups.member.list.update post; case 103 clears it after posting.
	 */
	private List<Long> mGroupMemberListUpdateMsgList = new ArrayList<Long>();
	private List<Long> mActiveMemberListUpdateMsgList = new ArrayList<Long>();
	/**
	 * Temporary-call status pushes kept while no group call is connected or incoming;
	 * updateTempMemberStatusCache replays and clears them.
	 */
	private List<ProtoBufManager.PushGroupUserStatusReq> mPushGroupUserStatusReqCache = new ArrayList<ProtoBufManager.PushGroupUserStatusReq>();

	/**
	 * Gid to request id of the latest member-page request. isGettingGroupMembersList uses it, and
	 * a timeout is acted on only when its id is still listed here.
	 */
	private Map<Long, Integer> mReqCacheGetGroupMembList = new HashMap<Long, Integer>();
	/**
	 * Request id to request object parked while the transport is down; allReqCacheResend drains it
	 * once the transport is back.
	 */
	private Map<Integer, Object> mCacheTimeOutReq = new HashMap<Integer, Object>();

	private List<ProtoBufManager.GetGroupUserListReq> mCacheGetGroupUserListReq = new ArrayList<ProtoBufManager.GetGroupUserListReq>(); //缓存

	/**
	 * Groups whose change list reported an info change; their info is requested once the change
	 * list has reached its maximum seq.
	 */
	private Set<Long> gWaitToSyncGroupInfo = new HashSet<Long>();  //缓存待更新的群组ID
	/**
	 * False until a group list reply is processed; syncAllGroupsInfo only asks for the list while
	 * it is false, and onConnectionReseted sets it back.
	 */
	private boolean gIsGroupListUpdated = false;
	private long mLastUpdateStatusTime = 0;

	/**
	 * Seqs of apply pushes already announced, so a repeated push raises the unread event only
	 * once.
	 */
	private Set<Integer> processedCreatorGroupSeqs = new HashSet<Integer>();  //缓存已经处理过的Seq
	private Set<Integer> processedApplyGroupSeqs = new HashSet<Integer>();  //缓存已经处理过的Seq

	/**
	 * Static flag set by QueryMember; while true, member list pages go to gidGroupMembersList,
	 * which clears it on the last page.
	 */
	private static boolean isSearch = false;

	/**
	 * Only the volatile field is set; nothing is written to preferences here, though
	 * clearCurrTempGid also removes a preference key.
	 */
	public void persistCurrTempGid(long gid) {
		mCurrTempGid = gid;
	}

	public long loadCurrTempGid() {
		return mCurrTempGid;
	}
	public void clearCurrTempGid() {
		mCurrTempGid = 0;
		StringUtil.removePreferenceKey(mContext, SharedPreKey_TempGroupID);
	}

	public void persistNewTempGid(long gid) {
		mNewTempGid = gid;
	}

	public long loadNewTempGid() {
		return mNewTempGid;
	}

	public void clearNewTempGid() {
		mNewTempGid = 0;
	}

	public int loadTempCaller() {
		return mTempCaller;
	}

	public void persistTempCaller(int caller) {
		mTempCaller = caller;
	}

	/**
	 * Message id of the last online-user info request; handleMessage routes a UserInfoBean with
	 * this msgid to parseOnlineUserInfo instead of the member info path.
	 */
	private int getOnlineUsersRet = 0;
	private int getOnlineUsersTotal = 0;
	private int getOnlineUsersIndex = 0;
	private volatile long mCurrTempGid = 0;
	private volatile long mNewTempGid = 0;
	private volatile int mTempCaller = 0;
	/**
	 * isOver and userUinBeanList gather the pages of a search pull until the reported total is
	 * reached.
	 */
	boolean isOver = false;
	List<GroupUserListBean.UserUinBean> userUinBeanList= new ArrayList<GroupUserListBean.UserUinBean>();
	private HandlerThread mHandlerThread;
	/**
	 * Set by updateGroupChange when the final change page added nobody but an info change is
	 * pending; the next updateGroupInfo then adopts the server seq and resets it.
	 */
	private volatile boolean isJustUpdateGroupInfo = false;  //标记只更新群信息的时候

	void debug_time(String str) {
		// Logs with a wall-clock stamp under a fixed tag.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
		Date date  = new Date(System.currentTimeMillis()); 
		Tracer.i("time-tag",sdf.format(date)+":"+str);
	}

	/**
	 * Handles the reply to a temporary group call request: rejects a non-zero ret or an empty uin
	 * list, zero gid, zero media ip or zero media port, then builds the temporary group, enters
	 * the conference with the media address and announces the group to the UI.
	 */
	private void onTempGroupCreate(ProtoBufManager.CallGroupUserRep callGroupUserRep) {

		Tools.logD("onTempGroupCreate()");

		if (callGroupUserRep.getBaseResponse().getRet() != 0) {
			Tracer.w(TAG, "create temporary group failed : retcode = " + callGroupUserRep.getBaseResponse().getRet());
			return;
		}

		if (callGroupUserRep.getUins().getString().length() ==0
				|| callGroupUserRep.getGid() ==0 ||
				callGroupUserRep.getMediaip() ==0 ||
				callGroupUserRep.getMediaport() ==0) {
			Tracer.w(TAG, "create tempory group failed!");
			return;
		}

		if (0 == callGroupUserRep.getGid()) {
			Tracer.w(TAG, "create tempory group failed, response no one invited");
			return;
		}
		// addTempGroup neither puts the group into mChatGroupMap nor stores it in the database;
		// only the temporary member maps are filled.
		ChatGroup temp = addTempGroup(callGroupUserRep.getGid(), callGroupUserRep.getUins().getString());
		ConferencesHolder.INSTANCE.enterGroup(callGroupUserRep.getBaseResponse().getRet(), callGroupUserRep.getGid(), callGroupUserRep.getMediaip(), callGroupUserRep.getMediaport(), true);
		// The ChatGroup rides in msg.obj of message 107, which posts groups.temp.enter; 200L is
		// passed as the delay.
		StringUtil.sendMessage(mHandler, mHandler.obtainMessage(Handler_PostUpdate_Temp_Group_Created, temp),
				200L);
		Tracer.w(TAG, "create tempory group success. calleds=" + callGroupUserRep.getUins().getString()
				+ ",gid=" + callGroupUserRep.getGid()
				+ ",mediaip=" + callGroupUserRep.getMediaip()
				+ ",mediaport=" + callGroupUserRep.getMediaport());

	}

	/**
	 * Reuses a group already in mChatGroupMap for this gid, otherwise builds the temporary group
	 * from the uin list, and posts groups.temp.enter at once without a delay.
	 */
	private void onTempGroupEnter(long gid,String Uins) {

		Tools.logD("onTempGroupEnter()");

		ChatGroup temp = mChatGroupMap.get(gid);
		if(temp ==null ){
			temp=addTempGroup(gid, Uins);
		}
		ChatGroup group=temp;	
		mHandler.obtainMessage(Handler_PostUpdate_Temp_Group_Created, group).sendToTarget();

	}

	/**
	 * Double-checked creation under mGroupLock; the first call also starts the handler thread
	 * through the constructor.
	 */
	public static GroupsHodler getInstance() {
		if (mGroupsHodler == null) {
			synchronized (mGroupLock) {
				if (mGroupsHodler == null) {
					mGroupsHodler = new GroupsHodler();
				}
			}
		}
		return mGroupsHodler;
	}
	/**
	 * Does nothing unless a login is valid. The preferences prefix gets the uin and host info
	 * appended, and the application context is passed so the singleton does not hold the caller's
	 * context.
	 */
	public static synchronized void init(Context context) {

		if(SipLoginAccountInfo.isValid())
		{
			PREF_GROUPHOLDER = "gpholder_" + SipLoginAccountInfo.getUin() + HostProperties.getInstance(context).loadHostInfo(); //用户的IP 区分状态
			Context appContext = context.getApplicationContext();
			GroupsHodler.getInstance().Initial(appContext);
		}
	}


	/**
	 * Releases the instance and drops it together with both static caches; the next getInstance
	 * builds a new instance and a new handler thread.
	 */
	public static synchronized void deInit() {

		if (mGroupsHodler != null) {
			mGroupsHodler.Release();
			mGroupsHodler = null;
			mAllMemberListCache = null;
			mAllOnlineMemberListCache = null;
		}
	}

	/**
	 * The handler exists from here on, but ThreadHandler.isStoped starts true, so messages queued
	 * before Initial are dropped when they run.
	 */
	private GroupsHodler() {
		mHandlerThread = new HandlerThread(HandleThreadName, 10); //后台线程优先级
		mHandlerThread.start();
		mHandler = new ThreadHandler(mHandlerThread.getLooper());
	}


	/**
	 * Runs once per context: a non-null mContext makes a second call return. loadAll runs under
	 * the class lock before isStoped is cleared, so no handler message sees half-loaded maps.
	 */
	private void Initial(Context context) {
		synchronized (GroupsHodler.class) {
			if (mContext != null) {
				return;
			}
			mContext = context;
			loadAll();
			mHandler.isStoped = false;
		}

		//添加消息处理器
		NewMessageReceiver.addHandler(this, ProtoBufManager.GetUserGroupListRep.class, 0);
		NewMessageReceiver.addHandler(this, ProtoBufManager.GetGroupInfoRep.class, 0);
		NewMessageReceiver.addHandler(this, ProtoBufManager.GetUserGroupIDListRep.class, 0);
		NewMessageReceiver.addHandler(this, GroupUserListBean.class, 0);
		NewMessageReceiver.addHandler(this, UserInfoBean.class, 0);
		NewMessageReceiver.addHandler(this, ProtoBufManager.PushUserStatusReq.class, 0);
		NewMessageReceiver.addHandler(this, GroupChangeListBean.class, 0);
		NewMessageReceiver.addHandler(this, ProtoBufManager.GetUserStatusRep.class, 0);
		NewMessageReceiver.addHandler(this, ProtoBufManager.PushGroupApplyNotifyReq.class, 0);
		NewMessageReceiver.addHandler(this, ProtoBufManager.PushGroupApplyResultReq.class, 0);
		NewMessageReceiver.addHandler(this, GroupMemberStatusBean.class, 0);
		NewMessageReceiver.addHandler(this, ProtoBufManager.GroupSearchRep.class, 0);
		NewMessageReceiver.addHandler(this, ProtoBufManager.NotifyGroupUserStatusReq.class, 0);
		NewMessageReceiver.addHandler(this, ProtoBufManager.PushGroupUserStatusReq.class, 0);

		// EventBus throws when one subscriber registers twice, so any earlier registration is
		// removed first.
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().register(this);

		// The first sync and the temporary group entry are scheduled only while the transport is
		// up; otherwise a later connection reset event schedules message 50, which starts the
		// sync.
		if (MProxy.isTransPointEnable( MMessageUtil.getTransType())) {
			//启动经常获取用户信息和群组信息的轮询器
			sendEmptyMessageDelay(mHandler, Handler_Sync_All_Data, 10); //10ms以后同步数据
			if (0 != mCurrTempGid) {
				sendEmptyMessageDelay(mHandler, Handler_Enter_The_Temp_Group, HANDLER_RELOAD_DATA_DELAY/2); //0.1s以后进入临时群组
			}
		}


		// Message 51 writes status-changed members to the database about an hour later.
		sendEmptyMessageDelay(mHandler, Handler_Save_User_Status_Timer, SAVE_URSER_STATUS_TIMER_INTERVAL);
	}

	/**
	 * Unregisters first so no new replies or events are queued, then under the class lock stops
	 * the handler, quits its thread and clears all cached data.
	 */
	public void Release() {

		EventBus.getDefault().unregister(this);
		NewMessageReceiver.removeHandler(this, ProtoBufManager.GetUserGroupListRep.class);
		NewMessageReceiver.removeHandler(this, ProtoBufManager.GetGroupInfoRep.class);
		NewMessageReceiver.removeHandler(this, ProtoBufManager.GetUserGroupIDListRep.class);
		NewMessageReceiver.removeHandler(this, GroupUserListBean.class);
		NewMessageReceiver.removeHandler(this, UserInfoBean.class);
		NewMessageReceiver.removeHandler(this, GroupChangeListBean.class);
		NewMessageReceiver.removeHandler(this, ProtoBufManager.GetUserStatusRep.class);
		NewMessageReceiver.removeHandler(this, ProtoBufManager.PushUserStatusReq.class);
		NewMessageReceiver.removeHandler(this, GroupMemberStatusBean.class);
		NewMessageReceiver.removeHandler(this, ProtoBufManager.GroupSearchRep.class);
		NewMessageReceiver.removeHandler(this, ProtoBufManager.NotifyGroupUserStatusReq.class);
		NewMessageReceiver.removeHandler(this, ProtoBufManager.PushGroupApplyNotifyReq.class);
		NewMessageReceiver.removeHandler(this, ProtoBufManager.PushGroupApplyResultReq.class);
		NewMessageReceiver.removeHandler(this, ProtoBufManager.PushGroupUserStatusReq.class);

		synchronized (GroupsHodler.class) {
			if (mContext != null) {
				if (mHandler != null) {
					mHandler.isStoped = true;
					// Read before quitting: when a message is being handled right now, mHandler is
					// kept so the code still running on the handler thread can use it.
					boolean isRunning  =  mHandler.isRunning;
					removeHandlerMsg(mHandler, Handler_Sync_All_Data);
					removeHandlerMsg(mHandler, Handler_Sync_All_Members_Status);
					removeHandlerMsg(mHandler, Handler_Sync_All_Members_Info);
					removeHandlerMsg(mHandler, Handler_Sync_Group_List);
					removeHandlerMsg(mHandler, Handler_Sync_Group_Info);
					removeHandlerMsg(mHandler, Handler_Sync_Group_Members_List);
					removeHandlerMsg(mHandler, Handler_Sync_User_Status_List);
					removeHandlerMsg(mHandler, Handler_Sync_User_Info_List);
					removeHandlerMsg(mHandler, Handler_Sync_Users_Info);
					removeHandlerMsg(mHandler, Handler_Update_User_Status_Push);
					removeHandlerMsg(mHandler, Handler_Update_Group_Member_Status_Push);
					removeHandlerMsg(mHandler, Handler_Resend_All_Req);
					removeHandlerMsg(mHandler, Handler_Connection_Reseted);
					removeHandlerMsg(mHandler, Handler_Save_User_Status_Timer);

					if (mHandlerThread != null) {
						if (mHandlerThread.isAlive()) {
							// quit stops the looper; anything still queued is not delivered.
							mHandlerThread.quit();
						}
						mHandlerThread.interrupt();
						mHandlerThread = null;
					}
					if (!isRunning) {
						mHandler = null;
					}
				}
				clearAll();
				// Cleared last so Initial accepts a new context after a later init.
				mContext = null;
			}
		}
		Tracer.i(TAG, "Release done!");

	}

	private void groupRecent() {
		GroupDBOperate.queryChatGroupListRecent(mContext);
	}
	// ================================================================================================================
	// Methods
	// ================================================================================================================
	// 加载
	private void loadAll() {
        // Load order matters: groups and their member maps from the database, the gid-sorted list,
        // paging caches only for groups that exist, then all members. A member counts as online
        // when status is above 0 and not 5. Caches are warmed and groups.list.update is posted 100
        // ms later.
        Tools.logD("loadAll()");
		List<ChatGroup> chatGroups = GroupDBOperate.queryChatGroupList(mContext);
		for (ChatGroup chatGroup : chatGroups) {
			// 装载群列表
			mChatGroupMap.put(chatGroup.getGid(), chatGroup);
			// 装载群成员
			loadGroupMemberList(chatGroup, false);
		}
		Collections.sort(chatGroups, mChatGroupComparator);
		
		mChatGroupListCache = chatGroups;
		
		List<ChatGroupMembersCache> chatGroupMembersCaches = GroupDBOperate.getInstance(mContext).queryChatGroupMembersCacheList();
		for (ChatGroupMembersCache cache : chatGroupMembersCaches) {
		    // The gid passes through an int cast before it is used as a key.
		    long gid = (int)cache.getGid();
		    // Paging caches of groups no longer in the list are skipped.
		    if(mChatGroupMap.get(gid) != null) {
                mGetGroupMembersListsCacheMap.put(gid,cache);
            }
        }
		
		mAllMemberList = GroupDBOperate.queryAllMembersList(mContext);
		updateAllMembers();
		for (CompanyMember companyMember : mAllMemberList) {
			mAllMemberMap.put(companyMember.getUid(), companyMember);
			// 状态 5 不算在线
			if (companyMember.getStatus() > 0 && 5 != companyMember.getStatus()) {
				mAllOnlineMemberMap.put(companyMember.getUid(), companyMember);
			}
		}
		getAllMembers();
		getAllOnlineMembers();
        updateCommonChatGroupList();
		loadCurrTempGid();
		sendEmptyMessageDelay(mHandler, 101, 100);
	}

	// 清空本地数据
	private void clearAll() {
		// Empties every map, list and queue, forgets both temporary gids and resets the status
		// re-pull throttle.
		Tools.logD("clearAll()");
		
		// 群列表
		if (mChatGroupListCache != null) {
			mChatGroupListCache.clear();
		}
		if (mChatGroupMap != null) {
			mChatGroupMap.clear();
		}
		
		// 所有用户
		if (mAllMemberList != null) {
			mAllMemberList.clear();
		}
		if (mAllMemberMap != null) {
			mAllMemberMap.clear();
		}
		
		// 群成员缓存
		if (mGroupMembersListsCache != null) {
			mGroupMembersListsCache.clear();
		}
		//群成员
		if (mGroupMembersMaps != null) {
			mGroupMembersMaps.clear();
		}
		// 临时会话群成员缓存
        if (mTempGroupMembersListsCache != null) {
            mTempGroupMembersListsCache.clear();
        }
        //临时会话群成员
        if (mTempGroupMembersMaps != null) {
            mTempGroupMembersMaps.clear();
        }
		// 在线用户
		if (mAllOnlineMemberMap != null) {
			mAllOnlineMemberMap.clear();
		}
		// 状态改变的用户，用于通知更新
		if (mAllStatusChangedMemberList != null) {
			mAllStatusChangedMemberList.clear();
		}

		// 激话的群成员
		if (mGroupActiveMenbersMaps != null) {
			mGroupActiveMenbersMaps.clear();
		}
		// 激话的群成员缓存
		if (mGroupActiveMenbersListsCache != null) {
			mGroupActiveMenbersListsCache.clear();
		}
		// 群成员信息缓存
        if (mGetGroupMembersListsCacheMap != null) {
            mGetGroupMembersListsCacheMap.clear();
        }
        // 群成员信息删除的缓存
        if (mGetGroupMembersDelSetsCacheMap != null) {
            mGetGroupMembersDelSetsCacheMap.clear();
        }
        // 群成员状态信息缓存
        if (mGroupMemberStatusPushCache != null) {
            mGroupMemberStatusPushCache.clear();
        }
        // 群成员状态信息缓存
        if (mUserStatusPushCache != null) {
            mUserStatusPushCache.clear();
        }
        // 群成员更新消息缓存
        if (mGroupMemberListUpdateMsgList != null) {
            mGroupMemberListUpdateMsgList.clear();
        }
        if (mActiveMemberListUpdateMsgList != null) {
            mActiveMemberListUpdateMsgList.clear();
        }
        // 获取群成员列表超时消息缓存
        if (mReqCacheGetGroupMembList != null) {
            mReqCacheGetGroupMembList.clear();
        }
        // 超时消息缓存
        if (mCacheTimeOutReq != null) {
            mCacheTimeOutReq.clear();
        }

        // 获取群成员信息的缓存
        if (mCacheGetGroupUserListReq != null) {
            mCacheGetGroupUserListReq.clear();
        }
        // 获取群成员信息的缓存
        if (mGetingMembersStatusSet != null) {
            mGetingMembersStatusSet.clear();
        }
        // 获取群成员信息的缓存
        if (mGetingMembersStatusReqIdList != null) {
            mGetingMembersStatusReqIdList.clear();
        }
        // 获取群成员信息的缓存
        if (mToGetUsersStatusSet != null) {
            mToGetUsersStatusSet.clear();
        }
        // 获取群成员信息的缓存
        if (mGettedUserInfoList != null) {
            mGettedUserInfoList.clear();
        }
        // 群成员状态变化通知消息缓存
        if (mPushGroupUserStatusReqCache != null) {
            mPushGroupUserStatusReqCache.clear();
        }
        // 临时会话状态变化通知消息缓存
        if (mTempStateChangeList != null) {
            mTempStateChangeList.clear();
		}
		if (mTempStateChangeMaps != null) {
            mTempStateChangeMaps.clear();
        }
		clearCurrTempGid();
		clearNewTempGid();
		mLastUpdateStatusTime = 0;
	}

	// 同步信息
	private void syncAllGroupsInfo() {
        // Until a group list reply has been processed this only asks for the list (message 4) and
        // returns. Then each group is checked: a stored paging cache ahead of the group seq
        // resumes that pull, and a group with seq 0 or less gets an info request.
        Tools.logD("syncAllGroupsInfo()");
        if (!gIsGroupListUpdated) {
            KLog.e("将群列表存放数据库", "1 第一次是没有群列表的，所以应该去请求一次");

			sendEmptyMessageDelay(mHandler, 4, 100);
			Tracer.i("updateGroupList", "sync all - update group list!");
			return;
		}
		boolean needRefreshMemberList = false;
        try {
            Set<Map.Entry<Long, ChatGroup>> allGroup = mChatGroupMap.entrySet();
            Iterator<Map.Entry<Long, ChatGroup>> iterator = allGroup.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Long, ChatGroup> groupEntry = iterator.next();
                    ChatGroup group = groupEntry.getValue();
                    long gid = group.getGid();
                    ChatGroupMembersCache membersCache = mGetGroupMembersListsCacheMap.get(gid);
                    // Example: cache seq 12 against group seq 9 resumes through
                    // getGroupChanged(gid, 12, total).
                    if (membersCache != null && membersCache.getSeq() > group.getGroupSeq()) {
                        KLog.e("将群列表存放数据库", "2拉群变化");
                        getGroupChanged(gid, membersCache.getSeq(), membersCache.getTotal());
                        needRefreshMemberList = true;
                        Tracer.i("updateGroupList", "sync all - update group member list! " + gid);
                    } else if (group.getGroupSeq() <= 0) {
                        KLog.e("将群列表存放数据库", "2拉群信息");
                        // Message 5 carries the gid in arg1 and asks the server for that group's
                        // info.
                        mHandler.obtainMessage(5, (int) gid, 0).sendToTarget();
                    }
                }
        } catch (Exception e) {
            Tracer.e("updateGroupList", "mChatGroupMap 遍历error ：" + e);
        }
		// While any pull was resumed, status and info sync wait; updateGroupMembersList schedules
		// both when a pull completes.
		if (needRefreshMemberList) {
			return;
		}

        KLog.e("将群列表存放数据库", "加载成员信息");

        // Member status after 100 ms, member info after 1 s.
        sendEmptyMessageDelay(mHandler, 2, 100);
        sendEmptyMessageDelay(mHandler, 3, 1000);
    }

	// 加载指定群成员
	private void loadGroupMemberList(ChatGroup chatGroup, boolean isTempGroup) {
        // Parses the group's stored comma list into a fresh uin-to-member map. For a temporary
        // group the members are per-call copies (isToGetInfo true); addCompanyMember gives the
        // user's own copy status 2, so the own member also lands in the group's active map.
        Tools.logD("loadGroupMemberList()");
		if (chatGroup != null) {
			long gid = chatGroup.getGid();
            Map<Long, CompanyMember> memberMap = new HashMap<Long, CompanyMember>();
            // 解析群成员ID
            loadGroupMemberFromString(chatGroup.getUserList(), memberMap, isTempGroup);

            if (isTempGroup) {
                // 将群成员放入集合
                Map<Long, CompanyMember> existMaps = mGroupActiveMenbersMaps.get(gid);
                if (existMaps == null) {
                    existMaps = new HashMap<Long, CompanyMember>();
                }
                CompanyMember member = memberMap.get(SipLoginAccountInfo.getUin());
                if (null != member && member.getStatus() == 2){
                    existMaps.put(member.getUid(),member);
                }
                mGroupActiveMenbersMaps.put(gid,existMaps);

                putTempGroupMembersMaps(gid, memberMap);
            } else {
                Log.e("updateGroupList","loadGroupMemberList");
                putGroupMembersMaps(gid, memberMap);
            }
		}
	}
	
    // 加载指定群成员
    private void loadGroupMemberFromString(String userStr, Map<Long, CompanyMember> memberMap, boolean isTempGroup) {
    	Tools.logD("loadGroupMemberFromString()");
        if (memberMap == null || userStr == null || userStr == null) {
            return;
        }
        String[] users = userStr.split(",");
        for (int i = 0; i < users.length; i++) {
        	// Empty pieces, for example from a leading comma, are skipped. A piece that is not a
        	// decimal int throws NumberFormatException, which is not caught here.
        	if (users[i].length() == 0) {
        		continue;
        	}
        	long userID = Integer.parseInt(users[i]);
        	KLog.i("dev文档测试增加一条群成员：" + isTempGroup + "数据==" + userID);
        	CompanyMember member = addCompanyMember(userID, isTempGroup);
	        // 添加
	        memberMap.put(userID, member);
	    }
    }
    
	
	/**
	 * Without a live transport, shows a network error toast, using the current activity when
	 * mContext is null, and returns false. Otherwise it sends the search request; the reply comes
	 * back as GroupSearchRep and is handled by case 203.
	 */
	private boolean inSearchGroup(String key, int searchType) {
		if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
			Context alertContext = mContext;
			if (alertContext == null && AppManager.getAppManager().isActivity()) {
				alertContext = AppManager.getAppManager().currentActivity();
			}
			if (alertContext != null) {
				ToastUtil.showToast(alertContext.getString(R.string.main_network_error), Toast.LENGTH_SHORT);
			}
			return false;
		}

		RequestOrderProvider.requestGroupSearchReq(mContext, key, searchType);
		return true;
	}

	/**
	 * 跟新群列表
	 * 
	 * @param userGroupListRep
	 */
	private void updateGroupList(ProtoBufManager.GetUserGroupListRep userGroupListRep) {
        // Reconciles the full group list reply with the local map. On error, ret -10501 is only
        // logged and any other value retries the request through message 10 after 10 ms. Each
        // returned gid is struck from a copy of the local keys, and the gids left over are
        // soft-deleted.
        Tools.logD("updateGroupList()");
		if (userGroupListRep.getBaseResponse().getRet() != 0) {
            if(-10501 != userGroupListRep.getBaseResponse().getRet()){
                sendEmptyMessageDelay(mHandler, 10, 10);
            }
			Tracer.w("updateGroupList", "update group list err! ret:" + userGroupListRep.getBaseResponse().getRet());
			return;
		}

		ProtoBufManager.CmdList groupList = userGroupListRep.getGroupList();
		
		List<Long> gidList = new ArrayList<Long>();
		gidList.addAll(mChatGroupMap.keySet());
		boolean isChanged = false;
        boolean isGroupInfoChanged = false;
		for (ProtoBufManager.CmdItem cmdItem : groupList.getListList()) {
            ByteString byteString = cmdItem.getCmdBuf().getBuffer();
            ProtoBufManager.GroupInfoRep groupInfoRep = null;
            try {
                groupInfoRep = ProtoBufManager.GroupInfoRep.parseFrom(byteString);
            } catch (InvalidProtocolBufferException e) {
                Tracer.e("updateGroupList", "updateGroupList parse err! item:" + byteString);
            }
            if (groupInfoRep == null) {
                continue;
            }
            
			long gid = groupInfoRep.getGroupId();
			
			// 获取群
			ChatGroup chatGroup = mChatGroupMap.get(gid);
			if (chatGroup == null) {
				// 如果此群不在缓存中查找数据库，再没有新建群
				chatGroup = GroupDBOperate.getInstance(mContext).queryChatGroupListIncDel(gid);
				if (chatGroup == null) {
					// 新建
					chatGroup = new ChatGroup(gid, 
							groupInfoRep.getGroupName().getString(), 
							groupInfoRep.getGroupAvatar().getString(), 
							groupInfoRep.getGroupMemNum(), 
							0, 
							groupInfoRep.getCrtime(), 
							null, 0, 
							groupInfoRep.getAdmin(), 
							groupInfoRep.getIsPrivate());
				} else if (1 == chatGroup.getFlag()) {
					// 恢复
					chatGroup.setFlag(0);
				} else if (2 == chatGroup.getFlag()) {
					Tracer.w("updateGroupList", "add group gid " + gid + " ,but this gid is temperory gid");
				}

                mChatGroupMap.put(gid, chatGroup);
                isChanged = true;
			} else {
                // A known group only has its attributes refreshed, which counts as an info change
                // rather than a list change.
                chatGroup.setGroupName(groupInfoRep.getGroupName().getString());
                chatGroup.setGroupAvatar(groupInfoRep.getGroupAvatar().getString());
                chatGroup.setCreateTime(groupInfoRep.getCrtime());
                chatGroup.setAdmin(groupInfoRep.getAdmin());
                chatGroup.setIsPrivate(groupInfoRep.getIsPrivate());
				isGroupInfoChanged = true;
			}
			
			// The long argument boxes to Long, so this removes by value, not by index.
			gidList.remove(gid);
			
			// 得到群变化，更新成员
			getGroupChanged(gid, groupInfoRep.getGroupSeq(), groupInfoRep.getGroupMemNum());
		}
		for (Long gid : gidList) {
			delGroup(gid);
            isChanged = true;
		}

		// Added or removed groups persist the list, drop the sorted cache and post
		// groups.list.update; attribute changes alone post groups.info.update after 1 s.
		if (isChanged) {
			List<ChatGroup> chatGroupList = new ArrayList<ChatGroup>(mChatGroupMap.values());
			GroupDBOperate.getInstance(mContext).addChatGroupList(chatGroupList);
			updateGroupListCache();
			sendEmptyMessageDelay(mHandler, 101, 100);
		} else if (isGroupInfoChanged){
            List<ChatGroup> chatGroupList = new ArrayList<ChatGroup>(mChatGroupMap.values());
            GroupDBOperate.getInstance(mContext).addChatGroupList(chatGroupList);
            sendEmptyMessageDelay(mHandler, 102, 1000);
        }
		
		gIsGroupListUpdated = true;

		// Marks the list as known and runs the full sync 10 ms later, which now goes on to
		// members.
		sendEmptyMessageDelay(mHandler, 1, 10);

		Tracer.i("updateGroupList", "update group list:" + groupList.getListCount() + ", final:" + mChatGroupMap.size() + ", changed:" + isChanged);
	}

	/**
	 * 跟新群列表
	 * 
	 * @param userGroupIDListRep
	 */
	private void updateGroupIDList(ProtoBufManager.GetUserGroupIDListRep userGroupIDListRep) {
        // Handles the reply that carries only group ids: unknown ids are added through addGroup,
        // every listed id gets an info request and ids missing from the reply are soft-deleted. A
        // non-zero ret is ignored.
        KLog.e("将群列表存放数据库", "2 接收到群ID列表返回");
        Tools.logD("updateGroupIDList()");
		if (userGroupIDListRep.getBaseResponse().getRet() != 0) {
			return;
		}

		ProtoBufManager.CmdList GroupIDList = userGroupIDListRep.getGroupList();
		
		List<Long> gidList = new ArrayList<Long>();
		gidList.addAll(mChatGroupMap.keySet());
		boolean isChanged = false;

		for (ProtoBufManager.CmdItem cmdItem : GroupIDList.getListList()) {
            ByteString byteString = cmdItem.getCmdBuf().getBuffer();
            ProtoBufManager.GroupIDRep groupIDRep = null;
            try {
                groupIDRep = ProtoBufManager.GroupIDRep.parseFrom(byteString);
            } catch (InvalidProtocolBufferException e) {
                Tracer.e("updateGroupList", "updateGroupIDList parse err! item:" + byteString);
            }
            if (groupIDRep == null) {
                continue;
            }
            
			long gid = groupIDRep.getGroupId();
			
			// 获取群
			ChatGroup chatGroup = mChatGroupMap.get(gid);
			if (chatGroup == null) {
                isChanged = true;
                addGroup(gid);
			}
			
			// Boxes to Long, so the gid is removed by value.
			gidList.remove(gid);
			KLog.e("将群列表存放数据库", "3 遍历gid去请求群信息"+gid);
			// 请求群信息
			mHandler.obtainMessage(5, (int) gid, 0).sendToTarget();
		}
		
		// The full sync waits 1 s when groups were added, so their info requests go out first;
		// deletions alone keep the 10 ms delay because delay is chosen before they are counted.
		long delay = 10;
		if (isChanged) {
			delay = 1000;
		}
		for (Long gid : gidList) {
            delGroup(gid);
			isChanged = true;
		}
		
		if (isChanged) {
			updateGroupListCache();
            KLog.e("将群列表存放数据库", "群列表改变发送广播要求刷新UI");
            sendEmptyMessageDelay(mHandler, 101, 100);
		}
		
		gIsGroupListUpdated = true;

		sendEmptyMessageDelay(mHandler, 1, delay);

		Tracer.i("updateGroupList", "update group ID list:" + GroupIDList.getListCount() + ", final:" + mChatGroupMap.size() + ", changed:" + isChanged);
	}


    /**
     * Applies one page of a full member pull under the mGroupMembersMaps lock. A page needs a
     * paging cache made by getGroupMemberListStart, and its index must equal the cache's index,
     * otherwise the page at the cache's index is requested again. New uins are added to the member
     * map and appended to the gathered list; every uin seen is struck from the delete set.
     */
    private void updateGroupMembersList(GroupUserListBean bean) {
        Tools.logD("updateGroupMembersList()");
        synchronized (mGroupMembersMaps) {
            if (bean.baseResponseBean.ret != 0){
                return;
            }

            long gid = bean.groupId;
            ChatGroup chatGroup = mChatGroupMap.get(gid);
            if (chatGroup != null) {
                ChatGroupMembersCache memberListCache = mGetGroupMembersListsCacheMap.get(gid);
                if (memberListCache == null) {
                    Tracer.w("updateGroupList", "updateGroupMembersList no cache list, invalid data!");
                    return ;
                }

                int index = bean.index;
                int curIndex = memberListCache.getIndex();
                if (index != curIndex) {
                    getGroupMembersListPaging(gid, curIndex);

                    Tracer.w("updateGroupList", "updateGroupMembersList index err. cur:" + curIndex + ", new:" + index);
                    return ;
                }

                StringBuffer stringBuffer = new StringBuffer();
                String userList = memberListCache.getUserList();
                if (userList != null) {
                    stringBuffer.append(userList);
                }

                Map<Long, CompanyMember> membersMap;
                membersMap = mGroupMembersMaps.get(gid);
                Set<CompanyMember> delSet;
                delSet = mGetGroupMembersDelSetsCacheMap.get(gid);

                if (membersMap == null) {
                    membersMap = new HashMap<>();
                    Log.e("updateGroupList", "updateGroupMembersList");
                    putGroupMembersMaps(gid, membersMap);
                }

                for (GroupUserListBean.UserUinBean stInfo : bean.userUinList) {
                    long uid;
                    uid = stInfo.uin;
                    KLog.i("xyz文档测试增加一条群成员：" + uid);

                    CompanyMember companyMember = addCompanyMember(uid, false);
                    if (membersMap.get(uid) == null) {
                        membersMap.put(uid, companyMember);
                        stringBuffer.append(uid + ",");
                    }
                    if (delSet != null) {
                        delSet.remove(companyMember);
                    }
                }
                // A total that differs from the one stored in the cache triggers a group info
                // refresh further down.
                boolean isChanged = memberListCache.getTotal() != bean.total;
                if (isChanged) {
                    Tracer.w("updateGroupList", "Err in update group menber list! total diff! " +
                            "cache:" + memberListCache.getTotal() + ", getInstance:" + bean.total);
                }

                // Example: total 130 in pages of 60 moves the index 0, 60, 120, 130; the fourth
                // step reaches the total and ends the pull.
                index += bean.userUinList.size();
                memberListCache.setUserList(stringBuffer.toString());
                memberListCache.setIndex(index);
                memberListCache.setTotal(bean.total);
                GroupDBOperate.getInstance(mContext).addChatGroupMembersCache(memberListCache);

                int getDelSetTimeDelay = 200;
                int delNum = 0;
                if (delSet != null) {
                    delNum = delSet.size();
                }
                if (index >= bean.total) {
                    // Example: index 130 with total 130, 135 members and 3 pending deletions gives
                    // 132, above 130, so group info is refreshed.
                    if (!isChanged && (index > bean.total || (membersMap.size() - delNum) > bean.total)) {
                        isChanged = true;
                        Tracer.w("updateGroupList", "Err in update group menber list! index:" + bean.index + ", cur:" + membersMap.size()
                                + ", add:" + bean.userUinList.size() + ", del:" + delNum + ", total:" + bean.total);
                    }

                    // Ending the pull removes members still in the delete set and copies seq,
                    // count and list into the group.
                    getGroupMemberListStop(gid, true);

                    Integer seq;
                    seq = mGroupSeqChangedCache.get(gid);
                    // A seq that came in during the pull is replayed as a forced change check;
                    // that check takes the place of the info refresh, so isChanged is reset.
                    if (seq != null) {
                        isChanged = false;
                        mGroupSeqChangedCache.remove(gid);
                        getGroupChanged(gid, seq, 0, true);
                    }

                    getDelSetTimeDelay = 200;
                    updateGroupMemberListCache(gid);
                    if (!membersMap.isEmpty()) {
                        // Member status after 100 ms and info after 1 s, only when the group has
                        // members.
                        sendEmptyMessageDelay(mHandler, 2, 100);
                        sendEmptyMessageDelay(mHandler, 3, 1000);
                    }
                } else {
                    getDelSetTimeDelay = 1000;
                    getGroupMembersListPaging(gid, index);
                    // The sorted list cache is dropped mid-pull so readers rebuild it from the
                    // partial map.
                    mGroupMembersListsCache.remove(gid);
                }

                if (isChanged) {
                    mHandler.obtainMessage(5, (int) gid, 0).sendToTarget();
                    Tracer.w("updateGroupList", "seq changed! syncing group info ...");
                }

                if (!mGroupMemberListUpdateMsgList.contains(gid)) {
                    mGroupMemberListUpdateMsgList.add(gid);
                }
                // The member list update is posted 200 ms after the last page, or 1 s after a
                // middle page.
                sendEmptyMessageDelay(mHandler, 103, getDelSetTimeDelay);

                Tracer.i("updateGroupList", "update group menber list. index:" + bean.index + ", cur:" + membersMap.size()
                        + ", add:" + bean.userUinList.size() + ", del:" + delNum + ", total:" + bean.total + ", users:" + stringBuffer);
            } else {
                Tracer.e("updateGroupList", "Error in update group menber list! invalid group:" + gid);
            }
        }
    }
    /**
     * Search path: gathers pages until their count reaches the reported total, asking for the next
     * page from the count gathered so far. It then replaces the group's member map with one built
     * from all gathered uins, clears the search flag and posts SearchIntent true.
     */
    private void gidGroupMembersList(GroupUserListBean groupUserListBean) {
        userUinBeanList.addAll(groupUserListBean.userUinList);
        if (userUinBeanList.size() < groupUserListBean.total && isOver == false) {
            getGroupMembersListPaging(groupUserListBean.groupId, userUinBeanList.size());
            KLog.e("执行了继续拉取下一页");
        } else {
            isSearch = false;
            Map<Long, CompanyMember> membersMap = new HashMap<>();
            for (GroupUserListBean.UserUinBean stInfo : userUinBeanList) {
                long uid;
                uid = stInfo.uin;
                KLog.i("xyz文档测试增加一条群成员：" + uid);
                CompanyMember companyMember = addCompanyMember(uid, false);
                membersMap.put(uid, companyMember);
            }
            mGroupMembersMaps.put(groupUserListBean.groupId, membersMap);
            EventBus.getDefault().post(new EventBusToKen("SearchIntent", true));
            userUinBeanList.clear();
            isOver = false;
        }
    }

    /**
     * Prepares a full member pull and returns the index to request first. It returns -1 when a
     * pull at the same or an older seq still has a request pending, and -2 for an unknown group or
     * when the target seq is not ahead of the group's seq.
     */
    private int getGroupMemberListStart(long gid, int seq, int total) {
        Tracer.i("updateGroupList", "getInstance group list start. gid:" + gid + ", seq:" + seq + ", total:" + total);
        ChatGroup chatGroup = mChatGroupMap.get(gid);
        if (chatGroup != null) {
            ChatGroupMembersCache memberListCache = mGetGroupMembersListsCacheMap.get(gid);
            KLog.e("将群列表存放数据库", "memberListCache是否为null" + memberListCache);
            if (memberListCache == null) {//第一次然后设置缓存
                // First pull for this group: a new cache for the server seq and total.
                memberListCache = new ChatGroupMembersCache(gid, seq, "", total, 0);
            } else if (seq > memberListCache.getSeq()) {
                // A newer seq restarts the pull: stopping as incomplete resets this same cache
                // object (index 0, empty list), so the new seq starts from the beginning.
                getGroupMemberListStop(gid, false);
                memberListCache.setSeq(seq);
                mReqCacheGetGroupMembList.remove(gid);
            } else {
                Integer req = mReqCacheGetGroupMembList.get(gid);
                if (req != null) {
                    Tracer.i("updateGroupList", "getInstance group list start. already running! req:" + req);
                    return -1;
                }
                getGroupMemberListStop(gid, false);
                memberListCache.setSeq(seq);
            }

            // Example: group seq 7 with server seq 9 proceeds; with server seq 7 nothing is
            // started and -2 is returned.
            if (memberListCache.getSeq() > chatGroup.getGroupSeq()) {
                KLog.e("将群列表存放数据库", "将数据从新缓存到map中同时将数据加载到数据库" + memberListCache);
                mGetGroupMembersListsCacheMap.put(gid, memberListCache);
                GroupDBOperate.getInstance(mContext).addChatGroupMembersCache(memberListCache);

                Map<Long, CompanyMember> membersMap;
                membersMap = mGroupMembersMaps.get(gid);
                // Uins gathered before a restart or a process restart are loaded back into the
                // member map first.
                if (memberListCache.getIndex() >= 0) {
                    String users = memberListCache.getUserList();
                    if (users != null) {
                        if (membersMap == null) {
                            membersMap = new HashMap<>();
                            Log.e("updateGroupList", "getGroupMemberListStart");
                            putGroupMembersMaps(gid, membersMap);
                        }
                        loadGroupMemberFromString(users, membersMap, false);
                    }
                }
                if (membersMap != null && !membersMap.isEmpty()) {
                    updateGroupMemberListCache(gid);

                    Set<CompanyMember> delSet;
                    delSet = mGetGroupMembersDelSetsCacheMap.get(gid);
                    if (delSet != null) {
                        delSet.clear();
                    } else {
                        delSet = new HashSet<>();
                    }
                    //获取所有的成员去重以便后续删除群成员
                    delSet.addAll(membersMap.values());
                    mGetGroupMembersDelSetsCacheMap.put(gid, delSet);
                } else {
                    mGetGroupMembersDelSetsCacheMap.remove(gid);
                }
                return memberListCache.getIndex();
            }
        } else {
            Tracer.w("updateGroupList", "getInstance group list start error! invalid group.");
        }
        return -2;
    }

    /**
     * When the pull completed, it removes members still in the delete set, copies seq, member
     * count and user list into the group and saves it. In every case with a cache it then drops
     * the delete set and paging entry, and stores the cache reset, so a later start does not
     * resume old pages.
     */
    private void getGroupMemberListStop(long gid, boolean isCompleted) {
        Tools.logD("getGroupMemberListStop() gid=" + gid);
        ChatGroupMembersCache memberListCache = mGetGroupMembersListsCacheMap.get(gid);
        ChatGroup chatGroup = mChatGroupMap.get(gid);
        if (chatGroup != null) {
            if (isCompleted && memberListCache != null) {
                Set<CompanyMember> set = mGetGroupMembersDelSetsCacheMap.get(gid);
                if (set != null && !set.isEmpty()) {
                    groupDelMemberList(chatGroup, null, set);
                }
                chatGroup.setGroupSeq(memberListCache.getSeq());
                chatGroup.setGroupMemNum(memberListCache.getTotal());
                chatGroup.setUserList(memberListCache.getUserList());

                GroupDBOperate.getInstance(mContext).addChatGroup(chatGroup);
            }
            Tracer.i("updateGroupList", "getInstance group list stop! gid:" + gid + ", isCompleted:" + isCompleted + ", users:" + chatGroup.getUserList());
        } else {
            Tracer.w("updateGroupList", "getInstance group list stop error! invalid group:" + gid + ", isCompleted:" + isCompleted);
        }
        if (memberListCache != null) {
            mGetGroupMembersDelSetsCacheMap.remove(gid);
            mGetGroupMembersListsCacheMap.remove(gid);
            resetChatGroupMembersCache(memberListCache);
            GroupDBOperate.getInstance(mContext).addChatGroupMembersCache(memberListCache);

            Tracer.i("updateGroupList", "getInstance group list cache clean done! gid:" + gid);
        }
    }

    /**
     * True only for a known group with a paging cache and a recorded page request id.
     */
    private boolean isGettingGroupMembersList(long gid) {
        Tools.logD("isGettingGroupMembersList()");
        ChatGroup chatGroup = mChatGroupMap.get(gid);
        if (chatGroup != null) {
            ChatGroupMembersCache memberListCache = mGetGroupMembersListsCacheMap.get(gid);
            if (memberListCache != null) {
                Integer req = mReqCacheGetGroupMembList.get(gid);
                if (req != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reset values: seq -1, index 0, total 0 and an empty user list.
     */
    private static void resetChatGroupMembersCache(ChatGroupMembersCache cache) {
        Tools.logD("resetChatGroupMembersCache()");
        setChatGroupMembersCache(cache, -1, 0, 0, "", -1);
    }

    private static void setChatGroupMembersCache(ChatGroupMembersCache cache, int seq, int index,
                                                 int total, String userList, int completeness) {
        Tools.logD("setChatGroupMembersCache()");
        cache.setIndex(index);
        cache.setSeq(seq);
        cache.setTotal(total);
        cache.setUserList(userList);
    }

    /**
     * Two modes. With isToGetInfo a new CompanyMember copy is returned for temporary calls; it is
     * never registered, takes status 2 for the user, the last pushed status or else 7, and an
     * unknown uin also triggers an info request. Without it the shared instance from mAllMemberMap
     * is returned, loaded from the database or created and then registered.
     */
    private CompanyMember addCompanyMember(long mUid, boolean isToPersist, boolean isToGetInfo) {
        CompanyMember companyMember = null;
        if (isToGetInfo) {
            CompanyMember tempMember = mAllMemberMap.get(mUid);
            if (tempMember == null) {
                tempMember = GroupDBOperate.getInstance(mContext).queryCompanyMemberIncDel(mUid);
                if (tempMember == null) {
                    tempMember = new CompanyMember(mUid);
                    List<CompanyMember> queryList = new ArrayList<>();
                    queryList.add(tempMember);
                    RequestOrderProvider.requestMembersPersonalInfo(mContext, queryList);
                }
            }
            // The copy is built with status 7, the same value used below when no temporary status
            // is known.
            companyMember = new CompanyMember(tempMember.getUid(),
                    tempMember.getUserName(), tempMember.getUserAvatar(), tempMember.getPhone(), 7);

            if (SipLoginAccountInfo.getUin().equals(String.valueOf(mUid))) {
                companyMember.setStatus(2);
            } else {
                if (mTempStateChangeMaps.get(companyMember.getUid()) != null) {
                    companyMember.setStatus(mTempStateChangeMaps.get(companyMember.getUid()));
                } else {
                    companyMember.setStatus(7);
                }
            }
        } else {
            companyMember = mAllMemberMap.get(mUid);
            boolean allMembersUpdate = false;
            if (companyMember == null) {
                companyMember = GroupDBOperate.getInstance(mContext).queryCompanyMemberIncDel(mUid);

                if (companyMember == null) {
                    companyMember = new CompanyMember(mUid);
                    mAllMemberMap.put(mUid, companyMember);
                    mAllMemberList.add(companyMember);
                    updateAllMembers();
                    allMembersUpdate = true;
                } else {
                    mAllMemberMap.put(mUid, companyMember);
                    mAllMemberList.add(companyMember);
                    updateAllMembers();
                    // A stored status of -1 is replaced so the member no longer reads as deleted,
                    // and the member is treated as new.
                    if (-1 == companyMember.getStatus()) {
                        companyMember.setStatus(-1000); //清除删除标志
                        allMembersUpdate = true;
                    }
                }
            }
            // Only a new or restored member is saved and queued for an info fetch (message 9 after
            // 300 ms), and only when isToPersist is set.
            if (allMembersUpdate && isToPersist) {
                GroupDBOperate.getInstance(mContext).addChatGroupMembers(companyMember);
                mToGetUsersStatusSet.add(companyMember);
                sendEmptyMessageDelay(mHandler, 9, 300);
            }
        }
        return companyMember;
    }

    /**
     * The boolean here is isToGetInfo; this overload always persists, so addCompanyMember(uin,
     * false) means a regular, shared member.
     */
    private CompanyMember addCompanyMember(long mUid, boolean isToGetInfo) {
        return addCompanyMember(mUid, true, isToGetInfo);
    }

    /*
    * 服务器的群改变，获取信息
    * */
    private boolean getGroupChanged(long gid, int max, int total, boolean isToCheck) {
        Tools.logD("拉群改变 getGroupChanged() gid=" + gid);
        boolean isChanged = false;
        ChatGroup chatGroup;
        chatGroup = mChatGroupMap.get(gid);
        if (chatGroup != null) {
            int preSeq = chatGroup.getGroupSeq();
            Tracer.i("updateGroupList", "getInstance group change! gid:" + gid + ", max:" + max + ", cur:" + preSeq + ", total:" + total + ", check:" + isToCheck);
            KLog.e("将群列表存放数据库", "8 maxSeq是旧的Seq" + max + "新的seq" + preSeq + "是否是检测更新" + isToCheck);
            int diffSeq = max - preSeq;
            if (diffSeq > 0 || isToCheck) {
                KLog.e("将群列表存放数据库", "相差大于0或者要检测更新");
                isChanged = true;
                if (preSeq != 0 && diffSeq <= 100) {
                    if (isGettingGroupMembersList(gid)) {
                        KLog.e("将群列表存放数据库", "10 正在拉取群改变，意思是还没停止");
                        KLog.e("将群列表存放数据库", "正在拉取群改变，意思是还没停止");
                        Integer seq;
                        seq = mGroupSeqChangedCache.get(gid);
                        // Keeps the highest seq seen while the pull is running.
                        if (seq == null || seq < max) {
                            mGroupSeqChangedCache.put(gid, max);
                        }

                        Tracer.i("updateGroupList", "getInstance group change err! getInstance list running! preSeq:" + seq);
                    } else {
                        KLog.e("将群列表存放数据库", "11 这里还要改变？");
                        RequestOrderProvider.requestGroupChangeList(mContext, (int) gid, preSeq);
                    }
                } else {
                    int firstIndex = getGroupMemberListStart(gid, max, total);
                    // A negative index means no pull was started, so false is returned.
                    if (firstIndex < 0) {
                        return false;
                    }
                    KLog.e("将群列表存放数据库", "9 直接全部拉取对应的群成员列表" + gid);
                    getGroupMembersListPaging(gid, firstIndex);
                }
            } else {
                KLog.e("将群列表存放数据库", "12 不用更新");
            }
        } else {
            isChanged = false;
            KLog.e("将群列表存放数据库", "7 不在群列表的忽略" + gid);
            Tracer.i("updateGroupList", "getInstance group change err! invailid group:" + gid);
        }
        return isChanged;
    }

    private boolean getGroupChanged(long gid, int max, int total) {
        Tools.logD("拉取群变化 getGroupChanged() gid=" + gid);
        return getGroupChanged(gid, max, total, false);
    }

    /**
     * Passes the group's own seq with isToCheck, so a group with a non-zero seq always asks for a
     * change list from where it stands.
     */
    private boolean checkGroupChanged(long gid) {
        ChatGroup chatGroup;
        chatGroup = mChatGroupMap.get(gid);
        if (chatGroup != null) {
            return getGroupChanged(gid, chatGroup.getGroupSeq(), 0, true);
        } else {
            Tracer.w("updateGroupList", "check group change! err: invalid group!");
            return false;
        }
    }

    /**
     * Requests info for this group's members that have no name. Without a member map and no pull
     * running, a full sync is scheduled instead. The result is that of geUsersInfoForInit.
     */
    private boolean getGroupMemberInfo(long gid) {
        Tools.logD("getGroupMemberInfo() gid=" + gid);
        boolean isSyncInfoStart = false;
        Map<Long, CompanyMember> memberMap;
        memberMap = mGroupMembersMaps.get(gid);
        if (memberMap != null) {
            isSyncInfoStart = geUsersInfoForInit(memberMap.values());
        } else {
            if (mChatGroupMap.get(gid) != null && !isGettingGroupMembersList(gid)) {
                sendEmptyMessageDelay(mHandler, 1, 10);
            }
            Tracer.w("updateGroupList", "getInstance group members info err! " + gid);
        }
        return isSyncInfoStart;
    }

    /**
     * Picks only members whose user name is null and requests their info, with no time window; it
     * returns false in every case.
     */
    private boolean geUsersInfoForInit(Collection<CompanyMember> members) {
        Tools.logD("geUsersInfoForInit()");
        List<CompanyMember> list = null;
        list = new ArrayList<>();
        for (CompanyMember companyMember : members) {
            if (companyMember.getUserName() == null) {
                list.add(companyMember);
            }
        }

        Tracer.i("updateGroupList", "init user infos - list:" + members.size() + ", final:" + list.size());
        if (!list.isEmpty()) {
            getUsersInfoNet(list);
        }
        return false;
    }

    /**
     * Example: if the last window reset was over an hour ago, the window is emptied and every
     * member is requested; otherwise members already in the window are dropped. Those requested
     * are added to the window, and false is returned.
     */
    private boolean geUsersInfoNoDup(Collection<CompanyMember> members) {
        Tools.logD("geUsersInfoNoDup()");
        List<CompanyMember> list = null;
        list = new ArrayList<>(members);

        long now = System.currentTimeMillis();
        if (now - lastTimeGetUserInfo > 60 * 60 * 1000) {
            mGettedUserInfoList.clear();
            lastTimeGetUserInfo = now;
        } else {
            list.removeAll(mGettedUserInfoList);
        }
        mGettedUserInfoList.addAll(list);
        Tracer.i("updateGroupList", "sync user info - list:" + members.size() + ", final:" + list.size());

        if (!list.isEmpty()) {
            getUsersInfoNet(list);
        }

        return false;
    }

    /*
    * 获取成员的信息，超过上限时分页请求
    * */
    private void getUsersInfoNet(List<CompanyMember> list) {
        Tools.logD("getUsersInfoNet()");
        int size = list.size();
        if (size > 15) {
            int low = 0;
            int high = 0;

            for (int i = 0; i < list.size() / 15; i++) {
                low = i * 15;
                high = low + 15;

                RequestOrderProvider.requestMembersPersonalInfo(mContext, list.subList(low, high));
            }
            if (high < size) {
                RequestOrderProvider.requestMembersPersonalInfo(mContext, list.subList(high, size));
            }
        } else {
            RequestOrderProvider.requestMembersPersonalInfo(mContext, list);
        }
    }

    /*
    * 获取成员的信息
    * */
    public static void externalGetUsersInfoNet(List<CompanyMember> list) {
        GroupsHodler.getInstance().getUsersInfoNet(list);
    }

    /**
     * Requests status for this group's members; without a member map and no pull running, a full
     * sync is scheduled instead.
     */
    private boolean getGroupMemberStatus(long gid) {
        Tools.logD("getGroupMemberStatus() gid=" + gid);
        boolean isSyncInfoStart = false;
        Map<Long, CompanyMember> memberMap;
        memberMap = mGroupMembersMaps.get(gid);
        if (memberMap != null) {
            isSyncInfoStart = getMembersStatus(memberMap.values());
        } else {
            if (mChatGroupMap.get(gid) != null && !isGettingGroupMembersList(gid)) {
                sendEmptyMessageDelay(mHandler, 1, 10);
            }
            Tracer.w("updateGroupList", "getInstance group members status err! " + gid);
        }
        return isSyncInfoStart;
    }

    /**
     * Members whose status request is still pending are left out. The rest go in packs of 50, and
     * only packs whose request id is above 0 are marked pending and have their id kept for timeout
     * resends. Example: 120 members send [0,50), [50,100) and [100,120). Returns true when at
     * least one pack was sent.
     */
    private boolean getMembersStatus(Collection<CompanyMember> list) {
        Tools.logD("getMembersStatus()");
        boolean ret = false;
        List<CompanyMember> tempReqMembers = new ArrayList<CompanyMember>(list);
        tempReqMembers.removeAll(mGetingMembersStatusSet);
        int totalMembers = tempReqMembers.size();
        Tracer.i("updateGroupList", "sync status - list:" + list.size() + ", final:" + totalMembers);
        if (totalMembers == 0) {
            return false;
        }
        // requests are sent in packs of at most 50 members
        if (totalMembers > 50) {
            int pack = totalMembers / 50;
            int index = 0;
            for (int i = 0; i < pack; i++) {
                List<CompanyMember> temp = tempReqMembers.subList(index, index + 50);
                int reqId = RequestOrderProvider.requestMembersStatus(mContext, temp);
                if (reqId > 0) {
                    mGetingMembersStatusSet.addAll(temp);
                    mGetingMembersStatusReqIdList.add(Integer.valueOf(reqId));
                    ret = true;
                }
                index += 50;
            }
            if (index < totalMembers) {
                List<CompanyMember> temp = tempReqMembers.subList(index, totalMembers);
                int reqId = RequestOrderProvider.requestMembersStatus(mContext, temp);
                if (reqId > 0) {
                    mGetingMembersStatusSet.addAll(temp);
                    mGetingMembersStatusReqIdList.add(Integer.valueOf(reqId));
                    ret = true;
                }
            }
        } else if (totalMembers > 0) {
            int reqId = RequestOrderProvider.requestMembersStatus(mContext, tempReqMembers);
            if (reqId > 0) {
                mGetingMembersStatusSet.addAll(tempReqMembers);
                mGetingMembersStatusReqIdList.add(Integer.valueOf(reqId));
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Always asks for 60 members from opt and records the request id as the group's latest,
     * replacing any earlier one.
     */
    private int getGroupMembersListPaging(long gid, int opt) {
        Tools.logD("getGroupMembersListPaging()");
        int reqId = RequestOrderProvider.requestGroupMembersListPaging(mContext, (int) gid, opt, 60);
        mReqCacheGetGroupMembList.put(gid, reqId);
        return reqId;
    }

    /**
     * Returns true when the transport is up, so the caller resends now. Otherwise it parks a
     * non-null request for allReqCacheResend and returns false; a null request is neither parked
     * nor resent.
     */
    private boolean isNowResend(int reqId, Object obj) {
        if (obj != null) {
            String transfer = MMessageUtil.getTransType();
            if (MProxy.isTransPointEnable(transfer)) {
                return true;
            }
            mCacheTimeOutReq.put(reqId, obj);
        }
        return false;
    }

    /**
     * Copies name, avatar, phone and status onto the shared member instances, saves them in one
     * batch and posts user.info.update 500 ms later. A non-zero ret is ignored.
     */
    private void updateMemberInfo(UserInfoBean packet) {
        Tools.logD("updateMemberInfo()");
        if (packet.baseResponseBean.ret != 0) {
            return ;
        }
        List<CompanyMember> addUins = new ArrayList<CompanyMember>();
        for(UserInfoBean.UserBean bean:packet.userInfoList) {
            long uin = bean.uin;
            KLog.i("dev文档测试增加一条群成员：" + uin);
            CompanyMember member = addCompanyMember(uin, false);
            addUins.add(member);

            member.setUserName(bean.userName);
            member.setUserAvatar(bean.userAvatar);
            member.setPhone(bean.phone);
            member.setStatus(bean.status);
        }
        //将组成员加入到数据库
        if (!addUins.isEmpty()) {
            KLog.e("dev文档测试添加一组成员：" + addUins.size());
            GroupDBOperate.getInstance(mContext).addChatGroupMembersList(addUins);
            KLog.e("将成员数据添加进数据库", "12将得到的成员信息放进数据库并刷新UI");
            sendEmptyMessageDelay(mHandler, 106, 500);
        }
    }

    /**
     * Used during a group call. Only uins already in the current temporary group's map are
     * replaced, and each keeps its old status. When that map is missing, an empty one is
     * registered and the reply is not applied.
     */
    private void updateTempMemberInfo(UserInfoBean packet) {
        Tools.logD("updateTempMemberInfo()");
        if (packet.baseResponseBean.ret != 0) {
            return;
        }
        List<CompanyMember> addUins = new ArrayList<CompanyMember>();
        for (UserInfoBean.UserBean bean : packet.userInfoList) {
            addUins.add(new CompanyMember(bean.uin, bean.userName, bean.userAvatar, bean.phone, bean.status));
        }
        if (!addUins.isEmpty()) {
            Map<Long, CompanyMember> map = mTempGroupMembersMaps.get(getInstance().loadCurrTempGid());
            if (map == null) {
                map = new HashMap<Long, CompanyMember>();
                putTempGroupMembersMaps(getInstance().loadCurrTempGid(), map);
                return;
            }
            for (CompanyMember m : addUins) {
                if (map.containsKey(m.getUid())) {
                    m.setStatus(map.get(m.getUid()).getStatus());
                    map.put(m.getUid(), m);
                }
            }
            mTempGroupMembersMaps.put(getInstance().loadCurrTempGid(), map);
            // The sorted temporary list is dropped so getGroupCallMembers rebuilds it.
            mTempGroupMembersListsCache.remove(getInstance().loadCurrTempGid());
        }
    }

    /**
     * Applies a status query reply to the shared members: status 0 or below, or 5, removes the
     * member from the online map, anything else adds it. The members are then saved, the online
     * cache is dropped and user.status.update is posted 500 ms later.
     */
    private void updateMemberStatus(ProtoBufManager.GetUserStatusRep cropMessage) {
        Tools.logD("updateMemberStatus()");
        if (cropMessage.getBaseResponse().getRet() != 0) {
            return ;
        }
        Set<CompanyMember> addUins = new HashSet<CompanyMember>();
        ProtoBufManager.CmdList cmdList = cropMessage.getUserStatusList();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (ProtoBufManager.CmdItem item : cmdList.getListList()) {
            ByteString buffer = item.getCmdBuf().getBuffer();
            ProtoBufManager.UserStatusRep bean = null;
            try {
                bean = ProtoBufManager.UserStatusRep.parseFrom(buffer);
            } catch (InvalidProtocolBufferException e) {
                bean = null;
                Tracer.e("updateGroupList", "UserStatusChangeReq parse err!");
            }
            if(bean== null){
                continue;
            }
            long uin = bean.getUin();
            int status = bean.getStatus();
            KLog.i("dev文档测试增加一条群成员：" + uin);
            CompanyMember member = addCompanyMember(uin, false);
            member.setStatus(status);

            if (status <= 0 || 5 == status) {
                mAllOnlineMemberMap.remove(uin);
            } else {
                mAllOnlineMemberMap.put(uin, member);
            }

            addUins.add(member);
            sb.append(uin + ":" + status + ",");
        }
        sb.append("]");

        //将组成员加入到数据库
        if (!addUins.isEmpty()) {
            KLog.e("dev文档测试添加一组成员：" + addUins.size());
            GroupDBOperate.getInstance(mContext).addChatGroupMembersList(new ArrayList<CompanyMember>(addUins));
            updateAllOnlineMembers();
            sendEmptyMessageDelay(mHandler, 105, 500);
        }

        Tracer.w("updateGroupList", "update user status - total:" + addUins.size() + ", list:" + sb.toString());
    }

    /**
     * Applies a temporary-call status push under the mGroupActiveMenbersMaps lock. The user's own
     * entries are skipped unless status is 4. The status is recorded in the per-gid map and the
     * member is added to or removed from the active map; the active map is looked up for the first
     * item's gid and reused for the rest of the batch.
     */
    private void updateTempMemberStatus(ProtoBufManager.PushGroupUserStatusReq cropMessage) {
        Tools.logD("updateTempMemberStatus()");
        Set<CompanyMember> addUins = new HashSet<CompanyMember>();
        synchronized (mGroupActiveMenbersMaps) {
            ProtoBufManager.CmdList cmdList = cropMessage.getUserStatus();
            Tracer.e("updateGroupList", "updateTempMemberStatus list size = " + cmdList.getListList().size());
            Map<Long, CompanyMember> map = null;
            for (ProtoBufManager.CmdItem item : cmdList.getListList()) {
                ByteString buffer = item.getCmdBuf().getBuffer();
                ProtoBufManager.NotifyGroupUserStatusReq bean = null;
                try {
                    bean = ProtoBufManager.NotifyGroupUserStatusReq.parseFrom(buffer);
                } catch (InvalidProtocolBufferException e) {
                    bean = null;
                    Tracer.e("updateGroupList", "NotifyGroupUserStatusReq parse err!");
                }
                if(bean== null){
                    continue;
                }
                long uin = bean.getUin();
                int status = bean.getStatus();
                int tgid = bean.getGid();
                Tracer.e("updateGroupList", "updateTempMemberStatus tgid:" + getInstance().loadCurrTempGid() + ", gid:" + tgid + ", uin:" + uin + ", status:" + status);
                if (uin == SipLoginAccountInfo.getUinNum() && status != 4) {
                    continue;
                }
                // A per-call copy, not the shared member, so this status never reaches the regular
                // group lists.
                CompanyMember member = addCompanyMember(uin, true);
                member.setStatus(status);
                // An equal earlier entry is removed before adding, so the set keeps the newest
                // object for each member.
                if (addUins.contains(member)) {
                    addUins.remove(member);
                }
                Iterator<CompanyMember> iterator = addUins.iterator();
                while (iterator.hasNext()) {
                    CompanyMember mb = iterator.next();
                    if (mb.equals(member)) {
                        iterator.remove();
                        break;
                    }
                }
                addUins.add(member);

                mTempStateChangeMaps = mTempStateChangeList.get((long) tgid);
                if(mTempStateChangeMaps == null){
                    mTempStateChangeMaps = new HashMap<Long, Integer>();
                }
                mTempStateChangeMaps.put(uin, status);
                mTempStateChangeList.put((long) tgid, mTempStateChangeMaps);
                Tracer.e("updateGroupList", "updateTempMemberStatus uin:" + uin + ", status:" + status);
                if(map == null){
                    map = mGroupActiveMenbersMaps.get((long) tgid);
                    if(map == null){
                        map = new HashMap<Long, CompanyMember>();
                    }
                }
                if(status == 2){
                    map.put(uin, member);
                }else {
                    map.remove(uin);
                }
            }

            //将组成员加入到数据库
            if (!addUins.isEmpty()) {
                // map is set by the same item that fills addUins, so it is non-null here. The
                // results are stored under the current temporary gid, and temp.status.update is
                // posted with the changed members.
                if(map != null){
                    mGroupActiveMenbersMaps.put(getInstance().loadCurrTempGid(), map);
                }
                List<CompanyMember> list = new ArrayList<CompanyMember>();
                list.addAll(map.values());
                mGroupActiveMenbersListsCache.put(getInstance().loadCurrTempGid(), list);
                groupAddTempMemberList(getInstance().loadCurrTempGid(), addUins); //临时组缓存成员列表
                StringUtil.sendMessageDelay(mHandler, 108, addUins, 100);//通知更新UI
            }
        }
    }

    /**
     * Replays the pushes parked while no group call was connected or incoming, in arrival order,
     * then empties the queue. The static trigger calls it on the caller's thread.
     */
    private void updateTempMemberStatusCache(){
        if(mPushGroupUserStatusReqCache != null  && !mPushGroupUserStatusReqCache.isEmpty()){
            for (ProtoBufManager.PushGroupUserStatusReq bean : mPushGroupUserStatusReqCache) {
                updateTempMemberStatus(bean);
            }
            mPushGroupUserStatusReqCache.clear();
        }
    }


    /**
     * Applies one page of a group change list. A page whose current seq is not ahead of the local
     * one is dropped and the group's info is requested instead. For one uin the later action wins
     * over the earlier one, and the user's own removal soft-deletes the group.
     */
    private boolean updateGroupChange(GroupChangeListBean packet) {
        Tools.logD("updateGroupChange()");
        KLog.e("将群列表存放数据库", "13 获取到群组成员更新");

        if (packet.baseResponseBean.ret != 0) {
            Tracer.w("updateGroupList", "update GroupChange err! ret:" + packet.baseResponseBean.ret);
            return false;
        }

        long gid = packet.groupId;
        Set<Long> needAdd = new HashSet<Long>();
        Set<Long> needDel = new HashSet<Long>();

        ChatGroup group = mChatGroupMap.get(gid);
        if (group == null) {
            Tracer.w("updateGroupList", "update GroupChange err! invalid gid:" + gid);
            KLog.e("将群列表存放数据库", "14 群组数据为空");
            return false;
        }
        // Example: local seq 50 with a page at 50 gives 0, so the page is dropped.
        if (packet.currentSeq - group.getGroupSeq() <= 0) {
            KLog.e("将群列表存放数据库", "15 对应不上触发从新拉取群信息");
            mHandler.obtainMessage(5, (int) gid, 0).sendToTarget();
            Tracer.w("updateGroupList", "group change update err! seq out. cur:" + group.getGroupSeq() + ", new:" + packet.currentSeq);
            return false;
        }
        ArrayList<GroupChangeListBean.GroupChangeBean> groupList = packet.groupChangeList;
        int count = groupList.size();

        long uin = 0;
        int action;
        int groupUpdate = 0;

        // action: 1 = member added, 2 = member removed, 3 = group info updated
        for (int i = 0; i < count; i++) {
            uin = groupList.get(i).uin;
            KLog.e("将群列表存放数据库", "16 获取到的uin" + uin);
            action = groupList.get(i).action;
            switch (action) {
                case 1: {
                    if (uin <= 0) {
                        Tracer.w("updateGroupList", "Err GroupChange - add! uin:" + uin);
                        break;
                    }
                    KLog.e("将群列表存放数据库", "17 需要新增的成员"  + uin);
                    addCompanyMember(uin, false);
                    needAdd.add(uin);
                    needDel.remove(uin);
                    break;
                }
                case 2: {
                    if (uin <= 0) {
                        Tracer.w("updateGroupList", "Err GroupChange - del! uin:" + uin);
                        break;
                    }
                    if (uin == SipLoginAccountInfo.getUinNum()) {
                        KLog.e("将群列表存放数据库", "18 用户自己删除群组" + gid);
                        delGroup(gid);
                        updateGroupListCache();
                        sendEmptyMessageDelay(mHandler, 101, 500);
                        break;
                    }
                    KLog.e("将群列表存放数据库", "19 需要删除的成员"  + uin);
                    needDel.add(uin);
                    needAdd.remove(uin);
                    break;
                }
                case 3: {
                    groupUpdate++;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        int addCount = groupAddMemberList(group, needAdd);
        int delCount = groupDelMemberList(group, needDel, null);

        // The stored sequence moves forward to this page's sequence, and the group row is saved,
        // whether or not membership changed.
        if (addCount + delCount > 0 || packet.currentSeq > group.getGroupSeq()) {
            group.setGroupSeq(packet.currentSeq);
            KLog.e("将群列表存放数据库", "20 更新数据库" + group.getGid());
            GroupDBOperate.getInstance(mContext).addChatGroup(group);
        }
        if (groupUpdate > 0) {
            gWaitToSyncGroupInfo.add(gid);
        }
        int delay;
        // On the last page a pending info change is requested now; with no members added, the next
        // info reply also adopts the server seq.
        if (packet.currentSeq >= packet.maxSeq) {
            if(addCount <= 0 && gWaitToSyncGroupInfo.contains(gid)){
                isJustUpdateGroupInfo = true;
            }
            KLog.e("将群列表存放数据库", "22 完成");
            if (gWaitToSyncGroupInfo.contains(gid)) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(5, (int) gid, 0), 10L);
                gWaitToSyncGroupInfo.remove(gid);
            }
            updateGroupMemberListCache(gid);
            updateGroupActiveMemberListCache(gid);
            delay = 0;
        } else {
            KLog.e("将群列表存放数据库", "21 继续拉群群改变");
            getGroupChanged(gid, packet.maxSeq, 0);
            delay = 1000;
        }
        if (!mGroupMemberListUpdateMsgList.contains(gid)) {
            mGroupMemberListUpdateMsgList.add(gid);
        }

        // The member list update is posted at once on the last page, or after 1 s while pages
        // remain.
        sendEmptyMessageDelay(mHandler, 103, delay);
        Tracer.i("updateGroupList", "group change updated. gid:" + gid + ", count:" + count + ", add:" + addCount + ", del:" + delCount + ", cur:" + packet.currentSeq + ", max:" + packet.maxSeq + ", update:" + groupUpdate);
        return true;
    }

    /**
     * Queues the push and restarts the 500 ms timer for message 19, so a burst is handled once,
     * 500 ms after its last push.
     */
    private void cacheUserStatusPushList(ProtoBufManager.PushUserStatusReq cropMessage) {
        Tools.logD("cacheUserStatusPushList()");
        mUserStatusPushCache.add(cropMessage);
        if (mUserStatusPushCache.size() > 0) {
            sendEmptyMessageDelay(mHandler, 19, 500);
        }
        Tracer.i("updateGroupList", "user status in cache. seq:" + cropMessage.getSeq() + ", index:-1, total:" + mUserStatusPushCache.size());
    }

    /**
     * Handles status entries about the user's own account. Status 10 joins a group and 20 leaves
     * it, the later entry winning for the same gid. 30 sets lock and 70 sets reqUserInfo, and
     * either refreshes account info. 40 and 41 set groupSearch to "0" or "1", and 51 sets
     * personalSearch.
     */
    private void updateOwnStatusPush(List<ProtoBufManager.UserStatusChangeReq> list) {
        Tools.logD("updateOwnStatusPush()");

        Set<Long> addList = new HashSet<Long>();
        Set<Long> delList = new HashSet<Long>();
        int groupCount = list.size();
        boolean needUpdate = false;
        /* 0不可见 1可见 不传输该字段表示没有变化 */
        String groupSearch = null;
        /* 0不可进组 1可进组 不传输该字段表示没有变化 */
        String personalSearch = null;
        boolean reqUserInfo = false;
        boolean lock = false;

        long gid;
        int action;

        for (int index = 0; index < groupCount; index++) {
            gid = list.get(index).getGroupId();
            action = list.get(index).getStatus();
            switch (action) {
                case 10: {
                    addList.add(gid);
                    delList.remove(gid);
                    break;
                }
                case 20: {
                    delList.add(gid);
                    addList.remove(gid);
                    break;
                }
                case 30: {
                    lock = true;
                    break;
                }
                case 70: {
                    reqUserInfo = true;
                    break;
                }
                case 41: {
                    groupSearch = "1";
                    break;
                }
                case 40: {
                    groupSearch = "0";
                    break;
                }
                case 51: {
                    personalSearch = "1";
                    break;
                }
                default: {
                    break;
                }
            }
        }
        Iterator<Long> addIterator = addList.iterator();

        while (addIterator.hasNext()) {
            addGroup(addIterator.next());
            needUpdate = true;
        }
        Iterator<Long> delIterator = delList.iterator();

        while (delIterator.hasNext()) {
            delGroup(delIterator.next());
            needUpdate = true;
        }
        // Groups were joined or left, so the sorted list is dropped and groups.list.update is
        // posted 500 ms later.
        if (needUpdate) {
            updateGroupListCache();
            sendEmptyMessageDelay(mHandler, 101, 500);
        }
        if (groupSearch != null || personalSearch != null) {
            // Only the changed search flags are passed; every other field is null.
            AccountHolder.updateLoginAccount(mContext, null, null, null, null, null, null, null, groupSearch, null, personalSearch, null, null, null, null);
        }
        if (lock || reqUserInfo) {
            AccountHolder.updateAccountInfoTrigger();
        }
    }

    /**
     * Works through the queued user status pushes in arrival order; a push is skipped only when
     * its seq equals that of the push just before it. Entries about the user's own uin are
     * collected for updateOwnStatusPush, and the rest are sorted by status into member status
     * changes, group changes and refresh requests, which are applied after the loop.
     */
    private void updateUserStatusPush() {
        Tools.logD("updateUserStatusPush()");

        int lastSeq = 0;
        boolean isPullGroup = false;
        boolean isVersionChange = false;
        boolean isUpdateGroupStatus = false;
        int uin = SipLoginAccountInfo.getUinNum();
        Set<Long> groupIdNeedUpdateSet = new HashSet<>();
        Set<Long> groupStatusUpdatedSet = new HashSet<>();
        Set<CompanyMember> userInfoAddSet = new HashSet<>();

        Set<CompanyMember> memberOnlineSet = new HashSet<>();
        Set<CompanyMember> memberOfflineSet = new HashSet<>();

        Set<Long> allUpdatedGroupSet = new HashSet<>();

        List<ProtoBufManager.UserStatusChangeReq> ownerStatusChangeList = new ArrayList<>();
        for (ProtoBufManager.PushUserStatusReq pushUserStatusReq : mUserStatusPushCache) {
            if (lastSeq == pushUserStatusReq.getSeq()) {
                continue;
            }

            lastSeq = pushUserStatusReq.getSeq();
            List<ProtoBufManager.CmdItem> listList = pushUserStatusReq.getUserStatus().getListList();
            for (ProtoBufManager.CmdItem cmdItem : listList) {
                ByteString cmdbuf = cmdItem.getCmdBuf().getBuffer();
                // parse state changes
                ProtoBufManager.UserStatusChangeReq statusChangeReq;
                try {
                    statusChangeReq = ProtoBufManager.UserStatusChangeReq.parseFrom(cmdbuf);
                } catch (InvalidProtocolBufferException e) {
                    statusChangeReq = null;
                    Tracer.e("updateGroupList", "UserStatusChangeReq parse err!");
                }
                if (null == statusChangeReq) {
                    continue;
                }

                // get uin
                int chUin = statusChangeReq.getUin();
                if (uin == chUin) {
                    ownerStatusChangeList.add(statusChangeReq);
                    continue;
                }

                // get group id from change
                long groupId = statusChangeReq.getGroupId();
                // operates group status changes
                int status = statusChangeReq.getStatus();
                switch (status) {
                    case 0:
                    case 1:
                    case 2:
                    case 11:
                        // company member's status changed
                        CompanyMember member = addCompanyMember(chUin, false);
                        member.setStatus(status);
                        // Status 0 counts as offline; 1, 2 and 11 count as online. A later entry
                        // for the same member moves it between the two sets.
                        if (0 == status) {
                            // OffLine online MemeberList
                            memberOnlineSet.remove(member);
                            memberOfflineSet.add(member);
                        } else {
                            memberOnlineSet.add(member);
                            memberOfflineSet.remove(member);
                        }
                        break;
                    case 10:
                    case 20:
                        // A membership change without a valid gid makes the whole group list be
                        // requested again.
                        if (groupId <= 0) {
                            sendEmptyMessageDelay(mHandler, 10, 100);
                            Tracer.w("updateGroupList", "Err update push Status! invalid group:" + groupId);
                        } else {
                            groupStatusUpdatedSet.add(groupId);
                        }
                        break;
                    case 70:
                        isVersionChange = true;
                        break;
                    case 60:
                        isPullGroup = true;
                        break;
                    // With no uin the entry names a group to refresh; with a uin, that member's
                    // info is fetched. Both then fall through to a full status re-pull.
                    case 30:
                        if (chUin <= 0) {
                            if (groupId > 0) {
                                groupIdNeedUpdateSet.add(groupId);
                            } else {
                                Tracer.w("updateGroupList", "Err updateUserStatusPush update! uin:" + chUin + ", gid:" + groupId);
                            }
                        } else {
                            KLog.i("cyb文档测试增加一条群成员：" + chUin);
                            userInfoAddSet.add(addCompanyMember(chUin, false));
                        }
                        // falls through
                    case 50:
                        // update our or other's status, pull all status.
                        isUpdateGroupStatus = true;
                        break;
                }
            }
        }

        // operate user status change
        if (!ownerStatusChangeList.isEmpty()) {
            updateOwnStatusPush(ownerStatusChangeList);
            ownerStatusChangeList.clear();
        }

        if (isVersionChange) {
            Tracer.e("cyTest", "好友版本有变更，拉取个人账户信息");
            AccountHolder.updateAccountInfoTrigger();
        }

        // update group list
        if (isPullGroup) {
            sendEmptyMessageDelay(mHandler, 4, 100);
        } else {
            for (long gid : groupIdNeedUpdateSet) {
                mHandler.obtainMessage(5, (int) gid, 0).sendToTarget();
            }
        }

        // operate group status changes
        for (long groupId : groupStatusUpdatedSet) {
            checkGroupChanged(groupId);
        }

        // update company's member info
        if (!userInfoAddSet.isEmpty()) {
            ArrayList<CompanyMember> memberList = new ArrayList<>(userInfoAddSet);
            // Removed from the no-repeat window so geUsersInfoNoDup requests them now, even within
            // the hour.
            mGettedUserInfoList.removeAll(memberList);

            //立即拉取
            geUsersInfoNoDup(memberList);
        }

        if (isUpdateGroupStatus) {
            // update status
            mGetingMembersStatusSet.clear();
            sendEmptyMessageDelay(mHandler, 2, 0);
        }

        // record all online members' status
        for (CompanyMember member : memberOnlineSet) {
            mAllOnlineMemberMap.put(member.getUid(), member); // add to online member map
        }
        for (CompanyMember member : memberOfflineSet) {
            mAllOnlineMemberMap.remove(member.getUid()); // remove from online member map
        }

        if (!memberOnlineSet.isEmpty() || !memberOfflineSet.isEmpty()) {
            mAllStatusChangedMemberList.addAll(memberOnlineSet);
            mAllStatusChangedMemberList.addAll(memberOfflineSet);
            updateAllOnlineMembers();
            sendEmptyMessageDelay(mHandler, 105, 500);
        }

        if (!allUpdatedGroupSet.isEmpty()) {
            mGroupMemberListUpdateMsgList.removeAll(allUpdatedGroupSet);
            mGroupMemberListUpdateMsgList.addAll(allUpdatedGroupSet);
            sendEmptyMessageDelay(mHandler, 103, 500);
        }

        Tracer.i("updateGroupList", "status updated. done:" + mUserStatusPushCache.size()
                +", pull groups:" + isPullGroup
                +", update groups:" + groupIdNeedUpdateSet.size()
                +", update users:" + userInfoAddSet.size()
                +", all state:" + isUpdateGroupStatus
                +", online:" + memberOnlineSet.size()
                +", offline:" + memberOfflineSet.size());
        // Every queued push is consumed, including those that were skipped as repeats.
        mUserStatusPushCache.clear();
    }

    /**
     * Applies a group info reply: attributes are overwritten, the seq is taken over only when
     * isJustUpdateGroupInfo is set, and the group is saved. The server seq then goes to
     * getGroupChanged, which starts a member pull if the group is behind; groups.info.update is
     * posted 500 ms later.
     */
    private void updateGroupInfo(ProtoBufManager.GetGroupInfoRep rsp) {
        ProtoBufManager.BaseResponse response = rsp.getBaseResponse();
        if (0 != response.getRet()) {
            Tracer.w("updateGroupList", "Err! GetGroupInfoRep ret:" + response.getRet());
            return;
        }

        long gid = rsp.getGroupId();
        ChatGroup group = mChatGroupMap.get(gid); // get old
        if (null == group) {
            Tracer.w("updateGroupList", "updateGroupInfo err! invalid group:" + gid);
            return;
        }

        group.setGroupName(rsp.getGroupName().getString());
        group.setGroupAvatar(rsp.getGroupAvatar().getString());
        group.setCreateTime(rsp.getCrtime());
        group.setAdmin(rsp.getAdmin());
        group.setIsPrivate(rsp.getIsPrivate());
        if(isJustUpdateGroupInfo){
            group.setGroupSeq(rsp.getGroupSeq());
            isJustUpdateGroupInfo = false;
        }

        KLog.e("将群列表存放数据库","5 将返回的群信息存放至数据库中"+group);
        GroupDBOperate.getInstance(mContext).addChatGroup(group);


        KLog.e("将群列表存放数据库","6 拉群变化");
        getGroupChanged(gid, rsp.getGroupSeq(), rsp.getGroupMemNum());
        sendEmptyMessageDelay(mHandler, 102, 500);
        Tracer.i("updateGroupList", "update group info! gid:" + gid
                + ", seq:" + group.getGroupSeq()
                + ", num:" + group.getGroupMemNum()
                + "; update seq:" + rsp.getGroupSeq()
                + ", num:" + rsp.getGroupMemNum());
    }

    /***
     * 管理员修改了群信息
     */
    public static void adminUpdateGroupInfo(ChatGroup group) {
        Tools.logD("adminUpdateGroupInfo()");
        getInstance().updateGroupInfo(group);
    }

    private void updateGroupInfo(ChatGroup group) {
        // Only the sorted list is dropped here; getGroupListCache rebuilds it from the map with
        // the new object.
        updateGroupListCache();
        mChatGroupMap.put(group.getGid(), group); // update new
        GroupDBOperate.getInstance(mContext).addChatGroup(group);

        sendEmptyMessageDelay(mHandler, 102, 500);
        Tracer.e("updateGroupList", "admin self update group info! gid:" + group.getGid());
    }

    /**
     * Queues the push and restarts the 200 ms timer for message 21, so a burst is handled
     * together.
     */
    private void cacheGroupMemberStatusPush(GroupMemberStatusBean data) {
        Tools.logD("cacheGroupMemberStatusPush()");
        if (null == data) {
            return;
        }

        mGroupMemberStatusPushCache.add(data);
        if (mGroupMemberStatusPushCache.size() > 0) {
            sendEmptyMessageDelay(mHandler, 21, 200);
        }
        Tracer.i("updateGroupList", "member status in cache. seq:" + data.seq
                + ", index:" + -1
                + ", size:" + mGroupMemberStatusPushCache.size());
    }

    private void updateGroupMemberStatusPushList() {
        // Pushes are taken once per seq across the whole batch, whatever their order.
        Set<Integer> seqSet = new HashSet<>();
        for (GroupMemberStatusBean statusBean : mGroupMemberStatusPushCache) {
            if (seqSet.add(statusBean.seq)) {
                updateGroupMemberStatusPush(statusBean);
            }
        }
        Tracer.i("updateGroupList", "member status done. total:" + mGroupMemberStatusPushCache.size()
                + ", actual:" + seqSet.size());
        mGroupMemberStatusPushCache.clear();
    }

    /**
     * Applies a group member status push. Status 2 adds the member to the group's active map; 3
     * removes it and asks for the member's status again. 0 removes it from the active map and
     * falls through to 1's handling; 7 asks again for the status of the group's whole member list.
     * lastGroupId saves a map lookup when consecutive entries name the same group.
     */
    private void updateGroupMemberStatusPush(GroupMemberStatusBean userStatusRep) {
        Tools.logD("updateGroupMemberStatusPush()");
        Map<Long, CompanyMember> groupActiveMembersMap;
        Set<Long> allUpdatedGroupSet = new HashSet<>();
        Set<CompanyMember> memberOnlineSet = new HashSet<>();
        Set<CompanyMember> memberOfflineSet = new HashSet<>();
        Set<CompanyMember> memberPullStatusSet = new HashSet<>();
        List<Long> pullGroupIdList = new ArrayList<>();
        long lastGroupId = 0;
        groupActiveMembersMap = null;
        for (GroupMemberStatusBean.BuddyStatusBean statusBean : userStatusRep.userStatus) {
            long groupId = statusBean.groupId;
            long buddyId = statusBean.uin;
            switch (statusBean.status) {
                case 2:
                case 3:
                    if (lastGroupId != groupId) {
                        groupActiveMembersMap = mGroupActiveMenbersMaps.get(groupId);
                        lastGroupId = groupId;
                    }
                    KLog.i("cyb文档测试增加一条群成员："+buddyId);
                    CompanyMember member = addCompanyMember(buddyId, false);
                    if (2 == statusBean.status) {
                        // An active map is created only when a member becomes active.
                        if (null == groupActiveMembersMap) {
                            groupActiveMembersMap = new HashMap<>();
                            mGroupActiveMenbersMaps.put(groupId, groupActiveMembersMap);
                        }
                        groupActiveMembersMap.put(buddyId, member);
                    } else {
                        if (null != groupActiveMembersMap) {
                            groupActiveMembersMap.remove(buddyId);
                        }
                        memberPullStatusSet.add(member);
                    }

                    allUpdatedGroupSet.add(groupId);
                    break;

                case 0:
                    if (lastGroupId != groupId) {
                        groupActiveMembersMap = mGroupActiveMenbersMaps.get(groupId);
                        lastGroupId = groupId;
                    }
                    if (null != groupActiveMembersMap) {
                        if (null != groupActiveMembersMap.remove(buddyId)) {
                            allUpdatedGroupSet.add(groupId);
                        }
                    }
                    // falls through
                case 1:
                    // Entered with status 0 after the fall-through, the else branch marks a known
                    // member offline and never creates an unknown one.
                    member = mAllMemberMap.get(buddyId);
                    if (1 == statusBean.status) {
                        if (null == member) {
                            KLog.i("cyb文档测试增加一条群成员："+buddyId);
                            member = addCompanyMember(buddyId, false);
                            member.setStatus(statusBean.status);
                        }
                        memberOnlineSet.add(member); // add to online member set
                        memberOfflineSet.remove(member); // remove from offline member set
                    } else if (null != member) {
                        member.setStatus(statusBean.status);
                        memberOnlineSet.remove(member); // remove from online member set
                        memberOfflineSet.add(member); // add to offline member set
                    }
                    break;
                case 7:
                    if (!pullGroupIdList.contains(groupId)) {
                        pullGroupIdList.add(groupId);
                    }
                    break;
            }
        }

        if (!allUpdatedGroupSet.isEmpty()) {
            for (long gid : allUpdatedGroupSet) {
                mGroupActiveMenbersListsCache.remove(gid);
            }
            mActiveMemberListUpdateMsgList.removeAll(allUpdatedGroupSet);
            mActiveMemberListUpdateMsgList.addAll(allUpdatedGroupSet);
            sendEmptyMessageDelay(mHandler, 104, 500);
            Tracer.i("updateGroupList", "group acts change:" + allUpdatedGroupSet);
        }

        // record online member status
        for (CompanyMember member : memberOnlineSet) {
            mAllOnlineMemberMap.put(member.getUid(), member); // add to online member map
        }
        for (CompanyMember member : memberOfflineSet) {
            mAllOnlineMemberMap.remove(member.getUid()); // remove to online member map
        }

        if (!memberOnlineSet.isEmpty() || !memberOfflineSet.isEmpty()) {
            mAllStatusChangedMemberList.addAll(memberOnlineSet);
            mAllStatusChangedMemberList.addAll(memberOfflineSet);
            updateAllOnlineMembers();
            sendEmptyMessageDelay(mHandler, 105, 500);
            Tracer.i("updateGroupList", "online add:" + memberOnlineSet.size()
                    + ", del:" + memberOfflineSet.size());
        }

        Set<CompanyMember> memberRepullSet = new HashSet<>();
        if (!pullGroupIdList.isEmpty()) {
            for (long gid : pullGroupIdList) {
                Map<Long, CompanyMember> membersMap = mGroupMembersMaps.get(gid);
                if (null != membersMap) {
                    memberRepullSet.addAll(membersMap.values());
                }
            }
        }

        if (!memberPullStatusSet.isEmpty()) {
            memberRepullSet.addAll(memberPullStatusSet);
            RequestOrderProvider.requestMembersStatus(mContext, new ArrayList<>(memberPullStatusSet));
        }

        // At most once every 3 minutes the pending marks of these members are cleared so they are
        // asked again; between times getMembersStatus leaves out those still pending.
        if (!memberRepullSet.isEmpty()) {
            long curTime = System.currentTimeMillis();
            if (curTime - mLastUpdateStatusTime > 3 * 60 * 1000) {
                mGetingMembersStatusSet.removeAll(memberRepullSet);
                mLastUpdateStatusTime = curTime;
            } else {
                Tracer.i("updateGroupList", "updateGroupMemberStatusPush repull too frequent!");
            }
            getMembersStatus(new ArrayList<>(memberRepullSet));
            Tracer.i("updateGroupList", "repull status:" + memberRepullSet.size());
        }
    }

    /**
     * Writes go under the same lock as updateGroupMembersList and groupAddMemberList.
     */
    private void putGroupMembersMaps(long gid, Map<Long, CompanyMember> map) {
        synchronized (mGroupMembersMaps) {
            KLog.e("将群列表存放数据库","缓存群组成员mGroupMembersMaps");
            mGroupMembersMaps.put(gid, map);
        }
    }

    private void putTempGroupMembersMaps(long gid, Map<Long, CompanyMember> map) {
        synchronized (mTempGroupMembersMaps) {
            mTempGroupMembersMaps.put(gid, map);
        }
    }

    /**
     * Adds uins the group's member map does not hold yet, appends each to the stored comma list
     * and raises the member count by the number added, which is returned. Example: list "1,2,"
     * plus {2,3} becomes "1,2,3," and returns 1.
     */
    private int groupAddMemberList(ChatGroup group, Collection<Long> uinList) {
        Tools.logD("groupAddMemberList()");
        synchronized (mGroupMembersMaps) {
            if (null == group || null == uinList || uinList.isEmpty()) {
                return 0;
            }

            StringBuffer userIds = new StringBuffer();
            if (null != group.getUserList()) {
                userIds.append(group.getUserList());
            }

            long gid = group.getGid();
            Map<Long, CompanyMember> membersMap = mGroupMembersMaps.get(gid);
            if (null == membersMap) {
                membersMap = new HashMap<>();

                Log.e("updateGroupList", "groupAddMemberList");
                putGroupMembersMaps(gid, membersMap);
            }

            int actualAddCount = 0;
            for (long uin : uinList) {
                KLog.i("cyb文档测试增加一条群成员："+uin);
                CompanyMember member = addCompanyMember(uin, false);
                if (null == membersMap.get(uin)) {
                    membersMap.put(uin, member);
                    userIds.append(uin + ",");
                    actualAddCount++;
                }
            }

            if (actualAddCount > 0) {
                group.setUserList(userIds.toString());
                group.setGroupMemNum(group.getGroupMemNum() + actualAddCount);
                mGroupMembersListsCache.remove(gid);
            }

            Tracer.i("updateGroupList", "group add member list! gid:" + gid
                    + ", count:" + uinList.size()
                    + ", actual:" + actualAddCount
                    + ", total:" + membersMap.size()
                    + ", users:" + group.getUserList());
            return actualAddCount;
        }
    }

    /**
     * Puts each member under its uid in the temporary group's map, replacing an older copy, and
     * drops the sorted temporary list.
     */
    public void groupAddTempMemberList(long gid, Set<CompanyMember> membersPull) {
        Tools.logD("groupAddTempMemberList() gid=" + gid);
        synchronized (mTempGroupMembersMaps) {
            Map<Long, CompanyMember> membersMap = mTempGroupMembersMaps.get(gid);
            if (null == membersMap) {
                membersMap = new HashMap<>();
                putTempGroupMembersMaps(gid, membersMap);
            }
            for (CompanyMember companyMember : membersPull) {
                membersMap.put(companyMember.getUid(), companyMember);
            }
            mTempGroupMembersListsCache.remove(gid);
        }
    }

    /**
     * Removes members named either by uin or by member object from the group's member and active
     * maps, then rewrites the stored list from the members left and lowers the member count by the
     * number removed, which is returned. Members in no other group are only counted for the log.
     */
    private int groupDelMemberList(ChatGroup group, Collection<Long> uinList, Collection<CompanyMember> delMemberList) {
        Tools.logD("updateChatGroupUserList()");
        int actualRemoveCount = 0;
        synchronized (mGroupMembersMaps) {
            if (null == group) {
                Tracer.w("updateGroupList", "group del member list err! invalid group.");
                return actualRemoveCount;
            }

            if ((null == uinList || uinList.isEmpty())
                    && (null == delMemberList || delMemberList.isEmpty())) {
                return actualRemoveCount;
            }

            long gid = group.getGid();
            Map<Long, CompanyMember> allMembersMap = mGroupMembersMaps.get(gid);
            Map<Long, CompanyMember> activeMebersMap = mGroupActiveMenbersMaps.get(gid);
            if (null == allMembersMap) {
                Tracer.w("updateGroupList", "group del member list err! group member list null.");
                return actualRemoveCount;
            }

            if (null == activeMebersMap) {
                activeMebersMap = new HashMap<>();
                mGroupActiveMenbersMaps.put(gid, activeMebersMap);
            }

            Set<CompanyMember> removeMemberSet = new HashSet<>();
            Set<CompanyMember> deleUserList = new HashSet<>();
            if (null != uinList) {
                for (long uin : uinList) {
                    CompanyMember member = allMembersMap.remove(uin);
                    if (null != member) {
                        removeMemberSet.add(member);
                        activeMebersMap.remove(uin);
                        // The member is already gone from this group's map, so the check looks at
                        // the other groups.
                        if (isMemberNotInAllGroup(member.getUid())) {
                            deleUserList.add(member);
                        }
                    }
                }
                Tracer.i("updateGroupList", "group del member list uin:" + uinList.size());
            }

            if (null != delMemberList) {
                for (CompanyMember member : delMemberList) {
                    CompanyMember removeMember = allMembersMap.remove(member.getUid());
                    if (null != removeMember) {
                        removeMemberSet.add(member);
                        activeMebersMap.remove(member.getUid());
                        if (isMemberNotInAllGroup(member.getUid())) {
                            deleUserList.add(member);
                        }
                    }
                }
                Tracer.i("updateGroupList", "group del member list mem:" + delMemberList.size());
            }

            actualRemoveCount = removeMemberSet.size();
            if (actualRemoveCount > 0) {
                //删除退出的崔成员
                updateChatGroupUserList(group, allMembersMap.values());
                group.setGroupMemNum(group.getGroupMemNum() - actualRemoveCount);
                //清空缓存数据
                mGroupMembersListsCache.remove(gid);
                mGroupActiveMenbersListsCache.remove(gid);
            }

            int delCount = deleUserList.size();
            Tracer.i("updateGroupList", "group del member list!"
                    + " gid:" + gid
                    + ", remove:" + actualRemoveCount
                    + ", del:" + delCount);
        }
        return actualRemoveCount;
    }

    /**
     * Writes the "uid," format that loadGroupMemberFromString parses; the order follows the map's
     * iteration order.
     */
    private void updateChatGroupUserList(ChatGroup group, Collection<CompanyMember> groupMembers) {
        Tools.logD("updateChatGroupUserList()");
        StringBuffer userIds = new StringBuffer();
        for (CompanyMember member : groupMembers) {
            userIds.append(member.getUid() + ",");
        }
        group.setUserList(userIds.toString());
    }

    /**
     * Linear scan over every group's member map; true when no group holds the uin.
     */
    private boolean isMemberNotInAllGroup(long uin) {
        Log.e("updateGroupList", "isMemberNotInAllGroup" + mGroupMembersMaps.size());
        for (int i = 0; i < mGroupMembersMaps.size(); i++) {
            Map<Long, CompanyMember> membersMap = mGroupMembersMaps.valueAt(i);
            Log.e("updateGroupList", "membersMap" + membersMap);
            if (null != membersMap.get(uin)) {
                return false;
            }
        }
        return true;
    }

    private void updateGroupListCache() {
        // null marks the sorted list stale; getGroupListCache rebuilds it.
        mChatGroupListCache = null;
    }

    /**
     * Rebuilds the gid-sorted list when stale, then returns a copy. While a user is logged in, the
     * user's auto group moves to the front and unnamed groups are dropped. Example: groups 3, 5
     * and 8 with auto group 8 and group 5 unnamed give [8, 3].
     */
    private List<ChatGroup> getGroupListCache() {
        Tools.logD("getGroupListCache()");
        KLog.d("mChatGroupListCache是否为null了" + mChatGroupListCache);
        if (mChatGroupListCache == null) {
            List<ChatGroup> list = new ArrayList<>(mChatGroupMap.values());
            Collections.sort(list, mChatGroupComparator);
            mChatGroupListCache = list;
        }

        UserBean userBean = UserUtils.getInstance().getUser();
        int autoGroupId = -1;
        if (userBean != null) {
            autoGroupId = userBean.getAutoGroupId();
        }

        List<ChatGroup> list = new ArrayList<>(mChatGroupListCache);
        Iterator<ChatGroup> iterator = list.iterator();
        ChatGroup autoGroup = null;
        while (iterator.hasNext()) {
            ChatGroup chatGroup = iterator.next();
            if (UserUtils.getInstance().getUser() != null &&
                    chatGroup.getGid() == autoGroupId) {
                iterator.remove();
                autoGroup = chatGroup;
            } else {
                if (UserUtils.getInstance().getUser() != null) {

                    if (TextUtils.isEmpty(chatGroup.getGroupName())) {
                        iterator.remove();
                    }
                }
            }
        }
        if (autoGroup != null) {
            list.add(0, autoGroup);
        }
        return list;
    }

    /**
     * Reads the database on every call; nothing is cached.
     */
    private List<ChatGroup> getGroupRecentListCache() {
        Tools.logD("getGroupListCache()");
        return GroupDBOperate.queryChatGroupListRecent(mContext);
    }

    /**
     * 删除群消息
     *
     * @param gid
     */
    private void deleteChatMessage(int gid) {
        Tools.logD("getGroupListCache()");
        GroupDBOperate.deleteChatMessage(gid);
    }

    /**
     * Removing the entry makes the next getGroupMemberListCache rebuild the list from the member
     * map.
     */
    private void updateGroupMemberListCache(long gid) {
        Tools.logD("updateGroupMemberListCache() gid=" + gid);
        mGroupMembersListsCache.remove(gid);
    }

    /**
     * Returns the cached list object itself, so callers share it. A missing or empty cache is
     * rebuilt from the member map, sorted, with the user's own member moved to the front; a known
     * group without a member map gets a list holding only the own member.
     */
    private synchronized List<CompanyMember> getGroupMemberListCache(long gid) {
        List<CompanyMember> tempList;
        tempList = mGroupMembersListsCache.get(gid);
        if (tempList == null || tempList.isEmpty()) {
            tempList = new ArrayList<>();
            Map<Long, CompanyMember> map = mGroupMembersMaps.get(gid);
            if (map != null) {
                tempList.addAll(map.values());
                Collections.sort(tempList, mMemberListComparator);
                CompanyMember own = map.get((long) SipLoginAccountInfo.getUinNum());
                if (own != null) {
                    tempList.remove(own);
                    tempList.add(0, own);
                }
            } else if (mChatGroupMap.containsKey(gid)) {
                KLog.i("qa文档测试增加一条群成员：是自己==" + SipLoginAccountInfo.getUinNum());
                CompanyMember own = addCompanyMember(SipLoginAccountInfo.getUinNum(), false);
                Tools.logD("getGroupMemberListCache() own==" + own);
                if (own != null) {
                    tempList.add(own);
                }
            }
            // Even an empty list is stored, and an empty list is treated as stale on the next
            // call.
            mGroupMembersListsCache.put(gid, tempList);
        } else {
            Collections.sort(tempList, mMemberListComparator);
        }
        return tempList;
    }

    /**
     * 取出该群的成员列表，更新在线状态并排序，再将指定uid的成员放到列表最上面
     *
     * @param gid
     * @param uid
     * @return
     */
    private synchronized List<CompanyMember> getGroupMemberListCache(long gid, int uid) {
        // Sets the status of every member in the shared cached list: the user's own from
        // AccountHolder, 1 for members in the active list and 0 for the rest. It then sorts with
        // the online comparator and moves uid's member to the top. Lists of one or no member come
        // back unchanged.
        List<CompanyMember> allList = getGroupMemberListCache(gid);
        if (allList.size() <= 1) {
            return allList;
        }
        Map<Long, CompanyMember> map = mGroupMembersMaps.get(gid);
        List<CompanyMember> onlineList;
        onlineList = new ArrayList<>(getGroupActiveMemberListCache(gid));
        for (CompanyMember member : allList) {
            if (member.getUid() == SipLoginAccountInfo.getUinNum()) {
                member.setStatus(AccountHolder.getStatus());
            } else if (onlineList.contains(member)) {
                member.setStatus(1);
            } else {
                member.setStatus(0);
            }
        }
        Collections.sort(allList, mMemberListOnlineComparator);
        if (map != null) {
            CompanyMember temp = map.get((long) uid);
            if (temp != null && allList.contains(temp)) {
                allList.remove(temp);
                allList.add(0, temp);
            }
        }
        return allList;
    }

    /**
     * 作用：筛选出组成员，并将要查找的成员放在指定的位置上
     *
     * @param gid
     * @param head
     * @param updateStatus 是否直接更新状态
     * @return
     */
    private synchronized List<CompanyMember> getGroupMemberListCache(long gid, int head, boolean updateStatus) {
        // Works on a copy of the cached list; only when the cache was empty does the rebuilt list
        // become the cache. With updateStatus, the user and active members get status 1 and the
        // rest 0. After sorting, the user goes to the front and head is then placed above it.
        // Example: own uin 7 and head 12 give [12, 7, ...].
        List<CompanyMember> allList = new ArrayList<>();
        if (mGroupMembersListsCache.get(gid) != null) {
            allList.addAll(mGroupMembersListsCache.get(gid));
        }
        KLog.e("新群组信息","先从临时数据中获取当前gid的所有成员数据"+allList);
        List<CompanyMember> onlineList;
        Map<Long, CompanyMember> map = mGroupMembersMaps.get(gid);
        if (allList.isEmpty()) {
            KLog.e("新群组信息","没有临时数据中"+map);
            if (map != null) {
                KLog.e("获取里面的数据=="+map.values());
                allList.addAll(map.values());
            } else if (mChatGroupMap.containsKey(gid)) {
                KLog.i("qa文档测试增加一条群成员：是自己==" + SipLoginAccountInfo.getUinNum());
                CompanyMember own = addCompanyMember(SipLoginAccountInfo.getUinNum(), false);
                Tools.logD("getGroupMemberListCache() own==" + own);
                if (own != null) {
                    allList.add(own);
                }
            }
            mGroupMembersListsCache.put(gid, allList);
        }
        if (allList.size() <= 1) {
            return allList;
        }
        if (updateStatus) {
            onlineList = mGroupActiveMenbersListsCache.get(gid);
            if (onlineList == null) {
                onlineList = new ArrayList<>();
                Map<Long, CompanyMember> onlineMap = mGroupActiveMenbersMaps.get(gid);
                if (onlineMap != null) {
                    onlineList.addAll(onlineMap.values());
                }
                mGroupActiveMenbersListsCache.put(gid, onlineList);
            }
            for (CompanyMember member : allList) {
                if (member.getUid() == SipLoginAccountInfo.getUinNum()) {
                    member.setStatus(1);
                } else if (onlineList.contains(member)) {
                    member.setStatus(1);
                } else {
                    member.setStatus(0);
                }
            }
        }
        Collections.sort(allList, mMemberListComparator);
        if (map != null) {
            CompanyMember own = map.get((long) SipLoginAccountInfo.getUinNum());
            if (own != null && allList.contains(own)) {
                allList.remove(own);
                allList.add(0, own);
            }
            CompanyMember temp = map.get((long) head);
            if (temp != null && allList.contains(temp)) {
                allList.remove(temp);
                allList.add(0, temp);
            }
        }
        return allList;
    }

    /**
     * 依据群组id，返回临时群成员，并将自己置于首位
     *
     * @param gid
     * @return
     */
    private synchronized List<CompanyMember> getGroupCallMembers(long gid) {
        Tools.logD("getGroupCallMembers() gid=" + gid);

        List<CompanyMember> tempList = new ArrayList<>();

        Map<Long, CompanyMember> map = mTempGroupMembersMaps.get(gid);
        if (map != null) {
            tempList.addAll(map.values());
            CompanyMember own = map.get((long) SipLoginAccountInfo.getUinNum());
            if (own != null) {
                tempList.remove(own);
                tempList.add(0, own);
            }
        } else if (mChatGroupMap.containsKey(gid)) {
            KLog.i("qa文档测试增加一条群成员：是自己==" + SipLoginAccountInfo.getUinNum());
            CompanyMember own = addCompanyMember(SipLoginAccountInfo.getUinNum(), false);
            if (own != null && tempList.contains(own)) {
                tempList.remove(own);
                tempList.add(0, own);
            }
        }
        mTempGroupMembersListsCache.put(gid, tempList);
        return tempList;
    }

    /**
     * Drops the sorted active list so it is rebuilt from the active map on the next read.
     */
    private void updateGroupActiveMemberListCache(long gid) {
        Tools.logD("updateGroupActiveMemberListCache() gid=" + gid);
        mGroupActiveMenbersListsCache.remove(gid);
    }

    /**
     * 对外接口，判断将已选择发起的成员从群成员中移除
     *
     * @param gid
     * @param memberList
     */
    public static void externalUpdateGroupActiveMemberList(long gid, List<CompanyMember> memberList) {
        Tools.logD("externalUpdateGroupActiveMemberList() gid=" + gid);
        getInstance().updateGroupActiveMemberListCache(gid, memberList);
    }

    /**
     * 依据存放发起成员临时的集合，将已选择发起的人从群成员中移除
     *
     * @param gid
     * @param memberList
     */
    private void updateGroupActiveMemberListCache(long gid, List<CompanyMember> memberList) {
        Tools.logD("updateGroupActiveMemberListCache() gid=" + gid);
        mGroupActiveMenbersListsCache.remove(gid);
        List<CompanyMember> activeMemberList = new ArrayList<>();
        Map<Long, CompanyMember> groupMemberMap = mGroupActiveMenbersMaps.get(gid);
        if (groupMemberMap != null) {
            for (CompanyMember selectedMember : memberList) {
                if (groupMemberMap.containsKey(selectedMember.getUid())) {
                    groupMemberMap.remove(Long.valueOf(selectedMember.getUid()));
                }
            }
            mGroupActiveMenbersMaps.put(gid, groupMemberMap);
            activeMemberList.addAll(groupMemberMap.values());
        }
        Collections.sort(activeMemberList, mMemberListComparator);
        mGroupActiveMenbersListsCache.put(gid, activeMemberList);
        sendEmptyMessageDelay(mHandler, 104, 30L);
    }

    /**
     * 返回当前群组的活跃成员列表，并进行排序
     *
     * @param gid
     * @return
     */
    private List<CompanyMember> getGroupActiveMemberListCache(long gid) {
        List<CompanyMember> tempList;
        tempList = mGroupActiveMenbersListsCache.get(gid);
        if (tempList == null) {
            tempList = new ArrayList<>();
            Map<Long, CompanyMember> map = mGroupActiveMenbersMaps.get(gid);
            if (map != null) {
                tempList.addAll(map.values());
            }
            Collections.sort(tempList, mMemberListComparator);
            mGroupActiveMenbersListsCache.put(gid, tempList);
        } else {
            Collections.sort(tempList, mMemberListComparator);
        }
        return tempList;
    }

    private static void updateAllMembers() {
        mAllMemberListCache = null;
    }

    private static void updateAllOnlineMembers() {
        mAllOnlineMemberListCache = null;
    }


    /**
     * Acts only for an unknown gid: the stored row is reused, including a soft-deleted one, which
     * is restored, or a new group is made. It is then registered, saved, given members from its
     * stored list and sent an info request. A known gid returns the existing group untouched.
     */
    private ChatGroup addGroup(long gid) {
        Tools.logD("addGroup() gid=" + gid);
        ChatGroup chatGroup = mChatGroupMap.get(gid);
        if (chatGroup == null) {
            chatGroup = GroupDBOperate.getInstance(mContext).queryChatGroupListIncDel(gid);

            if (chatGroup == null) {
                chatGroup = new ChatGroup(gid);
            } else if (1 == chatGroup.getFlag()) {
                chatGroup.setFlag(0);
            } else if (2 == chatGroup.getFlag()) {
                Tracer.w("updateGroupList", "add group gid " + gid + " ,but this gid is temperory gid");
            }

            mChatGroupMap.put(gid, chatGroup);
            mChatGroupListCache = null;
            mAllMemberListCache = null;
            GroupDBOperate.getInstance(mContext).addChatGroup(chatGroup);
            loadGroupMemberList(chatGroup, false);
            mHandler.obtainMessage(5, (int) gid, 0).sendToTarget();
            Tracer.i("updateGroupList", "add group:" + gid);
        }
        return chatGroup;
    }

    /**
     * 依据群组id查找群成员
     *
     * @param gid 查找时的gid
     */
    public void QueryMember(long gid) {
        if (mGroupMembersMaps.get(gid) == null) {
            isSearch=true;
            //向服务器请求群成员的消息。gid->群组id，0,60->分页查询，一页最多显示60条
            RequestOrderProvider.requestGroupMembersListPaging(mContext, (int) gid, 0, 60);
        } else {
            EventBus.getDefault().post(new EventBusToKen("SearchIntent", false));
        }
    }

    /**
     * Like addGroup(gid) but also sets the name; a known group only gets the new name in memory,
     * without a database write.
     */
    private ChatGroup addGroup(long gid, String name) {
        Tools.logD("addGroup() gid=" + gid);
        ChatGroup chatGroup = mChatGroupMap.get(gid);
        if (chatGroup == null) {
            chatGroup = GroupDBOperate.getInstance(mContext).queryChatGroupListIncDel(gid);
            if (chatGroup == null) {
                chatGroup = new ChatGroup(gid);
            } else if (1 == chatGroup.getFlag()) {
                chatGroup.setFlag(0);
            } else if (2 == chatGroup.getFlag()) {
                Tracer.w("updateGroupList", "add group gid " + gid + " ,but this gid is temperory gid");
            }
            chatGroup.setGroupName(name);
            mChatGroupMap.put(gid, chatGroup);
            mChatGroupListCache = null;

            GroupDBOperate.getInstance(mContext).addChatGroup(chatGroup);
            loadGroupMemberList(chatGroup, false);
            mHandler.obtainMessage(5, (int) gid, 0).sendToTarget();
            Tracer.i("updateGroupList", "add group:" + gid);
        } else {
            chatGroup.setGroupName(name);
        }

        Tools.logD("mChatGroupMap.gid = "+gid+", chatGroup:" + mChatGroupMap.get(gid));
        return chatGroup;
    }

    /**
     * Semicolons in the uin list become commas and the user's own uin is appended. Example:
     * "11;12" becomes "11,12,<own uin>". Flag 2 marks the group as temporary, and
     * mTempStateChangeMaps is pointed at this gid's pushed statuses, or a new map, before the
     * members load.
     */
    private ChatGroup addTempGroup(long gid, String uidlist) {
        Tools.logD("addTempGroup() gid=" + gid);
        uidlist = uidlist.replace(";", ",") + "," + SipLoginAccountInfo.getUinNum();
        ChatGroup tempGroup = new ChatGroup(gid);
        tempGroup.setCreateTime((int) (System.currentTimeMillis() / 1000L));
        tempGroup.setUserList(uidlist);
        tempGroup.setFlag(2);
        if ((mTempStateChangeMaps = mTempStateChangeList.get(gid)) == null) {
            mTempStateChangeMaps = new HashMap<>();
        }
        loadGroupMemberList(tempGroup, true);
        return tempGroup;
    }


    public static ChatGroup externalAddTempGroup(long gid, String uidlist) {
        return GroupsHodler.getInstance().addTempGroup(gid, uidlist);
    }

    /**
     * 删除群组：修改本地群信息数据，清空当前组成员列表，并刷新群列表
     *
     * @param gid
     */
    public static void delGroupByGid(long gid) {
        Tools.logD("delGroupByGid() gid=" + gid);
        GroupsHodler.getInstance().delGroup(gid);
        GroupsHodler.getInstance().updateGroupListCache();
        sendEmptyMessageDelay(GroupsHodler.getInstance().mHandler, 101, 500L);//删除群组后更新
    }

    /**
     * Soft delete: the group leaves memory with its member map and sorted list, but is saved with
     * flag 1 so a later list or addGroup can restore it. The active map is kept. Returns the
     * removed group, or null when the gid was unknown.
     */
    private ChatGroup delGroup(long gid) {
        Tools.logD("delGroup() gid=" + gid);
        ChatGroup chatGroup = mChatGroupMap.get(gid);
        if (chatGroup != null) {
            KLog.e("将群列表存放数据库","删除对应的gid和对应的list赋值为null=" + gid);
            mChatGroupMap.remove(gid);
            mChatGroupListCache = null;
            mAllMemberListCache = null;
            mGroupMembersMaps.remove(gid);
            mGroupMembersListsCache.remove(gid);
            chatGroup.setFlag(1);
            GroupDBOperate.getInstance(mContext).addChatGroup(chatGroup);
            Tracer.i("updateGroupList", "del group:" + gid);
        }
        return chatGroup;
    }

    /**
     * 解析搜索群组的结果，分别处理有结果、无结果、失败
     *
     * @param rep
     */
    private void parseGroupSearch(ProtoBufManager.GroupSearchRep rep) {
        Tools.logD("parseGroupSearch()");
        SearchGroupMsg msg = new SearchGroupMsg();
        ArrayList<ProtoBufManager.GroupInfoRep> value_return = new ArrayList<>();
        if (rep.getBaseResponse().getRet() == 0) {
            //解析得到的数据
            ProtoBufManager.CmdList list = rep.getGidlist();
            ProtoBufManager.GroupInfoRep groupInfoRep;
            if (list != null && list.getListList() != null && list.getListCount() > 0) {
                for (ProtoBufManager.CmdItem cmd : list.getListList()) {
                    // Items with zero length are skipped without adding anything.
                    int lenth = cmd.getCmdBuf().getILen();
                    if (lenth <= 0) {
                        continue;
                    }
                    ByteString bs = cmd.getCmdBuf().getBuffer();
                    try {
                        groupInfoRep = ProtoBufManager.GroupInfoRep.parseFrom(bs); // 解析群组信息
                    } catch (InvalidProtocolBufferException e) {
                        groupInfoRep = null;
                        Tracer.w("updateGroupList", "parse search friend list error !");
                        e.printStackTrace();
                    }
                    value_return.add(groupInfoRep);
                }
            }
            msg.searchGroupInfoList = value_return;
            msg.total = rep.getTotal();
            msg.index = rep.getIndex();
            EventBus.getDefault().post(new GroupsOpMsg(0, 7, "", msg));
        } else if (-4 == rep.getBaseResponse().getRet()) {
            msg.searchGroupInfoList = value_return;
            EventBus.getDefault().post(new GroupsOpMsg(0, 7, "", msg));
        } else {
            EventBus.getDefault().post(new GroupsOpMsg(2, 7, mContext.getString(R.string.friends_str_search_friend_error), msg));
        }
    }

    /**
     * 解析在线用户的信息
     *
     * @param rep
     */
    private void parseOnlineUser(ProtoBufManager.GetOnlineUsersRep rep) {
        Tools.logD("parseOnlineUser()");
        if (rep.getBaseResponse().getRet() == 0) {
            int total = rep.getTotal();
            int index = rep.getIndex();
            if (total > 0) {
                String uins = rep.getUins();
                String uinArray[] = uins.split(";");
                if (uinArray == null || uinArray.length == 0) {
                    postUpdateMsg(new FriendHolder.FriendsOpMsg(2, 12, "", null));
                    return;
                }
                ArrayList<Integer> userList = new ArrayList<>();
                for (String uin : uinArray) {
                    if (!uin.equals(SipLoginAccountInfo.getUin())) {
                        userList.add(Integer.valueOf(uin));
                    }
                }
                getOnlineUsersRet = RequestOrderProvider.requestFriendsPersonalInfo(mContext, userList);
                if (getOnlineUsersRet > 0) {
                    getOnlineUsersTotal = total;
                    getOnlineUsersIndex = index;
                } else {
                    postUpdateMsg(new FriendHolder.FriendsOpMsg(2, 12));
                }
            } else {
                postUpdateMsg(new FriendHolder.FriendsOpMsg(0, 12, "", null));
            }
        }
    }

    /**
     * 返回在线用户信息
     *
     * @param infoBean 用户信息
     */
    private void parseOnlineUserInfo(UserInfoBean infoBean) {
        Tools.logD("parseOnlineUserInfo()");
        if (infoBean.baseResponseBean.ret == 0) {
            postUpdateMsg(
                    new FriendHolder.FriendsOpMsg(0, 12, "",
                            new OlineFriendMsg(infoBean.userInfoList, getOnlineUsersIndex, getOnlineUsersTotal)));
        } else {
            postUpdateMsg(new FriendHolder.FriendsOpMsg(2, 12));
        }
    }

    /**
     * 采用自动查询成员当前状态的方式实现动态更新成员状态
     */
    private void syncAllMemberStatus() {
        Tools.logD("syncAllMemberStatus()");
        int conferencId = (int) ConferencesHolder.INSTANCE.getActivedConferenceID();
        if (0 != conferencId && getGroupMemberStatus(conferencId)) {
            sendEmptyMessageDelay(mHandler, 2, 500L);
            Tracer.i("updateGroupList", "sync all status - " + conferencId);
        } else if (!mAllMemberList.isEmpty()) {
            getMembersStatus(mAllMemberList);
        }
    }

    /**
     * 采用自动查询成员所有信息的方式，实现动态更新成员信息
     */
    private void syncAllMemberInfo() {
        int conferencId = (int) ConferencesHolder.INSTANCE.getActivedConferenceID();
        if (0 != conferencId && getGroupMemberInfo(conferencId)) {
            sendEmptyMessageDelay(mHandler, 3, 500L);
            Tracer.i("updateGroupList", "sync all info - " + conferencId);
        } else if (!mAllMemberList.isEmpty()) {
            geUsersInfoForInit(mAllMemberList);
        }
    }

    /**
     * A new connection makes pending request state meaningless: parked requests, pending marks and
     * active members are dropped, and the group list is marked unknown, so the sync started here
     * first asks for the list again.
     */
    private void onConnectionReseted() {
        Tools.logD("onConnectionReseted()");
        mCacheTimeOutReq.clear();
        mGetingMembersStatusSet.clear();
        mGetingMembersStatusReqIdList.clear();
        mReqCacheGetGroupMembList.clear();
        gIsGroupListUpdated = false;
        mGroupActiveMenbersMaps.clear();
        mGroupActiveMenbersListsCache.clear();
        sendEmptyMessageDelay(mHandler, 1, 0L);
        Tracer.i("updateGroupList", "onConnectionReseted done!");
    }

	/**
	 * A conference reply with action 3 and result 0 clears the active members of that gid through
	 * message 22.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(ConferencesHolder.ConferencesOpMsg confMsg) {
        KLog.i("updateGroupList", "onEvent==ConferencesOpMsg" + confMsg.getAction());
        if (confMsg.getAction() == 3
                && confMsg.getResult() == 0) {
            if(confMsg.getGId() > 0){
                mHandler.obtainMessage(22, (int)confMsg.getGId(), 0).sendToTarget();
            }
        }
    }

	/**
	 * arg1 is 1 when the account's status changed, which makes case 200 copy the status to the own
	 * member; otherwise it copies name, avatar and phone.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(AccountHolder.AccountUpdatedMsg account) {
		final int changeType = (account.isStatusChanged ? 1 : 0);
        mHandler.obtainMessage(200, changeType, 0).sendToTarget();
    }
	
	/**
	 * Resends only when reqId is still the latest page request of some group; timeouts of replaced
	 * requests are ignored.
	 */
	private void onGroupMembersListReqTimeOut(int reqId, ProtoBufManager.GetGroupUserListReq req) {
       for(int msgid: mReqCacheGetGroupMembList.values()){
           if(msgid == reqId){
               mHandler.sendMessageDelayed(mHandler.obtainMessage(32,
                       reqId, 0, req), 100);
           }
       }
    }

    /**
     * Resends only when the local seq has not moved past the request's seq; otherwise newer
     * changes already arrived.
     */
    private void onGroupChangeReqTimeOut(int reqId, ProtoBufManager.GetGroupChangeListReq req) {
        Tools.logD("onGroupChangeReqTimeOut()");
        long gid = req.getGroupId();
        ChatGroup localGroup = mChatGroupMap.get(gid);
        if (localGroup != null) {
            if (localGroup.getGroupSeq() <= req.getGroupSeq()) {
                if(isNowResend(reqId,req)){
                    RequestOrderProvider.requestGroupChangeList(req);
                }
            }
        }
    }
	
	/**
	 * Needs a live transport. Parked requests are removed one by one and rescheduled by type: the
	 * group list is asked for again, group info again for groups still known, and member pages,
	 * change lists and status requests go through their resend cases. After 11 have been handled
	 * with more than one left, the rest wait 3 s. Example: 25 parked leave 14 for the next pass.
	 */
	private void allReqCacheResend() {
	    if(!MProxy.isTransPointEnable(MMessageUtil.getTransType())){
	        return;
	    }
        Iterator<Map.Entry<Integer, Object>> iter = mCacheTimeOutReq.entrySet().iterator();
        Map.Entry<Integer, Object> entry = null;
        Object obj;
        int counter = 0;
        while (iter.hasNext()) {
            entry = iter.next();
            int reqId = entry.getKey();
            obj = entry.getValue();
            if (obj instanceof ProtoBufManager.GetUserGroupListReq) {
                sendEmptyMessageDelay(mHandler, 4, 10);
            } else if (obj instanceof ProtoBufManager.GetGroupInfoReq) {
                ProtoBufManager.GetGroupInfoReq req = (ProtoBufManager.GetGroupInfoReq)obj;
                ChatGroup localGroup = mChatGroupMap.get(req.getGroupId());
                if (localGroup != null) {
                    mHandler.obtainMessage(5, (int)(localGroup.getGid()), 0)
                        .sendToTarget();
                }
            } else if (obj instanceof ProtoBufManager.GetGroupUserListReq) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(32, reqId, 0, obj), 100);
            } else if (obj instanceof ProtoBufManager.GetGroupChangeListReq) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(33, reqId, 0, obj), 200);
            } else if (obj instanceof ProtoBufManager.GetUserStatusReq) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(34, reqId, 0, obj), 300);
            } else {
                Tracer.w("updateGroupList", "allReqCacheResend unknowned req!! id:" + reqId + ", obj:" + obj);
                // Unknown request types are dropped without counting toward the batch.
                counter--;
            }

            iter.remove();
            ++counter;
            // Resend at most a batch at a time, the rest follows after a delay
            if (counter > 10 && mCacheTimeOutReq.size() > 1) {
                sendEmptyMessageDelay(mHandler, 30, 3000);
                Tracer.i("updateGroupList", "resend delayed!");
                 break;
            }
        }
        Tracer.i("updateGroupList", "allReqCacheResend send total:" + counter + ", ramain:" + mCacheTimeOutReq.size());
    }

    /**
     * Only dispatches replies and pushes to ThreadHandler; returns 0 for handled types and -1 for
     * the others.
     */
    @Override
	public int handleMessage(MEndPoint mEndPoint, Object msg) {
		Tools.logD("handleMessage message" + msg.getClass().getName());
		if (msg instanceof ProtoBufManager.GetUserGroupListRep) {
			mHandler.obtainMessage(11, msg).sendToTarget();
		} else if (msg instanceof ProtoBufManager.GetUserGroupIDListRep) {
			mHandler.obtainMessage(23, msg).sendToTarget();
		} else if (msg instanceof GroupUserListBean) {
		    // Pages of a search pull go to their own path so they do not touch the paging state
		    // machine.
		    if(isSearch)
		    {
		        mHandler.obtainMessage(115, msg).sendToTarget();
		    }
		    else
		    {
		        mHandler.obtainMessage(15, msg).sendToTarget();
		    }
		} else if (msg instanceof UserInfoBean) {
			UserInfoBean userInfoBean = (UserInfoBean)msg;
			// Info for the online-user query is told apart by the stored request id.
			if (userInfoBean.msgid == getOnlineUsersRet) {
				mHandler.obtainMessage(25, msg).sendToTarget();
			} else {
				mHandler.obtainMessage(16, msg).sendToTarget();
			}
		} else if (msg instanceof ProtoBufManager.GetUserStatusRep) {
			mHandler.obtainMessage(17, msg).sendToTarget();
		} else if (msg instanceof GroupChangeListBean) {
			mHandler.obtainMessage(14, msg).sendToTarget();
		} else if (msg instanceof ProtoBufManager.PushUserStatusReq) {
			mHandler.obtainMessage(18, msg).sendToTarget();
		} else if (msg instanceof ProtoBufManager.GetGroupInfoRep) {
			mHandler.obtainMessage(12, msg).sendToTarget();
		}  else if (msg instanceof GroupMemberStatusBean) {
			mHandler.sendMessageDelayed(mHandler.obtainMessage(20, msg), 100);
		} else if (msg instanceof ProtoBufManager.GroupSearchRep) {
			mHandler.obtainMessage(203, msg).sendToTarget();
		} else if (msg instanceof ProtoBufManager.GetOnlineUsersRep) {
			mHandler.obtainMessage(205, msg).sendToTarget();
		}
		else if (msg instanceof ProtoBufManager.CalledGroupUserActionRep) {
			return -1;
		} else if (msg instanceof ProtoBufManager.NotifyGroupUserStatusReq) {
		    mHandler.obtainMessage(73, msg).sendToTarget();
		} else if (msg instanceof ProtoBufManager.CalledGroupUserActionReq) {
		    ProtoBufManager.CalledGroupUserActionReq mCalledGroupUserActionReq = (ProtoBufManager.CalledGroupUserActionReq) msg ;
		    mCalledGroupUserActionReq.getAction();
		    mCalledGroupUserActionReq.getUin();
		} else if(msg instanceof ProtoBufManager.PushGroupUserStatusReq){
			ProtoBufManager.PushGroupUserStatusReq pushGroupUserStatusReq = (ProtoBufManager.PushGroupUserStatusReq) msg;
			int seq = pushGroupUserStatusReq.getSeq();
			KLog.e("单呼/临时群呼 seq" + seq + "--旧的seq" + tempCallSeq);
			// A push repeating the last accepted seq is ignored.
			if (tempCallSeq != seq) {
				tempCallSeq = seq;
				KLog.e("当前状态" + ConversationsHolder.mGroupCallStatus);
				// Outside a connected or incoming group call the push is kept for later
				if (ConversationsHolder.mGroupCallStatus != ConversationsHolder.GroupCallStatus.GroupCallConnected
						&& ConversationsHolder.mGroupCallStatus != ConversationsHolder.GroupCallStatus.GroupInComing) {
					mPushGroupUserStatusReqCache.add(pushGroupUserStatusReq);
				} else {
					mHandler.obtainMessage(24, msg).sendToTarget();
				}
			}
		}else if(msg instanceof ProtoBufManager.PushGroupApplyNotifyReq){
            KLog.e("收到服务器推送私有群组申请");
            ProtoBufManager.PushGroupApplyNotifyReq pushGroupApplyNotifyReq = (ProtoBufManager.PushGroupApplyNotifyReq) msg;
            int seq = pushGroupApplyNotifyReq.getSeq();
            // Each seq raises the unread event only once, however often it is pushed.
            if (!processedCreatorGroupSeqs.contains(seq)) {
                processedCreatorGroupSeqs.add(seq);
                EventBus.getDefault().post(new GroupApproveUnreadAddEvent(false, true));
                KLog.e("打印序列号"+seq);
            }
        }else if(msg instanceof ProtoBufManager.PushGroupApplyResultReq){
            KLog.e("接收审批结果");
            ProtoBufManager.PushGroupApplyResultReq pushGroupApplyResultReq = (ProtoBufManager.PushGroupApplyResultReq) msg;
            int seq = pushGroupApplyResultReq.getSeq();
            if (!processedApplyGroupSeqs.contains(seq)) {
                processedApplyGroupSeqs.add(seq);
                EventBus.getDefault().post(new GroupApproveUnreadAddEvent(false, false));
            }

            KLog.e("打印序列号："+seq + "--状态结果："+ pushGroupApplyResultReq.getStatus() +"--群ID："+pushGroupApplyResultReq.getGid());
        }else{
			return -1;
		}
		
		return 0;
	}

	 /**
	  * Handles request timeouts. Each type gets its resend message after a delay; the group list
	  * waits 3 s before the first list arrived and 30 s afterwards. Group list and group info go
	  * through case 31, which parks them before a resend pass.
	  */
	 @Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(RequestAckMessage ack) {
		// An empty message id parses to -1.
		int reqId = StringUtil.parseIntNotEmpty(ack.msgId, -1);
		Object reqObj = ack.mmsg.getMessageObject();
		if (reqObj instanceof ProtoBufManager.GetGroupUserListReq) {
			Log.e("分页拉取成员列表",reqObj.toString()+"");
            mHandler.sendMessageDelayed(mHandler.obtainMessage(40, reqId, 0, reqObj), 100);
			Tracer.i("updateGroupList", "timeout - getInstance group member list. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GetUserGroupListReq) {
            long delay = (gIsGroupListUpdated ? 30000L : 3000L);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(31, reqId, 0, reqObj), delay);
            Tracer.i("updateGroupList", "timeout - getInstance group list. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GetUserStatusReq) {
			mHandler.sendMessageDelayed(mHandler.obtainMessage(34, reqId, 0, reqObj), 100);
			Tracer.i("updateGroupList", "timeout - getInstance status. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GetGroupInfoReq) {
			mHandler.sendMessageDelayed(mHandler.obtainMessage(31, reqId, 0, reqObj), 100);
			Tracer.i("updateGroupList", "timeout - getInstance group info. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GetGroupChangeListReq) {
			mHandler.sendMessageDelayed(mHandler.obtainMessage(33, reqId, 0, reqObj), 100);
			Tracer.i("updateGroupList", "timeout - getInstance group change. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GetUserInfoReq) {
			mHandler.sendMessageDelayed(mHandler.obtainMessage(202, reqId, 0, reqObj), 100);
			Tracer.i("updateGroupList", "timeout - getInstance member info. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GroupSearchReq) {
			mHandler.sendMessageDelayed(mHandler.obtainMessage(204, reqId, 0, reqObj), 100);
		}
		
	}

    /**
     * A reset or reloaded connection schedules message 50 after 200 ms, which drops stale request
     * state and starts a full sync.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
	public synchronized void onEvent(ConnectStatusMessage ack) {
		if (ack.isInstruConnected()) {
			if (ack.isConnectionReset()||ack.isConnectionReload()) {
				sendEmptyMessageDelay(mHandler, 50, 200);
			}
		} else if (!ack.isInstruTimeOut()) {
			ack.isInstruDisconnected();
		}
	}
	/**
	 * The module class name lets subscribers pick out this holder's GeneralMessage events.
	 */
	private static void postGeneralMessage(String opt, Object obj) {
		GeneralMessage msg = new GeneralMessage(OP_Module_Class_Name, opt, obj);
		postUpdateMsg(msg);
	}

	private static void postGeneralMessage(String opt) {
		GeneralMessage msg = new GeneralMessage(OP_Module_Class_Name, opt);
		postUpdateMsg(msg);
	}

	private static void postUpdateMsg(Object msg) {
		if (msg != null) EventBus.getDefault().post(msg);
	}

    /**
     * Removing the pending message with the same id first coalesces bursts: three calls for 105
     * within 500 ms lead to one post, 500 ms after the last call.
     */
    private static void sendEmptyMessageDelay(Handler handler, int msgId, long delayMillis) {
        if (handler != null) {
            handler.removeMessages(msgId);
            handler.sendEmptyMessageDelayed(msgId, delayMillis);
        }
    }

    private static void removeHandlerMsg(Handler handler, int msgId) {
        if (handler == null) return ;
        handler.removeMessages(msgId);
    }
	
	
    /**
     * Appends keyId plus the separator when keyId is not already a piece of src. Example: "1,2,"
     * with "," and "3" gives "1,2,3,". split takes a regular expression.
     */
    private static String split2newStr(String src, String split, String keyId) {
        String[] tmp = src.split(split);
        boolean find = false;
        
        for (String s : tmp) {
            if (!"".equals(s) && keyId.equals(s)) {
                find = true;
                break;
            }
        }
        if (!find) {
            return src + keyId + split;
        }
        return src;
    }
    /**
     * The object is written with Java serialization, Base64-encoded and committed synchronously to
     * the per-account preferences file; any failure is printed and the value is not stored.
     */
    private static void persistentSharePrefrence(Context ctx, String key, Object obj) {
        SharedPreferences sp = ctx.getSharedPreferences(PREF_GROUPHOLDER, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);

            String valueStr = new String(Base64.encodeBase64(baos.toByteArray()));
            SharedPreferences.Editor e = sp.edit();
            e.putString(key, valueStr);
            e.commit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A missing key decodes to no bytes and returns null; a deserialization failure is printed and
     * also returns null.
     */
    private static Object loadSharePrefrence(Context ctx, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(PREF_GROUPHOLDER, Context.MODE_PRIVATE);
        String ret = sp.getString(key, "");
        
        byte[] data = Base64.decodeBase64(ret.getBytes());
        if (data.length <= 0) {
            return null;
        }
        
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        Object retObj = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            retObj = ois.readObject();
            
        } catch(Exception e) {
            e.printStackTrace();
        }
        return retObj;
    }
    private boolean getIsJoinedGroup(long gid){
        Tools.logD("getIsJoinedGroup() groupId=" + gid);
        ChatGroup chatGroup = mChatGroupMap.get(gid);
        return chatGroup!=null;
    }
    /**
     * Reuses one list object that is cleared on each call: the active conference group first with
     * sortInt 1, then every group the user administers with sortInt 2, in gid order.
     */
    private synchronized List<GroupsSort> updateCommonChatGroupList() {
        Tools.logD("updateCommonChatGroupList()");
        mGroupSortListCache.clear();
        if(mChatGroupListCache == null){
            getGroupListCache();
        }
        long nThisGroupId = ConferencesHolder.INSTANCE.getActivedConferenceID();
        ChatGroup chatGroup = mChatGroupMap.get(nThisGroupId);
        if(chatGroup!=null){
            GroupsSort groupSort=new GroupsSort();
            groupSort.chatGroup = chatGroup;
            groupSort.sortInt = 1;
            mGroupSortListCache.add(groupSort);
        }

        if (mChatGroupListCache != null) {
        for (ChatGroup group : mChatGroupListCache) {
           if(group.getAdmin()==SipLoginAccountInfo.getUinNum()){
               GroupsSort groupSort=new GroupsSort();
               groupSort.chatGroup = group;
               groupSort.sortInt = 2;
               mGroupSortListCache.add(groupSort);
           }
        }
        }
        return mGroupSortListCache;
    }

    /**
     * Returns the gid-sorted groups that the user does not administer, taken from the raw sorted
     * list without the auto-group and empty-name handling of getGroupListCache.
     */
    private synchronized List<ChatGroup> getJoinedGroupListFromMap() {
        List<ChatGroup> adminGroupsTemp=new ArrayList<>();
        List<ChatGroup> adminGroups=new ArrayList<>();
        if (mChatGroupListCache == null){
            getGroupListCache();
        }

        for (ChatGroup group : mChatGroupListCache) {
            if(group.getAdmin()==SipLoginAccountInfo.getUinNum()){
                adminGroupsTemp.add(group);
            }
        }
        adminGroups.addAll(mChatGroupListCache);
        adminGroups.removeAll(adminGroupsTemp);
        return adminGroups;
    }

    /**
     * True when the online-user request got a positive id; 20 is passed as the last argument.
     */
    private boolean inGetServOnlineMember(int memberUin) {
        Tools.logD("getGroup() inGetServOnlineMember=" + memberUin);
        int msgId = RequestOrderProvider.requestGetOnlineUsersReq(mContext,
                SipLoginAccountInfo.getUinNum(), memberUin, 20);
        return (msgId > 0);
    }

    public static boolean isJoinedGroup(long gid){
        Tools.logD("getGroup() gid=" + gid);
        return getInstance().getIsJoinedGroup(gid);
    }
	public static synchronized ChatGroup getGroup(long gid) {
		Tools.logD("getGroup() gid=" + gid);
		return getInstance().mChatGroupMap.get(gid);
	}

	public static synchronized List<ChatGroup> getGroupsList() {
		Tools.logD("getGroupsList()");
		return getInstance().getGroupListCache();
	}
    public static synchronized List<ChatGroup> getGroupsRecentList() {
        Tools.logD("getGroupsRecentList()");
        return getInstance().getGroupRecentListCache();
    }
	
	public static synchronized void deleteGroupsChatMessage(int groupId) {
		Tools.logD("getGroupsList()");
		getInstance().deleteChatMessage(groupId);
	}

    public static synchronized List<ChatGroup> getJoinGroupsList() {

       return getInstance().getJoinedGroupListFromMap();

    }


	public static synchronized List<GroupsSort> getCommonList() {
		Tools.logD("getCommonList()");
		return getInstance().updateCommonChatGroupList();
	}

	 public static synchronized boolean searchGroup(String fuzzyValue, int groupId) {
	        Tools.logD("searchGroup()");
	        return getInstance().inSearchGroup(fuzzyValue,groupId);
	    }

	public static List<CompanyMember> getGroupMemberList(long groupId){
		Tools.logD("getGroupMemberList()");
        return getInstance().getGroupMemberListCache(groupId);
    }
	public static List<CompanyMember> getGroupMemberList(long groupId,int finishIndex){
        return getInstance().getGroupMemberListCache(groupId,finishIndex);
    }
    public static List<CompanyMember> getGroupMemberList(long groupId,int finishIndex ,boolean isDefault){
        return getInstance().getGroupMemberListCache(groupId,finishIndex,isDefault);

    }
    public static List<CompanyMember> getGroupCallMemberList(long groupId){
        Tools.logD("getGroupCallMemberList()");
        return getInstance().getGroupCallMembers(groupId);
    }
	/**
	 * The cache is rebuilt when missing or when its size differs from mAllMemberList. It is built
	 * from the members of all groups rather than from that list, and it is sorted in place and
	 * returned as the shared object.
	 */
	public static List<CompanyMember> getAllMembers() {
		Tools.logD("getAllMembers()");
		if (mAllMemberListCache == null || mAllMemberListCache.size()!=getInstance().mAllMemberList.size()) {
			mAllMemberListCache = new ArrayList<CompanyMember>(getInstance().getAllGroupMembers());
		}
		Collections.sort(mAllMemberListCache, mMemberListComparator);
		return mAllMemberListCache;
	}

    /**
     * Collects each member once, in the order the groups and maps are walked, under the
     * mGroupMembersMaps lock.
     */
    private synchronized List<CompanyMember> getAllGroupMembers() {
        Tools.logD("getAllGroupMembers()");
        synchronized (mGroupMembersMaps) {
            Log.e("updateGroupList", "getAllGroupMembers()" + mGroupMembersMaps.size());
            List<CompanyMember> allMember = new ArrayList<>();
            for (int i = 0; i < mGroupMembersMaps.size(); i++) {
                Map<Long, CompanyMember> groupMember = mGroupMembersMaps.valueAt(i);
                for (Long uin : groupMember.keySet()) {
                    CompanyMember mem = groupMember.get(uin);
                    if(!allMember.contains(mem)) allMember.add(mem);
                }
            }

            return allMember;
        }
    }

    /**
     * Rebuilt from the online map only after updateAllOnlineMembers nulled it; sorted in place on
     * each call.
     */
    public static synchronized List<CompanyMember> getAllOnlineMembers() {
        Tools.logD("getAllOnlineMembers()");
        if (null == mAllOnlineMemberListCache) {
            mAllOnlineMemberListCache = new ArrayList<>(getInstance().mAllOnlineMemberMap.values());
        }
        Collections.sort(mAllOnlineMemberListCache, mMemberListComparator);
        return mAllOnlineMemberListCache;
    }

    public static synchronized List<CompanyMember> getGroupMemberActiveList(long gid) {
        Tools.logD("getGroupMemberActiveList()");
        return getInstance().getGroupActiveMemberListCache(gid);
    }

    /**
     * Returns the known shared member or null; a known member is also queued for an info fetch
     * through message 9.
     */
    public static synchronized CompanyMember getCompanyMember(long uinNum) {
        Tools.logD("getCompanyMember()");
        return getInstance().updateMemberInfoTrigger(uinNum);
    }

    public static synchronized void groupListUpdateTrigger() {
        Tools.logD("groupListUpdateTrigger()");
        getInstance().updateAllDataTrigger();
    }

    /**
     * arg2 0: a known group has its info requested; an unknown one makes the whole group list be
     * requested again.
     */
    public static synchronized void groupMembersListUpdateTrigger(long gid) {
        Tools.logD("groupMembersListUpdateTrigger()");
        getInstance().updateGroupMemberListTrigger(gid, 0);
    }

    /**
     * arg2 1: an unknown gid is added locally, its info requested, the list update posted and
     * enter.new.group announced 1.5 s later.
     */
    public static synchronized void addNewGroupTrigger(long gid) {
        Tools.logD("addNewGroupTrigger()");
        getInstance().updateGroupMemberListTrigger(gid, 1);
    }
    public static synchronized void addNewGroupTrigger(long gid, String name) {
        Tools.logD("addNewGroupTrigger()");
        getInstance().updateGroupMemberListTrigger(gid, name, 1);
    }

    /**
     * 呼叫动作触发
     */
    public static synchronized void addGroupCallTrigger(final ProtoBufManager.CallGroupUserRep rep) {
        Tools.logD("addGroupCallTrigger()");
        getInstance().createGroupCallTrigger(rep);
    }

    /**
     * 进入对话触发
     */
    public static synchronized void enterGroupCallTrigger(int gid, String uids) {
        Tools.logD("enterGroupCallTrigger() gid=" + gid);
        getInstance().joinGroupCallTrigger(gid, uids);
    }

    /**
     * Builds the member list on the caller's thread and queues a status request for it through
     * message 7.
     */
    public static synchronized void groupMembersStatusUpdateTrigger(long gid) {
        Tools.logD("groupMembersStatusUpdateTrigger() gid=" + gid);
        List<CompanyMember> userList = getGroupMemberList(gid);
        Tools.logD("groupMembersStatusUpdateTrigger() userList" + userList);
        usersStatusUpdateTrigger(userList);

    }

    public static synchronized void usersStatusUpdateTrigger(List<CompanyMember> members) {
        Tools.logD("usersStatusUpdateTrigger()");
        getInstance().updateUsersStatusTrigger(members);
    }

    public static synchronized void allMembersStatusUpdateTrigger() {
        Tools.logD("allMembersStatusUpdateTrigger()");
        getInstance().updateAllMembersStatusTrigger();
    }

    public static synchronized void updateTempGroupMembersStatusCache() {
        Tools.logD("updateTempGroupMembersStatusCache()");
        getInstance().updateTempMemberStatusCache();
    }

    public static MemberListComparator getComparator() {
        return mMemberListComparator;
    }

    public static boolean getServOnlineMember(int id) {
        return getInstance().inGetServOnlineMember(id);
    }

    public static boolean getServOnlineMemberInfo(ArrayList<Integer> nums){
        Tools.logD("getServOnlineMemberInfo()");
        return getInstance().inServOnlineMemberInfo(nums);
    }

    /**
     * The id is kept so handleMessage sends the reply to parseOnlineUserInfo.
     */
    private boolean inServOnlineMemberInfo(ArrayList<Integer> nums) {
        getOnlineUsersRet = RequestOrderProvider.requestFriendsPersonalInfo(mContext, nums);
        return getOnlineUsersRet > 0;
    }

    private void updateAllDataTrigger() {
        Tracer.i("updateGroupList", "update all trigeger" );
        sendEmptyMessageDelay(mHandler, 1, 10L);
    }

    private void updateAllMembersStatusTrigger() {
        Tracer.i("updateGroupList", "update getInstance all status" );
        sendEmptyMessageDelay(mHandler, 2, 10L);
    }

    private CompanyMember updateMemberInfoTrigger(long uinNum) {
        Tools.logD("updateMemberInfoTrigger()");
        CompanyMember member = mAllMemberMap.get(uinNum);
        if (null != member ) {
            mToGetUsersStatusSet.add(member);
            sendEmptyMessageDelay(mHandler, 9, 100L);
        }
        return member;
    }

    private void updateUsersStatusTrigger(List<CompanyMember> users) {
        Tracer.i("updateGroupList", "=>update getInstance status - list:" + users.size());
        // The list goes into the message by reference; getMembersStatus copies it before
        // filtering.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(7, users), 10L);
    }

    /**
     * 获得最新群组信息
     */
    private void updateGroupMemberListTrigger(long gid, int updateDB) {
        Tools.logD("updateGroupMemberListTrigger()");
        mHandler.obtainMessage(5, (int)gid, updateDB).sendToTarget();
    }

    /**
     * The name travels in msg.obj and is used only when case 5 adds an unknown group.
     */
    private void updateGroupMemberListTrigger(long gid, String name, int updateDB) {
        Tools.logD("updateGroupMemberListTrigger()");
        Message msg = mHandler.obtainMessage(5, (int)gid, updateDB);
        msg.obj = name;
        mHandler.sendMessage(msg);
    }

    /**
     * 创建临时群组通话
     */
    private void createGroupCallTrigger(final ProtoBufManager.CallGroupUserRep rep) {
        Tools.logD("createGroupCallTrigger()");
        mHandler.obtainMessage(71, rep).sendToTarget();

    }

    /**
     * 进入临时群组通话
     */
    private void joinGroupCallTrigger(int gid, String uids) {
        Tools.logD("joinGroupCallTrigger()");
        getInstance().persistCurrTempGid(gid);
        Message msg = new Message();
        msg.what = 72;
        Bundle b = new Bundle();
        b.putInt("gid", gid);
        b.putString("uins", uids);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    private synchronized void closeGroupCall() {}

    private void onTempGroupNotifiy(ProtoBufManager.NotifyGroupUserStatusReq req) {}

    /**
     * 实时群组信息处理
     */
    private final class ThreadHandler extends Handler {
        private volatile boolean isStoped = true;

        private volatile boolean isRunning = false;
        private volatile boolean isGroupThreadStoped = true;

        public ThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (isStoped) {
                return;
            }
            // Set while a message is handled so Release keeps mHandler during that time.
            isRunning = true;

            Tools.logD("msg.what = " + msg.what);


            switch (msg.what) {
                // internal action
                case 1:
                    KLog.e("将群组数据添加进数据库","1获取群组数据");
                    syncAllGroupsInfo();
                    break;
                case 2:
                    syncAllMemberStatus();
                    break;
                case 3:
                    syncAllMemberInfo();
                    break;
                case 4:
                case 10:
                    KLog.e("将群列表存放数据库","去请求群列表");
                    RequestOrderProvider.requestGroupsIDListData(mContext);
                    break;
                // A known gid only has its info requested. A zero gid, or arg2 other than 1, asks
                // for the whole group list. Otherwise the group is added, with the name from obj
                // when given, its info requested, the list update posted and enter.new.group
                // announced after 1.5 s.
                case 5:
                    if(null != mChatGroupMap.get((long)msg.arg1)) {
                        KLog.e("将群列表存放数据库","4 去请求群信息");
                        RequestOrderProvider.requestGroupInfo(mContext, msg.arg1);
                        break;
                    } if (0 == msg.arg1 || 1 != msg.arg2) {
                        sendEmptyMessageDelay(mHandler, 4, 0L);
                        break;
                    } else {
                        if (null != msg.obj) {
                            addGroup(msg.arg1, msg.obj.toString());
                        } else {
                            addGroup(msg.arg1);
                        }
                    }
                    KLog.e("将群列表存放数据库","4 去请求群信息");
                    RequestOrderProvider.requestGroupInfo(mContext, msg.arg1);
                    sendEmptyMessageDelay(mHandler, 101, 500L);
                    sendMessageDelayed(obtainMessage(201, msg.arg1, 0), 1500L);
                    break;
                case 6:
                    {
                        // obj carries the member total as an Integer when present, and 0 is used
                        // otherwise.
                        int extra = null != msg.obj ? ((Integer) msg.obj).intValue() : 0;
                        getGroupChanged(msg.arg1, msg.arg2, extra);
                        break;
                    }
                case 7:
                    getMembersStatus((List) msg.obj);
                    break;
                case 8:
                    geUsersInfoNoDup((List) msg.obj);
                    break;
                case 9:
                    // Sends the members queued by addCompanyMember and getCompanyMember as one
                    // info request, within the no-repeat window.
                    if (!mToGetUsersStatusSet.isEmpty()) {
                        List<CompanyMember> users = new ArrayList<>(mToGetUsersStatusSet);
                        geUsersInfoNoDup(users);
                        mToGetUsersStatusSet.clear();
                    }
                    break;
                case 25:
                    parseOnlineUserInfo((UserInfoBean)msg.obj);
                    break;

                case 50:
                    onConnectionReseted();
                    break;
                case 51:
                    // Saves members whose status changed since the last save, then forgets them.
                    if (!mAllStatusChangedMemberList.isEmpty()) {
                        List<CompanyMember> changedMembers = new ArrayList<>(mAllStatusChangedMemberList);
                        KLog.e("xyz文档测试添加一组成员：" + changedMembers.size());
                        GroupDBOperate.getInstance(mContext).addChatGroupMembersList(changedMembers);
                        mAllStatusChangedMemberList.clear();
                    }
                    break;
                case 115:
                    gidGroupMembersList((GroupUserListBean) msg.obj);
                    break;

                // cache resend action.
                case 30:
                    allReqCacheResend();
                    break;

                case 31:
                    // The timed-out request is parked first; the resend pass right after sends it
                    // again when the transport is up.
                    mCacheTimeOutReq.put(msg.arg1, msg.obj);
                    allReqCacheResend();
                    break;

                case 32:
                    if (isNowResend(msg.arg1, msg.obj)) {
                        RequestOrderProvider.requestGroupMembersListPaging(
                                (ProtoBufManager.GetGroupUserListReq) msg.obj);
                    }
                    break;

                case 33:
                    onGroupChangeReqTimeOut(msg.arg1, (ProtoBufManager.GetGroupChangeListReq)msg.obj);
                    break;

                case 40:
                    onGroupMembersListReqTimeOut(msg.arg1, (ProtoBufManager.GetGroupUserListReq)msg.obj);
                    break;
                case 34:
                    // Resent only while the request id is still listed as pending.
                    if (mGetingMembersStatusReqIdList.contains(msg.arg1)
                            && isNowResend(msg.arg1, msg.obj)) {
                        RequestOrderProvider.requestMembersStatus((ProtoBufManager.GetUserStatusReq)msg.obj);
                    }
                    break;
                case 17:
                    updateMemberStatus((ProtoBufManager.GetUserStatusRep) msg.obj);
                    break;

                case 12:
                    updateGroupInfo((ProtoBufManager.GetGroupInfoRep)msg.obj);
                    break;
                case 23:
                    updateGroupIDList((ProtoBufManager.GetUserGroupIDListRep)msg.obj);
                    break;
                case 11:
                    updateGroupList((ProtoBufManager.GetUserGroupListRep) msg.obj);
                    break;
                case 19:
                    updateUserStatusPush();
                    break;
                case 16:
                    Tracer.e("updateGroupList",
                            "ChatActivity.isGroupCall:" + ConversationsHolder.isGroupCallActiving());
                    // Info that arrives during a group call goes to the temporary member copies.
                    if(ConversationsHolder.isGroupCallActiving()){
                        updateTempMemberInfo((UserInfoBean) msg.obj);
                    }else{
                        updateMemberInfo((UserInfoBean) msg.obj);
                    }
                    break;
                case 18:
                    cacheUserStatusPushList((ProtoBufManager.PushUserStatusReq) msg.obj);
                    break;
                case 20:
                    cacheGroupMemberStatusPush((GroupMemberStatusBean) msg.obj);
                    break;
                case 21:
                    updateGroupMemberStatusPushList();
                    break;
                case 22:
                    // The int gid from arg1 widens to the long key.
                    Map<Long, CompanyMember> membersMap
                            = mGroupActiveMenbersMaps.get(msg.arg1);
                    if (null != membersMap) {
                        long gid = msg.arg1;
                        membersMap.clear();
                        mGroupActiveMenbersListsCache.remove(gid);
                        if (! mActiveMemberListUpdateMsgList.contains(gid)) {
                            mActiveMemberListUpdateMsgList.add(gid);
                        }
                        sendEmptyMessageDelay(mHandler, 104, 3000L);
                        Tracer.i("updateGroupList", "group member status reseted! " + gid);
                    }
                    break;
                case 15:
                    updateGroupMembersList((GroupUserListBean) msg.obj);
                    break;
                case 14:
                    updateGroupChange((GroupChangeListBean)msg.obj);
                    break;

                case 201:
                    if(msg.arg1 != 0) {
                        postGeneralMessage("enter.new.group", msg.arg1);
                    }
                    break;

                // UI general update
                case 101:
                    postGeneralMessage("groups.list.update");
                    break;
                case 102:
                    postGeneralMessage("groups.info.update");
                    break;
                case 103:
                    // Posts the pending gid list and then empties it for the next batch.
                    postGeneralMessage("groups.member.list.update", mGroupMemberListUpdateMsgList);
                    mGroupMemberListUpdateMsgList.clear();
                    break;
                case 104:
                    postGeneralMessage("groups.member.status.update", mActiveMemberListUpdateMsgList);
                    mActiveMemberListUpdateMsgList.clear();
                    break;
                case 105:
                    postGeneralMessage("user.status.update");
                    break;
                case 106:
                    postGeneralMessage("user.info.update");
                    break;
                case 71:
                    ProtoBufManager.CallGroupUserRep rep = (ProtoBufManager.CallGroupUserRep) msg.obj;
                    onTempGroupCreate(rep);
                    break;
                case 72:
                    if(null != msg.getData()){
                        int gid = msg.getData().getInt("gid");
                        String uids = msg.getData().getString("uins");
                        onTempGroupEnter(gid, uids);
                    }
                    break;
                case 73:
                    onTempGroupNotifiy((ProtoBufManager.NotifyGroupUserStatusReq)msg.obj);
                    break;
                case 205:
                    parseOnlineUser((ProtoBufManager.GetOnlineUsersRep) msg.obj);
                    break;
                case 204:
                    // Posts a search failure with result code 1.
                    EventBus.getDefault().post(new GroupsOpMsg(1, 7, "请求失败", ""));
                    break;
                case 200:
                    KLog.i("xyz文档测试增加一条群成员：自己" + SipLoginAccountInfo.getUinNum());
                    CompanyMember member = addCompanyMember(SipLoginAccountInfo.getUinNum(), false);
                    if (null != member) {
                        if (msg.arg1 > 0) {
                            member.setStatus(AccountHolder.getStatus());
                        } else {
                            member.setUserName(SipLoginAccountInfo.getUserName());
                            member.setUserAvatar(SipLoginAccountInfo.getUserAvatar());
                            member.setPhone(SipLoginAccountInfo.getPhone());
                        }
                    }
                    break;
                case 202:
                    if (isNowResend(msg.arg1, msg.obj)) {
                        RequestOrderProvider.requestMembersPersonalInfo((ProtoBufManager.GetUserInfoReq) msg.obj);
                    }
                    break;
                case 24:
                    updateTempMemberStatus((ProtoBufManager.PushGroupUserStatusReq)msg.obj);
                    break;
                case 107:
                    postGeneralMessage("groups.temp.enter", msg.obj);
                    break;
                case 108:
                    postGeneralMessage("temp.status.update", msg.obj);
                    break;
                case 203:
                    parseGroupSearch((ProtoBufManager.GroupSearchRep)msg.obj);
                    break;
                default:
                    ;
            }

            // Cleared after every message, whichever case ran.
            isRunning = false;
        }
    }
}
