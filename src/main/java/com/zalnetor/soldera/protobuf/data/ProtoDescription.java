/*
 * Builds one-line, human-readable descriptions of decoded protobuf messages for debug viewing,
 * using the Chinese labels of the messaging, group, call and GPS protocol. Each nested subclass is
 * named for one message type, and its genSpecDesc writes a label and selected fields into a
 * StringBuilder the caller owns. Subclasses that read fields first cast the GeneratedMessage to
 * their type, and many frame the fields with the START and END markers. Messages carrying a
 * CmdList are walked entry by entry: each CmdItem buffer is parsed with the element type's
 * parseFrom and rendered inline, and parse errors are caught inside the loop. The static helpers
 * at the top turn numeric codes, packed IPv4 integers and group records into text for several
 * subclasses. No state is kept between calls; getUserInfoDesc only reads the logged-in account
 * number.
 */
package com.zalnetor.soldera.protobuf.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnetor.soldera.chatnew.bean.MessageContentGson;
import com.zalnetor.soldera.chatnew.content.bean.RTContent;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager.*;
import com.zenbeza.tracer.Tracer;

/**
 * 用于信息查看 把pb中的各个参数格式化成字符串，用于测试查看
 * 
 */

public abstract class ProtoDescription {

	/**
	 * Opening marker placed between a description's label and its field group, so output reads
	 * like "label { fields } ". Both markers carry their own surrounding spaces, so callers append
	 * them without adding padding.
	 */
	private static final String START = " { ";
	
	
	/**
	 * Closing marker for the field group. Bracketed descriptions append it as their last step,
	 * after any list loop, so the braces stay paired even when a list entry is skipped.
	 */
	private static final String END = " } ";

	/**
	 * Separator written between a header field and a following list. It is used by
	 * QueryUserGPSRepDesc, GetUserInfoRepDesc and GetGroupUserListRepDesc; the other descriptions
	 * write their commas inline.
	 */
	private static final String SP = ",";
	
	/**
	 * Contract for every subclass: append a description of msg to stringBuilder and return
	 * nothing. The builder is not cleared, so text accumulates after whatever it already holds.
	 * Subclasses that read fields cast msg to the type they are named for, so passing any other
	 * message type throws ClassCastException. Subclasses that only append a fixed label perform no
	 * cast and accept any message.
	 */
	public abstract void genSpecDesc(StringBuilder stringBuilder , GeneratedMessage msg);

	
	
	/**
	 * 将整形的数字转为字符串IP
	 * @param ip
	 * @return
	 */
	public static String StrOfintegerIP(int ip) {
		return String.valueOf((ip) & 0xFF) + '.'
				+ String.valueOf(((ip) & 0xFFFF) >>> 8) + '.'
				+ String.valueOf(((ip) & 0xFFFFFF) >>> 16) + '.'
				+ (String.valueOf((ip) >>> 24));
	}
	
	//以下提供格式话显示的辅助函数
	
		/**
		 * 获取群动作描述
		 * @param command
		 * @return
		 */
		public static String getGrpActCmdDesc(int command) {
			// Preset fallback, so any code outside the switch still yields text. For example, 9
			// gives "未知动作-9" ("unknown action-9").
			String grpActCmd = "未知动作-" + command;
	
			// Codes 1 to 6 mean: join group, leave group, enter group chat, leave group chat,
			// request to speak, release speaking. GroupUserActionReqDesc and
			// GroupUserActionRepDesc both call this mapping, so a new command code only needs
			// adding here.
			switch (command) {
			case 1:
				grpActCmd = "加入群";
				break;
			case 2:
				grpActCmd = "退出群";
				break;
			case 3:
				grpActCmd = "进入群聊";
				break;
			case 4:
				grpActCmd = "退出群聊";
				break;
			case 5:
				grpActCmd = "用户申请说话";
				break;
			case 6:
				grpActCmd = "用户释放说话";
				break;
			default:
				break;
			}
	
			return grpActCmd;
		}
		
		/**
		 * 获取群动作结果描述
		 * @param ret
		 * @return
		 */
		private static String getGrpActRetDesc(int ret) {
			// The result text is wrapped in parentheses so it can be concatenated straight after
			// getGrpActCmdDesc. For example, cmd 1 with ret 1 becomes "加入群(已经在群里)" (join group,
			// already in group). Any ret outside 0..4 gives "(未知)" (unknown).
			String retStr = "(未知)";
			switch (ret) {
			case 0: {
				retStr = "(成功)";
				break;
			}
			case 1: {
				retStr = "(已经在群里)";
				break;
			}
			case 2: {
				retStr = "(不在群里)";
				break;
			}
			case 3: {
				retStr = "(已经拥有说话权限)";
				break;
			}
			case 4: {
				retStr = "(没有拥有说话权限)";
				break;
			}
			default:
				break;
			}
			return retStr;
		}
					
