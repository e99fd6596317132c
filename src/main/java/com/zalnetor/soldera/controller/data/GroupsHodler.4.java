package com.zalnetor.soldera.controller.data;

import android.content.Context;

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
import com.zalnetor.soldera.protobuf.bean.GroupChangeListBean;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.bean.UserInfoBean;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName: GroupsHodler
 * @Description: This class takes charges of collecting and managing information of group lists and sip-user list.
 */
public class GroupsHodler implements MHandler {
    private Context mContext;

    private volatile ThreadHandler mHandler = null;

    private Map<Long, ChatGroup> mChatGroupMap = new HashMap<Long, ChatGroup>();
    private LongSparseArray<Map<Long, CompanyMember>> mTempGroupMembersMaps = new LongSparseArray<Map<Long, CompanyMember>>();
    private LongSparseArray<List<CompanyMember>> mTempGroupMembersListsCache = new LongSparseArray<List<CompanyMember>>();

    private Map<Long, CompanyMember> mAllOnlineMemberMap = new HashMap<Long, CompanyMember>();
    private LongSparseArray<Map<Long, Integer>> mTempStateChangeList = new LongSparseArray<Map<Long, Integer>>();
    private Map<Long, Integer> mTempStateChangeMaps = new HashMap<Long, Integer>();

    private LongSparseArray<Map<Long, CompanyMember>> mGroupActiveMenbersMaps = new LongSparseArray<Map<Long, CompanyMember>>();
    private LongSparseArray<List<CompanyMember>> mGroupActiveMenbersListsCache = new LongSparseArray<List<CompanyMember>>();

    private Set<CompanyMember> mGetingMembersStatusSet = new HashSet<CompanyMember>();
    private Set<Integer> mGetingMembersStatusReqIdList = new HashSet<Integer>();
    private List<ProtoBufManager.PushUserStatusReq> mUserStatusPushCache = new ArrayList<ProtoBufManager.PushUserStatusReq>();
    private List<Long> mGroupMemberListUpdateMsgList = new ArrayList<Long>();
    private List<ProtoBufManager.PushGroupUserStatusReq> mPushGroupUserStatusReqCache = new ArrayList<ProtoBufManager.PushGroupUserStatusReq>();

    private Map<Long, Integer> mReqCacheGetGroupMembList = new HashMap<Long, Integer>();
    private Map<Integer, Object> mCacheTimeOutReq = new HashMap<>();

    private Set<Long> gWaitToSyncGroupInfo = new HashSet<Long>();
    private volatile boolean isJustUpdateGroupInfo = false;

