/*
 * Sends group-management requests (delete, quit, rename, avatar, member add and remove, group-call
 * quit and invite, join) through RequestOrderProvider, and turns the server's replies and request
 * timeouts into GroupsOpMsg events posted on EventBus. Each request first checks the transport
 * with MProxy, and a positive msgid from RequestOrderProvider means it went out. Replies reach
 * handleMessage through NewMessageReceiver, are deduplicated by msgid and are queued to a
 * background ThreadHandler, whose dealWith methods map return codes to a status and a text. init
 * must run with a valid login before use, because requests and handlers read mContext. Release
 * undoes the registrations and stops the thread.
 */
package com.zalnetor.soldera.controller.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.zalnetor.soldera.R;
import com.zalnetor.soldera.bean.ConnectStatusMessage;
import com.zalnetor.soldera.bean.GroupsOpMsg;
import com.zalnetor.soldera.bean.RequestAckMessage;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.bean.ReceivedGroupManagerMsg;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.pushclient.NewMessageReceiver;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.mina.util.Base64;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The single enum constant acts as a process-wide singleton. Implementing MHandler lets
 * NewMessageReceiver deliver incoming replies to handleMessage once Initial has registered this
 * instance.
 */
public enum GroupsManager implements MHandler
{
	/**
	 * Created when the enum class loads, which runs the constructor and starts the background
	 * thread before init is ever called.
	 */
	Instance;
	
	/**
	 * Log tag passed to Tracer in the timeout handler.
	 */
	private static final String TAG = "GroupsManager";
	
	//消息handler
	private static final int Handler_Deal_Del_Group_Msg = 1;//删除组的消息
	/**
	 * The Handler_ values are Message.what codes that handleMessage puts on the ThreadHandler
	 * queue and that its switch reads back. They only need to differ from each other, which is why
	 * 10 and 11 sit out of numeric order.
	 */
	private static final int Handler_Deal_Member_Quit_Group_Msg = 2;//退出组的消息
	private static final int Handler_Deal_Modify_Group_Name_Msg = 3;//修改组名称的消息
	private static final int Handler_Deal_Modify_Group_Avatar_Msg = 4;//修改组头像的消息
	private static final int Handler_Deal_Modify_Group_Visibility_Msg = 10;//修改组可见性的消息
	private static final int Handler_Deal_Batch_Del_Group_Member_Msg = 5;//批量删除组成员的消息
	private static final int Handler_Deal_Batch_Add_Group_Member_Msg = 6;//批量添加组成员的消息
	private static final int Handler_Member_Quit_Group_Call_Msg = 7;//组成员退出对讲
	private static final int Handler_Member_Invite_Group_Call_Msg = 8;//组成员邀请
	private static final int Handler_Usre_Join_Group_Msg = 9;//用户加组
	private static final int Handler_Deal_Modify_Group_Approve_Msg = 11;//修改组审批的消息

	/**
	 * Name given to the background HandlerThread, both in the constructor and when Initial
	 * rebuilds the thread.
	 */
	private static final String HandleThreadName = "AdvertisementsHolder";
	
	//返回值定义
	public static final int DEL_GROUP_RET_SUC = 0;//删除群组成功
	/**
	 * Each *_RET_* group is matched against getBaseResponse().getRet() of its own reply type. The
	 * same number means different things per operation: -1 is "not manager" for delete but "group
	 * does not exist" for quit. A value is only meaningful together with the reply type.
	 */
	public static final int DEL_GROUP_RET_ERR_NOT_MANAGER = -1;//不是管理员失败
	public static final int DEL_GROUP_RET_ERR_GID_INEXIST = -2;//组ID不存在失败
	public static final int DEL_GROUP_RET_ERR_SERVER = -3;//服务失败
	public static final int DEL_GROUP_RET_ERR_SOMEONE_ONLINE = -4;//组内成员在线,不能删除
	
	public static final int MEMBER_QUIT_GROUP_RET_SUC = 0;//退出群组成功
	public static final int MEMBER_QUIT_GROUP_RET_ERR_GROUP_INEXIST = -1;//群组已经不存在失败
	public static final int MEMBER_QUIT_GROUP_RET_ERR_MANAGER_CANT_QUIT = -2;//管理员不能退出失败
	public static final int MEMBER_QUIT_GROUP_RET_ERR_NOT_IN_GROUP = -3;//不在组内失败
	public static final int MEMBER_QUIT_GROUP_RET_ERR_SERVER = -4;//服务失败
	
	/**
	 * dealWithMemberQuitGroupCallResult reports any ret of zero or more as success, so CLOSED is
	 * treated the same as SUC there.
	 */
	public static final int MEMBER_QUIT_GROUP_CALL_RET_SUC = 0;//退出对讲成功
	public static final int MEMBER_QUIT_GROUP_CALL_RET_CLOSED = 1;//对讲已经关闭
	
	public static final int MODIFY_GROUP_NAME_RET_SUC = 0;//修改组名称成功
	public static final int MODIFY_GROUP_NAME_RET_ERR_NO_PERMISSION = -1;//成员无权限修改
	public static final int MODIFY_GROUP_NAME_RET_ERR_GID_INEXIST = -2;//组ID不存在
	public static final int MODIFY_GROUP_NAME_RET_ERR_SERVER = -3;//服务器失败
	
	public static final int MODIFY_GROUP_AVATAR_RET_SUC = 0;//修改组头像  成功
	public static final int MODIFY_GROUP_AVATAR_RET_ERR_NO_PERMISSION = -1;//成员无权限修改
	public static final int MODIFY_GROUP_AVATAR_RET_ERR_GID_INEXIST = -2;//组ID不存在
	public static final int MODIFY_GROUP_AVATAR_RET_ERR_SERVER = -3;//服务器失败

	public static final int MODIFY_GROUP_VISIBILITY_RET_SUC = 0;//组可见性修改 成功
	public static final int MODIFY_GROUP_VISIBILITY_RET_ERR_NO_PERMISSION = -1;//成员无权限修改
	public static final int MODIFY_GROUP_VISIBILITY_RET_ERR_GID_INEXIST = -2;//组ID不存在
	public static final int MODIFY_GROUP_VISIBILITY_RET_ERR_SERVER = -3;//服务器失败

	/**
	 * Only dealWithModifyGroupApproveResult uses these. It posts statuses 1 and -3 for two of its
	 * failure cases rather than the 2 used elsewhere.
	 */
	public static final int MODIFY_GROUP_Approve_RET_SUC = 0;//组审批修改 成功
	public static final int MODIFY_GROUP_Approve_RET_ERR_NO_PERMISSION = -1;//成员无权限修改
	public static final int MODIFY_GROUP_Approve_RET_ERR_SERVER = -2;//服务器失败
	public static final int MODIFY_GROUP_APPROVE_RET_ERR_ALREADY_EXIST = -3;//用户已在组内

	public static final int GROUP_MEMBER_BATCH_ADD_RET_SUC = 0;//批量添加成员成功
	public static final int GROUP_MEMBER_BATCH_ADD_RET_ERR_COUNTS_ZERO = -1;//添加成员数为0
	public static final int GROUP_MEMBER_BATCH_ADD_RET_ERR_GID_INEXIST = -2;//组ID不存在
	public static final int GROUP_MEMBER_BATCH_ADD_RET_ERR_SERVER = -3;//服务器失败
	public static final int GROUP_MEMBER_BATCH_ADD_RET_ERR_OUT_MAX = -4;//成员组满最大值
	/**
	 * The join handler shows the same on-screen text for -9 as for
	 * JOIN_GROUP_RET_REQUEST_REGISTER_CAN_NOT_IN.
	 */
	public static final int GROUP_MEMBER_BATCH_ADD_RET_ERR_OUT_OVER = -9;//群数量已经达到10个
	
