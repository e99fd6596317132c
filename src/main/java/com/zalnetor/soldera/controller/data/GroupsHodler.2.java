package com.zalnetor.soldera.controller.data;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.collection.LongSparseArray;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.zalnetor.basic_core.base.AppManager;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.ChatGroupMembersCache;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.database.op.GroupDBOperate;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.bean.GroupMemberStatusBean;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.utils.ToastUtil;
import com.zenbeza.tracer.Tracer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupsHodler implements MHandler {

	// ================================================================================================================
	// Members
	// ================================================================================================================
    private volatile ThreadHandler mHandler = null;
    private Context mContext;

	/**
	 * 群列表缓存集合，减少循环次数
	 */
	private Map<Long, ChatGroup> mChatGroupMap = new HashMap<>();
	
	private List<ChatGroup> mChatGroupListCache = new ArrayList<>();
	private LongSparseArray<CompanyMember> mAllMemberMap = new LongSparseArray<>();
	private List<CompanyMember> mAllMemberList = new ArrayList<>();

    /**
     * 群成员<群ID,用户ID,群成员>
     */
    private LongSparseArray<Map<Long, CompanyMember>> mGroupMembersMaps = new LongSparseArray<>();
    /**
     * 群成员<群ID,List<群成员>>
     */
	private LongSparseArray<List<CompanyMember>> mGroupMembersListsCache = new LongSparseArray<>();

    /**
     * 临时群成员<群ID,用户ID,群成员>
     */
    private LongSparseArray<Map<Long, CompanyMember>> mTempGroupMembersMaps = new LongSparseArray<>();
    /**
     * 临时群成员<群ID,List<群成员>>
     */

	private LongSparseArray<List<CompanyMember>> mTempGroupMembersListsCache = new LongSparseArray<>();
	private Map<Long, CompanyMember> mAllOnlineMemberMap = new HashMap<>();
    private Set<CompanyMember> mAllStatusChangedMemberList = new HashSet<>();

    /**
     * 临时群成员<群ID,用户ID,userStatus>
     */
    private LongSparseArray<Map<Long, Integer>> mTempStateChangeList = new LongSparseArray<>();
    private Map<Long, Integer> mTempStateChangeMaps = new HashMap<>();
    /**
     * 群激活成员<群ID,用户ID,群成员>
     */
    private LongSparseArray<Map<Long, CompanyMember>> mGroupActiveMenbersMaps = new LongSparseArray<>();
    /**
     * 群激活成员<群ID,List<群成员>>
     */
    private LongSparseArray<List<CompanyMember>> mGroupActiveMenbersListsCache = new LongSparseArray<>();

    private Set<CompanyMember> mGetingMembersStatusSet = new HashSet<>();
    private Set<Integer> mGetingMembersStatusReqIdList = new HashSet<>();
    private Set<CompanyMember> mToGetUsersStatusSet = new HashSet<>();

    private List<CompanyMember> mGettedUserInfoList = new ArrayList<>();

    private LongSparseArray<ChatGroupMembersCache> mGetGroupMembersListsCacheMap = new LongSparseArray<>();

    private LongSparseArray<Set<CompanyMember>> mGetGroupMembersDelSetsCacheMap = new LongSparseArray<>();
    private List<GroupMemberStatusBean> mGroupMemberStatusPushCache = new ArrayList<>();

    private List<ProtoBufManager.PushUserStatusReq> mUserStatusPushCache = new ArrayList<>();

    private List<Long> mGroupMemberListUpdateMsgList = new ArrayList<>();
    private List<Long> mActiveMemberListUpdateMsgList = new ArrayList<>();

    private List<ProtoBufManager.PushGroupUserStatusReq> mPushGroupUserStatusReqCache = new ArrayList<>();

    private Map<Long, Integer> mReqCacheGetGroupMembList = new HashMap<>();
    private Map<Integer, Object> mCacheTimeOutReq = new HashMap<>();

    private List<ProtoBufManager.GetGroupUserListReq> mCacheGetGroupUserListReq = new ArrayList<>();

	private boolean gIsGroupListUpdated = false;
    private long mLastUpdateStatusTime = 0;
	
    private static final ChatGroupComparator mChatGroupComparator = new ChatGroupComparator();
	// ================================================================================================================
	// Methods
	// ================================================================================================================
	// 加载
	private void loadAll() {
        Tools.logD("loadAll()");
		List<ChatGroup> chatGroups = GroupDBOperate.queryChatGroupList(mContext);
		for (ChatGroup chatGroup : chatGroups) {
			// 装载群列表
			mChatGroupMap.put(chatGroup.getGid(), chatGroup);
			// 装载群成员
			loadGroupMemberList(chatGroup, false);
		}
		// Sorting happens after the loop so the cache holds groups in comparator order; chatGroups
		// becomes the live cache itself, not a copy.
		Collections.sort(chatGroups, mChatGroupComparator);
		
		mChatGroupListCache = chatGroups;
		
		List<ChatGroupMembersCache> chatGroupMembersCaches = GroupDBOperate.getInstance(mContext).queryChatGroupMembersCacheList();
		for (ChatGroupMembersCache cache : chatGroupMembersCaches) {
		    // The gid is narrowed through int before widening back to long, so only the low 32
		    // bits survive; a cache row whose gid exceeds the int range won't match its group in
		    // mChatGroupMap and is dropped here.
		    long gid = (int)cache.getGid();
		    if(mChatGroupMap.get(gid) != null) {
                mGetGroupMembersListsCacheMap.put(gid,cache);
            }
        }
		
		mAllMemberList = GroupDBOperate.queryAllMembersList(mContext);
		updateAllMembers();
		for (CompanyMember companyMember : mAllMemberList) {
			mAllMemberMap.put(companyMember.getUid(), companyMember);
			// 状态 5 不算在线
			if (companyMember.getStatus() > 0 && 5 != companyMember.getStatus()) {
				mAllOnlineMemberMap.put(companyMember.getUid(), companyMember);
			}
		}
		getAllMembers();
		getAllOnlineMembers();
        updateCommonChatGroupList();
		loadCurrTempGid();
		sendEmptyMessageDelay(mHandler, 101, 100);
	}

	// 清空本地数据
	private void clearAll() {
		Tools.logD("clearAll()");
		
		// 群列表
		if (mChatGroupListCache != null) {
			mChatGroupListCache.clear();
		}
		if (mChatGroupMap != null) {
			mChatGroupMap.clear();
		}
		
		// 所有用户
		if (mAllMemberList != null) {
			mAllMemberList.clear();
		}
		if (mAllMemberMap != null) {
			mAllMemberMap.clear();
		}
		
		// 群成员缓存
		if (mGroupMembersListsCache != null) {
			mGroupMembersListsCache.clear();
		}
		//群成员
		if (mGroupMembersMaps != null) {
			mGroupMembersMaps.clear();
		}
		// 临时会话群成员缓存
        if (mTempGroupMembersListsCache != null) {
            mTempGroupMembersListsCache.clear();
        }
        //临时会话群成员
        if (mTempGroupMembersMaps != null) {
            mTempGroupMembersMaps.clear();
        }
		// 在线用户
		if (mAllOnlineMemberMap != null) {
			mAllOnlineMemberMap.clear();
		}
		// 状态改变的用户，用于通知更新
		if (mAllStatusChangedMemberList != null) {
			mAllStatusChangedMemberList.clear();
		}

		// 激话的群成员
		if (mGroupActiveMenbersMaps != null) {
			mGroupActiveMenbersMaps.clear();
		}
		// 激话的群成员缓存
		if (mGroupActiveMenbersListsCache != null) {
			mGroupActiveMenbersListsCache.clear();
		}
		// 群成员信息缓存
        if (mGetGroupMembersListsCacheMap != null) {
            mGetGroupMembersListsCacheMap.clear();
        }
        // 群成员信息删除的缓存
        if (mGetGroupMembersDelSetsCacheMap != null) {
            mGetGroupMembersDelSetsCacheMap.clear();
        }
        // 群成员状态信息缓存
        if (mGroupMemberStatusPushCache != null) {
            mGroupMemberStatusPushCache.clear();
        }
        // 群成员状态信息缓存
        if (mUserStatusPushCache != null) {
            mUserStatusPushCache.clear();
        }
        // 群成员更新消息缓存
        if (mGroupMemberListUpdateMsgList != null) {
            mGroupMemberListUpdateMsgList.clear();
        }
        if (mActiveMemberListUpdateMsgList != null) {
            mActiveMemberListUpdateMsgList.clear();
        }
        // 获取群成员列表超时消息缓存
        if (mReqCacheGetGroupMembList != null) {
            mReqCacheGetGroupMembList.clear();
        }
        // 超时消息缓存
        if (mCacheTimeOutReq != null) {
            mCacheTimeOutReq.clear();
        }

        // 获取群成员信息的缓存
        if (mCacheGetGroupUserListReq != null) {
            mCacheGetGroupUserListReq.clear();
        }
        // 获取群成员信息的缓存
        if (mGetingMembersStatusSet != null) {
            mGetingMembersStatusSet.clear();
        }
        // 获取群成员信息的缓存
        if (mGetingMembersStatusReqIdList != null) {
            mGetingMembersStatusReqIdList.clear();
        }
        // 获取群成员信息的缓存
        if (mToGetUsersStatusSet != null) {
            mToGetUsersStatusSet.clear();
        }
        // 获取群成员信息的缓存
        if (mGettedUserInfoList != null) {
            mGettedUserInfoList.clear();
        }
        // 群成员状态变化通知消息缓存
        if (mPushGroupUserStatusReqCache != null) {
            mPushGroupUserStatusReqCache.clear();
        }
        // 临时会话状态变化通知消息缓存
        if (mTempStateChangeList != null) {
            mTempStateChangeList.clear();
		}
		if (mTempStateChangeMaps != null) {
            mTempStateChangeMaps.clear();
        }
		// The current and new temp gids are reset with the caches and the status timestamp returns
		// to 0, so the next status update is not throttled by old data.
		clearCurrTempGid();
		clearNewTempGid();
		mLastUpdateStatusTime = 0;
	}

	// 同步信息
	private void syncAllGroupsInfo() {
        Tools.logD("syncAllGroupsInfo()");
        // Until one group-list reply has been handled there are no seqs to compare, so the sync
        // asks for the list first and stops; it runs again once the list arrives.
        if (!gIsGroupListUpdated) {
            KLog.e("将群列表存放数据库", "1 第一次是没有群列表的，所以应该去请求一次");

			sendEmptyMessageDelay(mHandler, 4, 100);
			Tracer.i("updateGroupList", "sync all - update group list!");
			return;
		}
		boolean needRefreshMemberList = false;
        try {
            Set<Map.Entry<Long, ChatGroup>> allGroup = mChatGroupMap.entrySet();
            Iterator<Map.Entry<Long, ChatGroup>> iterator = allGroup.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Long, ChatGroup> groupEntry = iterator.next();
                    ChatGroup group = groupEntry.getValue();
                    long gid = group.getGid();
                    ChatGroupMembersCache membersCache = mGetGroupMembersListsCacheMap.get(gid);
                    // A cached member list whose seq is ahead of the group's seq means membership
                    // changed since the group was stored, so only the delta is pulled; a group
                    // with seq 0 or less has never been filled and gets a full info request
                    // instead.
                    if (membersCache != null && membersCache.getSeq() > group.getGroupSeq()) {
                        KLog.e("将群列表存放数据库", "2拉群变化");
                        getGroupChanged(gid, membersCache.getSeq(), membersCache.getTotal());
                        needRefreshMemberList = true;
                        Tracer.i("updateGroupList", "sync all - update group member list! " + gid);
                    } else if (group.getGroupSeq() <= 0) {
                        KLog.e("将群列表存放数据库", "2拉群信息");
                        mHandler.obtainMessage(5, (int) gid, 0).sendToTarget();
                    }
                }
        } catch (Exception e) {
            Tracer.e("updateGroupList", "mChatGroupMap 遍历error ：" + e);
        }
		// When any group is fetching its member delta, the member and status loads below are held
		// back so they don't run on a half-updated member list.
		if (needRefreshMemberList) {
			return;
		}

        KLog.e("将群列表存放数据库", "加载成员信息");

        sendEmptyMessageDelay(mHandler, 2, 100);
        sendEmptyMessageDelay(mHandler, 3, 1000);
    }

	// 加载指定群成员
	private void loadGroupMemberList(ChatGroup chatGroup, boolean isTempGroup) {
        Tools.logD("loadGroupMemberList()");
		if (chatGroup != null) {
			long gid = chatGroup.getGid();
            Map<Long, CompanyMember> memberMap = new HashMap<Long, CompanyMember>();
            // 解析群成员ID
            loadGroupMemberFromString(chatGroup.getUserList(), memberMap, isTempGroup);

            if (isTempGroup) {
                // 将群成员放入集合
                Map<Long, CompanyMember> existMaps = mGroupActiveMenbersMaps.get(gid);
                if (existMaps == null) {
                    existMaps = new HashMap<Long, CompanyMember>();
                }
                // For a temp group only the logged-in user, and only at status 2, is added to the
                // active members; a group with no such member still gets an empty map so later
                // lookups don't return null.
                CompanyMember member = memberMap.get(SipLoginAccountInfo.getUin());
                if (null != member && member.getStatus() == 2){
                    existMaps.put(member.getUid(),member);
                }
                mGroupActiveMenbersMaps.put(gid,existMaps);

                putTempGroupMembersMaps(gid, memberMap);
            } else {
                Log.e("updateGroupList","loadGroupMemberList");
                putGroupMembersMaps(gid, memberMap);
            }
		}
	}
	
    // 加载指定群成员
    private void loadGroupMemberFromString(String userStr, Map<Long, CompanyMember> memberMap, boolean isTempGroup) {
    	Tools.logD("loadGroupMemberFromString()");
        // A null map or null string leaves the map untouched; an empty string splits into one
        // empty token and adds no member.
        if (memberMap == null || userStr == null || userStr == null) {
            return;
        }
        String[] users = userStr.split(",");
        for (int i = 0; i < users.length; i++) {
        	if (users[i].length() == 0) {
        		continue;
        	}
        	// Each id is parsed as an int, so an id outside the int range or a non-numeric token
        	// throws NumberFormatException and stops the whole load; empty tokens from ",," or a
        	// trailing comma are skipped above.
        	long userID = Integer.parseInt(users[i]);
        	KLog.i("dev文档测试增加一条群成员：" + isTempGroup + "数据==" + userID);
        	CompanyMember member = addCompanyMember(userID, isTempGroup);
	        // 添加
	        memberMap.put(userID, member);
	    }
    }
    
	
	/**
	 * With no usable transport the search is not sent and a network-error toast is shown; the
	 * context falls back to the current activity when mContext is null, and the toast is skipped
	 * if neither exists.
	 */
	private boolean inSearchGroup(String key, int searchType) {
		if (!MProxy.isTransPointEnable(MMessageUtil.getTransType())) {
			Context alertContext = mContext;
			if (alertContext == null && AppManager.getAppManager().isActivity()) {
				alertContext = AppManager.getAppManager().currentActivity();
			}
			if (alertContext != null) {
				ToastUtil.showToast(alertContext.getString(R.string.main_network_error), Toast.LENGTH_SHORT);
			}
			return false;
		}

		RequestOrderProvider.requestGroupSearchReq(mContext, key, searchType);
		return true;
	}

	/**
	 * 跟新群列表
	 * 
	 * @param userGroupListRep
	 */
	private void updateGroupList(ProtoBufManager.GetUserGroupListRep userGroupListRep) {
        Tools.logD("updateGroupList()");
		if (userGroupListRep.getBaseResponse().getRet() != 0) {
            // Any failure other than -10501 retries the group-list request after 10 ms; -10501
            // only logs and returns, so it never loops.
            if(-10501 != userGroupListRep.getBaseResponse().getRet()){
                sendEmptyMessageDelay(mHandler, 10, 10);
            }
			Tracer.w("updateGroupList", "update group list err! ret:" + userGroupListRep.getBaseResponse().getRet());
			return;
		}

		ProtoBufManager.CmdList groupList = userGroupListRep.getGroupList();
		
		List<Long> gidList = new ArrayList<Long>();
		gidList.addAll(mChatGroupMap.keySet());
		boolean isChanged = false;
        boolean isGroupInfoChanged = false;
		for (ProtoBufManager.CmdItem cmdItem : groupList.getListList()) {
            ByteString byteString = cmdItem.getCmdBuf().getBuffer();
            ProtoBufManager.GroupInfoRep groupInfoRep = null;
            try {
                groupInfoRep = ProtoBufManager.GroupInfoRep.parseFrom(byteString);
            } catch (InvalidProtocolBufferException e) {
                Tracer.e("updateGroupList", "updateGroupList parse err! item:" + byteString);
            }
            if (groupInfoRep == null) {
                continue;
            }
            
			long gid = groupInfoRep.getGroupId();
			
			// 获取群
			ChatGroup chatGroup = mChatGroupMap.get(gid);
			// A gid missing from memory is looked up in the database including deleted rows: flag
			// 1 is restored, flag 2 is only logged and still added, and a new row is built only
			// when none exists.
			if (chatGroup == null) {
				// 如果此群不在缓存中查找数据库，再没有新建群
				chatGroup = GroupDBOperate.getInstance(mContext).queryChatGroupListIncDel(gid);
				if (chatGroup == null) {
					// 新建
					chatGroup = new ChatGroup(gid, 
							groupInfoRep.getGroupName().getString(), 
							groupInfoRep.getGroupAvatar().getString(), 
							groupInfoRep.getGroupMemNum(), 
							0, 
							groupInfoRep.getCrtime(), 
							null, 0, 
							groupInfoRep.getAdmin(), 
							groupInfoRep.getIsPrivate());
				} else if (1 == chatGroup.getFlag()) {
					// 恢复
					chatGroup.setFlag(0);
				} else if (2 == chatGroup.getFlag()) {
					Tracer.w("updateGroupList", "add group gid " + gid + " ,but this gid is temperory gid");
				}

                mChatGroupMap.put(gid, chatGroup);
                isChanged = true;
			} else {
                chatGroup.setGroupName(groupInfoRep.getGroupName().getString());
                chatGroup.setGroupAvatar(groupInfoRep.getGroupAvatar().getString());
                chatGroup.setCreateTime(groupInfoRep.getCrtime());
                chatGroup.setAdmin(groupInfoRep.getAdmin());
                chatGroup.setIsPrivate(groupInfoRep.getIsPrivate());
				isGroupInfoChanged = true;
			}
			
			// gid is a long, so this boxes to Long and calls remove(Object), removing by value
			// rather than by index; every gid still left in gidList after the loop was not in the
			// reply and is deleted below.
			gidList.remove(gid);
			
			// 得到群变化，更新成员
			getGroupChanged(gid, groupInfoRep.getGroupSeq(), groupInfoRep.getGroupMemNum());
		}
		for (Long gid : gidList) {
			delGroup(gid);
            isChanged = true;
		}

		// A group added or removed rewrites the database and rebuilds the sorted cache; a change
		// only to existing groups' info rewrites the database and sends 102 after 1 s without
		// re-sorting.
		if (isChanged) {
			List<ChatGroup> chatGroupList = new ArrayList<ChatGroup>(mChatGroupMap.values());
			GroupDBOperate.getInstance(mContext).addChatGroupList(chatGroupList);
			updateGroupListCache();
			sendEmptyMessageDelay(mHandler, 101, 100);
		} else if (isGroupInfoChanged){
            List<ChatGroup> chatGroupList = new ArrayList<ChatGroup>(mChatGroupMap.values());
            GroupDBOperate.getInstance(mContext).addChatGroupList(chatGroupList);
            sendEmptyMessageDelay(mHandler, 102, 1000);
        }
		
		// The flag is set even when nothing changed, so the next sync goes on to compare seqs.
		gIsGroupListUpdated = true;

		sendEmptyMessageDelay(mHandler, 1, 10);

		Tracer.i("updateGroupList", "update group list:" + groupList.getListCount() + ", final:" + mChatGroupMap.size() + ", changed:" + isChanged);
	}

	/**
	 * 跟新群列表
	 * 
	 * @param userGroupIDListRep
	 */
	private void updateGroupIDList(ProtoBufManager.GetUserGroupIDListRep userGroupIDListRep) {
        KLog.e("将群列表存放数据库", "2 接收到群ID列表返回");
        Tools.logD("updateGroupIDList()");
		// Any failure code just returns, leaving the flag unset and the current groups unchanged.
		if (userGroupIDListRep.getBaseResponse().getRet() != 0) {
			return;
		}

		ProtoBufManager.CmdList GroupIDList = userGroupIDListRep.getGroupList();
		
		List<Long> gidList = new ArrayList<Long>();
		gidList.addAll(mChatGroupMap.keySet());
		boolean isChanged = false;

		for (ProtoBufManager.CmdItem cmdItem : GroupIDList.getListList()) {
            ByteString byteString = cmdItem.getCmdBuf().getBuffer();
            ProtoBufManager.GroupIDRep groupIDRep = null;
            try {
                groupIDRep = ProtoBufManager.GroupIDRep.parseFrom(byteString);
            } catch (InvalidProtocolBufferException e) {
                Tracer.e("updateGroupList", "updateGroupIDList parse err! item:" + byteString);
            }
            if (groupIDRep == null) {
                continue;
            }
            
			long gid = groupIDRep.getGroupId();
			
			// 获取群
			ChatGroup chatGroup = mChatGroupMap.get(gid);
			if (chatGroup == null) {
                isChanged = true;
                addGroup(gid);
			}
			
			gidList.remove(gid);
			KLog.e("将群列表存放数据库", "3 遍历gid去请求群信息"+gid);
			// 请求群信息
			mHandler.obtainMessage(5, (int) gid, 0).sendToTarget();
		}
		
		// The delay is chosen before deletions are counted, so a reply that only removes groups
		// still syncs after 10 ms; adding a group waits 1 s to let its info request go first.
		long delay = 10;
		if (isChanged) {
			delay = 1000;
		}
		for (Long gid : gidList) {
            delGroup(gid);
			isChanged = true;
		}
		
		if (isChanged) {
			updateGroupListCache();
            KLog.e("将群列表存放数据库", "群列表改变发送广播要求刷新UI");
            sendEmptyMessageDelay(mHandler, 101, 100);
		}
		
		// As in updateGroupList, the flag is set regardless of changes so the following sync can
		// compare seqs.
		gIsGroupListUpdated = true;

		sendEmptyMessageDelay(mHandler, 1, delay);

		Tracer.i("updateGroupList", "update group ID list:" + GroupIDList.getListCount() + ", final:" + mChatGroupMap.size() + ", changed:" + isChanged);
	}
}
