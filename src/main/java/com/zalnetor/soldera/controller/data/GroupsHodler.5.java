package com.zalnetor.soldera.controller.data;

import android.content.Context;
import android.util.Log;

import androidx.collection.LongSparseArray;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.bean.GroupMemberStatusBean;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zenbeza.tracer.Tracer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Caches groups, group members, active (talking) members and online state, and batches status
 * pushes so each batch is applied in one pass. Group and active-member maps are keyed by group id,
 * member maps by uin.
 */
public class GroupsHodler implements MHandler {

    private volatile ThreadHandler mHandler = null;
    private Context mContext;

    //群列表
    private Map<Long, ChatGroup> mChatGroupMap = new HashMap<>();
    /**
     * Cleared to null by updateGroupListCache, so readers must treat null as "rebuild from
     * mChatGroupMap".
     */
    private List<ChatGroup> mChatGroupListCache = new ArrayList<>();

    //群成员
    private LongSparseArray<CompanyMember> mAllMemberMap = new LongSparseArray<>();
    private LongSparseArray<Map<Long, CompanyMember>> mGroupMembersMaps = new LongSparseArray<>();
    private LongSparseArray<List<CompanyMember>> mGroupMembersListsCache = new LongSparseArray<>();
    /**
     * Temporary members are kept apart from mGroupMembersMaps, so isMemberNotInAllGroup and
     * groupDelMemberList never see them.
     */
    private LongSparseArray<Map<Long, CompanyMember>> mTempGroupMembersMaps = new LongSparseArray<>();
    private LongSparseArray<List<CompanyMember>> mTempGroupMembersListsCache = new LongSparseArray<>();

    private Map<Long, CompanyMember> mAllOnlineMemberMap = new HashMap<>();
    private Set<CompanyMember> mAllStatusChangedMemberList = new HashSet<>();

    private LongSparseArray<Map<Long, CompanyMember>> mGroupActiveMenbersMaps = new LongSparseArray<>();
    private LongSparseArray<List<CompanyMember>> mGroupActiveMenbersListsCache = new LongSparseArray<>();

    /**
     * Members whose status request is outstanding; removing a member from here lets its status be
     * requested again.
     */
    private Set<CompanyMember> mGetingMembersStatusSet = new HashSet<>();
    private List<CompanyMember> mGettedUserInfoList = new ArrayList<>();

    private List<GroupMemberStatusBean> mGroupMemberStatusPushCache = new ArrayList<>();
    private List<ProtoBufManager.PushUserStatusReq> mUserStatusPushCache = new ArrayList<>();

    private List<Long> mGroupMemberListUpdateMsgList = new ArrayList<>();
    private List<Long> mActiveMemberListUpdateMsgList = new ArrayList<>();

    private long mLastUpdateStatusTime = 0;
    private volatile boolean isJustUpdateGroupInfo = false;

    /**
     * Applies every cached PushUserStatusReq in one pass and clears the cache at the end, so a
     * push that arrives while this runs on the handler thread waits for the next batch.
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
            // Only a push whose seq equals the one just before it is skipped, so a duplicate that
            // is not adjacent is applied twice. lastSeq starts at 0, so a push with seq 0 at the
            // head of the batch is also skipped.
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
                // A buffer that fails to parse drops only that item; the rest of the push is still
                // applied.
                if (null == statusChangeReq) {
                    continue;
                }

                // get uin
                int chUin = statusChangeReq.getUin();
                // Changes about the logged-in account are collected and handed to
                // updateOwnStatusPush instead of the member caches.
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
                        // Status 0 is offline and 1, 2 and 11 count as online. Within one batch
                        // the last change for a member wins, because each branch removes the
                        // member from the opposite set.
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
                        // A group status change without a valid group id cannot be checked per
                        // group, so message 10 is posted instead.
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
                    case 30:
                        // With no member uin, code 30 refreshes the whole group (message 5); with
                        // a uin, that member's info is fetched again. Both then fall through to 50
                        // and trigger a full status pull.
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
            // A full group-list pull (message 4) makes per-group refreshes redundant, so those are
            // skipped.
            sendEmptyMessageDelay(mHandler, 4, 100);
        } else {
            for (long gid : groupIdNeedUpdateSet) {
                // The group id is narrowed to int to fit Message.arg1, so ids above
                // Integer.MAX_VALUE would be truncated.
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
            // Removing these members from mGettedUserInfoList first makes geUsersInfoNoDup fetch
            // them again instead of treating them as already fetched.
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
            // Online additions go in before offline removals. The two sets are disjoint per
            // member, so the order never loses a change.
            mAllOnlineMemberMap.put(member.getUid(), member); // add to online member map
        }
        for (CompanyMember member : memberOfflineSet) {
            mAllOnlineMemberMap.remove(member.getUid()); // remove from online member map
        }

        if (!memberOnlineSet.isEmpty() || !memberOfflineSet.isEmpty()) {
            mAllStatusChangedMemberList.addAll(memberOnlineSet);
            mAllStatusChangedMemberList.addAll(memberOfflineSet);
            updateAllOnlineMembers();
            // Status-change notifications are coalesced behind a 500 ms delayed message 105.
            sendEmptyMessageDelay(mHandler, 105, 500);
        }

        // allUpdatedGroupSet is never filled in this method, so this block does not run here.
        if (!allUpdatedGroupSet.isEmpty()) {
            // Remove then add keeps each group id once in the pending list while moving it to the
            // end.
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
        mUserStatusPushCache.clear();
    }

    /**
     * A nonzero ret, or a group not already in mChatGroupMap, leaves the cache and database
     * untouched. This updates groups already known and never adds new ones.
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
        // The group seq is taken from the response only when the one-shot isJustUpdateGroupInfo
        // flag is set; otherwise getGroupChanged below compares the stored seq with the new one.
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

    /**
     * Invalidates the list cache before replacing the map entry, so the next list read is rebuilt
     * and includes the new group object.
     */
    private void updateGroupInfo(ChatGroup group) {
        updateGroupListCache();
        mChatGroupMap.put(group.getGid(), group); // update new
        GroupDBOperate.getInstance(mContext).addChatGroup(group);

        sendEmptyMessageDelay(mHandler, 102, 500);
        Tracer.e("updateGroupList", "admin self update group info! gid:" + group.getGid());
    }

