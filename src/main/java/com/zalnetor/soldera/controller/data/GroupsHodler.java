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

/*
 * 群组信息持有者<br/>
 * 提供群组相关信息查询和操作<br/> 
 *
 */
public class GroupsHodler implements MHandler {

	/** 离线成员排在前面的排序 */
	private static class MemberListOnlineComparator implements Comparator<CompanyMember> {
		/**
		 * When other has status 0, member sorts ahead of it, so status 0 members go after the
		 * others; between two non-zero members, one with a status above 1 goes after.
		 */
		@Override
		public int compare(CompanyMember member, CompanyMember other) {
			if (other.getStatus() == 0) {
				return -1;
			}
			if (member.getStatus() == 0) {
				return 1;
			}
			if (member.getStatus() > 1) {
				return 1;
			}
			return -1;
		}
	}

	/** 状态为1的成员排在最前，其余按状态从大到小 */
	private static class MemberListComparator implements Comparator<CompanyMember> {
		/**
		 * Equal statuses compare as 0; status 1 always comes first; otherwise the higher status
		 * comes first. For statuses 3, 1, 2 the sorted order is 1, 3, 2.
		 */
		@Override
		public int compare(CompanyMember member, CompanyMember other) {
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
			// The long difference is reduced to its sign rather than cast to int, since a cast of
			// a large gid difference could wrap and flip the order. For gid 5 and 9 this returns
			// -1.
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

	/**
	 * Used as the log tag for every message in this class, not only group list updates.
	 */
	private static final String TAG = "updateGroupList";
	private static String PREF_GROUPHOLDER = "gpholder_";
	private static final String SharedPreKey_groupSeqRel = "groupSeqRel";
	private static final String SharedPreKey_TempGroupID = "TempGroupID";

	private static final int MAX_GROUP_SEQ_CHANGE = 100;
	/** 翻页请求状态时的单次最大请求数 	 * */
	private static final int PAGING_MEMBER_USER_STATUS = 50;
	/** 翻页请求用户信息时的单次最大请求数 	 * */
	private static final int PAGING_NUMBER_USER_INFO = 15;


	/**
	 * 3 * 60 * 1000 = 180000 ms, three minutes.
	 */
	private static final int MAX_UPDATE_STATUS_INTERVAL = 3 * 60 * 1000; 

	/** 用户主动同步间隔时间 */
	private static final int MAX_UPDATE_STATUS_INTERVAL_MANUAL = 60 * 60 * 1000; 

	private static final int DEAL_PUSH_DELAY_MEMBER_STATUS = 200;
	private static final int DEAL_PUSH_DELAY_USER_STATUS = 500;
	/**
	 * One hour, in milliseconds.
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

	private static final int PAGINE_NUMBER_FOR_GROUP_MEMBER = 60;
	/**最小同步的gid个数**/
	private static final int MIN_NUM_GROUP_ID_LIST = 6;   //6
	/** 缓存的时候，一次同步的大小*/
	private static final int MAX_REQ_SEND_ONCE = 10; //一次最多发送几个群组ID
	/** 自动保存在线状态的时间间隔*/
	private static final int SAVE_URSER_STATUS_TIMER_INTERVAL = 60 * 60 * 1000;  //1小时，自动保存一次


	/**
	 * Delay in milliseconds; half of it, 100 ms, is used for re-entering the temp group at start.
	 */
	private static final int HANDLER_RELOAD_DATA_DELAY = 200; //重新加载群组的延迟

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

	private static List<CompanyMember> mAllMemberListCache;
	private static List<CompanyMember> mAllOnlineMemberListCache = new ArrayList<CompanyMember>();
	private static final ChatGroupComparator mChatGroupComparator = new ChatGroupComparator();
	public static final MemberListComparator mMemberListComparator = new MemberListComparator();
	public static final MemberListOnlineComparator mMemberListOnlineComparator = new MemberListOnlineComparator();

	/**
	 * volatile because Release may set this to null from a thread other than the handler thread.
	 */
	private volatile ThreadHandler mHandler = null;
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
	private LongSparseArray<List<CompanyMember>> mTempGroupMembersListsCache = new LongSparseArray<List<CompanyMember>>();


	/** 所有在线的成员UinMap*/
	private Map<Long, CompanyMember> mAllOnlineMemberMap = new HashMap<Long, CompanyMember>();
	/** 状态发生改变 要更新到数据库的在线成员 只保存引用  数据库缓存完成后需要清除*/
	private Set<CompanyMember> mAllStatusChangedMemberList = new HashSet<CompanyMember>();
	/** 临时状态变化列表  */
	private LongSparseArray<Map<Long, Integer>> mTempStateChangeList = new LongSparseArray<Map<Long, Integer>>();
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
	private List<CompanyMember> mGettedUserInfoList = new ArrayList<CompanyMember>();

	private LongSparseArray<ChatGroupMembersCache> mGetGroupMembersListsCacheMap = new LongSparseArray<ChatGroupMembersCache>();
	/** 服务端获取群组成员列表缓存MAP 过滤掉已经退出群组的uin 群组刚刚同步的时候 mGetGroupMembersDelSetsCacheMap, add操作 当完全拉到数据的时候 清空 释放*/
	private LongSparseArray<Set<CompanyMember>> mGetGroupMembersDelSetsCacheMap = new LongSparseArray<Set<CompanyMember>>();
	private List<GroupMemberStatusBean> mGroupMemberStatusPushCache = new ArrayList<GroupMemberStatusBean>();
	private LongSparseArray<Integer> mGroupSeqChangedCache = new LongSparseArray<Integer>();
	private List<ProtoBufManager.PushUserStatusReq> mUserStatusPushCache = new ArrayList<ProtoBufManager.PushUserStatusReq>();
	private List<Long> mGroupMemberListUpdateMsgList = new ArrayList<Long>();
	private List<Long> mActiveMemberListUpdateMsgList = new ArrayList<Long>();
	private List<ProtoBufManager.PushGroupUserStatusReq> mPushGroupUserStatusReqCache = new ArrayList<ProtoBufManager.PushGroupUserStatusReq>();

	private Map<Long, Integer> mReqCacheGetGroupMembList = new HashMap<Long, Integer>();
	private Map<Integer, Object> mCacheTimeOutReq = new HashMap<Integer, Object>();

	private List<ProtoBufManager.GetGroupUserListReq> mCacheGetGroupUserListReq = new ArrayList<ProtoBufManager.GetGroupUserListReq>(); //缓存

	private Set<Long> gWaitToSyncGroupInfo = new HashSet<Long>();  //缓存待更新的群组ID
	private boolean gIsGroupListUpdated = false;
	private long mLastUpdateStatusTime = 0;

	private Set<Integer> processedCreatorGroupSeqs = new HashSet<Integer>();  //缓存已经处理过的Seq
	private Set<Integer> processedApplyGroupSeqs = new HashSet<Integer>();  //缓存已经处理过的Seq

	private static boolean isSearch = false;

	public void persistCurrTempGid(long gid) {
		// Only the in-memory field is set here; nothing is written to preferences.
		mCurrTempGid = gid;
	}

	public long loadCurrTempGid() {
		return mCurrTempGid;
	}
	/**
	 * Unlike clearNewTempGid, this also removes the saved preference key for the temp group id.
	 */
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

	private int getOnlineUsersRet = 0;
	private int getOnlineUsersTotal = 0;
	private int getOnlineUsersIndex = 0;
	/**
	 * Holds 0 when there is no current temp group; Initial checks it against 0.
	 */
	private volatile long mCurrTempGid = 0;
	private volatile long mNewTempGid = 0;
	private volatile int mTempCaller = 0;
	boolean isOver = false;
	List<GroupUserListBean.UserUinBean> userUinBeanList= new ArrayList<GroupUserListBean.UserUinBean>();
	private HandlerThread mHandlerThread;
	private volatile boolean isJustUpdateGroupInfo = false;  //标记只更新群信息的时候

	void debug_time(String str) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
		Date date  = new Date(System.currentTimeMillis()); 
		Tracer.i("time-tag",sdf.format(date)+":"+str);
	}