	public static final int GROUP_MEMBER_BATCH_DEL_RET_SUC = 0;//批量删除组成员成功
	public static final int GROUP_MEMBER_BATCH_DEL_RET_ERR_NO_PERMISSION = -1;//成员无权限删除
	public static final int GROUP_MEMBER_BATCH_DEL_RET_ERR_GID_INEXIST = -2;//组ID不存在
	public static final int GROUP_MEMBER_BATCH_DEL_RET_ERR_SERVER = -3;//服务器失败
	public static final int GROUP_MEMBER_BATCH_DEL_RET_ERR_OUT_MAX = -4;//成员组满最大值



	public static final int JOIN_GROUP_RET_SUCCESS = 0;//加群组成功
	/**
	 * A positive code meaning the join waits for approval. dealWithUserJoinGroupResult still
	 * reports it with status 2, not the success status 0.
	 */
	public static final int JOIN_GROUP_SUCCESS_APPROVAL = 1;//加群需要审批
	public static final int JOIN_GROUP_RET_GROUP_NOT_EXIST = -1;//群组不存在
	public static final int JOIN_GROUP_RET_GROUP_IS_FULL = -2;//群组已满
	public static final int JOIN_GROUP_RET_IS_IN_GROUP = -3;//已在组内
	public static final int JOIN_GROUP_RET_REQUEST_ERROR = -4;//请求错误
	public static final int JOIN_GROUP_RET_REQUEST_SERVICE_ERROR = -5;//服务失败
	public static final int JOIN_GROUP_RET_REQUEST_CAN_NOT_JOIN = -6;//不允许加组
	/**
	 * Both -1 and -7 indicate a missing group, but the join handler gives each its own string
	 * resource.
	 */
	public static final int JOIN_GROUP_RET_REQUEST_NOT_EXIST = -7;//群组不存在
	public static final int JOIN_GROUP_RET_REQUEST_REPEATED = -8;//重复申请
	public static final int JOIN_GROUP_RET_REQUEST_REGISTER_CAN_NOT_IN = -9;//注册群不能加群



	
	/**
	 * The GROUPS_OP_ACTION_ codes travel inside each GroupsOpMsg so subscribers can tell which
	 * operation a result or timeout belongs to. They are numbered separately from the Handler_
	 * codes: visibility is 13 here but 10 there.
	 */
	public static final int GROUPS_OP_ACTION_DELETE_GROUP = 1;//删除群组
	public static final int GROUPS_OP_ACTION_MEMBER_QUIT_GROUP = 2;//成员退出群组
	public static final int GROUPS_OP_ACTION_MODIFY_GROUP_NAME = 3;//修改群组名称
	public static final int GROUPS_OP_ACTION_MODIFY_GROUP_AVATAR = 4;//修改群组图标
	public static final int GROUPS_OP_ACTION_MODIFY_GROUP_VISIBILITY = 13;//修改群组可见
	public static final int GROUPS_OP_ACTION_MODIFY_GROUP_APPROVE = 14;//修改群组Approve
	public static final int GROUPS_OP_ACTION_BATCH_DEL_MEMBER = 5;//批量删除群组成员
	public static final int GROUPS_OP_ACTION_BATCH_ADD_MEMBER = 6;//批量添加群组成员
	public static final int GROUPS_OP_ACTION_SEARCH_GROUP = 7;//搜索群组
	public static final int GROUPS_OP_ACTION_UPDATE_GROUP_NAME = 8;//更新群组名称
	public static final int GROUPS_OP_ACTION_MEMBER_QUIT_GROUP_CALL = 9;//组成员退出对讲
	public static final int GROUPS_OP_ACTION_MEMBER_INVITE_GROUP_CALL = 10;//邀请对讲
	public static final int GROUPS_OP_ACTION_UPDATE_GROUP_AVATAR = 11;//更新群组头像
	public static final int GROUPS_OP_ACTION_USER_JOIN_GROUP = 12;//加群

	/**
	 * Name of the SharedPreferences file used by the two persistence helpers. init overwrites it
	 * with a name built from the account and host, so reads and writes made before init go to this
	 * default file.
	 */
	private static String PREF_GrouopsManager = "GroupsManager_";


	/**
	 * Application context, set once by Initial and cleared by Release. A non-null value means the
	 * manager is initialized. Both the request methods and every dealWith handler read it.
	 */
	private Context mContext;
	
	/**
	 * Volatile so that a replacement or null written by Initial or clearAll is seen by other
	 * threads that read these fields, such as the caller of handleMessage.
	 */
	private volatile Looper mThreadLooper = null;
	private volatile ThreadHandler mGroupsManagerHandler = null;
	private HandlerThread mHandlerThread;

	private static Object mGroupsManagerLock = new Object();

    /**
     * 存储消息的gid
     * key 为消息id(msgid),value为消息相关消息的gid(组id)
     */
    private SparseIntArray mDelGroup_gidCache = new SparseIntArray();
	private SparseIntArray mMemberQuitGroup_gidCache = new SparseIntArray();
	/**
	 * Both gMemberQuitGroupCall and gInviteUserGroupCall write to this cache, so it maps the
	 * msgids of two different request kinds to their gid.
	 */
	private SparseIntArray mMemberQuitGroupCall_gidCache = new SparseIntArray();
	/**
	 * Each successful request method writes its own cache with put(msgid, gid), and a repeated
	 * msgid overwrites the old gid. onConnectionChangedMsg clears all of these except the
	 * group-call cache, while clearAll empties every one.
	 */
	private SparseIntArray mModifyGroupName_gidCache = new SparseIntArray();
	private SparseIntArray mModifyGroupAvatar_gidCache = new SparseIntArray();
	private SparseIntArray mBatchDel_gidCache = new SparseIntArray();
	private SparseIntArray mBatchAdd_gidCache = new SparseIntArray();


	/**
	 * 缓存已处理的群操作回应msgid,防止重复处理
	 */
	private ArrayList<Integer> mGroupOP_MsgIdCache = new ArrayList<Integer>();



	/**
	 * Runs once when Instance is created. HandlerThread.getLooper blocks until the new thread has
	 * its Looper, so the ThreadHandler is bound before anything can post to it. The handler starts
	 * with isStoped true, so replies queued before Initial are dropped.
	 */
	private GroupsManager()
	{
		mHandlerThread = new HandlerThread(HandleThreadName, Process.THREAD_PRIORITY_BACKGROUND);
		mHandlerThread.start();
		mThreadLooper = mHandlerThread.getLooper();
		mGroupsManagerHandler = new ThreadHandler(mThreadLooper);	
	}

	
	/**
	 * The static wrappers forward to Instance. Each returns true only when the request was handed
	 * to the transport; the server's outcome arrives later as a GroupsOpMsg.
	 */
	public static boolean joinGroup(int gid, boolean approve, String mobile){
		return Instance.userJoinGroup(gid, approve, mobile);
	}


	public static boolean deleteGroup(int gid) {
		return Instance.userDeleteGroup(gid);
	}
	
	public static boolean memberQuitGroup(int gid) {
		return Instance.gMemberQuitGroup(gid);
	}
	
	public static boolean memberQuitGroupCall(int gid) {
		return Instance.gMemberQuitGroupCall(gid);
	}	
	