    /**
     * Asks the server for the status of the given members, skipping any member whose status
     * request is already in flight. Returns true only if at least one request got a positive
     * request id.
     */
    private boolean getMembersStatus(Collection<CompanyMember> list) {
        Tools.logD("getMembersStatus()");
        boolean ret = false;
        List<CompanyMember> tempReqMembers = new ArrayList<CompanyMember>(list);
        // Members already waiting on a reply are dropped here, so calling this again before
        // replies arrive sends no duplicate requests.
        tempReqMembers.removeAll(mGetingMembersStatusSet);
        int totalMembers = tempReqMembers.size();
        Tracer.i("updateGroupList", "sync status - list:" + list.size() + ", final:" + totalMembers);
        if (totalMembers == 0) {
            return false;
        }
        // requests are sent in packs of at most 50 members
        if (totalMembers > 50) {
            // Example: 120 members give pack = 2, so two requests of 50 (indices 0-49 and 50-99),
            // and the check below sends the last 20 as a third request.
            int pack = totalMembers / 50;
            int index = 0;
            for (int i = 0; i < pack; i++) {
                // subList is a view of tempReqMembers; addAll copies its elements into the set, so
                // the view is never kept.
                List<CompanyMember> temp = tempReqMembers.subList(index, index + 50);
                int reqId = RequestOrderProvider.requestMembersStatus(mContext, temp);
                // A request id of 0 or less means the request was not sent. Those members stay out
                // of mGetingMembersStatusSet, so a later call asks for them again.
                if (reqId > 0) {
                    mGetingMembersStatusSet.addAll(temp);
                    mGetingMembersStatusReqIdList.add(Integer.valueOf(reqId));
                    ret = true;
                }
                index += 50;
            }
            // Sends the remainder that did not fill a whole pack. When totalMembers is an exact
            // multiple of 50, index equals totalMembers and nothing more is sent.
            if (index < totalMembers) {
                List<CompanyMember> temp = tempReqMembers.subList(index, totalMembers);
                int reqId = RequestOrderProvider.requestMembersStatus(mContext, temp);
                if (reqId > 0) {
                    mGetingMembersStatusSet.addAll(temp);
                    mGetingMembersStatusReqIdList.add(Integer.valueOf(reqId));
                    ret = true;
                }
            }
        } else if (totalMembers > 0) {
            int reqId = RequestOrderProvider.requestMembersStatus(mContext, tempReqMembers);
            if (reqId > 0) {
                mGetingMembersStatusSet.addAll(tempReqMembers);
                mGetingMembersStatusReqIdList.add(Integer.valueOf(reqId));
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Requests one page of up to 60 members of group gid. The request id is stored per gid, so a
     * newer request for the same group replaces the older id.
     */
    private int getGroupMembersListPaging(long gid, int opt) {
        Tools.logD("getGroupMembersListPaging()");
        // The group id is narrowed to int for the request.
        int reqId = RequestOrderProvider.requestGroupMembersListPaging(mContext, (int) gid, opt, 60);
        mReqCacheGetGroupMembList.put(gid, reqId);
        return reqId;
    }

    /**
     * Returns true when the current transport point is enabled, meaning the caller can resend now.
     * Otherwise the object is kept under its request id for later, and false is returned. A null
     * object is neither cached nor resent.
     */
    private boolean isNowResend(int reqId, Object obj) {
        if (obj != null) {
            int transfer = MMessageUtil.getTransType();
            if (MProxy.isTransPointEnable(transfer)) {
                return true;
            }
            mCacheTimeOutReq.put(reqId, obj);
        }
        return false;
    }

    /**
     * Applies user info replies to the shared member records, saves them, and schedules a UI
     * refresh. A reply with a non-zero ret is ignored.
     */
    private void updateMemberInfo(UserInfoBean packet) {
        Tools.logD("updateMemberInfo()");
        if (packet.baseResponseBean.ret != 0) {
            return ;
        }
        List<CompanyMember> addUins = new ArrayList<CompanyMember>();
        for(UserInfoBean.UserBean bean:packet.userInfoList) {
            long uin = bean.uin;
            KLog.i("dev文档测试增加一条群成员：" + uin);
            // addCompanyMember returns the member record for this uin, and the setters below
            // update it in place before it is saved.
            CompanyMember member = addCompanyMember(uin, false);
            addUins.add(member);

            member.setUserName(bean.userName);
            member.setUserAvatar(bean.userAvatar);
            member.setPhone(bean.phone);
            member.setStatus(bean.status);
        }
        //将组成员加入到数据库
        if (!addUins.isEmpty()) {
            KLog.e("dev文档测试添加一组成员：" + addUins.size());
            GroupDBOperate.getInstance(mContext).addChatGroupMembersList(addUins);
            KLog.e("将成员数据添加进数据库", "12将得到的成员信息放进数据库并刷新UI");
            // Message 106 is sent 500 ms later, so several replies in a row can share one refresh.
            sendEmptyMessageDelay(mHandler, 106, 500);
        }
    }

    /**
     * Merges user info for the current temporary group. Only members already in that group's map
     * are replaced, and each keeps the status it already had.
     */
    private void updateTempMemberInfo(UserInfoBean packet) {
        Tools.logD("updateTempMemberInfo()");
        if (packet.baseResponseBean.ret != 0) {
            return;
        }
        List<CompanyMember> addUins = new ArrayList<CompanyMember>();
        for (UserInfoBean.UserBean bean : packet.userInfoList) {
            addUins.add(new CompanyMember(bean.uin, bean.userName, bean.userAvatar, bean.phone, bean.status));
        }
        if (!addUins.isEmpty()) {
            Map<Long, CompanyMember> map = mTempGroupMembersMaps.get(getInstance().loadCurrTempGid());
            // When no map exists yet for the current temporary group, an empty one is registered
            // and this packet's members are not stored.
            if (map == null) {
                map = new HashMap<Long, CompanyMember>();
                putTempGroupMembersMaps(getInstance().loadCurrTempGid(), map);
                return;
            }
            for (CompanyMember m : addUins) {
                if (map.containsKey(m.getUid())) {
                    m.setStatus(map.get(m.getUid()).getStatus());
                    map.put(m.getUid(), m);
                }
            }
            mTempGroupMembersMaps.put(getInstance().loadCurrTempGid(), map);
            // The cached list is dropped so that it is rebuilt from the changed map.
            mTempGroupMembersListsCache.remove(getInstance().loadCurrTempGid());
        }
    }

    /**
     * Applies a batch of user status replies. Items that fail to parse are skipped, and the other
     * items are still applied.
     */
    private void updateMemberStatus(ProtoBufManager.GetUserStatusRep cropMessage) {
        Tools.logD("updateMemberStatus()");
        if (cropMessage.getBaseResponse().getRet() != 0) {
            return ;
        }
        // A set is used so that a uin repeated in one reply is saved only once.
        Set<CompanyMember> addUins = new HashSet<CompanyMember>();
        ProtoBufManager.CmdList cmdList = cropMessage.getUserStatusList();
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (ProtoBufManager.CmdItem item : cmdList.getListList()) {
            ByteString buffer = item.getCmdBuf().getBuffer();
            ProtoBufManager.UserStatusRep bean = null;
            try {
                bean = ProtoBufManager.UserStatusRep.parseFrom(buffer);
            } catch (InvalidProtocolBufferException e) {
                bean = null;
                Tracer.e("updateGroupList", "UserStatusChangeReq parse err!");
            }
            if(bean== null){
                continue;
            }
            long uin = bean.getUin();
            int status = bean.getStatus();
            KLog.i("dev文档测试增加一条群成员：" + uin);
            CompanyMember member = addCompanyMember(uin, false);
            member.setStatus(status);

            // A status of 0 or below, or 5, takes the user out of the online map. Any other status
            // puts the user in it.
            if (status <= 0 || 5 == status) {
                mAllOnlineMemberMap.remove(uin);
            } else {
                mAllOnlineMemberMap.put(uin, member);
            }

            addUins.add(member);
            sb.append(uin + ":" + status + ",");
        }
        sb.append("]");

        //将组成员加入到数据库
        if (!addUins.isEmpty()) {
            KLog.e("dev文档测试添加一组成员：" + addUins.size());
            GroupDBOperate.getInstance(mContext).addChatGroupMembersList(new ArrayList<CompanyMember>(addUins));
            updateAllOnlineMembers();
            // Message 105 comes 500 ms after the save and the online-member update.
            sendEmptyMessageDelay(mHandler, 105, 500);
        }

        Tracer.w("updateGroupList", "update user status - total:" + addUins.size() + ", list:" + sb.toString());
    }

    /**
     * Applies pushed member status changes for a temporary group while holding the lock on
     * mGroupActiveMenbersMaps.
     */
    private void updateTempMemberStatus(ProtoBufManager.PushGroupUserStatusReq cropMessage) {
        Tools.logD("updateTempMemberStatus()");
        Set<CompanyMember> addUins = new HashSet<CompanyMember>();
        synchronized (mGroupActiveMenbersMaps) {
            ProtoBufManager.CmdList cmdList = cropMessage.getUserStatus();
            Tracer.e("updateGroupList", "updateTempMemberStatus list size = " + cmdList.getListList().size());
            Map<Long, CompanyMember> map = null;
            for (ProtoBufManager.CmdItem item : cmdList.getListList()) {
                ByteString buffer = item.getCmdBuf().getBuffer();
                ProtoBufManager.NotifyGroupUserStatusReq bean = null;
                try {
                    bean = ProtoBufManager.NotifyGroupUserStatusReq.parseFrom(buffer);
                } catch (InvalidProtocolBufferException e) {
                    bean = null;
                    Tracer.e("updateGroupList", "NotifyGroupUserStatusReq parse err!");
                }
                if(bean== null){
                    continue;
                }
                long uin = bean.getUin();
                int status = bean.getStatus();
                int tgid = bean.getGid();
                Tracer.e("updateGroupList", "updateTempMemberStatus tgid:" + getInstance().loadCurrTempGid() + ", gid:" + tgid + ", uin:" + uin + ", status:" + status);
                // The user's own entries are ignored unless the status is 4.
                if (uin == SipLoginAccountInfo.getUinNum() && status != 4) {
                    continue;
                }
                CompanyMember member = addCompanyMember(uin, true);
                member.setStatus(status);
                // Any earlier entry equal to this member is removed before adding, so the set
                // keeps the newest object for each uin.
                if (addUins.contains(member)) {
                    addUins.remove(member);
                }
                Iterator<CompanyMember> iterator = addUins.iterator();
                while (iterator.hasNext()) {
                    CompanyMember mb = iterator.next();
                    if (mb.equals(member)) {
                        iterator.remove();
                        break;
                    }
                }
                addUins.add(member);

                // Per-group record of the latest status for each uin, keyed by the gid in the
                // push.
                mTempStateChangeMaps = mTempStateChangeList.get((long) tgid);
                if(mTempStateChangeMaps == null){
                    mTempStateChangeMaps = new HashMap<Long, Integer>();
                }
                mTempStateChangeMaps.put(uin, status);
                mTempStateChangeList.put((long) tgid, mTempStateChangeMaps);
                Tracer.e("updateGroupList", "updateTempMemberStatus uin:" + uin + ", status:" + status);
                // The active-member map is looked up only for the first parsed item's gid. Later
                // items in the same push update that same map.
                if(map == null){
                    map = mGroupActiveMenbersMaps.get((long) tgid);
                    if(map == null){
                        map = new HashMap<Long, CompanyMember>();
                    }
                }
                // Only status 2 counts as active. Any other status removes the uin from the active
                // map.
                if(status == 2){
                    map.put(uin, member);
                }else {
                    map.remove(uin);
                }
            }

            //将组成员加入到数据库
            if (!addUins.isEmpty()) {
                // The map is stored under the current temporary gid, which can differ from the gid
                // carried in the push.
                if(map != null){
                    mGroupActiveMenbersMaps.put(getInstance().loadCurrTempGid(), map);
                }
                List<CompanyMember> list = new ArrayList<CompanyMember>();
                // map is non-null here, because any item that reaches addUins has already set it.
                list.addAll(map.values());
                mGroupActiveMenbersListsCache.put(getInstance().loadCurrTempGid(), list);
                groupAddTempMemberList(getInstance().loadCurrTempGid(), addUins); //临时组缓存成员列表
                // Message 108 carries the changed members and is sent 100 ms later.
                StringUtil.sendMessageDelay(mHandler, 108, addUins, 100);//通知更新UI
            }
        }
    }

    /**
     * Replays pushes cached earlier, in arrival order, then empties the cache.
     */
    private void updateTempMemberStatusCache(){
        if(mPushGroupUserStatusReqCache != null  && !mPushGroupUserStatusReqCache.isEmpty()){
            for (ProtoBufManager.PushGroupUserStatusReq bean : mPushGroupUserStatusReqCache) {
                updateTempMemberStatus(bean);
            }
            mPushGroupUserStatusReqCache.clear();
        }
    }


    /**
     * Applies one page of membership changes for a known group. Returns false on an error ret, an
     * unknown gid, or a sequence that is not newer than the stored one.
     */
    private boolean updateGroupChange(GroupChangeListBean packet) {
        Tools.logD("updateGroupChange()");
        KLog.e("将群列表存放数据库", "13 获取到群组成员更新");

        if (packet.baseResponseBean.ret != 0) {
            Tracer.w("updateGroupList", "update GroupChange err! ret:" + packet.baseResponseBean.ret);
            return false;
        }

        long gid = packet.groupId;
        Set<Long> needAdd = new HashSet<Long>();
        Set<Long> needDel = new HashSet<Long>();

        ChatGroup group = mChatGroupMap.get(gid);
        if (group == null) {
            Tracer.w("updateGroupList", "update GroupChange err! invalid gid:" + gid);
            KLog.e("将群列表存放数据库", "14 群组数据为空");
            return false;
        }
        // When the new sequence is not newer than the stored one, message 5 asks for the group
        // info to be fetched again instead of applying the changes.
        if (packet.currentSeq - group.getGroupSeq() <= 0) {
            KLog.e("将群列表存放数据库", "15 对应不上触发从新拉取群信息");
            mHandler.obtainMessage(5, (int) gid, 0).sendToTarget();
            Tracer.w("updateGroupList", "group change update err! seq out. cur:" + group.getGroupSeq() + ", new:" + packet.currentSeq);
            return false;
        }
        ArrayList<GroupChangeListBean.GroupChangeBean> groupList = packet.groupChangeList;
        int count = groupList.size();

        long uin = 0;
        int action;
        int groupUpdate = 0;

        // action: 1 = member added, 2 = member removed, 3 = group info updated
        for (int i = 0; i < count; i++) {
            uin = groupList.get(i).uin;
            KLog.e("将群列表存放数据库", "16 获取到的uin" + uin);
            action = groupList.get(i).action;
            switch (action) {
                case 1: {
                    if (uin <= 0) {
                        Tracer.w("updateGroupList", "Err GroupChange - add! uin:" + uin);
                        break;
                    }
                    KLog.e("将群列表存放数据库", "17 需要新增的成员"  + uin);
                    addCompanyMember(uin, false);
                    // Adding and removing the same uin cancel each other, so the last action for a
                    // uin within one page decides.
                    needAdd.add(uin);
                    needDel.remove(uin);
                    break;
                }
                case 2: {
                    if (uin <= 0) {
                        Tracer.w("updateGroupList", "Err GroupChange - del! uin:" + uin);
                        break;
                    }
                    // When the user's own account is removed, the whole group is deleted locally
                    // rather than just one member.
                    if (uin == SipLoginAccountInfo.getUinNum()) {
                        KLog.e("将群列表存放数据库", "18 用户自己删除群组" + gid);
                        delGroup(gid);
                        updateGroupListCache();
                        sendEmptyMessageDelay(mHandler, 101, 500);
                        break;
                    }
                    KLog.e("将群列表存放数据库", "19 需要删除的成员"  + uin);
                    needDel.add(uin);
                    needAdd.remove(uin);
                    break;
                }
                case 3: {
                    groupUpdate++;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        int addCount = groupAddMemberList(group, needAdd);
        int delCount = groupDelMemberList(group, needDel, null);

        // The stored sequence only moves forward when membership actually changed, and the group
        // row is saved only then.
        if (addCount + delCount > 0) {
            group.setGroupSeq(packet.currentSeq);
            KLog.e("将群列表存放数据库", "20 更新数据库" + group.getGid());
            GroupDBOperate.getInstance(mContext).addChatGroup(group);
        }
        if (groupUpdate > 0) {
            gWaitToSyncGroupInfo.add(gid);
        }
        int delay;
        // When currentSeq has reached maxSeq, this was the last page: any queued group info sync
        // is sent as message 5 after 10 ms and the caches are rebuilt. Otherwise the next page is
        // requested and the refresh is put off by 1000 ms.
        if (packet.currentSeq >= packet.maxSeq) {
            if(addCount <= 0 && gWaitToSyncGroupInfo.contains(gid)){
                // Marks a change made only of group info updates, with no members added.
                isJustUpdateGroupInfo = true;
            }
            KLog.e("将群列表存放数据库", "22 完成");
            if (gWaitToSyncGroupInfo.contains(gid)) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(5, (int) gid, 0), 10L);
                gWaitToSyncGroupInfo.remove(gid);
            }
            updateGroupMemberListCache(gid);
            updateGroupActiveMemberListCache(gid);
            delay = 0;
        } else {
            KLog.e("将群列表存放数据库", "21 继续拉群群改变");
            getGroupChanged(gid, packet.maxSeq, 0);
            delay = 1000;
        }
        // Each gid is queued once for the message 103 refresh.
        if (!mGroupMemberListUpdateMsgList.contains(gid)) {
            mGroupMemberListUpdateMsgList.add(gid);
        }

        sendEmptyMessageDelay(mHandler, 103, delay);
        Tracer.i("updateGroupList", "group change updated. gid:" + gid + ", count:" + count + ", add:" + addCount + ", del:" + delCount + ", cur:" + packet.currentSeq + ", max:" + packet.maxSeq + ", update:" + groupUpdate);
        return true;
    }

    /**
     * Queues a status push, and message 19 follows 500 ms later so that a burst of pushes can be
     * handled together.
     */
    private void cacheUserStatusPushList(ProtoBufManager.PushUserStatusReq cropMessage) {
        Tools.logD("cacheUserStatusPushList()");
        mUserStatusPushCache.add(cropMessage);
        // The list is never empty right after the add, so message 19 is sent for every push.
        if (mUserStatusPushCache.size() > 0) {
            sendEmptyMessageDelay(mHandler, 19, 500);
        }
        Tracer.i("updateGroupList", "user status in cache. seq:" + cropMessage.getSeq() + ", index:-1, total:" + mUserStatusPushCache.size());
    }

    /**
     * Applies changes to the user's own account. Codes 10 and 20 add and remove a group, with the
     * last code for a gid deciding. Codes 30 and 70 trigger an account info refresh. Codes 40 and
     * 41 set group search, and 51 sets personal search.
     */
    private void updateOwnStatusPush(List<ProtoBufManager.UserStatusChangeReq> list) {
        Tools.logD("updateOwnStatusPush()");

        Set<Long> addList = new HashSet<Long>();
        Set<Long> delList = new HashSet<Long>();
        int groupCount = list.size();
        boolean needUpdate = false;
        /* 0不可见 1可见 不传输该字段表示没有变化 */
        String groupSearch = null;
        /* 0不可进组 1可进组 不传输该字段表示没有变化 */
        String personalSearch = null;
        boolean reqUserInfo = false;
        boolean lock = false;

        long gid;
        int action;

        for (int index = 0; index < groupCount; index++) {
            gid = list.get(index).getGroupId();
            action = list.get(index).getStatus();
            switch (action) {
                case 10: {
                    addList.add(gid);
                    delList.remove(gid);
                    break;
                }
                case 20: {
                    delList.add(gid);
                    addList.remove(gid);
                    break;
                }
                case 30: {
                    lock = true;
                    break;
                }
                case 70: {
                    reqUserInfo = true;
                    break;
                }
                case 41: {
                    groupSearch = "1";
                    break;
                }
                case 40: {
                    groupSearch = "0";
                    break;
                }
                case 51: {
                    personalSearch = "1";
                    break;
                }
                default: {
                    break;
                }
            }
        }
        Iterator<Long> addIterator = addList.iterator();

        while (addIterator.hasNext()) {
            addGroup(addIterator.next());
            needUpdate = true;
        }
        Iterator<Long> delIterator = delList.iterator();

        while (delIterator.hasNext()) {
            delGroup(delIterator.next());
            needUpdate = true;
        }
        // The group list cache is rebuilt once, and message 101 is sent once, for all the adds and
        // deletes.
        if (needUpdate) {
            updateGroupListCache();
            sendEmptyMessageDelay(mHandler, 101, 500);
        }
        // Only the search fields that changed are passed. A null field leaves the stored value
        // unchanged.
        if (groupSearch != null || personalSearch != null) {
            AccountHolder.updateLoginAccount(mContext, null, null, null, null, null, null, null, groupSearch, null, personalSearch, null, null, null, null);
        }
        if (lock || reqUserInfo) {
            AccountHolder.updateAccountInfoTrigger();
        }
    }

}
