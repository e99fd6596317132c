/*
 * Turns app-level actions into protobuf requests and sends them to the server over UDP. Actions
 * include group and member management, friend lists, user status and profile updates, calls,
 * location reports and messages. Each public static method asks PushControl to build a typed
 * request, wraps it in an MMessage through MMessageUtil.getUdpProbufReq, and hands it to
 * MProxy.sendMessage. A null request from the builder makes most int-returning methods return -1,
 * though several req-taking overloads return -101 instead. Otherwise they pass the send result
 * through unchanged, while the call-related methods return the sent MMessage or null. Nothing here
 * keeps per-call state, so the methods can be called in any order.
 */
package com.zalnetor.soldera.controller.data;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager.*;
import com.zalnetor.soldera.protobuf.data.PushControl;
import com.zalnetor.soldera.protobuf.transport.MMessage;
import com.zalnetor.soldera.protobuf.transport.MMessage.MResponseDependent;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zenbeza.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers. Most request kinds come as a pair: a convenience overload that builds
 * the request from plain arguments, and an overload that takes an already-built request and
 * performs the null check and the send.
 */
public class RequestOrderProvider {


	private static final String TAG = "RequestOrderProvider";

	private static int maxCountOfGPSInfoReqByte = 0;

	/**
	 * 
	 * <pre>
	 * Description:群组成员操作
	 * </pre>
	 */
	public static int requestGroupUserAction(Context context, int groupId,
			long uid, int bindNumber, int acceptByDefault) {
		// Sends with double-send turned off; use the six-argument overload when the request should
		// be sent twice.
		return requestGroupUserAction(context, groupId, uid, bindNumber,
				acceptByDefault, false);
	}

