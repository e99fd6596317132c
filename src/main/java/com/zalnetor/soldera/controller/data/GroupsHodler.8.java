package com.zalnetor.soldera.controller.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.collection.LongSparseArray;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.bean.GroupsOpMsg;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.bean.GroupChangeListBean;
import com.zalnetor.soldera.protobuf.bean.GroupMemberStatusBean;
import com.zalnetor.soldera.protobuf.bean.GroupUserListBean;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.bean.UserInfoBean;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zenbeza.tracer.Tracer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;

public class GroupsHodler implements MHandler {

    public static final MemberListComparator mMemberListComparator;

    private static List<CompanyMember> mAllOnlineMemberListCache;

    // Handler
    private volatile ThreadHandler mHandler = null;
    private Context mContext;

    // Data
    // groups map
    private Map<Long, ChatGroup> mChatGroupMap = new HashMap<>();
    // members map with key(uin_num)
    private LongSparseArray<CompanyMember> mAllMemberMap = new LongSparseArray<>();
    private Set<CompanyMember> mAllStatusChangedMemberList = new HashSet<>();
    // members List map with key(gid)
    private LongSparseArray<Map<Long, CompanyMember>> mGroupActiveMenbersMaps = new LongSparseArray<>();
    private LongSparseArray<List<CompanyMember>> mGroupActiveMenbersListsCache = new LongSparseArray<>();

    private Set<Integer> mGetingMembersStatusReqIdList = new HashSet<Integer>();
    private Set<CompanyMember> mToGetUsersStatusSet = new HashSet<>();

    private List<Long> mGroupMemberListUpdateMsgList = new ArrayList<>();
    private List<Long> mActiveMemberListUpdateMsgList = new ArrayList<>();

    private Map<Integer, Object> mCacheTimeOutReq = new HashMap<>();

    private int getOnlineUsersRet = 0;

    private static class MemberListComparator implements Comparator<CompanyMember> {

        @Override
        public int compare(CompanyMember leftMember, CompanyMember rightMember) {
            // Orders members by status: status 1 always comes first, and the rest go in descending
            // status order. For example, statuses [0, 3, 1, 2] sort to [1, 3, 2, 0].
            int reverseCompStatus = rightMember.getStatus() - leftMember.getStatus();
            // Equal statuses compare as equal, so within one status the sort keeps the incoming
            // order.
            if (0 == reverseCompStatus) {
                return 0;
            }

            // 状态为1的排到首位
            if (leftMember.getStatus() == 1) {
                return -1;
            }
            if (rightMember.getStatus() == 1) {
                return 1;
            }

            // reverseCompStatus is right minus left, so a positive value means the right member
            // has the higher status and the left member goes after it.
            return reverseCompStatus > 0 ? 1 : -1;
        }
    }

    private static class MemberListOnlineComparator implements Comparator<CompanyMember> {

        @Override
        public int compare(CompanyMember leftMember, CompanyMember rightMember) {

            // 状态为0的排到末尾
            if (rightMember.getStatus() == 0) {
                return -1;
            }

            if (leftMember.getStatus() == 0) {
                return 1;
            }

            if (leftMember.getStatus() > 1) {
                return 1;
            }

            return -1;

        }
    }

    private static class ChatGroupComparator implements Comparator<ChatGroup> {

        @Override
        public int compare(ChatGroup leftGroup, ChatGroup rightGroup) {
            // The gids are subtracted as longs and only the sign is kept, which gives ascending
            // gid order.
            long reverseCompGid = leftGroup.getGid() - rightGroup.getGid();
            return reverseCompGid > 0 ? 1 : (reverseCompGid < 0 ? -1 : 0);
        }
    }

    public static synchronized List<CompanyMember> getAllOnlineMembers() {
        Tools.logD("getAllOnlineMembers()");
        // The list is built from the map only on the first call. Later calls reuse the same list
        // object without rebuilding it.
        if (null == mAllOnlineMemberListCache) {
            mAllOnlineMemberListCache = new ArrayList<>(getInstance().mAllOnlineMemberMap.values());
        }
        // The list is sorted again on every call, so callers always get it in comparator order.
        // The caller receives the shared cached list.
        Collections.sort(mAllOnlineMemberListCache, mMemberListComparator);
        return mAllOnlineMemberListCache;
    }

    public static synchronized List<CompanyMember> getGroupMemberActiveList(long gid) {
        Tools.logD("getGroupMemberActiveList()");
        return getInstance().getGroupActiveMemberListCache(gid);
    }

    public static synchronized CompanyMember getCompanyMember(long uinNum) {
        Tools.logD("getCompanyMember()");
        return getInstance().updateMemberInfoTrigger(uinNum);
    }

    public static synchronized void groupListUpdateTrigger() {
        Tools.logD("groupListUpdateTrigger()");
        getInstance().updateAllDataTrigger();
    }

    public static synchronized void groupMembersListUpdateTrigger(long gid) {
        Tools.logD("groupMembersListUpdateTrigger()");
        getInstance().updateGroupMemberListTrigger(gid, 0);
    }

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

    private boolean inServOnlineMemberInfo(ArrayList<Integer> nums) {
        getOnlineUsersRet = RequestOrderProvider.requestFriendsPersonalInfo(mContext, nums);
        return getOnlineUsersRet > 0;
    }