		/**
		 * 获取群内成员状态描述信息
		 * @param req
		 * @return
		 */
		public static String getGroupUserStateDesc(BuddyStatusReq req) {
			// The fallback shows the raw status but not the uin. The switch cases below prefix the
			// uin.
			String grpActCmd = "未知动作-" + req.getStatus();
	
			// Statuses 0 and 1 give offline or online. Statuses 2, 3 and 7 add the group id.
			// Statuses 4 to 6 also add the ssrc. For example, uin 100 with status 4, group 8 and
			// ssrc 55 gives "100开始说话8,ssrc:55": there is no space before the group id in these
			// cases.
			switch (req.getStatus()) {
			case 0:
				grpActCmd = req.getUin() + "离线";
				break;
			case 1:
				grpActCmd = req.getUin() + "在线";
				break;
			case 2:
				grpActCmd = req.getUin() + "进群 " + req.getGroupId();
				break;
			case 3:
				grpActCmd = req.getUin() + "退群 " + req.getGroupId();
				break;
			case 4:
				grpActCmd = req.getUin() + "开始说话" + req.getGroupId() + ",ssrc:" + req.getSsrc();
				break;
			case 5:
				grpActCmd = req.getUin() + "停止说话" + req.getGroupId() + ",ssrc:" + req.getSsrc();
				break;
			case 6:
				grpActCmd = req.getUin() + "说话时掉线" + req.getGroupId() + ",ssrc:" + req.getSsrc();
				break;
			case 7:
				grpActCmd = req.getUin() + "通知重新进群" + req.getGroupId();
				break;
			default:
				break;
			}
	
			return grpActCmd;
		}
	
		
		/**
		 * Renders one UserStatusChangeReq for PushUserStatusReqDesc as "seq[action text]". The
		 * logged-in user's own uin is replaced by the word for "self".
		 */
		public static String getUserInfoDesc(UserStatusChangeReq statusChange) {
			String name = String.valueOf(statusChange.getUin());
			// The uin is compared with the number held by SipLoginAccountInfo at call time, so the
			// result depends on which account is logged in when the description is built.
			if (statusChange.getUin() == SipLoginAccountInfo.getUinNum()) {
				name = "自己";
			}
	
			String opt = "";
			// Codes are not contiguous: 0, 1, 2 and 11 are presence states; 10 and 20 are join and
			// leave group; 30, 50 and 60 are group or list changes; 40 and 41 are start and stop
			// of location upload. Codes 10, 20, 30 and 50 also print the group id.
			switch (statusChange.getStatus()) {
			case 0:
				opt = String.format("%s下线", name);
				break;
			case 1:
				opt = String.format("%s上线", name);
				break;
			case 2:
				opt = String.format("%s静音", name);
				break;
			case 10:
				opt = String.format("%s加入群%d", name, statusChange.getGroupId());
				break;
			case 11:
				opt = String.format("%s忙碌", name);
				break;
			case 20:
				opt = String.format("%s退出群%d", name, statusChange.getGroupId());
				break;
			case 30:
				opt = String.format("群%d或%s信息更新", statusChange.getGroupId(), name);
				break;
			case 50:
				opt = String.format("群%d成员%s状态改变", statusChange.getGroupId(), name);
				break;
			case 60:
				opt = "群列表改变";
				break;
			case 40:
				opt = String.format("%s开始位置上传", name);
				break;
			case 41:
				opt = String.format("%s停止位置上传", name);
				break;
			default:
				// Unlisted codes still produce text, in the form name|groupId状态status. For
				// example, uin 5, group 7 and status 99 give "5|7状态99".
				opt = String.format("%s|%d状态%d", name, statusChange.getGroupId(), statusChange.getStatus());
				break;
			}
	
			// The sequence number goes in front of the bracketed text. For example, seq 12, uin 5
			// (not self), status 10 and group 7 give "12[5加入群7]".
			return String.format("%d[%s]", statusChange.getSeq(), opt);
		}
		
		
		/**
		 * 拉取群信息的回包
		 */
		public static String getGroupInfoDesc(GroupInfoRep groupInfo) {
			// Flattens one GroupInfoRep into id, name, member count and admin.
			// GetUserGroupListRepDesc calls it for each decoded list entry. The name is read
			// through getString.
			return "GroupId:" + groupInfo.getGroupId() + ",Name:" + groupInfo.getGroupName().getString() +",Num:" + groupInfo.getGroupMemNum()+",Admin:"+groupInfo.getAdmin();
		}
		
		
		/**
		 * Maps a group change action to text: 1 and 2 name the added or removed uin, 3 means the
		 * group info changed. Any other action gives "未知动作-" with the code. Only
		 * GetGroupChangeListRepDesc uses it.
		 */
		private static String getGroupChangeDesc(GroupChangeReq change) {
			String grpChangeCmd = "未知动作-" + change.getAction();
			switch (change.getAction()) {
			case 1:
				grpChangeCmd = "增加成员:"+change.getUin();
				break;
			case 2:
				grpChangeCmd = "删除成员:"+change.getUin();
				break;
			case 3:
				grpChangeCmd = "群信息发生变化";
				break;
			default:
				break;
			}
	
			return grpChangeCmd;
		}
	
		
		public static class PingRequestDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("心跳请求");
				stringBuilder.append(START);
				PingRequest request = (PingRequest) msg;
				// Both values come from the base request. The session key bytes are decoded as
				// UTF-8 for display.
				String sk = request.getBaseRequest().getSessionKey()
						.toStringUtf8();
				long uin = request.getBaseRequest().getUin();
				stringBuilder.append("sk:" + sk + ",uin:" + uin);
				stringBuilder.append(END);
			}
	
		}
	
		public static class PingResponseDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("心跳应答");
				stringBuilder.append(START);
				PingResponse response = (PingResponse) msg;
				// The value printed after the "sk:" label is the base response's error message
				// string, not a session key.
				String sk = response.getBaseResponse().getErrMsg()
						.getString();
				// The app address arrives as a packed int and is shown in dotted form through
				// StrOfintegerIP.
				String ip = StrOfintegerIP(response.getAppIP());
				int port = response.getAppPort();
				stringBuilder.append("sk:" + sk + ",ip:" + ip + ",port:" + port);
				stringBuilder.append(END);
			}
		}
	
		/**
		 * Appends a fixed label only. No cast is done, so any message type is accepted.
		 */
		public static class PushRequestDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("推送消息请求 PushRequest");
			}
		}
	
		public static class PushResponseDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("推送应答");
			}
		}
	
		public static class PushTipsReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("推送消息请求 PushTipsReq");
			}
		}
	
		public static class ReportUserGPSReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GPS定位上传请求");
				stringBuilder.append(START);
				ReportUserGPSReq grr = (ReportUserGPSReq) msg;
				// The count comes from the list's count field, not from the number of entries
				// actually present.
				int cnt = grr.getUserGpsList().getCount();
				stringBuilder.append("count:" + grr.getUserGpsList().getCount());
				if (cnt > 0) {
					stringBuilder.append(" ");
					try {
						// Only the first entry is described. Its CmdBuf buffer is parsed as
						// GPSInfoReq and handed to GPSInfoReqDesc, whose bracketed output lands
						// inside this description's braces.
						new GPSInfoReqDesc().genSpecDesc(stringBuilder, GPSInfoReq.parseFrom(grr.getUserGpsList().getList(0).getCmdBuf().getBuffer()));
	
					} catch (Exception e) {
						// Any exception thrown while reading or parsing the first entry is caught
						// and passed to Tracer. The closing marker is still appended afterwards.
						Tracer.debugException(e);
					}
				}
				stringBuilder.append(END);
			}
		}
	
		/**
		 * Label only; the response's fields are not read.
		 */
		public static class ReportUserGPSRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GPS定位上传响应");
			}
		}
	
		public static class QueryUserGPSReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉取用户最近的定位");
			}
		}
	
		public static class QueryUserGPSRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉取用户最近的定位 响应");
				stringBuilder.append(START);
				QueryUserGPSRep userGPSRep = (QueryUserGPSRep)msg;
				CmdList userGpsList;
				// "cnt: unknown" is written when the getter returns null. Otherwise the list is
				// printed only when it has at least one entry, so an empty list gives just " {  }
				// ".
				if (userGPSRep.getUserGpsList() == null) {
					stringBuilder.append("cnt: unknown");
				} else {
					userGpsList = userGPSRep.getUserGpsList();
					if (userGpsList != null && userGpsList.getListList() != null
							&& userGpsList.getListCount() > 0) {
						stringBuilder.append(SP);
						stringBuilder.append("[");
	
						for (CmdItem info : userGpsList.getListList()) {
	
							// An entry whose CmdBuf length is zero or negative is not parsed. It
							// is shown as the placeholder "xx," so that list positions stay
							// visible.
							if (info.getCmdBuf().getILen() <= 0) {
								stringBuilder.append("xx,");
								continue;
							}
	
							try {
								// Each non-empty buffer is decoded as GPSInfoRep. If parsing
								// fails, the stack trace is printed and the entry is left out with
								// no placeholder, so the rest of the list is still shown.
								GPSInfoRep gpsInfo = GPSInfoRep.parseFrom(info
										.getCmdBuf().getBuffer());
	
								// Each entry starts with " ," and ends with "," from the next
								// step. It shows uin, both coordinate pairs, the upload time and
								// the location type.
								stringBuilder
										.append(" ,uin=" + gpsInfo.getUin()
												+ " ,longgitude=" + gpsInfo.getLongitude() + " ,latitude"
												+ gpsInfo.getLatitude()
												+ " ,du_lon"+gpsInfo.getDuLon()
												+ " ,du_lat"+ gpsInfo.getDuLat()+ " ,up_time=" + gpsInfo.getUpTime()
												+ " ,up_type=" + gpsInfo.getLocType());
								stringBuilder.append(",");
							} catch (InvalidProtocolBufferException e) {
								e.printStackTrace();
							}
	
						}
	
						stringBuilder.append("]");
	
					}
				}
				stringBuilder.append(END);
			}
		}
	
		public static class GPSInfoReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Writes no START or END markers, only a bracketed field list, so it can be used
				// alone or nested inside ReportUserGPSReqDesc.
				stringBuilder.append("GPS定位上传列表Item");
				GPSInfoReq info = (GPSInfoReq)msg;
				stringBuilder.append("[lat:" + info.getLatitude());
				stringBuilder.append(", lon:" + info.getLongitude());
				stringBuilder.append(", bdlat:" + info.getDuLat());
				stringBuilder.append(", bdlon:" + info.getDuLon());
				stringBuilder.append(", type:" + info.getLocType());
				stringBuilder.append(",time:" + info.getUpTime());
				// getLocation is appended through string concatenation, so the field's own string
				// form is what appears.
				stringBuilder.append(",Location:" + info.getLocation());
				stringBuilder.append("]");
			}
		}
		
		/**
		 * Label only. Individual member statuses are rendered by getGroupUserStateDesc inside
		 * PushGroupMemberStatusReqDesc.
		 */
		public static class BuddyStatusReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("群成员状态列表Item");
			}
		}

		public static class PushVersionMsgReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				PushVersionMsgReq pvm = (PushVersionMsgReq) msg;
				// The app message field is concatenated directly after the label with no
				// separator.
				stringBuilder.append("推送版本请求" + pvm.getAppMsg());
			}
		}
	
		public static class PushVersionMsgRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("推送版本应答");
			}
		}
	
		public static class PushWarningInfoReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("服务器push报警信息");
	
				// The cast happens after the label is appended, so a mismatched message type
				// leaves the label in the builder before ClassCastException is thrown.
				PushWarningInfoReq req = (PushWarningInfoReq) msg;
	
				stringBuilder.append(START);
				stringBuilder.append("uin:" + req.getUin());
				stringBuilder.append(" ,seq:" + req.getSeq());
				stringBuilder.append(" ,gps_lat:" + req.getGpsLat());
				stringBuilder.append(" ,gps_lon:" + req.getGpsLon());
				// Text fields are turned into Java strings through
				// getStringBytes().toStringUtf8(), which decodes the raw bytes as UTF-8.
				stringBuilder.append(" ,show_type:"
						+ req.getShowType().getStringBytes().toStringUtf8());
				stringBuilder.append(" ,trigger_type:" + req.getTriggerType());
				stringBuilder.append(" ,trigger_time:" + req.getTriggerTime());
				stringBuilder.append(" ,title:"
						+ req.getTitle().getStringBytes().toStringUtf8());
				stringBuilder.append(" ,content:"
						+ req.getContent().getStringBytes().toStringUtf8());
				stringBuilder.append(END);
	
			}
		}
	
		public static class PushWarningInfoRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("服务器push报警信息回包");
				PushWarningInfoRep pwi = (PushWarningInfoRep) msg;
				
				stringBuilder.append(START);
				stringBuilder.append("uin:" + pwi.getUin());
				stringBuilder.append(",seq:" + pwi.getSeq());
				stringBuilder.append(END);
			}
		}

		public static class UserReportFenceInfoReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("上报预警信息给服务器");
				UserReportFenceInfoReq req = (UserReportFenceInfoReq) msg;
				stringBuilder.append(START);
				// Fence report: fence id, GPS position, and the trigger type and time, all from
				// the request.
				stringBuilder.append("fid:" + req.getFid());
				stringBuilder.append(",gps_lat:" + req.getGpsLat());
				stringBuilder.append(",gps_lon:" + req.getGpsLon());
				stringBuilder.append(",trigger_type:" + req.getTriggerType());
				stringBuilder.append(",trigger_time:" + req.getTriggerTime());
				stringBuilder.append(END);
			}
		}

		public static class UserReportFenceInfoRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("上报预警信息给服务器的回包");
			}
		}

		public static class SosSendRequestDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("sos 救我");
				SosSendRequest request = (SosSendRequest) msg;
				// Fields are separated by semicolons and have no braces. The latitude, longitude
				// and time are printed as sent.
				stringBuilder.append(";Lat:" + request.getLat());
				stringBuilder.append(";Lon:" + request.getLon());
				stringBuilder.append(";Time:" + request.getTime());
			}
		}

		public static class SosSendResponseDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("sos应答");
			}
		}

		public static class SosRecvRequestDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("有人有危险！");
				SosRecvRequest request = (SosRecvRequest) msg;
				// These three fields are appended with no separator, so values run together, as in
				// Lat:<lat>Lon:<lon>Time:<time>.
				stringBuilder.append("Lat:" + request.getLat());
				stringBuilder.append("Lon:" + request.getLon());
				stringBuilder.append("Time:" + request.getTime());
			}
		}

		public static class SosRecvResponseDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("sos广播回应");
			}
		}
	
		
		public static class GetUserLoginfoReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("收到日志上传！");
			}
		}
	
		public static class GetUserLoginfoRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("收到日志上传回应");
			}
		}
	
		public static class CreateGroupWithUsersReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("创建群组拉入多人请求");
				// The group name is appended through concatenation of the getter's result, unlike
				// CreateGroupReqDesc, which decodes the name bytes as UTF-8.
				CreateGroupWithUsersReq createGroup = (CreateGroupWithUsersReq) msg;
				stringBuilder.append(START);
				stringBuilder.append("groupName:" + createGroup.getGroupName());
				stringBuilder.append(",private:" + createGroup.getIsPrivate());
				stringBuilder.append(END);
	
			}
		}
	
		public static class CreateGroupWithUsersRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("创建群组拉入多人请求回应");
				CreateGroupWithUsersRep rep = (CreateGroupWithUsersRep) msg;
				// The gid block appears only when the base response ret is 0. Any other ret leaves
				// just the label.
				if (rep.getBaseResponse().getRet() == 0) {
					stringBuilder.append(START);
					stringBuilder.append("gid:" + rep.getGid());
					stringBuilder.append(END);
				}
			}
		}
	
	
		/*****************************************************************
		 * User 相关的 描述
		 ************************************************************************************/
		public static class UserListReqDesc extends ProtoDescription {
			/**
			 * Label only. Many of the following user-related classes also write a fixed label or
			 * their own class name and do not read the message.
			 */
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("用户Item");
			}
		}
	
		/**
		 * Writes the class name as its label and performs no cast.
		 */
		public static class UpdateUserNameReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UpdateUserNameReqDesc");
			}
		}
	
		public static class UpdateUserNameRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UpdateUserNameRepDesc");
			}
		}

		public static class UpdateUserInfoReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UpdateUserInfoReqDesc 修改用户信息");
			}
		}

		public static class UpdateUserInfoRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UpdateUserInfoRepDesc 修改用户信息的回应");
			}
		}

		public static class UserBaseInfoUpdateReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UserBaseInfoUpdateReq");
			}
		}

		public static class UserBaseInfoUpdateRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UserBaseInfoUpdateRep");
			}
		}
	
		/**
		 * Label only: avatar details are not shown.
		 */
		public static class SetUserAvatarReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("设置用户头像");
			}
		}
	
		public static class SetUserAvatarRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("设置用户头像响应");
			}
		}
	
		/**
		 * Label only; the request and response for online users are not inspected.
		 */
		public static class GetOnlineUsersReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GetOnlineUsersReqDesc");
			}
		}
	
		public static class GetOnlineUsersRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GetOnlineUsersRepDesc");
			}
		}
	
		public static class SetUserEmailReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("SetUserEmailReqDesc");
			}
		}
	
		public static class SetUserEmailRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("SetUserEmailRepDesc");
			}
		}
	
		/**
		 * Label only. The message record requests and responses below likewise print only their
		 * class name.
		 */
		public static class GetUserMsgRecordReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GetUserMsgRecordReqDesc");
	
			}
	
		}
	
		public static class GetUserMsgRecordRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GetUserMsgRecordRepDesc");
			}
		}

		public static class GetGroupMsgRecordReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GetGroupMsgRecordReqDesc");
			}
		}

		public static class GetGroupMsgRecordRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GetGroupMsgRecordRepDesc");
			}
		}

		public static class SendUserMsgReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("发送用户消息");
			}
		}

		public static class SendUserMsgRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("发送用户消息回应");
			}
		}

		public static class SendGroupMsgReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("发送群组消息");
				stringBuilder.append(START);
				// Only the target group id is shown. The message body is not decoded here.
				stringBuilder.append("gid:" + ((SendGroupMsgReq) msg).getGid());
				stringBuilder.append(END);
			}
		}

		public static class SendGroupMsgRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("发送群组消息回应");
				// The message id is appended straight after the label, with no braces or
				// separator.
				stringBuilder.append("msgid:" + ((SendGroupMsgRep) msg).getMsgid());
			}
		}

		public static class OnlineUserMsgReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("服务器推送用户在线消息");
				stringBuilder.append(START);
				OnlineUserMsgReq req = (OnlineUserMsgReq) msg;
				// The outer sequence number comes first. The fields after it come from the
				// embedded MsgItem.
				stringBuilder.append("seq:" + req.getSeq());
				MsgItem usermsg = req.getUsermsg();
				stringBuilder.append(", srcuin:" + usermsg.getSrcuin());
				stringBuilder.append(",msgtime:" + usermsg.getMsgtime());
				stringBuilder.append(",msgId:" + usermsg.getMsgId());
				stringBuilder.append(",targetId:" + usermsg.getTaruin());
				// The message buffer's string form is decoded by RTContent into the JSON text of
				// the message content.
				String decrypted = RTContent.decodeFromTransmittable(usermsg.getMsgBuf().getString());
				// Null and empty results both take the else branch, so only a non-empty decode is
				// parsed as JSON.
				if (decrypted != null && decrypted.length() != 0) {
					Gson gson = new Gson();
					// The still-encoded buffer string is logged as well, ahead of the decoded
					// fields, so raw and decoded forms can be compared.
					stringBuilder.append("msg:" + usermsg.getMsgBuf().getString());
					// Parses the decoded text into MessageContentGson with a fresh Gson, then
					// prints its type, content, simpleContent and size inside brackets.
					MessageContentGson content = gson.fromJson(decrypted, MessageContentGson.class);
					stringBuilder.append("[");
					stringBuilder.append("type:" + content.type);
					stringBuilder.append(",content:" + content.content);
					stringBuilder.append(",simpleContent:" + content.simpleContent);
					stringBuilder.append(",size:" + content.size);
					stringBuilder.append("]");
				} else {
					// Written when decoding returned null or an empty string; no JSON parse is
					// tried.
					stringBuilder.append(",decrypted is null");
				}
				stringBuilder.append(END);
			}
		}

		public static class OnlineUserMsgRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("服务器推送用户在线消息回应");
			}
		}
	
		public static class GetUserInfoReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉用户信息");
				stringBuilder.append(START);
				GetUserInfoReq request = (GetUserInfoReq) msg;
				// The printed count is the list's count field, not the number of entries present.
				int cnt = request.getUserList().getCount();
				stringBuilder.append("cnt:" + request.getUserList().getCount());
	
				stringBuilder.append(END);
			}
		}
	
		public static class GetUserInfoRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉用户信息响应");
				stringBuilder.append(START);
				GetUserInfoRep rep = (GetUserInfoRep)msg;
				CmdList userInfoList;
				// Same walk as QueryUserGPSRepDesc: null gives "cnt: unknown", and an empty list
				// prints nothing between the markers.
				if (rep.getUserInfoList() == null) {
					stringBuilder.append("cnt: unknown");
				} else {
					userInfoList = rep.getUserInfoList();
					if (userInfoList != null && userInfoList.getListList() != null
							&& userInfoList.getListCount() > 0) {
						stringBuilder.append(SP);
						stringBuilder.append("[");
	
						for (CmdItem info : userInfoList.getListList()) {
	
							// Entries with zero or negative buffer length become "xx,"
							// placeholders and are not parsed.
							if (info.getCmdBuf().getILen() <= 0) {
								stringBuilder.append("xx,");
								continue;
							}
	
							try {
								UserInfoRep userInfo = UserInfoRep
										.parseFrom(info.getCmdBuf().getBuffer());
	
								// Each user is shown as uin followed by name, avatar and phone,
								// each decoded from UTF-8 bytes, and then status. An entry that
								// fails to parse is skipped, with its stack trace printed.
								stringBuilder.append(userInfo.getUin()
										+ ", Name="
										+ userInfo.getUserName()
												.getStringBytes()
												.toStringUtf8() + ", Avatar="
										+ userInfo.getUserAvatar()
												.getStringBytes()
												.toStringUtf8() + ", Phone="
										+ userInfo.getPhone()
												.getStringBytes()
												.toStringUtf8() + ", Status="
										+ userInfo.getStatus());
	
								stringBuilder.append(",");
							} catch (InvalidProtocolBufferException e) {
								e.printStackTrace();
							}
	
						}
	
						stringBuilder.append("]");
	
					}
				}
				stringBuilder.append(END);
	
			}
		}
	
		public static class GetUserStatusReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉用户状态");
				stringBuilder.append(START);
	
				CmdList cmdList = ((GetUserStatusReq) msg).getUserList();
				// Shows only the number of entries in the user list; the individual uins are not
				// printed.
				if (cmdList != null) {
					stringBuilder.append("count:" + cmdList.getListCount());
				}
				stringBuilder.append(END);
			}
		}
	
		public static class GetUserStatusRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉用户状态响应");
			}
		}
	
		public static class GetUserOwnInfoReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉自己信息");
			}
		}
	
		public static class GetUserOwnInfoRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉自己信息响应");
				stringBuilder.append(START);
	
				GetUserOwnInfoRep rep = (GetUserOwnInfoRep)msg;
				// Name and phone are decoded from UTF-8 bytes. "friendVer" is the response's ver
				// field, and the GPS interval is printed in the milliseconds the field name
				// carries.
				stringBuilder.append("Name="
						+ rep.getUserName().getStringBytes().toStringUtf8());
				stringBuilder.append(",Phone="
						+ rep.getPhone().getStringBytes().toStringUtf8());
				stringBuilder.append(",friendVer=" + rep.getVer());
				stringBuilder.append(",GpsIntervalms=" + rep.getGpsIntervalms());
				stringBuilder.append(END);
			}
		}

		public static class UpdateUserPasswordReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("设置密码请求");
			}
		}
	
		public static class UpdateUserPasswordRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("设置密码响应");
			}
		}
	
		public static class GetUserGroupListReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉群列表请求");
			}
		}
	
		public static class GetUserGroupListRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉群列表回应 ");
				stringBuilder.append(START);
	
				// A null list prints "cnt:0". Otherwise both the count field and the actual entry
				// count are printed, and the two can differ.
				CmdList groupList = ((GetUserGroupListRep) msg).getGroupList();
	
				if (groupList == null) {
					stringBuilder.append("cnt:" + 0);
				} else {
					stringBuilder.append("cnt:" + groupList.getCount());
	
					if (groupList.getListList() != null) {
						stringBuilder.append(", list:" + groupList.getListCount());
						stringBuilder.append("[");
	
						for (CmdItem atlItem : groupList.getListList()) {
							// Empty buffers are shown as the placeholder "xx," without parsing.
							if (atlItem.getCmdBuf().getILen() <= 0) {
								stringBuilder.append("xx,");
								continue;
							}
							try {
								
								// Each buffer is parsed as GroupInfoRep and formatted by
								// getGroupInfoDesc, then followed by a comma.
								stringBuilder.append(getGroupInfoDesc( GroupInfoRep.parseFrom(atlItem.getCmdBuf().getBuffer())));
								stringBuilder.append(",");
							}
	
							catch (InvalidProtocolBufferException e) {
								e.printStackTrace();
							}
	
						}
	
						stringBuilder.append("]");
	
					}
				}
				
				stringBuilder.append(END);
			}
		}
		
		
		public static class GetUserGroupIDListReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉群ID列表请求");
			}
		}
	
		public static class GetUserGroupIDListRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉群ID列表回应 ");
				stringBuilder.append(START);
	
				CmdList groupList = ((GetUserGroupIDListRep) msg).getGroupList();
	
				if (groupList == null) {
					stringBuilder.append("cnt:" + 0);
				} else {
					// Unlike the group list response, only the count field is printed, with no
					// separate list size.
					stringBuilder.append("cnt:" + groupList.getCount());
	
					if (groupList.getListList() != null) {
						
						stringBuilder.append("[");
	
						for (CmdItem atlItem : groupList.getListList()) {
							if (atlItem.getCmdBuf().getILen() <= 0) {
								stringBuilder.append("xx,");
								continue;
							}
							try {
								// Each entry is decoded as GroupIDRep and only its group id is
								// printed, so the result is a comma-separated id list inside
								// brackets.
								stringBuilder.append(String.valueOf(GroupIDRep.parseFrom(atlItem.getCmdBuf().getBuffer()).getGroupId()));
								stringBuilder.append(",");
							}
	
							catch (InvalidProtocolBufferException e) {
								e.printStackTrace();
							}
						}
	
						stringBuilder.append("]");
	
					}
				}
				
				stringBuilder.append(END);
			}
		}

		public static class GetUserChangeListReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉用户好友列表变更 ");
				GetUserChangeListReq request = (GetUserChangeListReq) msg;
				stringBuilder.append(START);
				// The version sent with the request, which identifies the friend-list version the
				// change list is requested for.
				stringBuilder.append("ver:" + request.getVer());
				stringBuilder.append(END);
			}
		}

		public static class GetUserChangeListRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉用户好友列表变更回应");
				GetUserChangeListRep rep = (GetUserChangeListRep) msg;
				stringBuilder.append(START);
				// The current and maximum versions and the entry count are printed whatever the
				// ret value is.
				stringBuilder.append("CurrentVer:" + rep.getCurrentVer());
				stringBuilder.append(",MaxVer:" + rep.getMaxVer());
				stringBuilder.append(",count:" + rep.getUserChangeList().getListCount());
				// Entry details are added only when the base response ret is zero or positive.
				if (rep.getBaseResponse().getRet() >= 0) {
					int count = rep.getUserChangeList().getListCount();
					if (count > 0) {
						for (int i = 0; i < count; i++) {
							ByteString buffer = rep.getUserChangeList().getList(i)
									.getCmdBuf().getBuffer();
							UserChangeReq change;
							try {
								// Each change entry is decoded as UserChangeReq and shown as a
								// bracketed uin and action pair.
								change = UserChangeReq.parseFrom(buffer);
							} catch (InvalidProtocolBufferException e) {
								e.printStackTrace();
								change = null;
							}
							stringBuilder.append("[");
							stringBuilder.append("uin:" + change.getUin());
							stringBuilder.append(",action:" + change.getAction());
							stringBuilder.append("]");
						}
					}
				}
				stringBuilder.append(END);
			}
		}
	
		public static class GetUserBuddyListReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉好友列表");
				
				GetUserBuddyListReq request =(GetUserBuddyListReq)msg;
				
				stringBuilder.append(START);
				// The paging index of the buddy list request.
				stringBuilder.append("index:" + request.getIndex());
				stringBuilder.append(END);
			}
		}
	
		public static class GetUserBuddyListRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉好友列表回应");
	
				GetUserBuddyListRep request = (GetUserBuddyListRep)msg;
	
				stringBuilder.append(START);
	
				stringBuilder.append("counts:"
						+ request.getBuddyList().getListCount());
				// The index, total and version are printed before the ret check, so they also
				// appear for failed responses.
				stringBuilder.append(",index:" + request.getIndex());
				stringBuilder.append(",Total:" + request.getTotal());
				stringBuilder.append(",ver:" + request.getVer());
				// Individual buddies are listed only when ret is zero or positive and the list has
				// at least one entry.
				if (request.getBaseResponse().getRet() >= 0) {
					int count = request.getBuddyList().getListCount();
					if (count > 0) {
						ByteString message;
						BuddyRep budd = null;
						for (int i = 0; i < count; i++) {
							message = request.getBuddyList().getList(i)
									.getCmdBuf().getBuffer();
							try {
								// Each entry is decoded as BuddyRep and shown as a bracketed uin
								// and type pair.
								budd = BuddyRep.parseFrom(message);
							} catch (InvalidProtocolBufferException e) {
								e.printStackTrace();
								budd = null;
							}
							stringBuilder.append("[");
							stringBuilder.append("uin:" + budd.getUin());
							stringBuilder.append(",type:" + budd.getType());
							stringBuilder.append("]");
						}
	
					}
				}
	
				stringBuilder.append(END);
			}
		}
	
		public static class GetGroupUserListReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉群成员列表");
	
				stringBuilder.append(START);

				GetGroupUserListReq req = (GetGroupUserListReq) msg;
				stringBuilder.append("id:" + req.getGroupId());
				// The index and number are shown together as "[index,num]", which is the window of
				// members requested.
				stringBuilder.append("[" + req.getIndex() + ","
						+ req.getNum() + "]");
	
				stringBuilder.append(END);
	
			}
		}
	
		public static class GetGroupUserListRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉群成员列表响应");
				stringBuilder.append(START);
	

				GetGroupUserListRep req = (GetGroupUserListRep) msg;
				stringBuilder.append("Gid:" + req.getGroupId());
				stringBuilder.append(SP);
				// The count is the user list's count field. Member entries are not decoded here.
				stringBuilder.append("[ index:" + req.getIndex() +",count:"+req.getUserList().getCount()+",total:"+req.getTotal()+"]");
	
				stringBuilder.append(END);
			}
		}	
		
		public static class DeleteMemberReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("删除群组成员");
				stringBuilder.append(START);
				
				DeleteMemberReq req = (DeleteMemberReq) msg;
				// The admin shown is the uin of the base request, meaning the user who sent the
				// deletion. The member being removed is shown separately.
				long admin = req.getBaseRequest().getUin();
				int gid = req.getGid();
				long delUin = req.getMember();
				stringBuilder.append("admin:" + admin);
				stringBuilder.append(" ,gid:" + gid);
				stringBuilder.append(" ,delUin:" + delUin);
				stringBuilder.append(END);
	
			}
		}
	
		public static class DeleteMemberRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("删除群组成员回包");
			}
		}
	
		public static class SetGroupAvatarReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("设置群组头像");
	
				stringBuilder.append(START);
				SetGroupAvatarReq req = (SetGroupAvatarReq) msg;
				long uin = req.getBaseRequest().getUin();
				int gid = req.getGid();
				// The avatar string is decoded from UTF-8 bytes and printed as given.
				String imageurl = req.getAvatar().getStringBytes()
						.toStringUtf8();
				stringBuilder.append("uin:" + uin);
				stringBuilder.append(" ,gid:" + gid);
				stringBuilder.append(" ,avatarUrl:" + imageurl);
				stringBuilder.append(END);
	
			}
		}
	
		public static class SetGroupAvatarRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("设置群组头像回包");
	
			}
		}
	
		public static class GetAppServiceMsgReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Label only, for the app service message request and its response below.
				stringBuilder.append("GetAppServiceMsgReqDesc");
			}
		}
	
		public static class GetAppServiceMsgRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GetAppServiceMsgRepDesc");
			}
		}
	
		public static class PushUserStatusReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
					stringBuilder.append("Push用户状态");
					stringBuilder.append(START);
					PushUserStatusReq userStatus = (PushUserStatusReq) msg;
		
					CmdList cmdList;
					int seq = userStatus.getSeq();
					cmdList = userStatus.getUserStatus();
		
					stringBuilder.append("seq:" + seq);
		
					// The count field is printed, but the loop walks the entries actually present
					// in the list.
					stringBuilder.append(", cnt:" + cmdList.getCount());
					stringBuilder.append("[");
		
					for (CmdItem atlItem : cmdList.getListList()) {
						ByteString x = atlItem.getCmdBuf().getBuffer();
						// Entries with a null or empty buffer are skipped silently, without the
						// "xx" placeholder used elsewhere.
						if (x == null || x.size() <= 0)
							continue;
						UserStatusChangeReq item;
						try {
							item = UserStatusChangeReq.parseFrom(atlItem
									.getCmdBuf().getBuffer());
							// Each decoded entry is rendered by getUserInfoDesc. No separator is
							// added, so entries run together, as in "12[...]13[...]".
							stringBuilder.append(getUserInfoDesc(item));
						} catch (InvalidProtocolBufferException e) {
							// A parse failure is passed to Tracer and the entry is skipped; the
							// closing bracket and marker still follow.
							Tracer.debugException(e);
						}
					}
					stringBuilder.append("]");
		
					stringBuilder.append(END);
				}
			}
	
	
		public static class PushUserStatusRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("Push用户状态响应");
			}
		}

		public static class PushGroupMemberStatusReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("Push群成员状态");
				PushGroupMemberStatusReq req = (PushGroupMemberStatusReq) msg;
				stringBuilder.append(START);
				// seq, seqs and Masterip are appended with no separators between them.
				stringBuilder.append("seq:" + req.getSeq());
				stringBuilder.append("seqs:" + req.getSeqs());
				stringBuilder.append("Masterip:" + req.getMasterip());
				CmdList cmdList = req.getUserStatus();
				if (cmdList != null) {
					stringBuilder.append(", cnt:" + cmdList.getCount());
					// Iterates up to the count field, reading each entry with getList(i).
					for (int i = 0; i < cmdList.getCount(); i++) {
						CmdItem info = cmdList.getList(i);
						try {
							BuddyStatusReq status = BuddyStatusReq.parseFrom(info.getCmdBuf().getBuffer());
							stringBuilder.append("[");
							// Each member status is decoded as BuddyStatusReq, described by
							// getGroupUserStateDesc and wrapped in brackets.
							stringBuilder.append(getGroupUserStateDesc(status));
							stringBuilder.append("]");
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
				}
				stringBuilder.append(END);
			}
		}

		public static class PushGroupMemberStatusRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("Push群成员状态ack");
			}
		}
	

		
		public static class UserAddBuddyReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("用户添加好友");
				stringBuilder.append(START);
	
				UserAddBuddyReq request = (UserAddBuddyReq) msg;
	
				// Printed as "fuin", the uin of the user to be added, followed by the verification
				// message decoded from UTF-8.
				stringBuilder.append("fuin:" + request.getUin());
				stringBuilder.append(" ,verifymsg:"
						+ request.getVerifymsg().getStringBytes().toStringUtf8());
				stringBuilder.append(END);
			}
		}
	
		public static class UserAddBuddyRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("用户添加好友回应");
			}
		}
	
		public static class UserDelBuddyReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("用户删除好友");
				stringBuilder.append(START);
				UserDelBuddyReq deluin = (UserDelBuddyReq) msg;
				// Shows the buddy uin to be deleted.
				stringBuilder.append("del uin:" + deluin.getBuddy());
				stringBuilder.append(END);
			}
		}
	
		public static class UserDelBuddyRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("用户删除好友回应");
			}
		}
	
		public static class UserBuddyActionReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Label only; the accept or reject choice is not read.
				stringBuilder.append("用户对加好友的处理");
			}
		}
	
		public static class UserBuddyActionRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("用户对加好友的处理回应");
			}
		}

		public static class UserBuddysSearchReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UserBuddysSearchReqDesc");
			}
		}

		public static class UserBuddysSearchRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UserBuddysSearchRepDesc");
			}
		}
	
		/*****************************************************************
		 * Group 相关的 描述
		 ************************************************************************************/
		public static class AddGroupReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("加入群组");
				stringBuilder.append(START);
				AddGroupReq req = (AddGroupReq) msg;
				long uin = req.getBaseRequest().getUin();
				int gid = req.getGid();
				stringBuilder.append("uin:" + uin);
				stringBuilder.append(" ,gid:" + gid);
				stringBuilder.append(END);
	
			}
		}
	
		public static class AddGroupRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("加入群组回包");
			}
		}
	
	

	
		public static class GroupSearchReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GroupSearchReqDesc");
			}
		}
	
		public static class GroupSearchRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("搜索群组列表返回");
				
				stringBuilder.append("GroupSearchRepDesc");
				// Prints only the number of entries in the group id list; the ids themselves are
				// not decoded.
				stringBuilder
						.append("cmdList.getListCount():" + ((GroupSearchRep)msg).getGidlist().getListCount());
			}
		}
		
		public static class SearchUserReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("搜索用户");
				stringBuilder.append(START);
	
				SearchUserReq req = (SearchUserReq)msg;
				long uin = req.getBaseRequest().getUin();
				// The keyword is decoded from UTF-8 bytes and shown next to the searching user's
				// own uin from the base request.
				String keyword = req.getKeyword().getStringBytes().toStringUtf8();
				stringBuilder.append("self uin:" + uin
						+ " ,keyword:" + keyword);
	
				stringBuilder.append(END);
			}
		}
	
		public static class SearchUserRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("搜索用户回应");
				stringBuilder.append(START);
				
					SearchUserRep rep = (SearchUserRep)msg;
					// Results are listed only when ret is zero or positive. Otherwise only the
					// opening and closing markers appear.
					if (rep.getBaseResponse().getRet() >= 0) {
						// The loop is bounded by the count field and reads each entry with
						// getList(i).
						int count = rep.getUserList().getCount();
						stringBuilder.append("count:" + count);
						if (count > 0) {
							UserInfoRep user;
							for (int i = 0; i < count; i++) {
								CmdItem atlItem = rep.getUserList().getList(i);
								try {
									user = UserInfoRep.parseFrom(atlItem
											.getCmdBuf().getBuffer());
	
									stringBuilder.append(", [uin="
											+ user.getUin()
											+ ", Name="
											+ user.getUserName()
													.getStringBytes()
													.toStringUtf8()
											+ ", Avatar="
											+ user.getUserAvatar()
													.getStringBytes()
													.toStringUtf8()
											+ ", Phone="
											+ user.getPhone()
													.getStringBytes()
													.toStringUtf8() + ", Status="
											+ user.getStatus());
	
									// The closing bracket is inside the try, so an entry that
									// fails to parse adds nothing at all.
									stringBuilder.append("]");
	
								} catch (InvalidProtocolBufferException e) {
									e.printStackTrace();
								}
							}
						}
	
					}
				
				stringBuilder.append(END);
			}
		}
		public static class CheckUserRegisterReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("CheckUserRegisterReqDesc");
			}
		}
	
		public static class CheckUserRegisterRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("CheckUserRegisterRepDesc");
			}
		}
	
	

		
		public static class UserVedioActionReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UserVedioActionReqDesc");
				UserVedioActionReq request = (UserVedioActionReq)msg;
				// Target uin, source uin and action code of the video action request,
				// comma-prefixed after the label.
				stringBuilder.append(",Uin:" + request.getUin());
				stringBuilder.append(",Srcuin:" + request.getSrcuin());
				stringBuilder.append(",Action:" + request.getAction());
			}
		}
	
		public static class UserVedioActionRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UserVedioActionRep");
			}
		}
	
		public static class UserVedioReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UserVedioReqDesc 视频请求信息");
				UserVedioReq rep = (UserVedioReq)msg;

				// Source uin, destination uin, action and ssrc of the video request.
				stringBuilder.append(",Srcuin:" + rep.getSrcuin());
				stringBuilder.append(",Dstuin:" + rep.getDstuin());
				stringBuilder.append(",Action:" + rep.getAction());
				stringBuilder.append(",Ssrc:" + rep.getSsrc());
	
			}
		}
	
		public static class UserVedioRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("UserVedioRepDesc 视频响应信息");
			}
		}

		public static class PushVedioStatuReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("PushVedioStatuReqDesc push视频结果给视频发起者");
				PushVedioStatuReq req = (PushVedioStatuReq)msg;
				// The uin and the status code pushed to the video initiator.
				stringBuilder.append(",Uin:" + req.getUin());
				stringBuilder.append(",Status:" + req.getStatus());
			}
		}

		public static class PushVedioStatuRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("PushVedioStatuRepDesc 响应");
			}
		}
	
		public static class OnlineGroupMsgReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Label only; group online message contents are not decoded.
				stringBuilder.append("服务器推送群组在线消息");
			}
		}
	
		public static class OnlineGroupMsgRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("服务器推送群组在线消息回应");
			}
		}
	
	
		public static class SetUserStatusReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("设置自己在线状态请求");
				stringBuilder.append(START);
				SetUserStatusReq userStatus = (SetUserStatusReq) msg;
				// The raw status number the user is setting.
				int Status = userStatus.getStatus();
				stringBuilder.append("stat:" + Status);
				stringBuilder.append(END);
			}
		}
	
		public static class SetUserStatusRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("设置自己在线状态响应");
			}
		}

	
		
		public static class AppCustomMessageReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Label only for the helper message request and response.
				stringBuilder.append("AppCustomMessageReqDesc 发送小助手消息");
			}
		}
	
		public static class AppCustomMessageRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("AppCustomMessageRepDesc 发送小助手消息的回应");
			}
		}
	
		public static class OnlineCustomSvrMsgReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("OnlineCustomSvrMsgReqDesc");
				// Only the message type of the custom server push is shown.
				stringBuilder.append("  Msgtype:" + ((OnlineCustomSvrMsgReq)msg).getMsgtype());
			}
		}
	
		public static class OnlineCustomSvrMsgRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("OnlineCustomSvrMsgRepDesc");
			}
		}
	
		public static class GetOfflineBroadcastMsgReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GetOfflineBroadcastMsgReqDesc");
				// Only the uin asking for offline broadcast messages is shown.
				stringBuilder.append("  Uin:" + ((GetOfflineBroadcastMsgReq)msg).getUin());
			}
		}
	
		public static class GetOfflineBroadcastMsgRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GetOfflineBroadcastMsgRepDesc");
			}
		}
	
		public static class CreateGroupReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("创建群组");
	
				CreateGroupReq createGroup = (CreateGroupReq) msg;
				stringBuilder.append(START);
				long uin = createGroup.getBaseRequest().getUin();
				// The group name is decoded from UTF-8 bytes and shown with the creator's uin and
				// the private flag.
				String groupName = createGroup.getGroupName()
						.getStringBytes().toStringUtf8();
				stringBuilder.append("uin:" + uin);
				stringBuilder.append(" ,groupName:" + groupName);
				stringBuilder.append(" ,private:" + createGroup.getIsPrivate());
				stringBuilder.append(END);
			}
		}
	
		public static class CreateGroupRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("创建群组回包");
				CreateGroupRep rep = (CreateGroupRep) msg;
				stringBuilder.append(START);
				// The gid is printed whatever the response's ret value is.
				int gid = rep.getGid();
				stringBuilder.append("gid:" + gid);
				stringBuilder.append(END);
			}
		}
	
	
		public static class GetGroupInfoReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉群信息请求");
				GetGroupInfoReq req = (GetGroupInfoReq) msg;
				
				stringBuilder.append(START);
				stringBuilder.append("gId:");
				// The group id is appended as its own value after the "gId:" label.
				stringBuilder.append(req.getGroupId());
				stringBuilder.append(END);
	
	
			}
		}
	
		public static class GetGroupInfoRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				GetGroupInfoRep rep = (GetGroupInfoRep) msg;
				stringBuilder.append("拉群信息回应");
	
				stringBuilder.append(START);
				stringBuilder.append("gId:");
				stringBuilder.append(rep.getGroupId());
				stringBuilder.append(", seq:");
				stringBuilder.append(rep.getGroupSeq());
				// Shows id, sequence, admin and member count of the returned group.
				stringBuilder.append(", admin"+rep.getAdmin());
				stringBuilder.append(", num:");
				stringBuilder.append(rep.getGroupMemNum());
	
	
				stringBuilder.append(END);
			}
		}
		
		public static class GetGroupChangeListReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉群变化");
				GetGroupChangeListReq req = (GetGroupChangeListReq) msg;
				stringBuilder.append(START);
	
				int gid = req.getGroupId();
				// The group sequence the client sends with the request.
				int seq = req.getGroupSeq();
				stringBuilder.append("groupId:" + gid);
				stringBuilder.append(",,groupSeq:" + seq);
				stringBuilder.append(END);
	
			}
		}
	
		public static class GetGroupChangeListRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("拉群变化响应");
				GetGroupChangeListRep rep = (GetGroupChangeListRep) msg;
				stringBuilder.append(START);
	
				int gid = rep.getGroupId();
				// The maximum and current sequences reported by the server for this group.
				int max = rep.getMaxSeq();
				int cur = rep.getCurrentSeq();
				stringBuilder.append( "群ID:" + gid);
				stringBuilder.append(", max:" + max);
				stringBuilder.append(", cur:" + cur);
	
				CmdList cmdList = rep.getGroupChangeList();
				if (cmdList != null) {
					GroupChangeReq req;
					// A trailing comma follows the count, ahead of the bracketed change entries.
					stringBuilder.append(", cnt:" + cmdList.getListCount() +",");
					for (int i = 0; i < cmdList.getListCount(); i++) {
						CmdItem info = cmdList.getList(i);
						try {
							// Each change is decoded as GroupChangeReq and described by
							// getGroupChangeDesc. A parse failure prints the stack trace and skips
							// that entry.
							req = GroupChangeReq.parseFrom(info.getCmdBuf().getBuffer());
							stringBuilder.append("[");
							stringBuilder.append(getGroupChangeDesc(req));
							stringBuilder.append("]");
						}
	
						catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
				}
				stringBuilder.append(END);
			}
		}

	
	
		// /////////////点对点音视频/////////////////////////////////
		public static class CallUserReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// The uin being called.
				stringBuilder.append("(点对点)--呼叫 请求 >> uin = "
						+ ((CallUserReq)msg).getUin());
			}
		}
	
		public static class CallUserRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				CallUserRep rep = (CallUserRep) msg;
				stringBuilder.append("(点对点)--呼叫 响应 :");
				// ret 0 means success with media address. 1 means already calling, 2 means self
				// busy, 3 means the other side is busy, 4 means service error (retry), and 5 means
				// the other side is offline.
				switch (rep.getBaseResponse().getRet()) {
				case 0:
					// On success the media server's packed IP is shown in dotted form, next to its
					// port.
					stringBuilder.append("成功. ip:"
							+ StrOfintegerIP(rep.getMediaip()) + ", port:"
							+ rep.getMediaport());
					break;
				case 4:
					stringBuilder.append("服务异常，重试");
					break;
				case 2:
					stringBuilder.append("自己忙碌中，稍后");
					break;
				case 3:
					stringBuilder.append("对方在忙碌中");
					break;
				case 5:
					stringBuilder.append("对方不在线");
					break;
	
				case 1:
					stringBuilder.append("已经发起过拨打对方");
					break;
				default:
					// Any other ret is printed as a bare number.
					stringBuilder.append(""+rep.getBaseResponse().getRet());
				}
			}
		}
	
		public static class CalledUserActionReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				CalledUserActionReq actionReq = (CalledUserActionReq)msg;
				stringBuilder.append("(点对点)--呼叫应答操作 请求: ");
				// Action 1 means answer, 2 means reject and 3 means timed out unanswered. Any
				// other value is printed as a number.
				switch (actionReq.getAction()) {
				case 1:
					stringBuilder.append("接听");
					break;
	
				case 2:
					stringBuilder.append("拒绝");
					break;
	
				case 3:
					stringBuilder.append("超时未接");
					break;
	
				default:
					stringBuilder.append("" + actionReq.getAction());
				}
			}
		}
	
		public static class CalledUserActionRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Prints only the base response ret.
				stringBuilder.append("(点对点)--呼叫应答操作 响应:"
						+ ((CalledUserActionRep) msg).getBaseResponse().getRet());
			}
		}
	
		public static class UserCloseCallReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// The uin whose call is being hung up.
				stringBuilder.append("(点对点)--挂断 请求 >> uin = "
						+ ((UserCloseCallReq) msg).getUin());
			}
		}
	
		public static class UserCloseCallRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Prints only the base response ret of the hang-up.
				stringBuilder.append("(点对点)--挂断 响应:"
						+ ((UserCloseCallRep) msg).getBaseResponse().getRet());
			}
		}
	
		public static class UserCalledNotifyReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				UserCalledNotifyReq notifyReq = (UserCalledNotifyReq)msg;
				// Shows the caller's uin and the media server address, converted from its packed
				// IP to dotted form.
				stringBuilder.append("(点对点)--被呼叫推送 >> caller: uin:"
						+ notifyReq.getUin() + ", ip:"
						+ StrOfintegerIP(notifyReq.getMediaip()) + ", port:"
						+ notifyReq.getMediaport());
			}
		}
		
		public static class NotifyUserStatusReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				NotifyUserStatusReq usrStatus = (NotifyUserStatusReq)msg;
				stringBuilder.append("(点对点)--状态推送: ");
				// Status 1 to 5 describe the peer hanging up, answering, rejecting, timing out or
				// having a poor network. 6 and 7 are silence of more than 5 and more than 60
				// seconds. 8 and 9 are the peer starting and stopping speaking. 10 is being
				// forcibly hung up after a timeout.
				switch (usrStatus.getStatus()) {
				case 1:
					stringBuilder.append("对方挂断");
					break;
	
				case 2:
					stringBuilder.append("对方接听");
					break;
	
				case 3:
					stringBuilder.append("对方拒接");
					break;
	
				case 4:
					stringBuilder.append("对方超时未接");
					break;
	
				case 5:
					stringBuilder.append("对方网络差");
					break;
	
				case 6:
					stringBuilder.append("超过5秒没说话");
					break;
	
				case 7:
					stringBuilder.append("超过60秒未说话");
					break;
	
				case 8:
					stringBuilder.append("对方开始讲话");
					break;
	
	
				case 9:
					stringBuilder.append("对方停止说话");
					break;
	
	
				case 10:
					stringBuilder.append("自己超时被强制挂断");
					break;
	
				default:
					stringBuilder.append("" + usrStatus.getStatus());
				}
				// Added after every status, including unknown ones, so each push can be matched by
				// uin, seq and ssrc.
				stringBuilder.append(", uin:" + usrStatus.getUin() + ", seq:"
						+ usrStatus.getSeq() + ", ssrc:" + usrStatus.getSsrc());
			}
		}
	
		public static class NotifyUserStatusRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				NotifyUserStatusRep notifyUserStatusRep = (NotifyUserStatusRep)msg;
				// Echoes the uin, seq and ret of the acknowledgement for a status push.
				stringBuilder.append("(点对点)--状态推送 ack - uin:"
						+ notifyUserStatusRep.getUin() + ", seq:"
						+ notifyUserStatusRep.getSeq() + ", ret:"
						+ notifyUserStatusRep.getRet());
			}
		}

		public static class NotifyGroupUserStatusReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("服务器push对方对我的呼叫的处理");
				stringBuilder.append(START);
				// The message is cast to PushGroupUserStatusReq, and each list entry is decoded as
				// NotifyGroupUserStatusReq.
				PushGroupUserStatusReq req = (PushGroupUserStatusReq) msg;
				int seq = req.getSeq();
				CmdList cmdList = req.getUserStatus();
				stringBuilder.append("seq:" + seq);
				// The size is printed and entries are walked only for a non-null, non-empty list;
				// otherwise only the seq appears.
				if (cmdList != null && cmdList.getListList() != null
						&& !cmdList.getListList().isEmpty()) {
					stringBuilder.append(",size:" + cmdList.getListList().size());
					for (CmdItem info : cmdList.getListList()) {
						// Empty buffers are skipped with no placeholder.
						if (info.getCmdBuf().getILen() <= 0) {
							continue;
						}
						try {
							// Each decoded entry is shown as a bracketed uin, status and gid,
							// followed by a comma.
							NotifyGroupUserStatusReq status = NotifyGroupUserStatusReq
									.parseFrom(info.getCmdBuf().getBuffer());
							stringBuilder.append("[");
							stringBuilder.append("uin:" + status.getUin());
							stringBuilder.append(",status:" + status.getStatus());
							stringBuilder.append(",gid:" + status.getGid());
							stringBuilder.append("]");
							stringBuilder.append(",");
						} catch (InvalidProtocolBufferException e) {
							e.printStackTrace();
						}
					}
				}
				stringBuilder.append(END);
			}
		}

		public static class PushGroupUserStatusRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("服务器push对方对我的呼叫的处理的回应");
			}
		}
	
		public static class UserSpeakReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				UserSpeakReq speakReq = (UserSpeakReq)msg;
				stringBuilder.append("(点对点)--说话操作 请求:");
				// Action 1 means request to speak and 2 means release. Anything else is printed as
				// a number.
				switch (speakReq.getAction()) {
				case 1:
					stringBuilder.append("申请");
					break;
				case 2:
					stringBuilder.append("释放");
					break;
	
				default:
					stringBuilder.append("" + speakReq.getAction());
				}
			}
		}
	
		public static class UserSpeakRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				UserSpeakRep speakRep = (UserSpeakRep)msg;
				stringBuilder.append("(点对点)--说话操作 响应:");
				// ret 0 means success. 1 means the peer is speaking and 2 means the peer hung up.
				// 3 means the user already holds the floor, 4 means stopping without holding it,
				// and 5 means the call is already closed.
				switch (speakRep.getBaseResponse().getRet()) {
				case 0:
					stringBuilder.append("成功");
					break;
	
				case 1:
					stringBuilder.append("对方在说");
					break;
	
				case 2:
					stringBuilder.append("对方挂断了");
					break;
	
				case 3:
					stringBuilder.append("已经有权限在说话了");
					break;
	
				case 4:
					stringBuilder.append("没有权限，却停止");
					break;
				case 5:
					stringBuilder.append("相关的电话已经被关闭");
					break;
	
				default:
					stringBuilder.append("" + speakRep.getBaseResponse().getRet());
				}
				// A trailing space is added after every result, including unknown codes.
				stringBuilder.append(" ");
			}
		}
	
		public static class GroupUserSpeakReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Label only; the group speak request and response are not read.
				stringBuilder.append("GroupUserSpeakReqDesc-申请说话");
			}
		}
	
		public static class GroupUserSpeakRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("GroupUserSpeakRepDesc-申请说话回应");
			}
		}
	
		public static class GroupUserActionReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("群操作请求");
				stringBuilder.append(START);
				GroupUserActionReq actionReq = (GroupUserActionReq) msg;
				int cmd = actionReq.getCmd();
				long gid = actionReq.getGroupId();
	
				stringBuilder.append("cmd:");
				// The command is shown as text through getGrpActCmdDesc; for example, 3 becomes
				// "进入群聊" (enter group chat).
				stringBuilder
						.append(ProtoDescription.getGrpActCmdDesc(cmd));
	
				stringBuilder.append(", gid:");
				stringBuilder.append(gid);
	
				stringBuilder.append(END);
			}
		}
	
		public static class GroupUserActionRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("群操作结果");
				stringBuilder.append(START);
				GroupUserActionRep actionRep = (GroupUserActionRep) msg;
				int cmd = actionRep.getCmd();
				long gid = actionRep.getGroupId();
				int mediaIp = actionRep.getMediaip();
				int mediaPort = actionRep.getMediaport();
				int ssrc = actionRep.getSsrc();
	
				stringBuilder.append("cmd:");
				// The command text and the bracketed result text are concatenated. For example,
				// cmd 5 with ret 3 gives "用户申请说话(已经拥有说话权限)" (request to speak, already has
				// permission).
				stringBuilder.append(ProtoDescription.getGrpActCmdDesc(cmd) +
						ProtoDescription.getGrpActRetDesc(actionRep.getBaseResponse().getRet()));
				stringBuilder.append(", gid:");
				stringBuilder.append(gid);
				stringBuilder.append(", ip:");
				// The media IP is converted to dotted form, unlike the group call responses
				// further down, which print the raw int.
				stringBuilder.append(StrOfintegerIP(mediaIp));
				stringBuilder.append(", port:");
				stringBuilder.append(mediaPort);
				stringBuilder.append(", ssrc:");
				stringBuilder.append(ssrc);
	
				stringBuilder.append(END);
			}
		}
	
		public static class GetGPSReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("实时查询GPS定位推送");
	
			}
	
		}
	
		public static class GetGPSRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("实时查询GPS定位响应");
				GetGPSRep rep = (GetGPSRep)msg;
				// ret and the error message come first, with no separator, followed by the
				// bracketed location fields.
				stringBuilder.append("ret:" + rep.getBaseResponse().getRet());
				stringBuilder.append("ErrMsg:" + rep.getBaseResponse().getErrMsg().getString());
				stringBuilder.append("[lat:" + rep.getLatitude());
				stringBuilder.append(", lon:" + rep.getLongitude());
				stringBuilder.append(", bdlat:" + rep.getDuLat());
				stringBuilder.append(", bdlon:" + rep.getDuLon());
				stringBuilder.append(", type:" + rep.getLocType());
	
				stringBuilder.append(", time:" + rep.getUpTime());
				stringBuilder.append(", time:" + rep.getUpTime());
				stringBuilder.append(", Location:" + rep.getLocation());
	
				stringBuilder.append("]");
	
			}
	
		}
	
		public static class GetOfflineGroupMsgReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("获取群组离线消息");
				stringBuilder.append(START);
				GetOfflineGroupMsgReq req = (GetOfflineGroupMsgReq) msg;
				// The start message id and count sent with the request, along with the group id.
				long curID = req.getMsgId();
				int count = req.getCurcount();
				int gid = 0;
				gid = req.getGid();
				stringBuilder.append("startMsgID:" + curID);
				stringBuilder.append(",startCount:" + count);
				stringBuilder.append(",gid:" + gid);
				stringBuilder.append(END);
			}
	
		}
	
		public static class GetOfflineGroupMsgRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("获取群组离线消息回应");
				stringBuilder.append(START);
				GetOfflineGroupMsgRep offlineMsgRep = (GetOfflineGroupMsgRep) msg;
	
				// When ret is nonzero the method returns right after the opening marker, so no
				// counts or list size are written.
				if (offlineMsgRep.getBaseResponse().getRet() != 0) {
	
					return;
				}
	
				int currCount = offlineMsgRep.getCurcount();
				int total = offlineMsgRep.getTotal();
				int gid = offlineMsgRep.getGid();
				MsgList msgList = offlineMsgRep.getGroupmsg();
	
				stringBuilder.append(",gid:" + gid);
	
				stringBuilder.append("currCount:" + currCount);
				stringBuilder.append(",total:" + total);
				// Only the size of the returned message list is shown; the individual group
				// messages are not described.
				if (msgList != null && msgList.getListList() != null
						&& !msgList.getListList().isEmpty()) {
					stringBuilder.append(",msgList.size:" + msgList.getListList().size());
	
				}
				stringBuilder.append(END);
	
			}
	
		}
	
		public static class GetUserOfflineMsgReqDesc  extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Writes the builder's current contents and the message to the Android error log
				// before anything is appended.
				Log.e("获取到的用户离线内容消息==","stringBuilder=="+stringBuilder.toString()+"---msg==="+msg);
				stringBuilder.append("获取用户离线消息");
				GetUserOfflineMsgReq req = (GetUserOfflineMsgReq) msg;
				stringBuilder.append(START);
				long curID = req.getMsgId();
				// The starting message id and the number of messages asked for.
				int count = req.getCount();
				stringBuilder.append("startMsgID:" + curID);
				stringBuilder.append(",startCount:" + count);
				stringBuilder.append(END);
			}
	
		}
	
		public static class GetUserOfflineMsgRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("获取用户离线消息回应");
				stringBuilder.append(START);
				GetUserOfflineMsgRep offlineMsgRep = (GetUserOfflineMsgRep) msg;
	
				// As with the group variant, a nonzero ret ends the method right after the opening
				// marker.
				if (offlineMsgRep.getBaseResponse().getRet() != 0) {
	
					return;
				}
	
				int currCount = offlineMsgRep.getCurcount();
				int total = offlineMsgRep.getTotal();
				MsgList msgList = offlineMsgRep.getMsg();
	
				stringBuilder.append("currCount:" + currCount);
				stringBuilder.append(",total:" + total);
				if (msgList != null && msgList.getListList() != null
						&& !msgList.getListList().isEmpty()) {
					stringBuilder.append(",msgList.size:" + msgList.getListList().size());
					stringBuilder.append("[");
					// Only the first message of the list is detailed: source uin, time, id and
					// target uin.
					MsgItem msgItem = msgList.getListList().get(0);
					stringBuilder.append("srcuin:" + msgItem.getSrcuin());
					stringBuilder.append(",msgtime:" + msgItem.getMsgtime());
					stringBuilder.append(",msgId:" + msgItem.getMsgId());
					stringBuilder.append(",targetId:" + msgItem.getTaruin());
					stringBuilder.append("]");
				}
				stringBuilder.append(END);
	
			}
	
		}
	
		public static class GetUserOfflineMsgIdReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("获取用户离线消息ID");
			}
	
		}
	
		public static class GetUserOfflineMsgIDRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("获取用户离线消息ID回应");
				stringBuilder.append(START);
				GetUserOfflineMsgIDRep idRep = (GetUserOfflineMsgIDRep) msg;
	
				// A nonzero ret returns after the opening marker, without the id or the gids.
				if (idRep.getBaseResponse().getRet() != 0) {
	
					return;
				}
	
				long lastMsgId = idRep.getMsgId();
				// The gids field is printed as the single string the response carries.
				String gidsStr = idRep.getGids().getString();
	
				stringBuilder.append("lastMsgId:" + lastMsgId);
				stringBuilder.append(",gidsStr:" + gidsStr);
				stringBuilder.append(END);
	
			}
	
		}
	
		public static class MsgConfirmRequestDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("小助手消息确认请求");
				// Only the id of the helper message being confirmed.
				stringBuilder.append("Msgid:" + ((MsgConfirmRequest)msg).getMsgid());
	
			}
		}
	
		public static class MsgConfirmResponseDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("小助手消息确认回复");
	
			}
		}
	
		public static class ApplyAuthCompanyReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Label only, for the certification application and its response.
				stringBuilder.append("立即申请认证");
	
			}
		}
	
		public static class ApplyAuthCompanyRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("立即申请认证返回");
			}
		}
	
		/*****************
		 * 成员退出群组
		 * 
		 */
		public static class GroupMemberLogOutReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("群成员退出群组");
				GroupMemberLogOutReq req = (GroupMemberLogOutReq) msg;
				stringBuilder.append(START);
				// Only the gid of the group being left.
				int gid = req.getGid();
				stringBuilder.append("gid:" + gid);
				stringBuilder.append(END);
			}
		}
	
		public static class GroupMemberLogOutRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("群成员退出群组回应");
	
			}
		}
	
		/*****************
		 * 修改群组名字
		 * 
		 */
		public static class GroupNameModifyReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("管理员修改群名称");
				GroupNameModifyReq req = (GroupNameModifyReq) msg;
				stringBuilder.append(START);
				int gid = req.getGid();
				// The new group name, read through getString, next to the group id.
				String name = req.getGroupname().getString();
				stringBuilder.append("gid:" + gid);
				stringBuilder.append(",gname:" + name);
				stringBuilder.append(END);
			}
		}
	
		public static class GroupNameModifyRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("管理员修改群名称回应");
			}
		}
	
		/*****************
		 * 批量添加群组成员
		 * 
		 */
		public static class GroupMemberBatchAddReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("批量添加群成员");
				GroupMemberBatchAddReq req = (GroupMemberBatchAddReq) msg;
				stringBuilder.append(START);
				// Only the gid is shown; the members being added are not listed.
				int gid = req.getGid();
				stringBuilder.append("gid:" + gid);
				stringBuilder.append(END);
			}
		}
	
		public static class GroupMemberBatchAddRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("批量添加群成员回应");
	
			}
		}
	
		/*****************
		 * 批量删除群组成员
		 * 
		 */
		public static class GroupMemberBatchDelReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("批量删除群成员");
				GroupMemberBatchDelReq req = (GroupMemberBatchDelReq) msg;
				stringBuilder.append(START);
				// Only the gid is shown; the members being removed are not listed.
				int gid = req.getGid();
				stringBuilder.append("gid:" + gid);
				stringBuilder.append(END);
			}
		}
	
		public static class GroupMemberBatchDelRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("批量删除群成员回应");
	
			}
		}
	
		/*****************
		 * 管理员修改群组头像
		 * 
		 */
		public static class GroupIconModifyReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("管理员修改群组头像");
				GroupIconModifyReq req = (GroupIconModifyReq) msg;
				stringBuilder.append(START);
				int gid = req.getGid();
				// The new group icon string, read through getString, next to the gid.
				String AvatarUrl = req.getIconname().getString();
				stringBuilder.append("gid:" + gid);
				stringBuilder.append(",gAvatar:" + AvatarUrl);
				stringBuilder.append(END);
			}
		}
	
		public static class GroupIconModifyRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("管理员修改群组头像回应");
			}
		}
	
		/*****************
		 * 管理员删除群组
		 * 
		 */
		public static class DeleteGroupReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("管理员删除群组");
				DeleteGroupReq req = (DeleteGroupReq) msg;
				stringBuilder.append(START);
				// Only the gid of the group being deleted.
				int gid = req.getGid();
				stringBuilder.append("gid:" + gid);
				stringBuilder.append(END);
			}
		}
	
		public static class DeleteGroupRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("管理员删除群组回应");
	
			}
		}
	
		public static class SetDefaultGroupReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("设置默认群");
				stringBuilder.append(START);
				SetDefaultGroupReq req = (SetDefaultGroupReq) msg;
				stringBuilder.append("id:");
				// The group id that becomes the default.
				stringBuilder.append(req.getGroupId());
	
				stringBuilder.append(END);
	
			}
		}
	
		public static class SetDefaultGroupRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("设置默认群响应");
	
			}
		}

	
		/*****************
		 * 群成员申请加入，由管理员审批
		 * 
		 */
		public static class ApproveGroupJoinReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Label only: the join request and approval details are not read.
				stringBuilder.append("接收审批进群申请");
			}
		}
	
		public static class ApproveGroupJoinRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("审批进群申请回应");
			}
		}
	
		/*****************
		 * 接收审批进群结果
		 * 
		 */
		public static class PushGroupApplyResultReqDesc extends
				ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Label only, for the push of the approval result and its reply.
				stringBuilder.append("接收审批结果");
			}
		}
	
		public static class PushGroupApplyResultRepDesc extends
				ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("接收审批结果回应");
			}
		}
	
		/**
		 * 接收群组申请通知
		 */
		public static class PushGroupApplyNotifyReqDesc extends
				ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Label only, for the group application notice and its reply.
				stringBuilder.append("接收群组申请通知");
			}
		}
	
		public static class PushGroupApplyNotifyRepDesc extends
				ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("接收群组申请通知回应");
			}
		}
	
	
		public static class CallGroupUserReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("创建临时群请求");
				stringBuilder.append(START);
				CallGroupUserReq actionReq = (CallGroupUserReq) msg;
				// The called users are printed as the single string carried in the calleds field.
				stringBuilder.append(actionReq.getCalleds()
						.getString());
				stringBuilder.append(END);
			}
		}
	
		public static class CallGroupUserRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("创建临时群响应");
				stringBuilder.append(START);
				CallGroupUserRep actionRep = (CallGroupUserRep) msg;
				int gid = actionRep.getGid();
				int mediaIp = actionRep.getMediaip();
				int mediaPort = actionRep.getMediaport();
	
				stringBuilder.append("gid:" + gid);
				// Media IP and port are appended as raw ints, not passed through StrOfintegerIP.
				// For example, 0x0100007F prints as 16777343 rather than 127.0.0.1.
				stringBuilder.append(",media ip:" + mediaIp);
				stringBuilder.append(",media port:" + mediaPort);
				// The uins of the temporary group are printed as the single string the response
				// carries.
				stringBuilder.append(",uins:" + actionRep.getUins().getString());
	
				stringBuilder.append(END);
			}
		}
	
		public static class UserCloseGroupCallReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("用户退出临时讨论群");
				stringBuilder.append(START);
				UserCloseGroupCallReq reqInfo = (UserCloseGroupCallReq) msg;
				// Only the gid of the temporary discussion group being left.
				stringBuilder.append("gid:" + reqInfo.getGid());
				stringBuilder.append(END);
			}
		}
	
		public static class UserCloseGroupCallRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Label only; the response's ret value is not read or printed.
				stringBuilder.append("用户退出临时讨论群的回应,大于0表示成功");
			}
		}
	
		public static class CalledGroupUserActionReqDesc extends
				ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("处理群呼来电请求");
				CalledGroupUserActionReq reqInfo = (CalledGroupUserActionReq) msg;
				stringBuilder.append(START);
				stringBuilder
						.append("uin:" + reqInfo.getUin());
				stringBuilder.append(",gid:" + reqInfo.getGid());
	
				// Action 1 means answer, 2 means reject and 3 means timed out unanswered. Any
				// other action adds nothing, so the output goes straight to the closing marker.
				switch (reqInfo.getAction()) {
				case 1:
					stringBuilder.append(",action:1-接听");
					break;
				case 2:
					stringBuilder.append(",action:2-拒绝");
					break;
				case 3:
					stringBuilder.append(",action:3-超时未接");
					break;
	
				default:
					break;
				}
	
				stringBuilder.append(END);
			}
		}
	
		public static class CalledGroupUserActionRepDesc extends
				ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("处理群呼来电请求回应");
				stringBuilder.append(START);
	
				CalledGroupUserActionRep repInfo = (CalledGroupUserActionRep) msg;
				int gid = repInfo.getGid();
				int mediaip = repInfo.getMediaip();
				int mediaport = repInfo.getMediaport();
	
	
				stringBuilder.append("gid:" + gid);
				// As in CallGroupUserRepDesc, the media IP is the raw int, not dotted form.
				stringBuilder.append(",media ip:" + mediaip);
				stringBuilder.append(",media port:" + mediaport);
	
				stringBuilder.append(END);
			}
		}
	
		public static class UserCalledGroupNotifyReqDesc extends
				ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("群呼来电");
				stringBuilder.append(START);
				UserCalledGroupNotifyReq reqInfo = (UserCalledGroupNotifyReq) msg;
				stringBuilder.append("gid:" + reqInfo.getGid());
				// The group, the caller and the push sequence number of an incoming group call.
				stringBuilder.append(",caller:" + reqInfo.getCaller());
				stringBuilder.append(",seq:" + reqInfo.getSeq());
	
	
				stringBuilder.append(END);
			}
		}
	
		public static class UserCalledGroupNotifyRepDesc extends
				ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("群呼来电回应");
				stringBuilder.append(START);
	
				UserCalledGroupNotifyRep  notifyRep = (UserCalledGroupNotifyRep) msg;
				// Only the gid of the group call being acknowledged.
				stringBuilder.append("gid:" + notifyRep.getGid())	;	
	
				stringBuilder.append(END);
			}
		}
	
		public static class InviteUserIngroupReqDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("用户重新呼叫好友进入群呼");
				stringBuilder.append(START);
				InviteUserIngroupReq req = (InviteUserIngroupReq) msg;
				int gid = req.getGid();
				// Only the gid of the group call the friend is re-invited to.
				stringBuilder.append("gid:" + gid);
				stringBuilder.append(END);
	
			}
	
		}
	
		public static class InviteUserIngroupRepDesc extends ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("用户重新呼叫好友进入群呼回应");
	
			}
		}
	
		/*******************************************************************************************
		 * 群可视化***********************************************************************************
		 *********************************************************************************************/
		public static class GroupVisibilityModifyReqDesc extends
				ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				// Label only, for the group visibility change and its response; the new visibility
				// value is not read.
				stringBuilder.append("更改群的可见性");
	
			}
		}
	
		public static class GroupVisibilityModifyRepDesc extends
				ProtoDescription {
			@Override
			public void genSpecDesc(StringBuilder stringBuilder,GeneratedMessage msg) {
				stringBuilder.append("更改群的可见性回应");
	
			}
		}
	
	}