	public static int requestGroupUserAction(Context context, int groupID,
			long uid, int bindNum, int acceptByDefault, boolean isDoubleSend) {

		// The builder can return null, for example when it cannot assemble the request, and that
		// case is reported to the caller as -1 without touching the network.
		GroupUserActionReq req = PushControl.getInstance()
				.getGroupUserActionReq(context, groupID, uid, bindNum,
						acceptByDefault);

		if (req == null) {

			return -1;
		}

		// Every request is wrapped the same way: a UDP protobuf message tagged with
		// NO_RESPONSE_TIMEOUT. The exceptions in this class are the single GPS report and the
		// create-with-users call, which adjust the message further.
		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		// The flag is stored on the message before sending, so MProxy sees it when it dispatches
		// this message.
		message.setDoubleSend(isDoubleSend);

		// The value from MProxy is returned as is; callers interpret it themselves, and the call
		// methods below treat only positive values as success.
		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:设置默认群组
	 * </pre>
	 */
	public static int requestSetDefaultGroup(Context context, long groupID) {

		// Builds the request that marks groupID as the default group; a null request ends the call
		// with -1.
		SetDefaultGroupReq req = PushControl.getInstance()
				.setDefaultGroupReq(context, groupID);

		if (req == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:请求用户组信息
	 * </pre>
	 */
	public static int requestGroupsListData(Context context) {

		// Takes only the context, so the list request must be able to fill in its own account
		// details.
		GetUserGroupListReq req = PushControl.getInstance().getUserGroupListReq(
				context);

		if (req == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	public static int requestGroupsIDListData(Context context) {

		// Same flow as the full group list request, but built through the ID-list builder.
		GetUserGroupIDListReq req = PushControl.getInstance()
				.getUserGroupIDListReq(context);

		if (req == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * @param context
	 * @param page
	 * @param timestamp
	 * @return
	 */
	public static int requestGroupsChangeData(Context context, int page,
			int timestamp) {

		// The builder takes the timestamp before the page, the reverse of this method's parameter
		// order, so both values are swapped on the way in. requestGroupChangeList below reaches
		// the same builder with its own ordering.
		GetGroupChangeListReq req = PushControl.getInstance()
				.getGroupChangeListReq(context, timestamp, page);

		if (req == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * <pre>
	 * Description:分页获取群组成员列表
	 * </pre>
	 */
	public static int requestGroupMembersListPaging(Context context,
			int groupID, int offset, int limit) {

		GetGroupUserListReq req = PushControl.getInstance().getGroupUserListReq(
				context, groupID, offset, limit);

		// The null check lives in the overload, so a failed build still returns -1 here.
		return requestGroupMembersListPaging(req);

	}

	/**
	 * Lets a caller resend a paging request it kept, for example to fetch the next page with a new
	 * offset, without rebuilding it from arguments.
	 */
	public static int requestGroupMembersListPaging(GetGroupUserListReq req) {

		if (req == null) {
			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	public static int requestGroupsMemberData(int groupId) {

		return -1;
	}

	/**
	 * 请求一批用户的信息
	 * 
	 * @param context
	 * @param people
	 * @return
	 */
	public static int requestMembersPersonalInfo(Context context,
			List<CompanyMember> people) {
		// Each member becomes its own CmdItem, and all of them travel in one GetUserInfoReq. Three
		// members give three CmdItems and one UDP message.
		ArrayList<CmdItem> cmdList = new ArrayList<CmdItem>();
		UserListReq.Builder data = null;
		UserListReq req = null;

		// An empty list still builds and sends a GetUserInfoReq with no items. The list must not
		// be null, because this loop iterates it without a check.
		for (CompanyMember member : people) {

			data = UserListReq.newBuilder();
			// The uid is narrowed from long to int, so only its low 32 bits reach the request.
			data.setUin((int) member.getUid());
			req = data.build();
			// The item header carries command code 579 and the byte length of the serialized
			// UserListReq. The payload is those same bytes, so length and content always match.
			cmdList.add(PushControl.getCmdItem(
					579, req.toByteString()
							.size(), req.toByteString()));
		}

		// All collected items go into a single request, so the whole batch succeeds or fails as
		// one send.
		GetUserInfoReq getreq = PushControl.getInstance().getUserInfoReq(
				context, cmdList);

		if (getreq == null) {
			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(getreq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 请求一批用户的信息
	 * 
	 * @param req
	 * @return
	 */
	public static int requestMembersPersonalInfo(GetUserInfoReq req) {

		// Accepts a request built elsewhere, for example one with a custom item list; null yields
		// -1.
		if (req == null) {
			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	public static int requestFriendsPersonalInfo(Context context,
			List<Integer> uids) {
		ArrayList<CmdItem> cmdList = new ArrayList<CmdItem>();
		UserListReq.Builder data = null;
		UserListReq req = null;

		// Unlike the member variant, the ids are already ints, so no narrowing takes place. Each
		// id is still wrapped under the same command code 579.
		for (int uid : uids) {

			data = UserListReq.newBuilder();
			data.setUin(uid);
			req = data.build();
			cmdList.add(PushControl.getCmdItem(
					579, req.toByteString()
							.size(), req.toByteString()));
		}

		GetUserInfoReq getreq = PushControl.getInstance().getUserInfoReq(
				context, cmdList);

		if (getreq == null) {
			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(getreq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	public static int requestMembersStatus(Context context,
			List<CompanyMember> people) {
		ArrayList<CmdItem> cmdList = null;

		// A null member list is rejected before anything is built, which the personal-info variant
		// above does not do.
		if (people == null) {
			return -1;
		}

		UserListReq.Builder data = null;
		UserListReq req = null;

		cmdList = new ArrayList<CmdItem>();

		for (CompanyMember member : people) {

			data = UserListReq.newBuilder();
			data.setUin((int) member.getUid());
			req = data.build();

			// Same per-user wrapping as the info request, but under command code 611, and the
			// items are later packed into a GetUserStatusReq.
			cmdList.add(PushControl.getCmdItem(611,
					req.toByteString().size(), req.toByteString()));
		}

		GetUserStatusReq getUserStatusReq = PushControl.getInstance()
				.getUserStatusReq(context, cmdList);

		// The overload below performs the null check and the send, so a failed build still gives
		// -1.
		return requestMembersStatus(getUserStatusReq);

	}

	public static int requestMembersStatus(GetUserStatusReq req) {

		if (req == null) {
			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * <pre>
	 * Description: To get the groups list data which was changed and the data
	 * </pre>
	 * 
	 * @param atimestamp
	 * @param page
	 * @return the send result
	 */
	public static int requestGroupChangeList(Context context,
			int atimestamp, int page) {

		// Arguments go to the builder in the same order as this method's parameters: timestamp,
		// then page.
		GetGroupChangeListReq req = PushControl.getInstance()
				.getGroupChangeListReq(context, atimestamp, page);

		// Delegates so the null check and the send stay in one place for both entry points.
		return requestGroupChangeList(req);

	}

	public static int requestGroupChangeList(GetGroupChangeListReq req) {

		if (req == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * <pre>
	 * Description: To get the group info which was changed
	 * </pre>
	 * 
	 * @param gid
	 * @return the send result
	 */
	public static int requestGroupInfo(Context context, int gid) {

		// Asks for the details of a single group by id; a null request returns -1.
		GetGroupInfoReq req = PushControl.getInstance().getGroupInfoReq(context,
				gid);

		if (req == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * <pre>
	 * Description:查询用户自身在线状态
	 * </pre>
	 */
	public static int requestUserOwnStatus(Context context) {

		// Unlike most pairs in this class, the null check is done here rather than in the
		// overload, because the overload does not check.
		GetUserOwnInfoReq req = PushControl.getInstance().getUserOwnInfoReq(
				context);

		if (req == null) {

			return -1;
		}

		return requestUserOwnStatus(req);

	}

	/**
	 * The request must be non-null: it goes straight into the message with no check of its own.
	 */
	public static int requestUserOwnStatus(GetUserOwnInfoReq req) {

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * <pre>
	 * Description:上传用户头像路径
	 * </pre>
	 */
	public static int requestSetUserAvatar(Context context, String avatar) {

		// The avatar string is passed to the builder unchanged, and any validation belongs to the
		// builder.
		SetUserAvatarReq req = PushControl.getInstance().setUserAvatarReq(
				context, avatar);

		if (req == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * <pre>
	 * Description:更新用户状态
	 * </pre>
	 * 
	 * @param context
	 * @param state
	 * @return
	 */
	public static int requestSetUserStatus(Context context, int state) {

		// The state value is forwarded unchanged to the builder; its meaning is decided by the
		// server protocol.
		SetUserStatusReq req = PushControl.getInstance().setUserStatusReq(
				context, state);

		if (req == null) {
			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:更改用户密码
	 * </pre>
	 * 
	 * @param context
	 * @param oldPwd
	 * @param newPwd
	 * @return
	 */
	public static int updateUserPassword( Context context, String oldPwd, String newPwd){
		
		
		// Both old and new password go into one request, so the server receives them together in a
		// single message.
		UpdateUserPasswordReq req = PushControl.getInstance().updateUserPasswordReq(context, oldPwd, newPwd);
		
		if(req == null){
			
			return -1;
		}
		
		MMessage message = MMessageUtil.getUdpProbufReq(req, MResponseDependent.NO_RESPONSE_TIMEOUT);
		
		return MProxy.sendMessage(message);
		
	}

	/**
	 * 
	 * <pre>
	 * Description:请求呼叫用户
	 * </pre>
	 * 
	 * @param context
	 * @param uid
	 * @return the sent message, or null if sending failed
	 */
	public static MMessage requestCallUserReq(Context context, long uid) {

		// The three trailing arguments are fixed at 0, so only the target uid varies between
		// calls.
		CallUserReq req = PushControl.getInstance().callUserReq(context, uid, 0,
				0, 0);

		if (req == null) {

			return null;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		// Only a positive send result counts as success. In that case the message object is
		// returned so the caller can keep a reference to the outgoing call request; otherwise
		// null.
		if (MProxy.sendMessage(message) > 0) {

			return message;
		} else {
			return null;
		}

	}

	/**
	 * 
	 * <pre>
	 * Description:用户呼叫相关操作.
	 * </pre>
	 * 
	 * @param uins
	 * @param Action
	 * @return
	 */
	public static MMessage requestCalledUserActionReq(Context context,
			long uins, int Action) {

		// The action code passes straight to the builder. As with the call request, the caller
		// gets the message back only on a positive send result.
		CalledUserActionReq req = PushControl.getInstance()
				.calledUserActionReq(context, uins, Action);

		if (req == null) {

			return null;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		if (MProxy.sendMessage(message) > 0) {

			return message;
		} else {
			return null;
		}

	}

	
	
	/**
	 * <pre>
	 * Description:用户呼叫群用户相关操作.
	 * </pre>
	 * 
	 * @param uins
	 * @param groupId
	 * @param Action
	 * @return
	 */	
	public static MMessage requestGroupCalledUserActionReq(Context context, long uins, int groupId, int Action) {
		
		// This request comes from a static PushControl builder rather than from the singleton
		// instance used by most methods here.
		CalledGroupUserActionReq req  = PushControl.returnCalledGroupUserActionReq(context, uins, groupId, Action);
		
		if(req == null)
			return null;
		// A trace is logged at error level before the message is built; the send itself does not
		// depend on it.
		Tracer.e("Group", "\u5904\u7406\u7fa4\u547c\u6765\u7535\u62d2\u7edd/\u63a5\u542c");
		MMessage message = MMessageUtil.getUdpProbufReq(req, MResponseDependent.NO_RESPONSE_TIMEOUT);
		
		if(MProxy.sendMessage(message) > 0){
			
			return message;
		} else {
			return null;
		}

	}

	/**
	 * 
	 * <pre>
	 * Description:用户呼叫讲话相关消息.
	 * </pre>
	 * 
	 * @param context
	 * @param CallID
	 * @param CallType
	 * @param speakType
	 * @return
	 */
	public static MMessage requestUserSpeakReq(Context context, int CallID,
			int CallType, int speakType) {

		// Only CallID reaches the builder. CallType and speakType do not affect the request that
		// is built.
		UserSpeakReq req = PushControl.getInstance().userSpeakReq(context,
				CallID);

		if (req == null) {

			return null;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		if (MProxy.sendMessage(message) > 0) {

			return message;
		} else {
			return null;
		}

	}

	/**
	 * 
	 * <pre>
	 * Description:挂断通话
	 * </pre>
	 * 
	 * @param context
	 * @param callId
	 * @return
	 */
	public static MMessage requestUserCloseCallReq(Context context,
			long callId) {

		// The call id is a long here, unlike the int ids used by the group call methods.
		UserCloseCallReq req = PushControl.getInstance().userCloseCallReq(
				context, callId);

		if (req == null) {

			return null;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		if (MProxy.sendMessage(message) > 0) {

			// Same success rule as the other call methods: the message is returned for positive
			// send results and null otherwise.
			return message;
		} else {
			return null;
		}

	}

	/**
	 * 上传已编码的位置数据
	 * 
	 * @param context
	 * @param cmdItemList
	 * @return
	 */
	public static int ReportUserGPSByte(Context context,
			List<byte[]> cmdItemList) {

		// Each byte array is already an encoded location point; it is copied into a ByteString and
		// wrapped as an item under command code 800.
		ArrayList<CmdItem> cmdList = new ArrayList<CmdItem>();
		ByteString pointContentPB;

		for (byte[] pointContent : cmdItemList) {

			// ByteString.copyFrom copies the array, so later changes to the caller's byte arrays
			// do not alter the queued items.
			pointContentPB = ByteString.copyFrom(pointContent);
			cmdList.add(PushControl.getCmdItem(
					800,
					pointContentPB.size(), pointContentPB));
		}

		// Delegates so the pre-encoded and the CmdItem-based entry points share one building and
		// sending path.
		return ReportUserGPS(context, cmdList);

	}

	public static int ReportUserGPS(Context context, List<CmdItem> cmdItemList) {

		// The whole list goes into one ReportUserGPSReq. An empty list still produces a request if
		// the builder accepts it.
		ReportUserGPSReq req = PushControl.getInstance().getReportUserGPSReq(
				context, cmdItemList);

		if (req == null) {
			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:单次上传用户的位置信息
	 * </pre>
	 * 
	 * @param context
	 * @param Longitude
	 * @param Latitude
	 * @return
	 */
	public static int ReportUserGPSOnce(Context context, int Uin,
			String GUID, int bindId, int seq, int bindNum, int OpenAutoLBS,
			int AutoLBSTimer, int LBSDataType, int Longitude, int Latitude) {

		// The reply is built from all the location parameters at once, including the
		// auto-reporting settings and the coordinates as ints.
		GetGPSRep req = PushControl.getInstance().getGetGPSRep(context, Uin,
				GUID, bindId, seq, bindNum, OpenAutoLBS, AutoLBSTimer,
				LBSDataType, Longitude, Latitude);

		if (req == null) {

			return -1;
		}

		// NO_RESPONSE is used here instead of NO_RESPONSE_TIMEOUT, making this the only method in
		// the class that uses a different dependency mode.
		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE);

		// Retries are set to zero, so a lost position report is sent only once.
		message.setTransRetry(0);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:请求查询指定用户的位置信息
	 * </pre>
	 * 
	 * @param context
	 * @param uins
	 * @return
	 */
	public static int requestQueryUserGPS(Context context, List<Integer> uins) {

		// Each queried uin becomes a UserListReq item under command code 819, and all of them are
		// packed into one QueryUserGPSReq.
		ArrayList<CmdItem> cmdList = new ArrayList<CmdItem>();
		UserListReq.Builder data = null;
		UserListReq req = null;

		for (int uin : uins) {

			data = UserListReq.newBuilder();
			data.setUin(uin);
			req = data.build();
			cmdList.add(PushControl.getCmdItem(
					819, req.toByteString().size(),
					req.toByteString()));

		}

		QueryUserGPSReq queryUserGPSReq = PushControl.getInstance()
				.getQueryUserGPSReq(context, cmdList);

		if (queryUserGPSReq == null) {
			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(queryUserGPSReq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 申请公司认证
	 */
	public static int applyAuthCompany(Context context, int code) {
		// The code is forwarded to the builder untouched; a null request gives -1.
		ApplyAuthCompanyReq req = PushControl.getInstance()
				.getApplyAuthCompanyReq(context, code);
		if (req == null) {
			return -1;
		}
		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);
		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * 创建讨论组
	 * 
	 * @param uids
	 * @param groupType
	 * @return
	 */
	public static int requestCreateGroupWithUsers(Context context,
			String groupName, List<Integer> uids, int groupType) {

		// Group name, member ids and type all go to the builder in one call, so the group and its
		// initial members are requested together.
		CreateGroupWithUsersReq createGroupWithUsersReq = PushControl.getInstance().getCreateGroupWithUsersReq(context, groupName, uids, groupType);
		
		
		
		if(createGroupWithUsersReq == null) return -1;
		
		MMessage message = MMessageUtil.getUdpProbufReq(createGroupWithUsersReq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);
		
		
		// Double sending is switched off explicitly for this message.
		message.setDoubleSend(false);
		
		int count = uids.size();
		
		// The transport timeout is set to 8000 just before sending, a value no other method here
		// sets.
		message.setTransTimeout(8000);
		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * <pre>
	 * Description:创建讨论组
	 * </pre>
	 * 
	 * @param context
	 * @param groupName
	 * @param groupType
	 * @return
	 */
	public static int requestCreateGroup(Context context, String groupName,
			int groupType) {

		CreateGroupReq createGroupReq = PushControl.getInstance()
				.getCreateGroupReq(context, groupName, groupType);

		if (createGroupReq == null) {
			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(createGroupReq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * 请求加入讨论组或者创建讨论组
	 * 
	 * @param context
	 * @param groupid
	 * @param uid
	 * @param readyToCallup
	 * @param info
	 *            附带信息
	 * @return
	 */
	public static int requestAddGroup(Context context, int groupid, int uid,
			boolean readyToCallup, String info) {

		// readyToCallup and info are passed through as given, and the builder decides how they
		// appear in the request.
		AddGroupReq addGroupReq = PushControl.getInstance().getAddGroupReq(
				context, groupid, uid, readyToCallup, info);

		if (addGroupReq == null)
			return -1;

		MMessage message = MMessageUtil.getUdpProbufReq(addGroupReq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		// This request is given 5 transport retries, more than the zero set for the single GPS
		// report.
		message.setTransRetry(5);
		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * 请求删除讨论组成员
	 * 
	 * @param groupid
	 * @param uid
	 *            成员id
	 * @return
	 */
	public static int requestDeleteMember(Context context, int groupid, int uid) {

		// Removes a single member; for several members at once, use requestBatchDelGroupMemberReq.
		DeleteMemberReq deleteMemberReq = PushControl.getInstance()
				.getDeleteMemberReq(context, groupid, uid);

		if (deleteMemberReq == null)
			return -1;

		MMessage message = MMessageUtil.getUdpProbufReq(deleteMemberReq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 请求设置群组头像
	 * 
	 * @param context
	 * @param path
	 *            头像的地址
	 * @return
	 */
	public static int requestSetGroupAvatar(Context context, int groupid,
			String path) {

		// Group avatar counterpart of requestSetUserAvatar: same flow, plus the group id.
		SetGroupAvatarReq setGroupAvatarReq = PushControl.getInstance()
				.getSetGroupAvatarReq(context, groupid, path);

		if (setGroupAvatarReq == null)
			return -1;

		MMessage message = MMessageUtil.getUdpProbufReq(setGroupAvatarReq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * 请求同意用户加入讨论组
	 * 
	 * @param groupid
	 * @param uid
	 *            被加入的用户uid
	 * @return
	 */
	public static int requestApproveGroupJoinReq(Context context, int groupid,
			int uid) {

		// The uid is the user being admitted to the group, not the current user.
		ApproveGroupJoinReq approveGroupJoinReq = PushControl.getInstance()
				.getApproveGroupJoinReq(context, groupid, uid);

		if (approveGroupJoinReq == null)
			return -1;

		MMessage message = MMessageUtil.getUdpProbufReq(approveGroupJoinReq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * 根据关键字查找用户
	 * 
	 * @param keyword
	 *            关键字
	 * @return
	 */
	public static int requestSearchUserReq(Context context, String keyword) {

		// The keyword is passed through unchanged; an empty or null keyword is left to the
		// builder.
		SearchUserReq searchUserReq = PushControl.getInstance()
				.getSearchUserReq(context, keyword);

		if (searchUserReq == null)
			return -1;

		MMessage message = MMessageUtil.getUdpProbufReq(searchUserReq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:添加好友操作
	 * </pre>
	 * 
	 * @param context
	 * @param uid
	 * @param action
	 * @return
	 */
	public static int requestUserBuddyActionReq(Context context, int uid,
			int action) {

		// The action code decides what the buddy operation does; it goes to the builder unchanged.
		UserBuddyActionReq userBuddyActionReq = PushControl.getInstance()
				.getUserBuddyActionReq(context, uid, action);

		if (userBuddyActionReq == null)
			return -1;

		MMessage message = MMessageUtil.getUdpProbufReq(userBuddyActionReq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:删除好友
	 * </pre>
	 * 
	 * @param context
	 * @param uid
	 * @return
	 */
	public static int requestUserDelBuddyReq(Context context, int uid) {

		// Needs only the target uid, and the builder fills in the rest.
		UserDelBuddyReq userDelBuddyReq = PushControl.getInstance()
				.getUserDelBuddyReq(context, uid);

		if (userDelBuddyReq == null)
			return -1;

		MMessage message = MMessageUtil.getUdpProbufReq(userDelBuddyReq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:发起添加好友请求
	 * </pre>
	 * 
	 * @param context
	 * @param uid
	 * @param info
	 * @return
	 */
	public static int requestUserAddBuddy(Context context, int uid, String info) {
		// A null or empty note is replaced before building. For a logged-in user named user1 the
		// request carries the text Imuser1.
		if (info == null || info.equals("")) {
			info = "Im" + SipLoginAccountInfo.getUserName();
		}
		UserAddBuddyReq userAddBuddyReq = PushControl.getInstance()
				.getUserAddBuddyReq(context, uid, info);

		if (userAddBuddyReq == null)
			return -1;

		MMessage message = MMessageUtil.getUdpProbufReq(userAddBuddyReq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 
	 * <pre>
	 * Description: 分页获取好友列表
	 * </pre>
	 * 
	 * @param context
	 * @param page
	 * @param page_count
	 * @return
	 */
	public static int requestUerFriendListPaging(Context context, int page,
			int page_count) {

		// The page and page_count values go to the builder in that order.
		GetUserBuddyListReq req = PushControl.getInstance()
				.getUserBuddyListReq(context, page, page_count);

		if (req == null) {

			return -1;
		}

		return requestUerFriendListPaging(req);

	}

	public static int requestUerFriendListPaging(Context context) {

		// Fixed arguments of page 0 and page size 200 are used when the caller gives no paging.
		GetUserBuddyListReq req = PushControl.getInstance()
				.getUserBuddyListReq(context, 0, 200);

		if (req == null) {

			return -1;
		}

		return requestUerFriendListPaging(req);
	}

	/**
	 * The request must be non-null, because the overload performs no check; both convenience
	 * overloads check before calling it.
	 */
	public static int requestUerFriendListPaging(GetUserBuddyListReq req) {

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	public static int requestGetUserChangeListReq(Context context,
			int atimestamp) {

		// atimestamp goes to the builder, which uses it for the user change list request; a null
		// result returns -1 before the overload is reached.
		GetUserChangeListReq req = PushControl.getInstance()
				.getUserChangeListReq(context, atimestamp);

		if (req == null) {

			return -1;
		}

		return requestGetUserChangeListReq(req);

	}

	/**
	 * Like the buddy list overload, it relies on its callers to have rejected a null request.
	 */
	public static int requestGetUserChangeListReq(GetUserChangeListReq req) {
		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:删除讨论组
	 * </pre>
	 * 
	 * @param context
	 * @param gid
	 *            讨论组id
	 * @return
	 */
	public static int requestDeleteGroupReq(Context context, int gid) {

		// Deletes the whole group identified by gid in one request.
		DeleteGroupReq dgreq = PushControl.getInstance().getDeleteGroupReq(
				context, gid);

		if (dgreq == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(dgreq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:群成员自己退出群组
	 * </pre>
	 * 
	 * @param context
	 * @param GroupID
	 * @return
	 */
	public static int requestGroupMemberLogOutReq(Context context,
			int GroupID) {

		// Sent by a member to leave GroupID; a null request from the builder returns -1.
		GroupMemberLogOutReq glreq = PushControl.getInstance()
				.getGroupMemberLogOutReq(context, GroupID);

		if (glreq == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(glreq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}
	
	/**
	 * 
	 * <pre>
	 * Description:群成员挂断群组来电
	 * </pre>
	 * 
	 * @param context
	 * @param GroupID
	 * @return
	 */
	public static int requestGroupCallMemberLogOutReq(Context context, int GroupID ){

		// The builder returns a UserCloseGroupCallReq, so this shares its request type with
		// requestUserCloseGroupCallReq but is built from a group id.
		UserCloseGroupCallReq cgcgreq = PushControl.getInstance().getGroupCallMemberLogOutReq(context, GroupID);
		
		if(cgcgreq == null){
			
			return -1;
		}
		
		MMessage message = MMessageUtil.getUdpProbufReq(cgcgreq, MResponseDependent.NO_RESPONSE_TIMEOUT);
		
		return MProxy.sendMessage(message);
		
		
	}

	/**
	 * 
	 * <pre>
	 * Description:群name的修改
	 * </pre>
	 * 
	 * @param context
	 * @param gid
	 * @param groupName
	 * @return
	 */
	public static int requestGroupNameModifyReq(Context context, int gid,
			String groupName) {

		// Name, icon and visibility changes each have their own method and request type, so each
		// is a separate message.
		GroupNameModifyReq gnreq = PushControl.getInstance()
				.getGroupNameModifyReq(context, gid, groupName);

		if (gnreq == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(gnreq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:群icon的修改
	 * </pre>
	 * 
	 * @param context
	 * @param gid
	 * @param icon
	 * @return
	 */
	public static int requestGroupIconModifyReq(Context context, int gid,
			String icon) {

		// The icon string is forwarded as given, and this method does not check its format.
		GroupIconModifyReq gireq = PushControl.getInstance()
				.getGroupIconModifyReq(context, gid, icon);

		if (gireq == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(gireq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:群visibility的修改,确认是否可以通过gid搜索
	 * </pre>
	 * 
	 * @param context
	 * @param gid
	 * @param visibility
	 * @return
	 */
	public static int requestGroupVisibilityModifyReq(Context context,
			int gid, int visibility) {

		// The visibility value goes to the builder unchanged.
		GroupVisibilityModifyReq gvreq = PushControl.getInstance()
				.getGroupVisibilityModifyReq(context, gid, visibility);

		if (gvreq == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(gvreq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:批量删除群组成员
	 * </pre>
	 * 
	 * @param context
	 * @param groupid
	 * @param uids
	 * @return
	 */
	public static int requestBatchDelGroupMemberReq(Context context,
			int groupid, List<Integer> uids) {

		// The whole id list goes into one request, so a batch of any size is a single message.
		GroupMemberBatchDelReq dgmbreq = PushControl.getInstance()
				.getGroupMemberBatchDelReq(context, groupid, uids);

		if (dgmbreq == null) {
			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(dgmbreq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 邀请好友加入讨论组
	 * 
	 * @param context
	 * @param groupid
	 * @param uids
	 */
	public static int requestBatchAddGroupMemberReq(Context context,
			int groupid, List<Integer> uids) {

		// Counterpart of the batch delete: the same arguments, but the GroupMemberBatchAddReq
		// builder.
		GroupMemberBatchAddReq bagmreq = PushControl.getInstance()
				.getGroupMemberBatchAddReq(context, groupid, uids);

		if (bagmreq == null) {
			return -1;
		}
		MMessage message = MMessageUtil.getUdpProbufReq(bagmreq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 * 响应服务器推送的用户状态
	 * 
	 * @param context
	 * @param status
	 * @param version
	 * @return
	 */
	public static int responseStatusChange(Context context, int status,
			int version) {

		// Replies to a status push with the given status and version. The last two builder
		// arguments are always 0 and "0" here.
		PushUserStatusRep psreq = PushControl.getInstance()
				.getPushUserStatusRep(context, status, version, 0, "0");

		if (psreq == null) {
			return -1;
		}
		{
			// The extra braces only scope the message variable; the flow is the same as in the
			// other methods.
			MMessage message = MMessageUtil.getUdpProbufReq(psreq,
					MResponseDependent.NO_RESPONSE_TIMEOUT);

			return MProxy.sendMessage(message);
		}
	}

	public static int requestSendUserMsg(Context context, int uid, String content, long msgId) {

		// The builder result is passed straight to the overload, which turns a null request into
		// -101.
		return requestSendUserMsg(PushControl.getInstance().getSendUserMsgReq(context, uid, content, msgId));
	}

	public static int requestSendUserMsg(SendUserMsgReq req) {

		if (req == null) {
			// This family of overloads reports a null request as -101, not -1, so callers can tell
			// a build failure from other negative results.
			return -101;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	public static int requestSendGroupMsg(Context context, int groupId, String content, long msgId, int type) {

		// The type argument goes into the request together with the content and the message id.
		return requestSendGroupMsg(PushControl.getInstance().getSendGroupMsgReq(context, groupId, content, msgId, type));
	}

	public static int requestSendGroupMsg(SendGroupMsgReq req) {

		if (req == null) {
			return -101;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	public static int requestGetUserOfflineMsgReq(Context context, long lastMsgId, int limit) {

		// lastMsgId and limit go to the static builder; their meaning is set by the server
		// protocol.
		return requestGetUserOfflineMsgReq(PushControl.getUserOfflineMsgReq(context, lastMsgId, limit));
	}

	public static int requestGetUserOfflineMsgReq(GetUserOfflineMsgReq req) {

		if (req == null) {
			return -101;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	public static int requestGetUserLastMsgIdReq(Context context) {

		// Asks for the last offline message id; a null request becomes -101 in the overload.
		return requestGetUserLastMsgIdReq(PushControl.getUserOfflineMsgIdReq(context));
	}

	public static int requestGetUserLastMsgIdReq(GetUserOfflineMsgIdReq req) {

		if (req == null) {
			return -101;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	public static int requestGetOfflineGroupMsgReq(Context context, int groupId, int limit, long lastMsgId) {

		// The builder takes groupId, limit and lastMsgId in that order, which matches this
		// method's parameters.
		return requestGetOfflineGroupMsgReq(PushControl.getOfflineGroupMsgReq(context, groupId, limit, lastMsgId));
	}

	public static int requestGetOfflineGroupMsgReq(GetOfflineGroupMsgReq req) {

		if (req == null) {
			return -101;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);
	}

	/**
	 *  @param context
	 * @param keywords
	 * @param searchType
	 * @return
	 */
	public static int requestGroupSearchReq(Context context, String keywords, int searchType) {

		// searchType is forwarded unchanged together with the keywords.
		GroupSearchReq gsreq = PushControl.getInstance().getGroupSearchReq(
				context, keywords, searchType);

		if (gsreq == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(gsreq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:添加用户发获取验证码之前先的检测
	 * </pre>
	 * 
	 * @return
	 */
	public static int requestCheckUserRegisterReq(Context context, String account) {

		// The account string goes to the builder unchanged; a null request returns -1.
		CheckUserRegisterReq curreq = PushControl.getInstance()
				.getCheckUserRegisterReq(context, account);

		if (curreq == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(curreq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:分页搜索用户好友
	 * </pre>
	 * 
	 * @param context
	 * @param keywords
	 * @param offset
	 * @param limit
	 * @return
	 */
	public static int requestUserBuddysSearchReq(Context context,
			String keywords, int offset, int limit) {

		// offset and limit page through the results and are forwarded as given.
		UserBuddysSearchReq ubsreq = PushControl.getInstance()
				.getUserBuddysSearchReq(context, keywords, offset, limit);

		if (ubsreq == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(ubsreq,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:更新用户信息中的邮箱
	 * </pre>
	 * 
	 * @param context
	 * @param email
	 * @return
	 */
	public static int requestSetUserEmailReq(Context context, String email) {

		// The local variable holds a SetUserEmailReq despite its name; a null request returns -1.
		SetUserEmailReq search = PushControl.getInstance().getSetUserEmailReq(
				context, email);

		if (search == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(search,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:更新用户的name
	 * </pre>
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	public static int requestUpdateUserNameReq(Context context, String name) {

		// Only the name changes; requestUpdateUserInfoReq below sends several profile fields in
		// one request.
		UpdateUserNameReq req = PushControl.getInstance()
				.getUpdateUserNameReq(context, name);

		if (req == null) {

			return -1;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}

	/**
	 * 
	 * <pre>
	 * Description:主动请求讨论组或者其他组内的用户加入通话
	 * </pre>
	 * 
	 * @param context
	 * @param GroupID
	 * @return
	 */
	public static int requestCallGroupUserReq(Context context, String GroupID) {

		// The group id is a String here, while most other group methods take an int.
		return requestCallGroupUserReq(PushControl.getCallGroupUserReq(
				context, GroupID));

	}

	public static int requestCallGroupUserReq(CallGroupUserReq req) {

		if (req == null) {

			// Uses the -101 convention of the overload family rather than -1.
			return -101;
		}

		MMessage message = MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT);

		return MProxy.sendMessage(message);

	}
	
	public static int requestCallGroupUserReq(Context context, List<Integer> groupUsers) {

		return 0;
		
	}

	/**
	 * 
	 * <pre>
	 * Description:邀请用户加入当前群组来电
	 * </pre>
	 * 
	 * @param context
	 * @param groupID
	 * @param callID
	 * @return
	 */
	public static int requestInviteUserIngroup(Context context, int groupID,
			String callID) {

		// callID is a String here and is passed to the static builder along with the group id.
		return requestInviteUserIngroup(PushControl.getInviteUserInGroupReq(
				context, groupID, callID));

	}

	public static int requestInviteUserIngroup(InviteUserIngroupReq req) {
		
		if(req == null){
			
			return -101;
		}
		// A trace is logged only after the null check, so nothing is logged for requests that fail
		// to build.
		Tracer.e( "Group", "\u91cd\u65b0\u547c\u53eb");
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT));

	}

	/**
	 * 
	 * <pre>
	 * Description:[用户] 用户被邀请加入群组通话等操作
	 * </pre>
	 * 
	 * @param context
	 * @param groupCallID
	 * @param controlType
	 *         ，操作类型
	 * @return
	 */
	public static int requestCalledGroupUserActionReq(Context context, int groupCallID, int controlType){
		
		// controlType picks the operation and is forwarded unchanged; a null request gives -101.
		return requestCalledGroupUserActionReq(PushControl.getCalledGroupUserActionReq(context, groupCallID, controlType));
		
	}

	public static int requestCalledGroupUserActionReq(CalledGroupUserActionReq req){
		
		if(req == null){
			
			return -101;
		}
		
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req, MResponseDependent.NO_RESPONSE_TIMEOUT));
		
	}
	
	
	/**
	 * 
	 * <pre>
	 * Description:[用户] 用户挂断群组通话
	 * </pre>
	 * 
	 * @param context
	 * @param groupCallID
	 * @return
	 */
	public static int requestUserCloseGroupCallReq(Context context, int groupCallID){
		
		// Builds the close request from the group call id through the static builder, unlike
		// requestGroupCallMemberLogOutReq, which uses the instance builder.
		return requestUserCloseGroupCallReq(PushControl.getUserCloseGroupCallReq(context, groupCallID));
			
	}

	public static int requestUserCloseGroupCallReq(UserCloseGroupCallReq req){
			
		if(req == null){
			
			return -101;
		}
		
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req, MResponseDependent.NO_RESPONSE_TIMEOUT));
			
	}
	
	
	/**
	 * 
	 * <pre>
	 * Description:[用户] 用户请求是否加入当前群组来电
	 * </pre>
	 * 
	 * @param groupCallID
	 * @param uin
	 * @param actionResult
	 * @return
	 */
	public static int requestUserCalledGroupNotifyReq(int groupCallID, int uin, int actionResult){
		
		// Takes no Context, so this builder works from the three numeric arguments alone.
		return requestUserCalledGroupNotifyReq(PushControl.getUserCalledGroupNotifyRep(groupCallID, uin, actionResult));
		
	}

	public static int requestUserCalledGroupNotifyReq(UserCalledGroupNotifyRep req){
		
		if(req == null){
			return -101;
		}
		
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req,MResponseDependent.NO_RESPONSE_TIMEOUT));
		
	}
	

	/**
	 * 
	 * <pre>
	 * Description:[服务器] 服务器将最新的群成员在线状态回传至客户端
	 * </pre>
	 * 
	 * @param context
	 * @param groupCallID
	 * @return
	 */
	
	public static int requestPushGroupUserStatusReq(
			Context context, int groupCallID){
		
		// The reply built here carries group member status for groupCallID back to the server.
		return requestPushGroupUserStatusReq(PushControl.getNotifyGroupUserStatusRep(context, groupCallID));
		
	}

	public static int requestPushGroupUserStatusReq(PushGroupUserStatusRep req){
		
		if(req == null){
			
			return -101;
		}
		
		// The trace is written before building the message, after the null check.
		Tracer.e( "Group", "\u5f97\u5230\u7fa4\u547c\u6210\u5458\u72b6\u6001\u56de\u5e94");
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req,
				MResponseDependent.NO_RESPONSE_TIMEOUT));
		
	}
	
	/**
	 * 
	 * <pre>
	 * Description:发送给服务器客户端的自定义消息
	 * </pre>
	 * 
	 * @param context
	 * @param content
	 * @param Ttl
	 * @return
	 */
	public static int requestAppCustomMessageReq(
			Context context, String content, long Ttl){
		
		// Ttl is forwarded as a long alongside the content string, and this method does not check
		// its range.
		AppCustomMessageReq AppCustomMessageReq = PushControl.getAppCustomMessageReq(context, content, Ttl);
		
		if(AppCustomMessageReq == null){
			
			return -1;
		}
		
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(AppCustomMessageReq, MResponseDependent.NO_RESPONSE_TIMEOUT));
		
	}
	
	/**
	 * <pre>
	 * Description:单对单视屏链路请求
	 * </pre>
	 *
	 * @param context
	 * @param uin
	 * @param type
	 * @param videoPort
	 * @param audioPort
	 * @return
	 */
	public static int requestUserVedioReq(
			Context context, int uin, int type, int videoPort, int audioPort){
		
		// The video and audio ports are placed into the request as given and are not checked here.
		UserVedioReq req = PushControl.getInstance().getUserVedioReq(context,uin, type, videoPort, audioPort);
		
		if(req == null){
			
			return -1;
		}else {
			
			return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req,MResponseDependent.NO_RESPONSE_TIMEOUT));
		}
		
	}
	
	/**
	 * <pre>
	 * Description:[用户] 视屏链路呼叫
	 * </pre>
	 *
	 * @param context
	 * @param uin
	 * @param type
	 * @param controlId
	 * @return
	 */
	public static int requestUserVedioActionReq(
			Context context, int uin,int type ,int controlId ){
		
		
		// The type and controlId are forwarded unchanged; a null request returns -1.
		UserVedioActionReq req = PushControl.getInstance().getUserVedioActionReq(context, uin,type ,controlId);
		
		if(req == null){
			
			return -1;
		}else {
			
			return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req,MResponseDependent.NO_RESPONSE_TIMEOUT));
		}
	}

	
	
	public static int requestUserBaseInfoUpdateReq(
			Context context){
		
		// Needs only the context, so the builder must take the current user's base info from
		// elsewhere.
		UserBaseInfoUpdateReq req = PushControl.getInstance().getUserBaseInfoUpdateReq(context);
		 
		if(req == null){
			
			return -1;
		}
		
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req, MResponseDependent.NO_RESPONSE_TIMEOUT));
		
	}
	
	public static int requestUpdateUserInfoReq(
			Context context, String userName,
			String companyTitle, 
			String mobileNumber,
			String firstname,
			String lastname){
		
		
		// All five profile fields go into one request, so a single message updates them together.
		UpdateUserInfoReq req =PushControl.getInstance().getUpdateUserInfoReq(context, userName, companyTitle, mobileNumber, firstname, lastname);
		
		if(req == null){
			return -1 ;
		}
		
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req, MResponseDependent.NO_RESPONSE_TIMEOUT));
		
	}
	/**
	 * <pre>
	 * Description: 请求在线用户信息 
	 * </pre>
	 *
	 * @param context
	 * @param uin 用户账号
	 * @param page 页码
	 * @param pageSize 分页大小
	 * @return
	 */
	public  static int requestGetOnlineUsersReq(Context context, int uin, int page, int pageSize){
		
		
		// uin, page and pageSize are forwarded in that order; a null request gives -1.
		GetOnlineUsersReq req = PushControl.getInstance().getGetOnlineUsersReq(context, uin, page, pageSize);
		
		if(req == null){
			
			return -1;
		}
		
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req, MResponseDependent.NO_RESPONSE_TIMEOUT));
	}
	
	
	
	
	public  static int requestGetOfflineBroadcastMsgReq(Context context){
		
		
		PushControl.getInstance();
		// The request comes from the static builder; the getInstance call on the line before it
		// has its result discarded.
		GetOfflineBroadcastMsgReq req =  PushControl.getOfflineBroadcastMsgReq(context);
		
		if(req == null){
			
			return -1;
		}
		
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req, MResponseDependent.NO_RESPONSE_TIMEOUT));
		
		
	}
	
	public static int requestMsgConfirmRequest(Context context , int requestSquence, int condition){
		
		PushControl.getInstance();
		// requestSquence and condition are forwarded unchanged to the static builder.
		MsgConfirmRequest req = PushControl.getMsgConfirmRequest(context, requestSquence, condition);
		
		
		if(req == null){
			
			return -1;
		}
		
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req, MResponseDependent.NO_RESPONSE_TIMEOUT));
		
		
	}
	/**
	 * <pre>
	 * Description: 请求信息发送  
	 * </pre>
	 *
	 * @param context
	 * @param uid
	 * @param msgId 用户唯一请求id
	 * @param msgType 消息类型
	 * @param msgContents 消息内容
	 * @return
	 */
	public static int requestSosSendRequest(Context context, int uid, int msgId, int msgType, String msgContents ){
		
		PushControl.getInstance();
		// msgId is an int here, unlike the long message ids used by the user and group message
		// methods.
		SosSendRequest req = PushControl.getSosSendRequest(context, uid, msgId, msgType, msgContents);
		
		
		if(req == null){
			
			return -1;
		}
		
		return MProxy.sendMessage(MMessageUtil.getUdpProbufReq(req, MResponseDependent.NO_RESPONSE_TIMEOUT));
		
		
	
	}
}