	/**
	 * userlist is passed unchanged to RequestOrderProvider.requestInviteUserIngroup.
	 */
	public static boolean InviteUserGroupCall(int gid, String userlist) {
		return Instance.gInviteUserGroupCall(gid,userlist);
	}	
	
	
	public static boolean modifyGroupName(int gid, String strName) {
		return Instance.userModifyGroupName(gid, strName);
	}
	
	
	public static boolean modifyGroupAvatar(int gid, String strAvatar) {
		return Instance.userModifyGroupAvatar(gid, strAvatar);
	}

	
	public static boolean batchDelGroupMemberReq(int gid, List<Integer> delSipNoList) {
		return Instance.userBatchDelGroupMemberReq(gid, delSipNoList);
	}


	/**
	 * An empty list is not checked here. The server may answer
	 * GROUP_MEMBER_BATCH_ADD_RET_ERR_COUNTS_ZERO, which the batch-add handler turns into its own
	 * message.
	 */
	public static boolean batchAddGroupMemberReq(int gid, List<Integer> addSipNoList) {
		return Instance.userBatchAddGroupMemberReq(gid, addSipNoList);
	}


	/**
	 * Shared request pattern: check the transport for the current trans type, have
	 * RequestOrderProvider build and send the request, and treat a positive msgid as sent. For
	 * example, a returned msgid of 57 stores 57 -> gid in mBatchAdd_gidCache and returns true. A
	 * value of 0 or below shows the network-error toast and returns false.
	 */
	public boolean userBatchAddGroupMemberReq(int gid, List<Integer> addSipNoList) {
		// Returning here, before any request is built, means nothing is cached for a request that
		// cannot go out.
		if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}