    private void cacheGroupMemberStatusPush(GroupMemberStatusBean data) {
        Tools.logD("cacheGroupMemberStatusPush()");
        if (null == data) {
            return;
        }

        // size() is always above 0 after the add, so every push posts message 21; the 200 ms delay
        // lets several pushes be handled together.
        mGroupMemberStatusPushCache.add(data);
        if (mGroupMemberStatusPushCache.size() > 0) {
            sendEmptyMessageDelay(mHandler, 21, 200);
        }
        Tracer.i("updateGroupList", "member status in cache. seq:" + data.seq
                + ", index:" + -1
                + ", size:" + mGroupMemberStatusPushCache.size());
    }

    /**
     * Unlike updateUserStatusPush, this deduplicates by seq over the whole batch, so any repeated
     * seq is applied only once.
     */
    private void updateGroupMemberStatusPushList() {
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
     * Status codes in a member status push are handled as follows: 2 adds the member to the
     * group's active set; 3 removes it and queues a status re-pull; 0 removes it from active and
     * marks it offline; 1 marks it online; 7 re-pulls status for the whole group.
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
                    // The active map is looked up again only when the group id changes, which
                    // saves lookups when items arrive grouped by group.
                    if (lastGroupId != groupId) {
                        groupActiveMembersMap = mGroupActiveMenbersMaps.get(groupId);
                        lastGroupId = groupId;
                    }
                    KLog.i("cyb文档测试增加一条群成员："+buddyId);
                    CompanyMember member = addCompanyMember(buddyId, false);
                    if (2 == statusBean.status) {
                        if (null == groupActiveMembersMap) {
                            // A newly created active map must be stored in
                            // mGroupActiveMenbersMaps, or later items for the same group would
                            // write to an unstored map.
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
                        // Only a member that was actually active marks the group as changed.
                        if (null != groupActiveMembersMap.remove(buddyId)) {
                            allUpdatedGroupSet.add(groupId);
                        }
                    }
                    // falls through
                case 1:
                    member = mAllMemberMap.get(buddyId);
                    if (1 == statusBean.status) {
                        // An unknown member going online is created. An unknown member going
                        // offline is ignored, so offline never creates an entry.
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
                // Dropping the cached active list forces it to be rebuilt from the map on the next
                // read.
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

        // Members that stopped being active get a status request right away and are also included
        // in the repull below.
        if (!memberPullStatusSet.isEmpty()) {
            memberRepullSet.addAll(memberPullStatusSet);
            RequestOrderProvider.requestMembersStatus(mContext, new ArrayList<>(memberPullStatusSet));
        }

        if (!memberRepullSet.isEmpty()) {
            long curTime = System.currentTimeMillis();
            // The pending-request guard is reset at most once every 3 minutes (180000 ms). Inside
            // that window getMembersStatus is still called, but members already pending are
            // expected to be skipped.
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
     * Returns how many uins were newly added. Uins already in the group are still registered
     * through addCompanyMember, but the user list and member count change only for new ones.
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
                    // Each appended uin ends with a comma, so the stored user list always has a
                    // trailing separator, for example "12,34,".
                    userIds.append(uin + ",");
                    actualAddCount++;
                }
            }

            if (actualAddCount > 0) {
                group.setUserList(userIds.toString());
                // The member count is incremented instead of recounted, so it stays in step with
                // the map only if it was right before.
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
     * Adds or overwrites entries by uid; nothing is ever removed here. membersPull must not be
     * null.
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
     * Removes members named by uin, by member object, or both, and returns the number actually
     * removed. Uins not in the group are ignored and do not reduce the member count.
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
                // An empty active map is created and stored even when nothing ends up removed.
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
                        // This check runs after the member has left this group's map, so it only
                        // returns true when no other group holds the member.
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

    private void updateChatGroupUserList(ChatGroup group, Collection<CompanyMember> groupMembers) {
        Tools.logD("updateChatGroupUserList()");
        StringBuffer userIds = new StringBuffer();
        for (CompanyMember member : groupMembers) {
            userIds.append(member.getUid() + ",");
        }
        group.setUserList(userIds.toString());
    }

    /**
     * Scans every group's member map; the cost grows with the number of groups. Temporary members
     * are not consulted.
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
        mChatGroupListCache = null;
    }
}
