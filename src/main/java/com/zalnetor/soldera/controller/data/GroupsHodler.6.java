package com.zalnetor.soldera.controller.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnetor.basic_core.bus.EventBusToKen;
import com.zalnetor.basic_core.dao.UserBean;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.UserUtils;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.bean.GroupsOpMsg;
import com.zalnetor.soldera.bean.OlineFriendMsg;
import com.zalnetor.soldera.bean.SearchGroupMsg;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.ConferencesHolder;
import com.zalnetor.soldera.controller.friend.FriendHolder;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.bean.UserInfoBean;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zenbeza.tracer.Tracer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.greenrobot.eventbus.EventBus;

public class GroupsHodler implements MHandler {
    private Context mContext;

    private volatile ThreadHandler mHandler = null;

    private Map<Long, ChatGroup> mChatGroupMap = new HashMap<>();
    private List<ChatGroup> mChatGroupListCache = new ArrayList<>();
    private List<CompanyMember> mAllMemberList = new ArrayList<>();

    private LongSparseArray<Map<Long, CompanyMember>> mGroupMembersMaps = new LongSparseArray<>();
    private LongSparseArray<List<CompanyMember>> mGroupMembersListsCache = new LongSparseArray<>();
    //联系人下 群成员集合
    private LongSparseArray<Map<Long, CompanyMember>> mTempGroupMembersMaps = new LongSparseArray<>();
    private LongSparseArray<List<CompanyMember>> mTempGroupMembersListsCache = new LongSparseArray<>();
    //联系人下 群成员状态集合
    private LongSparseArray<Map<Long, Integer>> mTempStateChangeList = new LongSparseArray<>();
    private Map<Long, Integer> mTempStateChangeMaps = new HashMap<>();
    private LongSparseArray<Map<Long, CompanyMember>> mGroupActiveMenbersMaps = new LongSparseArray<>();
    private LongSparseArray<List<CompanyMember>> mGroupActiveMenbersListsCache = new LongSparseArray<>();

    /**搜索联系人的标记 通过该值判断是非搜索 */
    private static boolean isSearch=false;
    private Set<CompanyMember> mGetingMembersStatusSet = new HashSet<>();
    private Set<Integer> mGetingMembersStatusReqIdList = new HashSet<>();
    private Map<Long, Integer> mReqCacheGetGroupMembList = new HashMap<>();
    private Map<Integer, Object> mCacheTimeOutReq = new HashMap<>();
    //标识：群列表是否是已更新状态
    private boolean gIsGroupListUpdated = false;

    private int getOnlineUsersRet = 0;
    private int getOnlineUsersTotal = 0;
    private int getOnlineUsersIndex = 0;

