/*
 * Builds the protobuf messages the client sends to its server, and the replies it returns for
 * messages the server pushes. Most request builders first call getBaseRequest, which reads the
 * logged-in uin from SipLoginAccountInfo and the session key from HeartBeatControl. When that
 * header cannot be built, they return null, so callers must check for null before sending. Reply
 * builders wrap a status code and text through getBaseResponse, strings go through
 * getSKBuiltinString_t, and item lists are packed into a CmdList by getCmdList.
 * getTempGroupRequest is a header variant that can carry a temporary group caller's uin instead of
 * the login uin.
 */
package com.zalnetor.soldera.protobuf.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.global.GlobalDefine;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager.*;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;

/**
 * Push数据协议的生成
 * 
 */
public class PushControl {

    /**
     * Shared instance handed out by getInstance; it stays null until the first call creates it and
     * is reused for every later call.
     */
    private static PushControl mPushControl = null;

    private static final String TAG = "PushRequestControl";

    /**
     * Returns the lazily created shared instance; the static getPushResponse(ArrayList) reaches
     * the instance method getPushResponse through it.
     */
    public static PushControl getInstance() {

        if (mPushControl == null) {
            mPushControl = new PushControl();
        }

        return mPushControl;

    }

    /**
     * Public, so other instances can be created too; the class has only static fields, so any
     * instance builds the same messages.
     */
    public PushControl() {
    }

    /**
     * 
     * @Title: getPushRequest
     * @Description: 获得服务器的请求Push
     * @param msgList
     * @return
     * @return PushRequest
     * @throws
     */
    public PushRequest getPushRequest(CmdList msgList) {
        // Wraps an already built CmdList as the push payload with device type fixed to the string
        // "1". No BaseRequest header is attached, so this method needs no login state and never
        // returns null.
        PushRequest.Builder pushRequest = PushRequest.newBuilder();
        pushRequest.setPushMsgReq(msgList);
        pushRequest.setDeviceType("1");
        return pushRequest.build();
    }

    /**
     * 
     * @Title: getPushResponse
     * @Description: 返回客户对请求的处理结果
     * @param baseResponse
     * @param cmdList
     * @return
     * @return PushResponse
     * @throws
     */
    public PushResponse getPushResponse(BaseResponse baseResponse, CmdList cmdList) {

        // Reads the uin without the isValid check that getBaseRequest makes; if the stored uin
        // string is not a decimal integer, parseInt throws NumberFormatException and no response
        // is built.
        int uin = Integer.parseInt(SipLoginAccountInfo.getUin());

        PushResponse.Builder pushRseponse = PushResponse.newBuilder();

        // The static getPushResponse(ArrayList) fills these two arguments with getBaseResponse(0,
        // "0") and getCmdList of the handled items.
        pushRseponse.setBaseResponse(baseResponse);

        pushRseponse.setPushMsgRep(cmdList);

        pushRseponse.setUin(uin);

        return pushRseponse.build();
    }

    /**
     * 
     * @Title: getBaseRequest
     * @Description: 通用请求报文
     * @param deviceID
     * @param clientVersion
     * @param deviceType
     * @param scene
     * @param isHeartBeat
     *            是否为心跳
     * @return
     * @return BaseRequest
     * @throws
     */
    public static BaseRequest getBaseRequest(int deviceID, String clientVersion, String deviceType, int scene, boolean isHeartBeat) {

        // Every BaseRequest header in this class is built here or in getTempGroupRequest, which
        // repeats the same steps. The order matters: the login check comes first so parseInt only
        // runs on an account isValid accepts, then the session key check, and only then is the
        // builder filled.
        Tracer.i(TAG, "+++ getBaseRequest" + " deviceId = " + deviceID + ", clientVersion = " + clientVersion + " deviceType" + deviceType + "scene" + scene);

        // Without a valid login there is no uin for the header, so null is returned, and every
        // request builder that depends on this header returns null as well.
        if (!SipLoginAccountInfo.isValid()) {
            Tracer.e(TAG, "getBaseRequest return !! uin invalid");
            return null;
        }

        // parseInt throws NumberFormatException on a non-numeric string; it only runs after
        // isValid has passed.
        int uin = Integer.parseInt(SipLoginAccountInfo.getUin());

        KLog.e(TAG, "isHeartBeat==" + isHeartBeat + "--SessionKey==" + HeartBeatControl.isSessionKeyValid());

        // Heartbeat headers skip the session key check, so a ping can still be built while the key
        // is invalid; any other request is refused with null in that state. Example: isHeartBeat
        // false with an invalid key returns null, while isHeartBeat true goes on to build the
        // header.
        if (!isHeartBeat && !HeartBeatControl.isSessionKeyValid()) {
            Tracer.e(TAG, "getBaseRequest return !! sessionKey invalid");
            return null;
        }

        // Read for heartbeats too, where validity was not checked, so the header then carries
        // whatever key HeartBeatControl currently holds.
        ByteString sessionKeyByteString = HeartBeatControl.getSessionKey();

        BaseRequest.Builder baseRequest = BaseRequest.newBuilder();

        KLog.e(TAG, "getBaseRequest" + "--uin" + uin);
        baseRequest.setSessionKey(sessionKeyByteString);

        baseRequest.setUin(uin);

        baseRequest.setDeviceID(deviceID);

        // The client version goes in as an SKBuiltinString_t, while the device type below goes in
        // as raw UTF-8 bytes, so the two string fields use different wire forms.
        baseRequest.setClientVersion(getSKBuiltinString_t(clientVersion));

        baseRequest.setDeviceType(ByteString.copyFromUtf8(deviceType));
        // scene is copied as given; both Context-based overloads pass 1.
        baseRequest.setScene(scene);
        return baseRequest.build();
    }

    /**
     * 
     * @Title: getBaseRequest
     * @Description: 通用请求报文
     * @param context
     * @return
     * @return BaseRequest
     * @throws
     */
    public static BaseRequest getBaseRequest(Context context) {
        // Standard header for ordinary requests: device id 1, the app's client version, the phone
        // model from Build.MODEL as the device type, scene 1, and the session key check enforced.
        return getBaseRequest(1, GlobalDefine.getClientVersion(), Build.MODEL, 1, false);
    }

    /**
     * 心跳用的通用请求报文
     * @Title: getBaseRequestHeartBeat
     * @param context
     * @return
     * @return BaseRequest
     * @throws
     */
    public static BaseRequest getBaseRequestHeartBeat(Context context) {
        // Same fields as getBaseRequest(Context) but with isHeartBeat true, so only an invalid
        // login, not an invalid session key, makes it return null.
        String clientVersion = GlobalDefine.getClientVersion();
        return getBaseRequest(1, GlobalDefine.getClientVersion(), Build.MODEL, 1, true);
    }

    /**
     * 
     * @Title: getBaseResponse
     * @Description: 通用返回报文
     * @param ret
     * @param errMsg
     * @return
     * @return BaseResponse
     * @throws
     */
    public static BaseResponse getBaseResponse(int ret, String errMsg) {
        // Always returns a built message, never null. errMsg must not be null, because
        // getSKBuiltinString_t passes it to a protobuf setter, and protobuf setters throw
        // NullPointerException on null.
        BaseResponse.Builder baseResponse = BaseResponse.newBuilder();
        baseResponse.setErrMsg(getSKBuiltinString_t(errMsg));
        baseResponse.setRet(ret);
        return baseResponse.build();
    }

    /**
     * 
     * @Title: getSKBuiltinString_t
     * @Description: 字符串类型
     * @param string
     * @return
     * @return SKBuiltinString_t
     * @throws
     */
    public static SKBuiltinString_t getSKBuiltinString_t(String string) {
        // Generated protobuf setters throw NullPointerException on null. Any caller holding a
        // string that may be null must check it first, as getUpdateUserInfoReq and
        // getSosSendRequest do.
        SKBuiltinString_t.Builder sKBuiltinString_t = SKBuiltinString_t.newBuilder();
        sKBuiltinString_t.setString(string);
        return sKBuiltinString_t.build();
    }

    /**
     * 
     * @Title: getCmdList
     * @Description: 由CmdItem列表生成CmdList
     * @param cmdItemList
     * @return
     * @return CmdList
     * @throws
     */
    public static CmdList getCmdList(List<CmdItem> cmdItemList) {

        // The count field is set explicitly alongside the repeated items. A null input leaves
        // count unset and the list empty, and an empty list sets count to 0. Otherwise count
        // equals the size: three items give count 3, with the items added in their original order.
        CmdList.Builder cmdList = CmdList.newBuilder();

        if (cmdItemList != null) {
            if (cmdItemList.size() == 0) {
                cmdList.setCount(0);
            } else {
                cmdList.setCount(cmdItemList.size());
                for (CmdItem cmdItem : cmdItemList) {
                    cmdList.addList(cmdItem);
                }
            }
        }
        return cmdList.build();
    }