	/**
	 * A non-zero return code, an empty uin list, or a zero gid, media ip or media port each stop
	 * creation before any group is added or entered.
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
		// The temp group is added to local state before the conference is entered, so the created
		// notice posted below carries a group that already exists in the map.
		ChatGroup temp = addTempGroup(callGroupUserRep.getGid(), callGroupUserRep.getUins().getString());
		ConferencesHolder.INSTANCE.enterGroup(callGroupUserRep.getBaseResponse().getRet(), callGroupUserRep.getGid(), callGroupUserRep.getMediaip(), callGroupUserRep.getMediaport(), true);
		// The created notice is posted 200 ms after the conference enter call.
		StringUtil.sendMessage(mHandler, mHandler.obtainMessage(Handler_PostUpdate_Temp_Group_Created, temp),
				200L);
		Tracer.w(TAG, "create tempory group success. calleds=" + callGroupUserRep.getUins().getString()
				+ ",gid=" + callGroupUserRep.getGid()
				+ ",mediaip=" + callGroupUserRep.getMediaip()
				+ ",mediaport=" + callGroupUserRep.getMediaport());

	}

	/**
	 * An existing group under gid is reused, so entering the same temp group twice does not add it
	 * twice.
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
	 * Double-checked creation under mGroupLock; the constructor starts a HandlerThread, so
	 * creating two instances would leave an extra thread running.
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
	 * Runs only for a valid login. The preference prefix joins the account uin and the loaded host
	 * info, so saved status from one account or server is never read back under another.
	 */
	public static synchronized void init(Context context) {

		if(SipLoginAccountInfo.isValid())
		{
			// The application context is passed on so the holder, which lives as a static
			// singleton, never keeps an Activity alive.
			PREF_GROUPHOLDER = "gpholder_" + SipLoginAccountInfo.getUin() + HostProperties.getInstance(context).loadHostInfo(); //用户的IP 区分状态
			Context appContext = context.getApplicationContext();
			GroupsHodler.getInstance().Initial(appContext);
		}
	}