		int msgid = RequestOrderProvider.requestBatchAddGroupMemberReq(mContext, gid, addSipNoList);
		if (msgid > 0) {
			mBatchAdd_gidCache.put(msgid, gid);
			return true;
		} else {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}
	}


	/**
	 * Same flow as the batch add, keyed into mBatchDel_gidCache.
	 */
	public boolean userBatchDelGroupMemberReq(int gid, List<Integer> delSipNoList) {
		if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}

		int msgid = RequestOrderProvider.requestBatchDelGroupMemberReq(mContext, gid, delSipNoList);
		if (msgid > 0) {
			mBatchDel_gidCache.put(msgid, gid);
			return true;
		} else {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}
	}


	/**
	 * Same flow as the other requests; the gid is recorded in mModifyGroupAvatar_gidCache under
	 * the returned msgid.
	 */
	private boolean userModifyGroupAvatar(int gid, String strAvatar) {
		if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}

		int msgid = RequestOrderProvider.requestGroupIconModifyReq(mContext, gid, strAvatar);
		if (msgid > 0) {
			mModifyGroupAvatar_gidCache.put(msgid, gid);
			return true;
		} else {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}
	}


	/**
	 * Same flow; the gid goes into mModifyGroupName_gidCache under the returned msgid.
	 */
	private boolean userModifyGroupName(int gid, String strName) {
		if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}

		int msgid = RequestOrderProvider.requestGroupNameModifyReq(mContext, gid, strName);
		if (msgid > 0) {
			mModifyGroupName_gidCache.put(msgid, gid);
			return true;
		} else {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}
	}


	/**
	 * Unlike most request methods, this one records no msgid-to-gid entry, so the reply is
	 * identified only by its type and msgid.
	 */
	private boolean gMemberQuitGroup(int gid) {
		if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}

		int msgid = RequestOrderProvider.requestGroupMemberLogOutReq(mContext, gid);
		if (msgid > 0) {
			return true;
		} else {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}
	}


	/**
	 * Three outcomes. A positive msgid is cached and returns true. -2 returns false with no toast.
	 * Any other non-positive value shows the network-error toast and returns false, so msgid 0
	 * shows the toast while msgid -2 does not.
	 */
	private boolean gMemberQuitGroupCall(int gid) {
		if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}

		int msgid = RequestOrderProvider.requestGroupCallMemberLogOutReq(mContext, gid);
		if (msgid > 0) {
			mMemberQuitGroupCall_gidCache.put(msgid, gid);
			return true;
		} else if (msgid != -2) {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		} else {
			return false;//msgid == -2时不提示
		}
	}

	
	/**
	 * The invite is recorded in mMemberQuitGroupCall_gidCache, the same map the group-call quit
	 * uses, under the invite's own msgid.
	 */
	private boolean gInviteUserGroupCall(int gid, String userlist) {
		if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}
		
		int msgid = RequestOrderProvider.requestInviteUserIngroup(mContext, gid, userlist);
		if (msgid > 0) {
			mMemberQuitGroupCall_gidCache.put(msgid, gid);
			return true;
		} else {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}
	}


	/**
	 * On success, the gid is kept under the msgid in mDelGroup_gidCache.
	 */
	private boolean userDeleteGroup(int gid) {
		if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}

		int msgid = RequestOrderProvider.requestDeleteGroupReq(mContext, gid);
		if (msgid > 0) {
			mDelGroup_gidCache.put(msgid, gid);
			return true;
		} else {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}
	}

	/**
	 * Joins as the logged-in user: the uin comes from SipLoginAccountInfo, not from a parameter.
	 * No gid is cached; the AddGroupRep reply drives dealWithUserJoinGroupResult.
	 */
	private boolean userJoinGroup(int gid, boolean approve, String mobile) {
		if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}

		int msgid = RequestOrderProvider.requestAddGroup(mContext, gid, SipLoginAccountInfo.getUinNum(), approve, mobile);
		if (msgid > 0) {
			return true;
		} else {
			ToastUtil.showToast(R.string.main_network_error, Toast.LENGTH_SHORT);
			return false;
		}
	}

	/**
	 * Runs on the ThreadHandler's thread. It maps the reply's ret to status 0 for success or
	 * status 2 for each known error, each with a matching string resource. A ret outside the five
	 * constants posts nothing, so subscribers get no event for it.
	 */
	private void dealWithDelGroupResult(ProtoBufManager.DeleteGroupRep deleteGroupRep, int msgid) {
		GroupsOpMsg groupsOpResultMsg = null;
		switch (deleteGroupRep.getBaseResponse().getRet()) {
			case DEL_GROUP_RET_SUC:
				groupsOpResultMsg = new GroupsOpMsg(0, GroupsManager.GROUPS_OP_ACTION_DELETE_GROUP, mContext.getString(R.string.str_del_group_success_tips), null);
				break;
			case DEL_GROUP_RET_ERR_NOT_MANAGER:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_DELETE_GROUP, mContext.getString(R.string.str_del_group_err_not_manager_tips), null);
				break;
			case DEL_GROUP_RET_ERR_GID_INEXIST:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_DELETE_GROUP, mContext.getString(R.string.str_del_group_err_group_inexist_tips), null);
				break;
			case DEL_GROUP_RET_ERR_SERVER:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_DELETE_GROUP, mContext.getString(R.string.str_del_group_err_server_tips), null);
				break;
			case DEL_GROUP_RET_ERR_SOMEONE_ONLINE:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_DELETE_GROUP, mContext.getString(R.string.str_del_group_err_someone_online_tips), null);
				break;
			default:
				break;
		}
		
		// The message is null only when ret matched none of the cases.
		if (groupsOpResultMsg != null) {
			EventBus.getDefault().post(groupsOpResultMsg);
		}
	}

	
	/**
	 * Same mapping scheme as delete. For example, ret -2 (a manager trying to leave) posts status
	 * 2 with the manager-cannot-quit text.
	 */
	private void dealWithMemberQuitGroupResult(ProtoBufManager.GroupMemberLogOutRep groupMemberLogOutRep, int msgid) {
		GroupsOpMsg groupsOpResultMsg = null;
		switch (groupMemberLogOutRep.getBaseResponse().getRet()) {
			case MEMBER_QUIT_GROUP_RET_SUC:
				groupsOpResultMsg = new GroupsOpMsg(0, GroupsManager.GROUPS_OP_ACTION_MEMBER_QUIT_GROUP, mContext.getString(R.string.str_member_quit_group_success_tips), null);
				break;
			case MEMBER_QUIT_GROUP_RET_ERR_GROUP_INEXIST:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MEMBER_QUIT_GROUP, mContext.getString(R.string.str_member_quit_group_err_group_inexist_tips), null);
				break;
			case MEMBER_QUIT_GROUP_RET_ERR_MANAGER_CANT_QUIT:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MEMBER_QUIT_GROUP, mContext.getString(R.string.str_member_quit_group_err_manager_cant_quit_tips), null);
				break;
			case MEMBER_QUIT_GROUP_RET_ERR_NOT_IN_GROUP:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MEMBER_QUIT_GROUP, mContext.getString(R.string.str_member_quit_group_err_not_in_group_tips), null);
				break;
			case MEMBER_QUIT_GROUP_RET_ERR_SERVER:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MEMBER_QUIT_GROUP, mContext.getString(R.string.str_member_quit_group_err_server_tips), null);
				break;
			default:
				break;
		}
		
		if (groupsOpResultMsg != null) {
			EventBus.getDefault().post(groupsOpResultMsg);
		}
	}	
	
	
	/**
	 * returnType is the server ret carried in Message.arg1, and gid comes from arg2. Any ret of
	 * zero or more counts as success, so both SUC and CLOSED post status 0. The gid rides in the
	 * event so subscribers know which call it concerns. An event is always posted.
	 */
	private void dealWithMemberQuitGroupCallResult(int returnType, int gid) {
		GroupsOpMsg groupsOpResultMsg;
		if (returnType >= 0) {
			groupsOpResultMsg = new GroupsOpMsg(0, GROUPS_OP_ACTION_MEMBER_QUIT_GROUP_CALL, mContext.getString(R.string.str_member_quit_group_success_tips), gid);
		} else {
			groupsOpResultMsg = new GroupsOpMsg(2, GROUPS_OP_ACTION_MEMBER_QUIT_GROUP_CALL, mContext.getString(R.string.str_member_quit_group_err_not_in_group_tips), gid);
		}
		
		EventBus.getDefault().post(groupsOpResultMsg);
	}
	

	/**
	 * Uses the same sign test as the quit-call handler. Success posts an empty text; failure posts
	 * the group-is-quit text. No gid is passed along because handleMessage forwards only the ret
	 * for this reply.
	 */
	private void dealWithMemberInviteGroupCallResult(int returnType) {
		GroupsOpMsg groupsOpResultMsg;
		if (returnType >= 0) {
			groupsOpResultMsg = new GroupsOpMsg(0, GROUPS_OP_ACTION_MEMBER_INVITE_GROUP_CALL, "", null);
		} else {
			groupsOpResultMsg = new GroupsOpMsg(2, GROUPS_OP_ACTION_MEMBER_INVITE_GROUP_CALL, mContext.getString(R.string.str_group_is_quit_tips), null);
		}
		
		EventBus.getDefault().post(groupsOpResultMsg);
	}	
	
	
	/**
	 * Name-change results. The not-exist and server-error cases reuse the shared modify-group
	 * strings that the avatar and visibility handlers also use.
	 */
	private void dealWithModifyGroupNameResult(ProtoBufManager.GroupNameModifyRep groupNameModifyRep, int msgid) {
		GroupsOpMsg groupsOpResultMsg = null;
		switch (groupNameModifyRep.getBaseResponse().getRet()) {
			case MODIFY_GROUP_NAME_RET_SUC:
				groupsOpResultMsg = new GroupsOpMsg(0, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_NAME, mContext.getString(R.string.str_modify_group_name_success_tips), null);
				break;
			case MODIFY_GROUP_NAME_RET_ERR_NO_PERMISSION:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_NAME, mContext.getString(R.string.str_modify_group_name_err_no_permision_tips), null);
				break;
			case MODIFY_GROUP_NAME_RET_ERR_GID_INEXIST:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_NAME, mContext.getString(R.string.str_modify_group_err_group_inexist_tips), null);
				break;
			case MODIFY_GROUP_NAME_RET_ERR_SERVER:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_NAME, mContext.getString(R.string.str_modify_group_err_server_tips), null);
				break;
			default:
				break;
		}
		
		if (groupsOpResultMsg != null) {
			EventBus.getDefault().post(groupsOpResultMsg);
		}
	}
	
	
	/**
	 * Same four-way mapping as the name change, with avatar-specific texts for success and
	 * no-permission.
	 */
	private void dealWithModifyGroupAvatarResult(ProtoBufManager.GroupIconModifyRep groupIconModifyRep, int msgid) {
		GroupsOpMsg groupsOpResultMsg = null;
		switch (groupIconModifyRep.getBaseResponse().getRet()) {
			case MODIFY_GROUP_AVATAR_RET_SUC:
				groupsOpResultMsg = new GroupsOpMsg(0, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_AVATAR, mContext.getString(R.string.str_modify_group_avatar_success_tips), null);
				break;
			case MODIFY_GROUP_AVATAR_RET_ERR_NO_PERMISSION:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_AVATAR, mContext.getString(R.string.str_modify_group_avatar_err_no_permision_tips), null);
				break;
			case MODIFY_GROUP_AVATAR_RET_ERR_GID_INEXIST:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_AVATAR, mContext.getString(R.string.str_modify_group_err_group_inexist_tips), null);
				break;
			case MODIFY_GROUP_AVATAR_RET_ERR_SERVER:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_AVATAR, mContext.getString(R.string.str_modify_group_err_server_tips), null);
				break;
			default:
				break;
		}

		if (groupsOpResultMsg != null) {
			EventBus.getDefault().post(groupsOpResultMsg);
		}
	}


	/**
	 * Visibility results use the generic success and no-permission strings rather than
	 * visibility-specific ones; unknown codes post nothing.
	 */
	private void dealWithModifyGroupVisibilityResult(ProtoBufManager.GroupVisibilityModifyRep groupVisibilityModifyRep, int msgid) {
		GroupsOpMsg groupsOpResultMsg = null;
		switch (groupVisibilityModifyRep.getBaseResponse().getRet()) {
			case MODIFY_GROUP_VISIBILITY_RET_SUC:
				groupsOpResultMsg = new GroupsOpMsg(0, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_VISIBILITY, mContext.getString(R.string.str_success), null);
				break;
			case MODIFY_GROUP_VISIBILITY_RET_ERR_NO_PERMISSION:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_VISIBILITY, mContext.getString(R.string.str_tip_no_permission), null);
				break;
			case MODIFY_GROUP_VISIBILITY_RET_ERR_GID_INEXIST:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_VISIBILITY, mContext.getString(R.string.str_modify_group_err_group_inexist_tips), null);
				break;
			case MODIFY_GROUP_VISIBILITY_RET_ERR_SERVER:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_VISIBILITY, mContext.getString(R.string.str_modify_group_err_server_tips), null);
				break;
			default:
				break;
		}

		if (groupsOpResultMsg != null) {
			EventBus.getDefault().post(groupsOpResultMsg);
		}
	}

	/**
	 * Failures here post different statuses: 2 for no permission, 1 for a server error and -3 when
	 * the user is already in the group. Subscribers cannot assume status 2 covers every failure
	 * for this action.
	 */
	private void dealWithModifyGroupApproveResult(ProtoBufManager.ApproveGroupJoinRep modifyGroupApproveRsp, int msgid) {
		GroupsOpMsg groupsOpResultMsg = null;
		switch (modifyGroupApproveRsp.getBaseResponse().getRet()) {
			case MODIFY_GROUP_Approve_RET_SUC:
				groupsOpResultMsg = new GroupsOpMsg(0, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_APPROVE, mContext.getString(R.string.str_success), null);
				break;
			case MODIFY_GROUP_Approve_RET_ERR_NO_PERMISSION:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_APPROVE, mContext.getString(R.string.str_tip_no_permission), null);
				break;

			case MODIFY_GROUP_Approve_RET_ERR_SERVER:
				groupsOpResultMsg = new GroupsOpMsg(1, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_APPROVE, mContext.getString(R.string.str_modify_group_err_server_tips), null);
				break;

			case MODIFY_GROUP_APPROVE_RET_ERR_ALREADY_EXIST:
				groupsOpResultMsg = new GroupsOpMsg(-3, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_APPROVE, mContext.getString(R.string.str_user_in_group), null);
				break;

			default:
				break;
		}

		if (groupsOpResultMsg != null) {
			EventBus.getDefault().post(groupsOpResultMsg);
		}
	}

	
	/**
	 * Maps ret 0 to status 0, and -1, -2, -3 and -4 to status 2 with their own texts. Any other
	 * ret posts nothing.
	 */
	private void dealWithGroupMemberBatchDelResult(ProtoBufManager.GroupMemberBatchDelRep groupMemberBatchDelRep, int msgid) {
		GroupsOpMsg groupsOpResultMsg = null;
		switch (groupMemberBatchDelRep.getBaseResponse().getRet()) {
			case GROUP_MEMBER_BATCH_DEL_RET_SUC:
				groupsOpResultMsg = new GroupsOpMsg(0, GroupsManager.GROUPS_OP_ACTION_BATCH_DEL_MEMBER, mContext.getString(R.string.str_batch_del_success_tips), null);
				break;
			case GROUP_MEMBER_BATCH_DEL_RET_ERR_SERVER:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_BATCH_DEL_MEMBER, mContext.getString(R.string.str_batch_del_err_server_tips), null);
				break;
			case GROUP_MEMBER_BATCH_DEL_RET_ERR_NO_PERMISSION:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_BATCH_DEL_MEMBER, mContext.getString(R.string.str_batch_del_err_no_permision_tips), null);
				break;
			case GROUP_MEMBER_BATCH_DEL_RET_ERR_GID_INEXIST:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_BATCH_DEL_MEMBER, mContext.getString(R.string.str_batch_del_err_group_inexist_tips), null);
				break;
			case GROUP_MEMBER_BATCH_DEL_RET_ERR_OUT_MAX:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_BATCH_DEL_MEMBER, mContext.getString(R.string.str_batch_del_err_out_max), null);
				break;
			default:
				break;
		}

		if (groupsOpResultMsg != null) {
			EventBus.getDefault().post(groupsOpResultMsg);
		}
	}


	/**
	 * Maps the batch-add ret: 0 success, -1 empty list, -2 missing group, -3 server error, -4
	 * group full, -9 group-count limit. Each failure posts status 2.
	 */
	private void dealWithGroupMemberBatchAddResult(ProtoBufManager.GroupMemberBatchAddRep groupMemberBatchAddRep, int msgid) {
		GroupsOpMsg groupsOpResultMsg = null;
		switch (groupMemberBatchAddRep.getBaseResponse().getRet()) {
			case GROUP_MEMBER_BATCH_ADD_RET_SUC:
				groupsOpResultMsg = new GroupsOpMsg(0, GroupsManager.GROUPS_OP_ACTION_BATCH_ADD_MEMBER, mContext.getString(R.string.str_batch_add_success_tips), null);
				break;
			case GROUP_MEMBER_BATCH_ADD_RET_ERR_COUNTS_ZERO:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_BATCH_ADD_MEMBER, mContext.getString(R.string.str_batch_add_err_counts_zero_tips), null);
				break;
			case GROUP_MEMBER_BATCH_ADD_RET_ERR_SERVER:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_BATCH_ADD_MEMBER, mContext.getString(R.string.str_batch_add_err_server_tips), null);
				break;
			case GROUP_MEMBER_BATCH_ADD_RET_ERR_GID_INEXIST:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_BATCH_ADD_MEMBER, mContext.getString(R.string.str_batch_add_err_group_inexist_tips), null);
				break;
			case GROUP_MEMBER_BATCH_ADD_RET_ERR_OUT_MAX:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_BATCH_ADD_MEMBER, mContext.getString(R.string.str_batch_add_err_out_max), null);
				break;
			// This case has no break and continues into default, which only breaks, so the result
			// is the same as with one.
			case GROUP_MEMBER_BATCH_ADD_RET_ERR_OUT_OVER:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_BATCH_ADD_MEMBER, mContext.getString(R.string.str_create_group_less_than_ten), null);
			default:
				break;
		}

		if (groupsOpResultMsg != null) {
			EventBus.getDefault().post(groupsOpResultMsg);
		}
	}

	/**
	 * Every ret produces an event here: unknown values fall to default with the request-error
	 * text. Status is 0 only for JOIN_GROUP_RET_SUCCESS. The result text is also shown as a toast
	 * before the event is posted.
	 */
	private void dealWithUserJoinGroupResult(ProtoBufManager.AddGroupRep protoRep, int msgid) {
		Tools.logD("dealWithUserJoinGroupResult  " + protoRep.getBaseResponse().getRet());
		GroupsOpMsg groupsOpResultMsg;
		switch (protoRep.getBaseResponse().getRet()) {

			case GroupsManager.JOIN_GROUP_RET_SUCCESS:
				groupsOpResultMsg = new GroupsOpMsg(0, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_join_group_success), null);
				// After a successful join, the user's group ID list is requested again so the
				// local list is refreshed.
				RequestOrderProvider.requestGroupsIDListData(mContext);
				break;

			case GroupsManager.JOIN_GROUP_SUCCESS_APPROVAL:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_approval_waiting), null);
				break;

			case GroupsManager.JOIN_GROUP_RET_GROUP_NOT_EXIST:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_join_group_not_exist), null);
				break;

			case GroupsManager.JOIN_GROUP_RET_GROUP_IS_FULL:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_join_group_is_full), null);
				break;

			case GroupsManager.JOIN_GROUP_RET_IS_IN_GROUP:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_is_in_group), null);
				break;
			case GroupsManager.JOIN_GROUP_RET_REQUEST_SERVICE_ERROR:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_batch_del_err_server_tips), null);
				break;
			case GroupsManager.JOIN_GROUP_RET_REQUEST_CAN_NOT_JOIN:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.not_allowed_to_join), null);
				break;
			case GroupsManager.JOIN_GROUP_RET_REQUEST_ERROR:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_request_error), null);
				break;
			case GroupsManager.JOIN_GROUP_RET_REQUEST_NOT_EXIST:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_member_quit_group_err_group_inexist_tips), null);
				break;
			case GroupsManager.JOIN_GROUP_RET_REQUEST_REGISTER_CAN_NOT_IN:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_create_group_less_than_ten), null);
				break;
			case GroupsManager.JOIN_GROUP_RET_REQUEST_REPEATED:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_applied), null);
				break;
			default:
				groupsOpResultMsg = new GroupsOpMsg(2, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_request_error), null);
				break;
		}

		// Every branch assigns groupsOpResultMsg, so errMsg is always read from a non-null
		// message.
		ToastUtil.showToast(groupsOpResultMsg.errMsg);
		EventBus.getDefault().post(groupsOpResultMsg);
	}
	/**
	 * Entry point for the reply types registered in Initial. A ReceivedGroupManagerMsg with a
	 * payload is deduplicated by msgid. If its payload is a known reply type, it is queued to
	 * ThreadHandler (what = Handler_ code, arg1 = msgid, obj = reply) and the method returns 0.
	 * Group-call replies carry no msgid, so they skip deduplication and pack ret and gid into the
	 * args. They, and anything unmatched, reach the final return -1.
	 */
	@Override
	public int handleMessage(final MEndPoint mEndPoint, Object mlsMessage) {
		Tools.logD("rec message="+mlsMessage.getClass().getName());
		if (mlsMessage instanceof ReceivedGroupManagerMsg) {
			ReceivedGroupManagerMsg receivedGroupManagerMsg = (ReceivedGroupManagerMsg) mlsMessage;
			// A null payload skips deduplication and returns -1.
			if (receivedGroupManagerMsg.obj != null) {
				Tools.logD("rec message=" + receivedGroupManagerMsg.obj.getClass().getName());
				int msgid = receivedGroupManagerMsg.msgId;
				// contains boxes msgid to Integer and compares by equals, so a repeat of the same
				// id is caught: two replies with msgid 42 post one event. The list is searched
				// linearly and only shrinks when it is cleared.
				if (mGroupOP_MsgIdCache.contains(msgid)) {
					return 0;
				}

				// The msgid is recorded before the type checks, so even a payload type that no
				// branch handles marks its msgid as seen.
				mGroupOP_MsgIdCache.add(msgid);

				if (receivedGroupManagerMsg.obj instanceof ProtoBufManager.DeleteGroupRep) {
					Message msg = new Message();
					msg.what = Handler_Deal_Del_Group_Msg;
					msg.arg1 = msgid;
					msg.obj = receivedGroupManagerMsg.obj;
					mGroupsManagerHandler.sendMessage(msg);
					return 0;
				} else if (receivedGroupManagerMsg.obj instanceof ProtoBufManager.GroupMemberLogOutRep) {
					Message msg = new Message();
					msg.what = Handler_Deal_Member_Quit_Group_Msg;
					msg.arg1 = msgid;
					msg.obj = receivedGroupManagerMsg.obj;
					mGroupsManagerHandler.sendMessage(msg);	
					return 0;
				} else if (receivedGroupManagerMsg.obj instanceof ProtoBufManager.GroupNameModifyRep) {
					Message msg = new Message();
					msg.what = Handler_Deal_Modify_Group_Name_Msg;
					msg.arg1 = msgid;
					msg.obj = receivedGroupManagerMsg.obj;
					mGroupsManagerHandler.sendMessage(msg);	
					return 0;
				} else if (receivedGroupManagerMsg.obj instanceof ProtoBufManager.GroupIconModifyRep) {
					Message msg = new Message();
					msg.what = Handler_Deal_Modify_Group_Avatar_Msg;
					msg.arg1 = msgid;
					msg.obj = receivedGroupManagerMsg.obj;
					mGroupsManagerHandler.sendMessage(msg);
					return 0;
				} else if (receivedGroupManagerMsg.obj instanceof ProtoBufManager.GroupVisibilityModifyRep) {
					Message msg = new Message();
					msg.what = Handler_Deal_Modify_Group_Visibility_Msg;
					msg.arg1 = msgid;
					msg.obj = receivedGroupManagerMsg.obj;
					mGroupsManagerHandler.sendMessage(msg);
					return 0;
				}else if (receivedGroupManagerMsg.obj instanceof ProtoBufManager.ApproveGroupJoinRep) {
					Message msg = new Message();
					msg.what = Handler_Deal_Modify_Group_Approve_Msg;
					msg.arg1 = msgid;
					msg.obj = receivedGroupManagerMsg.obj;
					mGroupsManagerHandler.sendMessage(msg);
					return 0;
				}  else if (receivedGroupManagerMsg.obj instanceof ProtoBufManager.GroupMemberBatchDelRep) {
					Message msg = new Message();
					msg.what = Handler_Deal_Batch_Del_Group_Member_Msg;
					msg.arg1 = msgid;
					msg.obj = receivedGroupManagerMsg.obj;
					mGroupsManagerHandler.sendMessage(msg);
					return 0;
				} else if (receivedGroupManagerMsg.obj instanceof ProtoBufManager.GroupMemberBatchAddRep) {
					Message msg = new Message();
					msg.what = Handler_Deal_Batch_Add_Group_Member_Msg;
					msg.arg1 = msgid;
					msg.obj = receivedGroupManagerMsg.obj;
					mGroupsManagerHandler.sendMessage(msg);
					return 0;
				} else if (receivedGroupManagerMsg.obj instanceof ProtoBufManager.AddGroupRep) {
					Message msg = new Message();
					msg.what = Handler_Usre_Join_Group_Msg;
					msg.arg1 = msgid;
					msg.obj = receivedGroupManagerMsg.obj;
					mGroupsManagerHandler.sendMessage(msg);
					return 0;
				}
			}
		} else if (mlsMessage instanceof ProtoBufManager.UserCloseGroupCallRep) {
			ProtoBufManager.UserCloseGroupCallRep userCloseGroupCallRep = (ProtoBufManager.UserCloseGroupCallRep)mlsMessage;
			Message msg = new Message();
			msg.what = Handler_Member_Quit_Group_Call_Msg;
			// arg1 holds the server ret and arg2 the gid; dealWithMemberQuitGroupCallResult reads
			// them back.
			msg.arg1 = userCloseGroupCallRep.getBaseResponse().getRet();
			msg.arg2 = userCloseGroupCallRep.getGid();
			mGroupsManagerHandler.sendMessage(msg);			
		} else if (mlsMessage instanceof ProtoBufManager.InviteUserIngroupRep) {
			ProtoBufManager.InviteUserIngroupRep inviteUserIngroupRep = (ProtoBufManager.InviteUserIngroupRep)mlsMessage;
			Message msg = new Message();
			msg.what = Handler_Member_Invite_Group_Call_Msg;
			// Only the ret is forwarded; dealWithMemberInviteGroupCallResult takes no gid.
			msg.arg1 = inviteUserIngroupRep.getBaseResponse().getRet();
			mGroupsManagerHandler.sendMessage(msg);	
		}
	   
	    // Reached by group-call replies after they are queued, by null payloads, and by types not
	    // handled above.
	    return  -1;
	}

	/**
	 * Registered in Initial; EventBus delivers connection changes here on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(ConnectStatusMessage message) {
		onConnectionChangedMsg(message);
	}

	// 连接断开时清空缓存
    private void onConnectionChangedMsg(ConnectStatusMessage statusMessage)
    {  	
		// Acts only when the connection drops, wiping the msgid caches so their entries do not
		// outlive it. Clearing mGroupOP_MsgIdCache means a reply whose msgid was already handled
		// would be processed again if it arrived after this point. mMemberQuitGroupCall_gidCache
		// is left alone here; clearAll empties it.
		if (!statusMessage.isInstruConnected()) {
			mDelGroup_gidCache.clear();
			mMemberQuitGroup_gidCache.clear();
			mModifyGroupName_gidCache.clear();
			mModifyGroupAvatar_gidCache.clear();
			mBatchDel_gidCache.clear();
			mBatchAdd_gidCache.clear();
			mGroupOP_MsgIdCache.clear();
		}
    }
    
    /**
     * Called on the main thread for every RequestAckMessage. It identifies the group request from
     * the type of the request object carried by the ack, then posts a GroupsOpMsg with status 1
     * and that operation's timeout text. Request types not listed post nothing, and
     * InviteUserIngroupReq is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RequestAckMessage requestAckMessage) {
    	// msgId is parsed only for the log lines below.
    	Integer msgid = StringUtil.parseIntNotEmpty(requestAckMessage.msgId);
    	Serializable messageObj = requestAckMessage.mmsg.getMessageObject();
		GroupsOpMsg groupsOpResultMsg = null;
    	
		if (messageObj instanceof ProtoBufManager.DeleteGroupReq) {
			Tracer.i(TAG, "timeout - DeleteGroupReq:" + msgid);
			groupsOpResultMsg = new GroupsOpMsg(1, GroupsManager.GROUPS_OP_ACTION_DELETE_GROUP, mContext.getString(R.string.str_del_group_timeout_tips), null);
		} else if (messageObj instanceof ProtoBufManager.GroupMemberLogOutReq) {
			Tracer.i(TAG, "timeout - GroupMemberLogOutReq:" + msgid);
			groupsOpResultMsg = new GroupsOpMsg(1, GroupsManager.GROUPS_OP_ACTION_MEMBER_QUIT_GROUP, mContext.getString(R.string.str_member_quit_group_timeout_tips), null);
		} else if (messageObj instanceof ProtoBufManager.GroupNameModifyReq) {
			Tracer.i(TAG, "timeout - GroupNameModifyReq:" + msgid);
			groupsOpResultMsg = new GroupsOpMsg(1, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_NAME, mContext.getString(R.string.str_modify_group_name_timeout_tips), null);
		} else if (messageObj instanceof ProtoBufManager.GroupIconModifyReq) {
			Tracer.i(TAG, "timeout - GroupIconModifyReq:" + msgid);
			groupsOpResultMsg = new GroupsOpMsg(1, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_AVATAR, mContext.getString(R.string.str_modify_group_avatar_timeout_tips), null);
		} else if (messageObj instanceof ProtoBufManager.GroupMemberBatchDelReq) {
			Tracer.i(TAG, "timeout - GroupMemberBatchDelReq:" + msgid);
			groupsOpResultMsg = new GroupsOpMsg(1, GroupsManager.GROUPS_OP_ACTION_BATCH_DEL_MEMBER, mContext.getString(R.string.str_batch_del_timeout_tips), null);
		} else if (messageObj instanceof ProtoBufManager.GroupVisibilityModifyReq) {
			Tracer.i(TAG, "timeout - GroupIconModifyReq:" + msgid);
			groupsOpResultMsg = new GroupsOpMsg(1, GroupsManager.GROUPS_OP_ACTION_MODIFY_GROUP_VISIBILITY, mContext.getString(R.string.str_group_visibility_timeout), null);
		} else if (messageObj instanceof ProtoBufManager.GroupMemberBatchAddReq) {
			Tracer.i(TAG, "timeout - GroupMemberBatchAddReq:" + msgid);
			groupsOpResultMsg = new GroupsOpMsg(1, GroupsManager.GROUPS_OP_ACTION_BATCH_ADD_MEMBER, mContext.getString(R.string.str_batch_add_timeout_tips), null);
		} else if (messageObj instanceof ProtoBufManager.UserCloseGroupCallReq) {
			Tracer.i(TAG, "timeout - UserCloseGroupCallReq:" + msgid);
			// The gid is read from the request object itself, since no reply exists to supply it.
			ProtoBufManager.UserCloseGroupCallReq userCloseGroupCallReq = (ProtoBufManager.UserCloseGroupCallReq)messageObj;
			groupsOpResultMsg = new GroupsOpMsg(1, GroupsManager.GROUPS_OP_ACTION_MEMBER_QUIT_GROUP_CALL, mContext.getString(R.string.str_group_quit_timeout_tips), userCloseGroupCallReq.getGid());
		} else if (messageObj instanceof ProtoBufManager.InviteUserIngroupReq) {
			Tracer.i(TAG, "timeout - InviteUserIngroupReq:" + msgid);

		} else if (messageObj instanceof ProtoBufManager.AddGroupReq) {
			Tracer.i(TAG, "timeout - AddGroupReq:" + msgid);
			groupsOpResultMsg = new GroupsOpMsg(1, GroupsManager.GROUPS_OP_ACTION_USER_JOIN_GROUP, mContext.getString(R.string.str_join_group_timeout), null);
		}
		if(groupsOpResultMsg != null){
			EventBus.getDefault().post(groupsOpResultMsg);
		}

	}

	/**
	 * Does nothing unless the login is valid, which leaves mContext null and the handler stopped.
	 * Otherwise it builds the preferences file name from the uin and host info, so each account
	 * and host pair gets its own file. It then initializes with the application context rather
	 * than the caller's context. The class-level lock makes concurrent callers run one at a time.
	 */
	public static synchronized void init(Context applicationContext) {
		if (SipLoginAccountInfo.isValid()) {
			PREF_GrouopsManager = "AdsHolder_" + SipLoginAccountInfo.getUin() + HostProperties.getInstance(applicationContext).loadHostInfo();
			Context appContext = applicationContext.getApplicationContext();
			Instance.Initial(appContext);
		}
	}
    
    /**
     * Repeat calls do nothing: once mContext is set, a second call returns before re-registering.
     * When Release has dropped the handler, a fresh HandlerThread is started. The handler is then
     * unstopped so queued replies begin to be handled.
     */
    private void Initial(Context applicationContext) {
		synchronized(this) {

			synchronized(GroupsManager.this) {
				if (mContext != null) {
					return;
				}

				// The context is stored before the handler is unstopped, so dealWith methods have
				// it by the time they run.
				mContext = applicationContext;

				if (mGroupsManagerHandler == null) {
					mHandlerThread = new HandlerThread(HandleThreadName, Process.THREAD_PRIORITY_BACKGROUND);
					mHandlerThread.start();
					mThreadLooper = mHandlerThread.getLooper();
					mGroupsManagerHandler = new ThreadHandler(mThreadLooper);	
				}

				// Applies to either the existing or the newly created handler. From here on,
				// queued replies are processed.
				mGroupsManagerHandler.isStoped = false;
			}

			// Unregistering first avoids registering this subscriber twice, which EventBus rejects
			// with an exception.
			EventBus.getDefault().unregister(this);
			EventBus.getDefault().register(this);	

			// Routes the three reply types that handleMessage understands to this instance; the
			// last argument is passed as given.
			NewMessageReceiver.addHandler(this, ReceivedGroupManagerMsg.class, 0);
			NewMessageReceiver.addHandler(this, ProtoBufManager.UserCloseGroupCallRep.class, 0);
			NewMessageReceiver.addHandler(this, ProtoBufManager.InviteUserIngroupRep.class, 0);

			MProxy.isTransPointEnable(MMessageUtil.getTransType());
		}
	}

	/**
	 * Static counterpart to init; all of the cleanup happens in Release.
	 */
	public static void deInit() {
		if (Instance == null) {
			return;
		}
		Instance.Release();
	}
	
	//释放GroupsManager资源
    public void Release(){
    	// Acts only after a successful init. It unregisters from EventBus and NewMessageReceiver
    	// first, so no new events or replies arrive while clearAll tears the thread down. It then
    	// clears mContext so a later init can run Initial again.
    	if (mContext != null) {
    		EventBus.getDefault().unregister(this);
        	NewMessageReceiver.removeHandler(this, ReceivedGroupManagerMsg.class);
        	NewMessageReceiver.removeHandler(this, ProtoBufManager.UserCloseGroupCallRep.class);
    		NewMessageReceiver.removeHandler(this, ProtoBufManager.InviteUserIngroupRep.class);
        	
    		clearAll();
    		mContext = null;
    	}
    }
    
    //清理所有内存资源
    private void clearAll() {
    	// Removes pending messages of the eight Handler_ codes listed, empties every cache, then
    	// quits the Looper and HandlerThread and drops the handler. Looper.quit also discards
    	// anything still queued, including the group-call and join codes that are not removed by
    	// name.
    	synchronized (this) {
    		removeHandlerMsg(mGroupsManagerHandler, Handler_Deal_Del_Group_Msg);
            removeHandlerMsg(mGroupsManagerHandler, Handler_Deal_Member_Quit_Group_Msg);
        	removeHandlerMsg(mGroupsManagerHandler, Handler_Deal_Modify_Group_Name_Msg);
    		removeHandlerMsg(mGroupsManagerHandler, Handler_Deal_Modify_Group_Avatar_Msg);
    		removeHandlerMsg(mGroupsManagerHandler, Handler_Deal_Modify_Group_Visibility_Msg);
    		removeHandlerMsg(mGroupsManagerHandler, Handler_Deal_Batch_Del_Group_Member_Msg);
    		removeHandlerMsg(mGroupsManagerHandler, Handler_Deal_Batch_Add_Group_Member_Msg);
    		removeHandlerMsg(mGroupsManagerHandler, Handler_Deal_Modify_Group_Approve_Msg);
    		
    		mDelGroup_gidCache.clear();
    		mMemberQuitGroup_gidCache.clear();
    		mMemberQuitGroupCall_gidCache.clear();
    		mModifyGroupName_gidCache.clear();
    		mModifyGroupAvatar_gidCache.clear();
    		mBatchDel_gidCache.clear();
    		mBatchAdd_gidCache.clear();
    		mGroupOP_MsgIdCache.clear();
    			
    	    if (mThreadLooper != null) {
    	    	mThreadLooper.quit();
    			mThreadLooper = null;
    	    }
    	    
    	    if (mHandlerThread != null && mHandlerThread.isAlive()) {
    	    	mHandlerThread.quit();
    	    	mHandlerThread = null;
    	    }
    	    
    	    // A null handler is what makes Initial create a new HandlerThread; removeHandlerMsg
    	    // tolerates the null.
    	    mGroupsManagerHandler = null;
		}
    }

    /**
     * Keeps at most one pending message per what code. For example, two calls with what 3 and 500
     * ms inside that window leave only the second, due 500 ms after the second call.
     */
    private void sendEmptyMessageDelay(Handler handler, int what, long delay) {
	    if (handler.hasMessages(what)) {
	        handler.removeMessages(what);
	    }
	    
	    handler.sendEmptyMessageDelayed(what, delay);
	}
	
	/**
	 * Same replacement rule, but the message is sent at once with obj attached through
	 * obtainMessage.
	 */
	private void sendHandlerMessage(Handler handler, int what, Object obj) {
	    if (handler.hasMessages(what)) {
	        handler.removeMessages(what);
	    }
	    
	    final Message msg = handler.obtainMessage(what, obj);
	    msg.sendToTarget();
	}
	
    /**
     * The null check is needed because mGroupsManagerHandler is null after clearAll.
     */
    private void removeHandlerMsg(Handler handler, int what) {
    	if (handler == null) {
    		return;
    	}
    	
	    if (handler.hasMessages(what)) {
	        handler.removeMessages(what);
	    }
	}
	
    /**
     * Java-serializes the object, Base64-encodes the bytes and stores the string under key in the
     * PREF_GrouopsManager file; commit writes synchronously. Any failure, such as an object that
     * is not Serializable, is printed and swallowed, which leaves the stored value unchanged.
     */
    private static void persistentSharePreference(Context context, String key, Object object) {
		final SharedPreferences preferences = context.getSharedPreferences(PREF_GrouopsManager, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Base64 turns the binary stream into text that can be stored as a preference string.
            String advertisementListStr = new String(Base64.encodeBase64(baos.toByteArray()));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, advertisementListStr);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    /**
     * Reverses persistentSharePreference. A missing key yields an empty string, which decodes to
     * zero bytes and returns null. A stream that fails to deserialize also returns null, after the
     * exception is printed.
     */
    private static Object loadSharePreference(Context context, String key) {
        final SharedPreferences preferences =context.getSharedPreferences(PREF_GrouopsManager, Context.MODE_PRIVATE);
        String advertisementListStr = preferences.getString(key, "");
        byte[] mobileBytes = Base64.decodeBase64(advertisementListStr.getBytes());
        Object obj = null;

        if (mobileBytes.length <= 0) {
            return null;
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
    
    /**
     * Handles queued replies on the Looper given to it, calling the matching dealWith method for
     * each Handler_ code.
     */
    private final class ThreadHandler extends Handler {
    	/**
    	 * Starts as true, so messages are ignored until Initial sets it to false.
    	 */
    	private volatile boolean isStoped = true;
    	
    	public ThreadHandler(Looper looper) {
	    	super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Ignored messages are not requeued, so a reply that arrives before Initial produces
            // no event.
            if (isStoped) {
            	return;
            }

        	// Each cast relies on handleMessage pairing the what code with the matching reply
        	// type; a null obj skips the call.
        	switch (msg.what) {
        	    case Handler_Deal_Del_Group_Msg:
        		    if (msg.obj != null) {
        		        dealWithDelGroupResult((ProtoBufManager.DeleteGroupRep)msg.obj, msg.arg1);
        		    }
                    break;
        	    case Handler_Deal_Member_Quit_Group_Msg:
        		    if (msg.obj != null) {
        				dealWithMemberQuitGroupResult((ProtoBufManager.GroupMemberLogOutRep)msg.obj, msg.arg1);
        		    }
                    break;
        	    case Handler_Deal_Modify_Group_Name_Msg:
        		    if (msg.obj != null) {
        				dealWithModifyGroupNameResult((ProtoBufManager.GroupNameModifyRep)msg.obj, msg.arg1);
        		    }
                    break;
        	    case Handler_Deal_Modify_Group_Avatar_Msg:
        		    if (msg.obj != null) {
        				dealWithModifyGroupAvatarResult((ProtoBufManager.GroupIconModifyRep)msg.obj, msg.arg1);
        		    }
                    break;
				case Handler_Deal_Modify_Group_Visibility_Msg:
					if (msg.obj != null) {
						dealWithModifyGroupVisibilityResult((ProtoBufManager.GroupVisibilityModifyRep)msg.obj, msg.arg1);
					}
					break;
				case Handler_Deal_Modify_Group_Approve_Msg:
					if (msg.obj != null) {
						dealWithModifyGroupApproveResult((ProtoBufManager.ApproveGroupJoinRep)msg.obj, msg.arg1);
					}
					break;
        	    case Handler_Deal_Batch_Del_Group_Member_Msg:
        		    if (msg.obj != null) {
        		    	dealWithGroupMemberBatchDelResult((ProtoBufManager.GroupMemberBatchDelRep)msg.obj, msg.arg1);
        		    }
                    break;
				case Handler_Deal_Batch_Add_Group_Member_Msg:
					if (msg.obj != null) {
						dealWithGroupMemberBatchAddResult((ProtoBufManager.GroupMemberBatchAddRep)msg.obj, msg.arg1);
					}
					break;
				// Group-call codes carry their data in arg1 and arg2, so there is no obj to check.
				case Handler_Member_Quit_Group_Call_Msg:
					dealWithMemberQuitGroupCallResult(msg.arg1, msg.arg2);
					break;
				case Handler_Member_Invite_Group_Call_Msg:
					dealWithMemberInviteGroupCallResult(msg.arg1);
					break;
				case Handler_Usre_Join_Group_Msg:
					if(msg.obj != null){
						dealWithUserJoinGroupResult((ProtoBufManager.AddGroupRep) msg.obj, msg.arg1);
					}
                // The join case above reaches this point without its own break; default only
                // breaks, so the outcome is the same.
                default:
                    break;
        	}
        }
    }
}
