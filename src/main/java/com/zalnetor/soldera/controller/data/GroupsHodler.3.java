package com.zalnetor.soldera.controller.data;

import android.content.Context;
import android.util.Log;

import androidx.collection.LongSparseArray;
import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.ChatGroupMembersCache;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.bean.GroupUserListBean;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zenbeza.tracer.Tracer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;

public class GroupsHodler implements MHandler {
    private static boolean isSearch = false;
    private Context mContext;
    private volatile ThreadHandler mHandler = null;

    private Map<Long, ChatGroup> mChatGroupMap = new HashMap<>();
    private LongSparseArray<CompanyMember> mAllMemberMap = new LongSparseArray<>();
    private List<CompanyMember> mAllMemberList = new ArrayList<>();
    private LongSparseArray<Map<Long, CompanyMember>> mGroupMembersMaps = new LongSparseArray<>();
    private LongSparseArray<List<CompanyMember>> mGroupMembersListsCache = new LongSparseArray<>();

    private Map<Long, Integer> mTempStateChangeMaps = new HashMap<>();
    private Set<CompanyMember> mToGetUsersStatusSet = new HashSet<>();
    private long lastTimeGetUserInfo = 0;
    private List<CompanyMember> mGettedUserInfoList = new ArrayList<>();

    private LongSparseArray<ChatGroupMembersCache> mGetGroupMembersListsCacheMap = new LongSparseArray<>();
    private LongSparseArray<Set<CompanyMember>> mGetGroupMembersDelSetsCacheMap = new LongSparseArray<>();
    private LongSparseArray<Integer> mGroupSeqChangedCache = new LongSparseArray<>();
    private List<Long> mGroupMemberListUpdateMsgList = new ArrayList<>();
    private Map<Long, Integer> mReqCacheGetGroupMembList = new HashMap<>();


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
                // A page is only applied if it starts where the cache expects. Any other page is
                // dropped and the request is sent again from the cached index, so pages that
                // arrive out of order or twice are never merged.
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
                    // A uid already in the map is not appended again, so a repeated page adds no
                    // duplicate ids to the comma-separated user list.
                    if (membersMap.get(uid) == null) {
                        membersMap.put(uid, companyMember);
                        stringBuffer.append(uid + ",");
                    }
                    // Every member seen in a page is taken out of the pending-delete set. The
                    // members left in the set after the last page are the ones removed from the
                    // group.
                    if (delSet != null) {
                        delSet.remove(companyMember);
                    }
                }
                boolean isChanged = memberListCache.getTotal() != bean.total;
                if (isChanged) {
                    Tracer.w("updateGroupList", "Err in update group menber list! total diff! " +
                            "cache:" + memberListCache.getTotal() + ", getInstance:" + bean.total);
                }

                index += bean.userUinList.size();
                memberListCache.setUserList(stringBuffer.toString());
                memberListCache.setIndex(index);
                memberListCache.setTotal(bean.total);
                GroupDBOperate.getInstance(mContext).addChatGroupMembersCache(memberListCache);

                // The delay is reset in both branches below, so this starting value is never the
                // one that gets used.
                int getDelSetTimeDelay = 200;
                int delNum = 0;
                if (delSet != null) {
                    delNum = delSet.size();
                }
                // Paging ends once the next index reaches the server total. Example: total 35 with
                // pages of 20 and 15 gives index 20 and then 35, so the second page finishes. An
                // index past the total, or more members kept than the total once pending deletions
                // are counted, is treated as a changed group.
                if (index >= bean.total) {
                    if (!isChanged && (index > bean.total || (membersMap.size() - delNum) > bean.total)) {
                        isChanged = true;
                        Tracer.w("updateGroupList", "Err in update group menber list! index:" + bean.index + ", cur:" + membersMap.size()
                                + ", add:" + bean.userUinList.size() + ", del:" + delNum + ", total:" + bean.total);
                    }

                    getGroupMemberListStop(gid, true);

                    Integer seq;
                    seq = mGroupSeqChangedCache.get(gid);
                    // A seq change that arrived during the pull was held back. It is replayed now
                    // through getGroupChanged with isToCheck true, and isChanged is cleared so no
                    // full group sync is also posted.
                    if (seq != null) {
                        isChanged = false;
                        mGroupSeqChangedCache.remove(gid);
                        getGroupChanged(gid, seq, 0, true);
                    }

                    getDelSetTimeDelay = 200;
                    updateGroupMemberListCache(gid);
                    if (!membersMap.isEmpty()) {
                        sendEmptyMessageDelay(mHandler, 2, 100);
                        sendEmptyMessageDelay(mHandler, 3, 1000);
                    }
                } else {
                    // While more pages remain, the delayed message 103 waits longer, and the
                    // cached member list for this group is dropped because it is incomplete.
                    getDelSetTimeDelay = 1000;
                    getGroupMembersListPaging(gid, index);
                    mGroupMembersListsCache.remove(gid);
                }

                if (isChanged) {
                    // The group id is narrowed to int to fit the message's arg1, so ids above the
                    // int range lose their high bits.
                    mHandler.obtainMessage(5, (int) gid, 0).sendToTarget();
                    Tracer.w("updateGroupList", "seq changed! syncing group info ...");
                }

                // Each group is queued only once, however many pages arrive before message 103 is
                // handled.
                if (!mGroupMemberListUpdateMsgList.contains(gid)) {
                    mGroupMemberListUpdateMsgList.add(gid);
                }
                sendEmptyMessageDelay(mHandler, 103, getDelSetTimeDelay);

                Tracer.i("updateGroupList", "update group menber list. index:" + bean.index + ", cur:" + membersMap.size()
                        + ", add:" + bean.userUinList.size() + ", del:" + delNum + ", total:" + bean.total + ", users:" + stringBuffer);
            } else {
                Tracer.e("updateGroupList", "Error in update group menber list! invalid group:" + gid);
            }
        }
    }

    /*
     * 分页累积群成员，全部拉取完后再放入群成员表
     * */
    boolean isOver = false;
    List<GroupUserListBean.UserUinBean> userUinBeanList = new ArrayList<>();
    private void gidGroupMembersList(GroupUserListBean groupUserListBean) {
        userUinBeanList.addAll(groupUserListBean.userUinList);
        // Pages keep accumulating in the shared field until their count reaches the total or
        // isOver is set. The state is not kept per group, so two groups pulled at once would mix
        // their members.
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
            // This replaces the group's whole member map rather than merging into it.
            mGroupMembersMaps.put(groupUserListBean.groupId, membersMap);
            EventBus.getDefault().post(new EventBusToKen("SearchIntent", true));
            userUinBeanList.clear();
            isOver = false;
        }
    }

    /**
     * Returns the index to start paging from, -1 when a pull for the same seq is already running,
     * and -2 when the group is unknown or the cache seq is not newer than the group's seq.
     */
    private int getGroupMemberListStart(long gid, int seq, int total) {
        Tracer.i("updateGroupList", "getInstance group list start. gid:" + gid + ", seq:" + seq + ", total:" + total);
        ChatGroup chatGroup = mChatGroupMap.get(gid);
        if (chatGroup != null) {
            ChatGroupMembersCache memberListCache = mGetGroupMembersListsCacheMap.get(gid);
            KLog.e("将群列表存放数据库", "memberListCache是否为null" + memberListCache);
            if (memberListCache == null) {//第一次然后设置缓存
                memberListCache = new ChatGroupMembersCache(gid, seq, "", total, 0);
            } else if (seq > memberListCache.getSeq()) {
                getGroupMemberListStop(gid, false);
                memberListCache.setSeq(seq);
                mReqCacheGetGroupMembList.remove(gid);
            } else {
                // For an equal or older seq, a pull is only restarted when no request is marked as
                // running.
                Integer req = mReqCacheGetGroupMembList.get(gid);
                if (req != null) {
                    Tracer.i("updateGroupList", "getInstance group list start. already running! req:" + req);
                    return -1;
                }
                getGroupMemberListStop(gid, false);
                memberListCache.setSeq(seq);
            }

            // Nothing is fetched unless the cached seq is ahead of the group's stored seq. Equal
            // values fall through to -2.
            if (memberListCache.getSeq() > chatGroup.getGroupSeq()) {
                KLog.e("将群列表存放数据库", "将数据从新缓存到map中同时将数据加载到数据库" + memberListCache);
                mGetGroupMembersListsCacheMap.put(gid, memberListCache);
                GroupDBOperate.getInstance(mContext).addChatGroupMembersCache(memberListCache);

                Map<Long, CompanyMember> membersMap;
                membersMap = mGroupMembersMaps.get(gid);
                if (memberListCache.getIndex() >= 0) {
                    String users = memberListCache.getUserList();
                    if (users != null) {
                        if (membersMap == null) {
                            membersMap = new HashMap<>();
                            Log.e("updateGroupList", "getGroupMemberListStart");
                            putGroupMembersMaps(gid, membersMap);
                        }
                        // This refills the member map from the user list saved by an interrupted
                        // pull, so the paging can carry on from the saved index.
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

    private void getGroupMemberListStop(long gid, boolean isCompleted) {
        Tools.logD("getGroupMemberListStop() gid=" + gid);
        ChatGroupMembersCache memberListCache = mGetGroupMembersListsCacheMap.get(gid);
        ChatGroup chatGroup = mChatGroupMap.get(gid);
        if (chatGroup != null) {
            // Deletions and the new seq, count and user list are committed to the group only when
            // the pull finished. A stop without completion just clears the caches.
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
            // This reads chatGroup after its null check has passed, so it is safe here.
            Tracer.i("updateGroupList", "getInstance group list stop! gid:" + gid + ", isCompleted:" + isCompleted + ", users:" + chatGroup.getUserList());
        } else {
            Tracer.w("updateGroupList", "getInstance group list stop error! invalid group:" + gid + ", isCompleted:" + isCompleted);
        }
        // The cache entry is always reset and saved, which marks it as idle with seq -1 and index
        // 0 whether the pull finished or not.
        if (memberListCache != null) {
            mGetGroupMembersDelSetsCacheMap.remove(gid);
            mGetGroupMembersListsCacheMap.remove(gid);
            resetChatGroupMembersCache(memberListCache);
            GroupDBOperate.getInstance(mContext).addChatGroupMembersCache(memberListCache);

            Tracer.i("updateGroupList", "getInstance group list cache clean done! gid:" + gid);
        }
    }

    /**
     * True only when the group exists, a list cache is present and a request is marked as running.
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

    private static void resetChatGroupMembersCache(ChatGroupMembersCache cache) {
        Tools.logD("resetChatGroupMembersCache()");
        setChatGroupMembersCache(cache, -1, 0, 0, "", -1);
    }

    /**
     * The completeness argument is not stored.
     */
    private static void setChatGroupMembersCache(ChatGroupMembersCache cache, int seq, int index,
                                                 int total, String userList, int completeness) {
        Tools.logD("setChatGroupMembersCache()");
        cache.setIndex(index);
        cache.setSeq(seq);
        cache.setTotal(total);
        cache.setUserList(userList);
    }

    private CompanyMember addCompanyMember(long mUid, boolean isToPersist, boolean isToGetInfo) {
        CompanyMember companyMember = null;
        // With isToGetInfo set, a fresh copy is returned with status 7 and is never added to
        // mAllMemberMap. The current account gets status 2, and any other member gets a recorded
        // temporary state when one exists.
        if (isToGetInfo) {
            CompanyMember tempMember = mAllMemberMap.get(mUid);
            if (tempMember == null) {
                tempMember = GroupDBOperate.getInstance(mContext).queryCompanyMemberIncDel(mUid);
                // Unknown users are created as placeholders and their profile is asked for from
                // the server.
                if (tempMember == null) {
                    tempMember = new CompanyMember(mUid);
                    List<CompanyMember> queryList = new ArrayList<>();
                    queryList.add(tempMember);
                    RequestOrderProvider.requestMembersPersonalInfo(mContext, queryList);
                }
            }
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
            // Without isToGetInfo, the shared member instance is returned, so maps of different
            // groups hold the same object.
            if (companyMember == null) {
                companyMember = GroupDBOperate.getInstance(mContext).queryCompanyMemberIncDel(mUid);

                if (companyMember == null) {
                    companyMember = new CompanyMember(mUid);
                    mAllMemberMap.put(mUid, companyMember);
                    mAllMemberList.add(companyMember);
                    updateAllMembers();
                    allMembersUpdate = true;
                } else {
                    // Status -1 marks a deleted member. Seeing the member again in a group reverts
                    // that mark.
                    if (-1 == companyMember.getStatus()) {
                        companyMember.setStatus(-1000); //清除删除标志
                        allMembersUpdate = true;
                    }
                }
            }
            // Even when isToPersist is false, a brand-new member is still added to the in-memory
            // lists. Only saving it and asking for its status are skipped.
            if (allMembersUpdate && isToPersist) {
                GroupDBOperate.getInstance(mContext).addChatGroupMembers(companyMember);
                mToGetUsersStatusSet.add(companyMember);
                sendEmptyMessageDelay(mHandler, 9, 300);
            }
        }
        return companyMember;
    }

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
                // A small seq gap, at most 100, on a group that already has a seq is fetched as an
                // incremental change list. A first load or a larger gap goes to a full paged pull
                // instead.
                if (preSeq != 0 && diffSeq <= 100) {
                    // While a pull is running, only the highest seq seen is kept. It is replayed
                    // when the pull completes.
                    if (isGettingGroupMembersList(gid)) {
                        KLog.e("将群列表存放数据库", "10 正在拉取群改变，意思是还没停止");
                        KLog.e("将群列表存放数据库", "正在拉取群改变，意思是还没停止");
                        Integer seq;
                        seq = mGroupSeqChangedCache.get(gid);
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
                    // A negative start index means a pull is already running or there is nothing
                    // to fetch, so the change is reported as not handled.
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

    private boolean checkGroupChanged(long gid) {
        ChatGroup chatGroup;
        chatGroup = mChatGroupMap.get(gid);
        if (chatGroup != null) {
            // Passing the group's own seq makes the gap zero, so only isToCheck forces the
            // refresh.
            return getGroupChanged(gid, chatGroup.getGroupSeq(), 0, true);
        } else {
            Tracer.w("updateGroupList", "check group change! err: invalid group!");
            return false;
        }
    }

    private boolean getGroupMemberInfo(long gid) {
        Tools.logD("getGroupMemberInfo() gid=" + gid);
        boolean isSyncInfoStart = false;
        Map<Long, CompanyMember> memberMap;
        memberMap = mGroupMembersMaps.get(gid);
        if (memberMap != null) {
            isSyncInfoStart = geUsersInfoForInit(memberMap.values());
        } else {
            // With no member map, message 1 is scheduled, unless a pull for this group is already
            // running.
            if (mChatGroupMap.get(gid) != null && !isGettingGroupMembersList(gid)) {
                sendEmptyMessageDelay(mHandler, 1, 10);
            }
            Tracer.w("updateGroupList", "getInstance group members info err! " + gid);
        }
        return isSyncInfoStart;
    }

    /**
     * Only members without a user name are requested. The method always returns false.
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

    private boolean geUsersInfoNoDup(Collection<CompanyMember> members) {
        Tools.logD("geUsersInfoNoDup()");
        List<CompanyMember> list = null;
        list = new ArrayList<>(members);

        long now = System.currentTimeMillis();
        // Members already requested are skipped for one hour, which is 3,600,000 ms. After that
        // the remembered list is cleared and everyone is requested again.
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
        // Requests are sent in chunks of 15. Example: 40 members give chunks 0–15 and 15–30 in the
        // loop, then 30–40 as the remainder. At most 15 go in one call. The subLists are views
        // over the caller's list.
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


}