    /**
     * 
     * @Title: getCmdItem
     * @Description: 获得CmdItem命令
     * @param nCmdId 命令id
     * @param iLen buffer长度
     * @param buffer buffer内容
     * @return
     * @return CmdItem
     * @throws
     */
    public static CmdItem getCmdItem(int nCmdId, int iLen, ByteString buffer) {
        // iLen is stored as passed and not checked against buffer. Every caller in this class
        // passes the buffer's own size; for example, a serialized message of 4 bytes gives iLen 4.
        CmdItem.Builder cmdItem = CmdItem.newBuilder();
        cmdItem.setCmdId(nCmdId);
        cmdItem.setCmdBuf(getSKBuiltinBuffer_t(iLen, buffer));
        return cmdItem.build();
    }

    /**
     * 
     * @Title: getSKBuiltinBuffer_t
     * @Description: 缓冲区类型
     * @param iLen
     * @param buffer
     * @return
     * @return SKBuiltinBuffer_t
     * @throws
     */
    public static SKBuiltinBuffer_t getSKBuiltinBuffer_t(int iLen, ByteString buffer) {
        // Pairs a length with its bytes; the length is copied as given, so callers keep it equal
        // to buffer.size().
        SKBuiltinBuffer_t.Builder sKBuiltinBuffer_t = SKBuiltinBuffer_t.newBuilder();
        sKBuiltinBuffer_t.setILen(iLen);
        sKBuiltinBuffer_t.setBuffer(buffer);
        return sKBuiltinBuffer_t.build();
    }

    /**
     * 
     * @Title: getPushVersionMsgRep
     * @Description: 客户端对服务器请求的处理回复
     * @param pushId
     * @param ret
     * @param errMsg
     * @param msgId
     * @return
     * @return PushVersionMsgRep
     * @throws
     */
    public PushVersionMsgRep getPushVersionMsgRep(int pushId, int ret, String errMsg, int msgId) {

        // Acknowledges a pushed version message: pushId and msgId echo the push, and ret with
        // errMsg become the BaseResponse. No login or session check is made, so a message is
        // always returned.
        PushVersionMsgRep.Builder pushVersionMsgRep = PushVersionMsgRep.newBuilder();
        pushVersionMsgRep.setPushId(pushId);
        pushVersionMsgRep.setMsgid(msgId);
        pushVersionMsgRep.setBaseResponse(getBaseResponse(ret, errMsg));
        return pushVersionMsgRep.build();
    }

    /**
     * Same reply shape for tips pushes, but msgId comes before ret and errMsg in this parameter
     * list, while getPushVersionMsgRep takes it last; arguments cannot be passed in the same order
     * to both.
     */
    public PushTipsRep getPushTipMsgRep(int pushId, int msgId, int ret, String errMsg) {
        PushTipsRep.Builder pushTipsRep = PushTipsRep.newBuilder();
        pushTipsRep.setPushId(pushId);
        pushTipsRep.setMsgId(msgId);
        pushTipsRep.setBaseResponse(getBaseResponse(ret, errMsg));
        return pushTipsRep.build();

    }

    /**
     * 
     * @Title: getPingRequest
     * @Description: 心跳请求
     * @param context
     * @return
     * @return PingRequest
     * @throws
     */
    public static PingRequest getPingRequest(Context context) {

        // Uses the heartbeat header, so a ping is built even while the session key is invalid;
        // null comes back only when the login is invalid or the language string is null.
        BaseRequest baseRequest = getBaseRequestHeartBeat(context);
        String lan = GlobalDefine.getLanguage();
        String country = GlobalDefine.getCountry();
        String channel = GlobalDefine.getChannel();
        if ((baseRequest == null) || (lan == null))
            return null;

        Tracer.i(TAG, "+++ BaseRequest" + " uin = " + baseRequest.getUin());
        PingRequest.Builder pingRequest = PingRequest.newBuilder();

        pingRequest.setBaseRequest(baseRequest);
        // The current sync key is a fixed one-byte buffer holding the UTF-8 text "1", with iLen 1
        // matching its size.
        pingRequest.setCurrentSynckey(getSKBuiltinBuffer_t(1, ByteString.copyFromUtf8("1")));

        return pingRequest.build();
    }

    /**
     * 
     * @Title: getGroupUserActionReq
     * @Description: 发起PTT或结束PTT(实际上以下属性也一并设置)群成员在PTT时所使用的语音采样参数，其中采样率可选项为16(16KHz)，12(12KHz)，8(8KHz)。 编码类型可选项为 1(HSILK)，3(AMR-NB)。
     * @param context
     * @param cmd
     * @param groupid
     * @param samplerate 为-1时不设置
     * @param codec 为-1时不设置
     * @return
     * @return GroupUserActionReq
     * @throws
     */
    public GroupUserActionReq getGroupUserActionReq(Context context, int cmd, long groupid, int samplerate, int codec) {

        // Returns null without a valid login or session key, like every builder here that uses
        // getBaseRequest(Context).
        BaseRequest baseRequest = getBaseRequest(context);

        if (baseRequest == null)
            return null;
        GroupUserActionReq.Builder  groupUserActionReq = GroupUserActionReq.newBuilder();
        groupUserActionReq.setBaseRequest(baseRequest);

        groupUserActionReq.setCmd(cmd);
        // The long group id is narrowed to int; the cast keeps only the low 32 bits, so ids above
        // Integer.MAX_VALUE arrive as a different value.
        groupUserActionReq.setGroupId((int) groupid);
        // -1 leaves the field unset so the message omits it; any other value, including 0, is
        // sent.
        if (samplerate != -1)
            groupUserActionReq.setSampleRate(samplerate);
        if (codec != -1)
            groupUserActionReq.setCodec(codec);

        return groupUserActionReq.build();
    }

    /**
     * Reply with status, command and group id; it needs no login state, so a message is always
     * returned.
     */
    public GroupUserActionRep getGroupUserActionRep(int ret, String errMsg, int cmd, int groupId) {

        GroupUserActionRep.Builder groupUserActionRep = GroupUserActionRep.newBuilder();
        groupUserActionRep.setBaseResponse(getBaseResponse(ret, errMsg));
        groupUserActionRep.setCmd(cmd);
        groupUserActionRep.setGroupId(groupId);
        return groupUserActionRep.build();
    }

    /**
     * 
     * @Title: getPushGroupMemberStatusRep
     * @Description: 通知群成员信息
     * @return
     * @return PushGroupMemberStatusRep
     * @throws
     */
    public PushGroupMemberStatusRep getPushGroupMemberStatusRep(int ret, String errMsg, int seq, String seqs, int masterip) {

        PushGroupMemberStatusRep.Builder pushGroupMemberStatusRep = PushGroupMemberStatusRep.newBuilder();
        pushGroupMemberStatusRep.setBaseResponse(getBaseResponse(ret, errMsg));
        pushGroupMemberStatusRep.setSeq(seq);
        // Uses the login uin without an isValid check, so an unparseable uin string makes parseInt
        // throw NumberFormatException; seqs must be non-null for getSKBuiltinString_t.
        pushGroupMemberStatusRep.setUin(Integer.parseInt(SipLoginAccountInfo.getUin()));
        pushGroupMemberStatusRep.setSeqs(getSKBuiltinString_t(seqs));
        pushGroupMemberStatusRep.setMasterip(masterip);
        return pushGroupMemberStatusRep.build();
    }

    /**
     * 获取用户组列表请求
     * 
     * @param context
     * @return
     */
    public GetUserGroupListReq getUserGroupListReq(Context context) {
        // The message carries nothing but the standard header; null comes back when that header
        // cannot be built.
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetUserGroupListReq.Builder getUserGroupListReq = GetUserGroupListReq.newBuilder();
        getUserGroupListReq.setBaseRequest(baseRequest);
        return getUserGroupListReq.build();
    }

