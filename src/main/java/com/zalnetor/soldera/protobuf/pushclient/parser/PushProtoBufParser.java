/*
 * Turns protobuf messages that arrive over UDP into lists of objects for the caller. Most message
 * types pass through unchanged as a one-element list. Several call, group, friend and chat types
 * are wrapped, together with the message id, in ReceivedMessageBean, ReceivedGroupManagerMsg,
 * ReceivedFriendManagerMsg or ReceivedChatManagerMsg. Group member status pushes, group change
 * lists, group user lists and user info replies are unpacked: each entry of their CmdList carries
 * a byte buffer that is parsed again as a nested protobuf message. Some member statuses are posted
 * straight to the default EventBus instead of being returned.
 */
package com.zalnetor.soldera.protobuf.pushclient.parser;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.protobuf.bean.BaseResponseBean;
import com.zalnetor.soldera.protobuf.bean.GroupChangeListBean;
import com.zalnetor.soldera.protobuf.bean.GroupMemberStatusBean;
import com.zalnetor.soldera.protobuf.bean.GroupUserListBean;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.bean.ReceivedChatManagerMsg;
import com.zalnetor.soldera.protobuf.bean.ReceivedFriendManagerMsg;
import com.zalnetor.soldera.protobuf.bean.ReceivedGroupManagerMsg;
import com.zalnetor.soldera.protobuf.bean.ReceivedMessageBean;
import com.zalnetor.soldera.protobuf.bean.UserInfoBean;
import com.zalnetor.soldera.protobuf.pushclient.MParser;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zenbeza.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: protocol buffer 推送分析
 */
public class PushProtoBufParser implements MParser {

    /**
     * Tag used only for the Tracer warnings and info lines; the KLog calls do not use it.
     */
    private static final String TAG = "PushProtoBufParser";