    private void updateAllDataTrigger() {
        Tracer.i("updateGroupList", "update all trigeger" );
        // Work is posted to the handler thread with a short 10 ms delay instead of being run
        // inline, so the caller never blocks on sync work.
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
            // The set drops duplicate members, so repeated lookups within the delay window produce
            // only one batched request.
            mToGetUsersStatusSet.add(member);
            // The 100 ms delay lets several getCompanyMember calls collect in the set before
            // message 9 drains it. A member that is not in mAllMemberMap is returned as null and
            // never queued.
            sendEmptyMessageDelay(mHandler, 9, 100L);
        }
        return member;
    }

    private void updateUsersStatusTrigger(List<CompanyMember> users) {
        Tracer.i("updateGroupList", "=>update getInstance status - list:" + users.size());
        mHandler.sendMessageDelayed(mHandler.obtainMessage(7, users), 10L);
    }

    /**
     * 获得最新群组信息
     */
    private void updateGroupMemberListTrigger(long gid, int updateDB) {
        Tools.logD("updateGroupMemberListTrigger()");
        // The gid is narrowed to int to fit in arg1. arg2 = 1 means the group should be added
        // locally if it is unknown.
        mHandler.obtainMessage(5, (int)gid, updateDB).sendToTarget();
    }

    private void updateGroupMemberListTrigger(long gid, String name, int updateDB) {
        Tools.logD("updateGroupMemberListTrigger()");
        Message msg = mHandler.obtainMessage(5, (int)gid, updateDB);
        // When a name is set, message 5 uses the addGroup overload that takes the name.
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
        // The temp gid is persisted on the caller's thread before message 72 is queued.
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
        /**
         * The handler starts out stopped, and handleMessage drops every message while isStoped is
         * true.
         */
        private volatile boolean isStoped = true;

        private volatile boolean isRunning = false;
        private volatile boolean isGroupThreadStoped = true;

        public ThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive while stopped are discarded, not deferred.
            if (isStoped) {
                return;
            }
            // isRunning is true only while a message is being handled.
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
                case 5:
                    // arg1 is widened back to long here because the group map is keyed by Long.
                    if(null != mChatGroupMap.get((long)msg.arg1)) {
                        KLog.e("将群列表存放数据库","4 去请求群信息");
                        // For a group that is already known, only its info is refreshed and
                        // nothing is added.
                        RequestOrderProvider.requestGroupInfo(mContext, msg.arg1);
                        break;
                    } if (0 == msg.arg1 || 1 != msg.arg2) {
                        sendEmptyMessageDelay(mHandler, 4, 0L);
                        break;
                    } else {
                        if (null != msg.obj) {
                            // Otherwise the group is added locally before its info is requested,
                            // so the later UI events can find it.
                            addGroup(msg.arg1, msg.obj.toString());
                        } else {
                            addGroup(msg.arg1);
                        }
                    }
                    KLog.e("将群列表存放数据库","4 去请求群信息");
                    RequestOrderProvider.requestGroupInfo(mContext, msg.arg1);
                    // The list update goes out after 500 ms and enter.new.group after 1500 ms.
                    // This order lets the UI see the new group before it is told to enter it.
                    sendEmptyMessageDelay(mHandler, 101, 500L);
                    sendMessageDelayed(obtainMessage(201, msg.arg1, 0), 1500L);
                    break;
                case 6:
                    {
                        // A null obj is treated as an extra value of 0.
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
                    if (!mToGetUsersStatusSet.isEmpty()) {
                        // The set is copied before it is cleared, so the request gets its own
                        // list.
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
                    if (!mAllStatusChangedMemberList.isEmpty()) {
                        // The changed members are written to the database as one batch. Clearing
                        // afterwards means each change is written once per flush.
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
                    // The timed-out request is stored under its request id, and then every cached
                    // request is resent.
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
                    // A status request is resent only while its id is still pending. Ids that have
                    // already been answered are skipped.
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
                    // While a group call is active, user info goes to the temp-member path instead
                    // of the regular member update.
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
                    // A LongSparseArray get with an int key widens the key to long.
                    Map<Long, CompanyMember> membersMap
                            = mGroupActiveMenbersMaps.get(msg.arg1);
                    if (null != membersMap) {
                        long gid = msg.arg1;
                        membersMap.clear();
                        // The cached list is dropped together with the map, so the next read
                        // rebuilds the list from the emptied map.
                        mGroupActiveMenbersListsCache.remove(gid);
                        // Each gid is queued only once, so repeated resets before the notice goes
                        // out produce a single entry.
                        if (! mActiveMemberListUpdateMsgList.contains(gid)) {
                            mActiveMemberListUpdateMsgList.add(gid);
                        }
                        // The 3000 ms delay lets several resets share one
                        // groups.member.status.update event.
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
                    // A gid of 0 means there is no group to enter, so no event is posted.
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
                    postGeneralMessage("groups.member.list.update", mGroupMemberListUpdateMsgList);
                    // The list is cleared after posting, so the next batch starts empty.
                    mGroupMemberListUpdateMsgList.clear();
                    break;
                case 104:
                    postGeneralMessage("groups.member.status.update", mActiveMemberListUpdateMsgList);
                    // Clearing after posting resets the batch that case 22 fills.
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
                    // The gid and the uins are read from the Bundle set in joinGroupCallTrigger.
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
                    EventBus.getDefault().post(new GroupsOpMsg(1, 7, "请求失败", ""));
                    break;
                case 200:
                    KLog.i("xyz文档测试增加一条群成员：自己" + SipLoginAccountInfo.getUinNum());
                    // The current account is added as a company member. If null comes back,
                    // nothing is updated.
                    CompanyMember member = addCompanyMember(SipLoginAccountInfo.getUinNum(), false);
                    if (null != member) {
                        // When arg1 is positive, only this account's status is refreshed.
                        // Otherwise its name, avatar and phone are copied from the login info.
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

            isRunning = false;
        }
    }

}
