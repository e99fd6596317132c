package com.zalnetor.soldera.controller.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import androidx.collection.LongSparseArray;
import com.zalnetor.basic_core.eventbusbean.GroupApproveUnreadAddEvent;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.soldera.bean.ConnectStatusMessage;
import com.zalnetor.soldera.bean.GeneralMessage;
import com.zalnetor.soldera.bean.RequestAckMessage;
import com.zalnetor.soldera.controller.account.AccountHolder;
import com.zalnetor.soldera.controller.account.SipLoginAccountInfo;
import com.zalnetor.soldera.controller.conference.ConferencesHolder;
import com.zalnetor.soldera.controller.conference.ConversationsHolder;
import com.zalnetor.soldera.database.entity.ChatGroup;
import com.zalnetor.soldera.database.entity.CompanyMember;
import com.zalnetor.soldera.global.Tools;
import com.zalnetor.soldera.protobuf.bean.GroupChangeListBean;
import com.zalnetor.soldera.protobuf.bean.GroupMemberStatusBean;
import com.zalnetor.soldera.protobuf.bean.GroupUserListBean;
import com.zalnetor.soldera.protobuf.bean.ProtoBufManager;
import com.zalnetor.soldera.protobuf.bean.UserInfoBean;
import com.zalnetor.soldera.protobuf.pushclient.MHandler;
import com.zalnetor.soldera.protobuf.transport.MMessageUtil;
import com.zalnetor.soldera.protobuf.transport.MProxy;
import com.zalnetor.soldera.protobuf.transport.endpoint.MEndPoint;
import com.zenbeza.string.StringUtil;
import com.zenbeza.tracer.Tracer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.mina.util.Base64;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupsHodler implements MHandler {
	
	public final static String OP_Module_Class_Name;
	private static List<CompanyMember> mAllMemberListCache;
	public static final MemberListComparator mMemberListComparator;

	private Context mContext;
	private volatile ThreadHandler mHandler = null;
	private Map<Long, ChatGroup> mChatGroupMap = new HashMap<>();
	private List<ChatGroup> mChatGroupListCache = new ArrayList<>();
	private List<GroupsSort> mGroupSortListCache = new ArrayList<>();
	private List<CompanyMember> mAllMemberList = new ArrayList<>();
	private LongSparseArray<Map<Long, CompanyMember>> mGroupMembersMaps = new LongSparseArray<>();
	private Map<Long, Integer> mReqCacheGetGroupMembList = new HashMap<>();
	private Map<Integer, Object> mCacheTimeOutReq = new HashMap<>();
	/**
	 * Set once the group list has been received; it stretches the list-request timeout from 3 s to
	 * 30 s.
	 */
	private boolean gIsGroupListUpdated = false;
	private int getOnlineUsersRet = 0;

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(ConferencesHolder.ConferencesOpMsg confMsg) {
        KLog.i("updateGroupList", "onEvent==ConferencesOpMsg" + confMsg.getAction());
        if (confMsg.getAction() == 3
                && confMsg.getResult() == 0) {
            if(confMsg.getGId() > 0){
                mHandler.obtainMessage(22, (int)confMsg.getGId(), 0).sendToTarget();
            }
        }
    }

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(AccountHolder.AccountUpdatedMsg account) {
		final int changeType = (account.isStatusChanged ? 1 : 0);
        mHandler.obtainMessage(200, changeType, 0).sendToTarget();
    }
	
	private void onGroupMembersListReqTimeOut(int reqId, ProtoBufManager.GetGroupUserListReq req) {
       // Only a timed-out id that is still recorded as an outstanding member-list request is
       // retried, 100 ms later; an id no longer in the map is ignored.
       for(int msgid: mReqCacheGetGroupMembList.values()){
           if(msgid == reqId){
               mHandler.sendMessageDelayed(mHandler.obtainMessage(32,
                       reqId, 0, req), 100);
           }
       }
    }

    private void onGroupChangeReqTimeOut(int reqId, ProtoBufManager.GetGroupChangeListReq req) {
        Tools.logD("onGroupChangeReqTimeOut()");
        long gid = req.getGroupId();
        ChatGroup localGroup = mChatGroupMap.get(gid);
        if (localGroup != null) {
            // A change-list request is resent only while the local group's sequence has not moved
            // past the one requested; once a newer change is applied the old request is stale.
            if (localGroup.getGroupSeq() <= req.getGroupSeq()) {
                if(isNowResend(reqId,req)){
                    RequestOrderProvider.requestGroupChangeList(req);
                }
            }
        }
    }
	
	private void allReqCacheResend() {
	    // Without a usable transport the timed-out requests stay cached untouched, so nothing is
	    // lost and a later call can resend them.
	    if(!MProxy.isTransPointEnable(MMessageUtil.getTransType())){
	        return;
	    }
        Iterator<Map.Entry<Integer, Object>> iter = mCacheTimeOutReq.entrySet().iterator();
        Map.Entry<Integer, Object> entry = null;
        Object obj;
        int counter = 0;
        while (iter.hasNext()) {
            entry = iter.next();
            int reqId = entry.getKey();
            obj = entry.getValue();
            if (obj instanceof ProtoBufManager.GetUserGroupListReq) {
                // A pending group-list request is coalesced: sendEmptyMessageDelay drops any
                // queued 4 first, so several cached list requests trigger only one reload.
                sendEmptyMessageDelay(mHandler, 4, 10);
            } else if (obj instanceof ProtoBufManager.GetGroupInfoReq) {
                ProtoBufManager.GetGroupInfoReq req = (ProtoBufManager.GetGroupInfoReq)obj;
                ChatGroup localGroup = mChatGroupMap.get(req.getGroupId());
                if (localGroup != null) {
                    // The group-info retry is posted by group id, and only for groups still in the
                    // local map; a request for a group that has since left the map is dropped.
                    mHandler.obtainMessage(5, (int)(localGroup.getGid()), 0)
                        .sendToTarget();
                }
            } else if (obj instanceof ProtoBufManager.GetGroupUserListReq) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(32, reqId, 0, obj), 100);
            } else if (obj instanceof ProtoBufManager.GetGroupChangeListReq) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(33, reqId, 0, obj), 200);
            } else if (obj instanceof ProtoBufManager.GetUserStatusReq) {
                mHandler.sendMessageDelayed(mHandler.obtainMessage(34, reqId, 0, obj), 300);
            } else {
                Tracer.w("updateGroupList", "allReqCacheResend unknowned req!! id:" + reqId + ", obj:" + obj);
                counter--;
            }

            // Every visited entry leaves the cache, including unrecognised ones, so a request that
            // was rescheduled and times out again has to be added back to be retried.
            iter.remove();
            ++counter;
            // Resend at most a batch at a time, the rest follows after a delay
            if (counter > 10 && mCacheTimeOutReq.size() > 1) {
                // Message 30 re-enters the resend loop after three seconds; removing any pending
                // 30 first means repeated batches never stack more than one follow-up.
                sendEmptyMessageDelay(mHandler, 30, 3000);
                Tracer.i("updateGroupList", "resend delayed!");
                 break;
            }
        }
        Tracer.i("updateGroupList", "allReqCacheResend send total:" + counter + ", ramain:" + mCacheTimeOutReq.size());
    }

    @Override
	public int handleMessage(MEndPoint mEndPoint, Object msg) {
		Tools.logD("handleMessage message" + msg.getClass().getName());
		if (msg instanceof ProtoBufManager.GetUserGroupListRep) {
			mHandler.obtainMessage(11, msg).sendToTarget();
		} else if (msg instanceof ProtoBufManager.GetUserGroupIDListRep) {
			mHandler.obtainMessage(23, msg).sendToTarget();
		} else if (msg instanceof GroupUserListBean) {
		    if(isSearch)
		    {
		        mHandler.obtainMessage(115, msg).sendToTarget();
		    }
		    else
		    {
		        mHandler.obtainMessage(15, msg).sendToTarget();
		    }
		} else if (msg instanceof UserInfoBean) {
			UserInfoBean userInfoBean = (UserInfoBean)msg;
			// A UserInfoBean whose msgid matches the id stored for the online-users request goes
			// to 25; all others are treated as ordinary user info (16).
			if (userInfoBean.msgid == getOnlineUsersRet) {
				mHandler.obtainMessage(25, msg).sendToTarget();
			} else {
				mHandler.obtainMessage(16, msg).sendToTarget();
			}
		} else if (msg instanceof ProtoBufManager.GetUserStatusRep) {
			mHandler.obtainMessage(17, msg).sendToTarget();
		} else if (msg instanceof GroupChangeListBean) {
			mHandler.obtainMessage(14, msg).sendToTarget();
		} else if (msg instanceof ProtoBufManager.PushUserStatusReq) {
			mHandler.obtainMessage(18, msg).sendToTarget();
		} else if (msg instanceof ProtoBufManager.GetGroupInfoRep) {
			mHandler.obtainMessage(12, msg).sendToTarget();
		}  else if (msg instanceof GroupMemberStatusBean) {
			// Member status pushes are handled 100 ms late rather than at once.
			mHandler.sendMessageDelayed(mHandler.obtainMessage(20, msg), 100);
		} else if (msg instanceof ProtoBufManager.GroupSearchRep) {
			mHandler.obtainMessage(203, msg).sendToTarget();
		} else if (msg instanceof ProtoBufManager.GetOnlineUsersRep) {
			mHandler.obtainMessage(205, msg).sendToTarget();
		}
		else if (msg instanceof ProtoBufManager.CalledGroupUserActionRep) {
			// Returning -1 reports the message as not handled here, the same as an unknown type.
			return -1;
		} else if (msg instanceof ProtoBufManager.NotifyGroupUserStatusReq) {
		    mHandler.obtainMessage(73, msg).sendToTarget();
		} else if (msg instanceof ProtoBufManager.CalledGroupUserActionReq) {
		    ProtoBufManager.CalledGroupUserActionReq mCalledGroupUserActionReq = (ProtoBufManager.CalledGroupUserActionReq) msg ;
		    mCalledGroupUserActionReq.getAction();
		    mCalledGroupUserActionReq.getUin();
		} else if(msg instanceof ProtoBufManager.PushGroupUserStatusReq){
			ProtoBufManager.PushGroupUserStatusReq pushGroupUserStatusReq = (ProtoBufManager.PushGroupUserStatusReq) msg;
			int seq = pushGroupUserStatusReq.getSeq();
			KLog.e("单呼/临时群呼 seq" + seq + "--旧的seq" + tempCallSeq);
			// Equal consecutive sequence numbers are treated as a repeated push and ignored; only
			// the last seen seq is kept, so an older seq arriving after a newer one is processed
			// again.
			if (tempCallSeq != seq) {
				tempCallSeq = seq;
				KLog.e("当前状态" + ConversationsHolder.mGroupCallStatus);
				// Outside a connected or incoming group call the push is kept for later
				if (ConversationsHolder.mGroupCallStatus != ConversationsHolder.GroupCallStatus.GroupCallConnected
						&& ConversationsHolder.mGroupCallStatus != ConversationsHolder.GroupCallStatus.GroupInComing) {
					// The cache list only grows here; whatever later consumes it is responsible
					// for emptying it.
					mPushGroupUserStatusReqCache.add(pushGroupUserStatusReq);
				} else {
					mHandler.obtainMessage(24, msg).sendToTarget();
				}
			}
		}else if(msg instanceof ProtoBufManager.PushGroupApplyNotifyReq){
            KLog.e("收到服务器推送私有群组申请");
            ProtoBufManager.PushGroupApplyNotifyReq pushGroupApplyNotifyReq = (ProtoBufManager.PushGroupApplyNotifyReq) msg;
            int seq = pushGroupApplyNotifyReq.getSeq();
            // Apply notifications are deduplicated by seq for the whole lifetime of this holder,
            // so each seq raises the unread counter at most once; the set is never trimmed.
            if (!processedCreatorGroupSeqs.contains(seq)) {
                processedCreatorGroupSeqs.add(seq);
                EventBus.getDefault().post(new GroupApproveUnreadAddEvent(false, true));
                KLog.e("打印序列号"+seq);
            }
        }else if(msg instanceof ProtoBufManager.PushGroupApplyResultReq){
            KLog.e("接收审批结果");
            ProtoBufManager.PushGroupApplyResultReq pushGroupApplyResultReq = (ProtoBufManager.PushGroupApplyResultReq) msg;
            int seq = pushGroupApplyResultReq.getSeq();
            // Same once-per-seq rule as for creator notifications, kept in a separate set so the
            // two seq spaces cannot collide.
            if (!processedApplyGroupSeqs.contains(seq)) {
                processedApplyGroupSeqs.add(seq);
                EventBus.getDefault().post(new GroupApproveUnreadAddEvent(false, false));
            }

            KLog.e("打印序列号："+seq + "--状态结果："+ pushGroupApplyResultReq.getStatus() +"--群ID："+pushGroupApplyResultReq.getGid());
        }else{
			return -1;
		}
		
		return 0;
	}
	 private int tempCallSeq;
	 private List<ProtoBufManager.PushGroupUserStatusReq> mPushGroupUserStatusReqCache = new ArrayList<>();

     private Set<Integer> processedCreatorGroupSeqs = new HashSet<>();

     private Set<Integer> processedApplyGroupSeqs = new HashSet<>();

	 @Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEvent(RequestAckMessage ack) {
		// A missing or non-numeric ack id becomes -1 and is passed on as the request id.
		int reqId = StringUtil.parseIntNotEmpty(ack.msgId, -1);
		Object reqObj = ack.mmsg.getMessageObject();
		if (reqObj instanceof ProtoBufManager.GetGroupUserListReq) {
			Log.e("分页拉取成员列表",reqObj.toString()+"");
            mHandler.sendMessageDelayed(mHandler.obtainMessage(40, reqId, 0, reqObj), 100);
			Tracer.i("updateGroupList", "timeout - getInstance group member list. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GetUserGroupListReq) {
            // Once the group list has been loaded, a timed-out list request waits 30 s before its
            // timeout handling instead of 3 s, easing the retry rate.
            long delay = (gIsGroupListUpdated ? 30000L : 3000L);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(31, reqId, 0, reqObj), delay);
            Tracer.i("updateGroupList", "timeout - getInstance group list. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GetUserStatusReq) {
			mHandler.sendMessageDelayed(mHandler.obtainMessage(34, reqId, 0, reqObj), 100);
			Tracer.i("updateGroupList", "timeout - getInstance status. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GetGroupInfoReq) {
			// Group-info timeouts reuse message 31, the same code as group-list timeouts, and are
			// told apart by the request object carried in obj.
			mHandler.sendMessageDelayed(mHandler.obtainMessage(31, reqId, 0, reqObj), 100);
			Tracer.i("updateGroupList", "timeout - getInstance group info. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GetGroupChangeListReq) {
			mHandler.sendMessageDelayed(mHandler.obtainMessage(33, reqId, 0, reqObj), 100);
			Tracer.i("updateGroupList", "timeout - getInstance group change. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GetUserInfoReq) {
			mHandler.sendMessageDelayed(mHandler.obtainMessage(202, reqId, 0, reqObj), 100);
			Tracer.i("updateGroupList", "timeout - getInstance member info. " + reqId);
		} else if (reqObj instanceof ProtoBufManager.GroupSearchReq) {
			mHandler.sendMessageDelayed(mHandler.obtainMessage(204, reqId, 0, reqObj), 100);
		}
		
	}

    @Subscribe(threadMode = ThreadMode.ASYNC)
	public synchronized void onEvent(ConnectStatusMessage ack) {
		if (ack.isInstruConnected()) {
			// Only a reset or reload of an already connected link schedules message 50; a plain
			// connect does nothing here.
			if (ack.isConnectionReset()||ack.isConnectionReload()) {
				sendEmptyMessageDelay(mHandler, 50, 200);
			}
		} else if (!ack.isInstruTimeOut()) {
			ack.isInstruDisconnected();
		}
	}
	private static void postGeneralMessage(String opt, Object obj) {
		GeneralMessage msg = new GeneralMessage(OP_Module_Class_Name, opt, obj);
		postUpdateMsg(msg);
	}

	private static void postGeneralMessage(String opt) {
		GeneralMessage msg = new GeneralMessage(OP_Module_Class_Name, opt);
		postUpdateMsg(msg);
	}

	private static void postUpdateMsg(Object msg) {
		if (msg != null) EventBus.getDefault().post(msg);
	}

    private static void sendEmptyMessageDelay(Handler handler, int msgId, long delayMillis) {
        if (handler != null) {
            // Replacing rather than adding keeps at most one pending message of this id, so bursts
            // of calls collapse into a single delayed run.
            handler.removeMessages(msgId);
            handler.sendEmptyMessageDelayed(msgId, delayMillis);
        }
    }

    private static void removeHandlerMsg(Handler handler, int msgId) {
        if (handler == null) return ;
        handler.removeMessages(msgId);
    }
    private static boolean isSearch=false;
	
	
    private static String split2newStr(String src, String split, String keyId) {
        String[] tmp = src.split(split);
        boolean find = false;
        
        for (String s : tmp) {
            // Membership is an exact token match; empty tokens from leading or doubled separators
            // are skipped. With src "1,2," split "," and keyId "3" the result is "1,2,3,"; keyId
            // "2" returns src unchanged.
            if (!"".equals(s) && keyId.equals(s)) {
                find = true;
                break;
            }
        }
        if (!find) {
            // The key is appended followed by the separator, so src is expected to end with the
            // separator already or be empty.
            return src + keyId + split;
        }
        return src;
    }
	
	private static String PREF_GROUPHOLDER;
    private static void persistentSharePrefrence(Context ctx, String key, Object obj) {
        // Values are Java-serialised and stored as Base64 text because SharedPreferences holds
        // only primitives and strings; obj must be Serializable or the write is skipped after
        // logging.
        SharedPreferences sp = ctx.getSharedPreferences(PREF_GROUPHOLDER, Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);

            String valueStr = new String(Base64.encodeBase64(baos.toByteArray()));
            SharedPreferences.Editor e = sp.edit();
            e.putString(key, valueStr);
            e.commit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private static Object loadSharePrefrence(Context ctx, String key) {
        SharedPreferences sp = ctx.getSharedPreferences(PREF_GROUPHOLDER, Context.MODE_PRIVATE);
        String ret = sp.getString(key, "");
        
        byte[] data = Base64.decodeBase64(ret.getBytes());
        // A missing key yields an empty string, which decodes to no bytes and returns null instead
        // of failing in ObjectInputStream.
        if (data.length <= 0) {
            return null;
        }
        
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        Object retObj = null;
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            retObj = ois.readObject();
            
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Any read or class error also ends in null, so callers cannot tell a corrupt entry from
        // an absent one.
        return retObj;
    }
    private boolean getIsJoinedGroup(long gid){
        Tools.logD("getIsJoinedGroup() groupId=" + gid);
        ChatGroup chatGroup = mChatGroupMap.get(gid);
        return chatGroup!=null;
    }
    private synchronized List<GroupsSort> updateCommonChatGroupList() {
        Tools.logD("updateCommonChatGroupList()");
        // The shared cache list is cleared and refilled on each call and returned directly, so
        // callers see it change on the next call.
        mGroupSortListCache.clear();
        if(mChatGroupListCache == null){
            getGroupListCache();
        }
        // The active conference's group, when joined, goes first with sortInt 1; groups the
        // current user administers follow with sortInt 2. A group that is both appears twice.
        long nThisGroupId = ConferencesHolder.INSTANCE.getActivedConferenceID();
        ChatGroup chatGroup = mChatGroupMap.get(nThisGroupId);
        if(chatGroup!=null){
            GroupsSort groupSort=new GroupsSort();
            groupSort.chatGroup = chatGroup;
            groupSort.sortInt = 1;
            mGroupSortListCache.add(groupSort);
        }

        if (mChatGroupListCache != null) {
        for (ChatGroup group : mChatGroupListCache) {
           if(group.getAdmin()==SipLoginAccountInfo.getUinNum()){
               GroupsSort groupSort=new GroupsSort();
               groupSort.chatGroup = group;
               groupSort.sortInt = 2;
               mGroupSortListCache.add(groupSort);
           }
        }
        }
        return mGroupSortListCache;
    }

    private synchronized List<ChatGroup> getJoinedGroupListFromMap() {
        List<ChatGroup> adminGroupsTemp=new ArrayList<>();
        List<ChatGroup> adminGroups=new ArrayList<>();
        if (mChatGroupListCache == null){
            getGroupListCache();
        }

        for (ChatGroup group : mChatGroupListCache) {
            if(group.getAdmin()==SipLoginAccountInfo.getUinNum()){
                adminGroupsTemp.add(group);
            }
        }
        adminGroups.addAll(mChatGroupListCache);
        // removeAll compares with equals, so every list entry equal to an administered group is
        // removed, leaving only groups the user joined but does not administer.
        adminGroups.removeAll(adminGroupsTemp);
        return adminGroups;
    }

    private boolean inGetServOnlineMember(int memberUin) {
        Tools.logD("getGroup() inGetServOnlineMember=" + memberUin);
        int msgId = RequestOrderProvider.requestGetOnlineUsersReq(mContext,
                SipLoginAccountInfo.getUinNum(), memberUin, 20);
        // Request ids are positive; zero or below means the request was not sent.
        return (msgId > 0);
    }

    public static boolean isJoinedGroup(long gid){
        Tools.logD("getGroup() gid=" + gid);
        return getInstance().getIsJoinedGroup(gid);
    }
	public static synchronized ChatGroup getGroup(long gid) {
		Tools.logD("getGroup() gid=" + gid);
		return getInstance().mChatGroupMap.get(gid);
	}

	public static synchronized List<ChatGroup> getGroupsList() {
		Tools.logD("getGroupsList()");
		return getInstance().getGroupListCache();
	}
    public static synchronized List<ChatGroup> getGroupsRecentList() {
        Tools.logD("getGroupsRecentList()");
        return getInstance().getGroupRecentListCache();
    }
	
	public static synchronized void deleteGroupsChatMessage(int groupId) {
		Tools.logD("getGroupsList()");
		getInstance().deleteChatMessage(groupId);
	}

    public static synchronized List<ChatGroup> getJoinGroupsList() {

       return getInstance().getJoinedGroupListFromMap();

    }


	public static synchronized List<GroupsSort> getCommonList() {
		Tools.logD("getCommonList()");
		return getInstance().updateCommonChatGroupList();
	}

	 public static synchronized boolean searchGroup(String fuzzyValue, int groupId) {
	        Tools.logD("searchGroup()");
	        return getInstance().inSearchGroup(fuzzyValue,groupId);
	    }

	public static List<CompanyMember> getGroupMemberList(long groupId){
		Tools.logD("getGroupMemberList()");
        return getInstance().getGroupMemberListCache(groupId);
    }
	public static List<CompanyMember> getGroupMemberList(long groupId,int finishIndex){
        return getInstance().getGroupMemberListCache(groupId,finishIndex);
    }
    public static List<CompanyMember> getGroupMemberList(long groupId,int finishIndex ,boolean isDefault){
        return getInstance().getGroupMemberListCache(groupId,finishIndex,isDefault);

    }
    public static List<CompanyMember> getGroupCallMemberList(long groupId){
        Tools.logD("getGroupCallMemberList()");
        return getInstance().getGroupCallMembers(groupId);
    }
	public static List<CompanyMember> getAllMembers() {
		Tools.logD("getAllMembers()");
		// The static cache is rebuilt only when its size differs from mAllMemberList; a same-size
		// change in membership leaves stale contents.
		if (mAllMemberListCache == null || mAllMemberListCache.size()!=getInstance().mAllMemberList.size()) {
			mAllMemberListCache = new ArrayList<CompanyMember>(getInstance().getAllGroupMembers());
		}
		// Sorting happens on every call and in place, so lists returned earlier are reordered too.
		Collections.sort(mAllMemberListCache, mMemberListComparator);
		return mAllMemberListCache;
	}

    private synchronized List<CompanyMember> getAllGroupMembers() {
        Tools.logD("getAllGroupMembers()");
        // Locks the sparse array as well as this holder, so other code synchronising on
        // mGroupMembersMaps cannot modify it mid-iteration.
        synchronized (mGroupMembersMaps) {
            Log.e("updateGroupList", "getAllGroupMembers()" + mGroupMembersMaps.size());
            List<CompanyMember> allMember = new ArrayList<>();
            for (int i = 0; i < mGroupMembersMaps.size(); i++) {
                Map<Long, CompanyMember> groupMember = mGroupMembersMaps.valueAt(i);
                for (Long uin : groupMember.keySet()) {
                    CompanyMember mem = groupMember.get(uin);
                    // A member in several groups is added once; contains relies on CompanyMember
                    // equality and makes the merge quadratic in the member count.
                    if(!allMember.contains(mem)) allMember.add(mem);
                }
            }

            return allMember;
        }
    }

}