    /**
     * 获取用户组id列表请求
     * 
     * @param context
     * @return
     */
    public GetUserGroupIDListReq getUserGroupIDListReq(Context context) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetUserGroupIDListReq.Builder getUserGroupIDListReq = GetUserGroupIDListReq.newBuilder();
        getUserGroupIDListReq.setBaseRequest(baseRequest);
        return getUserGroupIDListReq.build();
    }

    /**
     * 获取组信息请求
     * 
     * @param context
     * @param gid
     * @return
     */

    public GetGroupInfoReq getGroupInfoReq(Context context, int gid) {
        // The group id is sent as given next to the header.
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetGroupInfoReq.Builder getGroupInfoReq = GetGroupInfoReq.newBuilder();
        getGroupInfoReq.setBaseRequest(baseRequest);
        getGroupInfoReq.setGroupId(gid);
        return getGroupInfoReq.build();
    }

    /**
     * 获取组成员变更信息请求
     * 
     * @param context
     * @param gid
     * @param seq
     * @return
     */

    public GetGroupChangeListReq getGroupChangeListReq(Context context, int gid, int seq) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetGroupChangeListReq.Builder getGroupChangeListReq = GetGroupChangeListReq.newBuilder();
        getGroupChangeListReq.setBaseRequest(baseRequest);
        getGroupChangeListReq.setGroupId(gid);
        // seq is sent in the groupSeq field next to the group id.
        getGroupChangeListReq.setGroupSeq(seq);
        return getGroupChangeListReq.build();
    }

    /**
     * 设置默认组
     * 
     * @param context
     * @param groudid
     * @return
     */

    public SetDefaultGroupReq setDefaultGroupReq(Context context, long groudid) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        SetDefaultGroupReq.Builder setDefaultGroupReq = SetDefaultGroupReq.newBuilder();
        setDefaultGroupReq.setBaseRequest(baseRequest);
        // The long id is narrowed to int; only the low 32 bits survive the cast.
        setDefaultGroupReq.setGroupId((int) groudid);
        return setDefaultGroupReq.build();
    }

    /**
     * 获取组成员消息
     * 
     * @param context
     * @param gid
     * @param groupSequnceId
     * @param groupIndex
     * @return
     */

    public GetGroupUserListReq getGroupUserListReq(Context context, int gid, int groupSequnceId, int groupIndex) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetGroupUserListReq.Builder getGroupUserListReq = GetGroupUserListReq.newBuilder();
        getGroupUserListReq.setBaseRequest(baseRequest);
        getGroupUserListReq.setGroupId(gid);
        // The second int argument, groupSequnceId, fills index, and the third, groupIndex, fills
        // num; keep this mapping when calling.
        getGroupUserListReq.setIndex(groupSequnceId);
        getGroupUserListReq.setNum(groupIndex);
        return getGroupUserListReq.build();
    }

    /**
     * 获取用户信息
     * 
     * @param context
     * @param uins
     * @return
     */
    public GetUserInfoReq getUserInfoReq(Context context, ArrayList<CmdItem> uins) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetUserInfoReq.Builder getUserInfoReq = GetUserInfoReq.newBuilder();
        getUserInfoReq.setBaseRequest(baseRequest);
        // The uin items are packed with getCmdList: a null list yields an empty CmdList with no
        // count, and an empty list yields one with count 0.
        getUserInfoReq.setUserList(getCmdList(uins));
        return getUserInfoReq.build();
    }

    /**
     * 获取用户自己的信息
     * 
     * @param context
     * @return
     */
    public GetUserOwnInfoReq getUserOwnInfoReq(Context context) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetUserOwnInfoReq.Builder getUserOwnInfoReq = GetUserOwnInfoReq.newBuilder();
        getUserOwnInfoReq.setBaseRequest(baseRequest);
        return getUserOwnInfoReq.build();
    }

    /**
     * 获取用户状态
     * 
     * @param context
     * @param uins
     * @return
     */
    public GetUserStatusReq getUserStatusReq(Context context, ArrayList<CmdItem> uins) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetUserStatusReq.Builder getUserStatusReq = GetUserStatusReq.newBuilder();
        getUserStatusReq.setBaseRequest(baseRequest);
        getUserStatusReq.setUserList(getCmdList(uins));
        return getUserStatusReq.build();
    }

    /**
     * 接受状态结果返回
     * 
     * @param context
     * @param uin
     * @param seq
     * @param ret
     * @param errMsg
     * @return
     */
    public PushUserStatusRep getPushUserStatusRep(Context context, int uin, int seq, int ret, String errMsg) {
        // The header is built only to decide whether to reply: with an invalid login or session
        // key the result is null. The message itself carries no header, just the BaseResponse, seq
        // and uin.
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        PushUserStatusRep.Builder pushUserStatusRep = PushUserStatusRep.newBuilder();
        pushUserStatusRep.setBaseResponse(getBaseResponse(ret, errMsg));
        pushUserStatusRep.setSeq(seq);
        pushUserStatusRep.setUin(uin);
        return pushUserStatusRep.build();
    }

    /**
     * 上传头像
     * 
     * @param headThumnail
     * @return
     */
    public SetUserAvatarReq setUserAvatarReq(Context context, String headThumnail) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        SetUserAvatarReq.Builder setUserAvatarReq = SetUserAvatarReq.newBuilder();
        setUserAvatarReq.setBaseRequest(baseRequest);
        // The avatar string is wrapped as an SKBuiltinString_t and must be non-null.
        setUserAvatarReq.setAvatar(getSKBuiltinString_t(headThumnail));
        return setUserAvatarReq.build();
    }

    /**
     * 设置用户状态
     * 
     * @param status
     * @return
     */
    public SetUserStatusReq setUserStatusReq(Context context, int status) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        SetUserStatusReq.Builder setUserStatusReq = SetUserStatusReq.newBuilder();
        setUserStatusReq.setBaseRequest(baseRequest);
        setUserStatusReq.setStatus(status);
        return setUserStatusReq.build();
    }

    /**
     * 修改密码
     * 
     * @param pass
     * @param newPass
     * @return
     */
    public UpdateUserPasswordReq updateUserPasswordReq(Context context, String pass, String newPass) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        UpdateUserPasswordReq.Builder updateUserPasswordReq = UpdateUserPasswordReq.newBuilder();
        updateUserPasswordReq.setBaseRequest(baseRequest);
        // Both passwords are wrapped and sent as given; a null for either makes the protobuf
        // setter throw NullPointerException.
        updateUserPasswordReq.setPassword(getSKBuiltinString_t(pass));
        updateUserPasswordReq.setNewpassword(getSKBuiltinString_t(newPass));
        return updateUserPasswordReq.build();
    }

    /**
     * 呼叫用户
     * 
     * @param context
     * @param uin
     * @param samplerate
     * @param codec
     * @param calltype
     * @return
     */
    public CallUserReq callUserReq(Context context, long uin, int samplerate, int codec, int calltype) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        CallUserReq.Builder callUserReq = CallUserReq.newBuilder();
        callUserReq.setBaseRequest(baseRequest);
        // The long uin is narrowed to int, keeping only the low 32 bits.
        callUserReq.setUin((int) uin);
        callUserReq.setSampleRate(samplerate);
        callUserReq.setCodec(codec);
        callUserReq.setCalltype(calltype);
        return callUserReq.build();
    }

    /**
     * 被呼叫用户回复动作 接听或拒绝
     * 
     * @param align
     * @return
     */
    public CalledUserActionReq calledUserActionReq(Context context, long uin, int align) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        CalledUserActionReq.Builder calledUserActionReq = CalledUserActionReq.newBuilder();
        calledUserActionReq.setBaseRequest(baseRequest);
        calledUserActionReq.setUin((int) uin);
        // The align argument is written to the action field.
        calledUserActionReq.setAction(align);
        return calledUserActionReq.build();
    }

    /**
     * 用户说话
     * 
     * @param context
     * @param samplerate 作为action发送
     * @return
     */
    public UserSpeakReq userSpeakReq(Context context, int samplerate) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        UserSpeakReq.Builder userSpeakReq = UserSpeakReq.newBuilder();
        userSpeakReq.setBaseRequest(baseRequest);
        userSpeakReq.setAction(samplerate);
        return userSpeakReq.build();
    }

    /**
     * 结束语音
     * 
     * @return
     */
    public UserCloseCallReq userCloseCallReq(Context context, long uin) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        UserCloseCallReq.Builder userCloseCallReq = UserCloseCallReq.newBuilder();
        userCloseCallReq.setBaseRequest(baseRequest);
        // The long uin is narrowed to int, keeping only the low 32 bits.
        userCloseCallReq.setUin((int) uin);
        return userCloseCallReq.build();
    }

    /**
     * 接受用户状态
     * 
     * @param context
     * @return
     */
    public NotifyUserStatusRep getNotifyUserStatusRep(Context context, int uin, int seq, int ret) {
        // Acknowledgement with neither header nor BaseResponse, only uin, seq and ret, so it is
        // built even when logged out.
        NotifyUserStatusRep.Builder notifyUserStatusRep = NotifyUserStatusRep.newBuilder();
        notifyUserStatusRep.setUin(uin);
        notifyUserStatusRep.setSeq(seq);
        notifyUserStatusRep.setRet(ret);
        return notifyUserStatusRep.build();
    }

    /**
     * 上报地理位置信息
     * 
     * @param list 位置信息
     * @return
     */
    public ReportUserGPSReq getReportUserGPSReq(Context context, List<CmdItem> list) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        // A null list still yields a CmdList, so the request is built with an empty GPS list
        // instead of failing.
        CmdList msgList = getCmdList(list);
        ReportUserGPSReq.Builder reportUserGPSReq = ReportUserGPSReq.newBuilder();
        reportUserGPSReq.setBaseRequest(baseRequest);
        reportUserGPSReq.setUserGpsList(msgList);

        return reportUserGPSReq.build();
    }

    /**
     * 接受对方地址
     * 
     * @param ret 状态
     * @param errMsg 错误信息
     * @param msgId 当前要移动的定位器seq
     * @param longit 经度
     * @param latit 纬度
     * @param upTimeString 位置刷新时间
     * @param deLon 经度的变化范围
     * @param deLat 纬度的变化范围
     * @param locType
     * @param cpr 未使用
     * @return
     */
    public GetGPSRep getGetGPSRep(Context context, int ret, String errMsg, int msgId, int longit, int latit, int upTimeString, int deLon, int deLat, int locType, int cpr) {
        // The header built here only decides whether to reply; the reply carries a BaseResponse
        // made from ret and errMsg instead.
        if (getBaseRequest(context) == null)
            return null;
        GetGPSRep.Builder revieUsersGPSRep = GetGPSRep.newBuilder();
        revieUsersGPSRep.setBaseResponse(getBaseResponse(ret, errMsg));
        revieUsersGPSRep.setMsgId(msgId);
        // Coordinates, their ranges and the update time are ints copied as given; no scaling or
        // conversion happens here.
        revieUsersGPSRep.setLongitude(longit);
        revieUsersGPSRep.setLatitude(latit);
        revieUsersGPSRep.setUpTime(upTimeString);
        revieUsersGPSRep.setDuLon(deLon);
        revieUsersGPSRep.setDuLat(deLat);
        revieUsersGPSRep.setLocType(locType);
        return revieUsersGPSRep.build();
    }

    /**
     * 得到查询的地址信息
     * 
     * @param context
     * @param cmdItems
     * @return
     */
    public QueryUserGPSReq getQueryUserGPSReq(Context context, ArrayList<CmdItem> cmdItems) {
        QueryUserGPSReq.Builder queryCompanyInfoReq = QueryUserGPSReq.newBuilder();
        if (getBaseRequest(context) == null)
            return null;
        // A second getBaseRequest call builds the header that is stored; the call on the line
        // before only decides whether the method goes on.
        queryCompanyInfoReq.setBaseRequest(getBaseRequest(context));
        queryCompanyInfoReq.setUserList(getCmdList(cmdItems));

        return queryCompanyInfoReq.build();
    }

    /**
     * 企业认证申请
     * 
     * @param context
     * @param cid
     * @return
     */
    public ApplyAuthCompanyReq getApplyAuthCompanyReq(Context context, int cid) {
        ApplyAuthCompanyReq.Builder applyAuthCompanyReq = ApplyAuthCompanyReq.newBuilder();
        if (getBaseRequest(context) == null)
            return null;
        // As in getQueryUserGPSReq, one getBaseRequest call gates the method and a fresh one
        // supplies the stored header.
        applyAuthCompanyReq.setBaseRequest(getBaseRequest(context));
        applyAuthCompanyReq.setCid(cid);

        return applyAuthCompanyReq.build();
    }

    /**
     * @param context
     * @param ret 状态
     * @param errMsg 错误信息
     * @param msgId 当前要移动的定位器seq
     * @return
     * @Description: 推送的围栏信息的回复
     */
    public PushUserFenceInfoRep getPushUserFenceInfoRep(Context context, int ret, String errMsg, int msgId, int uin) {
        // Reply to a pushed fence message, gated on the header like getGetGPSRep; msgId goes into
        // seq, and uin is the caller's value, not the login uin.
        if (getBaseRequest(context) == null)
            return null;
        PushUserFenceInfoRep.Builder pushUserFenceInfoRep = PushUserFenceInfoRep.newBuilder();
        pushUserFenceInfoRep.setBaseResponse(getBaseResponse(ret, errMsg));
        pushUserFenceInfoRep.setSeq(msgId);
        pushUserFenceInfoRep.setUin(uin);
        return pushUserFenceInfoRep.build();
    }

    /**
     * @param context
     * @param ret 状态
     * @param errMsg 错误信息
     * @param msgId 当前要移动的定位器seq
     * @return
     * @Description: 推送的警告围栏回复
     */
    public PushWarningInfoRep getPushWarningInfoRep(Context context, int ret, String errMsg, int msgId, int uin) {
        // Same gate and fields as getPushUserFenceInfoRep, for pushed warnings.
        if (getBaseRequest(context) == null)
            return null;
        PushWarningInfoRep.Builder pushWarningInfoRep = PushWarningInfoRep.newBuilder();
        pushWarningInfoRep.setBaseResponse(getBaseResponse(ret, errMsg));
        pushWarningInfoRep.setSeq(msgId);
        pushWarningInfoRep.setUin(uin);
        return pushWarningInfoRep.build();
    }

    /**
     * @Description: 获取本人围栏信息请求包
     * @param context
     * @return
     */
    public GetUserFenceInfoReq getUserFenceInfoReq(Context context) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetUserFenceInfoReq.Builder getUserFenceInfoReq = GetUserFenceInfoReq.newBuilder();
        getUserFenceInfoReq.setBaseRequest(baseRequest);
        return getUserFenceInfoReq.build();
    }

    /**
     * @Description: 用户上报发生的越界行为
     * @param context
     * @param fid 围栏id
     * @param gpsLat 纬度
     * @param gpsLon 经度
     * @param triggerType 行为， 0:进入, 1:离开
     * @param triggerTime 发生行为的时间
     * @return
     */
    public UserReportFenceInfoReq getUserReportFenceInfoReq(Context context, int fid, int gpsLat, int gpsLon, int triggerType, int triggerTime) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        UserReportFenceInfoReq.Builder userReportFenceInfoReq = UserReportFenceInfoReq.newBuilder();
        userReportFenceInfoReq.setBaseRequest(baseRequest);
        // All values, including triggerType and triggerTime, are copied unchecked; no range check
        // holds triggerType to 0 or 1.
        userReportFenceInfoReq.setFid(fid);
        userReportFenceInfoReq.setGpsLat(gpsLat);
        userReportFenceInfoReq.setGpsLon(gpsLon);
        userReportFenceInfoReq.setTriggerType(triggerType);
        userReportFenceInfoReq.setTriggerTime(triggerTime);
        return userReportFenceInfoReq.build();
    }

    /**
     * @param context
     * @param groupName 组名
     * @param uins 用户uin列表
     * @param isPrivate
     * @return
     * @Description: 带用户的组创建请求
     */
    public CreateGroupWithUsersReq getCreateGroupWithUsersReq(Context context, String groupName, List<Integer> uins, int isPrivate) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        CreateGroupWithUsersReq.Builder createGroupWithUsersReq = CreateGroupWithUsersReq.newBuilder();
        createGroupWithUsersReq.setBaseRequest(baseRequest);
        createGroupWithUsersReq.setGroupName(getSKBuiltinString_t(groupName));
        createGroupWithUsersReq.setIsPrivate(isPrivate);
        // Each uin becomes its own CmdItem. A UserListReq holding just that uin is serialized, and
        // its bytes and their length are stored under command id 611. Example: uins [7, 9] give
        // two items and a CmdList count of 2. A null uins list throws NullPointerException in the
        // loop, and a null element throws when unboxed for setUin.
        ArrayList<CmdItem> userList = new ArrayList<CmdItem>();
        for (Integer uin : uins) {
            // 构造用户列表
            UserListReq.Builder userListReq = UserListReq.newBuilder();
            userListReq.setUin(uin);
            UserListReq listReq = userListReq.build();
            // toByteString is called twice on the same built message, yielding the same bytes, so
            // iLen equals the buffer size.
            userList.add(getCmdItem(611, listReq.toByteString().size(), listReq.toByteString()));
        }
        createGroupWithUsersReq.setUsers(getCmdList(userList));
        return createGroupWithUsersReq.build();
    }

    /**
     * @Description: 不带用户的组创建
     * @param context
     * @param groudName
     * @param isPrivate
     * @return
     */
    public CreateGroupReq getCreateGroupReq(Context context, String groudName, int isPrivate) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        CreateGroupReq.Builder createGroupReq = CreateGroupReq.newBuilder();
        createGroupReq.setBaseRequest(baseRequest);
        createGroupReq.setGroupName(getSKBuiltinString_t(groudName));
        // The group name is wrapped as an SKBuiltinString_t; isPrivate is sent as the int given.
        createGroupReq.setIsPrivate(isPrivate);
        return createGroupReq.build();
    }

    /**
     * @Description: 增加企业成员
     * @param context
     * @param gid 组id
     * @param uin 用户uin
     * @return
     */

    public AddGroupReq getAddGroupReq(Context context, int gid, int uin, boolean isState, String reason) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        AddGroupReq.Builder addGroupReq = AddGroupReq.newBuilder();
        addGroupReq.setBaseRequest(baseRequest);
        addGroupReq.setGid(gid);
        addGroupReq.setUin(uin);
        // reason is sent only when isState is true; with isState false the field stays unset
        // whatever reason holds.
        if (isState)
            addGroupReq.setReason(reason);
        return addGroupReq.build();
    }

    /**
     * @Description: 删除群成员
     * @param context
     * @param gid 组id
     * @param member 用户uin
     * @return
     */
    public DeleteMemberReq getDeleteMemberReq(Context context, int gid, int member) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        DeleteMemberReq.Builder deleteMemberReq = DeleteMemberReq.newBuilder();
        deleteMemberReq.setBaseRequest(baseRequest);
        deleteMemberReq.setGid(gid);
        deleteMemberReq.setMember(member);
        return deleteMemberReq.build();
    }

    /**
     * @param context
     * @param gid
     * @param headThumnail
     * @return
     * @Description: 上传群头像
     */
    public SetGroupAvatarReq getSetGroupAvatarReq(Context context, int gid, String headThumnail) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        SetGroupAvatarReq.Builder setGroupAvatarReq = SetGroupAvatarReq.newBuilder();
        setGroupAvatarReq.setBaseRequest(baseRequest);
        setGroupAvatarReq.setGid(gid);
        // The avatar string is wrapped and sent with the group id; a null string throws in the
        // protobuf setter.
        setGroupAvatarReq.setAvatar(getSKBuiltinString_t(headThumnail));
        return setGroupAvatarReq.build();
    }

    /**
     * @param context
     * @param applyId
     * @param status
     * @return
     * @Description: 群组加群审批
     */
    public ApproveGroupJoinReq getApproveGroupJoinReq(Context context, int applyId, int status) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        ApproveGroupJoinReq.Builder approveGroupJoinReq = ApproveGroupJoinReq.newBuilder();
        approveGroupJoinReq.setBaseRequest(baseRequest);
        approveGroupJoinReq.setApplyId(applyId);
        approveGroupJoinReq.setStatus(status);
        return approveGroupJoinReq.build();
    }

    /**
     * @param seq
     * @return
     * @Description: 推送加入消息通知的返回
     */
    public PushGroupApplyNotifyRep getPushGroupApplyNotifyRep(int seq) {
        PushGroupApplyNotifyRep.Builder pushGroupApplyNotifyRep = PushGroupApplyNotifyRep.newBuilder();
        pushGroupApplyNotifyRep.setSeq(seq);

        return pushGroupApplyNotifyRep.build();
    }

    /**
     * @param seq
     * @return
     * @Description: 推送审核结果的返回
     */
    public PushGroupApplyResultRep getPushGroupApplyResultRep(int seq) {
        PushGroupApplyResultRep.Builder getPushGroupApplyResultRep = PushGroupApplyResultRep.newBuilder();
        getPushGroupApplyResultRep.setSeq(seq);
        return getPushGroupApplyResultRep.build();
    }

    /**
     * @param context
     * @param uin
     * @param action
     * @return
     * @Description: 好友相关的操作
     */
    public UserBuddyActionReq getUserBuddyActionReq(Context context, int uin, int action) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        UserBuddyActionReq.Builder userBuddyActionReq = UserBuddyActionReq.newBuilder();
        userBuddyActionReq.setBaseRequest(baseRequest);
        // uin and action are copied as given; no action value is checked here.
        userBuddyActionReq.setUin(uin);
        userBuddyActionReq.setAction(action);
        return userBuddyActionReq.build();
    }

    /**
     * @param context
     * @param keyword
     * @return
     * @Description: 搜索好友
     */
    public SearchUserReq getSearchUserReq(Context context, String keyword) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        SearchUserReq.Builder searchUserReq = SearchUserReq.newBuilder();
        searchUserReq.setBaseRequest(baseRequest);
        searchUserReq.setKeyword(getSKBuiltinString_t(keyword));
        return searchUserReq.build();
    }

    /**
     * @param context
     * @return
     * @Description: 拉去好友请求
     */
    public GetUserBuddyListReq getUserBuddyListReq(Context context, int index, int num) {
        BaseRequest baseRequest = getBaseRequest(context);
        // Logged before the null check, so the paging values show up in the log even when no
        // request is built.
        KLog.e("拉好友列表index" + index + "---num==" + num);
        if (baseRequest == null)
            return null;
        GetUserBuddyListReq.Builder getUserBuddyListReq = GetUserBuddyListReq.newBuilder();
        getUserBuddyListReq.setBaseRequest(baseRequest);
        getUserBuddyListReq.setIndex(index);
        getUserBuddyListReq.setNum(num);
        return getUserBuddyListReq.build();
    }

    /**
     * @param context
     * @param ver 版本
     * @return
     * @Description: 拉取变更的好友
     */
    public GetUserChangeListReq getUserChangeListReq(Context context, int ver) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetUserChangeListReq.Builder getUserChangeListReq = GetUserChangeListReq.newBuilder();
        getUserChangeListReq.setBaseRequest(baseRequest);
        getUserChangeListReq.setVer(ver);

        return getUserChangeListReq.build();
    }

    /**
     * @param context
     * @param verifyMsg
     * @param uin
     * @return
     * @Description: 添加好友(需要验证)
     */
    public UserAddBuddyReq getUserAddBuddyReq(Context context, int uin, String verifyMsg) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        UserAddBuddyReq.Builder userAddBuddyReq = UserAddBuddyReq.newBuilder();
        userAddBuddyReq.setBaseRequest(baseRequest);
        userAddBuddyReq.setUin(uin);
        // The verification text is wrapped as an SKBuiltinString_t and must be non-null.
        userAddBuddyReq.setVerifymsg(getSKBuiltinString_t(verifyMsg));
        return userAddBuddyReq.build();
    }

    /**
     * @param context
     * @param uin
     * @return
     * @Description: 删除好友
     */
    public UserDelBuddyReq getUserDelBuddyReq(Context context, int uin) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        UserDelBuddyReq.Builder userDelBuddyReq = UserDelBuddyReq.newBuilder();
        userDelBuddyReq.setBaseRequest(baseRequest);
        // The uin argument is written to the buddy field.
        userDelBuddyReq.setBuddy(uin);
        return userDelBuddyReq.build();
    }

    /**
     * @param context
     * @param gid
     * @return
     * @Description: 删除组
     */
    public DeleteGroupReq getDeleteGroupReq(Context context, int gid) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        DeleteGroupReq.Builder deleteGroupReq = DeleteGroupReq.newBuilder();
        deleteGroupReq.setBaseRequest(baseRequest);
        deleteGroupReq.setGid(gid);
        return deleteGroupReq.build();
    }

    /**
     * @param context
     * @param groupId
     * @return
     * @Description: 组成员变成离线或者退出话筒
     */
    public GroupMemberLogOutReq getGroupMemberLogOutReq(Context context, int groupId) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GroupMemberLogOutReq.Builder groupMemberLogOutReq = GroupMemberLogOutReq.newBuilder();
        groupMemberLogOutReq.setBaseRequest(baseRequest);
        groupMemberLogOutReq.setGid(groupId);
        return groupMemberLogOutReq.build();
    }

    /**
     * @param context
     * @param groupId
     * @return
     * @Description: 结束组成员呼叫
     */
    public UserCloseGroupCallReq getGroupCallMemberLogOutReq(Context context, int groupId) {
        // Builds the same message type, with the same header and gid, as getUserCloseGroupCallReq.
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        UserCloseGroupCallReq.Builder closeGroupCallReq = UserCloseGroupCallReq.newBuilder();
        closeGroupCallReq.setBaseRequest(baseRequest);
        closeGroupCallReq.setGid(groupId);
        return closeGroupCallReq.build();
    }

    /**
     * @param groupId
     * @param groupName
     * @return
     * @Description: 修改组名
     */
    public GroupNameModifyReq getGroupNameModifyReq(Context context, int groupId, String groupName) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GroupNameModifyReq.Builder groupNameModifyReq = GroupNameModifyReq.newBuilder();
        groupNameModifyReq.setBaseRequest(baseRequest);
        groupNameModifyReq.setGid(groupId);
        // The new name is wrapped as an SKBuiltinString_t and must be non-null.
        groupNameModifyReq.setGroupname(getSKBuiltinString_t(groupName));
        return groupNameModifyReq.build();
    }

    /**
     * @param groupId
     * @param iconName
     * @return
     * @Description: 修改icon名
     */
    public GroupIconModifyReq getGroupIconModifyReq(Context context, int groupId, String iconName) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GroupIconModifyReq.Builder groupIconModifyReq = GroupIconModifyReq.newBuilder();
        groupIconModifyReq.setBaseRequest(baseRequest);
        groupIconModifyReq.setGid(groupId);
        groupIconModifyReq.setIconname(getSKBuiltinString_t(iconName));
        return groupIconModifyReq.build();
    }

    /**
     * @param groupId
     * @param isPrivate
     * @return
     * @Description: 修改组的可见性
     */
    public GroupVisibilityModifyReq getGroupVisibilityModifyReq(Context context, int groupId, int isPrivate) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GroupVisibilityModifyReq.Builder groupVisibilityModifyReq = GroupVisibilityModifyReq.newBuilder();
        groupVisibilityModifyReq.setBaseRequest(baseRequest);
        groupVisibilityModifyReq.setGid(groupId);
        groupVisibilityModifyReq.setIsPrivate(isPrivate);
        return groupVisibilityModifyReq.build();
    }

    /**
     * @param context
     * @param groupId
     * @param userIds
     * @return
     * @Description: 批量删除组成员
     */
    public GroupMemberBatchDelReq getGroupMemberBatchDelReq(Context context, int groupId, List<Integer> userIds) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GroupMemberBatchDelReq.Builder groupMemberBatchDelReq = GroupMemberBatchDelReq.newBuilder();
        groupMemberBatchDelReq.setBaseRequest(baseRequest);
        groupMemberBatchDelReq.setGid(groupId);
        // Built the same way as the member list in getCreateGroupWithUsersReq: one serialized
        // UserListReq per uin under command id 611, with its byte size as iLen.
        ArrayList<CmdItem> userList = new ArrayList<CmdItem>();
        for (Integer uin : userIds) {
            // 构造用户列表
            UserListReq.Builder userListReq = UserListReq.newBuilder();
            userListReq.setUin(uin);
            UserListReq listReq = userListReq.build();
            userList.add(getCmdItem(611, listReq.toByteString().size(), listReq.toByteString()));
        }
        groupMemberBatchDelReq.setMembers(getCmdList(userList));
        return groupMemberBatchDelReq.build();
    }

    /**
     * @param groupId
     * @param userIds
     * @return
     * @Description: 批量添加组成员
     */

    public GroupMemberBatchAddReq getGroupMemberBatchAddReq(Context context, int groupId, List<Integer> userIds) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GroupMemberBatchAddReq.Builder groupMemberBatchAddReq = GroupMemberBatchAddReq.newBuilder();
        groupMemberBatchAddReq.setBaseRequest(baseRequest);
        groupMemberBatchAddReq.setGid(groupId);

        // Same member packing as the batch delete request; a null userIds list throws
        // NullPointerException in the loop.
        ArrayList<CmdItem> userList = new ArrayList<CmdItem>();
        for (Integer uin : userIds) {
            // 构造用户列表
            UserListReq.Builder userListReq = UserListReq.newBuilder();
            userListReq.setUin(uin);
            UserListReq listReq = userListReq.build();
            userList.add(getCmdItem(611, listReq.toByteString().size(), listReq.toByteString()));
        }

        groupMemberBatchAddReq.setMembers(getCmdList(userList));
        return groupMemberBatchAddReq.build();
    }

    /**
     * @param groupName
     * @param index
     * @return
     * @Description: 搜索一个群
     */
    public GroupSearchReq getGroupSearchReq(Context context, String groupName, int index) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GroupSearchReq.Builder groupSearchReq = GroupSearchReq.newBuilder();
        groupSearchReq.setBaseRequest(baseRequest);
        Log.i("GroupSearch", "name:" + groupName);
        groupSearchReq.setGroupname(this.getSKBuiltinString_t(groupName));
        // num is fixed at 20; only index comes from the caller.
        groupSearchReq.setNum(20);
        groupSearchReq.setIndex(index);
        return groupSearchReq.build();
    }

    /**
     * @param context
     * @param keyWords
     * @param index
     * @param num
     * @return
     * @Description: 搜索好友
     */
    public UserBuddysSearchReq getUserBuddysSearchReq(Context context, String keyWords, int index, int num) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        UserBuddysSearchReq.Builder userBuddysSearchReq = UserBuddysSearchReq.newBuilder();
        userBuddysSearchReq.setBaseRequest(baseRequest);
        // The keywords are wrapped, while index and num come from the caller unchanged.
        userBuddysSearchReq.setKeywords(getSKBuiltinString_t(keyWords));
        userBuddysSearchReq.setIndex(index);
        userBuddysSearchReq.setNum(num);
        return userBuddysSearchReq.build();
    }

    /**
     * @param context
     * @param uin
     * @param index
     * @param num
     * @return
     * @Description: 在线搜索
     */
    public GetOnlineUsersReq getGetOnlineUsersReq(Context context, int uin, int index, int num) {

        // No header is attached, so this never returns null and works without login or session
        // key; the uin is whatever the caller passes.
        GetOnlineUsersReq.Builder onlineUsersReq = GetOnlineUsersReq.newBuilder();
        onlineUsersReq.setUin(uin);
        onlineUsersReq.setIndex(index);
        onlineUsersReq.setNum(num);

        return onlineUsersReq.build();
    }

    /**
     * @param context
     * @param email
     * @return
     * @Description: 设置用户的email
     */
    public SetUserEmailReq getSetUserEmailReq(Context context, String email) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        SetUserEmailReq.Builder setUserEmailReq = SetUserEmailReq.newBuilder();
        setUserEmailReq.setBaseRequest(baseRequest);
        setUserEmailReq.setEmail(getSKBuiltinString_t(email));
        return setUserEmailReq.build();
    }

    /**
     * @param context
     * @return 请求
     * @Description:检查用户注册否
     */

    public CheckUserRegisterReq getCheckUserRegisterReq(Context context, String phones) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        CheckUserRegisterReq.Builder checkUserRegisterReq = CheckUserRegisterReq.newBuilder();
        checkUserRegisterReq.setBaseRequest(baseRequest);
        // The phones argument is one string, wrapped and sent as given; no splitting happens here.
        checkUserRegisterReq.setPhones(getSKBuiltinString_t(phones));
        return checkUserRegisterReq.build();
    }

    /**
     * @param context
     * @return 请求
     * @Description:更改用户名称
     */

    public UpdateUserNameReq getUpdateUserNameReq(Context context, String name) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        UpdateUserNameReq.Builder updateUserNameReq = UpdateUserNameReq.newBuilder();
        updateUserNameReq.setBaseRequest(baseRequest);
        updateUserNameReq.setName(getSKBuiltinString_t(name));
        return updateUserNameReq.build();
    }

    /**
     * @param context
     * @param srcUin
     * @param dstuin
     * @param action
     * @param ssrc
     * @return
     * @Description:视频相关的
     */
    public UserVedioReq getUserVedioReq(Context context, int srcUin, int dstuin, int action, int ssrc) {
        // The video request carries no header, only the source and destination uins, action and
        // ssrc, so it is built regardless of login state.
        UserVedioReq.Builder userVedioReq = UserVedioReq.newBuilder();
        userVedioReq.setSrcuin(srcUin);
        userVedioReq.setDstuin(dstuin);
        userVedioReq.setAction(action);
        userVedioReq.setSsrc(ssrc);
        return userVedioReq.build();
    }

    /**
     * @param context
     * @param srcUin
     * @param dstuin
     * @param action
     * @return
     * @Description:视频动作请求
     */
    public UserVedioActionReq getUserVedioActionReq(Context context, int srcUin, int dstuin, int action) {
        UserVedioActionReq.Builder userVedioActionReq = UserVedioActionReq.newBuilder();
        userVedioActionReq.setSrcuin(srcUin);
        // The destination uin fills the field named uin here, while getUserVedioReq puts it in
        // dstuin.
        userVedioActionReq.setUin(dstuin);
        userVedioActionReq.setAction(action);
        return userVedioActionReq.build();
    }

    /**
     * @param context
     * @param ret 未使用
     * @param errMsg 未使用
     * @param srcUin
     * @return
     * @Description:视频请求的回复
     */
    public UserVedioRep getUserVedioRep(Context context, int ret, String errMsg, int srcUin) {
        // The reply is built with ret 0 and errMsg "0" as a fixed success status.
        BaseResponse baseResponse = getBaseResponse(0, "0");
        if (baseResponse == null)
            return null;
        UserVedioRep.Builder userVedioRep = UserVedioRep.newBuilder();
        userVedioRep.setBaseResponse(baseResponse);
        userVedioRep.setSrcuin(srcUin);
        return userVedioRep.build();
    }

    /**
     * @param context
     * @param srcUin
     * @param status
     * @return
     * @Description:视频状态推送
     */
    public PushVedioStatuReq getPushVedioStatuReq(Context context, int srcUin, int status) {
        // Carries no header, only the uin and status given.
        PushVedioStatuReq.Builder pushVedioStatuReq = PushVedioStatuReq.newBuilder();
        pushVedioStatuReq.setUin(srcUin);
        pushVedioStatuReq.setStatus(status);
        return pushVedioStatuReq.build();
    }

    public UserBaseInfoUpdateReq getUserBaseInfoUpdateReq(Context context) {
        UserBaseInfoUpdateReq.Builder infoUpdateReq = UserBaseInfoUpdateReq.newBuilder();
        // Takes the uin from getUinNum instead of parsing getUin, and attaches no header, so it is
        // built even without a session key; the network type comes from the context.
        infoUpdateReq.setUin(SipLoginAccountInfo.getUinNum());
        infoUpdateReq.setClient(GlobalDefine.getClient());
        infoUpdateReq.setVersion(GlobalDefine.getClientVersionNameNew());
        infoUpdateReq.setNet(StringUtil.getCurrentNetworkType(context));
        return infoUpdateReq.build();
    }

    /**
     * @param context
     * @param curPass
     * @param newPass
     * @param phone
     * @param email
     * @param name
     * @return
     * @Description:更新用户信息，为null的项不设置
     */
    public UpdateUserInfoReq getUpdateUserInfoReq(Context context, String curPass, String newPass, String phone, String email, String name) {
        // The builder is created before the header check; when the header is null it is dropped
        // and null returned.
        UpdateUserInfoReq.Builder updateUserInfoReq = UpdateUserInfoReq.newBuilder();

        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        updateUserInfoReq.setBaseRequest(baseRequest);

        // Each field is set only when its argument is non-null, so a caller can change one item by
        // passing null for the rest. The checks also keep null away from getSKBuiltinString_t. An
        // empty string is not null and is sent as an empty value.
        if (curPass != null)
            updateUserInfoReq.setPassword(getSKBuiltinString_t(curPass));

        if (newPass != null)
            updateUserInfoReq.setNewpassword(getSKBuiltinString_t(newPass));

        if (phone != null)
            updateUserInfoReq.setPhone(getSKBuiltinString_t(phone));

        if (email != null)
            updateUserInfoReq.setEmail(getSKBuiltinString_t(email));

        if (name != null)
            updateUserInfoReq.setName(getSKBuiltinString_t(name));

        return updateUserInfoReq.build();
    }

    /**
     * @return
     * @Description:视频状态推送的回复
     */
    public static PushVedioStatuRep getPushVedioStatuRep() {
        // Static reply with a fixed success status and the uin from getUinNum; no header is
        // needed.
        PushVedioStatuRep.Builder pushVedioStatuRep = PushVedioStatuRep.newBuilder();
        pushVedioStatuRep.setBaseResponse(getBaseResponse(0, "0"));
        pushVedioStatuRep.setUin(SipLoginAccountInfo.getUinNum());
        return pushVedioStatuRep.build();
    }

    /**
     * @param srcUin
     * @return
     * @Description:视频请求的回复
     */
    public static UserVedioRep getUserVedioRep(int srcUin) {
        // Builds the same reply as the instance getUserVedioRep, with the same fixed status, from
        // the source uin alone.
        UserVedioRep.Builder userVedioRep = UserVedioRep.newBuilder();
        userVedioRep.setBaseResponse(getBaseResponse(0, "0"));

        userVedioRep.setSrcuin(srcUin);
        return userVedioRep.build();
    }

    /**
     * @param context
     * @param taruin 目标uin
     * @param usermsg 用户消息
     * @param msgTime
     * @return
     * @Description: 发送单用户消息的请求
     */
    public SendUserMsgReq getSendUserMsgReq(Context context, int taruin, String usermsg, long msgTime) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        SendUserMsgReq.Builder sendUserMsgReq = SendUserMsgReq.newBuilder();
        sendUserMsgReq.setBaseRequest(baseRequest);
        sendUserMsgReq.setTaruin(taruin);
        // msgTime stays a long here, while getAppCustomMessageReq narrows its time to int.
        sendUserMsgReq.setMsgtime(msgTime);
        sendUserMsgReq.setUsermsg(getSKBuiltinString_t(usermsg));
        return sendUserMsgReq.build();
    }

    /**
     * @param context
     * @param gid 组id
     * @param gidmsg 消息
     * @param msgTime
     * @param msgtype 消息类型
     */

    public SendGroupMsgReq getSendGroupMsgReq(Context context, int gid, String gidmsg, long msgTime, int msgtype) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        SendGroupMsgReq.Builder sendGroupMsgReq = SendGroupMsgReq.newBuilder();
        sendGroupMsgReq.setBaseRequest(baseRequest);
        sendGroupMsgReq.setGid(gid);
        sendGroupMsgReq.setMsgtime(msgTime);
        sendGroupMsgReq.setGidmsg(getSKBuiltinString_t(gidmsg));
        // The msgtype argument is written to the field named flg.
        sendGroupMsgReq.setFlg(msgtype);
        return sendGroupMsgReq.build();
    }

    /**
     * @param context
     * @param index
     * @param num
     * @return
     * @Description: 获取离线消息
     */
    public static GetUserOfflineMsgReq getUserOfflineMsgReq(Context context, long index, int num) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetUserOfflineMsgReq.Builder userOfflineMsgReq = GetUserOfflineMsgReq.newBuilder();
        userOfflineMsgReq.setBaseRequest(baseRequest);
        // The long index is written to msgId and num to count.
        userOfflineMsgReq.setMsgId(index);
        userOfflineMsgReq.setCount(num);
        return userOfflineMsgReq.build();
    }

    /**
     * @param context
     * @return
     * @Description: 拉去离线消息id
     */
    public static GetUserOfflineMsgIdReq getUserOfflineMsgIdReq(Context context) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetUserOfflineMsgIdReq.Builder userOfflineMsgIdReq = GetUserOfflineMsgIdReq.newBuilder();
        userOfflineMsgIdReq.setBaseRequest(baseRequest);
        return userOfflineMsgIdReq.build();
    }

    /**
     * 根据上下文获取离线群消息
     * 
     * @param context
     * @param count
     * @param gid
     * @param msgid
     * @return
     */
    public static GetOfflineGroupMsgReq getOfflineGroupMsgReq(Context context, int count, int gid, long msgid) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        GetOfflineGroupMsgReq.Builder offlineGroupMsgReq = GetOfflineGroupMsgReq.newBuilder();
        offlineGroupMsgReq.setBaseRequest(baseRequest);
        // count goes to curcount; gid and msgid are sent as given.
        offlineGroupMsgReq.setCurcount(count);
        offlineGroupMsgReq.setGid(gid);
        offlineGroupMsgReq.setMsgId(msgid);
        return offlineGroupMsgReq.build();
    }

    /**
     * @param ret
     * @param errMsg
     * @param seq
     * @param msgid
     * @return
     * @Description: 在线单用户消息的回复
     */

    public OnlineUserMsgRep getOnlineUserMsgRep(int ret, String errMsg, int seq, long msgid) {

        OnlineUserMsgRep.Builder onlineUserMsgRep = OnlineUserMsgRep.newBuilder();
        // Acknowledges an online one-to-one message with the caller's status, echoing seq and
        // msgid and adding the uin from getUinNum.
        onlineUserMsgRep.setBaseResponse(getBaseResponse(ret, errMsg));
        onlineUserMsgRep.setSeq(seq);
        onlineUserMsgRep.setUin(SipLoginAccountInfo.getUinNum());
        onlineUserMsgRep.setMsgId(msgid);
        return onlineUserMsgRep.build();
    }

    /**
     * @param ret
     * @param errMsg
     * @param seq
     * @param msgid
     * @return
     * @Description: 在线组消息的回复
     */
    public OnlineGroupMsgRep getOnlineGroupMsgRep(int ret, String errMsg, int seq, long msgid) {

        OnlineGroupMsgRep.Builder onlineGroupMsgRep = OnlineGroupMsgRep.newBuilder();
        // Same shape as getOnlineUserMsgRep, for group messages.
        onlineGroupMsgRep.setBaseResponse(getBaseResponse(ret, errMsg));
        onlineGroupMsgRep.setSeq(seq);
        onlineGroupMsgRep.setUin(SipLoginAccountInfo.getUinNum());
        onlineGroupMsgRep.setMsgId(msgid);
        return onlineGroupMsgRep.build();
    }

    /**
     * 
     * @Title: getCallGroupUserReq 呼叫组成员请求
     * @param context
     * @param groupUsers
     * @return
     * @return CallGroupUserReq
     * @throws
     */
    public static CallGroupUserReq getCallGroupUserReq(Context context, String groupUsers) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        CallGroupUserReq.Builder callGroupUserReq = CallGroupUserReq.newBuilder();
        callGroupUserReq.setBaseRequest(baseRequest);
        // groupUsers is one string sent in calleds as is; no list is built here.
        callGroupUserReq.setCalleds(getSKBuiltinString_t(groupUsers));
        return callGroupUserReq.build();
    }

    /**
     * Uses getTempGroupRequest instead of getBaseRequest, so the invite's header names the
     * temporary group caller when GroupsHodler holds one, and is otherwise the standard header.
     */
    public static InviteUserIngroupReq getInviteUserInGroupReq(Context context, int gid, String uids) {
        BaseRequest baseRequest = getTempGroupRequest(1, GlobalDefine.getClientVersion(), Build.MODEL, 1, false);
        if (baseRequest == null)
            return null;
        InviteUserIngroupReq.Builder inviteUserIngroupReq = InviteUserIngroupReq.newBuilder();
        inviteUserIngroupReq.setBaseRequest(baseRequest);
        inviteUserIngroupReq.setGid(gid);
        inviteUserIngroupReq.setUids(getSKBuiltinString_t(uids));
        return inviteUserIngroupReq.build();
    }

    /**
     * 与getBaseRequest相同，但临时组呼叫者存在时以其作为uin
     */
    public static BaseRequest getTempGroupRequest(int deviceID, String clientVersion, String deviceType, int scene, boolean isHeartBeat) {
        // Same checks and fields as getBaseRequest except for the uin choice below; the error logs
        // reuse getBaseRequest's text.
        if (!SipLoginAccountInfo.isValid()) {
            Tracer.e(TAG, "getBaseRequest return !! uin invalid");
            return null;
        }

        // A non-zero temporary caller from GroupsHodler takes the place of the login uin. Example:
        // loadTempCaller returns 5000, so the header's uin is 5000; it returns 0, so the login uin
        // is parsed instead. loadTempCaller is read once for the test and again for the value.
        int uin = 0;
        if (GroupsHodler.getInstance().loadTempCaller() != 0) {
            uin = GroupsHodler.getInstance().loadTempCaller();
        } else {
            uin = Integer.parseInt(SipLoginAccountInfo.getUin());
        }
        Tools.logD("getTempGroupRequest.uin=" + uin);
        // The session key check comes after the uin choice, so an invalid key still returns null
        // even when a temporary caller is set.
        if (!isHeartBeat && !HeartBeatControl.isSessionKeyValid()) {
            Tracer.e(TAG, "getBaseRequest return !! sessionKey invalid");
            return null;
        }

        ByteString sessionAByteString = HeartBeatControl.getSessionKey();

        BaseRequest.Builder baseRequest = BaseRequest.newBuilder();
        baseRequest.setSessionKey(sessionAByteString);
        baseRequest.setUin(uin);
        baseRequest.setDeviceID(deviceID);
        baseRequest.setClientVersion(getSKBuiltinString_t(clientVersion));
        baseRequest.setDeviceType(ByteString.copyFromUtf8(deviceType));
        baseRequest.setScene(scene);
        return baseRequest.build();
    }

    /**
     * Acknowledges a group call notice with a fixed success status, echoing gid, uid and seq; no
     * login state is read.
     */
    public static UserCalledGroupNotifyRep getUserCalledGroupNotifyRep(int gid,int uid,int seq){
        UserCalledGroupNotifyRep.Builder userCalledGroupNotifyRep=UserCalledGroupNotifyRep.newBuilder();
        userCalledGroupNotifyRep.setBaseResponse(getBaseResponse(0, "0"));
        userCalledGroupNotifyRep.setUid(uid);
        userCalledGroupNotifyRep.setSeq(seq);
        userCalledGroupNotifyRep.setGid(gid);
        return userCalledGroupNotifyRep.build();
    }
    
    /**
     * @param context
     * @param action
     * @param gid
     * @return
     * @Description: 组长发起对于多方群呼的控制
     */
    public static CalledGroupUserActionReq getCalledGroupUserActionReq(Context context, int action, int gid) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        CalledGroupUserActionReq.Builder calledGroupUserActionReq = CalledGroupUserActionReq.newBuilder();

        calledGroupUserActionReq.setBaseRequest(baseRequest);
        calledGroupUserActionReq.setAction(action);
        // uin is fixed at 0 here; returnCalledGroupUserActionReq builds the same message with a
        // caller-given uin, and its parameters come in a different order.
        calledGroupUserActionReq.setUin(0);
        calledGroupUserActionReq.setGid(gid);
        return calledGroupUserActionReq.build();
    }

    /**
     * @param context
     * @param uin
     * @param gid
     * @param action
     * @return
     * @Description: 组主动行为
     */
    public static CalledGroupUserActionReq returnCalledGroupUserActionReq(Context context, long uin, int gid, int action) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        CalledGroupUserActionReq.Builder calledGroupUserActionReq = CalledGroupUserActionReq.newBuilder();

        calledGroupUserActionReq.setBaseRequest(baseRequest);
        calledGroupUserActionReq.setAction(action);
        // The long uin is narrowed to int, keeping only the low 32 bits.
        calledGroupUserActionReq.setUin((int) uin);
        calledGroupUserActionReq.setGid(gid);
        return calledGroupUserActionReq.build();
    }

    /**
     * @param context
     * @param seq
     * @return
     * @Description: 接受用户状态
     */
    public static PushGroupUserStatusRep getNotifyGroupUserStatusRep(Context context, int seq) {
        PushGroupUserStatusRep.Builder groupUserStatusRep = PushGroupUserStatusRep.newBuilder();
        // Fixed success status with the uin from getUinNum; no header is checked or attached.
        groupUserStatusRep.setBaseResponse(getBaseResponse(0, "0"));
        groupUserStatusRep.setUin(SipLoginAccountInfo.getUinNum());
        groupUserStatusRep.setSeq(seq);
        return groupUserStatusRep.build();
    }

    /**
     * @param context
     * @param gid
     * @return
     * @Description: 结束组呼
     */
    public static UserCloseGroupCallReq getUserCloseGroupCallReq(Context context, int gid) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        UserCloseGroupCallReq.Builder userCloseCallReq = UserCloseGroupCallReq.newBuilder();
        userCloseCallReq.setBaseRequest(baseRequest);
        userCloseCallReq.setGid(gid);
        return userCloseCallReq.build();
    }

    /**
     * @return
     * @Description: 接收sos的回复
     */
    public static SosRecvResponse getSosRecvResponse() {
        SosRecvResponse.Builder sosRecvResponse = SosRecvResponse.newBuilder();
        // Reply with a fixed success status and the login uin as receiver, built without any
        // header.
        sosRecvResponse.setBaseResponse(getBaseResponse(0, "0"));
        sosRecvResponse.setRecvuin(SipLoginAccountInfo.getUinNum());
        return sosRecvResponse.build();
    }

    /**
     * @param context
     * @param msg
     * @param msgTime
     * @return
     * @Description: 小喇叭请求
     */
    public static AppCustomMessageReq getAppCustomMessageReq(Context context, String msg, long msgTime) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        AppCustomMessageReq.Builder appCustomMessageReq = AppCustomMessageReq.newBuilder();
        appCustomMessageReq.setBaseRequest(baseRequest);
        // msgTime is narrowed from long to int, keeping only the low 32 bits; msgtype is always 1.
        appCustomMessageReq.setMsgTime((int) msgTime);
        appCustomMessageReq.setMessage(getSKBuiltinString_t(msg));
        appCustomMessageReq.setMsgtype(1);
        return appCustomMessageReq.build();
    }

    /**
     * @param seq
     * @param msgType
     * @param msgId
     * @return
     * @Description: 小喇叭的返回
     */
    public static OnlineCustomSvrMsgRep getOnlineCustomSvrMsgRep(int seq, int msgType, String msgId) {
        // The success status is fixed. The msgId field is always 0, while the caller's string
        // msgId goes into recvmsgid.
        BaseResponse baseResponse = getBaseResponse(0, "0");
        if (baseResponse == null)
            return null;
        OnlineCustomSvrMsgRep.Builder onlineCustomSvrMsgRep = OnlineCustomSvrMsgRep.newBuilder();

        onlineCustomSvrMsgRep.setBaseResponse(baseResponse);
        onlineCustomSvrMsgRep.setSeq(seq);
        onlineCustomSvrMsgRep.setUin(SipLoginAccountInfo.getUinNum());
        onlineCustomSvrMsgRep.setMsgtype(msgType);
        onlineCustomSvrMsgRep.setMsgId(0);
        Tools.logD("recvMsgId>>" + msgId);
        onlineCustomSvrMsgRep.setRecvmsgid(msgId);
        return onlineCustomSvrMsgRep.build();
    }

    /**
     * @param context
     * @return
     * @Description: 获取离线广播消息
     */
    public static GetOfflineBroadcastMsgReq getOfflineBroadcastMsgReq(Context context) {
        // The header is checked but not attached; the request carries only the uin from getUinNum.
        if (getBaseRequest(context) == null)
            return null;
        GetOfflineBroadcastMsgReq.Builder getOfflineBroadcastMsgReq = GetOfflineBroadcastMsgReq.newBuilder();
        getOfflineBroadcastMsgReq.setUin(SipLoginAccountInfo.getUinNum());
        return getOfflineBroadcastMsgReq.build();
    }

    /**
     * @param msgId
     * @return
     * @Description: 获取本人信息的离线
     */
    public static GetUserLoginfoRep getGetUserLoginfoRep(int msgId) {
        GetUserLoginfoRep.Builder getUserLoginfoRep = GetUserLoginfoRep.newBuilder();
        // Compares the uin to GlobalDefine.INVALID_UIN_VAL_STR instead of calling isValid, then
        // parses it with Integer.valueOf, which throws NumberFormatException on a non-numeric
        // string.
        if (SipLoginAccountInfo.getUin().equals(GlobalDefine.INVALID_UIN_VAL_STR))
            return null;
        int uin = Integer.valueOf(SipLoginAccountInfo.getUin());
        getUserLoginfoRep.setRecvuin(uin);
        getUserLoginfoRep.setMsgid(msgId);
        return getUserLoginfoRep.build();
    }

    /**
     * @param context
     * @param msgId
     * @param time
     * @return
     * @Description: 消息确认
     */
    public static MsgConfirmRequest getMsgConfirmRequest(Context context, int msgId, int time) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        MsgConfirmRequest.Builder msgConfirmRequest = MsgConfirmRequest.newBuilder();
        msgConfirmRequest.setBaseRequest(baseRequest);
        msgConfirmRequest.setMsgid(msgId);
        msgConfirmRequest.setTime(time);
        return msgConfirmRequest.build();
    }

    /**
     * @param context
     * @param lat 纬度
     * @param lon 经度
     * @param time 时间
     * @param address 地址，为空时发送空串
     * @return
     * @Description: sos
     */

    public static SosSendRequest getSosSendRequest(Context context, int lat, int lon, int time, String address) {
        BaseRequest baseRequest = getBaseRequest(context);
        if (baseRequest == null)
            return null;
        SosSendRequest.Builder sosSendRequest = SosSendRequest.newBuilder();
        sosSendRequest.setBaseRequest(baseRequest);

        sosSendRequest.setLat(lat);
        sosSendRequest.setLon(lon);
        sosSendRequest.setTime(time);
        // TextUtils.isEmpty is true for both null and "", so either case sends an empty string and
        // null never reaches the protobuf setter.
        if (!TextUtils.isEmpty(address)) {
            sosSendRequest.setAddress(getSKBuiltinString_t(address));
        } else {
            sosSendRequest.setAddress(getSKBuiltinString_t(""));
        }
        return sosSendRequest.build();
    }

    /** 响应的报文 **/
    public static PushResponse getPushResponse(ArrayList<CmdItem> list) {

        // Static shortcut for acknowledging a push: success status 0 with text "0", the handled
        // items packed by getCmdList, and the instance getPushResponse adding the login uin.
        BaseResponse baseResponse = getBaseResponse(0, "0");
        CmdList responseL = getCmdList(list);
        return PushControl.getInstance().getPushResponse(baseResponse, responseL);
    }
}