	/**
	 * The static member caches are dropped together with the instance, so a later init starts from
	 * empty lists.
	 */
	public static synchronized void deInit() {

		if (mGroupsHodler != null) {
			mGroupsHodler.Release();
			mGroupsHodler = null;
			mAllMemberListCache = null;
			mAllOnlineMemberListCache = null;
		}
	}

	private GroupsHodler() {
		// 10 is the Android background thread priority, so sync work does not compete with the UI
		// thread.
		mHandlerThread = new HandlerThread(HandleThreadName, 10); //后台线程优先级
		mHandlerThread.start();
		mHandler = new ThreadHandler(mHandlerThread.getLooper());
	}


	/**
	 * A non-null mContext marks the holder as already initialised; a second call returns before
	 * reloading or registering handlers again.
	 */
	private void Initial(Context context) {
		synchronized (GroupsHodler.class) {
			if (mContext != null) {
				return;
			}
			mContext = context;
			// Cached data is loaded before the handler is allowed to run, so queued sync messages
			// see the loaded state.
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

		// EventBus throws when the same subscriber registers twice, so any earlier registration is
		// removed first.
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().register(this);

		// Syncing starts only when the transport is usable; the save timer below is scheduled in
		// either case.
		if (MProxy.isTransPointEnable( MMessageUtil.getTransType())) {
			//启动经常获取用户信息和群组信息的轮询器
			sendEmptyMessageDelay(mHandler, Handler_Sync_All_Data, 10); //10ms以后同步数据
			// A temp group saved in mCurrTempGid is re-entered 100 ms after start, half of
			// HANDLER_RELOAD_DATA_DELAY, which is after the 10 ms full sync has been queued.
			if (0 != mCurrTempGid) {
				sendEmptyMessageDelay(mHandler, Handler_Enter_The_Temp_Group, HANDLER_RELOAD_DATA_DELAY/2); //0.1s以后进入临时群组
			}
		}


		// The status save timer first fires one hour after init.
		sendEmptyMessageDelay(mHandler, Handler_Save_User_Status_Timer, SAVE_URSER_STATUS_TIMER_INTERVAL);
	}

	/**
	 * Message handlers are removed before the handler thread stops, so no new responses are queued
	 * while it shuts down.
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
					// isRunning is read after isStoped is set, while still holding the class lock;
					// if a message is being handled at that moment, mHandler is kept so that
					// message can finish without a null handler.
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

					// quit stops the looper; any messages still queued and not removed above are
					// discarded.
					if (mHandlerThread != null) {
						if (mHandlerThread.isAlive()) {
							mHandlerThread.quit();
						}
						mHandlerThread.interrupt();
						mHandlerThread = null;
					}
					if (!isRunning) {
						mHandler = null;
					}
				}
				// Caches are cleared and mContext is reset last, so a later Initial call passes
				// its guard and loads everything again.
				clearAll();
				mContext = null;
			}
		}
		Tracer.i(TAG, "Release done!");

	}

	private void groupRecent() {
		GroupDBOperate.queryChatGroupListRecent(mContext);
	}
}
