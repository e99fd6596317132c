/*
 * Singleton front for group operations. Request methods hand group create, delete, join, quit,
 * rename, avatar, visibility, approval and member changes to RequestOrderProvider, and read
 * methods delegate to GroupsHodler or GroupDBOperate. Replies arrive later over EventBus, which
 * init registers for. GroupsOpMsg results go to every GroupOpListener and, for searches, also to
 * the search listeners; GeneralMessage list-change events go to GroupListUpdateListeners; avatar
 * results go to ModifyGroupAvatarListeners. init must run before any request, because each request
 * passes the Context that init stores.
 */
package com.zalnetor.soldera.pttmanager;

import android.content.Context;
import android.util.SparseIntArray;

import com.zalnetor.soldera.R;
import com.zalnetor.soldera.bean.GeneralMessage;
import com.zalnetor.soldera.bean.GroupsOpMsg;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.data.GroupsHodler;
import com.zalnetor.soldera.controller.data.RequestOrderProvider;
import com.zalnetor.soldera.controller.group.SetGroupAvatarUtil;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.pttmanager.callback.GroupOpListener;
import com.zalnetor.soldera.pttmanager.callback.GroupSearchListener;
import com.zalnetor.soldera.pttmanager.callback.ModifyGroupAvatarListener;
import com.zalnetor.soldera.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupsManager {
    private static final String TAG = "GroupsManager";
    /**
     * volatile, so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile GroupsManager instance = null;
    /**
     * Holds the group id last passed to getGroupInfo or setGid; nothing in this class resets it.
     */
    private int gid;
    /**
     * 群组相关操作action
     */
    public static final int GROUPS_OP_ACTION_CREATE_GROUP = 0; /*!< 创建临时群组 */
    public static final int GROUPS_OP_ACTION_DELETE_GROUP = 1; /*!< 删除临时组 */
    public static final int GROUPS_OP_ACTION_MEMBER_QUIT_GROUP = 2; /*!< 成员退出组 */
    public static final int GROUPS_OP_ACTION_MODIFY_GROUP_NAME = 3; /*!< 修改组名称 */
    /**
     * The action codes are not consecutive (4, 8, 9 and 11 are skipped), so a code can't be used
     * as a list position.
     */
    public static final int GROUPS_OP_ACTION_BATCH_DEL_MEMBER = 5; /*!< 批量删除成员 */
    public static final int GROUPS_OP_ACTION_BATCH_ADD_MEMBER = 6; /*!< 批量加入临时群组接口 */
    public static final int GROUPS_OP_ACTION_SEARCH_GROUP = 7; /*!< 查找组 */
    public static final int GROUPS_OP_ACTION_GET_GROUP = 10; /*!< 获取组基本信息 */
    public static final int GROUPS_OP_ACTION_USER_JOIN_GROUP = 12; /*!< 群组加入 */
    public static final int GROUPS_OP_ACTION_MODIFY_GROUP_VISIBILITY = 13; /*!< 群组可见/不可见 */
    public static final int GROUPS_OP_ACTION_MODIFY_GROUP_APPROVE = 14; /*!< 群组审批同意/拒绝 */

    /**
     * 操作结果
     */
    public static final int RESULT_SUCCESS = 0; /*!< success */
    public static final int RESULT_TIMEOUT = 1; /*!< time out */
    public static final int RESULT_ERROR = 2; /*!< ERROR */
    /**
     * Result 3 has no branch in the search handling of onEvent(GroupsOpMsg), so a search ending
     * with it reaches only the GroupOpListeners.
     */
    public static final int RESULT_APPID_ERROR = 3;    /*!< APP ID已失效 */


    private Context mContext;
    /**
     * The onEvent handlers iterate copies of the op and list-update lists, so a callback may
     * register or unregister a listener without a ConcurrentModificationException.
     */
    private ArrayList<GroupOpListener> mGroupOpListenerList = new ArrayList<>();
    private ArrayList<GroupListUpdateListener> mGroupListUpdateListenerArrayList = new ArrayList<>();
    private List<GroupSearchListener> mSearchListeners = new ArrayList<>();
    private List<ModifyGroupAvatarListener> modifyGroupAvatarListeners = new ArrayList<>();

    /**
     * Maps the seq of each delete-group request to its gid; for example, seq 42 for gid 1001 is
     * stored as 42 -> 1001. SparseIntArray keeps the int keys unboxed, and deInit clears it.
     */
    private SparseIntArray mDelGroup_gidCache = new SparseIntArray();


    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner one stops two racing threads from each building one.
     */
    public static GroupsManager getInstance() {
        if (instance == null) {
            synchronized (GroupsManager.class) {
                if (instance == null) {
                    instance = new GroupsManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // Unregistering first makes init repeatable. EventBus throws if an already registered
        // subscriber registers again, while unregistering one that isn't registered only logs.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    public void deInit() {
        EventBus.getDefault().unregister(this);
        // Pending delete seqs are dropped, so no seq-to-gid entry outlives the session.
        mDelGroup_gidCache.clear();
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public List<CompanyMember> getAllMembers() {
        return GroupsHodler.getAllMembers();
    }

    public List<ChatGroup> getGroupsList() {
        return GroupsHodler.getGroupsList();
    }

    public List<ChatGroup> getGroupsRecentList() {
        return GroupsHodler.getGroupsRecentList();
    }

    public void deleteMembers(int gid) {
        GroupsHodler.deleteGroupsChatMessage(gid);
    }

    public List<CompanyMember> getGroupMemberList(long parseLong) {
        return GroupsHodler.getGroupMemberList(parseLong);
    }

    public List<CompanyMember> getGroupMemberList(long parseLong, int type) {
        return GroupsHodler.getGroupMemberList(parseLong, type);
    }

    public int getGroupMemberListSize(long parseLong) {
        // A null member list from GroupsHodler counts as 0 members.
        List<CompanyMember> members = GroupsHodler.getGroupMemberList(parseLong);
        return members != null ? members.size() : 0;
    }

    /**
     * 获取群组Active状态的成员列表
     *
     * @param parseLong
     */
    public List<CompanyMember> getGroupMemberActiveList(long parseLong) {

        // Returns a new list holding the holder's entries, so callers can sort or edit it without
        // changing the list GroupsHodler returned.
        List<CompanyMember> list = new ArrayList<>();
        List<CompanyMember> result = GroupsHodler.getGroupMemberActiveList(parseLong);
        list.clear();
        list.addAll(result);
        return list;
    }

    public CompanyMember getCompanyMember(long id) {
        return GroupsHodler.getCompanyMember(id);
    }

    /**
     * true means only that a request went out with a positive seq; the server's answer is handled
     * later, not here.
     */
    public boolean userDeleteGroup(int gid) {
        // With no connected transport point, the method fails at once with a network-error toast,
        // before any request is built.
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(R.string.main_network_error, 0);
            return false;
        }
        int seq = RequestOrderProvider.requestDeleteGroupReq(mContext, gid);
        if (seq > 0) {
            // Only delete requests keep their seq, keyed to the gid, so a later reply carrying
            // that seq can be tied back to its group.
            mDelGroup_gidCache.put(seq, gid);
            return true;
        }
        ToastUtil.showToast(R.string.main_network_error, 0);
        return false;
    }

    /**
     * Follows the same check, send and toast steps as userDeleteGroup, but the seq is not kept.
     */
    public boolean gMemberQuitGroup(int gid) {
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(R.string.main_network_error, 0);
            return false;
        }
        int seq = RequestOrderProvider.requestGroupMemberLogOutReq(mContext, gid);
        if (seq > 0) {
            return true;
        }
        ToastUtil.showToast(R.string.main_network_error, 0);
        return false;
    }

    public void delGroupByGid(long gid) {
        GroupsHodler.delGroupByGid(gid);
    }

    public boolean joinGroup(int gid, boolean needApply, String applyMessage) {
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(R.string.main_network_error, 0);
            return false;
        }
        // The caller's own uin from SipLoginAccountInfo is sent as the joining user; needApply and
        // applyMessage pass through unchanged.
        int seq = RequestOrderProvider.requestAddGroup(mContext, gid, SipLoginAccountInfo.getUinNum(), needApply, applyMessage);
        if (seq > 0) {
            return true;
        }
        ToastUtil.showToast(R.string.main_network_error, 0);
        return false;
    }

    /**
     * @return > 0 表示成功返回seq，<=0表示失败
     */
    public int createGroup(String groupName, int visibility) {
        // Unlike the boolean overload, this skips the transport check and shows no toast, so the
        // caller must test the returned seq itself.
        return RequestOrderProvider.requestCreateGroup(mContext, groupName, visibility);
    }

    public boolean createGroup(String groupName, List<Integer> memberList, int visibility) {
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(R.string.main_network_error, 0);
            return false;
        }
        int seq = RequestOrderProvider.requestCreateGroupWithUsers(mContext, groupName, memberList,visibility);
        if (seq > 0) {
            return true;
        }
        ToastUtil.showToast(R.string.main_network_error, 0);
        return false;
    }

    /**
     * 修改组名称
     *
     * @param groupId   组id
     * @param groupName 组名称
     */
    public int modifyGroupName(int groupId, String groupName) {
        // Returns the raw seq with no transport check and no toast, like createGroup(String, int).
        return RequestOrderProvider.requestGroupNameModifyReq(mContext, groupId, groupName);
    }

    public boolean userModifyGroupAvatar(int targetId, String localPath) {
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(R.string.main_network_error, 0);
            return false;
        }
        int seq = RequestOrderProvider.requestGroupIconModifyReq(mContext, targetId, localPath);
        if (seq > 0) {
            return true;
        }
        ToastUtil.showToast(R.string.main_network_error, 0);
        return false;
    }

    /**
     * 设置群组可见性
     *
     * @param groupId the group id which need to modify
     * @param visibility 可见性
     */
    public int modifyGroupVisibility(int groupId, int visibility) {
        return RequestOrderProvider.requestGroupVisibilityModifyReq(mContext, groupId, visibility);
    }

    /**
     * 同意加入组请求
     *
     * @param gid 组id
     * @param uid 发请求的用户id
     */
    public int approveGroupJoinRe(int gid, int uid) {
        return RequestOrderProvider.requestApproveGroupJoinReq(mContext, gid, uid);
    }

    public ChatGroup queryChatGroup(long gid) {
        return GroupDBOperate.getInstance(mContext).queryChatGroupListIncDel(gid);
    }

    public void adminUpdateGroupInfo(ChatGroup chatGroup) {
        GroupsHodler.adminUpdateGroupInfo(chatGroup);
    }

    public int getGroupInfo(int gid) {
        // The gid is recorded before sending, so getGid names the group whose info was last
        // requested, even if the send fails.
        setGid(gid);
        return RequestOrderProvider.requestGroupInfo(mContext, gid);
    }

    public void addNewGroupTrigger(long gid) {
        GroupsHodler.addNewGroupTrigger(gid);
    }

    public void addNewGroupTrigger(long gid, String groupPicURL) {
        GroupsHodler.addNewGroupTrigger(gid, groupPicURL);
    }

    public boolean addGroupMemberList(int gid, List<Integer> addUidList) {
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(R.string.main_network_error, 0);
            return false;
        }
        int seq = RequestOrderProvider.requestBatchAddGroupMemberReq(mContext, gid, addUidList);
        if (seq > 0) {
            return true;
        }
        ToastUtil.showToast(R.string.main_network_error, 0);
        return false;
    }

    public boolean deleteGroupMemberList(int gid, List<Integer> delUidList) {
        if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
            ToastUtil.showToast(R.string.main_network_error, 0);
            return false;
        }
        int seq = RequestOrderProvider.requestBatchDelGroupMemberReq(mContext, gid, delUidList);
        if (seq > 0) {
            return true;
        }
        ToastUtil.showToast(R.string.main_network_error, 0);
        return false;
    }

    /**
     * 搜索群组，结果通过 GroupSearchListener 返回
     * @param keyword
     * @param keywordType
     */
    public boolean searchGroup(String keyword, int keywordType) {
        // The boolean comes straight from GroupsHodler; matches come later, when a GroupsOpMsg
        // with GROUPS_OP_ACTION_SEARCH_GROUP reaches onEvent.
        return GroupsHodler.searchGroup(keyword, keywordType);
    }

    /**
     * 判断是否加入群组
     * */
    public boolean isJoinedGroup(long gid) {
        return GroupsHodler.isJoinedGroup(gid);
    }

    /**
     * synchronized plus MAIN delivery keeps notifications serialized. Listeners are notified
     * directly on this thread from a copy of the list, so updateList may add or remove listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEventMainThread(GeneralMessage event) {
        // Messages from other modules are ignored; module and type must be non-null, because
        // equals is called on them.
        if (event.module.equals(GroupsHodler.OP_Module_Class_Name)) {
            /**
             * 用户、群组或成员状态及列表变化时通知刷新
             */
            if (event.type.equals("user.status.update")
                    || event.type.equals("temp.status.update")
                    || event.type.equals("groups.member.list.update")
                    || event.type.equals("groups.list.update")
                    || event.type.equals("groups.member.status.update")) {
                if (mGroupListUpdateListenerArrayList != null) {
                    for (GroupListUpdateListener l : new ArrayList<>(mGroupListUpdateListenerArrayList)) {
                        l.updateList();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupsOpMsg msg) {
        Tools.logD("GroupsManager EventBus GroupsOpMsg " + msg);
        // Every op listener sees every action, searches included, so each listener must check the
        // action code it cares about.
        if (mGroupOpListenerList != null) {
            for (GroupOpListener imm : new ArrayList<>(mGroupOpListenerList)) {
                imm.callback(msg.action, msg.result, msg.errMsg);
            }
        }

        // Search results fan out a second time: timeout (1) and error (2) go to failure with that
        // code, and success (0) goes to success with the whole message. For example, result 1
        // calls failure(1) on each search listener.
        if (msg.action == GroupsManager.GROUPS_OP_ACTION_SEARCH_GROUP) {
            if (msg.result == GroupsManager.RESULT_TIMEOUT) {
                searchListenersFailure(msg.result);
            } else if (msg.result == GroupsManager.RESULT_SUCCESS) {
                searchListenersSuccess(msg);
            } else if (msg.result == GroupsManager.RESULT_ERROR) {
                searchListenersFailure(msg.result);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetGroupAvatarUtil.SetGroupAvatarResult msg) {
        // Avatar results are only relayed: each one reaches the listeners through onSuccess, with
        // the message passed through.
        modifyGroupAvatarSuccess(msg);
    }

    public void addModifyGroupAvatarListener(ModifyGroupAvatarListener listener) {
        if (listener != null) {
            modifyGroupAvatarListeners.add(listener);
        }
    }

    public void removeModifyGroupAvatarListener(ModifyGroupAvatarListener listener) {
        if (listener != null) {
            modifyGroupAvatarListeners.remove(listener);
        }
    }

    public void addGroupOpListener(GroupOpListener l) {
        if (l != null) {
            mGroupOpListenerList.add(l);
        }
    }

    public void removeGroupOpListener(GroupOpListener l) {
        if (l != null && mGroupOpListenerList.contains(l)) {
            mGroupOpListenerList.remove(l);
        }
    }


    /**
     * updateList takes no arguments; it fires for each of the five status and list update event
     * types handled in onEventMainThread.
     */
    public interface GroupListUpdateListener {
        void updateList();
    }

    public void addGroupListUpdateListener(GroupListUpdateListener l) {
        if (l != null) {
            mGroupListUpdateListenerArrayList.add(l);
        }
    }

    public void removeGroupListUpdateListener(GroupListUpdateListener l) {
        if (l != null && mGroupListUpdateListenerArrayList.contains(l)) {
            mGroupListUpdateListenerArrayList.remove(l);
        }
    }


    public void addSearchListeners(GroupSearchListener l) {
        // Search listeners have their own lock, which the posted notifiers also take, so add and
        // remove can run off the main thread while a notification runs.
        synchronized (mSearchListeners) {
            mSearchListeners.add(l);
        }
    }

    public void removeSearchListeners(GroupSearchListener l) {
        synchronized (mSearchListeners) {
            mSearchListeners.remove(l);
        }
    }

    private void searchListenersSuccess(final GroupsOpMsg msg) {
        // Posting queues delivery on the main looper even though onEvent already runs there, so
        // search listeners are called after the current event dispatch returns.
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (mSearchListeners) {
                    // Iterates a copy, so a listener may remove itself inside success.
                    for (GroupSearchListener l : new ArrayList<>(mSearchListeners)) {
                        l.success(msg);
                    }
                }
            }
        });

    }

    private void searchListenersFailure(final int result) {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (mSearchListeners) {
                    for (GroupSearchListener l : new ArrayList<>(mSearchListeners)) {
                        l.failure(result);
                    }
                }
            }
        });

    }

    private void modifyGroupAvatarSuccess(final SetGroupAvatarUtil.SetGroupAvatarResult msg) {
        PTTClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (modifyGroupAvatarListeners) {
                    for (ModifyGroupAvatarListener l : modifyGroupAvatarListeners) {
                        l.onSuccess(msg);
                    }
                }
            }
        });
    }

}