    private List<ChatGroup> getGroupListCache() {
        Tools.logD("getGroupListCache()");
        KLog.d("mChatGroupListCache是否为null了" + mChatGroupListCache);
        // A null cache means it was invalidated by addGroup, addGroup with a name, or delGroup.
        // Rebuilding it here re-sorts every group with mChatGroupComparator.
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

        // Works on a copy so the auto-group and nameless-group removals never alter the shared
        // sorted cache. The cache is rebuilt from mChatGroupMap only after it has been set to
        // null.
        List<ChatGroup> list = new ArrayList<>(mChatGroupListCache);
        Iterator<ChatGroup> iterator = list.iterator();
        ChatGroup autoGroup = null;
        while (iterator.hasNext()) {
            ChatGroup chatGroup = iterator.next();
            // Only when a user is logged in is the auto group pulled out and groups with an empty
            // name dropped. With no user, every cached group is returned as is.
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
        // The auto group always goes to index 0, ahead of the comparator order. Example: with
        // autoGroupId 7 and sorted gids [3, 7, 9], the result is [7, 3, 9].
        if (autoGroup != null) {
            list.add(0, autoGroup);
        }
        return list;
    }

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

    private static final ChatGroupComparator mChatGroupComparator;

    private void updateGroupMemberListCache(long gid) {
        Tools.logD("updateGroupMemberListCache() gid=" + gid);
        mGroupMembersListsCache.remove(gid);
    }

    private synchronized List<CompanyMember> getGroupMemberListCache(long gid) {
        List<CompanyMember> tempList;
        tempList = mGroupMembersListsCache.get(gid);
        // An empty cached list counts as a miss, so a group with no known members is rebuilt from
        // the map on every call.
        if (tempList == null || tempList.isEmpty()) {
            tempList = new ArrayList<>();
            Map<Long, CompanyMember> map = mGroupMembersMaps.get(gid);
            if (map != null) {
                tempList.addAll(map.values());
                Collections.sort(tempList, mMemberListComparator);
                // The map is keyed by Long, so the int uin is cast to long before the lookup.
                // Without the cast it would box to Integer and never match.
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
            // The list is cached even when it is empty. Because of the empty check above, it is
            // still rebuilt on the next call.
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
        List<CompanyMember> allList = getGroupMemberListCache(gid);
        // With zero or one member there is nothing to reorder, so status updates and sorting are
        // skipped.
        if (allList.size() <= 1) {
            return allList;
        }
        Map<Long, CompanyMember> map = mGroupMembersMaps.get(gid);
        List<CompanyMember> onlineList;
        onlineList = new ArrayList<>(getGroupActiveMemberListCache(gid));
        for (CompanyMember member : allList) {
            // The own entry takes the account's current status. Others are 1 when they appear in
            // the active list and 0 otherwise, and mMemberListOnlineComparator then sorts on that
            // status.
            if (member.getUid() == SipLoginAccountInfo.getUinNum()) {
                member.setStatus(AccountHolder.getStatus());
            } else if (onlineList.contains(member)) {
                member.setStatus(1);
            } else {
                member.setStatus(0);
            }
        }
        Collections.sort(allList, mMemberListOnlineComparator);
        // The requested uid is moved to the front last, so it stays ahead of the online ordering.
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
        // Works on a copy of the cached list, so the sort and the moves below do not reorder the
        // cached list itself.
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
        // When updateStatus is set, the own entry is always marked 1, unlike the two-argument
        // overload, which uses AccountHolder.getStatus().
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
        // Own is moved to index 0 first and head after it, so head ends first and own second. When
        // head is the own uid, own stays first.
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
            // tempList is still empty on this path, so contains() is always false and own is never
            // added. A known group with no temp map therefore yields an empty list.
            if (own != null && tempList.contains(own)) {
                tempList.remove(own);
                tempList.add(0, own);
            }
        }
        // Rebuilt on every call and overwrites the cached call-member list for this gid.
        mTempGroupMembersListsCache.put(gid, tempList);
        return tempList;
    }

    public static final MemberListComparator mMemberListComparator;
    public static final MemberListOnlineComparator mMemberListOnlineComparator;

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
            // The map is keyed by Long, so the int uid passed to containsKey is boxed as Integer
            // and never matches. Removal only happens through the explicit Long.valueOf.
            for (CompanyMember selectedMember : memberList) {
                if (groupMemberMap.containsKey(selectedMember.getUid())) {
                    groupMemberMap.remove(Long.valueOf(selectedMember.getUid()));
                }
            }
            // The same map instance is put back. The removals above already changed the stored
            // map.
            mGroupActiveMenbersMaps.put(gid, groupMemberMap);
            activeMemberList.addAll(groupMemberMap.values());
        }
        Collections.sort(activeMemberList, mMemberListComparator);
        mGroupActiveMenbersListsCache.put(gid, activeMemberList);
        // Message 104 is posted after 30 ms, so listeners see the trimmed active list after this
        // update finishes.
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
        // Only null counts as a miss here. An empty cached list is kept and re-sorted, unlike in
        // getGroupMemberListCache.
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

    private static List<CompanyMember> mAllMemberListCache;
    private static List<CompanyMember> mAllOnlineMemberListCache;

    private static void updateAllMembers() {
        mAllMemberListCache = null;
    }

    private static void updateAllOnlineMembers() {
        mAllOnlineMemberListCache = null;
    }


    private ChatGroup addGroup(long gid) {
        Tools.logD("addGroup() gid=" + gid);
        ChatGroup chatGroup = mChatGroupMap.get(gid);
        if (chatGroup == null) {
            // The lookup includes groups marked deleted. Flag 1 is a deleted group and is revived
            // as 0. Flag 2 is a temporary group and is only logged, then kept.
            chatGroup = GroupDBOperate.getInstance(mContext).queryChatGroupListIncDel(gid);

            if (chatGroup == null) {
                chatGroup = new ChatGroup(gid);
            } else if (1 == chatGroup.getFlag()) {
                chatGroup.setFlag(0);
            } else if (2 == chatGroup.getFlag()) {
                Tracer.w("updateGroupList", "add group gid " + gid + " ,but this gid is temperory gid");
            }

            mChatGroupMap.put(gid, chatGroup);
            // Nulling the caches forces getGroupListCache and the all-member list to rebuild with
            // the new group.
            mChatGroupListCache = null;
            mAllMemberListCache = null;
            GroupDBOperate.getInstance(mContext).addChatGroup(chatGroup);
            loadGroupMemberList(chatGroup, false);
            // This relies on mHandler being set. A null handler here throws, unlike
            // sendEmptyMessageDelay, whose own handling of null is not shown.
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
        // Members are only requested when the group has no member map. Otherwise a SearchIntent
        // event with false is posted at once.
        if (mGroupMembersMaps.get(gid) == null) {
            isSearch=true;
            //向服务器请求群成员的消息。gid->群组id，0,60->分页查询，一页最多显示60条
            RequestOrderProvider.requestGroupMembersListPaging(mContext, (int) gid, 0, 60);
        } else {
            EventBus.getDefault().post(new EventBusToKen("SearchIntent", false));
        }
    }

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
            // The name is always overwritten, whether the group is new or already loaded. For a
            // group already loaded, it is not written to the database.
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

    private ChatGroup addTempGroup(long gid, String uidlist) {
        Tools.logD("addTempGroup() gid=" + gid);
        // Example: "5;6" with own uin 9 becomes "5,6,9". The caller's list is assumed to have no
        // trailing separator.
        uidlist = uidlist.replace(";", ",") + "," + SipLoginAccountInfo.getUinNum();
        ChatGroup tempGroup = new ChatGroup(gid);
        tempGroup.setCreateTime((int) (System.currentTimeMillis() / 1000L));
        tempGroup.setUserList(uidlist);
        // Flag 2 marks a temporary group. The group is not put in mChatGroupMap or the database
        // here.
        tempGroup.setFlag(2);
        // mTempStateChangeMaps is shared across calls. It is replaced by this gid's map or a fresh
        // one, and the fresh one is not stored in mTempStateChangeList.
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
        // Message 101 is posted after 500 ms, so the group list refresh runs after the delete and
        // the cache update.
        sendEmptyMessageDelay(GroupsHodler.getInstance().mHandler, 101, 500L);//删除群组后更新
    }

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
            // The group is kept in the database with flag 1 instead of being removed. addGroup can
            // later find it through queryChatGroupListIncDel and revive it.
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
                    // Items with a non-positive length are skipped. Parse failures still add a
                    // null entry, so consumers must handle nulls in searchGroupInfoList.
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
                // split never returns null, and "" gives a single empty element. That element then
                // fails Integer.valueOf unless it equals the own uin.
                String uinArray[] = uins.split(";");
                if (uinArray == null || uinArray.length == 0) {
                    postUpdateMsg(new FriendHolder.FriendsOpMsg(2, 12, "", null));
                    return;
                }
                ArrayList<Integer> userList = new ArrayList<>();
                for (String uin : uinArray) {
                    // The own uin is compared as a string, so it is left out of the info request.
                    if (!uin.equals(SipLoginAccountInfo.getUin())) {
                        userList.add(Integer.valueOf(uin));
                    }
                }
                getOnlineUsersRet = RequestOrderProvider.requestFriendsPersonalInfo(mContext, userList);
                // total and index are only saved when the request was issued, that is with a
                // positive id. parseOnlineUserInfo later reports them with the reply.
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
        // While a conference is active, the conference group's status is polled every 500 ms for
        // as long as getGroupMemberStatus returns true. Otherwise the fallback is one request for
        // all members.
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
        // Same scheme as the status sync, using message 3 and member info.
        if (0 != conferencId && getGroupMemberInfo(conferencId)) {
            sendEmptyMessageDelay(mHandler, 3, 500L);
            Tracer.i("updateGroupList", "sync all info - " + conferencId);
        } else if (!mAllMemberList.isEmpty()) {
            geUsersInfoForInit(mAllMemberList);
        }
    }

    private void onConnectionReseted() {
        Tools.logD("onConnectionReseted()");
        // All pending-request bookkeeping and active-member state is dropped on reconnect, so
        // stale request ids cannot match new replies. Message 1 then restarts loading immediately.
        mCacheTimeOutReq.clear();
        mGetingMembersStatusSet.clear();
        mGetingMembersStatusReqIdList.clear();
        mReqCacheGetGroupMembList.clear();
        // Resetting this marks the group list as stale, so it is fetched again after reconnect.
        gIsGroupListUpdated = false;
        mGroupActiveMenbersMaps.clear();
        mGroupActiveMenbersListsCache.clear();
        sendEmptyMessageDelay(mHandler, 1, 0L);
        Tracer.i("updateGroupList", "onConnectionReseted done!");
    }
}