    /**
     * Returns either a one-element list or null. The context argument is never read, and msgid is
     * copied only into the wrapper beans and into UserInfoBean.
     */
    @Override
    public List<Object> parseBinary(Context context, int msgid, Object msg, MEndPoint source) {
        // Stays null unless a branch fills it. Branches that fill it without returning fall
        // through to the final return, so a message of a type not listed in the chain yields null.
        List<Object> objList = null;

        // Without a source or a transport type the transport cannot be checked, so the message is
        // dropped with null.
        if (null == source || null == source.getTransType()) {
            return null;
        }
        // 仅处理UDP
        if (!source.getTransType().equalsIgnoreCase("udp")) {
            // The comparison ignores case, so "UDP" and "udp" both pass, and any other transport
            // type is rejected before the message type is inspected.
            return null;
        }

        // A pass-through branch: the message object itself is the only element, with no wrapper,
        // so the caller must tell it apart with instanceof.
        if (msg instanceof ProtoBufManager.GroupUserActionRep) {
            objList = new ArrayList<>();
            objList.add(msg);
            return objList;

        } else if (msg instanceof ProtoBufManager.PushGroupMemberStatusReq) {
            // 解析组成员状态; 状态 4/5/6/7 直接通过 EventBus 分发
            ProtoBufManager.PushGroupMemberStatusReq req =
                    (ProtoBufManager.PushGroupMemberStatusReq) msg;
            // The member statuses come as a CmdList of CmdItem entries, and each entry's buffer
            // holds one serialized BuddyStatusReq.
            ProtoBufManager.CmdList userStatjs = req.getUserStatus();
            // If the list is empty, control leaves the else-if chain with objList still null, so
            // the final return yields null.
            if (null != userStatjs.getListList() && userStatjs.getListList().size() > 0) {
                GroupMemberStatusBean groupMemberStatusBean = new GroupMemberStatusBean();
                groupMemberStatusBean.seq = req.getSeq();
                groupMemberStatusBean.userStatus = new ArrayList<>();
                for (ProtoBufManager.CmdItem cmdItem : userStatjs.getListList()) {
                    // An entry whose declared length is zero or negative is skipped before any
                    // parse is attempted.
                    if (cmdItem.getCmdBuf().getILen() <= 0) {
                        continue;
                    }
                    GroupMemberStatusBean.BuddyStatusBean buddyStatusBean =
                            new GroupMemberStatusBean.BuddyStatusBean();
                    buddyStatusBean.cmdId = cmdItem.getCmdId();
                    ByteString data = cmdItem.getCmdBuf().getBuffer();
                    ProtoBufManager.BuddyStatusReq buddyStatusReq = null;
                    try {
                        buddyStatusReq = ProtoBufManager.BuddyStatusReq.parseFrom(data);
                    } catch (InvalidProtocolBufferException e) {
                        Tracer.w(TAG, "parse member status error");
                        // A malformed buffer drops only that entry; the loop goes on with the
                        // rest.
                        continue;
                    }
                    buddyStatusBean.uin = buddyStatusReq.getUin();
                    buddyStatusBean.groupId = buddyStatusReq.getGroupId();
                    buddyStatusBean.status = buddyStatusReq.getStatus();
                    buddyStatusBean.ssrc = buddyStatusReq.getSsrc();
                    buddyStatusBean.sampleRate = buddyStatusReq.getSampleRate();
                    buddyStatusBean.codec = buddyStatusReq.getCodec();
                    KLog.i("群组成员状态---" + buddyStatusBean);
                    KLog.i("POC语音优化", "被动接收到对方的" + buddyStatusBean.status);
                    // Status 6 is rewritten to 5 before dispatch, so subscribers see 5 for both
                    // values, and the test for 6 in the next condition can no longer match.
                    if (6 == buddyStatusBean.status) {
                        buddyStatusBean.status = 5;
                    }
                    if (4 == buddyStatusBean.status || 5 == buddyStatusBean.status
                            || 6 == buddyStatusBean.status || 7 == buddyStatusBean.status) {
                        // Statuses 4, 5 and 7 (and 6, now turned into 5) are posted at once on the
                        // default EventBus and never reach the returned bean. Any other status
                        // value is collected into userStatus instead.
                        EventBus.getDefault().post(buddyStatusBean);
                    } else {
                        groupMemberStatusBean.userStatus.add(buddyStatusBean);
                    }
                }
                // If every entry was posted, skipped or malformed, the result is null, not an
                // empty bean. For example, a push with two entries of status 4 and 7 posts both
                // events and returns null.
                if (groupMemberStatusBean.userStatus.size() == 0) {
                    return null;
                }
                objList = new ArrayList<>();
                objList.add(groupMemberStatusBean);
                return objList;
            }

        } else if (msg instanceof ProtoBufManager.GetUserGroupListRep) {
            objList = new ArrayList<>();
            objList.add(msg);
            return objList;

        } else if (msg instanceof ProtoBufManager.GetUserGroupIDListRep) {
            objList = new ArrayList<>();
            objList.add(msg);
            return objList;

        } else if (msg instanceof ProtoBufManager.GetGroupChangeListRep) {
            // 解析群组列表变化
            ProtoBufManager.GetGroupChangeListRep rep =
                    (ProtoBufManager.GetGroupChangeListRep) msg;
            // A non-zero ret code discards the whole reply, so the ret later stored in
            // BaseResponseBean is always 0.
            ProtoBufManager.BaseResponse baseResponse = rep.getBaseResponse();
            if (baseResponse.getRet() != 0) {
                return null;
            }
            ProtoBufManager.CmdList cmdList = rep.getGroupChangeList();
            // An empty change list falls through to the final return and gives null, even though
            // ret was 0.
            if (null != cmdList && null != cmdList.getListList() && cmdList.getListCount() > 0) {
                GroupChangeListBean groupChangeListBean = new GroupChangeListBean();
                BaseResponseBean baseResponseBean = new BaseResponseBean();
                baseResponseBean.ret = baseResponse.getRet();
                baseResponseBean.errMsg = baseResponse.getErrMsg().getString();
                groupChangeListBean.baseResponseBean = baseResponseBean;
                groupChangeListBean.groupId = rep.getGroupId();
                groupChangeListBean.currentSeq = rep.getCurrentSeq();
                groupChangeListBean.maxSeq = rep.getMaxSeq();
                groupChangeListBean.groupChangeList = new ArrayList<>();
                for (ProtoBufManager.CmdItem cmdItem : cmdList.getListList()) {
                    if (cmdItem.getCmdBuf().getILen() <= 0) {
                        continue;
                    }
                    // GroupChangeBean is an inner class, so it is created through the enclosing
                    // GroupChangeListBean instance.
                    GroupChangeListBean.GroupChangeBean groupChangeBean = groupChangeListBean.new GroupChangeBean();
                    groupChangeBean.cmdId = cmdItem.getCmdId();
                    ByteString data = cmdItem.getCmdBuf().getBuffer();
                    ProtoBufManager.GroupChangeReq groupChangeReq = null;
                    try {
                        // Each buffer holds one GroupChangeReq carrying the uin, action and stamp
                        // of a single change.
                        groupChangeReq = ProtoBufManager.GroupChangeReq.parseFrom(data);
                    } catch (InvalidProtocolBufferException e) {
                        Tracer.w(TAG, "parse user group change list error");
                        e.printStackTrace();
                        continue;
                    }
                    groupChangeBean.uin = groupChangeReq.getUin();
                    groupChangeBean.action = groupChangeReq.getAction();
                    groupChangeBean.stamp = groupChangeReq.getStamp();
                    // An earlier entry equal to this one is removed before this one is appended,
                    // so a repeated change ends up once, at its latest position. What counts as
                    // equal is decided by GroupChangeBean.equals, and remove drops only the first
                    // match.
                    if (groupChangeListBean.groupChangeList.contains(groupChangeBean)) {
                        groupChangeListBean.groupChangeList.remove(groupChangeBean);
                        Tracer.i(TAG, "remove(groupChangeBean)");
                    }
                    // The list keeps the order of the CmdList apart from the moved duplicates.
                    groupChangeListBean.groupChangeList.add(groupChangeBean);
                }
                objList = new ArrayList<>();
                objList.add(groupChangeListBean);
                return objList;
            }

        } else if (msg instanceof ProtoBufManager.SetDefaultGroupRep) {
            objList = new ArrayList<>();
            objList.add(msg);
            return objList;

        } else if (msg instanceof ProtoBufManager.GetGroupUserListRep) {
            // 解析群组成员信息
            ProtoBufManager.GetGroupUserListRep rep = (ProtoBufManager.GetGroupUserListRep) msg;
            // Same pattern as the change-list branch: a non-zero ret gives null and an empty list
            // falls through to null.
            ProtoBufManager.BaseResponse baseResponse = rep.getBaseResponse();
            if (baseResponse.getRet() != 0) {
                return null;
            }
            ProtoBufManager.CmdList cmdList = rep.getUserList();
            if (null != cmdList && null != cmdList.getListList() && cmdList.getListCount() > 0) {
                GroupUserListBean groupUserListBean = new GroupUserListBean();
                BaseResponseBean baseResponseBean = new BaseResponseBean();
                baseResponseBean.ret = baseResponse.getRet();
                baseResponseBean.errMsg = baseResponse.getErrMsg().getString();
                groupUserListBean.baseResponseBean = baseResponseBean;
                // index and total are copied from the reply as they are, so the receiver can place
                // this batch of members within the whole list.
                groupUserListBean.index = rep.getIndex();
                groupUserListBean.total = rep.getTotal();
                groupUserListBean.groupId = rep.getGroupId();
                groupUserListBean.userUinList = new ArrayList<>();
                for (ProtoBufManager.CmdItem cmdItem : cmdList.getListList()) {
                    if (cmdItem.getCmdBuf().getILen() <= 0) {
                        continue;
                    }
                    // UserUinBean is an inner class created through the enclosing
                    // GroupUserListBean.
                    GroupUserListBean.UserUinBean userUinBean = groupUserListBean.new UserUinBean();
                    ByteString data = cmdItem.getCmdBuf().getBuffer();
                    ProtoBufManager.UserListReq userList = null;
                    try {
                        // Only the uin is taken from each UserListReq. Unlike the other unpacking
                        // loops, no cmdId is recorded.
                        userList = ProtoBufManager.UserListReq.parseFrom(data);
                    } catch (InvalidProtocolBufferException e) {
                        Tracer.w(TAG, "parse group member info error");
                        continue;
                    }
                    userUinBean.uin = userList.getUin();
                    groupUserListBean.userUinList.add(userUinBean);
                }
                objList = new ArrayList<>();
                objList.add(groupUserListBean);
                return objList;
            }

        } else if (msg instanceof ProtoBufManager.GetUserInfoRep) {
            // 解析用户信息回复
            ProtoBufManager.GetUserInfoRep rep = (ProtoBufManager.GetUserInfoRep) msg;
            ProtoBufManager.BaseResponse baseResponse = rep.getBaseResponse();
            // Again a non-zero ret gives null, and an empty user info list falls through to null.
            if (baseResponse.getRet() != 0) {
                return null;
            }
            ProtoBufManager.CmdList cmdList = rep.getUserInfoList();
            if (null != cmdList && null != cmdList.getListList() && cmdList.getListCount() > 0) {
                UserInfoBean userInfoBean = new UserInfoBean();
                BaseResponseBean baseResponseBean = new BaseResponseBean();
                baseResponseBean.ret = baseResponse.getRet();
                baseResponseBean.errMsg = baseResponse.getErrMsg().getString();
                userInfoBean.baseResponseBean = baseResponseBean;
                userInfoBean.userInfoList = new ArrayList<>();
                for (ProtoBufManager.CmdItem cmdItem : cmdList.getListList()) {
                    if (cmdItem.getCmdBuf().getILen() <= 0) {
                        continue;
                    }
                    UserInfoBean.UserBean userBean = userInfoBean.new UserBean();
                    userBean.cmdId = cmdItem.getCmdId();
                    ByteString data = cmdItem.getCmdBuf().getBuffer();
                    ProtoBufManager.UserInfoRep userInfoRep = null;
                    try {
                        // Each buffer holds one UserInfoRep describing one user.
                        userInfoRep = ProtoBufManager.UserInfoRep.parseFrom(data);
                    } catch (InvalidProtocolBufferException e) {
                        Tracer.w(TAG, "parse user info error");
                        continue;
                    }
                    userBean.uin = userInfoRep.getUin();
                    // Name, avatar and phone are fields exposing getString(), which this code
                    // reads to turn them into Java strings.
                    userBean.userName = userInfoRep.getUserName().getString();
                    userBean.userAvatar = userInfoRep.getUserAvatar().getString();
                    userBean.phone = userInfoRep.getPhone().getString();
                    userBean.status = userInfoRep.getStatus();
                    userInfoBean.userInfoList.add(userBean);
                }
                // Among the unpacked beans, only UserInfoBean records msgid, letting the receiver
                // tell which request id the reply belongs to.
                userInfoBean.msgid = msgid;
                objList = new ArrayList<>();
                objList.add(userInfoBean);
                return objList;
            }

        } else if (msg instanceof ProtoBufManager.GetUserOwnInfoRep) {
            objList = new ArrayList<>();
            objList.add(msg);
            return objList;

        } else if (msg instanceof ProtoBufManager.GetUserStatusRep) {
            objList = new ArrayList<>();
            objList.add(msg);
            return objList;

        } else if (msg instanceof ProtoBufManager.PushUserStatusReq) {
            objList = new ArrayList<>();
            objList.add(msg);
            return objList;

        } else if (msg instanceof ProtoBufManager.GetGroupInfoRep) {
            objList = new ArrayList<>();
            objList.add(msg);
            return objList;

        } else if (msg instanceof ProtoBufManager.SetUserAvatarRep) {
            objList = new ArrayList<>();
            objList.add(msg);
            return objList;

        } else if (msg instanceof ProtoBufManager.UpdateUserPasswordRep) {
            objList = new ArrayList<>();
            objList.add((ProtoBufManager.UpdateUserPasswordRep) msg);
            return objList;

        } else if (
                msg instanceof ProtoBufManager.NotifyUserStatusReq
                        || msg instanceof ProtoBufManager.UserSpeakRep
                        || msg instanceof ProtoBufManager.CallUserRep
                        || msg instanceof ProtoBufManager.CalledUserActionRep
                        || msg instanceof ProtoBufManager.UserCalledNotifyReq
                        || msg instanceof ProtoBufManager.UserCloseCallRep) {
            // Call and speak messages for single users are wrapped with msgid. This branch has no
            // early return, so the list leaves through the final return.
            ReceivedMessageBean receivedMessageBean = new ReceivedMessageBean();
            receivedMessageBean.msgId = msgid;
            receivedMessageBean.obj = msg;
            objList = new ArrayList<>();
            objList.add(receivedMessageBean);

        } else if (msg instanceof ProtoBufManager.QueryUserGPSRep) {
            objList = new ArrayList<>();
            objList.add((ProtoBufManager.QueryUserGPSRep) msg);
            return objList;

        } else if (msg instanceof ProtoBufManager.ApplyAuthCompanyRep) {
            objList = new ArrayList<>();
            objList.add((ProtoBufManager.ApplyAuthCompanyRep) msg);
            return objList;

        } else if (msg instanceof ProtoBufManager.CreateGroupRep
                || msg instanceof ProtoBufManager.AddGroupRep
                || msg instanceof ProtoBufManager.DeleteMemberRep
                || msg instanceof ProtoBufManager.SetGroupAvatarRep
                || msg instanceof ProtoBufManager.CreateGroupWithUsersRep) {
            // Group create, add, member delete and avatar replies are wrapped with msgid in
            // ReceivedGroupManagerMsg.
            ReceivedGroupManagerMsg receivedGroupManagerMsg = new ReceivedGroupManagerMsg();
            receivedGroupManagerMsg.msgId = msgid;
            receivedGroupManagerMsg.obj = msg;
            objList = new ArrayList<>();
            objList.add(receivedGroupManagerMsg);

        } else if (msg instanceof ProtoBufManager.UserAddBuddyRep
                || msg instanceof ProtoBufManager.UserDelBuddyRep
                || msg instanceof ProtoBufManager.SearchUserRep
                || msg instanceof ProtoBufManager.UserBuddyActionRep
                || msg instanceof ProtoBufManager.GetUserBuddyListRep
                || msg instanceof ProtoBufManager.GetUserChangeListRep
                || msg instanceof ProtoBufManager.UserBuddysSearchRep) {
            // All friend related replies, including search and buddy list replies, share the
            // ReceivedFriendManagerMsg wrapper with msgid.
            ReceivedFriendManagerMsg receivedFriendMessage = new ReceivedFriendManagerMsg();
            receivedFriendMessage.msgId = msgid;
            receivedFriendMessage.obj = msg;
            objList = new ArrayList<>();
            objList.add(receivedFriendMessage);

        } else if (msg instanceof ProtoBufManager.DeleteGroupRep
                || msg instanceof ProtoBufManager.GroupMemberLogOutRep
                || msg instanceof ProtoBufManager.GroupNameModifyRep
                || msg instanceof ProtoBufManager.GroupIconModifyRep
                || msg instanceof ProtoBufManager.GroupVisibilityModifyRep
                || msg instanceof ProtoBufManager.ApproveGroupJoinRep
                || msg instanceof ProtoBufManager.GroupMemberBatchDelRep
                || msg instanceof ProtoBufManager.GroupMemberBatchAddRep) {
            // Uses the same wrapper type as the earlier group branch, so a receiver can tell these
            // replies apart only by the type of obj.
            ReceivedGroupManagerMsg receivedGroupManagerMsg = new ReceivedGroupManagerMsg();
            receivedGroupManagerMsg.msgId = msgid;
            receivedGroupManagerMsg.obj = msg;
            objList = new ArrayList<>();
            objList.add(receivedGroupManagerMsg);

        } else if (msg instanceof ProtoBufManager.SendUserMsgRep
                || msg instanceof ProtoBufManager.SendGroupMsgRep
                || msg instanceof ProtoBufManager.OnlineUserMsgReq
                || msg instanceof ProtoBufManager.OnlineGroupMsgReq
                || msg instanceof ProtoBufManager.GetUserOfflineMsgRep
                || msg instanceof ProtoBufManager.GetOfflineGroupMsgRep
                || msg instanceof ProtoBufManager.GetUserOfflineMsgIDRep
                || msg instanceof ProtoBufManager.AppCustomMessageRep
                || msg instanceof ProtoBufManager.MsgConfirmResponse) {
            // Chat send replies, online pushes, offline message replies and confirmations are
            // wrapped through the ReceivedChatManagerMsg constructor, which takes msgid and the
            // message.
            objList = new ArrayList<>();
            objList.add(new ReceivedChatManagerMsg(msgid, msg));

        } else if (msg instanceof ProtoBufManager.GroupSearchRep) {
            // From here on, every branch passes the message through unchanged and relies on the
            // final return.
            objList = new ArrayList<>();
            objList.add(msg);

        } else if (msg instanceof ProtoBufManager.SetUserEmailRep) {
            objList = new ArrayList<>();
            objList.add(msg);

        } else if (msg instanceof ProtoBufManager.UpdateUserNameRep) {
            objList = new ArrayList<>();
            objList.add(msg);

        } else if (msg instanceof ProtoBufManager.CheckUserRegisterRep) {
            objList = new ArrayList<>();
            objList.add(msg);

        } else if (msg instanceof ProtoBufManager.OnlineCustomSvrMsgReq) {
            objList = new ArrayList<>();
            objList.add(msg);

        } else if (msg instanceof ProtoBufManager.CallGroupUserRep
                || msg instanceof ProtoBufManager.UserCalledGroupNotifyReq
                || msg instanceof ProtoBufManager.CalledGroupUserActionRep
                || msg instanceof ProtoBufManager.NotifyGroupUserStatusReq
                || msg instanceof ProtoBufManager.GroupUserSpeakRep
                || msg instanceof ProtoBufManager.UserCloseGroupCallReq) {
            // Group call and group speak messages are passed through unwrapped, unlike the
            // single-user call messages, which are wrapped with msgid.
            objList = new ArrayList<>();
            objList.add(msg);

        } else if (msg instanceof ProtoBufManager.PushGroupUserStatusReq) {
            // The group user status push is returned as it is, without the per-entry unpacking
            // used for PushGroupMemberStatusReq.
            objList = new ArrayList<>();
            objList.add(msg);

        } else if (msg instanceof ProtoBufManager.GetOnlineUsersRep) {
            objList = new ArrayList<>();
            objList.add(msg);

        } else if (msg instanceof ProtoBufManager.UserVedioRep || msg instanceof ProtoBufManager.UserVedioReq) {
            // Both the request and the reply variants of the video messages are accepted by this
            // branch.
            objList = new ArrayList<>();
            objList.add(msg);
        } else if (msg instanceof ProtoBufManager.PushVedioStatuReq || msg instanceof ProtoBufManager.PushVedioStatuRep) {
            objList = new ArrayList<>();
            objList.add(msg);
        } else if (msg instanceof ProtoBufManager.UserVedioActionRep) {
            objList = new ArrayList<>();
            objList.add(msg);
        } else if (msg instanceof ProtoBufManager.UpdateUserInfoRep) {
            objList = new ArrayList<>();
            objList.add(msg);

        } else if (msg instanceof ProtoBufManager.SosRecvRequest) {
            // The received SOS request is handed to the caller unchanged.
            objList = new ArrayList<>();
            objList.add(msg);

        } else if (msg instanceof ProtoBufManager.GetUserLoginfoReq) {
            objList = new ArrayList<>();
            objList.add(msg);
        } else if (msg instanceof ProtoBufManager.PushGroupApplyNotifyReq) {
            objList = new ArrayList<>();
            objList.add(msg);
        } else if (msg instanceof ProtoBufManager.PushGroupApplyResultReq) {
            objList = new ArrayList<>();
            objList.add(msg);
        }
        // Single exit for the branches that do not return early. It yields null for an unmatched
        // message type and for a list reply whose entries were empty.
        return objList;
    }
}
